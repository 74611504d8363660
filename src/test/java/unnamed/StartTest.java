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
		press(UP, FIRE);
		assertEquals("Thư mục rỗng", dialog());
		assertSame(menu, ScreenManager.current);
	}
}
