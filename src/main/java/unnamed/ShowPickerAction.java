/*
 * Opens the background picker over the compose screen. The picker is one static BuddyList, built
 * on first use with a group per category and an entry per item; later calls only add it back. The
 * widget and index that had focus before opening are remembered, so the close command can restore
 * focus, the soft key labels and the active flag.
 */
package unnamed;

public final class ShowPickerAction implements Action {
   public final SmsComposeScreen screen;

   public ShowPickerAction(SmsComposeScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.currentTab = (Widget)this.screen.items.elementAt(this.screen.selectedIndex);
      this.screen.tabIndex = this.screen.selectedIndex;
      // The panel is built only once and kept in a static field, so every later compose screen
      // reuses the same panel, groups and close command.
      if (SmsComposeScreen.backgroundPanel == null) {
         SmsComposeScreen.backgroundPanel = new BuddyList(GameScreen.screenWidth / 6, this.screen.contentBox.y + 2, GameScreen.screenHalfHeight, GameScreen.screenWidth * 2 / 3);

         for(int category = 0; category < AppResources.categoryNames.length; ++category) {
            SmsComposeScreen.backgroundPanel.addGroup(AppResources.categoryNames[category]);

            for(int item = 0; item < AppResources.categoryItems[category].length; ++item) {
               SmsComposeScreen.backgroundPanel.addContact(AppResources.categoryItems[category][item], category);
            }
         }

         SmsComposeScreen.backgroundPanel.commandRight = new MenuItem("Đóng", new Action() {
            public final void execute() {
               ShowPickerAction.this.screen.selectItem(ShowPickerAction.this.screen.currentTab);
               ShowPickerAction.this.screen.selectedIndex = ShowPickerAction.this.screen.tabIndex;
               ShowPickerAction.this.screen.removeItem(SmsComposeScreen.backgroundPanel);
               ShowPickerAction.this.screen.centerKey.label = "Gửi";
               ShowPickerAction.this.screen.leftKey.label = "Menu";
               ShowPickerAction.this.screen.active = false;
            }
         });
         ((Widget)this.screen.items.elementAt(this.screen.selectedIndex)).activate();
         SmsComposeScreen.backgroundPanel.parent = this.screen;
      }

      this.screen.leftKey.label = "";
      // active makes handleKeys send keys to this panel instead of to the form.
      this.screen.active = true;
      this.screen.addItem(SmsComposeScreen.backgroundPanel);
      this.screen.selectItem(SmsComposeScreen.backgroundPanel);
      this.screen.centerKey.label = "Chọn";
   }
}
