package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {

	private String address;

	private String text;

	private Action callback;

	public SmsSender(final String text, final String address, Action callback) {

		this.text = text;
		this.address = address;
		this.callback = callback;
	}

	public final void start() {
		new Thread(this).start();

	}

	public final void run() {
		String addressURL = ("sms://" + address);
		System.out.println(">>>>>>>>: " + addressURL);
		MessageConnection connection = null;

		try {
			String[] container = Theme.splitText(text, 155);

			// every part is prefixed with the pending settings code
			String temp = "";
			for (int i = 0; i < container.length; i++) {
				temp = "";
				temp += SmsComposeScreen.settingsCode;
				temp += container[i];
				container[i] = temp;
			}

			SmsComposeScreen.settingsCode = "";
			connection = (MessageConnection) Connector.open(addressURL);

			TextMessage message = (TextMessage) connection
					.newMessage(MessageConnection.TEXT_MESSAGE);

			message.setAddress(addressURL);
			System.out.println("Kich thuoc cua goi byte gui di la :"
					+ text.length());
			for (int i = 0; i < container.length; i++) {
				System.out.println("Data gui di: |" + container[i] + "|");
				message.setPayloadText(container[i]);
				connection.send(message);
			}
			if (callback != null) {
				callback.execute();
			}

		} catch (Throwable e) {
			e.printStackTrace();
			ScreenManager.current.showInfoDialog("Tin nhắn gửi không thành công");
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (IOException ioe) {
				System.out.println("Closing connection caught: ");
				ioe.printStackTrace();
			}
		}
	}
}
