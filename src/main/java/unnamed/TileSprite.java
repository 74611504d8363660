/*
 * Draws one 20×20 frame, chosen by frameIndex, from a vertical strip in MenuScreen.smileyImage,
 * anchored bottom-left and shifted up 20 px per scrollOffset step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TileSprite {
	public int x, y;
	public int frameIndex;
	public static int tileWidth=20, tileHeight=20, scrollOffset;
	
	public final void draw(Graphics g  ) {
			g.drawRegion(MenuScreen.smileyImage, 0, frameIndex*tileHeight,
					tileWidth, tileHeight, 0, x, y-20*scrollOffset,
					Graphics.BOTTOM | Graphics.LEFT);
	}
}
