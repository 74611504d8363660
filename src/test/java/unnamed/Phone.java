package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

// Starts the real MIDlet in MicroEmulator, once in this JVM, and drives it with key codes.
public abstract class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, CLEAR = -8;
	static File sms;

	@BeforeClass
	public static void startColorSms() throws Exception {
		// Every test class runs this, but only the first starts the MIDlet; later classes reuse it
		// and its sms folder.
		if (sms != null) {
			return;
		}
		sms = Files.createTempDirectory("sms").toFile();
		// Set before the MIDlet starts, so the SMS stub's folder() points here and not at "sms"
		// under the working folder.
		System.setProperty("colorsms.sms.dir", sms.getPath());
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "ColorSMS.jad", "gui.MainMidlet" });
		// Waits up to 20 s for the intro to finish and a screen to be current.
		waitFor(() -> GameScreen.screenState == 1 && ScreenManager.current != null, 20000);
	}

	// every test starts on the main menu, its first entry highlighted
	@Before
	public void home() throws Exception {
		ScreenManager.createShowMainAction().execute();
		// Drops any dialog a previous test left open, so dialog() starts out empty.
		ScreenManager.current.dialogShown = false;
		press(UP, UP, UP, UP, UP);
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * Checks the condition at least once and polls every 20 ms. Exceptions from holds() pass
	 * straight through.
	 */
	static void waitFor(Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Each key takes 150 ms. The pauses let the MIDlet's own thread handle the press and the
	 * release as separate events.
	 */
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
			// A char is sent as its own code, e.g. '0' is 48, the MIDP KEY_NUM0.
			press(text.charAt(i));
		}
	}

	// main menu: 0 Soạn tin mới, 1 Hộp thư, 2 Thư nháp, 3 Lưu trữ, 4 Thư đã gửi, 5 Liên lạc
	static void open(int entry) throws Exception {
		for (int i = 0; i < entry; ++i) {
			press(DOWN);
		}
		press(FIRE);
	}

	// the left soft key's menu, then one of its entries
	static void menu(int entry) throws Exception {
		press(LEFT_SOFT);
		for (int i = 0; i < entry; ++i) {
			press(DOWN);
		}
		press(FIRE);
	}

	// the text of the dialog on screen
	static String dialog() throws Exception {
		Field items = IconPanel.class.getDeclaredField("items");
		items.setAccessible(true);
		// items is read as a static field, and only while a dialog is shown, so stale items give
		// "".
		return ScreenManager.current.dialogShown ? String.join(" ", (String[]) items.get(null)) : "";
	}

	static String[] outbox() {
		// Null when nothing has been sent yet.
		File[] files = new File(sms, "outbox").listFiles();
		if (files == null) {
			return new String[0];
		}
		// Names begin with the send time in ms, so later sends sort after earlier ones.
		Arrays.sort(files);
		String[] messages = new String[files.length];
		for (int i = 0; i < files.length; ++i) {
			try {
				messages[i] = new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8);
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		}
		return messages;
	}

	// an incoming message, as the SMS stand-in takes it, with the file time 2026-12-10 20:29:39 UTC
	static void deliver(String address, String text) throws Exception {
		// Written elsewhere and moved atomically, so the radio never reads a half-written file.
		// Both temp folders share the default temp directory.
		File file = File.createTempFile("sms", ".txt");
		Files.write(file.toPath(), (address + "\n" + text).getBytes(StandardCharsets.UTF_8));
		// The radio stub uses the file time as the message timestamp.
		file.setLastModified(1796934579000L);
		File inbox = new File(sms, "inbox");
		inbox.mkdirs();
		// nanoTime names sort in call order, which is the order the radio takes them in.
		Files.move(file.toPath(), new File(inbox, System.nanoTime() + ".txt").toPath(), StandardCopyOption.ATOMIC_MOVE);
	}
}
