import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless launcher, stops its timer and ticks it by hand
 * through its own FieldMover, so that every tick, key and paint runs as on the phone, one at a
 * time.
 */
class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6,
			SOFT_RIGHT = -7, KEY_0 = 48;

	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	static {
		System.setOut(new PrintStream(console, true));
	}

	final DragonsStrikeBack game;

	Phone() {
		console.reset();
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"DragonsStrikeBack" });
		game = (DragonsStrikeBack) MIDletBridge.getCurrentMIDlet();
		// Cancelled from its own thread, the timer has no tick running once this task runs.
		final CountDownLatch stopped = new CountDownLatch(1);
		game.timer.schedule(new TimerTask() {
			public void run() {
				game.timer.cancel();
				stopped.countDown();
			}
		}, 0);
		try {
			stopped.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		settle();
	}

	/** Lets the display's event thread finish what is queued: shows, keys and paints. */
	void settle() {
		for (int i = 0; i < 3; i++) {
			final CountDownLatch done = new CountDownLatch(1);
			game.display.callSerially(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			try {
				// A destroyed MIDlet's display serves no more events.
				while (!done.await(10, TimeUnit.MILLISECONDS))
					if (MIDletBridge.getCurrentMIDlet() != game)
						return;
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** One run of the 130 ms timer task, with the paint it asks for. */
	void tick() {
		game.mover.run();
		settle();
	}

	void ticks(int n) {
		for (int i = 0; i < n; i++)
			tick();
	}

	/** A key as the device sends it to the shown canvas. */
	void press(int keyCode) {
		MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyPressed(keyCode);
		settle();
	}

	Object shown() {
		return game.display.getCurrent();
	}

	/** Tones played since the phone started, as the Sound stand-in prints them. */
	int tones() {
		String out = console.toString();
		int n = 0;
		for (int i = out.indexOf("Sound: play"); i >= 0; i = out.indexOf("Sound: play", i + 1))
			n++;
		return n;
	}

	/** The text one more paint of the shown canvas draws, one string a line. */
	String text() {
		final StringBuffer text = new StringBuffer();
		Graphics g = new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				text.append(s).append('\n');
			}

			public void drawImage(Image img, int x, int y, int anchor) {
			}

			public void drawRegion(Image img, int xs, int ys, int w, int h, int t, int x,
					int y, int anchor) {
			}

			public void drawLine(int x1, int y1, int x2, int y2) {
			}

			public void drawRect(int x, int y, int w, int h) {
			}

			public void fillRect(int x, int y, int w, int h) {
			}

			public void setColor(int rgb) {
			}

			public void setFont(Font font) {
			}
		};
		if (shown() == game.intro)
			game.intro.paint(g);
		else if (shown() == game.gameCanvas)
			game.gameCanvas.paint(g);
		else
			game.gameover.paint(g);
		return text.toString();
	}

	/** A new phone with a level 1 game in play. */
	static Phone playing() {
		Phone phone = new Phone();
		phone.toMenu();
		phone.toPlay();
		return phone;
	}

	/** Moves one menu item, waiting out the menu frame as the menu does. */
	void step(int key) {
		press(key);
		ticks(3);
	}

	/** From the start to the main menu: loading, intro animation, then FIRE. */
	void toMenu() {
		while (game.fire != 0)
			tick();
		press(FIRE);
		tick();
		ticks(2);
	}

	/** From the main menu into play: Start2play, the story skipped, the jump and scroll-in. */
	void toPlay() {
		press(FIRE);
		tick();
		while (game.phase != 3)
			tick();
		press(FIRE);
		while (game.move != 1)
			tick();
	}

	/** Draws the weapon and fires it; the next tick is the shot's first flight frame. */
	void shoot(int dir) {
		while (game.cfired != 0)
			tick();
		game.dir = dir;
		press(FIRE);
		ticks(2);
	}

	/** Shoots straight up at a vulture placed to meet the arrow. */
	void shootVulture() {
		game.vulran = 2;
		game.vcnt = 60;
		shoot(4);
		game.vulcnt = 8;
		tick();
	}

	/** A level 3 water dragon one step from the boat: the next tick ends the game. */
	void waterDragonAtTheBoat() {
		game.level = 3;
		game.watercnt = 40;
		game.wateran = 1;
		game.waterx = 30;
		game.watery = 124;
		game.watercount = 10;
	}
}
