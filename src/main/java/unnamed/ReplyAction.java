package unnamed;

public final class ReplyAction implements Action {

	private final ItemMenuScreen screen;

	public ReplyAction(ItemMenuScreen screen) {
		this.screen = screen;
	}

	public final void execute() {

		int i;
		if ((i = screen.store.removeItem(screen.store.selectedIndex)) == -1) {
			screen.showFolderResult(ScreenManager.createClearAction(), Theme.emptyResult);
			return;
		}

		if (GameScreen.contactLists[screen.kind - 1] != null) {
			screen.showBusyDialog();
			

			ItemMenuScreen.saveList(screen.kind - 1,new Action() {

				public void execute() {
					screen.showFolderResult(ScreenManager.createClearAction(), Theme.deletedResult);
					
				}
			});

		}

	}
}
