/*
 * Plays level 1 through Phone to check the start sequence, aiming, the arrow's flight and the
 * scoring rules. Enemies are placed by writing the game's public position and counter fields
 * between the shot and the tick in which the arrow should meet them, so each hit lands on a known
 * tick. The score and kill deltas give each enemy's value: vulture 5, small dragon 10, bat 100
 * with no kill, big dragon 20, fireball 30 with no kill, and water dragon 30.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The game canvas: the start of a game, aiming, shooting and the enemies' scores. */
public class PlayTest {

	@Test
	public void newGamePlaysBarsStoryJumpAndScrollInBeforePlay() {
		Phone phone = new Phone();
		DragonsStrikeBack game = phone.game;
		phone.toMenu();
		phone.press(Phone.FIRE);
		phone.tick();
		assertSame(game.gameCanvas, phone.shown());
		assertEquals(5, game.phase);
		// The phases run 5 and 4 before the story at 3. FIRE skips to 2, four ticks reach 1, and
		// 44 more scroll bgx to -176 before play starts at move 1.
		while (game.phase == 5 || game.phase == 4)
			phone.tick();
		assertEquals(3, game.phase);
		assertTrue(phone.text().contains("Press 'FIRE' To Skip The Story"));

		for (int i = 0; i < 6; i++)
			phone.press(Phone.DOWN);
		assertEquals(-65, game.sY);
		for (int i = 0; i < 6; i++)
			phone.press(Phone.UP);
		assertEquals(10, game.sY);

		phone.press(Phone.FIRE);
		assertEquals(2, game.phase);
		phone.ticks(4);
		assertEquals(1, game.phase);
		assertEquals(0, game.move);
		phone.ticks(44);
		assertEquals(-176, game.bgx);
		assertEquals(0, game.move);
		phone.tick();
		assertEquals(1, game.move);
		assertTrue(phone.text().contains("Scr: 0"));
	}

	@Test
	public void leftAndRightAimFireShootsAndTwoShotsCostOneArrow() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		phone.press(Phone.RIGHT);
		// Aim runs from 1 to 7: LEFT at 1 and RIGHT at 7 do nothing, so presses right stop at 7,
		// and three presses left then give 4.
		assertEquals(1, game.dir);
		phone.press(Phone.LEFT);
		assertEquals(1, game.dir);
		for (int dir = 2; dir <= 8; dir++) {
			phone.press(Phone.RIGHT);
			assertEquals(Math.min(dir, 7), game.dir);
		}
		phone.press(Phone.LEFT);
		phone.press(Phone.LEFT);
		phone.press(Phone.LEFT);
		assertEquals(4, game.dir);

		// Firing sets cfired without taking an arrow and locks the aim while the shot flies. The
		// second shot is the one that takes 10 down to 9.
		phone.press(Phone.FIRE);
		assertEquals(1, game.cfired);
		assertEquals(10, game.arrowcnt);
		phone.press(Phone.LEFT);
		assertEquals(4, game.dir);
		phone.ticks(3);
		// Straight up, the shot's first point is (95, 101). Five ticks later it is at y -7, and
		// the next tick clears cfired.
		assertEquals(95, game.hitx);
		assertEquals(101, game.hity);
		phone.ticks(5);
		assertEquals(-7, game.hity);
		phone.tick();
		assertEquals(0, game.cfired);
		phone.press(Phone.FIRE);
		assertEquals(9, game.arrowcnt);

		phone.ticks(10);
		// With no arrows, FIRE neither fires nor locks the aim.
		game.arrowcnt = 0;
		phone.press(Phone.FIRE);
		phone.press(Phone.LEFT);
		assertEquals(0, game.cfired);
		assertEquals(4, game.dir);
	}

	@Test
	public void aShotThatMeetsNoEnemyScoresNothingAndPlaysNoTone() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		int tones = phone.tones();
		for (int dir = 1; dir <= 7; dir++) {
			// Clearing vcnt and smallcnt keeps enemies away, so every one of the seven directions
			// must end with no score, no kill and no tone.
			game.vcnt = 0;
			game.smallcnt = 0;
			phone.shoot(dir);
			while (game.cfired != 0)
				phone.tick();
			assertEquals("dir " + dir, 0, game.score + game.kills);
			assertEquals("dir " + dir, tones, phone.tones());
		}
	}

	@Test
	public void levelOneVultureAndSmallDragonScoreAndCountAsKills() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		int tones = phone.tones();

		phone.shootVulture();
		assertEquals(5, game.score);
		assertEquals(1, game.kills);
		assertEquals(tones + 1, phone.tones());

		game.smallran = 1;
		game.smallcnt = 30;
		phone.shoot(7);
		game.sgcnt = 14;
		phone.tick();
		assertEquals(15, game.score);
		assertEquals(2, game.kills);

		// The bat adds 100 to the score but leaves kills at 2.
		game.batran = 2;
		game.batcnt = 1;
		phone.shoot(4);
		game.batx = 95;
		game.baty = 101;
		phone.tick();
		assertEquals(115, game.score);
		assertEquals(2, game.kills);
	}

	@Test
	public void bigDragonAndFireballScoreOnLevelTwoAndWaterDragonOnLevelThree() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		game.level = 2;
		game.smallcnt = -1;

		game.bigran = 1;
		game.bigcnt = 30;
		game.bigx = 80;
		phone.shoot(4);
		while (game.bighit == 0 && game.cfired != 0)
			phone.tick();
		assertEquals(20, game.score);
		assertEquals(1, game.kills);

		phone.shoot(4);
		// A fireball at (90, 95), met straight up, adds 30 and is cleared, but does not count as a
		// kill.
		game.gfire = 1;
		game.firex = 90;
		game.firey = 95;
		phone.tick();
		assertEquals(0, game.gfire);
		assertEquals(50, game.score);
		assertEquals(1, game.kills);

		game.level = 3;
		game.watercnt = 40;
		game.wateran = 1;
		game.waterx = 0;
		game.watery = 124;
		phone.shoot(1);
		while (game.waterhit == 0 && game.cfired != 0)
			phone.tick();
		assertEquals(80, game.score);
		assertEquals(2, game.kills);
	}

	@Test
	public void aShotHitsFromFifteenPixelsLeftOfABoxToItsEdges() {
		Phone phone = Phone.playing();
		DragonsStrikeBack game = phone.game;
		game.level = 2;
		game.smallcnt = -1;
		// The bow's first point straight up is (95, 101); the big dragon's box is 50 x 40.
		int[][] hits = { { 110, 61 }, { 45, 101 } };
		int[][] misses = { { 111, 61 }, { 44, 61 }, { 80, 102 }, { 80, 60 } };
		for (int i = 0; i < hits.length + misses.length; i++) {
			int[] at = i < hits.length ? hits[i] : misses[i - hits.length];
			phone.shoot(4);
			game.bigran = 1;
			game.bigcnt = 31;
			game.bighit = 0;
			game.kills = 0;
			game.bigx = at[0];
			game.bigy = at[1];
			phone.tick();
			assertEquals("box at " + at[0] + "," + at[1], i < hits.length ? 1 : 0, game.kills);
		}
	}
}
