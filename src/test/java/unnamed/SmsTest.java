package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SmsTest extends Phone {
	static String styleCode() {
		// The fields are joined without separators, so there is one digit per field only while
		// each stays below 10: 1, 0, 2, 1 with effects on gives "10211".
		return "" + AppResources.categoryIndex + AppResources.itemIndex + AppResources.colorIndex + SkeletonSprite.animation + (SmsComposeScreen.effectsOn ? 1 : 0);
	}

	@Test
	public void sendWritesTheStyledMessageKeepsItAndCountsIt() throws Exception {
		// Earlier tests share the outbox, so the new message sits at index sent.
		int sent = outbox().length;
		// storedMode is the number of messages left; one send costs one.
		int left = GameScreen.storedMode;
		open(0);
		type("0912345678");
		press(DOWN);
		type("Chao ban");
		press(FIRE);
		waitFor(() -> ScreenManager.current instanceof MessageScreen, 5000);
		assertEquals("sms://0912345678:17004\n" + styleCode() + "Chao ban", outbox()[sent]);
		assertEquals(left - 1, GameScreen.storedMode);
		MessageText[] kept = RecordStoreUtil.loadRecords("SEND");
		// The newest record in SEND is the last one.
		assertTrue(kept[kept.length - 1].text.startsWith("Không tên#0912345678#" + styleCode() + "Chao ban#"));
	}

	@Test
	public void aLongTextGoesIn155CharacterPartsEachWithTheCode() throws Exception {
		int sent = outbox().length;
		open(0);
		type("0912345678");
		SmsComposeScreen screen = (SmsComposeScreen) ScreenManager.current;
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 20; ++i) {
			text.append("0123456789");
		}
		// Inserted directly: typing 200 characters at 150 ms each would take 30 s.
		screen.contentBox.insertText(text.toString(), 0);
		press(FIRE);
		waitFor(() -> ScreenManager.current instanceof MessageScreen, 5000);
		// 200 characters go as 155 + 45, and each part carries the style code.
		assertEquals("sms://0912345678:17004\n" + styleCode() + text.substring(0, 155), outbox()[sent]);
		assertEquals("sms://0912345678:17004\n" + styleCode() + text.substring(155), outbox()[sent + 1]);
	}

	@Test
	public void aShortNumberGoesTo8777WithoutTheCode() throws Exception {
		int sent = outbox().length;
		open(0);
		type("1234567");
		press(DOWN);
		type("hi");
		press(FIRE);
		waitFor(() -> ScreenManager.current instanceof MessageScreen, 5000);
		assertEquals("sms://8777\nhi", outbox()[sent]);
	}

	@Test
	public void anEmptyNumberIsRefused() throws Exception {
		int sent = outbox().length;
		open(0);
		press(DOWN);
		type("hi");
		press(FIRE);
		assertEquals("Bạn chưa nhập số điện thoại người nhận", dialog());
		// Gives any send time to reach the outbox before the count is checked.
		Thread.sleep(500);
		assertEquals(sent, outbox().length);
	}

	@Test
	public void aReceivedMessageLandsFirstInTheInboxUnread() throws Exception {
		deliver("sms://+84987654321:17004", "10213Xin chao");
		waitFor(() -> {
			MessageText[] kept = RecordStoreUtil.loadRecords("INBOX");
			// INBOX holds the newest record first. The +84 prefix is expected back as a leading 0.
			return kept != null && kept.length > 0 && kept[0].text.startsWith("0987654321#0987654321#10213Xin chao#");
		}, 5000);
		SmsRecord received = (SmsRecord) GameScreen.contactLists[0].firstElement();
		assertEquals("0987654321", received.name);
		assertEquals("10213Xin chao", received.content);
		// Seven hours past the file's UTC time of 20:29:39.
		assertEquals("11/12/2026 3:29:39", received.date);
		assertEquals("0", received.status);
	}

	@Test
	public void withNoMessagesLeftRegistrationIsSentAndStaysUnpaid() throws Exception {
		// No messages left, so compose opens the registration dialog instead.
		GameScreen.storedMode = 0;
		open(0);
		assertTrue(dialog().startsWith("Số lượng tin nhắn bạn có thể gửi đã hết"));
		press(RIGHT_SOFT);
		assertTrue(ScreenManager.current instanceof MessageScreen);

		int sent = outbox().length;
		press(FIRE, LEFT_SOFT);
		SmsComposeScreen screen = (SmsComposeScreen) ScreenManager.current;
		waitFor(() -> dialog().startsWith("Tin nhắn đã gửi, vui lòng chờ"), 5000);
		assertEquals("sms://8777\nCL DK", outbox()[sent]);
		screen.replyTimeout = 10; // the wait is 2400 ticks of 50 ms; nothing answers 8777
		// 10 ticks of 50 ms is 0.5 s, well inside the 5 s wait.
		waitFor(() -> dialog().equals("Mạng có vấn đề, vui lòng thử lại sau"), 5000);
		press(FIRE);
		assertTrue(ScreenManager.current instanceof MessageScreen);
		// An unanswered registration adds nothing.
		assertEquals(0, GameScreen.storedMode);
	}

	@Test
	public void aCLReplyFrom8777AddsMessages() throws Exception {
		// Measured, not assumed, since earlier tests change the count.
		int left = GameScreen.storedMode;
		deliver("sms://8777", "CL 5");
		waitFor(() -> dialog().startsWith("Bạn đã đăng ký thành công."), 5000);
		assertEquals("Bạn đã đăng ký thành công.Bạn còn " + (left + 5) + " tin nhắn để sử dụng", dialog());
		assertEquals("" + (left + 5), RecordStoreUtil.loadRecords("MSG")[0].text);
		press(FIRE);
		assertFalse(ScreenManager.current.dialogShown);
	}
}
