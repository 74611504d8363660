package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends Widget {

	public TextLabel() {

	}

	public TextLabel(String text, int x, int y) {
		this.x = x;
		this.y = y;
		this.text = text;
	}

	public String text;

	public final void paint(Graphics g) {
		TextUtil.drawText(g, text, x, y, 0);

	}

	public final void update() {

	}

	public static int getLineHeight() {
		return TextUtil.fontHeight() + 3;
	}

	public final boolean onKey(int key) {
		return false;
	}

}
