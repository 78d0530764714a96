// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves: draws
// through MIDP 2.0 Graphics.drawRegion with the matching Sprite transform.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {

	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(),
						transform(manipulation), x, y, anchor);
			}
		};
	}

	/** Sprite turns clockwise, so Nokia's 90 is Sprite's 270 and the other way round. */
	static int transform(int manipulation) {
		switch (manipulation) {
		case DirectGraphics.FLIP_HORIZONTAL:
			return Sprite.TRANS_MIRROR;
		case DirectGraphics.ROTATE_90:
			return Sprite.TRANS_ROT270;
		case DirectGraphics.ROTATE_180:
			return Sprite.TRANS_ROT180;
		case DirectGraphics.ROTATE_270:
			return Sprite.TRANS_ROT90;
		default:
			return Sprite.TRANS_NONE;
		}
	}
}
