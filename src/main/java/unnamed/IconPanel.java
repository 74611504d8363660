/*
 * A single static popup panel. show() stores the lines and sizes a full-width box centred
 * vertically on the screen. paint() then draws the two-tone background, the frame and the text,
 * and, while showIcon is set, one of four icons cycled at the top. show must run before paint,
 * because items and the geometry are only set there.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IconPanel {
	public static boolean showIcon;
	public static int iconFrame;
	private static int panelX;
	private static int panelY;
	private static int panelWidth;
	private static int panelHeight;
	private static String[] items;
	private static Image[] icons;
	static {
		// The icons /w0 to /w3 load once when the class loads; a failure prints a message and
		// leaves the remaining slots null.
		try {
			if (icons == null) {
				icons = new Image[4];
			}
			for (int i = 0; i < 4; i++) {
				icons[i] = Image.createImage("/w" + i + ".png");

			}
		} catch (Exception e) {
			System.out.println("error load icon start");
		}
	}

	private static boolean centered;

	public static void show(String[] menuItems, boolean centerText) {
		items = menuItems;
		panelX=0;
		centered = centerText;
		panelWidth = GameScreen.screenWidth;
		// With more than two lines, each line gets its line height plus 10 px, so three lines of
		// height 12 give 66. Otherwise the height is fixed at four line heights.
		if (menuItems.length > 2) {
			panelHeight = menuItems.length * (TextLabel.getLineHeight() + 10);
		} else {
			panelHeight = TextLabel.getLineHeight() << 2;
		}

		panelY = GameScreen.screenHalfHeight - (panelHeight >> 1);
	}

	public static void paint(Graphics g) {
		Theme.fillTwoToneRect(g, panelX, panelY, panelWidth, panelHeight,
				Theme.getThemeColor(0),
				Theme.getThemeColor(1));

		g.setColor(Theme.getThemeColor(2));
		Theme.drawFrame(g, panelX, panelY + 1, panelWidth - 2, panelHeight - 2);

		if(centered){
			GameScreen.getInstance().drawTextLines(g, items, panelX, panelY,
					panelWidth, panelHeight);
			}
		else{ GameScreen.getInstance().drawCenteredLines(g, items, panelX, panelY,
				panelWidth, panelHeight);
				}
		
		if (showIcon) {
			// The frame advances once per paint call and wraps 3 → 0, so the icon's animation
			// speed follows the repaint rate.
			iconFrame=(iconFrame+1)%4;
			g.drawImage(icons[iconFrame], GameScreen.screenHalfWidth, panelY+2, Graphics.TOP|Graphics.HCENTER);
		}
	}

}
