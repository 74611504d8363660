/*
 * Holds a contact's name, nickname and status. getDisplayName shows the nickname unless it is
 * null, empty or only whitespace, and the name otherwise.
 */
package unnamed;

public final class Contact {
	public String name;
	private String nickname;
	public int status;

	public Contact() {
		this.name = "";
		this.nickname = "";
		this.status = 0;
	}
	public Contact(String name) {
		this.name = "";
		this.nickname = "";
		this.status = 0;
		this.name = name;
	}
	public final String getDisplayName() {
		if (this.nickname == null || this.nickname.length() <= 0 || this.nickname.trim().length() <= 0) return this.name;
		return this.nickname;
	}
}
