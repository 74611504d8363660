/*
 * Asks on the owner ContactsScreen's screen whether to go back without saving to drafts. OK
 * switches to the main screen through ScreenManager. Cancel clears dialogShown so that only the
 * dialog closes.
 */
package unnamed;

public final class ExitDraftAction implements Action {
	public final ContactsScreen owner;

	public ExitDraftAction(ContactsScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		owner.screen.showDialog("Bạn có muốn quay lại và không lưu vào tin nháp không ?",  new MenuItem(AppResources.getOkLabel(),
						new Action() {
							public final void execute() {
								ScreenManager.getInstance().showMainScreen();
							}

						}), new MenuItem(AppResources.getCancelLabel(), new Action() {
					public final ExitDraftAction owner;

					{
						owner = ExitDraftAction.this;
					}

					public final void execute() {
						ExitDraftAction.ownerOf(owner).screen.dialogShown = false;
					}
				}), null);
	}

	/**
	 * Static accessor used by the anonymous Cancel action to reach the owning ContactsScreen.
	 */
	public static ContactsScreen ownerOf(ExitDraftAction action) {
		return action.owner;
	}
}
