package unnamed;

public final class SubmitAction
implements Action {
    public final MessageDialog owner;

    public final void run() {
        String[] row = ((ItemMenuScreen)ScreenManager.listReturnScreen).store.getRow(((ItemMenuScreen)ScreenManager.listReturnScreen).store.selectedIndex);
        if (row[1].equals("") || row[0].equals("")) {
            MessageDialog.getScreen(this.owner).showResult(ScreenManager.createClearAction(), Theme.errorCommand);
            return;
        }
        MessageDialog.getScreen(this.owner).showBusyDialog();
        ((ItemMenuScreen)ScreenManager.listReturnScreen).addItem(new Action(){
            public final SubmitAction submit;
            {
                this.submit = SubmitAction.this;
            }
            public final void run() {
                MessageDialog.getScreen(SubmitAction.getOwner(this.submit)).showResult(ScreenManager.createClearAction(), Theme.replyCommand);
            }
        });
    }

    public SubmitAction(MessageDialog owner) {
        this.owner = owner;
    }

    public static MessageDialog getOwner(SubmitAction submitAction) {
        return submitAction.owner;
    }
}
