/*
 * Displays one message row. The first five characters of the content are parsed as a style header,
 * which sets static state in AppResources, SkeletonSprite and SmsComposeScreen and picks the
 * background and avatar images. The rest of the content goes into a MessageView below a name line
 * and an optional date line. Up and down keys scroll the text unless the popup is open. The Menu
 * key opens the MessageMenuAction popup. Snow effects are updated and drawn each frame when they
 * are enabled.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageViewScreen extends MenuScreen {
    public static Image background;
    public static Image avatar;
    /**
     * The row from MessageList.getRow: name, phone, content, date, status.
     */
    public String[] headerFields;
    public MessageView textView;

    public MessageViewScreen(int kind, MessageList messageList, String[] row) {
        this.headerFields = row;
        // The content must be at least five characters long, or substring throws before any layout
        // happens.
        parseHeader(row[2].substring(0, 5));
        // The text area starts below the background image and stops 20 pixels above the bottom of
        // the screen.
        int top = background == null ? 0 : background.getHeight();
        this.textView = new MessageView(2, top, GameScreen.screenHeight - top - 20);
        this.textView.setText(new StringBuffer("\u0110\u1ebfn/\u0110i: ").append(row[0]).toString());
        // The date line is added only when the date is non-empty.
        if (!row[3].equals("")) {
            this.textView.setText(row[3]);
        }
        this.textView.setText(row[2].substring(5));
        addItem(this.textView);
        selectItem(this.textView);
        buildCommands();
    }

    // Five digits: category, item, colour, animation and effect flag.
    private static void parseHeader(String str) {
        try {
            // Each character is parsed on its own. A non-digit throws, leaving the fields already
            // set and any older values for the rest. For example, "21301" gives 2, 1, 3 and 0 with
            // effects on.
            AppResources.categoryIndex = Integer.parseInt(new StringBuffer().append(str.charAt(0)).toString());
            AppResources.itemIndex = Integer.parseInt(new StringBuffer().append(str.charAt(1)).toString());
            AppResources.colorIndex = Integer.parseInt(new StringBuffer().append(str.charAt(2)).toString());
            SkeletonSprite.animation = Integer.parseInt(new StringBuffer().append(str.charAt(3)).toString());
            SmsComposeScreen.effectsOn = Integer.parseInt(new StringBuffer().append(str.charAt(4)).toString()) == 1;
            SmsComposeScreen.initSnow();
        } catch (Exception unused) {
            System.out.println("Error parse data");
        }
        // a code naming a style this phone lacks shows in the first one
        if (AppResources.categoryIndex >= AppResources.categoryItems.length || AppResources.itemIndex >= AppResources.categoryItems[AppResources.categoryIndex].length
                || AppResources.colorIndex >= AppResources.getCurrentColorCount() || SkeletonSprite.animation >= 5) {
            AppResources.categoryIndex = AppResources.itemIndex = AppResources.colorIndex = SkeletonSprite.animation = 0;
        }
        try {
            // Each image is cleared before loading, so a failure leaves null rather than an older
            // image. If the background fails, the avatar is not tried because both loads share one
            // try block.
            background = null;
            background = Image.createImage(new StringBuffer("/").append(AppResources.categoryIndex).append("/").append(AppResources.itemIndex).append(".png").toString());
            avatar = null;
            avatar = Image.createImage(new StringBuffer("/").append(AppResources.categoryIndex).append("/").append("n.png").toString());
        } catch (IOException unused2) {
            System.out.println("error load image");
        }
    }

    @Override
    public final void paintBackground(Graphics graphics) {
        graphics.setColor(AppResources.getCurrentItemColor());
        graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        if (background != null) {
            // Anchors use MIDP Graphics constants: 20 is TOP|LEFT and 40 is BOTTOM|RIGHT.
            graphics.drawImage(background, 0, 0, 20);
            // On screens wider than 240 the image is repeated: a copy at twice its width and a
            // mirrored copy (transform 2) placed directly after the original.
            if (GameScreen.screenWidth > 240) {
                graphics.drawImage(background, background.getWidth() * 2, 0, 20);
                graphics.drawRegion(background, 0, 0, background.getWidth(), background.getHeight(), 2, background.getWidth(), 0, 20);
            }
        }
        if (avatar != null) {
            graphics.drawImage(avatar, GameScreen.screenWidth - 2, GameScreen.screenHeight - 20, 40);
        }
    }

    private void buildCommands() {
        this.leftKey = new MenuItem("Menu", new MessageMenuAction(this));
        this.rightKey = new MenuItem(AppResources.getCloseLabel(), new Action() {
            @Override
            public final void execute() {
                ScreenManager.getInstance().restoreList();
            }
        });
    }

    @Override
    public final void handleKeys(boolean[] keys, boolean[] held, int[] pressed) {
        // Up uses the one-shot keyHit while down uses keyHeld, so only downward scrolling repeats
        // while the key is held. The superclass always runs afterwards for the soft keys.
        if (!this.popupOpen) {
            if (GameScreen.keyHit[12]) {
                this.textView.scroll(12);
            } else if (GameScreen.keyHeld[13]) {
                this.textView.scroll(13);
            }
        }
        super.handleKeys(keys, held, pressed);
    }

    @Override
    public final void onKeysHandled() {
        if (SmsComposeScreen.effectsOn) {
            SmsComposeScreen.updateSnow();
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        super.paint(graphics);
        if (SmsComposeScreen.effectsOn) {
            SmsComposeScreen.drawSnow(graphics);
        }
    }
}
