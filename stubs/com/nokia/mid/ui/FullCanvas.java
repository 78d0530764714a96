// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves: a
// full-screen Canvas, so the soft keys reach keyPressed as -6 and -7.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}

	/**
	 * Adds the keypad's 2, 4, 6, 8 and 5 as UP, LEFT, RIGHT, DOWN and FIRE, as a Nokia phone
	 * maps them.
	 */
	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case KEY_NUM2:
			return UP;
		case KEY_NUM4:
			return LEFT;
		case KEY_NUM6:
			return RIGHT;
		case KEY_NUM8:
			return DOWN;
		case KEY_NUM5:
			return FIRE;
		default:
			return super.getGameAction(keyCode);
		}
	}
}
