package unnamed;

import gui.MainMidlet;

public final class SendAction implements Action {
   public final SmsComposeScreen screen;

   public SendAction(SmsComposeScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.showDialog("Đang gửi tin " + this.screen.textBox.getText(), (MenuItem)null, (MenuItem)null, (MenuItem)null);
      String keyword;
      if ((keyword = MainMidlet.key).equals("")) {
         keyword = "CL DK";
      }

      SmsParser.sendToSecondary(keyword, new Action() {
         public final void execute() {
            IconPanel.showIcon = true;
            SendAction.this.screen.awaitingReply = true;
            SendAction.this.screen.replyTimeout = 2400;
            SendAction.this.screen.showDialog("Tin nhắn đã gửi, vui lòng chờ nhận phản hồi từ server", (MenuItem)null, (MenuItem)null, (MenuItem)null);
         }
      });
   }
}
