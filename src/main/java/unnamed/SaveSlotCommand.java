/*
 * Deletes the selected entry from the parent screen's store. If removeItem returns -1, an
 * empty-result notice is shown. Otherwise, when the list at kind minus one is loaded, a busy
 * dialog is shown while that list is persisted, and the deleted notice follows.
 */
package unnamed;

public final class SaveSlotCommand implements Action {
   public final SelectionMenuAction parentAction;

   public SaveSlotCommand(SelectionMenuAction parentAction) {
      this.parentAction = parentAction;
   }

   public final void execute() {
      int index;
      if ((index = this.parentAction.screen.store.removeItem(this.parentAction.screen.store.selectedIndex)) == -1) {
         this.parentAction.screen.showFolderResult(ScreenManager.createClearAction(), Theme.emptyResult);
      } else {
         if (GameScreen.contactLists[this.parentAction.screen.kind - 1] != null) {
            this.parentAction.screen.showBusyDialog();
            ItemMenuScreen.saveList(this.parentAction.screen.kind - 1, new Action() {
               public final void execute() {
                  SaveSlotCommand.this.parentAction.screen.showFolderResult(ScreenManager.createClearAction(), Theme.deletedResult);
               }
            });
         }

      }
   }
}
