package unnamed;

import javax.microedition.lcdui.Image;

public final class ResourceImages {

	public static Image arrowImages[];
	public static Image logoImages[][];	
	static {
		try {
			if (arrowImages == null) {
				arrowImages = new Image[3];
				for (int k = 0; k < 3; k++)
					arrowImages[k] = Image.createImage("/ar" + k + ".png");

			}
			if (logoImages == null) {
				logoImages = new Image[2][4];
				for (int k = 0; k < 4; k++){
					
					logoImages[0][k] = Image.createImage("/logo/" + k + ".png");
					logoImages[1][k] = Image.createImage("/logo/" + (k+4) + ".png");
				}

			}
		} catch (Exception ex) {
			System.out.println("Error load Image Arrow in Res");
		}
	}
}
