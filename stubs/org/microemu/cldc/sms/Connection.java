// Stand-in for the phone's SMS radio, which MicroEmulator lacks: Connector.open("sms://...")
// loads this class. Each sent message is written as a file into <folder>/outbox; each file
// moved into <folder>/inbox is one incoming text message, its first line the sender's address
// (sms://+84912345678:17004, sms://8777), the rest its text. <folder> is the system property
// colorsms.sms.dir, by default "sms" under the working folder. Files are UTF-8.
package org.microemu.cldc.sms;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	private static final Vector<Message> received = new Vector<Message>();
	private static int sent;
	private String url;
	private volatile boolean closed;

	public javax.microedition.io.Connection open(String name) throws IOException {
		Connection connection = new Connection();
		connection.url = name;
		return connection;
	}

	public static File folder(String name) {
		File folder = new File(System.getProperty("colorsms.sms.dir", "sms"), name);
		folder.mkdirs();
		return folder;
	}

	/**
	 * This stub ignores the type and always returns a TextMessage, unlike WMA, which gives a
	 * BinaryMessage for "binary".
	 */
	public Message newMessage(String type) {
		Text message = new Text();
		message.address = url;
		return message;
	}

	public void send(Message message) throws IOException {
		String text = message.getAddress() + "\n" + ((TextMessage) message).getPayloadText();
		synchronized (Connection.class) {
			String name = System.currentTimeMillis() + "-" + (++sent) + ".txt";
			Files.write(new File(folder("outbox"), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public Message receive() throws IOException {
		synchronized (received) {
			while (received.isEmpty()) {
				try {
					received.wait();
				} catch (InterruptedException e) {
					throw new IOException("interrupted");
				}
			}
			return received.remove(0);
		}
	}

	// the radio: hands each file of the inbox to the listener, oldest name first
	public void setMessageListener(final MessageListener listener) throws IOException {
		Thread radio = new Thread() {
			public void run() {
				while (!closed) {
					File[] files = folder("inbox").listFiles();
					Arrays.sort(files);
					for (File file : files) {
						try {
							String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
							Date time = new Date(file.lastModified());
							if (!file.delete()) {
								continue;
							}
							int end = content.indexOf('\n');
							Text message = new Text();
							message.address = end < 0 ? content : content.substring(0, end);
							message.text = end < 0 ? "" : content.substring(end + 1);
							message.timestamp = time;
							synchronized (received) {
								received.addElement(message);
								received.notifyAll();
							}
							listener.notifyIncomingMessage(Connection.this);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		radio.setDaemon(true);
		radio.start();
	}

	public void close() {
		closed = true;
	}

	static class Text implements TextMessage {
		String address;
		String text;
		Date timestamp;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return timestamp;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
