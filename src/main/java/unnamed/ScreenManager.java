/*
 * Holds the screen stack and current screen in static fields, and routes painting and key input to
 * the current screen. initialize sets font metrics and the key layout mode, then shows the main
 * screen. Each show and restore method empties the stack and installs one screen as current.
 * showMessageView and showContactForm first save the current screen, so restoreList and
 * restoreMessage can return to it. handleCallback also runs a delayed Action after a countdown of
 * calls.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScreenManager {
    public static int fontHeight;
    public static int visibleItems;
    public static ScreenManager instance;
    public static Vector screens;
    public static MenuScreen current;
    public static int focusIndex;
    public static MenuScreen listReturnScreen;
    public static MenuScreen messageReturnScreen;
    public int width;
    public int height;
    /**
     * Number of screens shown, capped by visibleItems in the compact layout.
     */
    public int stackSize;
    public static Image background;
    public static boolean compactLayout;
    public static SmsComposeScreen composeScreen;
    public static MessageScreen mainScreen;
    /**
     * -1 means nothing is pending; handleCallback counts it down.
     */
    public static int pendingCount;
    public static Action pendingAction;

    static {
        screens = new Vector();
        compactLayout = false;
        try {
            if (background == null) {
                background = Image.createImage("/bkg.png");
            }
        }
        catch (Exception e2) {
        }
        pendingCount = -1;
    }

    public final void initialize(int nWidth, int nHeight) {
        this.width = nWidth;
        this.height = nHeight;
        fontHeight = TextUtil.fontHeight();
        Theme.fieldHeight = fontHeight + 3;
        focusIndex = 0;
        String platformName = System.getProperty("microedition.platform");
        // Key mode is 1 when soft keys are already mapped, 0 when the platform property contains
        // the vendor substring checked here, and 2 otherwise; both key classes get the same mode.
        if (GameScreen.softKeysMapped) {
            KeyLayout.setMode(1);
            PlatformKeys.setMode(1);
        } else if (platformName != null && platformName.toLowerCase().indexOf("nokia") != -1) {
            KeyLayout.setMode(0);
            PlatformKeys.setMode(0);
        } else {
            PlatformKeys.setMode(2);
            KeyLayout.setMode(2);
        }
        mainScreen = new MessageScreen();
        this.addScreen(mainScreen);
        current = mainScreen;
        MenuScreen.gridTop = GameScreen.screenHeight - 137;
    }

    /**
     * A screen whose message equals one already in the stack is not added again. In the compact
     * layout, items are 40 pixels wide below a screen width of 176 and 60 otherwise, after a
     * 40-pixel margin: width 176 gives 136 / 60 = 2 visible items.
     */
    private void addScreen(MenuScreen screen) {
        if (screens == null) {
            screens = new Vector();
        }
        for (int i = 0; i < screens.size(); ++i) {
            if (!((MenuScreen)screens.elementAt(i)).message.equals(screen.message)) continue;
            return;
        }
        screens.addElement(screen);
        this.stackSize = screens.size();
        if (compactLayout) {
            int itemWidth = this.width < 176 ? 40 : 60;
            visibleItems = (this.width - 40) / itemWidth;
            if (visibleItems > screens.size()) {
                visibleItems = screens.size();
            }
            if (this.stackSize > visibleItems) {
                this.stackSize = visibleItems;
            }
        }
    }

    private void clearScreens() {
        screens.removeAllElements();
        focusIndex = 0;
        this.stackSize = 0;
        compactLayout = false;
    }

    public final void paint(Graphics g) {
        this.paintBackground(g);
        current.paint(g);
    }

    private void paintBackground(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, this.width, this.height);
        // Anchor 3 combines horizontal and vertical centre, so the background image is centred on
        // the screen.
        g.drawImage(background, this.width >> 1, this.height >> 1, 3);
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    /**
     * A pending action runs once, on the call after its count reaches 0: setPending(a, 2) makes
     * calls one and two count down, and call three runs a. Keys go to the current screen before
     * GameScreen's key hits are cleared.
     */
    public static void handleCallback(boolean[] keys, boolean[] held, int[] pressed) {
        if (pendingCount > 0) {
            --pendingCount;
        } else if (pendingCount == 0) {
            if (pendingAction != null) {
                pendingAction.execute();
            }
            pendingCount = -1;
        }
        current.handleKeys(keys, held, pressed);
        GameScreen.clearKeyHits();
    }

    public final void showMainScreen() {
        this.clearScreens();
        if (mainScreen == null) {
            mainScreen = new MessageScreen();
        }
        this.addScreen(mainScreen);
        current = mainScreen;
    }

    public final void showCompose(String presetNumber, String presetBody) {
        this.clearScreens();
        composeScreen = null;
        composeScreen = new SmsComposeScreen(presetNumber, presetBody);
        this.addScreen(composeScreen);
        current = composeScreen;
    }

    public final void showFolder(int kind, MessageList messageList) {
        this.clearScreens();
        ItemMenuScreen folder = new ItemMenuScreen(kind, messageList);
        this.addScreen(folder);
        current = folder;
    }

    /**
     * Saves the current screen before the stack is emptied, so restoreList can put it back.
     */
    public final void showMessageView(int kind, MessageList messageList, String[] row) {
        listReturnScreen = current;
        this.clearScreens();
        MessageViewScreen messageView = new MessageViewScreen(kind, messageList, row);
        this.addScreen(messageView);
        current = messageView;
    }

    public final void restoreList() {
        this.clearScreens();
        this.addScreen(listReturnScreen);
        current = listReturnScreen;
    }

    public final void showContactForm(String number, int index) {
        messageReturnScreen = current;
        this.clearScreens();
        ContactForm contactForm = new ContactForm(number, index);
        this.addScreen(contactForm);
        current = contactForm;
    }

    public final void restoreMessage() {
        this.clearScreens();
        this.addScreen(messageReturnScreen);
        current = messageReturnScreen;
    }

    public final void selectScreen(MenuScreen target) {
        int screenSize = screens.size();
        for (int i = 0; i < screenSize; ++i) {
            MenuScreen screen = (MenuScreen)screens.elementAt(i);
            // The loop does not stop at a match, so when more than one screen is equal to target,
            // the last one wins.
            if (!screen.equals(target)) continue;
            focusIndex = i;
            current = screen;
        }
    }

    public static void setPending(Action action, int countdown) {
        pendingCount = countdown;
        pendingAction = action;
    }

    /**
     * Closes the dialog, hides the icon and cancels any countdown before navigating. The two
     * restore actions below do the same, while the clear action only closes the dialog and hides
     * the icon.
     */
    public static Action createShowMainAction() {
        return new Action(){

            public final void execute() {
                ScreenManager.current.dialogShown = false;
                IconPanel.showIcon = false;
                ScreenManager.pendingCount = -1;
                ScreenManager.getInstance().showMainScreen();
            }
        };
    }

    public static Action createRestoreMessageAction() {
        return new Action(){

            public final void execute() {
                ScreenManager.current.dialogShown = false;
                IconPanel.showIcon = false;
                ScreenManager.pendingCount = -1;
                ScreenManager.getInstance().restoreMessage();
            }
        };
    }

    public static Action createRestoreListAction() {
        return new Action(){

            public final void execute() {
                ScreenManager.current.dialogShown = false;
                IconPanel.showIcon = false;
                ScreenManager.pendingCount = -1;
                ScreenManager.getInstance().restoreList();
            }
        };
    }

    public static Action createClearAction() {
        return new Action(){

            public final void execute() {
                ScreenManager.current.dialogShown = false;
                IconPanel.showIcon = false;
            }
        };
    }

    /**
     * Splits on every occurrence of delimiter and keeps empty tokens: "a,,b" gives "a", "" and
     * "b". A trailing delimiter adds an empty last token, and input without the delimiter comes
     * back as one token.
     */
    public static String[] split(String input, String delimiter) {
        Vector tokens = new Vector();
        int index;
        String remaining = input;
        while ((index = remaining.indexOf(delimiter)) >= 0) {
            tokens.addElement(remaining.substring(0, index));
            remaining = remaining.substring(index + delimiter.length());
        }
        tokens.addElement(remaining);
        String[] result = new String[tokens.size()];
        if (tokens.size() > 0) {
            for (int i = 0; i < tokens.size(); ++i) {
                result[i] = (String)tokens.elementAt(i);
            }
            return result;
        }
        return result;
    }

}
