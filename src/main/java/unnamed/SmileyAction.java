/*
 * Shows the smiley grid. When a cell is selected, it clears the grid flag, stores the chosen grid
 * index in MessageView and inserts that smiley's code plus a trailing space at the content box
 * cursor.
 */
package unnamed;

public final class SmileyAction implements Action {
   public final SmsComposeScreen screen;

   public SmileyAction(SmsComposeScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      System.out.println("smiley trong tabChat");
      this.screen.smileyGridShown = true;
      this.screen.showSmileyGrid(new MenuItem(AppResources.getSelectLabel(), new Action() {
         public final void execute() {
            SmileyAction.this.screen.smileyGridShown = false;
            MessageView.smileyIndex = SmileyAction.this.screen.gridIndex;
            String smiley = MessageView.smileyCodes[MessageView.smileyIndex] + " ";
            SmileyAction.this.screen.contentBox.insertText(smiley, SmileyAction.this.screen.contentBox.cursorIndex);
         }
      }));
   }
}
