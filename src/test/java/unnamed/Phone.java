package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.microemu.app.Headless;
import org.junit.BeforeClass;

// Starts the real MIDlet in MicroEmulator, in this JVM (once), and drives it with key codes.
public abstract class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, CLEAR = -8;
	static File sms;

	@BeforeClass
	public static void startColorSms() throws Exception {
		if (sms != null) {
			return;
		}
		sms = Files.createTempDirectory("sms").toFile();
		System.setProperty("colorsms.sms.dir", sms.getPath());
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "ColorSMS.jad", "gui.MainMidlet" });
		waitFor(() -> GameScreen.screenState == 1 && ScreenManager.current != null, 20000);
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	static void press(int... codes) throws Exception {
		for (int code : codes) {
			GameScreen.getInstance().keyPressed(code);
			Thread.sleep(120);
			GameScreen.getInstance().keyReleased(code);
			Thread.sleep(30);
		}
	}

	static void type(String text) throws Exception {
		for (int i = 0; i < text.length(); ++i) {
			press(text.charAt(i));
		}
	}
}
