/*
 * Action that checks the selected row of the list screen saved as listReturnScreen. An empty first
 * or second field shows the empty-result message. Otherwise the busy dialog appears and that
 * screen's addItem runs with a callback that shows the saved-result message.
 */
package unnamed;

public final class SubmitAction
implements Action {
    public final MessageMenuAction owner;

    public final void execute() {
        // listReturnScreen must be an ItemMenuScreen, or the cast fails.
        String[] row = ((ItemMenuScreen)ScreenManager.listReturnScreen).store.getRow(((ItemMenuScreen)ScreenManager.listReturnScreen).store.selectedIndex);
        if (row[1].equals("") || row[0].equals("")) {
            MessageMenuAction.getScreen(this.owner).showFolderResult(ScreenManager.createClearAction(), Theme.emptyResult);
            return;
        }
        MessageMenuAction.getScreen(this.owner).showBusyDialog();
        ((ItemMenuScreen)ScreenManager.listReturnScreen).addItem(new Action(){
            public final SubmitAction submit;
            {
                this.submit = SubmitAction.this;
            }
            public final void execute() {
                MessageMenuAction.getScreen(SubmitAction.getOwner(this.submit)).showFolderResult(ScreenManager.createClearAction(), Theme.savedResult);
            }
        });
    }

    public SubmitAction(MessageMenuAction owner) {
        this.owner = owner;
    }

    public static MessageMenuAction getOwner(SubmitAction submitAction) {
        return submitAction.owner;
    }
}
