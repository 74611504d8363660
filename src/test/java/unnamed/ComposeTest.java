package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ComposeTest extends Phone {
	/**
	 * open(0) opens the compose screen.
	 */
	static SmsComposeScreen compose() throws Exception {
		open(0);
		return (SmsComposeScreen) ScreenManager.current;
	}

	@Test
	public void typingFillsTheNumberWithDigitsOnlyAndTheContent() throws Exception {
		SmsComposeScreen screen = compose();
		// The number field takes digits only, so the 'a' is dropped.
		type("09a12");
		assertEquals("0912", screen.textBox.getText());
		press(LEFT, LEFT);
		type("5");
		assertEquals("09512", screen.textBox.getText());
		press(CLEAR);
		assertEquals("0912", screen.textBox.getText());
		// The field holds 15: "09" plus eleven digits plus "12" fills it, and the last '2' typed
		// is refused.
		type("123456789012");
		assertEquals("091234567890112", screen.textBox.getText());
		press(DOWN);
		type("Chao ban");
		press(CLEAR);
		// CLEAR deletes only in the focused content field; the number stays.
		assertEquals("Chao ba", screen.contentBox.getText());
		assertEquals("091234567890112", screen.textBox.getText());
	}

	@Test
	public void aChosenSmileyIsInsertedAtTheCursor() throws Exception {
		SmsComposeScreen screen = compose();
		press(DOWN);
		type("ab");
		press(LEFT);
		menu(1);
		assertTrue(screen.smileyGridShown);
		press(RIGHT, RIGHT, DOWN, FIRE);
		assertFalse(screen.smileyGridShown);
		// The chosen smiley ":(( " goes in at the cursor, between a and b.
		assertEquals("a:(( b", screen.contentBox.getText());
	}

	@Test
	public void backgroundColourAndEffectMakeTheStyleCode() throws Exception {
		SmsComposeScreen screen = compose();
		type("0912345678");
		press(DOWN);
		type("hi");
		menu(3);
		press(DOWN, FIRE, DOWN, FIRE); // Đời sống, opened: its first item by name is "Dép"
		assertFalse(screen.active);
		assertEquals(1, AppResources.categoryIndex);
		assertEquals(3, AppResources.itemIndex);
		// The colour steps wrap, so RIGHT from the last of 8 colours goes back to 0.
		int colour = (AppResources.colorIndex + 1) % 8;
		menu(4);
		press(RIGHT, FIRE);
		assertEquals(colour, AppResources.colorIndex);
		menu(5);
		press(DOWN, FIRE); // Hoa tuyết
		assertTrue(SmsComposeScreen.effectsOn);
		assertEquals(1, SkeletonSprite.animation);

		int sent = outbox().length;
		press(FIRE);
		waitFor(() -> outbox().length == sent + 1, 5000);
		// The body starts with five digits: category, item, colour, animation and an effects flag.
		assertEquals("sms://0912345678:17004\n13" + colour + "11hi", outbox()[sent]);

		waitFor(() -> ScreenManager.current instanceof MessageScreen, 5000);
		compose();
		press(DOWN);
		menu(5);
		press(UP, FIRE); // Hủy hiệu ứng
		assertFalse(SmsComposeScreen.effectsOn);
	}

	@Test
	public void aDraftIsKeptWithItsStyleCode() throws Exception {
		compose();
		type("0912345678");
		press(DOWN);
		type("nhap");
		// A draft keeps the same five-digit prefix before its text and is saved with the name
		// "Không tên".
		String code = SmsTest.styleCode();
		menu(2);
		assertEquals("Đã lưu", dialog());
		SmsRecord draft = (SmsRecord) GameScreen.contactLists[1].lastElement();
		assertEquals(code + "nhap", draft.content);
		MessageText[] kept = RecordStoreUtil.loadRecords("DRAF");
		assertTrue(kept[kept.length - 1].text.startsWith("Không tên#0912345678#" + code + "nhap#"));
		waitFor(() -> ScreenManager.current instanceof MessageScreen, 5000);

		compose();
		press(DOWN);
		menu(6);
		assertEquals("Bạn có muốn quay lại và không lưu vào tin nháp không ?", dialog());
		press(LEFT_SOFT);
		assertTrue(ScreenManager.current instanceof MessageScreen);
	}

	@Test
	public void theContactPickerPutsANumberIntoTheNumberField() throws Exception {
		BuddyList noGroups = new BuddyList(0, 0, 100, 100);
		noGroups.deactivate();
		// Fire (slot 16) on a list without groups is not consumed: onKey returns true.
		noGroups.onKey(13);
		assertTrue(noGroups.onKey(16));

		SmsComposeScreen screen = compose();
		press(LEFT_SOFT, FIRE);
		assertEquals("Danh bạ trống", dialog());
		press(FIRE);

		GameScreen.contactLists[Theme.contactsBox].addElement(new SmsRecord("Lan", "0912345678", "", "", ""));
		try {
			press(LEFT_SOFT, FIRE);
			assertTrue(screen.pickerMode);
			press(FIRE, DOWN, FIRE);
			assertFalse(screen.pickerMode);
			assertEquals("0912345678", screen.textBox.getText());
		} finally {
			// The contact is removed so that later tests start with an empty contacts list.
			GameScreen.contactLists[Theme.contactsBox].removeAllElements();
		}
	}
}
