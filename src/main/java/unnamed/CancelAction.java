package unnamed;

public final class CancelAction
implements Action {
    public final ConfirmDeleteAction owner;

    public final void run() {
        SelectionMenuAction.screenOf(this.owner.getOwner(this.owner)).showBusyDialog();
        SelectionMenuAction.screenOf(this.owner.getOwner(this.owner)).store.deleteSelected();
        if (GameScreen.contactLists[SelectionMenuAction.screenOf(this.owner.getOwner(this.owner)).kind - 1] != null) {
            ItemMenuScreen.saveList(SelectionMenuAction.screenOf(this.owner.getOwner(this.owner)).kind - 1, new Action(){
                public final CancelAction cancel;
                {
                    this.cancel = CancelAction.this;
                }
                public final void run() {
                    SelectionMenuAction.screenOf(ConfirmDeleteAction.getOwner(CancelAction.getOwner(this.cancel))).dialogShown = false;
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
