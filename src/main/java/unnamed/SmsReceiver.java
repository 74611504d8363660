/*
 * Receives a single message on a background thread and passes it on. start spawns a thread that
 * waits 100 ms, then blocks on the connection for one message. It records the sender in the static
 * lastSender and hands the payload text, sender address and timestamp in seconds to the listener.
 * An IOException ends the attempt silently.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsReceiver
implements Runnable {
    private Message message;
    private MessageConnection connection;
    public static String lastSender;
    private String text = "";
    private SmsParser listener;

    public SmsReceiver(SmsParser listener, MessageConnection connection) {
        this.connection = connection;
        this.listener = listener;
    }

    /**
     * Each call starts a new thread, and each thread handles at most one message.
     */
    public final void start() {
        new Thread(this).start();
    }

    public final void run() {
        try {
            Thread.sleep(100);
        }
        catch (Exception exception) {
        }
        this.receive();
    }

    private void receive() {
        try {
            // Blocks until a message arrives on the connection.
            this.message = this.connection.receive();
            if (this.message != null) {
                Date date = this.message.getTimestamp();
                long time = date.getTime();
                // Milliseconds to whole seconds, so 1500 ms becomes 1.
                long seconds = time / 1000;
                lastSender = this.message.getAddress();
                String address = lastSender;

                if (this.message instanceof TextMessage) {
                    this.text = ((TextMessage)this.message).getPayloadText();
                    System.out.println(new StringBuffer("recieve form ").append(lastSender).append(":").toString());

                    if (this.listener != null) {
                        this.listener.onSmsReceived(this.text, address, seconds);
                    }
                } else {
                	// Binary message
                	BinaryMessage binMsg = (BinaryMessage) this.message;
                	byte[] bytes = binMsg.getPayloadData();
                	// Payload bytes are decoded with the platform's default character encoding.
                	this.text = new String(bytes);

                    if (this.listener != null) {
                       this.listener.onSmsReceived(this.text, address, seconds);
                    }
                }
            }
        }
        catch (IOException exception) {
        }
    }
}
