package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends Phone {
	@Test
	public void start() throws Exception {
		assertTrue(ScreenManager.current instanceof MessageScreen);
		MessageScreen menu = (MessageScreen) ScreenManager.current;
		assertEquals(6, menu.messageList.items.size());
		assertEquals(5, GameScreen.storedMode);
		press(DOWN);
		assertEquals(1, menu.messageList.selectedIndex);
		press(FIRE);
		assertTrue(menu.dialogShown);
	}
}
