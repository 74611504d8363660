/*
 * Main messages screen: a six-entry MessageList menu whose actions open the compose screen, a
 * folder, or the contacts. The constructor loads the shared icons before building the menu. If
 * SmsParser.bonusGranted is set, it clears the flag and shows a dialog with the remaining count.
 * Folder actions pass ScreenManager.showFolder a record-mode list over a GameScreen.contactLists
 * folder, or show Theme.emptyResult when the folder is null or empty. While inFolder is set,
 * handleKeys sends keys to folderList instead of the menu.
 */
package unnamed;

import gui.MainMidlet;
import javax.microedition.lcdui.Graphics;

public final class MessageScreen extends MenuScreen {
    public BuddyList folderList;
    public MessageList messageList;
    public boolean inFolder;

    public MessageScreen() {
        // drawItems indexes the static icons, so they must exist before the menu is painted.
        MessageList.loadIcons();
        buildMenu();
        if (SmsParser.bonusGranted) {
            StringBuffer stringBuffer = new StringBuffer();
            SmsParser.bonusGranted = false;
            showInfoDialog(stringBuffer.append("B\u1ea1n \u0111\u00e3 \u0111\u0103ng k\u00fd th\u00e0nh c\u00f4ng.B\u1ea1n c\u00f2n ").append(GameScreen.storedMode).append(" tin nh\u1eafn \u0111\u1ec3 s\u1eed d\u1ee5ng").toString());
        }
    }

    /**
     * Removes records whose content and name are both empty, stepping i2 back after each removal
     * so the next element is not skipped. It then reports whether any records remain. For example,
     * [blank, A, blank] becomes [A] and the result is false. The folder must be non-null when the
     * loop starts.
     */
    public static boolean isFolderEmpty(int i) {
        for (int i2 = 0; i2 < GameScreen.contactLists[i].size(); i2++) {
            SmsRecord smsRecord = (SmsRecord) GameScreen.contactLists[i].elementAt(i2);
            if (smsRecord.content.equals("") && smsRecord.name.equals("")) {
                GameScreen.contactLists[i].removeElementAt(i2);
                i2--;
            }
        }
        return GameScreen.contactLists[i] == null || GameScreen.contactLists[i].size() <= 0;
    }

    private static MessageList createList(int folder, int iconType) {
        // Detailed list below the title bar, starting at 3 + fieldHeight, with a height of
        // screenHeight - 39 and 40-pixel row spans.
        return new MessageList(folder, 0, 3 + Theme.fieldHeight, GameScreen.screenWidth, GameScreen.screenHeight - 39, true, 40, iconType);
    }

