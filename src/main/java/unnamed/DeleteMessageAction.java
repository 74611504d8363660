package unnamed;

public final class DeleteMessageAction implements Action {
	public final MessageDialog owner;

	public DeleteMessageAction(MessageDialog owner) {
		this.owner = owner;
	}

	public final void execute() {
		((ItemMenuScreen) ScreenManager.listReturnScreen).store
				.remove(((ItemMenuScreen) ScreenManager.listReturnScreen).store.selected);
		if (GameScreen.contactLists[((ItemMenuScreen) ScreenManager.listReturnScreen).kind - 1] != null) {
			MessageDialog.of(owner).close();
		}

		ItemMenuScreen.saveList(((ItemMenuScreen) ScreenManager.listReturnScreen).kind - 1, new Action() {
			public final DeleteMessageAction owner;

			{
				owner = (DeleteMessageAction.this);
			}

			public final void execute() {
				ScreenManager.getInstance().restoreList();
				Action action;
				ScreenManager.setPending(
						action = ScreenManager.createRestoreListAction(), Theme.rowGap);

				MessageDialog.of(DeleteMessageAction.ownerOf(owner)).show("Tin nhắn đã xóa", (null), null,
						new MenuItem(AppResources.getCloseLabel(), action));
			}
		});
	}

	public static MessageDialog ownerOf(DeleteMessageAction action) {
		return action.owner;
	}
}
