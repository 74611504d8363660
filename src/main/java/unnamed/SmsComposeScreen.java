/*
 * Screen for writing a message, with a recipient field and a content field. Its popup menu sends,
 * adds smileys, saves a draft, picks a background image, picks a text colour or chooses a
 * falling-particle effect. handleKeys routes keys by mode: colour mode goes to moveSelection, the
 * background picker (active) and the contact picker (pickerMode) get keys forwarded to their
 * panel, and otherwise the MenuScreen base handles them. Sent and saved messages go into a
 * GameScreen.contactLists slot, with the current style values put before the text. Images,
 * particles, effectsOn and settingsCode are static, so they carry over between compose screens.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SmsComposeScreen extends MenuScreen {
   public InputBox textBox;
   public InputBox contentBox;
   /**
    * Shared background picker panel, built lazily by ShowPickerAction.
    */
   public static BuddyList backgroundPanel;
   public BuddyList pickerPanel = null;
   /**
    * True while the colour grid is shown; paint then draws the grid and handleKeys sends keys to
    * moveSelection.
    */
   public boolean colorMode;
   /**
    * Top-left of the colour grid, set from the content box when the colour menu entry runs.
    */
   public static int gridX;
   public static int gridY;
   /**
    * While true, each onKeysHandled pass counts replyTimeout down, and once it reaches zero the
    * network error dialog is shown.
    */
   public boolean awaitingReply;
   /**
    * Counted in key-handling passes, not in time.
    */
   public int replyTimeout = 2400;
   public static SkeletonSprite[] snowflakes;
   public static Image background;
   public static Image bottomImage;
   /**
    * Widget and index that had focus before a picker opened; they are restored when the picker
    * closes.
    */
   public Widget currentTab;
   public int tabIndex;
   /**
    * Set by the effects entry so runPopupAction keeps the popup open for the effects menu instead
    * of closing it.
    */
   public boolean effectMenuOpen;
   public static boolean effectsOn;
   /**
    * Style digits are appended here on each send to a number longer than seven characters, and it
    * is cleared on sends to shorter ones.
    */
   public static String settingsCode;
   public boolean pickerMode;

   /**
    * Lays out the form from top to bottom, with index as the running y. The number label and field
    * share the first row, the content label sits below, and the content box fills what is left
    * above the soft key row.
    */
   public SmsComposeScreen(String number, String content) {
      int index = 0;
      TextLabel label = new TextLabel("Số: ", 2, 4);
      this.addItem(label);
      // A recipient equal to the no-number placeholder, compared ignoring case, starts the field
      // empty.
      if (number.toLowerCase().equals("Không số".toLowerCase())) {
         number = "";
      }

      this.textBox = new InputBox(number, 15, 1);
      int labelWidth = TextUtil.textWidth(label.text);
      this.textBox.setBounds(labelWidth + 2, 2, screenWidth - labelWidth - 4, Theme.fieldHeight);
      index += 2 + Theme.fieldHeight;
      this.textBox.commandLeft = new MenuItem("Menu", new ContactsScreen(this));
      this.addItem(this.textBox);
      this.addItem(new TextLabel("Nội dung:", 2, Theme.fieldHeight + 4));
      index += TextLabel.getLineHeight();
      this.contentBox = new InputBox(content, 460, 0);
      // Height is the screen height minus the y reached, the soft key row height and a 4-pixel
      // margin.
      this.contentBox.setBounds(1, index, screenWidth - 2, screenHeight - index - Theme.rowHeight - 4);
      this.addItem(this.contentBox);
      this.selectItem(this.textBox);
      this.initCommands();
      initSnow();
      // Reloads the images for the current category and item, which may have changed since the
      // static initializer ran.
      loadImages(AppResources.categoryIndex, AppResources.itemIndex);
      // With no messages left (storedMode zero or below), the user is offered SendAction or a
      // return to the main screen.
      if (GameScreen.storedMode <= 0) {
         this.showDialog("Số lượng tin nhắn bạn có thể gửi đã hết.Bạn có muốn tiếp tục sử dụng ColorSMS nữa không?", new MenuItem(AppResources.getOkLabel(), new SendAction(this)), new MenuItem("Không", new Action() {
            public final void execute() {
               SmsComposeScreen.this.dialogShown = false;
               ScreenManager.getInstance().showMainScreen();
            }
         }), (MenuItem)null);
      }

   }

   /**
    * The selected action runs first. The effects entry sets effectMenuOpen and replaces the popup,
    * so in that case the flag is cleared and the selection reset to the first effect instead of
    * closing.
    */
   public final void runPopupAction() {
      popupActions[popupSelected].execute();
      if (!this.effectMenuOpen) {
         this.closePopup();
      } else {
         this.effectMenuOpen = false;
         popupSelected = 0;
      }

   }

   private void initCommands() {
      this.leftKey = new MenuItem("Menu", new Action() {
         public final void execute() {
            SmsComposeScreen.this.showMenu();
         }
      });
      // Sending is blocked while either picker is open.
      this.centerKey = new MenuItem("Gửi", new Action() {
         public final void execute() {
            if (!SmsComposeScreen.this.active && !SmsComposeScreen.this.pickerMode) {
               SmsComposeScreen.this.sendMessage();
            }

         }
      });
   }

   /**
    * Rejects an empty recipient, and sends an empty body as the text "null". The onSent callback
    * stores a copy in the sent slot and shows a notice that closes itself after Theme.closeDelay.
    * The sending dialog is shown after the send call has been started.
    */
   public final void sendMessage() {
      String text = this.contentBox.getText();
      if (this.textBox.getText().equals("")) {
         this.showInfoDialog("Bạn chưa nhập số điện thoại người nhận");
      } else {
         if (text.equals("")) {
            text = "null";
         }

         // primaryCode is the entered number and a fixed suffix joined by a colon.
         SmsParser.primaryCode = this.textBox.getText() + ":" + "17004";
         Action onSent = new Action() {
            public final void execute() {
               SmsComposeScreen.this.saveToSlot(Theme.sentBox, null);
               IconPanel.showIcon = true;
               Action closeAction = ScreenManager.createShowMainAction();
               SmsComposeScreen.this.showDialog("Tin nhắn đã gửi", (MenuItem)null, (MenuItem)null, new MenuItem(AppResources.getCloseLabel(), closeAction));
               ScreenManager.setPending(closeAction, Theme.closeDelay);
            }
         };
         // Numbers of seven characters or fewer go through sendToSecondary with no style code.
         // Longer ones append five style values to settingsCode and go through sendToPrimary: for
         // example category 1, item 2, colour 3, animation 0 with effects on appends "12301".
         if (this.textBox.getText().length() <= 7) {
            settingsCode = "";
            SmsParser.sendToSecondary(text, onSent);
         } else {
            settingsCode += Integer.toString(AppResources.categoryIndex) + Integer.toString(AppResources.itemIndex) + Integer.toString(AppResources.colorIndex) + Integer.toString(SkeletonSprite.animation) + (effectsOn ? Integer.toString(1) : Integer.toString(0));
            SmsParser.sendToPrimary(text, onSent);
         }

         this.showDialog("Đang gửi tin " + this.textBox.getText(), null, null, null);
      }
   }

   /**
    * Does nothing while the colour grid is open. The entry actions are built fresh on every call.
    */
   public final void showMenu() {
      if (!this.colorMode) {
         popupOpen = !popupOpen;
         String[] labels = new String[]{"Gửi", AppResources.getSmileyLabel(), "Lưu nháp", "Hình nền", "Màu chữ", "Hiệu ứng", AppResources.getBackLabel()};
         Action[] actions = new Action[]{new Action() {
            public final void execute() {
               SmsComposeScreen.this.sendMessage();
            }
         }, new SmileyAction(this), new SaveAction(this), new ShowPickerAction(this), new Action() {
            public final void execute() {
               // Places the grid 49 pixels above the bottom of the content box and centres it:
               // four 24-pixel cells are 96 wide, hence half the width minus 48.
               if (SmsComposeScreen.gridY != SmsComposeScreen.this.contentBox.y + SmsComposeScreen.this.contentBox.height - 49) {
                  SmsComposeScreen.gridY = SmsComposeScreen.this.contentBox.y + SmsComposeScreen.this.contentBox.height - 49;
                  SmsComposeScreen.gridX = GameScreen.screenHalfWidth - 48;
               }

               SmsComposeScreen.this.colorMode = true;
               SmsComposeScreen.this.centerKey.label = "Chọn";
            }
         }, new Action() {
            public final void execute() {
               SmsComposeScreen.this.effectMenuOpen = true;
               SmsComposeScreen.this.showEffectsMenu();
            }
         }, new ExitConfirmAction(this)};
         this.showPopupMenu(labels, actions, this.createSelectKey(AppResources.getSelectLabel()), this.createCloseKey(AppResources.getCloseLabel()), 0);
      }
   }

   /**
    * Appends one record to the given slot and persists it. A slot is created on first use and
    * refused once it holds 120 records; in that case onSaved does not run.
    */
   public final void saveToSlot(int slot, Action onSaved) {
      if (GameScreen.contactLists[slot] == null) {
         GameScreen.contactLists[slot] = new Vector();
      } else if (GameScreen.contactLists[slot].size() >= 120) {
         this.showInfoDialog("Không thể lưu thêm tin nhắn");
         return;
      }

      String text;
      if ((text = this.contentBox.getText()).equals("")) {
         text = "null";
      }

      String input;
      String recipient;
      // An empty field is stored as recipient 12345, and a number that normalizes to nothing is
      // stored under the no-number text.
      if ((input = this.textBox.getText()).equals("")) {
         recipient = "12345";
      } else if ((recipient = GameScreen.normalizePhone(input)).equals("")) {
         recipient = AppResources.noNumberText;
      }

      String effectFlag = "0";
      if (effectsOn) {
         effectFlag = "1";
      }

      String name;
      if ((name = GameScreen.lookupName(recipient)).equals("")) {
         name = AppResources.noNameText;
      }

      // stored body: style settings followed by the message text
      String body = String.valueOf(AppResources.categoryIndex) + AppResources.itemIndex + AppResources.colorIndex + SkeletonSprite.animation + effectFlag + text;
      // The date uses whole hours since the epoch plus 7, divided by 24: for example 90,000
      // seconds is 25 hours, plus 7 is 32, which gives day 1.
      long seconds = new Date().getTime() / 1000L;
      SmsRecord record = new SmsRecord(name, recipient, body, SmsParser.formatDate((seconds / 3600L + 7L) / 24L) + " " + SmsParser.formatTime(seconds), "1");
      GameScreen.contactLists[slot].addElement(record);
      // The list is persisted with no callback, and onSaved runs right after the save call
      // returns.
      ItemMenuScreen.saveList(slot, null);
      if (onSaved != null) {
         onSaved.execute();
      }

   }

   /**
    * Each of the first five entries turns effects on and selects animation 0 to 4. Particles are
    * reset only when the animation actually changes, so picking the current effect again leaves
    * them running. The last entry turns effects off but keeps the animation index, which
    * saveToSlot and sendMessage still record.
    */
   public final void showEffectsMenu() {
      String[] labels = new String[]{"Hoa đào", "Hoa tuyết", "Trái tim", "Lá rơi", "Cỏ ba lá", "Hủy hiệu ứng"};
      Action[] actions = new Action[]{new Action() {
         public final void execute() {
            System.out.println("hoa đào");
            if (!SmsComposeScreen.effectsOn) {
               SmsComposeScreen.effectsOn = true;
            }

            if (SkeletonSprite.animation != 0) {
               SkeletonSprite.animation = 0;
               SmsComposeScreen.resetSnow();
            }

         }
      }, new Action() {
         public final void execute() {
            System.out.println("Hoa tuyet");
            if (!SmsComposeScreen.effectsOn) {
               SmsComposeScreen.effectsOn = true;
            }

            if (SkeletonSprite.animation != 1) {
               SkeletonSprite.animation = 1;
               SmsComposeScreen.resetSnow();
            }

         }
      }, new Action() {
         public final void execute() {
            if (!SmsComposeScreen.effectsOn) {
               SmsComposeScreen.effectsOn = true;
            }

            if (SkeletonSprite.animation != 2) {
               SkeletonSprite.animation = 2;
               SmsComposeScreen.resetSnow();
            }

         }
      }, new Action() {
         public final void execute() {
            if (!SmsComposeScreen.effectsOn) {
               SmsComposeScreen.effectsOn = true;
            }

            if (SkeletonSprite.animation != 3) {
               SkeletonSprite.animation = 3;
               SmsComposeScreen.resetSnow();
            }

         }
      }, new Action() {
         public final void execute() {
            if (!SmsComposeScreen.effectsOn) {
               SmsComposeScreen.effectsOn = true;
            }

            if (SkeletonSprite.animation != 4) {
               SkeletonSprite.animation = 4;
               SmsComposeScreen.resetSnow();
            }

         }
      }, new Action() {
         public final void execute() {
            SmsComposeScreen.effectsOn = false;
         }
      }};
      this.showPopupMenu(labels, actions, this.createSelectKey(AppResources.getSelectLabel()), this.createCloseKey(AppResources.getCloseLabel()), 0);
   }

   /**
    * The colour grid and the particles are drawn after the base paint, so they appear over the
    * form.
    */
   public final void paint(Graphics graphics) {
      super.paint(graphics);
      if (this.colorMode) {
         paintColors(graphics);
      }

      if (effectsOn) {
         drawSnow(graphics);
      }

   }

   /**
    * Fills with the current item colour, then draws the background by its bottom-left corner, 2
    * pixels below the top of the content box. Screens wider than 240 get three tiles: the image at
    * 0, a mirrored copy at one image width and the image again at two widths.
    */
   public final void paintBackground(Graphics graphics) {
      graphics.setColor(AppResources.getCurrentItemColor());
      graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      if (background != null) {
         graphics.drawImage(background, 0, this.contentBox.y + 2, 36);
         if (GameScreen.screenWidth > 240) {
            graphics.drawImage(background, background.getWidth() * 2, this.contentBox.y + 2, 36);
            graphics.drawRegion(background, 0, 0, background.getWidth(), background.getHeight(), 2, background.getWidth(), this.contentBox.y + 2, 36);
         }
      }

      // Anchored by its bottom-right corner, 2 pixels from the right edge and 20 above the bottom.
      if (bottomImage != null) {
         graphics.drawImage(bottomImage, GameScreen.screenWidth - 2, GameScreen.screenHeight - 20, 40);
      }

   }

   /**
    * Draws the current item's colours in rows of four 20-pixel swatches on a 24-pixel pitch,
    * starting 2 pixels below gridY. The selected swatch gets a black outline with a white one
    * inside it; for example colour 5 sits in row 1, column 1, at gridX + 24, gridY + 26.
    */
   private static void paintColors(Graphics graphics) {
      int row = 0;
      int top = gridY + 2;

      for(int start = 0; start < AppResources.getCurrentColorCount(); start += 4) {
         for(int column = 0; column < 4; ++column) {
            graphics.setColor(AppResources.colorSchemes[AppResources.categoryIndex][AppResources.itemIndex][column + start]);
            graphics.fillRect(gridX + column * 24, top + row * 24, 20, 20);
            if (column + start == AppResources.colorIndex) {
               graphics.setColor(0);
               graphics.drawRect(gridX + column * 24, top + row * 24, 20, 20);
               graphics.setColor(16777215);
               graphics.drawRect(gridX + column * 24 + 1, top + row * 24 + 1, 18, 18);
            }
         }

         ++row;
      }

   }

   /**
    * Copies the chosen contact's name into the number field with the cursor at its end, then
    * restores focus and the soft key labels and leaves picker mode. Nothing happens while the
    * selection's second value is -1; that value is one past the contact's position in its group.
    */
   private void pickContact() {
      int[] selection;
      if ((selection = this.pickerPanel.getSelection())[1] > -1) {
         Contact contact = (Contact)((BuddyGroup)this.pickerPanel.groups.elementAt(selection[0])).contacts.elementAt(selection[1] - 1);
         this.textBox.text = contact.name;
         this.textBox.cursorIndex = contact.name.length();
         this.textBox.refresh();
         this.selectItem(this.currentTab);
         this.selectedIndex = this.tabIndex;
         this.removeItem(this.pickerPanel);
         this.centerKey.label = "Gửi";
         this.leftKey.label = "Menu";
         this.pickerMode = false;
      }

   }

   /**
    * Applies the picked background. The group index becomes the category, and the entry name is
    * looked up in that category's item list to recover its index; the last match wins, and no
    * match keeps the old index. The bottom image is reloaded only when the category changes.
    */
   private void selectBackground() {
      int[] selection = backgroundPanel.getSelection();
      int previousCategory = AppResources.categoryIndex;
      if (selection[1] > -1) {
         AppResources.categoryIndex = selection[0];
         // the list shows a category's items sorted by name
         String item = ((Contact)((BuddyGroup)backgroundPanel.groups.elementAt(selection[0])).contacts.elementAt(selection[1] - 1)).name;
         for(int i = 0; i < AppResources.categoryItems[selection[0]].length; ++i) {
            if (AppResources.categoryItems[selection[0]][i].equals(item)) {
               AppResources.itemIndex = i;
            }
         }

         try {
            // Each image field is cleared before loading, so a failed load leaves it null and
            // paintBackground skips it.
            background = null;
            background = Image.createImage("/" + selection[0] + "/" + AppResources.itemIndex + ".png");
            if (previousCategory != selection[0]) {
               bottomImage = null;
               bottomImage = Image.createImage("/" + selection[0] + "/" + "n.png");
               System.out.println("load imgNen ");
            }
         } catch (Exception e) {
            System.out.println("error load img");
         }

         // Focus and labels are restored even when loading failed.
         this.selectItem(this.currentTab);
         this.selectedIndex = this.tabIndex;
         this.removeItem(backgroundPanel);
         this.centerKey.label = "Gửi";
         this.leftKey.label = "Menu";
         this.active = false;
      }

   }

   /**
    * Handles one colour-grid key per call and clears its flag. Key 16 leaves colour mode; 14 and
    * 15 step back and forward by one and wrap at both ends; 12 and 13 move by a row of four. A row
    * step past either end lands on the last colour: with 12 colours, 2 minus 4 gives 11, and 10
    * plus 4 also gives 11.
    */
   private void moveSelection(boolean[] keys) {
      int key;
      int length;
      if (keys[16]) {
         this.colorMode = false;
         this.centerKey.label = "Gửi";
         key = 16;
      } else if (keys[14]) {
         length = (AppResources.colorSchemes[AppResources.categoryIndex][AppResources.itemIndex]).length;
         --AppResources.colorIndex;
         if (AppResources.colorIndex < 0) {
            AppResources.colorIndex = length - 1;
         }

         key = 14;
      } else if (keys[15]) {
         length = (AppResources.colorSchemes[AppResources.categoryIndex][AppResources.itemIndex]).length;
         AppResources.colorIndex = (AppResources.colorIndex + 1) % length;
         key = 15;
      } else if (keys[12]) {
         length = (AppResources.colorSchemes[AppResources.categoryIndex][AppResources.itemIndex]).length;
         AppResources.colorIndex -= 4;
         if (AppResources.colorIndex < 0) {
            AppResources.colorIndex = length - 1;
         }

         key = 12;
      } else {
         if (!keys[13]) {
            return;
         }

         length = (AppResources.colorSchemes[AppResources.categoryIndex][AppResources.itemIndex]).length;
         AppResources.colorIndex += 4;
         if (AppResources.colorIndex >= length) {
            AppResources.colorIndex = length - 1;
         }

         key = 13;
      }

      keys[key] = false;
   }

   /**
    * In picker modes only the first of keys 12, 13, 16 and 18 is forwarded to the open panel, and
    * its flag is cleared. Key 16 also applies the choice, and key 18 runs the panel's close
    * command. When effects are on, particles advance on every pass whatever the mode, and the
    * reply timeout is checked last.
    */
   public final void handleKeys(boolean[] pressed, boolean[] held, int[] codes) {
      if (this.colorMode) {
         this.moveSelection(pressed);
      } else if (!this.active && !this.pickerMode) {
         super.handleKeys(pressed, held, codes);
      } else {
         if (pressed[12]) {
            if (this.active) {
               backgroundPanel.onKey(12);
            } else {
               this.pickerPanel.onKey(12);
            }

            pressed[12] = false;
         } else if (pressed[13]) {
            if (this.active) {
               backgroundPanel.onKey(13);
            } else {
               this.pickerPanel.onKey(13);
            }

            pressed[13] = false;
         } else if (pressed[16]) {
            if (this.active) {
               backgroundPanel.onKey(16);
               this.selectBackground();
            } else {
               this.pickerPanel.onKey(16);
               this.pickContact();
            }

            pressed[16] = false;
         } else if (pressed[18]) {
            (this.active ? backgroundPanel : this.pickerPanel).commandRight.action.execute();
            pressed[18] = false;
         }
      }

      if (effectsOn) {
         updateSnow();
      }

      this.onKeysHandled();
   }

   public static void drawSnow(Graphics graphics) {
      if (snowflakes != null) {
         for(int index = 0; index < snowflakes.length; ++index) {
            if (snowflakes[index] != null) {
               snowflakes[index].draw(graphics);
            }
         }

      }
   }

   public static void updateSnow() {
      if (snowflakes != null) {
         for(int index = 0; index < snowflakes.length; ++index) {
            if (snowflakes[index] != null) {
               snowflakes[index].update();
            }
         }

      }
   }

   /**
    * Creates the 20 particles once; later calls keep the existing ones. They sit 12 pixels apart,
    * or a twentieth of the width on screens wider than 240, so a 320-pixel screen places them from
    * x 10 to 314 in steps of 16. Reseeding each particle with the time plus index times 5 gives it
    * its own random kind (1 or 2), a third argument from 16 to 25 and a last argument of 0 or 1.
    */
   public static void initSnow() {
      if (snowflakes == null) {
         snowflakes = new SkeletonSprite[20];
         Random random = new Random();
         int spacing = 12;
         if (GameScreen.screenWidth > 240) {
            spacing = GameScreen.screenWidth / 20;
         }

         for(int index = 0; index < 20; ++index) {
            random.setSeed(System.currentTimeMillis() + index * 5);
            int kind = abs(random.nextInt() % 2) + 1;
            snowflakes[index] = new SkeletonSprite(10 + spacing * index, -10, abs(random.nextInt() % 10) + 16, 2, kind, index * 10, abs((random.nextInt() + index * 20) % 2));
         }

      }
   }

   /**
    * Restarts every particle and sets its delayFrames back to its startDelay.
    */
   public static void resetSnow() {
      if (snowflakes != null) {
         for(int index = 0; index < snowflakes.length; ++index) {
            if (snowflakes[index] != null) {
               snowflakes[index].reset();
               snowflakes[index].delayFrames = snowflakes[index].startDelay;
            }
         }

      }
   }

   /**
    * Once replyTimeout reaches zero the error dialog is shown. Its close key stops the waiting,
    * hides the icon and returns to the main screen.
    */
   public final void onKeysHandled() {
      if (this.awaitingReply) {
         if (this.replyTimeout > 0) {
            --this.replyTimeout;
         } else {
            this.showDialog("Mạng có vấn đề, vui lòng thử lại sau", null, null, new MenuItem(AppResources.getCloseLabel(), new Action() {
               public final void execute() {
                  SmsComposeScreen.this.awaitingReply = false;
                  SmsComposeScreen.this.dialogCenterKey = null;
                  IconPanel.showIcon = false;
                  ScreenManager.getInstance().showMainScreen();
               }
            }));
         }
      }
   }

   /**
    * Negates zero and negative values. Callers pass only small remainders, so the result is never
    * negative.
    */
   private static int abs(int value) {
      return value > 0 ? value : -value;
   }

   /**
    * Loads "/category/item.png" and "/category/n.png", for example "/1/3.png" and "/1/n.png". An
    * IOException on the first image skips the second, which then keeps its previous value.
    */
   private static void loadImages(int category, int item) {
      try {
         background = null;
         background = Image.createImage("/" + category + "/" + item + ".png");
         bottomImage = null;
         bottomImage = Image.createImage("/" + category + "/" + "n.png");
         System.out.println("ok " + category);
      } catch (IOException e) {
         e.printStackTrace();
         System.out.println("error load img");
      }

   }

   static {
      // Loads the images for the stored category and item when the class is first used, before any
      // screen exists, and starts settingsCode empty.
      loadImages(AppResources.categoryIndex, AppResources.itemIndex);
      settingsCode = "";
   }
}
