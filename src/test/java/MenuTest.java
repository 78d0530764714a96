/*
 * Checks the Intro canvas from a fresh Phone: the timed loading and intro, walking the seven-item
 * main menu with wrap-around, opening its pages, the sound toggle and Exit. Each test reaches the
 * menu through Phone.toMenu and moves with Phone.step, which waits out the menu's frame before the
 * next key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The Intro canvas: loading, intro, main menu, its pages, sound and Exit. */
public class MenuTest {

	/**
	 * Labels in menu order; selectno counts them from 1, so ITEMS[i] is item i + 1.
	 */
	static final String[] ITEMS = { "Start2play", "Game2play", "How2play", "Sound ON",
			"Top Score", "About", "Exit" };

	@Test
	public void loadingFillsThenIntroIgnoresFireUntilItsEndThenOpensTheMenu() {
		Phone phone = new Phone();
		DragonsStrikeBack game = phone.game;
		assertSame(game.intro, phone.shown());
		// With count reset, loading takes exactly 21 ticks and plays one tone.
		game.count = 0;
		int ticks = 0;
		while (game.screen == 0) {
			phone.tick();
			ticks++;
		}
		assertEquals(21, ticks);
		assertEquals(1, phone.tones());

		// FIRE during the intro animation leaves screen at 1. Only once fire reaches 0, with
		// introStep at 10, does FIRE open the menu.
		phone.press(Phone.FIRE);
		phone.tick();
		assertEquals(1, game.screen);
		while (game.fire != 0)
			phone.tick();
		assertEquals(10, game.introStep);
		phone.press(Phone.FIRE);
		phone.tick();
		assertEquals(2, game.screen);
		phone.ticks(2);
		assertTrue(phone.text().contains("Start2play"));
	}

	@Test
	public void leftAndRightWalkTheSevenItemsWithWrapAround() {
		Phone phone = new Phone();
		phone.toMenu();
		for (int i = 1; i <= 7; i++) {
			phone.step(Phone.RIGHT);
			// After i steps right from item 1, selectno is i % 7 + 1, so the seventh step wraps
			// from Exit back to Start2play. LEFT from item 1 wraps to Exit.
			assertEquals(i % 7 + 1, phone.game.selectno);
			assertTrue(phone.text().contains(ITEMS[i % 7]));
		}
		phone.step(Phone.LEFT);
		assertEquals(7, phone.game.selectno);
		assertTrue(phone.text().contains("Exit"));
		phone.step(Phone.LEFT);
		assertEquals(6, phone.game.selectno);
	}

	@Test
	public void subPagesOpenWithFireAndFireGoesBack() {
		Phone phone = new Phone();
		phone.toMenu();
		int[] items = { 2, 3, 5, 6 };
		// Top Score, with nothing saved yet, shows its not-yet text.
		String[] titles = { "Game2play", "How2play", "You've Not Yet", "About" };
		int[] pages = { 3, 4, 5, 6 };
		for (int i = 0; i < items.length; i++) {
			while (phone.game.selectno != items[i])
				phone.step(Phone.RIGHT);
			phone.press(Phone.FIRE);
			phone.tick();
			assertEquals(pages[i], phone.game.screen);
			assertTrue(phone.text().contains(titles[i]));
			phone.press(Phone.FIRE);
			phone.tick();
			assertEquals(2, phone.game.screen);
		}
	}

	@Test
	public void soundItemTogglesAndSilencesTheGame() {
		Phone phone = new Phone();
		DragonsStrikeBack game = phone.game;
		phone.toMenu();
		// Three steps right reach Sound ON. Three presses then toggle it off, on and off again,
		// leaving sound at 1.
		for (int i = 0; i < 3; i++)
			phone.step(Phone.RIGHT);
		assertTrue(phone.text().contains("Sound ON"));
		phone.press(Phone.FIRE);
		phone.ticks(2);
		assertEquals(1, game.sound);
		assertTrue(phone.text().contains("Sound OFF"));
		phone.press(Phone.FIRE);
		phone.ticks(2);
		assertTrue(phone.text().contains("Sound ON"));
		phone.press(Phone.FIRE);
		phone.ticks(2);

		int tones = phone.tones();
		for (int i = 0; i < 3; i++)
			phone.step(Phone.LEFT);
		phone.toPlay();
		// With sound off, a scoring kill and a game over add no tones.
		phone.shootVulture();
		assertEquals(5, game.score);
		phone.waterDragonAtTheBoat();
		phone.tick();
		assertSame(game.gameover, phone.shown());
		assertEquals(tones, phone.tones());
	}

	@Test
	public void exitFromTheMainMenuDestroysTheMidlet() {
		Phone phone = new Phone();
		phone.toMenu();
		// One LEFT from the first item wraps to Exit. FIRE then sets screen 7, and the MIDlet
		// stops being current.
		phone.step(Phone.LEFT);
		assertTrue(phone.text().contains("Exit"));
		assertSame(phone.game, MIDletBridge.getCurrentMIDlet());
		phone.press(Phone.FIRE);
		phone.tick();
		assertEquals(7, phone.game.screen);
		assertNotSame(phone.game, MIDletBridge.getCurrentMIDlet());
	}
}