    private void buildMenu() {
        Action[] actionArr = new Action[6];
        actionArr[0] = new Action() {
            @Override
            public final void execute() {
                ScreenManager.getInstance().showCompose("", "");
            }
        };
        actionArr[1] = new Action() {
            @Override
            public final void execute() {
                if (GameScreen.contactLists[Theme.inboxBox] != null && GameScreen.contactLists[Theme.inboxBox].size() > 0) {
                    // The inbox is purged of blank records before it opens, and it counts as empty
                    // if nothing remains.
                    if (MessageScreen.isFolderEmpty(Theme.inboxBox)) {
                        showFolderResult(ScreenManager.createClearAction(), Theme.emptyResult);
                        return;
                    } else {
                        ScreenManager.getInstance().showFolder(1, createListFor(MessageScreen.this, Theme.inboxBox, 1));
                        return;
                    }
                }
                showFolderResult(ScreenManager.createClearAction(), Theme.emptyResult);
            }
        };
        actionArr[2] = new Action() {
            @Override
            public final void execute() {
                if (GameScreen.contactLists[Theme.draftBox] != null && GameScreen.contactLists[Theme.draftBox].size() > 0) {
                    ScreenManager.getInstance().showFolder(2, createListFor(MessageScreen.this, Theme.draftBox, 1));
                    return;
                }
                showFolderResult(ScreenManager.createClearAction(), Theme.emptyResult);
            }
        };
        actionArr[3] = new Action() {
            @Override
            public final void execute() {
                if (GameScreen.contactLists[Theme.archiveBox] != null && GameScreen.contactLists[Theme.archiveBox].size() > 0) {
                    ScreenManager.getInstance().showFolder(3, createListFor(MessageScreen.this, Theme.archiveBox, 1));
                    return;
                }
                showFolderResult(ScreenManager.createClearAction(), Theme.emptyResult);
            }
        };
        actionArr[4] = new Action() {
            @Override
            public final void execute() {
                if (GameScreen.contactLists[Theme.sentBox] != null && GameScreen.contactLists[Theme.sentBox].size() > 0) {
                    ScreenManager.getInstance().showFolder(4, createListFor(MessageScreen.this, Theme.sentBox, 1));
                    return;
                }
                showFolderResult(ScreenManager.createClearAction(), Theme.emptyResult);
            }
        };
        actionArr[5] = new Action() {
            @Override
            public final void execute() {
                // Contacts open even when empty, using icon pair 5.
                ScreenManager.getInstance().showFolder(5, createListFor(MessageScreen.this, Theme.contactsBox, 5));
            }
        };
        // Menu list with six entries, icons shown and 30-pixel row spans.
        this.messageList = new MessageList(0, 3 + Theme.fieldHeight, GameScreen.screenWidth, GameScreen.screenHeight - 40, 6, actionArr, true, 30);
        addItem(this.messageList);
        this.leftKey = new MenuItem(AppResources.getSelectLabel(), new Action() {
            @Override
            public final void execute() {
                // The left key runs the same command as the select key.
                messageList.commands[messageList.selectedIndex].execute();
            }
        });
        this.rightKey = new MenuItem("Tho\u00e1t", new Action() {
            @Override
            public final void execute() {
                showDialog("B\u1ea1n mu\u1ed1n tho\u00e1t ch\u01b0\u01a1ng tr\u00ecnh ColorSMS ???", new MenuItem(AppResources.getOkLabel(), new Action() {
                    @Override
                    public final void execute() {
                        MainMidlet.getInstance().exit();
                    }
                }), new MenuItem(AppResources.getCancelLabel(), new Action() {
                    @Override
                    public final void execute() {
                        // Cancel only clears dialogShown, leaving the menu as it was.
                        dialogShown = false;
                    }
                }), null);
            }
        });
        selectItem(this.messageList);
    }

    @Override
    public final void handleKeys(boolean[] keys, boolean[] held, int[] pressed) {
        // While a folder is open, keys 12, 13 and 16 go to folderList and key 18 runs its right
        // command. Each handled flag is cleared so the key is not processed again, and the
        // superclass never sees these keys.
        if (this.inFolder) {
            if (GameScreen.keyHit[12]) {
                this.folderList.onKey(12);
                GameScreen.keyHit[12] = false;
                return;
            }
            if (GameScreen.keyHit[13]) {
                this.folderList.onKey(13);
                GameScreen.keyHit[13] = false;
                return;
            } else if (GameScreen.keyHit[16]) {
                this.folderList.onKey(16);
                GameScreen.keyHit[16] = false;
                return;
            } else if (GameScreen.keyHit[18]) {
                this.folderList.commandRight.action.execute();
                GameScreen.keyHit[18] = false;
                return;
            } else {
                return;
            }
        }
        // The select key runs the highlighted menu command directly, except while a dialog is
        // shown.
        if (GameScreen.keyHit[16] && !this.dialogShown) {
            this.messageList.commands[this.messageList.selectedIndex].execute();
            GameScreen.keyHit[16] = false;
            return;
        }
        super.handleKeys(keys, held, pressed);
    }

    @Override
    public final void paint(Graphics graphics) {
        super.paint(graphics);
        drawTitle(graphics);
    }

    private static void drawTitle(Graphics graphics) {
        // Title bar from y = 1 with height 2 + fieldHeight, filled in two palette colours, with
        // the title centred at half the width.
        Theme.fillTwoToneRect(graphics, 0, 1, GameScreen.screenWidth, 2 + Theme.fieldHeight, Theme.getPaletteColor(0), Theme.getPaletteColor(1));
        TextUtil.drawText(graphics, "Tin Nh\u1eafn", GameScreen.screenHalfWidth, 3, 2);
    }

    public static MessageList createListFor(MessageScreen messageScreen, int folder, int iconType) {
        return createList(folder, iconType);
    }
}
