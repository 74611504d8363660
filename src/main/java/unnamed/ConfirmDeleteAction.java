/*
 * Shows a confirmation dialog on the owner's screen. Its OK item runs a CancelAction built with
 * this action. Its Cancel item only clears that screen's dialogShown flag, which dismisses the
 * dialog.
 */
package unnamed;

public final class ConfirmDeleteAction implements Action {
	public final SelectionMenuAction owner;

	public ConfirmDeleteAction(SelectionMenuAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		SelectionMenuAction.screenOf(owner).showDialog(
				"Bạn thật sự muốn xóa",
				new MenuItem(AppResources.getOkLabel(), new CancelAction(this)),
				new MenuItem(AppResources.getCancelLabel(), new Action() {
					public final ConfirmDeleteAction owner;

					{
						owner = ConfirmDeleteAction.this;
					}

					public final void execute() {
						SelectionMenuAction.screenOf(ConfirmDeleteAction.ownerOf(owner)).dialogShown = false;
					}
				}), null);
	}

	/**
	 * Static accessor that lets the anonymous Cancel action reach the SelectionMenuAction that
	 * owns this action.
	 */
	public static SelectionMenuAction ownerOf(ConfirmDeleteAction action) {
		return action.owner;
	}
}
