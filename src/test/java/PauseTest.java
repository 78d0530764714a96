/*
 * Checks the two soft keys during play: the right one pauses and resumes, and the left one opens a
 * four-item menu on the Intro canvas at screen 15. Pausing is observed through vcnt, which stays
 * put while paused and moves on by 3 in the first tick after.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** Pause and the in-game menu. */
public class PauseTest {

	@Test
	public void rightSoftKeyTogglesPauseAndAHiddenGamePausesItself() throws Exception {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		phone.press(Phone.SOFT_RIGHT);
		assertTrue(game.checkPause);
		int vcnt = game.vcnt;
		phone.ticks(5);
		assertEquals(vcnt, game.vcnt);
		assertTrue(phone.text().contains("Game Paused"));
		phone.press(Phone.SOFT_RIGHT);
		assertFalse(game.checkPause);
		phone.tick();
		assertEquals(vcnt + 3, game.vcnt);

		// The platform pauses and resumes the MIDlet, as MicroEmulator does for a minimized window.
		game.score = 40;
		// A platform pause and resume alone keeps the game canvas and the score.
		MIDletAccess platform = MIDletBridge.getMIDletAccess(game);
		platform.pauseApp();
		platform.startApp();
		phone.tick();
		assertSame(game.gameCanvas, phone.shown());
		assertEquals(40, game.score);

		// When another Displayable takes the screen, the next tick sets checkPause.
		game.display.setCurrent(new Form("Incoming call"));
		phone.settle();
		phone.tick();
		assertTrue(game.checkPause);
	}

	@Test
	public void leftSoftKeyOpensTheInGameMenuAndEachItemDoesWhatItNames() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		String[] items = { "Continue2play", "New Game", "Main Menu", "Exit" };
		phone.press(Phone.SOFT_LEFT);
		phone.tick();
		assertEquals(15, game.screen);
		assertSame(game.intro, phone.shown());
		// The menu opens on Continue2play. After i steps right it shows items[i % 4], wrapping
		// from Exit back to the first item.
		for (int i = 1; i <= 4; i++) {
			phone.step(Phone.RIGHT);
			assertTrue(phone.text().contains(items[i % 4]));
		}
		phone.step(Phone.LEFT);
		assertTrue(phone.text().contains("Exit"));
		phone.step(Phone.RIGHT);

		game.score = 40;
		game.level = 2;
		phone.press(Phone.FIRE);
		phone.ticks(2);
		assertSame(game.gameCanvas, phone.shown());
		assertEquals(40, game.score);

		// The menu reopens on its first item, so one step right is New Game, which resets score,
		// level and phase to a fresh start.
		phone.press(Phone.SOFT_LEFT);
		phone.step(Phone.RIGHT);
		phone.press(Phone.FIRE);
		phone.ticks(2);
		assertSame(game.gameCanvas, phone.shown());
		assertEquals(0, game.score);
		assertEquals(1, game.level);
		assertEquals(5, game.phase);

		// Two steps left from Continue2play pass Exit and reach Main Menu. With a game under way,
		// the main menu's first item reads Continue2play.
		phone.press(Phone.SOFT_LEFT);
		phone.step(Phone.LEFT);
		phone.step(Phone.LEFT);
		phone.press(Phone.FIRE);
		phone.ticks(2);
		assertEquals(2, game.screen);
		assertTrue(phone.text().contains("Continue2play"));

		phone.press(Phone.FIRE);
		phone.ticks(2);
		// One step left is Exit, which destroys the MIDlet.
		phone.press(Phone.SOFT_LEFT);
		phone.step(Phone.LEFT);
		phone.press(Phone.FIRE);
		phone.tick();
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}
}
