/*
 * Shows a busy dialog and stores the message in the draft slot. Once the save succeeds it shows a
 * saved notice, and that notice's close action also runs on its own after Theme.closeDelay through
 * ScreenManager.setPending.
 */
package unnamed;

public final class SaveAction implements Action {
   public final SmsComposeScreen screen;

   public SaveAction(SmsComposeScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.showBusyDialog();
      this.screen.saveToSlot(Theme.draftBox, new Action() {
         public final void execute() {
            Action closeAction = ScreenManager.createShowMainAction();
            SaveAction.this.screen.showDialog("Đã lưu", null, null, new MenuItem(AppResources.getCloseLabel(), closeAction));
            ScreenManager.setPending(closeAction, Theme.closeDelay);
         }
      });
   }
}
