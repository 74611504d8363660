package unnamed;

import javax.microedition.lcdui.Graphics;

// The text-entry field: the number field (mode 1 takes digits only), the message
// content, whose lines wrap, and the contact form's fields.
public final class InputBox extends Widget {
	public String text;
	public int cursorIndex;
	private int maxLength;
	private int mode;
	private String[] lines;

	/**
	 * The cursor starts after the given text, so text must not be null.
	 */
	public InputBox(String text, int maxLength, int mode) {
		this.text = text;
		this.maxLength = maxLength;
		this.mode = mode;
		this.cursorIndex = text.length();
	}

	public static int getHeight() {
		return Theme.fieldHeight;
	}

	public final String getText() {
		return this.text;
	}

	public final void refresh() {
		// Wraps to the inner width, leaving 3 px of padding on each side.
		this.lines = TextUtil.wrapText(this.text, this.width - 6);
	}

	public final void insertText(String s, int at) {
		// An insert that would pass maxLength is dropped whole, not cut. Typing inserts one
		// character at a time, so the excess characters are dropped one by one.
		if (this.text.length() + s.length() > this.maxLength) {
			return;
		}
		this.text = new StringBuffer(this.text.substring(0, at)).append(s).append(this.text.substring(at)).toString();
		this.cursorIndex = at + s.length();
		this.refresh();
	}

	// characters arrive as their codes (>= 32), other keys as their slots
	public final boolean onKey(int key) {
		if (key >= 32) {
			if (this.mode != 1 || (key >= '0' && key <= '9')) {
				this.insertText(String.valueOf((char) key), this.cursorIndex);
			}
			return false;
		}
		// Slot 19 deletes the character before the cursor.
		if (key == 19) {
			if (this.cursorIndex > 0) {
				this.text = new StringBuffer(this.text.substring(0, this.cursorIndex - 1)).append(this.text.substring(this.cursorIndex)).toString();
				--this.cursorIndex;
				this.refresh();
			}
			return false;
		}
		// Slots 14 and 15 move the cursor left and right.
		if (key == 14) {
			if (this.cursorIndex > 0) {
				--this.cursorIndex;
			}
			return false;
		}
		if (key == 15) {
			if (this.cursorIndex < this.text.length()) {
				++this.cursorIndex;
			}
			return false;
		}
		// true tells the caller this key was not used here.
		return true;
	}

	public final void paint(Graphics g) {
		if (this.lines == null) {
			this.refresh();
		}
		g.setColor(0xffffff);
		g.fillRect(this.x, this.y, this.width, this.height);
		g.setColor(0x9EABF6);
		g.drawRect(this.x, this.y, this.width, this.height);
		// the line and column of the cursor; the spaces where a line wraps are not drawn
		int row = 0;
		int column = 0;
		int start = 0;
		for (int i = 0; i < this.lines.length; ++i) {
			int at = this.text.indexOf(this.lines[i], start);
			if (at < 0) {
				break;
			}
			row = i;
			column = Math.max(0, Math.min(this.cursorIndex - at, this.lines[i].length()));
			if (this.cursorIndex <= at + this.lines[i].length()) {
				break;
			}
			start = at + this.lines[i].length();
		}
		int lineHeight = TextLabel.getLineHeight();
		// At least one row shows even in a box shorter than a line.
		int rows = Math.max(1, this.height / lineHeight);
		// Scrolls so the cursor's row is the last one visible. With 3 rows and the cursor on row
		// 4, rows 2 to 4 are drawn.
		int first = row < rows ? 0 : row - rows + 1;
		g.setClip(this.x, this.y, this.width, this.height);
		g.setColor(0);
		for (int i = first; i < this.lines.length && i < first + rows; ++i) {
			TextUtil.drawText(g, this.lines[i], this.x + 3, this.y + 2 + (i - first) * lineHeight, 0);
		}
		if (!this.active) {
			int cursorX = this.x + 3 + TextUtil.stringWidth(this.lines[row].substring(0, column));
			int cursorY = this.y + 2 + (row - first) * lineHeight;
			g.drawLine(cursorX, cursorY, cursorX, cursorY + TextUtil.fontHeight());
		}
		// Restores a clip of the parent's offset and screen size, 4 px taller, for whatever is
		// drawn next.
		g.setClip(this.parent.offsetX, this.parent.offsetY, GameScreen.screenWidth, GameScreen.screenHeight + 4);
	}

	public final void update() {
	}
}
