package unnamed;

public final class MenuItem {

	public MenuItem(String label, Action action) {
		this.label = label;
		this.action = action;
	}

	public String label;

	public Action action;
}
