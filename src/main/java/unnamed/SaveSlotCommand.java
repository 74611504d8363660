package unnamed;

public final class SaveSlotCommand implements Action {
   public final ConfirmDeleteSelectedAction parentAction;

   public SaveSlotCommand(ConfirmDeleteSelectedAction parentAction) {
      this.parentAction = parentAction;
   }

   public final void execute() {
      int index;
      if ((index = this.parentAction.screen.store.indexOf(this.parentAction.screen.store.selected)) == -1) {
         this.parentAction.screen.showFolderResult(ScreenManager.createClearAction(), Theme.errorCommand);
      } else {
         if (GameScreen.contactLists[this.parentAction.screen.kind - 1] != null) {
            this.parentAction.screen.showBusyDialog();
            ItemMenuScreen.saveList(this.parentAction.screen.kind - 1, new Action() {
               public final void execute() {
                  SaveSlotCommand.this.parentAction.screen.showFolderResult(ScreenManager.createClearAction(), Theme.sendCommand);
               }
            });
         }

      }
   }
}
