/*
 * Asks before leaving the compose screen without saving a draft. Confirming goes straight to the
 * main screen. Cancelling clears the screen's dialogShown flag so the dialog closes and editing
 * continues.
 */
package unnamed;

public final class ExitConfirmAction implements Action {
   public final SmsComposeScreen screen;

   public ExitConfirmAction(SmsComposeScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.showDialog("Bạn có muốn quay lại và không lưu vào tin nháp không ?", new MenuItem(AppResources.getOkLabel(), new Action() {
         public final void execute() {
            ScreenManager.getInstance().showMainScreen();
         }
      }), new MenuItem(AppResources.getCancelLabel(), new Action() {
         public final void execute() {
            ExitConfirmAction.this.screen.dialogShown = false;
         }
      }), null);
   }
}
