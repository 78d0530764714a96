/*
 * Drives a level 1 game through Phone to check how play ends and moves on: enemies passing or
 * reaching the boat, the shield, the angel's refill, level changes after ten kills, the boss
 * fight, the game-over menu and the saved top score. The helpers write the game's public fields to
 * put it one or a few ticks from the event under test, then tick until a field changes. Each
 * helper must therefore be called on a game already in play.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Damage, the angel, the levels, the boss, game over and the top score. */
public class EndTest {

	/** A vulture about to pass over the caveman, from the right. */
	static void vultureComing(DragonsStrikeBack game) {
		game.vulran = 2;
		game.vcnt = 51;
		game.vulcnt = 8;
	}

	@Test
	public void aPassingEnemyCostsLifeAndNoneLeftEndsTheGame() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		int tones = phone.tones();
		vultureComing(game);
		phone.ticks(10);
		// One passing vulture takes 2 of the 10 lives and plays one tone.
		assertEquals(8, game.lifecnt);
		assertEquals(tones + 1, phone.tones());

		// With 2 lives left, the same pass empties them, and the game moves to screen 20 on the
		// game-over canvas.
		game.lifecnt = 2;
		vultureComing(game);
		phone.ticks(10);
		assertEquals(20, game.screen);
		assertSame(game.gameover, phone.shown());
		assertTrue(phone.text().contains("Human race is doomed"));
	}

	@Test
	public void aWaterDragonAtTheBoatEndsTheGameWhateverTheLife() {
		Phone phone = Phone.playing();
		phone.waterDragonAtTheBoat();
		phone.tick();
		// Life stays at 10, so reaching the boat ends the game without using up lifecnt.
		assertEquals(10, phone.game.lifecnt);
		assertSame(phone.game.gameover, phone.shown());
	}

	@Test
	public void theShieldBlocksPassingEnemiesAndTheWaterDragon() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		// With the shield set, the vulture costs no life, and the water dragon is counted as hit
		// (waterhit 1) instead of ending play.
		game.shield = 1;
		vultureComing(game);
		phone.ticks(10);
		assertEquals(10, game.lifecnt);
		phone.waterDragonAtTheBoat();
		phone.tick();
		assertEquals(1, game.waterhit);
		assertSame(game.gameCanvas, phone.shown());
	}

	@Test
	public void anEmptyQuiverBringsTheAngelWithTenArrowsOrAShield() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		// An empty quiver calls the angel on the next tick, and angelgo picks the gift: 2 gives a
		// shield as well as the ten arrows, 1 gives arrows only.
		game.arrowcnt = 0;
		phone.tick();
		int angelgo = game.angelgo;
		assertTrue(angelgo == 1 || angelgo == 2);
		while (game.arrowcnt == 0)
			phone.tick();
		assertEquals(10, game.arrowcnt);
		assertEquals(angelgo == 2 ? 1 : 0, game.shield);
	}

	@Test
	public void tenKillsBringALifeAndTheNextLevelWithItsOwnEnemies() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		// Nine kills plus one vulture make the ten that end the level. Lowering lifecnt to 4 shows
		// that completing the level restores it to 10.
		game.kills = 9;
		phone.shootVulture();
		assertEquals(10, game.kills);
		game.lifecnt = 4;
		while (game.phase != 0)
			phone.tick();
		assertEquals(10, game.lifecnt);
		assertTrue(phone.text().contains("Level 1 Completed"));

		// KEY_0 on the completed page starts level 2, which is in play after 26 ticks with the big
		// dragon and no vultures.
		phone.press(Phone.KEY_0);
		assertEquals(2, game.level);
		phone.ticks(26);
		assertEquals(1, game.move);
		assertTrue(game.bigran != 0);
		assertEquals(0, game.vcnt);

		// With smallcnt at -1 beforehand, level 3 is seen to reset it to 0 as the water dragon
		// arrives. Setting watercnt to -1 likewise clears the way to level 4, where the boss shows
		// within two ticks.
		game.smallcnt = -1;
		clearLevel(phone);
		phone.ticks(22);
		assertEquals(3, game.level);
		assertTrue(game.wateran != 0);
		assertEquals(0, game.smallcnt);

		game.watercnt = -1;
		clearLevel(phone);
		phone.ticks(2);
		assertEquals(4, game.level);
		assertTrue(game.bossran != 0);
	}

	/** Ten kills with the big dragon retired: the angel's life, the page, then '0'. */
	static void clearLevel(Phone phone) {
		DragonsStrikeBack game = phone.game;
		game.kills = 10;
		game.bigcnt = -1;
		game.gfire = 0;
		while (game.phase != 0)
			phone.tick();
		phone.press(Phone.KEY_0);
	}

	/** Fires straight up at the boss, placed to meet the arrow, and waits out the hit. */
	static void hitTheBoss(Phone phone) {
		DragonsStrikeBack game = phone.game;
		// The arrow is fired first and the boss placed after, at x 80, so the upward shot meets it
		// within four ticks.
		phone.shoot(4);
		game.bossran = 1;
		game.bosscnt = 2;
		game.bossx = 80;
		phone.ticks(4);
		assertTrue(game.bosshit != 0);
		// Waiting until bosshit clears lets the next call register a fresh hit.
		while (game.bosshit != 0)
			phone.tick();
	}

	@Test
	public void eachBossHitTakesOneLifeAndTheLastWinsFiveHundred() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		// Phase 0 is the level-complete state, so KEY_0 and one tick open level 4 with a boss of
		// 20 lives.
		game.level = 3;
		game.phase = 0;
		phone.press(Phone.KEY_0);
		phone.tick();
		assertEquals(4, game.level);
		assertEquals(20, game.blife);
		hitTheBoss(phone);
		assertEquals(19, game.blife);

		// With blife at 1, the next hit is the last: win becomes 1, and two ticks later the score
		// stands at 500.
		game.blife = 1;
		hitTheBoss(phone);
		assertEquals(0, game.blife);
		assertEquals(1, game.win);
		phone.ticks(2);
		assertEquals(500, game.score);
		assertTrue(phone.text().contains("YOU WIN!!!"));
		while (game.screen == 10)
			phone.tick();
		assertTrue(phone.text().contains("Bravo! Caveman Rocks!"));
	}

	@Test
	public void afterGameOverFireOrLeftSoftKeyGoBackAndPlayAgainStartsOver() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		game.arrowcnt = 3;
		endWith(phone, 40);
		assertSame(game.intro, phone.shown());
		assertTrue(phone.text().contains("Play Again"));
		phone.press(Phone.FIRE);
		phone.ticks(2);
		assertSame(game.gameCanvas, phone.shown());
		assertEquals(1, game.level);
		assertEquals(0, game.score);
		assertEquals(10, game.arrowcnt);
		assertEquals(5, game.phase);

		phone.toPlay();
		phone.waterDragonAtTheBoat();
		phone.tick();
		phone.press(Phone.SOFT_LEFT);
		phone.ticks(2);
		assertTrue(phone.text().contains("Play Again"));
	}

	/** Ends the game in play with the score, back to the main menu, which offers Play Again. */
	static void endWith(Phone phone, int score) {
		// The score is set before the water dragon ends play, so it is the score the game ends
		// with.
		phone.game.score = score;
		phone.waterDragonAtTheBoat();
		phone.tick();
		phone.press(Phone.FIRE);
		phone.ticks(2);
	}

	@Test
	public void aBeatenTopScoreIsSavedAndShown() throws Exception {
		Phone phone = Phone.playing();
		endWith(phone, 345);
		RecordStore store = RecordStore.openRecordStore("DragonsStrikeBack", false);
		// The record keeps tens and units: 345 is stored as 34 then 5, and 1300 as 130 then 0.
		assertArrayEquals(new byte[] { 34, 5 }, store.getRecord(1));
		store.closeRecordStore();

		// From 1280 up the first byte is negative as a Java byte; it still reads back as saved.
		phone.toPlay();
		endWith(phone, 1300);
		store = RecordStore.openRecordStore("DragonsStrikeBack", false);
		assertArrayEquals(new byte[] { (byte) 130, 0 }, store.getRecord(1));
		store.closeRecordStore();
		phone.toPlay();
		// Ending on 120 leaves the saved 1300 in place, as HighScoreDisplayDB reads it back.
		endWith(phone, 120);
		assertEquals(1300, phone.game.HighScoreDisplayDB());

		// Four steps right from Start2play reach Top Score.
		for (int i = 0; i < 4; i++) {
			phone.step(Phone.RIGHT);
		}
		phone.press(Phone.FIRE);
		phone.tick();
		assertTrue(phone.text().contains("TOP SCORE: 1300"));
	}
}
