package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Theme {
	public static int activeSet = 3;

	public static final int[] palette = new int[] { 0xd4ffd4, 0xb2feb2, 0x00cc00 };
	public static final int[][] themes = new int[][] {
			{ 0xa0dbf2, 0x55bbe5, 0x2ea5d5 },
			{ 0xa5abff, 0x5c65ff, 0x3640e9 },
			{ 0xe7adf4, 0xd36ce9, 0xb83bd3 },
			{ 0xffe0a2, 0xffd38b, 0xffc672 },
			{ 0xa0f2cc, 0x55e5a3, 0x27ba76 } };
	public static int fieldHeight;

	public static void fillTwoToneRect(Graphics g, int x, int y, int w,
			int h, int oneColor, int twoColor) {
		g.setColor(twoColor);

		g.fillRect(x + 2, y + 2, w - 3, h - 3);
		g.setColor(oneColor);

		// upper half in the first color
		g.fillRect(x + 2, y + 2, w - 3, (h >> 1) - 2);
	}

	public static void drawFrame(Graphics g, int x, int y, int w, int h) {
		++w;
		++h;

		g.fillRect(x + 2, y, w - 4, 1); // up
		g.fillRect(x + 2, y + h - 1, w - 4, 1); // down
		g.fillRect(x, y + 2, 1, h - 4); // left
		g.fillRect(x + w - 1, y + 2, 1, h - 4); // right

		// fix corners
		g.fillRect(x + 1, y + 1, 1, 1); // UL
		g.fillRect(x + 1, y + h - 2, 1, 1); // DL
		g.fillRect(x + w - 2, y + 1, 1, 1); // UR
		g.fillRect(x + w - 2, y + h - 2, 1, 1); // DR
	}

	public static int inboxBox = 0;

	public static int draftBox = 1;

	public static int archiveBox = 2;

	public static int sentBox = 3;

	public static int contactsBox = 4;

	public static int getThemeColor(int col) {
		return themes[activeSet][col];
	}

	public static int getPaletteColor(int idx) {
		return palette[idx];
	}

	public static int rowHeight = 18;

	public static int closeDelay = 10;

	public static int deletedResult = 0;

	public static int savedResult = 1;

	public static int emptyResult = 2;

	public static int fullResult = 4;

	public static String[] splitText(String txt, int width) {
		String chars = "";
		Vector rows = new Vector();
		String rowStr = txt;
		if (txt.length() > width) {
			int cnt = 0;
			int i = 0;
			while (i < rowStr.length()) {
				cnt = 0;
				chars = "";
				while ((cnt < width) && (i < rowStr.length())) {
					chars += rowStr.charAt(i);
					i++;
					cnt++;
				}
				rows.addElement(chars);

			}
		} else {
			rows.addElement(rowStr);
		}
		rowStr = null;
		chars = null;
		String str[] = new String[rows.size()];
		for (int i = 0; i < str.length; i++) {
			str[i] = (String) rows.elementAt(i);
		}
		rows=null;
		
		return str;
	}

}
