/*
 * Mutable holder for one string; the no-argument constructor leaves text null.
 */
package unnamed;

public final class MessageText {
	public String text;
	
	public MessageText(String text) {
		this.text = text;
	}

	public MessageText() {
	}
}
