/*
 * Measures, draws and word-wraps text with one shared small system font. wrapText measures through
 * textWidth, which counts characters at or above 0x7530 as 20 px each. It breaks the text at
 * spaces or newlines to fit maxWidth, and breaks mid-word when a line has no space to fall back
 * to.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextUtil {
	public static Font font = Font.getFont(0, 0, Font.SIZE_SMALL);
	public static int stringWidth(String text) { 
		return font.stringWidth(text);
	}

	/**
	 * Sums per-character widths rather than calling Font.stringWidth, so that the fixed 20 px
	 * width applies to the wide characters.
	 */
	public static int textWidth(String text) {
		int width = 0;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			width += charWidth(text.charAt(i));
		}
		return width;
	}

	private static int charWidth(char ch) {
		if (ch >= 0x7530) {
			return 20;
		}
		return font.charWidth(ch);
	}
	
	public static int fontHeight() {
		return font.getHeight();
	}

	// alignment 0, 1 and 2 map to top-left, top-right and top-centre anchors
	public static void drawText(Graphics g, String text, int x, int y, int alignment) {
		g.setFont(font);

		// Any other alignment leaves anchor 0, which MIDP treats as top-left.
		int anchor = 0;
		if (alignment == 0) {
			anchor = 20;
		} else if (alignment == 1) {
			anchor = 24;
		} else if (alignment == 2) {
			anchor = 17;
		}
		g.drawString(text, x, y, anchor);
	}

	/**
	 * With 1 px characters and maxWidth 3, "ab cd" gives "ab" and "cd". In that trace, "ab c"
	 * overflows, readIndex backs up to 2, then steps back past the space to 1.
	 */
	public static String[] wrapText(String text, int maxWidth) {
		Vector lines = new Vector();
		int length = text.length();
		// Empty or one-character text is returned as a single line without measuring.
		if (length <= 1) {
			return new String[] { text };
		}
		// width holds the start index of the current line, not a pixel width; readIndex walks
		// forward from it.
		String currentText = "";
		int width = 0;
		int readIndex = 0;
		while (true) {
			int textWidth = textWidth(currentText);
			if (textWidth > maxWidth) {
				if (readIndex > 0) {
					readIndex--;
				}
				// the overflowing character starts the next line
				if (readIndex > width) {
					readIndex--;
				}
			} else {
				currentText = currentText + text.charAt(readIndex);
				readIndex++;
				if (text.charAt(readIndex) != '\n' || textWidth(currentText) > maxWidth) {
					if (readIndex < length - 1 || textWidth(currentText) > maxWidth) {
						continue;
					}
					// On reaching the last character, keep it on this line only if it still fits.
					readIndex = textWidth(currentText + text.charAt(length - 1)) > maxWidth ? length - 2 : length - 1;
				}
			}
			
			if (readIndex != length - 1 && text.charAt(readIndex + 1) != ' ') {
				int breakIndex = readIndex;
				// step back to the last space so that words are not split
				while (text.charAt(readIndex + 1) != '\n'
						&& (text.charAt(readIndex + 1) != ' ' || text
								.charAt(readIndex) == ' ') && readIndex != width) {
					readIndex--;
				}
				// No space was found back to the line start, so the line breaks mid-word at the
				// original point.
				if (readIndex == width) {
					readIndex = breakIndex;
				}
			}
			String lineText = text.substring(width, readIndex + 1);
			if (lineText.endsWith("\n")) {
				lineText = lineText.substring(0, lineText.length() - 1);
			}
			lines.addElement(lineText);

			if (readIndex == length - 1) {
				break;
			}
			// The next line starts after the break, skipping leading spaces.
			width = readIndex + 1;
			while (width != length - 1 && text.charAt(width) == ' ') {
				width++;
			}
			// When only the final character remains, it becomes its own line unless it is a space.
			if (width == length - 1) {
				if (text.charAt(width) != ' ') {
					lines.addElement(text.substring(width));
				}
				break;
			}
			readIndex = width;
			currentText = "";
		}
		String[] result = new String[lines.size()];
		for (int i = 0; i < lines.size(); i++) {
			result[i] = (String) lines.elementAt(i);
		}

		return result;
	}
}
