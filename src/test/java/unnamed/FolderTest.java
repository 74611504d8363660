package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class FolderTest extends Phone {
	// delivers the messages, opens Hộp thư and returns its screen
	static ItemMenuScreen inboxWith(String... texts) throws Exception {
		for (int i = 0; i < texts.length; ++i) {
			String text = texts[i];
			// Each message comes from +84 and a number ending in its index. normalizePhone turns
			// +84900000001 into 0900000001.
			deliver("sms://+8490000000" + i + ":17004", text);
			// New messages go to the front of the folder, so the wait checks the first element.
			waitFor(() -> GameScreen.contactLists[0].size() > 0 && ((SmsRecord) GameScreen.contactLists[0].firstElement()).content.equals(text), 5000);
		}
		open(1);
		return (ItemMenuScreen) ScreenManager.current;
	}

	@Test
	public void aMessageOpensWithItsStyleAndCountsAsRead() throws Exception {
		// The later, plain message comes first, so DOWN reaches the styled one at index 1.
		ItemMenuScreen folder = inboxWith("31421Chào :D bạn", "00000Tin thứ hai");
		press(DOWN, FIRE);
		MessageViewScreen view = (MessageViewScreen) ScreenManager.current;
		assertEquals("31421Chào :D bạn", view.headerFields[2]);
		// "31421" gives category 3, item 1, colour 4, animation 2 and effects on.
		assertEquals(3, AppResources.categoryIndex);
		assertEquals(1, AppResources.itemIndex);
		assertEquals(4, AppResources.colorIndex);
		assertEquals(2, SkeletonSprite.animation);
		assertTrue(SmsComposeScreen.effectsOn);
		SmsRecord read = (SmsRecord) folder.store.items.elementAt(1);
		assertEquals("1", read.status);
		// Reading saves the folder, so the stored record ends in status 1.
		assertTrue(RecordStoreUtil.loadRecords("INBOX")[1].text.endsWith("#1"));

		press(RIGHT_SOFT);
		assertSame(folder, ScreenManager.current);
		// Opening the unstyled message turns the effects off again.
		press(UP, FIRE);
		assertFalse(SmsComposeScreen.effectsOn);
		press(RIGHT_SOFT, RIGHT_SOFT);
		assertTrue(ScreenManager.current instanceof MessageScreen);
	}

	@Test
	public void aMessageOfAStyleThisPhoneLacksOpensInTheFirstStyle() throws Exception {
		inboxWith("99991Xin chào");
		press(FIRE);
		MessageViewScreen view = (MessageViewScreen) ScreenManager.current;
		assertEquals("99991Xin chào", view.headerFields[2]);
		view.paint(Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight).getGraphics());
		// An unknown style code falls back to all zeros once the view is painted.
		assertEquals("0000", "" + AppResources.categoryIndex + AppResources.itemIndex + AppResources.colorIndex + SkeletonSprite.animation);
	}

	@Test
	public void wrappingKeepsAOneLetterLastWord() throws Exception {
		// The line "abc de" fits exactly, and the single letter "f" wraps onto its own line.
		assertArrayEquals(new String[] { "abc de", "f" }, TextUtil.wrapText("abc de f", TextUtil.textWidth("abc de")));
	}

	@Test
	public void theListMenuDeletesTheHighlightedMessage() throws Exception {
		ItemMenuScreen folder = inboxWith("00000một", "00000hai");
		Object second = folder.store.items.elementAt(1);
		int size = folder.store.items.size();
		// Menu item 0 deletes the highlighted first message. The list and the "INBOX" store both
		// shrink by one.
		menu(0);
		assertEquals("Đã xóa", dialog());
		assertEquals(size - 1, GameScreen.contactLists[0].size());
		assertSame(second, GameScreen.contactLists[0].firstElement());
		assertEquals(size - 1, RecordStoreUtil.loadRecords("INBOX").length);
	}

	@Test
	public void markedMessagesAreDeletedAfterTheQuestion() throws Exception {
		ItemMenuScreen folder = inboxWith("00000a", "00000b", "00000c");
		int size = folder.store.items.size();
		// Marking all and then unmarking all leaves nothing marked.
		menu(2);
		menu(3);
		assertEquals(0, marked(folder));
		menu(1);
		// FIRE toggles rows 0 and 2, keeping row 1.
		press(FIRE, DOWN, DOWN, FIRE);
		assertEquals(2, marked(folder));
		Object kept = folder.store.items.elementAt(1);
		menu(4);
		assertEquals("Bạn thật sự muốn xóa", dialog());
		press(LEFT_SOFT);
		assertEquals(size - 2, GameScreen.contactLists[0].size());
		assertSame(kept, GameScreen.contactLists[0].firstElement());
		assertEquals(size - 2, RecordStoreUtil.loadRecords("INBOX").length);
	}

	static int marked(ItemMenuScreen folder) {
		int marked = 0;
		for (int i = 0; i < folder.store.items.size(); ++i) {
			marked += ((SmsRecord) folder.store.items.elementAt(i)).checked ? 1 : 0;
		}
		return marked;
	}

	@Test
	public void theMessageMenuArchivesRepliesForwardsAndDeletes() throws Exception {
		ItemMenuScreen folder = inboxWith("00000lưu tôi", "00000xóa tôi");
		press(FIRE);
		// Menu item 3 copies the open message, the newest one, into "SAVE".
		menu(3);
		assertEquals("Đã save", dialog());
		SmsRecord archived = (SmsRecord) GameScreen.contactLists[2].lastElement();
		assertEquals("00000xóa tôi", archived.content);
		assertTrue(RecordStoreUtil.loadRecords("SAVE")[GameScreen.contactLists[2].size() - 1].text.contains("#00000xóa tôi#"));

		Thread.sleep(700);
		menu(0);
		// Reply fills in the sender with +84 turned into 0.
		assertEquals("0900000001", ((SmsComposeScreen) ScreenManager.current).textBox.getText());
		home();
		open(1);
		press(FIRE);
		menu(1);
		// Forward copies the text without its five-digit prefix.
		assertEquals("xóa tôi", ((SmsComposeScreen) ScreenManager.current).contentBox.getText());

		home();
		open(1);
		folder = (ItemMenuScreen) ScreenManager.current;
		int size = folder.store.items.size();
		press(FIRE);
		// Menu item 2 deletes the open message and goes back to the folder.
		menu(2);
		assertSame(folder, ScreenManager.current);
		assertEquals(size - 1, GameScreen.contactLists[0].size());
		assertEquals("00000lưu tôi", ((SmsRecord) GameScreen.contactLists[0].firstElement()).content);
	}

	@Test
	public void aContactIsAddedOnceAndNamesItsMessages() throws Exception {
		inboxWith("00000từ Lan");
		home();
		open(5);
		menu(0);
		press(FIRE);
		// Saving an empty form is refused.
		assertEquals("Vui lòng nhập đủ thông tin", dialog());
		press(FIRE);
		type("Lan");
		press(DOWN);
		type("0900000000");
		press(FIRE);
		assertEquals("Đã lưu liên lạc", dialog());
		MessageText[] contacts = RecordStoreUtil.loadRecords("CONTACT");
		// A contact saves with empty content, date and status.
		assertEquals("Lan#0900000000###", contacts[contacts.length - 1].text);
		// The new contact's number matches the inbox sender, so that message is renamed.
		assertEquals("Lan", ((SmsRecord) GameScreen.contactLists[0].firstElement()).name);

		waitFor(() -> ScreenManager.current instanceof MessageScreen, 5000);
		open(5);
		menu(0);
		// A name that matches case-insensitively is refused even with a new number.
		type("lan");
		press(DOWN);
		type("0911111111");
		press(FIRE);
		assertEquals("Tên hoặc số điện thoại đã có trong danh bạ", dialog());
		assertEquals(contacts.length, GameScreen.contactLists[Theme.contactsBox].size());
	}

	@Test
	public void fireEditsTheHighlightedContact() throws Exception {
		GameScreen.contactLists[Theme.contactsBox].addElement(new SmsRecord("Hoa", "0922222222", "", "", ""));
		open(5);
		ItemMenuScreen contacts = (ItemMenuScreen) ScreenManager.current;
		int index = GameScreen.contactLists[Theme.contactsBox].size() - 1;
		for (int i = 0; i < index; ++i) {
			press(DOWN);
		}
		press(FIRE);
		ContactForm form = (ContactForm) ScreenManager.current;
		assertEquals("0922222222", form.phoneField.getText());
		type("Hồng");
		press(FIRE);
		assertEquals("Đã lưu liên lạc", dialog());
		// Editing keeps the contact at its index in both the list and the store.
		assertEquals("Hồng", ((SmsRecord) GameScreen.contactLists[Theme.contactsBox].elementAt(index)).name);
		assertEquals("Hồng#0922222222###", RecordStoreUtil.loadRecords("CONTACT")[index].text);
		waitFor(() -> ScreenManager.current == contacts, 5000);
	}

	@Test
	public void everythingIsThereAgainAfterARestart() throws Exception {
		inboxWith("00000giữ tôi");
		GameScreen.contactLists[Theme.contactsBox].addElement(new SmsRecord("Cúc", "0933333333", "", "", ""));
		ItemMenuScreen.saveList(Theme.contactsBox, null);
		String[] before = new String[5];
		for (int i = 0; i < 5; ++i) {
			before[i] = lines(i);
			// Null lists make loadContacts rebuild them from the stores.
			GameScreen.contactLists[i] = null;
		}
		int left = GameScreen.storedMode;
		// -1 proves that storedMode is read back from "MSG" and not simply kept.
		GameScreen.storedMode = -1;
		// what a new start of ColorSMS does (the statics of a new VM are empty)
		Method load = GameScreen.class.getDeclaredMethod("loadContacts");
		load.setAccessible(true);
		load.invoke(null);
		for (int i = 0; i < 5; ++i) {
			assertEquals(before[i], lines(i));
		}
		assertTrue(lines(0).contains("giữ tôi"));
		assertTrue(lines(4).contains("Cúc"));
		assertEquals(left, GameScreen.storedMode);
	}

	/**
	 * Uses the same field order that saveList writes, one line per record.
	 */
	static String lines(int folder) {
		StringBuffer lines = new StringBuffer();
		for (int i = 0; i < GameScreen.contactLists[folder].size(); ++i) {
			SmsRecord record = (SmsRecord) GameScreen.contactLists[folder].elementAt(i);
			lines.append(record.name).append('#').append(record.phone).append('#').append(record.content).append('#').append(record.date).append('#').append(record.status).append('\n');
		}
		return lines.toString();
	}
}
