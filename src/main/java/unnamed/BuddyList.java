/*
 * Draws a scrollable two-level list of contact groups and moves a cursor over it. The flat row
 * number of each group's header is kept as a decimal string in rowIndexes, parallel to groups.
 * Expanding or collapsing a group, or adding a contact to an expanded one, shifts the rows of
 * later groups and adjusts expandedRows. Key handling moves cursorRow, keeps the highlight and
 * scroll fields in step, and syncSelection maps the cursor back to a focused group, which
 * getSelection reports together with a contact position.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BuddyList
extends Widget {
    public Vector groups = new Vector();
    /**
     * Total contact rows shown by expanded groups; groups.size() plus this is the number of rows
     * in the list.
     */
    private int expandedRows;
    /**
     * Whole 20-pixel rows scrolled past; scrollOffset adds a pixel shift on top.
     */
    private int scrollTop;
    private int visibleRows;
    /**
     * Row of the highlight counted from the top of the view.
     */
    private int cursorOffset;
    private int focusIndex = 0;
    /**
     * Flat row of the cursor over all headers and shown contacts, from 0 to the row count minus 1.
     */
    private int cursorRow = 0;
    private Vector rowIndexes = new Vector();
    private int scrollOffset = 0;
    public static Image[] icons = new Image[2];

    static {
        try {
            BuddyList.icons[0] = Image.createImage("/off.png");
            BuddyList.icons[1] = Image.createImage("/on.png");
        }
        catch (Exception e) {
            System.out.println("Error load Image in buddyList");
        }
    }

    public BuddyList(int x, int y, int height, int width) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
        // Each row is 20 pixels tall, so a 100-pixel list shows 5 rows.
        this.visibleRows = this.height / 20;
    }

    public final void paint(Graphics g) {
        g.setClip(this.x, this.y, this.width, this.height);
        g.setColor(Theme.getThemeColor(0));
        g.fillRect(this.x, this.y, this.width, this.height);
        this.paintGroups(g);
        // Resets the clip to the parent screen's area so later drawing is not confined to this
        // list.
        g.setClip(this.parent.offsetX, this.parent.offsetY, GameScreen.screenWidth, GameScreen.screenHeight + 4);
    }

    private void paintGroups(Graphics g) {
        int i;
        Theme.fillTwoToneRect(g, this.x, this.y + this.cursorOffset * 20 - this.scrollOffset, this.width, Theme.fieldHeight, Theme.getThemeColor(0), Theme.getThemeColor(1));
        g.setColor(Theme.getThemeColor(2));
        Theme.drawFrame(g, this.x + 1, this.y + 1 + this.cursorOffset * 20 - this.scrollOffset, this.width - 2, Theme.fieldHeight - 2);
        int offset = this.scrollTop * 20 + this.scrollOffset;
        int numGroups = this.groups.size();
        for (i = 0; i < numGroups; ++i) {
            int iconFrame = 0;
            ((BuddyGroup)this.groups.elementAt(i)).index = i;
            int rowIdx = this.countRowsBefore(((BuddyGroup)this.groups.elementAt(i)).index);
            // A header sits at its group position plus the contact rows of earlier expanded
            // groups: group 1 after an expanded group of 3 contacts is at row 4, 80 pixels down.
            int y = this.y + 2 + (i + rowIdx) * 20;
            if (((BuddyGroup)this.groups.elementAt(i)).expanded) {
                iconFrame = 1;
                int numContacts = ((BuddyGroup)this.groups.elementAt(i)).contacts.size();
                for (int j = 0; j < numContacts; ++j) {
                    int contactY = y + (1 + j) * 20 - offset;
                    if (contactY < this.y || contactY > this.y + this.height) continue;
                    TextUtil.drawText(g, ((Contact)((BuddyGroup)this.groups.elementAt(i)).contacts.elementAt(j)).name, this.x + 16, contactY, 0);
                    int online = 0;
                    if (((Contact)((BuddyGroup)this.groups.elementAt(i)).contacts.elementAt(j)).status == 1) {
                        online = 1;
                    }
                    g.drawImage(BuddyList.icons[online], this.x + 12, contactY + 3, 24);
                }
            }
            g.drawImage(ResourceImages.arrowImages[iconFrame], this.x + 1, y - offset + 2, 20);
            String groupLabel = new StringBuffer(String.valueOf(((BuddyGroup)this.groups.elementAt(i)).name)).append(" (").append(((BuddyGroup)this.groups.elementAt(i)).contacts.size()).append(")").toString();
            g.setColor(0x0630B8);
            TextUtil.drawText(g, groupLabel, this.x + 12, y - offset, 0);
        }
    }

    /**
     * Sums the contact counts of expanded groups with an index below groupIndex, stopping at the
     * first that is not below.
     */
    private int countRowsBefore(int groupIndex) {
        int rows = 0;
        for (int i = 0; i < this.groups.size(); ++i) {
            int idx = ((BuddyGroup)this.groups.elementAt(i)).index;
            if (idx >= groupIndex) break;
            if (!((BuddyGroup)this.groups.elementAt(i)).expanded) continue;
            rows += ((BuddyGroup)this.groups.elementAt(i)).contacts.size();
        }
        return rows;
    }

    /**
     * A bad group index throws inside the try, and the error is printed. Only a result of 0, a new
     * name, reaches onContactAdded.
     */
    public final void addContact(String name, int index) {
        try {
            Contact c = new Contact(name);
            if (((BuddyGroup)this.groups.elementAt(index)).addContact(c) == 0) {
                this.onContactAdded(index);
            }
        }
        catch (Exception e) {
            System.out.println(new StringBuffer("error add item ").append(index).toString());
        }
    }

    /**
     * Returns 1 for a name already present ignoring case, else 0 after appending. The new header
     * follows the last header and its shown contacts: last header at row 3, expanded with 2
     * contacts, gives row 6.
     */
    public final int addGroup(String groupName) {
        int indexer;
        for (indexer = 0; indexer < this.groups.size(); ++indexer) {
            if (!((BuddyGroup)this.groups.elementAt(indexer)).name.toLowerCase().equals(groupName.toLowerCase())) continue;
            return 1;
        }
        BuddyGroup newGroup = new BuddyGroup(groupName);
        int contactRows = 0;
        int sz2 = this.rowIndexes.size();
        if (sz2 == 0) {
            sz2 = 0;
        } else {
            if (((BuddyGroup)this.groups.elementAt(sz2 - 1)).expanded) {
                contactRows = ((BuddyGroup)this.groups.elementAt(sz2 - 1)).contacts.size();
            }
            sz2 = Integer.parseInt((String)this.rowIndexes.elementAt(sz2 - 1)) + 1 + contactRows;
        }
        indexer = sz2;
        this.rowIndexes.addElement(new StringBuffer(String.valueOf(indexer)).toString());
        this.groups.addElement(newGroup);
        return 0;
    }

    private void setRowIndex(int pos, String value) {
        this.rowIndexes.removeElementAt(pos);
        this.rowIndexes.insertElementAt(value, pos);
    }

    public final void update() {
    }

    /**
     * While active is true the method returns true at once. Otherwise it returns false when the
     * cursor moved, and true when it was already at either end or the key only toggled a group.
     */
    public final boolean onKey(int keyCode) {
        if (this.active) {
            return true;
        }
        if (keyCode == 12) {
            --this.cursorRow;
            if (this.cursorRow < 0) {
                this.cursorRow = 0;
                return true;
            }
            // The highlight moves within the view until it reaches the top; after that the list
            // scrolls instead.
            if (this.cursorOffset > 0) {
                --this.cursorOffset;
                if (this.cursorOffset == 0) {
                    this.scrollOffset = 0;
                }
            } else if (this.scrollTop != 0) {
                --this.scrollTop;
            }
            this.syncSelection(1);
            if (this.focusIndex < 0) {
                this.focusIndex = 0;
            }
            return false;
        } else if (keyCode == 13) {
            ++this.cursorRow;
            if (this.cursorRow >= this.groups.size() + this.expandedRows) {
                this.cursorRow = this.groups.size() + this.expandedRows - 1;
                return true;
            }
            // Limit for the highlight is the view height in rows, or the last row when the list is
            // shorter: 4 rows in a 5-row view give 3.
            int maxRows = this.visibleRows;
            if (maxRows > this.expandedRows + this.groups.size()) {
                maxRows = this.groups.size() + this.expandedRows - 1;
            }
            if (this.cursorOffset < maxRows) {
                ++this.cursorOffset;
                // When the highlight's bottom passes the view, the shift is the overflow less 2
                // pixels: offset 5 in a 100-pixel list gives 120 and a shift of 18.
                int rowBottom = this.cursorOffset * 20 + 20;
                if (rowBottom > this.height) {
                    this.scrollOffset = rowBottom - this.height - 2;
                }
            } else {
                int maxTop = this.expandedRows + this.groups.size() - this.visibleRows;
                if (maxTop < 0) {
                    maxTop = 0;
                }
                if (this.scrollTop < maxTop - 1) {
                    ++this.scrollTop;
                }
            }
            this.syncSelection(0);
            return false;
        } else if (keyCode == 16) {
            int[] selection = this.getSelection();
            // Toggles when getSelection reports no positive contact position, which includes the
            // cursor resting on a header.
            if (selection[1] <= 0 && this.groups.size() > 0) {
                this.toggleGroup();
            }
        }
        return true;
    }

    private void toggleGroup() {
        ((BuddyGroup)this.groups.elementAt(this.focusIndex)).expanded = !((BuddyGroup)this.groups.elementAt(this.focusIndex)).expanded;
        this.updateCounts(this.focusIndex);
    }

    /**
     * Collapsing removes the group's contact rows and pulls later headers up by that many;
     * expanding does the reverse. If the total would fall below 0, it is clamped and later headers
     * are left as they were.
     */
    private void updateCounts(int groupIndex) {
        int contactsCount = ((BuddyGroup)this.groups.elementAt(groupIndex)).contacts.size();
        if (!((BuddyGroup)this.groups.elementAt(groupIndex)).expanded) {
            this.expandedRows -= contactsCount;
            if (this.expandedRows < 0) {
                this.expandedRows = 0;
                return;
            }
            this.shiftRowIndexes(groupIndex + 1, -contactsCount);
        } else {
            this.expandedRows += contactsCount;
            this.shiftRowIndexes(groupIndex + 1, contactsCount);
        }
    }

    /**
     * A contact added to a collapsed group takes no row, so nothing moves.
     */
    private void onContactAdded(int groupIndex) {
        if (((BuddyGroup)this.groups.elementAt(groupIndex)).expanded) {
            ++this.expandedRows;
            this.shiftRowIndexes(groupIndex + 1, 1);
        }
    }

    /**
     * Adds delta to the header row of each group from startIndex on, and writes 0 for any result
     * below 0.
     */
    private void shiftRowIndexes(int startIndex, int delta) {
        if (startIndex >= this.groups.size()) {
            return;
        }
        for (int i = startIndex; i < this.groups.size(); ++i) {
            int currentRow = Integer.parseInt((String)this.rowIndexes.elementAt(i));
            int newRow = currentRow + delta;
            if (newRow < 0) {
                this.setRowIndex(i, "0");
                continue;
            }
            this.setRowIndex(i, new StringBuffer().append(newRow).toString());
        }
    }

    /**
     * Going down, focus moves to the group whose header the cursor lands on and stays the same on
     * contact rows. Going up, focus moves to the previous group when the cursor is on the row just
     * above a header: headers at 0 and 4, cursor from 4 to 3, and focus becomes group 0.
     */
    private void syncSelection(int movingUp) {
        for (int i = 0; i < this.groups.size(); ++i) {
            if (movingUp == 0) {
                if (this.cursorRow != Integer.parseInt((String)this.rowIndexes.elementAt(i))) continue;
                this.focusIndex = i;
                return;
            }
            if (this.cursorRow != Integer.parseInt((String)this.rowIndexes.elementAt(i)) - 1) continue;
            this.focusIndex = i - 1;
            if (this.focusIndex >= 0) return;
            this.focusIndex = 0;
            return;
        }
    }

    /**
     * Returns the group index, then cursorRow minus that group's header row, so the first contact
     * is 1. Header rows and collapsed groups give -1. A header at 4 with the cursor at 6 gives 2,
     * the contact at vector index 1.
     */
    public final int[] getSelection() {
        int[] sel = new int[2];
        sel[0] = this.focusIndex;
        sel[1] = -1;
        if (this.groups.size() > 0 && !this.isCursorOnGroup() && this.groups != null && this.groups.size() > 0 && (BuddyGroup)this.groups.elementAt(this.focusIndex) != null && ((BuddyGroup)this.groups.elementAt(this.focusIndex)).expanded) {
            sel[1] = this.cursorRow - Integer.parseInt((String)this.rowIndexes.elementAt(this.focusIndex));
        }
        return sel;
    }

    private boolean isCursorOnGroup() {
        if (this.rowIndexes != null) {
            for (int i = 0; i < this.rowIndexes.size(); ++i) {
                if (this.cursorRow != Integer.parseInt((String)this.rowIndexes.elementAt(i))) continue;
                return true;
            }
            return false;
        }
        return false;
    }

    public final void drawBorder(Graphics g) {
        g.setColor(0x9EABF6);
        g.drawRect(this.x - 1, this.y - 1, this.width + 2, this.height + 2);
    }

    public BuddyList() {
    }
}
