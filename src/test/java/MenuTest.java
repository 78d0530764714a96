import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The Intro canvas: loading, intro, main menu, its pages, sound and Exit. */
public class MenuTest {

	static final String[] ITEMS = { "Start2play", "Game2play", "How2play", "Sound ON",
			"Top Score", "About", "Exit" };

	/** Moves one item, waiting out the menu frame as the menu does. */
	static void step(Phone phone, int key) {
		phone.press(key);
		phone.ticks(3);
	}

	@Test
	public void loadingFillsThenIntroIgnoresFireUntilItsEndThenOpensTheMenu() {
		Phone phone = new Phone();
		DragonsStrikeBack game = phone.game;
		assertSame(game.intro, phone.shown());
		game.count = 0;
		int ticks = 0;
		while (game.screen == 0) {
			phone.tick();
			ticks++;
		}
		assertEquals(21, ticks);
		assertEquals(1, phone.tones());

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
			step(phone, Phone.RIGHT);
			assertEquals(i % 7 + 1, phone.game.selectno);
			assertTrue(phone.text().contains(ITEMS[i % 7]));
		}
		step(phone, Phone.LEFT);
		assertEquals(7, phone.game.selectno);
		assertTrue(phone.text().contains("Exit"));
		step(phone, Phone.LEFT);
		assertEquals(6, phone.game.selectno);
	}

	@Test
	public void subPagesOpenWithFireAndFireGoesBack() {
		Phone phone = new Phone();
		phone.toMenu();
		int[] items = { 2, 3, 5, 6 };
		String[] titles = { "Game2play", "How2play", "You've Not Yet", "About" };
		int[] pages = { 3, 4, 5, 6 };
		for (int i = 0; i < items.length; i++) {
			while (phone.game.selectno != items[i])
				step(phone, Phone.RIGHT);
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
		for (int i = 0; i < 3; i++)
			step(phone, Phone.RIGHT);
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
			step(phone, Phone.LEFT);
		phone.toPlay();
		game.vulran = 2;
		game.vcnt = 60;
		phone.shoot(4);
		game.vulcnt = 8;
		phone.tick();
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
		step(phone, Phone.LEFT);
		assertTrue(phone.text().contains("Exit"));
		assertSame(phone.game, MIDletBridge.getCurrentMIDlet());
		phone.press(Phone.FIRE);
		phone.tick();
		assertEquals(7, phone.game.screen);
		assertNotSame(phone.game, MIDletBridge.getCurrentMIDlet());
	}
}
