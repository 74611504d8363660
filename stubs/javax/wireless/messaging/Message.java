// Stand-in for the Wireless Messaging API (JSR 120), which no registry serves:
// only the members ColorSMS calls.
package javax.wireless.messaging;

import java.util.Date;

public interface Message {
	String getAddress();

	void setAddress(String address);

	Date getTimestamp();
}
