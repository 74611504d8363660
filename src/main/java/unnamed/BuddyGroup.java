/*
 * Holds a named group of contacts kept in display-name order. addContact rejects a name already
 * present ignoring case, inserts the others at their sorted slot using isGreater, and counts those
 * with status 1 in onlineCount.
 */
package unnamed;

import java.util.Vector;

public final class BuddyGroup {
	public String name;
	public Vector contacts;
	public int index;
	public boolean expanded;
	private int onlineCount;

	public BuddyGroup() {
		this.name = "null";
		this.index = 0;
		this.expanded = false;
		this.initialize();
	}

	public BuddyGroup(String name) {
		this.name = "null";
		this.index = 0;
		this.expanded = false;
		this.name = name;
		this.initialize();
	}

	private void initialize() {
		this.contacts = new Vector();
		this.onlineCount = 0;
	}

	/**
	 * Returns 1 and inserts nothing on a duplicate name, else 0. The scan stops at the first
	 * contact the new one is not greater than, so with "ann" and "cat" present, "bob" lands at
	 * slot 1, and equal display names go after the existing ones.
	 */
	public final int addContact(Contact contact) {
		int i;
		int size = this.contacts.size();
		for (i = 0; i < size; ++i) {
			if (!contact.name.toLowerCase().equals(((Contact)this.contacts.elementAt(i)).name.toLowerCase())) continue;
			return 1;
		}
		i = 0;
		while (i < size && BuddyGroup.isGreater(contact.getDisplayName(), ((Contact)this.contacts.elementAt(i)).getDisplayName())) {
			++i;
		}
		// keep the list sorted by display name
		this.contacts.insertElementAt(contact, i);
		if (contact.status == 1) {
			++this.onlineCount;
		}
		return 0;
	}

	/**
	 * Equal strings, or a first string that extends the second, count as greater, e.g. "abc" over
	 * "ab".
	 */
	private static boolean isGreater(String first, String second) {
		String lowerFirst = first.toLowerCase();
		String lowerSecond = second.toLowerCase();
		for (int i = 0; i < lowerFirst.length() && i < lowerSecond.length(); ++i) {
			if (lowerFirst.charAt(i) > lowerSecond.charAt(i)) {
				return true;
			}
			if (lowerFirst.charAt(i) < lowerSecond.charAt(i)) {
				return false;
			}
		}
		if (lowerFirst.length() >= lowerSecond.length()) {
			return true;
		}
		return false;
	}
}
