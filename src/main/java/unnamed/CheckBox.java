package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CheckBox extends Widget {

	private String text;

	public boolean checked;

	public static void loadImages() {
		try {
			if (checkImages == null) {
				checkImages = new Image[2];
				for (int k = 0; k < checkImages.length; k++)
					checkImages[k] = Image.createImage("/ch" + k + ".png");

			}
		} catch (Exception ex) {
			System.out.println("error load checkBoxImage");
		}
	}

	public static Image[] checkImages;

	public int frame = 0;

	public final void paint(Graphics g) {

		g.drawImage(checkImages[frame], x, y, Graphics.TOP | Graphics.LEFT);

		TextUtil.drawText(g, text, x + 15, y, 0);

	}

	public final void update() {

	}

	public final boolean onKey(int key) {
		if (key == 16) {
			checked = !checked;
			frame = (frame + 1) % 2;
			return false;
		}
		return true;
	}

	public final void drawBorder(Graphics graphics) {
		Theme.fillTwoToneRect(graphics, x - 4, y - 4, width +2 , height +1, Theme
				.getThemeColor(0), Theme.getThemeColor(1));
		graphics.setColor(Theme.getThemeColor(2));
		Theme.drawFrame(graphics, x - 4, y - 4, width + 2, height + 1);
		
	}
}
