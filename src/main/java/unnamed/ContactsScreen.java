/*
 * Toggles the compose screen's popup flag and opens a two-entry popup menu: the first entry runs a
 * ContactPicker, the second an ExitDraftAction, and select and close soft keys are attached.
 */
package unnamed;

public final class ContactsScreen implements Action {
   public final SmsComposeScreen screen;

   public ContactsScreen(SmsComposeScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.popupOpen = !this.screen.popupOpen;
      String[] labels = new String[]{"Danh bạ", "Quay lại"};
      Action[] actions = new Action[]{new ContactPicker(this.screen), new ExitDraftAction(this)};
      this.screen.showPopupMenu(labels, actions, this.screen.createSelectKey(AppResources.getSelectLabel()), this.screen.createCloseKey(AppResources.getCloseLabel()), 0);
   }
}
