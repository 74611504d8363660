package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import gui.MainMidlet;

public class ExitTest extends Phone {
	@Test
	public void exitAsksThenSavesAndEnds() throws Exception {
		// RIGHT_SOFT asks to quit, and RIGHT_SOFT again cancels. The second round confirms with
		// LEFT_SOFT, which saves the folders and storedMode before the MIDlet ends.
		press(RIGHT_SOFT);
		assertEquals("Bạn muốn thoát chương trình ColorSMS ???", dialog());
		press(RIGHT_SOFT);
		assertFalse(ScreenManager.current.dialogShown);
		assertSame(MainMidlet.getInstance(), MIDletBridge.getCurrentMIDlet());

		GameScreen.contactLists[Theme.inboxBox].addElement(new SmsRecord("Lan", "0912345678", "00000Chào", "1/1/2026 8:0:0", "0"));
		press(RIGHT_SOFT, LEFT_SOFT);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != MainMidlet.getInstance(), 5000);
		assertEquals("Lan#0912345678#00000Chào#1/1/2026 8:0:0#0", RecordStoreUtil.loadRecords("INBOX")[0].text);
		assertEquals("5", RecordStoreUtil.loadRecords("MSG")[0].text);
	}
}
