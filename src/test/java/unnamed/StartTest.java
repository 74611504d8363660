package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends Phone {
	@Test
	public void introGivesWayToTheMainMenu() throws Exception {
		MessageScreen menu = (MessageScreen) ScreenManager.current;
		assertEquals("Soạn tin mới", menu.messageList.items.elementAt(0));
		assertEquals(6, menu.messageList.items.size());
		assertEquals(5, GameScreen.storedMode);
		press(DOWN, DOWN);
		assertEquals(2, menu.messageList.selectedIndex);
		// UP from entry 2 opens entry 1, the inbox. Empty, it shows a dialog and the menu stays
		// current.
		press(UP, FIRE);
		assertEquals("Thư mục rỗng", dialog());
		assertSame(menu, ScreenManager.current);
	}

	@Test
	public void theMenuListItselfOpensTheHighlightedEntry() throws Exception {
		((MessageScreen) ScreenManager.current).messageList.onKey(16);
		assertTrue(ScreenManager.current instanceof SmsComposeScreen);
	}

	// phones whose keys come as other codes: navigation codes, and soft keys mapped from 21 and 22
	@Test
	public void otherPhonesKeysMoveChooseAndLetGo() throws Exception {
		MessageScreen menu = (MessageScreen) ScreenManager.current;
		// With navigateKeys, code 6 must move the highlight down one without opening anything, and
		// leave no held flag after release.
		GameScreen.navigateKeys = true;
		try {
			press(6);
			assertSame(menu, ScreenManager.current);
			assertEquals(1, menu.messageList.selectedIndex);
			assertFalse(GameScreen.keyHeld[13]);
		} finally {
			// Reset in finally, so later tests in this JVM get the default key codes.
			GameScreen.navigateKeys = false;
		}
		GameScreen.softKeysMapped = true;
		try {
			// UP returns to entry 0; then 21, as the mapped left soft key, opens it.
			press(UP, 21);
			assertTrue(ScreenManager.current instanceof SmsComposeScreen);
			assertFalse(GameScreen.keyHeld[17]);
		} finally {
			GameScreen.softKeysMapped = false;
		}
	}
}
