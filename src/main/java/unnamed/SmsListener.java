package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public final class SmsListener implements MessageListener {

	private SmsParser parser = SmsParser.getInstance();

	private static SmsListener instance;

	private static SmsSender sender;

	private static SmsReceiver handler;

	private static MessageConnection connection;

	private static SmsListener getInstance() {
		if (instance == null) {
			instance = new SmsListener();
		}
		return instance;
	}

	public static void register(MessageConnection connection) {
		getInstance().setConnection(connection);
	}

	private void setConnection(MessageConnection connection) {
		SmsListener.connection = connection;
		try {
			SmsListener.connection.setMessageListener(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public final void notifyIncomingMessage(MessageConnection messageConnection) {
		handler = new SmsReceiver(parser, messageConnection);
		handler.start();

	}
	public static void send(String text, String address, Action callback) {
		getInstance();
		startSend(text, address, callback);
	}

	private static void startSend(final String text, final String address,
			Action callback) {
		sender = new SmsSender(text, address, callback);
		sender.start();
	}

}
