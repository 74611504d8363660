/*
 * Base for components placed on a MenuScreen: bounds, an active flag, the parent screen and three
 * menu items. Painting, updating and key handling are left to subclasses, and the default border
 * is a rectangle one pixel outside the bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    public boolean active = true;
    public int y;
    public int x;
    public int height;
    public int width;
    public MenuScreen parent;
    public MenuItem commandLeft;
    public MenuItem commandRight;
    public MenuItem commandMenu;

    public abstract void paint(Graphics g);

    public abstract void update();

    public abstract boolean onKey(int keyCode);

    /**
     * Returns the new state, so always false.
     */
    public final boolean deactivate() {
        this.active = false;
        return this.active;
    }

    public final void activate() {
        this.active = true;
    }

    /**
     * False without a parent; otherwise the parent decides whether this widget is selected.
     */
    public final boolean dispatch() {
        if (this.parent == null) {
            return false;
        }
        return this.parent.isSelected(this);
    }

    public void drawBorder(Graphics g2) {
        g2.setColor(0xFFEA00);
        g2.drawRect(this.x - 1, this.y - 1, this.width + 2, this.height + 2);
    }

    /**
     * Takes width before height, unlike BuddyList's constructor.
     */
    public final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
