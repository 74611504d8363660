package unnamed;

import java.util.Vector;

public final class SmsParser {

	private static SmsParser instance;

	public static String primaryCode = "8777";

	public static String secondaryCode = "8777";

	public static boolean bonusGranted = false;

	// newest message goes first; when the inbox is full the oldest one is dropped
	private static void addToInbox(SmsRecord record) {
		if (GameScreen.contactLists[Theme.inboxBox]==null) {
			GameScreen.contactLists[Theme.inboxBox]=new Vector();
			GameScreen.contactLists[Theme.inboxBox].addElement(record);
		} else if(GameScreen.contactLists[Theme.inboxBox].size()<=0){
			GameScreen.contactLists[Theme.inboxBox].addElement(record);
		} else {
			Vector list;
			if (GameScreen.contactLists[Theme.inboxBox].size() < 120) {
				list = new Vector();

				list.addElement(record);
				for (int i = 0; i < GameScreen.contactLists[Theme.inboxBox].size(); i++) {
					list
							.addElement((SmsRecord) GameScreen.contactLists[Theme.inboxBox]
									.elementAt(i));
				}

			} else {
				list = new Vector();

				list.addElement(record);
				for (int i = 0; i < GameScreen.contactLists[Theme.inboxBox].size() - 1; i++) {
					list
							.addElement((SmsRecord) GameScreen.contactLists[Theme.inboxBox]
									.elementAt(i));
				}

			}
			GameScreen.contactLists[Theme.inboxBox] = list;
		}
		
		ItemMenuScreen.saveList(Theme.inboxBox,null);
	}

	public static void sendToPrimary(final String text, Action callback) {
		SmsListener.send(text, primaryCode, callback);
	}

	public static void sendToSecondary(final String text, Action callback) {
		SmsListener.send(text, secondaryCode, callback);
	}

	public static SmsParser getInstance() {
		if (instance == null) {
			instance = new SmsParser();
		}
		return instance;
	}

	public final void onSmsReceived(final String body, final String address,
			final long time) {

		GameScreen.vibrate(1000);
		String name = "";
		String content = "";
		String number = "";

		String ngay = formatDate((time / 3600 + 7) / 24);

		String gio = formatTime(time);
		try{
			// address without the "sms://" prefix
			String stempt = address.substring(6, address.length());
			
			if (stempt.length() >= 8) {
				int i = 0;
				String makhach = "";
				
				content = body;
				
				if (body.length() <= 5) {
					content += "Null";
				}
				
				while (i < stempt.length() && !makhach.equals(":")) {
					makhach = new StringBuffer().append(stempt.charAt(i)).toString();
					if (!makhach.equals(":")) {
						name += makhach;
					}
					i++;
				}
				
				number = GameScreen.normalizePhone(name);
				name = GameScreen.lookupName(number);
				if (name.equals("")) {
					name = number;
				}
			} else {
				String prefix=stempt.substring(0, 4);
				String prefix2="";
				
				if(stempt.length()>=5)
				{
					prefix2=stempt.substring(0, 5);
				}
				
				if((prefix.equals(SmsParser.secondaryCode)|| prefix2.equals("+"+SmsParser.secondaryCode)) )
				{
				String[] res2=ScreenManager.split(body, " ");
				
				if (res2.length > 1) {
					if (res2[0].toLowerCase().equals(
							"CL".toLowerCase() )) {
						if(!SmsParser.bonusGranted)
						{
							GameScreen.storedMode += Integer.parseInt(res2[1]);
							SmsParser.bonusGranted=true;
						}
						GameScreen.saveMode();
						ScreenManager.current
								.showInfoDialog("Bạn đã đăng ký thành công."
										+ "Bạn còn "
										+ GameScreen.storedMode+" tin nhắn để sử dụng");
						return;
					}
				}
				}
			}

		} catch (Exception e) {
			
				String[] res2=ScreenManager.split(body, " ");
				
				if (res2.length > 1) {
					if (res2[0].toLowerCase().equals("CL".toLowerCase() )) {
						if(!SmsParser.bonusGranted)
						{
							GameScreen.storedMode += Integer.parseInt(res2[1]);
							SmsParser.bonusGranted=true;
						}
						GameScreen.saveMode();
						ScreenManager.current
								.showInfoDialog("Bạn đã đăng ký thành công."
										+ "Bạn còn "
										+ GameScreen.storedMode+" tin nhắn để sử dụng");
						return;
					}
				}
				
				name = "Không tên";
				number = "Không số";
				if (body.length() <= 5) {
					content = body + "Null";
				} else {
					content = new StringBuffer(body.substring(0, 4)).append(
							"0").append(body.substring(4)).toString();
				}
		
		}
		final SmsRecord smsInbox = new SmsRecord(name, number, content,
				new StringBuffer(ngay).append(" ").append(gio).toString(), "0");
		addToInbox(smsInbox);
	}

	public static String formatTime(final long sec) {

		String ngay = "";

		long quot = sec / 3600;

		ngay += (quot + 7) % 24;

		ngay += ":";

		ngay += (sec % 3600) / 60;

		ngay += ":";

		ngay += (sec % 3600) % 60;

		return ngay;
	}

	public static String formatDate(long dayNumber) {
		long dayOfTheMonth = 1L;
		long monthOfTheYear = 0L;
		final int[] days = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		long year = 1970L;

		days[1] = isLeapYear(year) ? 29 : 28;

		for (int i = 0; i < dayNumber; ++i) {
			++dayOfTheMonth;
			if (dayOfTheMonth > days[(int) monthOfTheYear]) {
				dayOfTheMonth = 1L;
				++monthOfTheYear;

				if (monthOfTheYear > 11L) {
					++year;
					monthOfTheYear = 0L;
					days[1] = isLeapYear(year) ? 29 : 28;
				}
			}
		}
		return new StringBuffer().append(dayOfTheMonth).append("/").append(
				monthOfTheYear + 1L).append("/").append(year).toString();
	}

	private static boolean isLeapYear(long n) {
		if (n % 400L == 0L)
			return true;
		if ((n % 4L == 0L) && (n % 100L != 0L))
			return true;
		return false;
	}
}
