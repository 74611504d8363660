/*
 * Action that shows the busy dialog on the screen reached through its owner and deletes that
 * screen's selected items from its store. When a contact list exists for the screen's kind, it
 * saves that list with a callback that clears dialogShown.
 */
package unnamed;

public final class CancelAction
implements Action {
    public final ConfirmDeleteAction owner;

    public final void execute() {
        SelectionMenuAction.screenOf(ConfirmDeleteAction.ownerOf(this.owner)).showBusyDialog();
        SelectionMenuAction.screenOf(ConfirmDeleteAction.ownerOf(this.owner)).store.deleteSelected();
        // kind is 1-based here, so kind 1 checks the first list.
        if (GameScreen.contactLists[SelectionMenuAction.screenOf(ConfirmDeleteAction.ownerOf(this.owner)).kind - 1] != null) {
            ItemMenuScreen.saveList(SelectionMenuAction.screenOf(ConfirmDeleteAction.ownerOf(this.owner)).kind - 1, new Action(){
                public final CancelAction cancel;
                {
                    this.cancel = CancelAction.this;
                }
                public final void execute() {
                    SelectionMenuAction.screenOf(ConfirmDeleteAction.ownerOf(CancelAction.getOwner(this.cancel))).dialogShown = false;
                }
            });
        }
    }

    public CancelAction(ConfirmDeleteAction confirmDeleteAction) {
        this.owner = confirmDeleteAction;
    }

    public static ConfirmDeleteAction getOwner(CancelAction cancelAction) {
        return cancelAction.owner;
    }
}
