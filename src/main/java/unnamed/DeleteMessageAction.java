/*
 * Removes the selected entry from the ItemMenuScreen held in ScreenManager.listReturnScreen and
 * closes the owner's popup when a contact list exists for that kind. It then saves the list. When
 * the save callback runs, it restores the list, schedules a restore action after Theme.closeDelay
 * and shows a notice whose Close item runs that same action.
 */
package unnamed;

public final class DeleteMessageAction implements Action {
	public final MessageMenuAction owner;

	public DeleteMessageAction(MessageMenuAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		((ItemMenuScreen) ScreenManager.listReturnScreen).store
				.removeItem(((ItemMenuScreen) ScreenManager.listReturnScreen).store.selectedIndex);
		// kind is 1-based, so kind - 1 indexes contactLists and the list passed to saveList.
		if (GameScreen.contactLists[((ItemMenuScreen) ScreenManager.listReturnScreen).kind - 1] != null) {
			MessageMenuAction.getScreen(owner).closePopup();
		}

		ItemMenuScreen.saveList(((ItemMenuScreen) ScreenManager.listReturnScreen).kind - 1, new Action() {
			public final DeleteMessageAction owner;

			{
				owner = DeleteMessageAction.this;
			}

			public final void execute() {
				ScreenManager.getInstance().restoreList();
				Action action;
				// One action object is both the delayed pending action and the Close item's
				// action, so the timer and the button lead to the same list restore.
				ScreenManager.setPending(
						action = ScreenManager.createRestoreListAction(), Theme.closeDelay);

				MessageMenuAction.getScreen(DeleteMessageAction.ownerOf(owner)).showDialog("Tin nhắn đã xóa", null, null,
						new MenuItem(AppResources.getCloseLabel(), action));
			}
		});
	}

	public static MessageMenuAction ownerOf(DeleteMessageAction action) {
		return action.owner;
	}
}
