/*
 * Scrollable list widget with two modes. In the menu mode it shows the first entries of tabLabels,
 * each bound by position to an Action. In the record mode it shows SmsRecord rows from one
 * GameScreen.contactLists folder, and it holds that same Vector, so deletions and check marks made
 * here change the folder itself. onKey moves selectedIndex together with cursorRow (the
 * highlighted screen row) and scrollTop (the first item drawn). drawItems paints a highlight bar
 * at cursorRow and then visibleRows rows starting at scrollTop. The static icons, showIcons and
 * rowHeight are shared by every instance and are overwritten by the constructors.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageList extends Widget {
    /**
     * Moves by itemHeight on each one-row scroll and is reset to 0 whenever the list shrinks.
     */
    private int scrollOffset;
    public Vector items;
    public boolean multiSelect;
    /**
     * Set in update(): the full height when every item fits, otherwise the height divided by the
     * number of hidden items plus one.
     */
    private int itemHeight;
    /**
     * Number of rows drawn: height / rowSpan, lowered to the item count when there are fewer
     * items.
     */
    private int visibleRows;
    public int selectedIndex;
    /**
     * Index of the first drawn item. onKey keeps selectedIndex equal to scrollTop + cursorRow.
     */
    private int scrollTop = 0;
    private int cursorRow = 0;
    private int rowOffset = 10;
    private int rowStep = 0;
    public boolean showDetails;
    /**
     * Upward pixel shift applied to every drawn row once the highlight would pass the bottom edge.
     */
    private int scrollPixels = 0;
    /**
     * Also serves as the height of the highlight bar, which is 4 pixels taller on the first row.
     */
    public int textOffset = 20;
    /**
     * Half of the pixels left over by height / rowSpan, which centres the rows vertically. A
     * height of 250 and rowSpan 40 leave 10, so the offset is 5.
     */
    public int topOffset = 0;
    public int rowSpan;
    public int iconType = 0;
    /**
     * Six image pairs. Menu rows use icons[row][1] when selected and [0] otherwise. Record rows
     * use icons[iconType][1] when the status is "1".
     */
    public static Image[][] icons;
    public static int iconWidth = 28;
    public Action[] commands;
    public static boolean showIcons = false;
    /**
     * Pixel step between drawn rows. It is static, so a constructor that sets 38 changes it for
     * every list.
     */
    public static int rowHeight = 20;
    /**
     * Six labels, matching the six icon pairs; the menu constructor copies the first count of
     * them.
     */
    public static final String[] tabLabels = {"So\u1ea1n tin m\u1edbi", "H\u1ed9p th\u01b0", "Th\u01b0 nh\u00e1p", "L\u01b0u tr\u1eef", "Th\u01b0 \u0111\u00e3 g\u1eedi", "Li\u00ean l\u1ea1c"};

    /**
     * Loads the icons once. Pair k comes from /i(2k).png and /i(2k+1).png, so icons[3] uses i6 and
     * i7. On an error a message is printed and icons stays non-null, so later calls do not load
     * again.
     */
    public static void loadIcons() {
        if (icons == null) {
            try {
                icons = new Image[6][];
                for (int i = 0; i < 6; i++) {
                    icons[i] = new Image[2];
                }
                for (int i2 = 0; i2 < 2; i2++) {
                    icons[0][i2] = Image.createImage("/i" + i2 + ".png");
                    icons[1][i2] = Image.createImage("/i" + (i2 + 2) + ".png");
                    icons[2][i2] = Image.createImage("/i" + (i2 + 4) + ".png");
                    icons[3][i2] = Image.createImage("/i" + (i2 + 6) + ".png");
                    icons[4][i2] = Image.createImage("/i" + (i2 + 8) + ".png");
                    icons[5][i2] = Image.createImage("/i" + (i2 + 10) + ".png");
                }
            } catch (Exception e) {
                System.out.println("error load imgIcon");
            }
        }
    }

    /**
     * Record-mode constructor. If the folder is null, items stays an empty Vector. For example,
     * height 281 and rowSpan 40 give 7 visible rows, lowered to the item count when the folder
     * holds fewer.
     */
    public MessageList(int listIndex, int x, int y, int width, int height, boolean showDetails, int rowSpan, int iconType) {
        this.selectedIndex = 0;
        this.x = x;
        this.y = y;
        this.scrollTop = 0;
        this.cursorRow = 0;
        this.width = width;
        this.height = height;
        this.scrollOffset = 0;
        this.items = new Vector();
        this.rowSpan = rowSpan;
        this.visibleRows = this.height / this.rowSpan;
        this.iconType = iconType;
        this.rowSpan = rowSpan;
        if (GameScreen.contactLists[listIndex] != null) {
            this.items = GameScreen.contactLists[listIndex];
        }
        this.topOffset = (this.height % rowSpan) >> 1;
        rowHeight = 38;
        this.textOffset = 30;
        this.showDetails = showDetails;
        if (this.items != null && this.items.size() > 0 && this.visibleRows > this.items.size()) {
            this.visibleRows = this.items.size();
        }
    }

    /**
     * Menu-mode constructor. count must not exceed the six tabLabels, or the copy loop throws.
     */
    public MessageList(int x, int y, int width, int height, int count, Action[] commands, boolean showIcons, int rowSpan) {
        this.selectedIndex = 0;
        this.x = x;
        this.y = y;
        this.scrollTop = 0;
        this.cursorRow = 0;
        this.width = width;
        this.height = height;
        this.scrollOffset = 0;
        this.items = new Vector();
        this.rowSpan = rowSpan;
        this.visibleRows = this.height / this.rowSpan;
        for (int i = 0; i < count; i++) {
            this.items.addElement(tabLabels[i]);
        }
        MessageList.showIcons = showIcons;
        if (showIcons) {
            rowHeight = 38;
            this.textOffset = 25;
        }
        this.commands = commands;
        if (this.visibleRows > this.items.size()) {
            this.visibleRows = this.items.size();
        }
    }

    @Override
    public final boolean onKey(int i) {
        if (!this.active && this.items != null) {
            if (i == 13) {
                this.selectedIndex++;
                if (this.selectedIndex >= this.items.size()) {
                    this.selectedIndex = this.items.size() - 1;
                    return true;
                }
                // While the highlight can move down within the visible rows, only the cursor
                // moves. Past that, the window scrolls by one item.
                if (this.cursorRow < this.visibleRows - 1) {
                    this.cursorRow++;
                    // The highlight's lower edge is estimated as 20 + rowHeight × cursorRow. With
                    // rowHeight 38, height 200 and cursorRow 5, this gives 210, so scrollPixels
                    // becomes 13.
                    int i2 = 20 + (rowHeight * this.cursorRow);
                    if (i2 > this.height) {
                        this.scrollPixels = (i2 - this.height) + 3;
                    }
                    return false;
                } else if (this.scrollTop >= this.items.size() - this.visibleRows) {
                    return false;
                } else {
                    this.scrollTop++;
                    this.rowOffset -= this.rowStep;
                    this.scrollOffset += this.itemHeight;
                    return false;
                }
            } else if (i == 12) {
                this.selectedIndex--;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                    return true;
                } else if (this.cursorRow != 0) {
                    this.cursorRow--;
                    if (this.cursorRow == 0) {
                        // The pixel shift is cleared only when the cursor is back on the top row.
                        this.scrollPixels = 0;
                        return false;
                    }
                    return false;
                } else if (this.scrollTop == 0) {
                    return false;
                } else {
                    this.scrollTop--;
                    this.rowOffset += this.rowStep;
                    this.scrollOffset -= this.itemHeight;
                    return false;
                }
            } else if (i == 16) {
                try {
                    if (this.items.size() > 0 && this.selectedIndex >= 0) {
                        // With commands, the command at selectedIndex runs. Without commands, the
                        // item is opened as a MenuScreen, or, in multi-select mode, its check mark
                        // is toggled. Any exception is swallowed and the key still counts as used.
                        if (this.commands != null) {
                            this.commands[this.selectedIndex].execute();
                        } else if (!this.multiSelect) {
                            ScreenManager.getInstance().selectScreen((MenuScreen) this.items.elementAt(this.selectedIndex));
                        } else {
                            SmsRecord smsRecord = (SmsRecord) this.items.elementAt(this.selectedIndex);
                            smsRecord.checked = !smsRecord.checked;
                        }
                        return false;
                    }
                    return false;
                } catch (Exception unused) {
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    private void drawItems(Graphics graphics) {
        if (this.items == null || this.items.isEmpty()) {
            return;
        }
        int i2 = 0;
        if (this.cursorRow == 0) {
            i2 = 4;
        }
        // Highlight bar at y + topOffset + rowHeight × cursorRow + 3, shifted up by scrollPixels.
        Theme.fillTwoToneRect(graphics, this.x, (this.topOffset + this.y + (rowHeight * this.cursorRow) + 3) - this.scrollPixels, this.width - 2, this.textOffset + i2, Theme.getThemeColor(0), Theme.getThemeColor(1));
        graphics.setColor(Theme.getThemeColor(2));
        Theme.drawFrame(graphics, this.x, (this.topOffset + this.y + (rowHeight * this.cursorRow) + 3) - this.scrollPixels, this.width - 2, this.textOffset + i2);
        for (int i3 = 0; i3 < this.visibleRows; i3++) {
            String[] row = getRow(i3 + this.scrollTop);
            TextUtil.drawText(graphics, row[0], this.x + 8 + iconWidth, (this.topOffset + this.y + (rowHeight * i3) + 5) - this.scrollPixels, 0);
            if (showIcons && !this.showDetails) {
                int i = 0;
                if (i3 + this.scrollTop == this.selectedIndex) {
                    i = 1;
                }
                // Menu icons are indexed by item position, so this relies on there being at most
                // six items.
                graphics.drawImage(icons[i3 + this.scrollTop][i], this.x, ((this.y + (rowHeight * i3)) - this.scrollPixels) + 25, 36);
            }
            if (this.showDetails) {
                int i4 = 5;
                int i5 = 2;
                int i6 = 0;
                // In the contacts folder the second line shows the whole phone number and the icon
                // sits 5 pixels lower. In other folders it shows the content without its first
                // five characters, the header that MessageViewScreen parses. Only the first
                // wrapped line is drawn.
                if (this.items.equals(GameScreen.contactLists[Theme.contactsBox])) {
                    i4 = 0;
                    i5 = 1;
                    i6 = 5;
                }
                TextUtil.drawText(graphics, TextUtil.wrapText(row[i5], GameScreen.screenWidth - 20)[0].substring(i4), this.x + 8 + iconWidth, (this.topOffset + this.y + (rowHeight * i3) + 20) - this.scrollPixels, 0);
                graphics.drawImage(icons[this.iconType][row[4].equals("1") ? 1 : 0], this.x, ((this.topOffset + this.y + (rowHeight * i3) + 25) - this.scrollPixels) + i6, 36);
                if (this.multiSelect) {
                    graphics.drawImage(CheckBox.checkImages[((SmsRecord) this.items.elementAt(i3 + this.scrollTop)).checked ? 1 : 0], GameScreen.screenWidth - 2, (this.topOffset + this.y + (rowHeight * i3) + 25) - this.scrollPixels, 10);
                }
            } else {
                // Menu counters: entry 1 shows unread/total for contactLists[0], and entries above
                // 1 show the size of contactLists[entry - 1]. For example, entry 3 shows the size
                // of contactLists[2].
                int i7 = i3 + this.scrollTop;
                String str = "";
                if (i7 > 1) {
                    str = new StringBuffer("(").append(GameScreen.contactLists[i7 - 1].size()).append(")").toString();
                } else if (i7 == 1) {
                    str = new StringBuffer("(").append(countUnread(i7 - 1)).append("/").append(GameScreen.contactLists[i7 - 1].size()).append(")").toString();
                }
                TextUtil.drawText(graphics, str, this.x + 8 + iconWidth + TextUtil.textWidth(row[0]) + 2, (this.topOffset + this.y + (rowHeight * i3) + 5) - this.scrollPixels, 0);
                // Entry 0 gets a second line showing GameScreen.storedMode.
                if (i7 == 0) {
                    TextUtil.drawText(graphics, new StringBuffer("B\u1ea1n c\u00f2n ").append(GameScreen.storedMode).append(" tin").toString(), this.x + 8 + iconWidth, ((this.topOffset + this.y + (rowHeight * i3) + 5) - this.scrollPixels) + 13, 0);
                }
            }
        }
    }

    /**
     * Counts the records whose status is "0" in contactLists[i]; the folder itself must not be
     * null.
     */
    private int countUnread(int i) {
        int i2 = 0;
        if (this.items != null) {
            for (int i3 = 0; i3 < GameScreen.contactLists[i].size(); i3++) {
                if (((SmsRecord) GameScreen.contactLists[i].elementAt(i3)).status.equals("0")) {
                    i2++;
                }
            }
        }
        return i2;
    }

    @Override
    public final void paint(Graphics graphics) {
        // Clips drawing to the widget, then restores a clip covering the parent's screen area, 4
        // pixels taller than the screen.
        graphics.setClip(this.x, this.y, this.width, this.height);
        graphics.setColor(10398710);
        graphics.drawRect(this.x, this.y, this.width - 1, this.height - 1);
        drawItems(graphics);
        graphics.setClip(this.parent.offsetX, this.parent.offsetY, GameScreen.screenWidth, GameScreen.screenHeight + 4);
    }

    /**
     * Returns five strings: name, phone, content, date and status. In menu mode only [0] is
     * filled, from toString. If the list is empty all five are empty.
     */
    public final String[] getRow(int i) {
        String[] strArr = {"", "", "", "", ""};
        if (this.items != null && this.items.size() > 0) {
            if (!this.showDetails) {
                strArr[0] = this.items.elementAt(i).toString();
            } else {
                SmsRecord smsRecord = (SmsRecord) this.items.elementAt(i);
                strArr[0] = smsRecord.name;
                strArr[1] = smsRecord.phone;
                strArr[2] = smsRecord.content;
                strArr[3] = smsRecord.date;
                strArr[4] = smsRecord.status;
            }
        }
        return strArr;
    }

    /**
     * Removes item i, recomputes visibleRows and jumps back to the top. Returns i, or -1 when the
     * list is empty.
     */
    public final int removeItem(int i) {
        if (this.items != null && this.items.size() > 0) {
            this.items.removeElementAt(i);
            this.visibleRows = this.height / this.rowSpan;
            if ((this.items != null || this.items.size() > 0) && this.visibleRows > this.items.size()) {
                this.visibleRows = this.items.size();
            }
            this.selectedIndex = 0;
            this.cursorRow = 0;
            this.scrollTop = 0;
            this.scrollPixels = 0;
            this.rowOffset = 0;
            this.scrollOffset = 0;
            return i;
        }
        return -1;
    }

    @Override
    public final void update() {
        // For example, height 200, 10 items and 5 visible rows give an itemHeight of 200 / (5 + 1)
        // = 33.
        int i = this.visibleRows;
        if (this.items != null) {
            if (this.items.size() <= this.visibleRows) {
                this.itemHeight = this.height;
            } else {
                if (this.items.size() - i <= 0) {
                    this.visibleRows = 1;
                }
                this.itemHeight = this.height / ((this.items.size() - i) + 1);
            }
        }
    }

    public final void selectAll() {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                ((SmsRecord) this.items.elementAt(i)).checked = true;
            }
        }
    }

    public final void deselectAll() {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (((SmsRecord) this.items.elementAt(i)).checked) {
                    ((SmsRecord) this.items.elementAt(i)).checked = false;
                }
            }
        }
    }

    private Vector getSelected() {
        Vector vector = new Vector();
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (((SmsRecord) this.items.elementAt(i)).checked) {
                    vector.addElement(this.items.elementAt(i));
                }
            }
        }
        return vector;
    }

    /**
     * Collects the checked records first and then removes each from the shared folder, so the loop
     * never runs over a list it is changing. visibleRows can only shrink here, and the view
     * returns to the top.
     */
    public final void deleteSelected() {
        Vector selected = getSelected();
        if (selected != null) {
            int size = selected.size();
            for (int i = 0; i < size; i++) {
                this.items.removeElement(selected.elementAt(i));
            }
            if (this.items.size() > 0 && this.visibleRows > this.items.size()) {
                this.visibleRows = this.items.size();
            }
            this.selectedIndex = 0;
            this.cursorRow = 0;
            this.scrollTop = 0;
            this.scrollPixels = 0;
            this.rowOffset = 0;
            this.scrollOffset = 0;
        }
    }

    @Override
    public final void drawBorder(Graphics graphics) {
    }
}
