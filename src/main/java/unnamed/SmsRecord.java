package unnamed;

/**
 * One folder entry or contact, stored as name#phone#content#date#status. checked is not stored.
 */
public final class SmsRecord {
	public String name;
	public String phone;
	public String content;
	public String date;
	// "0" unread, "1" read
	public String status;
	public boolean checked;

	public SmsRecord(String name, String phone, String content, String date, String status) {
		this.name = name;
		this.phone = phone;
		this.content = content;
		this.date = date;
		this.status = status;
	}
}
