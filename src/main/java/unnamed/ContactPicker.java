package unnamed;

public final class ContactPicker implements Action {

	private final SmsComposeScreen screen;

	public ContactPicker(SmsComposeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if ((GameScreen.contactLists[Theme.contactsBox] == null)
				|| (GameScreen.contactLists[Theme.contactsBox].size() == 0)) {
			screen.showInfoDialog("Danh bạ trống");
			return;
		}
		screen.currentTab = (Widget) (screen.items
				.elementAt(screen.selectedIndex));
		screen.tabIndex = screen.selectedIndex;

		screen.pickerPanel = new BuddyList(GameScreen.screenWidth / 6,
				screen.contentBox.y + 2, GameScreen.screenHalfHeight,
				GameScreen.screenWidth * 2 / 3);

		for (int i = 0; i < GameScreen.contactLists[Theme.contactsBox].size(); i++) {

			SmsRecord contact = (SmsRecord) GameScreen.contactLists[Theme.contactsBox]
					.elementAt(i);

			screen.pickerPanel.addGroup(contact.name);
			screen.pickerPanel.addContact(contact.phone, i);
		}
		screen.pickerPanel.commandRight = new MenuItem("Đóng", new Action() {

			public void execute() {
				screen.selectItem(screen.currentTab);
				screen.selectedIndex = screen.tabIndex;
				screen.removeItem(screen.pickerPanel);
				screen.centerKey.label = "Gửi";
				screen.leftKey.label = "Menu";
				screen.pickerMode = false;
			}
		});
		((Widget) screen.items.elementAt(screen.selectedIndex)).activate();
		screen.pickerPanel.parent = screen;
		screen.leftKey.label = "";
		screen.pickerMode = true;
		screen.addItem(screen.pickerPanel);
		screen.selectItem(screen.pickerPanel);
		screen.centerKey.label = "Chọn";

	}
}
