/*
 * Shows wrapped message text with smiley icons in a scrolling window. setText turns each smiley
 * code into one character from 30000 up, wraps the text, appends the lines and scrolls to the end.
 * paintLines splits each visible line at those characters and draws image cells between the text
 * runs. firstRow and rowOffset move together, so the first visible line is drawn at the top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageView
extends Widget {
	private int firstRow;
	private int visibleRows;
	private Vector lines = new Vector();
	/**
	 * Position i becomes character 30000 + i and selects image cell i. Earlier codes are replaced
	 * first, so ":-SS" is taken whole before ":-S" can match.
	 */
	public static String[] smileyCodes = {":-SS", ">:)", ":*)", ":-&", "(:|",
		":*", ":X", ":((", ";)", ":-/", ":))", ";*)", "|-)", "<:-P",
		":P", "=((", ":->", ":=P~", ":-S", ":D", ">PP", "$-)", ":O",
		":|", "*))"};
	public static int smileyIndex = 0;
	private int rowOffset;

	public MessageView() {
		this.rowOffset = 0;
	}

	public MessageView(int x, int y, int height) {
		this.rowOffset = 0;
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = GameScreen.screenWidth;
		// Clamped to the line count, so it is 0 until setText recomputes it from the height.
		this.visibleRows = this.height / 20 - 1;
		if (this.visibleRows > this.lines.size()) {
			this.visibleRows = this.lines.size();
		}
	}

	public final void paint(Graphics g2) {
		g2.setClip(0, this.y, this.width, this.height + 2);
		this.paintLines(g2);
		g2.setClip(this.parent.offsetX, this.parent.offsetY, GameScreen.screenWidth, GameScreen.screenHeight);
	}

	private void paintLines(Graphics g2) {
		String chunk;
		String line;
		int row;
		int yPos;
		int ci;
		int xPos;
		g2.setColor(AppResources.getCurrentColor());
		for (row = this.firstRow; row < this.visibleRows + this.firstRow; ++row) {
			if (row >= this.lines.size()) continue;
			chunk = "";
			xPos = 0;
			line = (String)this.lines.elementAt(row);
			if (line == null) continue;
			for (int ci2 = 0; ci2 < line.length(); ++ci2) {
				yPos = 0;
				// characters from 30000 up stand for smiley icons
				if ((ci = line.charAt(ci2)) >= 30000) {
					TextUtil.drawText(g2, chunk, xPos + this.x, this.y + 5 + (row - this.rowOffset) * 20, 0);
					xPos += TextUtil.stringWidth(chunk);
					yPos += 20;
					// Cell i starts at i times cellSize in the image strip, and each smiley
					// advances the pen by 20 pixels.
					g2.drawRegion(MenuScreen.smileyImage, (ci - 30000) * MenuScreen.cellSize, 0, MenuScreen.cellSize, MenuScreen.lineHeight, 0, this.x + xPos, this.y + 5 + (row - this.rowOffset) * 20, 20);
					xPos += yPos;
					chunk = "";
					continue;
				}
				chunk = new StringBuffer(String.valueOf(chunk)).append((char)ci).toString();
			}
			TextUtil.drawText(g2, chunk, xPos + this.x, this.y + 5 + (row - this.rowOffset) * 20, 0);
		}
	}

	public final void scroll(int keyCode) {
		if (keyCode == 12) {
			if (this.firstRow <= 0) {
				return;
			}
			--this.firstRow;
			--this.rowOffset;
		} else if (keyCode == 13) {
			// Stops once the last line is at the bottom of the view.
			if (this.firstRow >= this.lines.size() - this.visibleRows) {
				return;
			}
			++this.firstRow;
			++this.rowOffset;
		}
	}

	public final boolean onKey(int keyCode) {
		return true;
	}

	public final void setText(String inputText) {
		if (this.lines == null) {
			this.lines = new Vector();
		}
		String text = inputText;
		int idx = -1;
		for (int i = 0; i < MessageView.smileyCodes.length; ++i) {
			// Searches the upper-cased text, so ":p" matches as ":P", and repeats until no
			// occurrence of this code is left.
			while ((idx = text.toUpperCase().indexOf(MessageView.smileyCodes[i])) != -1) {
				text = new StringBuffer(String.valueOf(text.substring(0, idx))).append((char)(30000 + i)).append(text.substring(idx + MessageView.smileyCodes[i].length())).toString();
			}
		}
		String[] wrapped = TextUtil.wrapText(text, GameScreen.screenWidth - 25);
		for (int i = 0; i < wrapped.length; ++i) {
			this.lines.addElement(wrapped[i]);
		}
		this.visibleRows = this.height / 20;
		if (this.visibleRows > this.lines.size()) {
			this.visibleRows = this.lines.size();
		}
		// Scrolls so the last line sits at the bottom: 7 lines in a 5-row view leave firstRow at
		// 2.
		while (this.firstRow < this.lines.size() - this.visibleRows) {
			++this.firstRow;
			++this.rowOffset;
		}
	}

	public final void update() {
	}

	public final void drawBorder(Graphics g2) {
	}
}
