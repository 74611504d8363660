/*
 * Runs one menu-style screen: a vector of Widget items with at most one selected, a soft-key bar
 * at the bottom, and three overlays (a message dialog drawn by IconPanel, a popup list of labelled
 * actions, and a 5x5 icon grid). paint draws the base layers and then whichever overlays are
 * flagged, and handleKeys sends each frame's key state to exactly one handler chosen by the same
 * flags: grid first, then dialog, then popup, then the items. The show methods set these flags and
 * their soft keys, and closePopup and the soft-key actions clear them. Images, screen size, title
 * text and the toast vector are static and shared by every instance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen {

    /**
     * Extra shift added to drawn coordinates; offsetY moves the popup and most soft-key labels,
     * while offsetX is used only by the bottom bar.
     */
    public int offsetX = 0;
    public int offsetY = 0;

    public Vector items = new Vector();
    /**
     * -1 means no item is selected; every lookup through items.elementAt(selectedIndex) is guarded
     * by this check.
     */
    public int selectedIndex = -1;

    /**
     * Screen-wide soft keys; for left and right, the selected widget's own command, when set, is
     * used instead of these.
     */
    public MenuItem leftKey;
    public MenuItem rightKey;
    public MenuItem centerKey;
    public MenuItem dialogCenterKey;

    /**
     * Checked by both paint and handleKeys; showPopupMenu does not set it, and closePopup clears
     * it.
     */
    public boolean popupOpen;
    public int popupWidth;
    public int popupHeight;
    public int popupX;
    public int popupY;
    /**
     * Parallel to popupActions: label i is drawn on row i and runs popupActions[i].
     */
    public String[] labels;
    public Action[] popupActions;
    /**
     * Row of the highlighted popup entry; each row is 20 px high, and handlePopupKeys wraps it
     * within labels.length.
     */
    public int popupSelected;
    /**
     * Keys for the icon grid; gridSelectKey runs on keys 16 or 17 and gridCloseKey on key 18.
     */
    public MenuItem gridSelectKey;
    public MenuItem gridCloseKey;
    public MenuItem popupLeftKey;
    public MenuItem popupRightKey;

    public boolean dialogShown;
    public boolean smileyGridShown;
    public MenuItem dialogLeftKey;
    public MenuItem dialogRightKey;
    public String message = "";
    public boolean active;
    /**
     * Loaded once in the static block below and shared by all screens; either stays null if its
     * load fails.
     */
    public static Image smileyImage;
    public static Image backgroundImage;
    public static int titleX = 0;
    public static int titleY = 2;
    public static int lineHeight = 20;
    // width of one icon in the /smiley.png strip
    public static int cellSize = 20;
    public static int marginY = 20;
    /**
     * Only its size is read here: any entry makes paint draw the title strip on top.
     */
    public static Vector toasts = new Vector();

    /**
     * Bottom bar colours: the fill first, then the three frame lines from inner to outer edge.
     */
    public int[] borderColors = {0xffc672, 0xffd99f, 0xffffa7, 0xffa977};
    /**
     * Y of the grid highlight's first row; paintGridPopup adds gridRow * 24 to it.
     */
    public static int gridTop;
    /**
     * Filled by initScreenSize; showPopupMenu reads screenWidth for right-aligned popups, so that
     * call must come first.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Y of the first popup label, worked out by showPopupMenu.
     */
    public int itemsStartY;
    /**
     * Grid cursor: handleGridKeys keeps gridIndex in 0..24 and, for the moves it makes, equal to
     * gridRow * 5 + gridCol.
     */
    public int gridRow = 0;
    public int gridIndex;
    public int gridCol;
    /**
     * Size of one icon's source region in the strip; icon i starts at x = i * gridCellWidth.
     */
    public int gridCellWidth = 20;
    public int gridCellHeight = 20;
    static {
        // A failed load of either image is caught here and only printed, so painting later depends
        // on both having loaded.
        try {
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/bg.png");
            }
            if (smileyImage == null) {
                smileyImage = Image.createImage("/smiley.png");
            }
        } catch (Exception ex) {
            System.out.println("error load image Smiley");
        }
    }
    public static String titleText = "";

    /**
     * Copies the current size from GameScreen, so it has to run after GameScreen knows its size.
     */
    public static void initScreenSize() {
        screenWidth = GameScreen.screenWidth;
        screenHeight = GameScreen.screenHeight;
    }

    /**
     * Each later call draws over the earlier ones, so the title strip ends up above every overlay.
     */
    public void paint(Graphics g) {
        paintBackground(g);
        paintItems(g);
        paintSoftKeys(g);

        if (dialogShown) {
            IconPanel.paint(g);
        }

        if (popupOpen) {
            paintPopup(g);
        }

        if (smileyGridShown) {
            paintGridPopup(g);
        }
        if (toasts.size() > 0) {
            paintTitle(g);
        }
    }

    /**
     * Fills a 17 px band from y 1, starting at x -1 and 4 px wider than the screen so both edges
     * are covered, then draws titleText over it.
     */
    public static void paintTitle(Graphics g) {
        g.setColor(0xB1F7F7);
        g.fillRect(-1, 1, GameScreen.screenWidth + 4, 17);
        TextUtil.drawText(g, titleText, titleX, titleY, 1);
    }

    public void paintBackground(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        // Anchor 40 is Graphics.RIGHT | BOTTOM, so the image's bottom-right corner sits at the
        // right edge, 20 px above the bottom, just clear of the soft-key bar.
        g.drawImage(backgroundImage, GameScreen.screenWidth, GameScreen.screenHeight - 20, 40);
    }

    /**
     * The selected item's border is drawn before the item, so the item paints over it.
     */
    public final void paintItems(Graphics g) {
        int size = items.size();

        for (int i = 0; i < size; i++) {
            Widget item = (Widget) items.elementAt(i);

            if (i == selectedIndex) {
                item.drawBorder(g);
            }

            item.paint(g);
        }
    }

    public final void paintPopup(Graphics g) {
        g.setColor(0xfdedce);
        g.fillRect(popupX, popupY + offsetY, popupWidth, popupHeight);
        g.setColor(0xffc672);
        g.drawRect(popupX, popupY + offsetY, popupWidth, popupHeight);
        paintPopupItems(g);
    }

    public final void paintPopupItems(Graphics g) {
        // Highlight for the selected row: y = popupY + popupSelected * 20, so with popupY 241, row
        // 2 starts at 281 (plus offsetY and a 2 px inset).
        Theme.fillTwoToneRect(g, popupX + 2, popupY + popupSelected * 20 + offsetY + 2, popupWidth - 5, TextUtil.fontHeight() + 3, Theme.getThemeColor(0), Theme.getThemeColor(1));
        g.setColor(Theme.getThemeColor(2));
        Theme.drawFrame(g, popupX + 1, popupY + 1 + popupSelected * 20 + offsetY, popupWidth - 4, TextUtil.fontHeight() + 4);

        for (int i = 0; i < labels.length; i++) {
            // Labels step down 20 px from itemsStartY, in line with the highlight rows above.
            TextUtil.drawText(g, labels[i], popupX + 5, itemsStartY + i * 20 + offsetY, 0);
        }
    }

    /**
     * Draws a band 18–19 px high along the bottom edge, then three outlines of different sizes
     * over it, each in its own borderColors entry.
     */
    public final void paintBottomBar(Graphics g) {
        g.setColor(borderColors[0]);
        g.fillRect(offsetX, offsetY + GameScreen.screenHeight - 18, GameScreen.screenWidth, 19);
        g.setColor(borderColors[1]);
        g.drawRect(offsetX + 1, offsetY + GameScreen.screenHeight - 17, GameScreen.screenWidth - 2, 17);
        g.setColor(borderColors[2]);
        g.drawRect(offsetX + 2, offsetY + GameScreen.screenHeight - 16, GameScreen.screenWidth - 4, 16);
        g.setColor(borderColors[3]);
        g.drawRect(offsetX, offsetY + GameScreen.screenHeight - 18, GameScreen.screenWidth - 1, 18);
    }

    /**
     * Label source by priority: dialog keys, then popup keys, then for each side the selected
     * widget's command if it has one, else the screen's own key.
     */
    public final void paintSoftKeys(Graphics g) {
        Widget widget = null;
        paintBottomBar(g);

        if (dialogShown) {
            paintDialogKeys(g);
        } else if (popupOpen) {
            paintPopupKeys(g);
        } else {
            if (this.selectedIndex != -1) {
                widget = (Widget) items.elementAt(this.selectedIndex);
            }

            if (widget != null) {
                if (widget.commandRight != null && !popupOpen) {
                    paintItemRightKey(g, widget);
                } else {
                    paintRightKey(g);
                }

                if (widget.commandMenu != null && !popupOpen) {
                    paintItemCenterKey(g, widget);
                } else {
                    paintCenterKey(g);
                }

                if (widget.commandLeft != null && !popupOpen) {
                    paintItemLeftKey(g, widget);
                } else {
                    paintLeftKey(g);
                }
            } else {
                paintRightKey(g);
                paintCenterKey(g);
                paintLeftKey(g);
            }
        }
    }

    public final void paintPopupKeys(Graphics g) {
        if (popupLeftKey != null) {
            TextUtil.drawText(g, popupLeftKey.label, 4, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 0);
        }

        if (popupRightKey != null) {
            TextUtil.drawText(g, popupRightKey.label, GameScreen.screenWidth - 4, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 1);
        }
    }

    public final void paintRightKey(Graphics g) {
        if (rightKey != null) {
            TextUtil.drawText(g, rightKey.label, GameScreen.screenWidth - 4, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 1);
        }
    }

    public final void paintLeftKey(Graphics g) {
        if (leftKey != null) {
            TextUtil.drawText(g, leftKey.label, 4, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 0);
        }
    }

    public final void paintCenterKey(Graphics g) {
        if (centerKey != null) {
            // Centre labels use screenHalfWidth as x; the other soft-key methods use the same y
            // formula.
            TextUtil.drawText(g, centerKey.label, GameScreen.screenHalfWidth, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 2);
        }
    }

    /**
     * No null check: callers only call this after testing widget.commandRight.
     */
    public final void paintItemRightKey(Graphics g, Widget widget) {
        TextUtil.drawText(g, widget.commandRight.label, GameScreen.screenWidth - 4, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 1);
    }

    public final void paintItemLeftKey(Graphics g, Widget widget) {
        TextUtil.drawText(g, widget.commandLeft.label, 4, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 0);
    }

    public final void paintItemCenterKey(Graphics g, Widget widget) {
        if (widget.commandMenu != null) {
            TextUtil.drawText(g, widget.commandMenu.label, GameScreen.screenHalfWidth, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 2);
        }
    }

    /**
     * All three dialog labels are optional; unlike the other two, the centre label is drawn
     * without offsetY.
     */
    public final void paintDialogKeys(Graphics g) {
        if (dialogCenterKey != null) {
            TextUtil.drawText(g, dialogCenterKey.label, GameScreen.screenHalfWidth, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1), 2);
        }

        if (dialogLeftKey != null) {
            TextUtil.drawText(g, dialogLeftKey.label, 4, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 0);
        }

        if (dialogRightKey != null) {
            TextUtil.drawText(g, dialogRightKey.label, GameScreen.screenWidth - 4, GameScreen.screenHeight - 9 - (TextUtil.fontHeight() >> 1) + offsetY, 1);
        }
    }

    public final void paintGridPopup(Graphics g) {
        g.setColor(0xfdedce);
        // Fixed 122 x 120 panel whose top is 138 px above the bottom, clear of the soft-key bar.
        g.fillRect(0, GameScreen.screenHeight - 138, 122, 120);
        g.setColor(0xffc672);
        g.drawRect(0, GameScreen.screenHeight - 138, 122, 120);
        g.setColor(0xcc00);
        // Highlight is a 24 px square; the panel's cells are 24 px apart, wider than a 20 px icon.
        g.drawRect(2 + gridCol * 24, gridTop + gridRow * 24, 24, 24);
        int index = 0;
        int cellY = GameScreen.screenHeight - 114;
        int row = 0;

        // 5x5 grid of icons taken from the sprite strip
        for (; index < 25; ++row) {
            for (int cellX = 0; cellX < 5; ++cellX) {
                // Anchor 36 is Graphics.BOTTOM | LEFT, so each icon's bottom-left corner sits at
                // the given point; icon 7 (row 1, column 2) comes from x 140 in the strip and
                // lands at x 52 with its bottom at screenHeight - 90.
                g.drawRegion(smileyImage, (cellX + index) * gridCellWidth, 0, gridCellWidth, gridCellHeight, 0, 4 + cellX * 24, cellY + row * 24, 36);
            }

            // index is the strip position of the first icon in the next row, so the loop stops
            // after five rows.
            index += 5;
        }
    }

    /**
     * Links the widget back to this screen; it is appended at the end and not selected.
     */
    public final void addItem(Widget widget) {
        widget.parent = this;
        items.addElement(widget);
    }

    /**
     * Compares with equals, and is false whenever nothing is selected.
     */
    public final boolean isSelected(Widget widget) {
        if (selectedIndex != -1) {
            Widget selectedItem = (Widget) items.elementAt(selectedIndex);

            if (selectedItem.equals(widget)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Selects the first entry equal to item, but only if item.active is true; otherwise returns
     * false and leaves the selection as it was. The old selection gets activate() and the new one
     * deactivate(), the same pairing the up/down moves in handleItemKeys use.
     */
    public final boolean selectItem(Widget item) {
        int size = items.size();

        for (int index = 0; index < size; index++) {
            if (item.equals(items.elementAt(index)) && item.active) {
                if (selectedIndex != -1) {
                    ((Widget) items.elementAt(selectedIndex)).activate();
                }

                selectedIndex = index;
                ((Widget) items.elementAt(selectedIndex)).deactivate();
                return true;
            }
        }

        return false;
    }

    /**
     * Soft key that runs the highlighted popup action and then closes the popup.
     */
    public final MenuItem createSelectKey(String title) {
        return new MenuItem(title, new Action() {
            public void execute() {
                MenuScreen.this.runPopupAction();
            }
        });
    }

    /**
     * Soft key that closes the popup without running anything and drops pending key hits.
     */
    public final MenuItem createCloseKey(String title) {
        return new MenuItem(title, new Action() {
            public void execute() {
                closePopup();
                GameScreen.clearKeyHits();
            }
        });
    }

    /**
     * Shows wrapped text, 20 px narrower than the screen, and replaces all three dialog keys, so
     * any null argument hides that key.
     */
    public final void showDialog(String text, MenuItem leftkey, MenuItem rightkey, MenuItem centerkey) {
        this.dialogShown = true;
        // a "message sent" notice uses up one of the stored counts
        if (text.toLowerCase().equals("Tin nhắn đã gửi".toLowerCase()) && GameScreen.storedMode > 0) {
            GameScreen.storedMode--;
            GameScreen.saveMode();
        }
        IconPanel.show(TextUtil.wrapText(text, GameScreen.screenWidth - 20), true);
        this.dialogLeftKey = leftkey;
        this.dialogRightKey = rightkey;
        this.dialogCenterKey = centerkey;
    }

    /**
     * Sets up the layout for a popup anchored just above the soft-key bar. Width is the widest
     * label plus 20: labels 40 and 60 px wide give 80, and alignRight 1 puts popupX at screenWidth
     * - 81. The parameter items hides the items field inside this method.
     */
    public final void showPopupMenu(String[] items, Action[] actions, MenuItem leftkey, MenuItem rightkey, int alignRight) {
        this.labels = items;
        this.popupHeight = items.length * 20;
        int maxWidth = 0;

        for (int index = 0; index < items.length; index++) {
            int itemWidth;
            if ((itemWidth = TextUtil.stringWidth(items[index]) + 20) > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        this.popupWidth = maxWidth;
        this.popupX = alignRight == 1 ? screenWidth - maxWidth - 1 : 0;
        this.popupY = GameScreen.screenHeight - 19 - this.popupHeight;
        // Because popupHeight is always labels × 20, this comes to popupY + 4; with 3 labels on a
        // 320 px screen, popupY is 241 and itemsStartY is 245.
        this.itemsStartY = this.popupY + this.popupHeight / 2 - items.length * 20 / 2 + 4;
        this.popupActions = actions;
        this.popupLeftKey = leftkey;
        this.popupRightKey = rightkey;
    }

    /**
     * Only the vector changes; selectedIndex keeps its number, so it may then refer to another
     * widget or lie past the end.
     */
    public final void removeItem(Widget widget) {
        items.removeElement(widget);
    }

    /**
     * Queues action through ScreenManager.setPending with Theme.closeDelay and shows a message
     * chosen by state; a state matching none of the three Theme results keeps the first message.
     * Only an OK centre key is offered.
     */
    public final void showFolderResult(Action action, int state) {
        ScreenManager.setPending(action, Theme.closeDelay);
        dialogShown = true;
        String message = "Đã xóa";
        if (state == Theme.savedResult) {
            message = "Đã save";
        } else if (state == Theme.emptyResult) {
            message = "Thư mục rỗng";
        } else if (state == Theme.fullResult) {
            message = "Thư mục đã đầy";
        }
        IconPanel.show(TextUtil.wrapText(message, GameScreen.screenWidth - 20), true);
        this.dialogRightKey = null;
        this.dialogLeftKey = null;
        this.dialogCenterKey = new MenuItem(AppResources.getOkLabel(), new Action() {
            // Closing clears the dialog and icon, sets ScreenManager.pendingCount to -1 and also
            // closes any popup.
            public void execute() {
                dialogShown = false;
                IconPanel.showIcon = false;
                dialogCenterKey = null;
                ScreenManager.pendingCount = -1;
                closePopup();
            }
        });
    }

    /**
     * The select key is replaced on each call, but the close key is built once and reused later.
     */
    public final void showSmileyGrid(MenuItem menuitem) {
        this.smileyGridShown = true;
        this.gridSelectKey = menuitem;
        if (this.gridCloseKey == null) {
            this.gridCloseKey = new MenuItem(AppResources.getOkLabel(), new Action() {
                public void execute() {
                    smileyGridShown = false;
                }
            });
        }
    }

    /**
     * Shows text with only an OK key; pressing it also resets SmsParser.bonusGranted and closes
     * any popup.
     */
    public final void showInfoDialog(String text) {
        dialogShown = true;
        IconPanel.show(TextUtil.wrapText(text, GameScreen.screenWidth - 20), true);
        dialogRightKey = null;
        dialogLeftKey = null;
        dialogCenterKey = new MenuItem(AppResources.getOkLabel(), new Action() {
            public void execute() {
                dialogShown = false;
                IconPanel.showIcon = false;
                dialogCenterKey = null;
                SmsParser.bonusGranted = false;
                closePopup();
            }
        });
    }

    /**
     * Handles one key per call, in the order 17 (left), 18 (right), 16 (centre); that key is
     * cleared even when no soft key is assigned, so it does not fire again.
     */
    public final void handleDialogKeys(boolean[] keys) {
        if (keys[17]) {
            if (this.dialogLeftKey != null) {
                this.dialogLeftKey.action.execute();
            }

            keys[17] = false;
        } else if (keys[18]) {
            if (this.dialogRightKey != null) {
                this.dialogRightKey.action.execute();
            }

            keys[18] = false;
        } else if (keys[16]) {
            if (this.dialogCenterKey != null) {
                this.dialogCenterKey.action.execute();
            }

            keys[16] = false;
        }
    }

    /**
     * Does nothing with keys while no item is selected, but widgets are still updated at the end.
     * A pending code in pressed[0] goes straight to the selected widget, clears all key hits and
     * returns before the updates. Otherwise each set key 0–20 is first offered to the selected
     * widget, and only keys it accepts get the screen-level handling below.
     */
    public final void handleItemKeys(boolean[] keys, int[] pressed) {
        if (this.selectedIndex != -1) {
            if (pressed[0] > 0) {
                ((Widget) items.elementAt(selectedIndex)).onKey(pressed[0]);
                pressed[0] = 0;
                GameScreen.clearKeyHits();
                return;

            } else {
                for (int key = 0; key < 21; ++key) {
                    if (keys[key]) {
                        if (((Widget) items.elementAt(this.selectedIndex)).onKey(key)) {
                            // Key 12 moves back to the nearest earlier widget whose onKey(12)
                            // returns true: from index 3, with widget 2 refusing and widget 1
                            // accepting, the selection becomes 1. If none accepts, index falls
                            // back to the current one and the selection stays put.
                            if (key == 12) {
                                int index = this.selectedIndex;

                                do {
                                    if (--index == -1) {
                                        index = this.selectedIndex;
                                        break;
                                    }
                                } while (!((Widget) this.items.elementAt(index)).onKey(key));

                                if (this.selectedIndex != -1) {
                                    ((Widget) this.items.elementAt(this.selectedIndex)).activate();
                                }

                                this.selectedIndex = index;

                                if (this.selectedIndex != -1) {
                                    ((Widget) this.items.elementAt(this.selectedIndex)).deactivate();
                                }
                            } else if (key == 13) {
                                // Key 13 searches forward the same way and stops at the end of the
                                // list without wrapping.
                                int index = this.selectedIndex;

                                do {
                                    if (++index == this.items.size()) {
                                        index = this.selectedIndex;
                                        break;
                                    }
                                } while (!((Widget) this.items.elementAt(index)).onKey(key));

                                if (this.selectedIndex != -1) {
                                    ((Widget) this.items.elementAt(this.selectedIndex)).activate();
                                }

                                this.selectedIndex = index;

                                if (this.selectedIndex != -1) {
                                    ((Widget) this.items.elementAt(this.selectedIndex)).deactivate();
                                }
                            } else {
                                Action action;
                                // The widget's commandLeft, if set, overrides the screen's
                                // leftKey; key 18 below does the same with commandRight and
                                // rightKey.
                                if (key == 17) {
                                    action = null;
                                    if (this.leftKey != null) {
                                        action = this.leftKey.action;
                                    }

                                    if (this.selectedIndex != -1) {
                                        Widget widget = (Widget) this.items.elementAt(this.selectedIndex);
                                        if (widget.commandLeft != null) {
                                            action = ((Widget) this.items.elementAt(this.selectedIndex)).commandLeft.action;
                                        }
                                    }

                                    if (action != null) {
                                        action.execute();
                                    }
                                } else if (key == 18) {
                                    action = null;
                                    if (this.rightKey != null) {
                                        action = this.rightKey.action;
                                    }

                                    if (this.selectedIndex != -1) {
                                        Widget widget = (Widget) this.items.elementAt(this.selectedIndex);
                                        if (widget.commandRight != null) {
                                            action = ((Widget) this.items.elementAt(this.selectedIndex)).commandRight.action;
                                        }
                                    }

                                    if (action != null) {
                                        action.execute();
                                    }
                                } else if (key == 16) {
                                    if (this.centerKey != null && this.centerKey.action != null) {
                                        this.centerKey.action.execute();
                                    }
                                } else {
                                    // other keys handled by the widget stay set
                                    continue;
                                }
                            }
                        }

                        // Clears keys the widget refused as well as the navigation and soft keys
                        // it accepted.
                        keys[key] = false;
                    }
                }

            }
        }

        // Every widget gets update() on each call that reaches here, whether or not it is
        // selected.
        int size = this.items.size();

        for (int i = 0; i < size; i++) {
            ((Widget) this.items.elementAt(i)).update();
        }

    }

    /**
     * Empty hook that runs after popup or item handling, but not in frames spent on the grid or a
     * dialog.
     */
    public void onKeysHandled() {
    }

    /**
     * Resets the selection to row 0 and drops the actions and popup keys; labels and the layout
     * fields stay until the next showPopupMenu.
     */
    public final void closePopup() {
        this.popupOpen = false;
        this.popupSelected = 0;
        this.popupActions = null;
        this.popupRightKey = this.popupLeftKey = null;
    }

    /**
     * Handles one key per call and never clears the key array. Key 15 steps right and wraps into
     * the next row: index 4 (row 0, column 4) becomes 5 (row 1, column 0), and 24 becomes 0 with
     * row 0. Key 14 steps left, moving up a row from column 0 and wrapping from 0 to 24. Keys 12
     * and 13 move one row and stop at the top and bottom edges.
     */
    public final void handleGridKeys(boolean[] keys) {
        if (keys[15]) {
            this.gridIndex = (this.gridIndex + 1) % 25;

            ++this.gridCol;
            if (this.gridIndex % 5 == 0) {
                this.gridRow = (this.gridRow + 1) % 5;
                this.gridCol = 0;
            }
        } else if (keys[14]) {
            if (this.gridIndex % 5 == 0 && this.gridRow > 0) {
                --this.gridRow;
            }

            this.gridCol = this.gridCol > 0 ? this.gridCol - 1 : 4;
            --this.gridIndex;
            if (this.gridIndex < 0) {
                this.gridIndex = 24;
                this.gridRow = 4;
                this.gridCol = 4;
            }
        } else if (keys[12]) {
            if (this.gridRow > 0) {
                --this.gridRow;
                this.gridIndex -= 5;
            }
        } else if (keys[13]) {
            if (this.gridRow < 4) {
                ++this.gridRow;
                this.gridIndex += 5;
            }
        } else if (keys[16] || keys[17]) {
            if (this.gridSelectKey != null && this.gridSelectKey.action != null) {
                this.gridSelectKey.action.execute();
            }
        } else if (keys[18] && this.gridCloseKey != null && this.gridCloseKey.action != null) {
            this.gridCloseKey.action.execute();
        }

    }

    /**
     * Needs popupActions to hold an entry at popupSelected; since closePopup then sets
     * popupActions to null, a second call before the next showPopupMenu has nothing to run.
     */
    public void runPopupAction() {
        this.popupActions[this.popupSelected].execute();
        this.closePopup();
    }

    /**
     * Keys 2 or 12 move up and 8 or 13 move down, both wrapping: with 3 labels, up from row 0 goes
     * to row 2. Keys 17, 5 or 16 run the highlighted action, and 18 runs the popup's right key.
     * Only the first matching group acts, and its keys are cleared.
     */
    public final void handlePopupKeys(boolean[] keys) {
        if (keys[18]) {
            if (this.popupRightKey != null && this.popupRightKey.action != null) {
                this.popupRightKey.action.execute();
            }

            keys[18] = false;
        } else if (!keys[2] && !keys[12]) {
            if (!keys[8] && !keys[13]) {
                if (keys[17] || keys[5] || keys[16]) {
                    this.runPopupAction();
                    keys[17] = false;
                    keys[5] = false;
                    keys[16] = false;
                }
            } else {
                this.popupSelected = (this.popupSelected + 1) % this.labels.length;
                keys[8] = false;
                keys[13] = false;
            }
        } else {
            --this.popupSelected;
            if (this.popupSelected < 0) {
                this.popupSelected = this.labels.length - 1;
            }

            keys[2] = false;
            keys[12] = false;
        }

    }

    /**
     * Shows the wait text with the busy icon and no soft keys, so handleDialogKeys can do nothing;
     * the dialog stays until dialogShown is cleared some other way.
     */
    public final void showBusyDialog() {
        dialogShown = true;
        IconPanel.show(TextUtil.wrapText(AppResources.getWaitLabel(), GameScreen.screenWidth - 20), true);
        IconPanel.showIcon = true;
        dialogCenterKey = dialogRightKey = dialogLeftKey = null;
    }

    /**
     * Only one mode handles keys per call, checked in this order; leaving the dialog mode also
     * hides any IconPanel icon still showing.
     */
    public void handleKeys(boolean[] keys, boolean[] keysHeld, int[] pressed) {
        if (smileyGridShown) {
            handleGridKeys(keys);
        } else if (dialogShown) {
            handleDialogKeys(keys);
        } else {
            if (IconPanel.showIcon) {
                IconPanel.showIcon = false;
            }

            if (popupOpen) {
                handlePopupKeys(keys);
            } else {
                handleItemKeys(keys, pressed);
            }

            onKeysHandled();
        }
    }
}
