package unnamed;

// The "Menu" of a folder screen: delete, mark, and for the contacts, add one.
public final class SelectionMenuAction implements Action {
	public final ItemMenuScreen screen;

	public SelectionMenuAction(ItemMenuScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		// Each run toggles popupOpen, so pressing Menu again flips it back.
		this.screen.popupOpen = !this.screen.popupOpen;
		// Labels and actions are paired by index. FolderTest's menu(n) relies on this order; for
		// example, menu(4) deletes the marked entries.
		String[] labels = new String[] { "X\u00f3a", "\u0110\u00e1nh d\u1ea5u", "\u0110\u00e1nh d\u1ea5u t\u1ea5t c\u1ea3", "B\u1ecf \u0111\u00e1nh d\u1ea5u", "X\u00f3a \u0111\u00e3 \u0111\u00e1nh d\u1ea5u" };
		Action[] actions = new Action[] { new SaveSlotCommand(this), new Action() {
			public final void execute() {
				screen.store.multiSelect = true;
			}
		}, new Action() {
			public final void execute() {
				screen.store.multiSelect = true;
				screen.store.selectAll();
			}
		}, new Action() {
			public final void execute() {
				screen.store.multiSelect = false;
				screen.store.deselectAll();
			}
		}, new ConfirmDeleteAction(this) };
		// Contacts get "Thêm liên lạc" first, which shifts every other entry down by one. -2 is
		// passed in place of a list index.
		if (this.screen.kind - 1 == Theme.contactsBox) {
			String[] contactLabels = new String[labels.length + 1];
			Action[] contactActions = new Action[actions.length + 1];
			contactLabels[0] = "Th\u00eam li\u00ean l\u1ea1c";
			contactActions[0] = new Action() {
				public final void execute() {
					ScreenManager.getInstance().showContactForm("", -2);
				}
			};
			System.arraycopy(labels, 0, contactLabels, 1, labels.length);
			System.arraycopy(actions, 0, contactActions, 1, actions.length);
			labels = contactLabels;
			actions = contactActions;
		}
		this.screen.showPopupMenu(labels, actions, this.screen.createSelectKey(AppResources.getSelectLabel()), this.screen.createCloseKey(AppResources.getCloseLabel()), 0);
	}

	public static ItemMenuScreen screenOf(SelectionMenuAction action) {
		return action.screen;
	}
}
