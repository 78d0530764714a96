/*
 * Runs a side-view shooting game as a MIDlet: the caveman aims and fires from a boat at enemies
 * that cross the screen, over four levels that end with a boss. One java.util.Timer task,
 * FieldMover, fires every 130 ms and calls scroll() on either the Intro canvas or GameCanvas,
 * depending on the shared screen field. scroll() applies queued input and state changes and then
 * requests a repaint, and each paint() both draws the frame and advances animation and game rules.
 * Key handlers mostly set flags or counters that the next tick or paint acts on. A finished game
 * creates Gameover, which stores a new top score in a RecordStore before the menu returns.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Every field is package-visible, so the static nested canvases and FieldMover read and change it
 * through their outer reference. None of them keeps its own copy of game state, which is why a
 * value set in a key handler shows up in the next tick's paint. Field initializers, including the
 * four loadSound calls, run before the constructor body.
 */
public class DragonsStrikeBack extends MIDlet implements SoundListener {

	Display display;
	Intro intro;
	GameCanvas gameCanvas;
	Gameover gameover;
	FieldMover mover = new FieldMover(this);
	Timer timer = new Timer();
	/**
	 * Most enemies share one scheme. A cnt field counts ticks and is -1 once that enemy has
	 * retired for the level. A ran field holds the side chosen at spawn, 1 or 2, and is 0 when
	 * none is active. A hit field is 0 while the enemy is alive and steps through death frames
	 * once it is hit. All of these start at 0 by Java default, and resetLevel sets the starting
	 * values. The field line holds the story's line spacing of 15 px.
	 */
	int phase, bgx, level, wcnt, lineanim, boatx, boaty, cmx, cmy, jumpcnt,
			sY, line = 15, move, cx1, cy1, cx2, cy2, score, dir, cfired, acnt,
			arrowcnt, lifecnt, tarrow, angelx, angely, angelcnt, angelran,
			arsx, arsy, vulcnt, vcnt, vulran, cmcnt, vulhit, hitx, hity,
			sgcnt, smallcnt, smallran, smallhit, kills, block, bigcnt,
			bigran, bighit, bigcount, bigx, bigy, gfire, firex, firey,
			firecnt, shield, angelgo, shieldcnt, waterx, watery, watercnt,
			wateran, waterhit, watercount, waterblk, throwdir,
			throwcnt, blife, bossx, bossy, bosscnt, bossran, bosshit,
			bosscount, zoom, throwhit, bossblk, bhitcnt, batcnt, batdir,
			batx, baty, batran, bathit, upbat;
	/**
	 * A new Random is created at each random choice below and stored here.
	 */
	private Random random;
	/**
	 * Seven paths, one for each aim value dir 1 to 7, each giving six projectile points indexed by
	 * acnt 0 to 5. The draw code copies the current point into hitx and hity, which the hit tests
	 * read, and the shot ends when acnt reaches 6, the arrays' length. Paths 1 and 7 are the
	 * thrown axes and 2 to 6 the arrows.
	 */
	int[] hitx1 = { 67, 53, 39, 26, 12, -1 };
	int[] hity1 = { 120, 120, 120, 120, 120, 120 };
	int[] hitx2 = { 61, 45, 30, 15, 0, -7 };
	int[] hity2 = { 117, 103, 89, 74, 60, 53 };
	int[] hitx3 = { 76, 71, 64, 58, 51, 45 };
	int[] hity3 = { 106, 82, 58, 35, 11, -13 };
	int[] hitx4 = { 95, 95, 95, 95, 95, 95 };
	int[] hity4 = { 101, 79, 58, 36, 15, -7 };
	int[] hitx5 = { 108, 114, 120, 127, 133, 139 };
	int[] hity5 = { 104, 81, 59, 36, 14, -8 };
	int[] hitx6 = { 112, 124, 136, 147, 159, 171 };
	int[] hity6 = { 117, 108, 99, 90, 82, 73 };
	int[] hitx7 = { 107, 120, 133, 146, 160, 173 };
	int[] hity7 = { 116, 116, 116, 116, 116, 116 };
	/**
	 * Vulture path of 21 points indexed by vulcnt. Index 10 is its lowest point (y 108), and the
	 * contact test treats it as passing the caveman. Side 1 walks the indices down from 20 and
	 * side 2 walks them up from 0, over the same points.
	 */
	int[] vulx1 = { 175, 165, 155, 145, 135, 126, 116, 106, 96, 86, 76, 64,
			53, 42, 30, 19, 8, -3, -15, -26, -37 };
	int[] vuly1 = { 72, 76, 80, 83, 87, 90, 94, 98, 101, 105, 108, 105,
			101, 98, 94, 90, 87, 83, 80, 76, 72 };
	/**
	 * Small-dragon dives of 21 points each, indexed by sgcnt: sgx1 for side 1 and sgx2 for side 2,
	 * with y arrays that bottom out around index 10 and 11. The contact test uses index 10.
	 */
	int[] sgx1 = { -11, -6, -2, 3, 8, 14, 20, 27, 36, 45, 54, 68, 82, 96, 109,
			119, 129, 138, 148, 158, 167 };
	int[] sgy1 = { -11, 3, 17, 30, 44, 57, 71, 83, 95, 106, 117, 123, 123,
			120, 112, 100, 88, 76, 64, 52, 41 };
	int[] sgx2 = { 151, 146, 142, 136, 131, 126, 120, 113, 104, 95, 85, 72, 57,
			43, 31, 21, 11, 1, -8, -18, -27 };
	int[] sgy2 = { -10, 3, 17, 30, 44, 57, 71, 83, 95, 106, 117, 123, 123,
			120, 112, 100, 88, 76, 64, 52, 41 };
	/**
	 * Boss-thrown dragon paths indexed by zoom. throwx1 has 14 points and ends at index 13, and
	 * throwx2 has 15 and ends at index 14. Points 6 and 7 form the contact window used by the
	 * thrown-dragon damage test.
	 */
	int[] throwx1 = { 24, 33, 40, 48, 55, 64, 73, 86, 102, 116, 130, 143, 158,
			173 };
	int[] throwy1 = { 34, 47, 61, 76, 90, 103, 117, 125, 123, 114, 106, 98, 90,
			85 };
	int[] throwx2 = { 127, 122, 116, 109, 104, 98, 90, 76, 61, 46, 32, 17, 2,
			-12, -27 };
	int[] throwy2 = { 30, 45, 59, 73, 87, 101, 114, 121, 118, 113, 109, 104,
			100, 96, 90 };
	/**
	 * Loaded once in startApp. The paint code alternates names ending in 1 and 2 on a counter's
	 * parity, and shows names with k after a hit.
	 */
	public Image rock1, rock2;
	public Image water1, water2;
	public Image cmstand;
	public Image cmboat, cmjump;
	public Image boat;
	public Image cloud1;
	public Image unit;
	public Image cmarsenary, cmlife;
	public Image axe, bat1, bat2, batkill;
	public Image cmarrow3, cmarrow4, cmarrow5, cmaxe, cmaxethrow, cmbow,
			cmhit3a, cmhit3b, cmhit3c, cmhit4a, cmhit4b, cmhit4c, cmhit5a,
			cmhit5b, cmhit5c;
	public Image dragangel1, dragangel2, dragboss1, dragboss2, draggreen1,
			draggreen2, draggreenk1, draggreenk2, dragsmall1, dragsmall2,
			dragsmallk1, dragsmallk2, dragwater1, dragwater2;
	public Image fire1, fire2;
	public Image shield1, shield2, shield3;
	public Image vul1, vul2, vulk1, vulk2;
	/**
	 * screen picks the Intro view or the game: 0 loading, 1 intro animation, 2 main menu, 3 to 6
	 * its sub-pages, 7 exit, 10 game, 15 in-game menu, 20 game over. FieldMover sends ticks to
	 * GameCanvas only for 10. fire starts at 5 because Intro.keyPressed only raises it to 1 from
	 * 0, so FIRE is ignored until the intro animation sets it to 0. sound 0 means on, and hpos is
	 * the y of the menu label and its arrows.
	 */
	int screen, count, introcnt, ready, selectno, up, down, fire = 5, sound,
			gameend, width, height, gamePaints, topScore, game = 0, helpPage,
			hpos = 190, blink, introStep = 0, shrink;
	public Image loading, imgintro, imgmenu, imgjoy, arrow, imgmenubdr,
			introtext;
	/**
	 * Set to 1 once the boss's life has run out. It blocks aiming, firing and boss damage to the
	 * player, and Gameover shows the winning text for it.
	 */
	int win;
	public Image govertext;

	/**
	 * The top score is packed into two bytes: the score divided by this, then the remainder.
	 */
	final static int SCORE_DIV = 10;
	/**
	 * Scratch buffer for loadSound. Each sound copies out the bytes it read, so the four sounds
	 * can share it, and its 1000-byte size caps how much of a sound file is read.
	 */
	byte[] soundBuffer = new byte[1000];
	/**
	 * loadSound returns null if a resource fails to load. Every play call sits in a try whose
	 * empty catch then takes the resulting exception.
	 */
	Sound intros = loadSound(this, "/intro.ott", soundBuffer);
	Sound hit = loadSound(this, "/hit.ott", soundBuffer);
	Sound hurt = loadSound(this, "/hurt.ott", soundBuffer);
	Sound gover = loadSound(this, "/over.ott", soundBuffer);

	final static String DBNAME = "DragonsStrikeBack";

	/**
	 * Lets Gameover save at most one score per game: it is cleared after a save and set again in
	 * PlayAgain.
	 */
	public boolean highscorecheck = true;
	public boolean highscoretext = false;
	/**
	 * Set by the right soft key, or by GameCanvas.scroll when the canvas is hidden. While it is
	 * true, scroll requests no repaints and every game key except the pause toggle is ignored.
	 */
	public boolean checkPause;

	/**
	 * Scrolled with UP and DOWN in phase 3 by moving sY one line at a time. drawText hides lines
	 * outside the band from 2 to 75.
	 */
	String[] story = {
			"It\u2019s the survival of the fittest",
			"and the dragons are out to",
			"wipe out the human race.",
			"They are especially",
			"displeased with the Cave Man",
			"for beating them almost to",
			"extinction. Now they are back",
			"with even more fire power",
			"than before! Can you handle",
			"them?" };

	/**
	 * Gameover is not built here because its constructor reads and stores the top score and plays
	 * a sound. End creates a fresh one for each finished game.
	 */
	public DragonsStrikeBack() {
		intro = new Intro(this);
		gameCanvas = new GameCanvas(this);
		display = Display.getDisplay(this);
	}

	/**
	 * wcnt runs 0 to 8 and is shared by every caller, so each call advances the bob by one step.
	 * The boat rises 1 px when wcnt is 4 and drops 1 px at 8, a two-position bob every nine calls.
	 * After the increment, water1 shows for wcnt 0 to 4 and water2 for 5 to 8.
	 */
	public void boatwater(Graphics g) {
		if (wcnt == 4)
			boaty--;
		else if (wcnt == 8)
			boaty++;

		g.drawImage(boat, boatx, boaty, g.TOP | g.LEFT);
		wcnt++;
		if (wcnt > 8)
			wcnt = 0;
		// Eight 26 px tiles cover 208 px, wider than the 176 px screen.
		for (int i = 0; i < 8; i++) {
			if (wcnt <= 4)
				g.drawImage(water1, i * 26, 160, Graphics.LEFT | Graphics.TOP);
			else
				g.drawImage(water2, i * 26, 160, Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Moving screen off 10 makes FieldMover drive Intro.scroll instead, so GameCanvas gets no more
	 * ticks once this runs. Every caller sets gameend to 1 first, so the menu later offers Play
	 * Again and the next resume restarts through PlayAgain. The rest of the current paint still
	 * runs after this returns.
	 */
	public void End() {
		screen = 20;
		gameover = new Gameover(this);
		display.setCurrent(gameover);
	}

	/**
	 * Draws lines one every lineHeight pixels from y. Any line whose top is not strictly between 2
	 * and bottom is skipped, so text scrolled past either edge disappears whole instead of being
	 * cut.
	 */
	public void drawText(final Graphics g, String[] lines, int bottom, int y, int lineHeight) {
		int x = 2;
		g.setColor(0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		for (int i = 0; i < lines.length; i++) {
			// Example with the story: y 10, lineHeight 15 and bottom 75 show tops 10, 25, 40, 55
			// and 70, and hide the sixth line at 85 and every line after it.
			if ((y + i * lineHeight) > 2 && (y + i * lineHeight) < bottom) {
				g.drawString(lines[i], x, y + i * lineHeight, Graphics.LEFT | Graphics.TOP);
			}
		}
	}

	/**
	 * Keeps the top score as record 1. It opens or creates the store and reads record 1, and an
	 * empty store throws InvalidRecordIDException, which is treated as zero. It then deletes the
	 * whole store and writes the new score as the first record of a fresh one. The caller decides
	 * whether the score is higher, and any RecordStoreException is dropped without saving.
	 */
	public void HighScore(int score) {
		RecordStore histScores = null;
		byte[] scores = new byte[2]; // Will hold top score
		try {
			histScores = RecordStore.openRecordStore(DBNAME, true);
			try {
				scores = histScores.getRecord(1);
			} catch (InvalidRecordIDException e) { // Nothing existing yet
				scores[0] = 0;
				scores[1] = 0;
			}
			histScores.closeRecordStore();
			histScores = null;
			// Deleting and recreating the store gives the new record ID 1 again, since record IDs
			// within a store are not reused, and HighScoreDisplayDB reads only record 1.
			RecordStore.deleteRecordStore(DBNAME);
			// Open New DB (empty) and Add Score
			histScores = RecordStore.openRecordStore(DBNAME, true);
			scores = new byte[2];
			// Example: 235 stores bytes 23 and 5. The first byte is read back unsigned, so scores
			// up to 2559 survive the round trip.
			scores[0] = (byte) (score / SCORE_DIV);
			scores[1] = (byte) (score % SCORE_DIV);
			histScores.addRecord(scores, 0, scores.length);
			histScores.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Returns the stored top score, or 0 when the store is empty or cannot be opened. Opening with
	 * create true means the first call makes an empty store rather than failing.
	 */
	public int HighScoreDisplayDB() {
		RecordStore histScores = null;
		byte[] scores = new byte[2]; // Will hold top score
		try {
			histScores = RecordStore.openRecordStore(DBNAME, true);
			try {
				scores = histScores.getRecord(1);
				histScores.closeRecordStore();
				histScores = null;
				// Example: bytes 23 and 5 give 23 * 10 + 5 = 235. The & 0xFF keeps a first byte
				// above 127 positive.
				return ((scores[0] & 0xFF) * SCORE_DIV) + scores[1];
			} catch (InvalidRecordIDException e) { // Nothing existing yet
				histScores.closeRecordStore();
				histScores = null;
				return 0;
			}
		} catch (RecordStoreException e) {
			return 0;
		}
	}

	/**
	 * Reads a tone resource into b with a single read, copies exactly the bytes read into a new
	 * array, and builds a Sound from that copy. Any failure is printed and yields null. Examples
	 * are a missing resource, or a read that returns -1 and makes the array size negative.
	 */
	public static Sound loadSound(MIDlet m, String f, byte[] b) {
		try {
			DataInputStream ds = new DataInputStream(m.getClass()
					.getResourceAsStream(f));
			int l = ds.read(b);
			byte[] b2 = new byte[l];
			System.arraycopy(b, 0, b2, 0, b2.length);
			Sound sound = new Sound(b2, Sound.FORMAT_TONE);
			ds.close();
			ds = null;
			return sound;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Starts a new game after a game over, and is called from the Intro paint when screen turns 10
	 * while gameend is 1. It resets the whole-game values that resetLevel leaves alone and re-arms
	 * the top-score save. phase 5 replays the opening curtain, and menuState 2 lets the menu
	 * accept input and show labels at once.
	 */
	public void PlayAgain() {
		highscorecheck = true;
		highscoretext = false;

		move = 0;
		win = 0;
		arrowcnt = 10;
		bgx = 0;
		level = 1;
		phase = 5;
		menuState = 2;
		score = 0;
		resetLevel();
	}

	/**
	 * Resets the per-level state. level, score, arrowcnt, win, phase and bgx are left to the
	 * caller, so arrows carry over between levels. The starting values keep sprites off-screen
	 * until used: hitx -500, batx -100, the cloud at 182, the water dragon under water at y 170,
	 * the boss left of the screen at -85.
	 */
	public void resetLevel() {
		// The menu selection returns to its first entry, so the next menu opens on the play entry.
		selectno = 1;
		shrink = 0;
		wcnt = 0;
		lineanim = 0;
		boatx = 70;
		boaty = 155;
		cmx = 32;
		cmy = 114;
		jumpcnt = 0;
		sY = 10;
		cx1 = 182;
		cy1 = 12;
		cx2 = 250;
		cy2 = 44;
		dir = 0;
		cfired = 0;
		cmcnt = 0;
		acnt = 0;
		// Ten life points, drawn as ten marks in the status bar. Most contact damage takes 2 and a
		// boss fireball takes 1.
		lifecnt = 10;
		tarrow = 0;
		angelcnt = 0;
		angely = 55;
		vcnt = 0;
		vulhit = 0;
		vulcnt = 0;
		move = 0;
		hitx = -500;
		hity = -500;
		sgcnt = 0;
		smallcnt = 0;
		kills = 0;
		vulran = 0;
		smallhit = 0;
		smallran = 0;
		block = 0;
		bigcnt = 0;
		bigran = 0;
		bighit = 0;
		bigcount = 0;
		bigx = 0;
		bigy = 2;
		gfire = 0;
		firex = 0;
		firey = 0;
		firecnt = 0;
		shield = 0;
		angelgo = 0;
		shieldcnt = 0;
		// The boss takes 20 hits. The health bar fills 7 px per point, so 20 fills the bar's whole
		// 140 px.
		blife = 20;
		waterx = 0;
		watery = 170;
		watercnt = 0;
		wateran = 0;
		waterhit = 0;
		watercount = 0;
		waterblk = 0;
		bosscnt = 0;
		bossran = 0;
		bosshit = 0;
		bosscount = 0;
		bossx = -85;
		bossy = -3;
		throwdir = 0;
		throwcnt = 0;
		zoom = 0;
		throwhit = 0;
		bossblk = 0;
		bhitcnt = 0;
		batcnt = 0;
		batdir = 0;
		batx = -100;
		baty = 7;
		batran = 0;
		bathit = 0;
		upbat = 0;
	}

	public void startApp() {
		// The platform calls startApp again when it resumes the MIDlet after pauseApp, for
		// example after a call. The game and its one timer then go on as they were.
		if (display.getCurrent() != null)
			return;

		win = 0;
		arrowcnt = 10;

		// screen 0 makes the first Intro paints draw the loading bar, and the timer below starts
		// by calling Intro.scroll.
		screen = 0;
		// All layout uses these fixed sizes rather than the canvas's reported size.
		width = 176;
		height = 208;

		// ------------
		// Variables
		// ------------
		phase = 5;
		bgx = 0;
		level = 1;
		score = 0;

		resetLevel();

		// ------------
		// Images
		// ------------
		try {

			// A failed load stops the block there, leaving that image and every image after it
			// null.
			imgmenu = Image.createImage("/imgmenu.gif");
			imgjoy = Image.createImage("/imgjoy.png");
			arrow = Image.createImage("/arrow.gif");
			loading = Image.createImage("/loading.gif");
			imgintro = Image.createImage("/imgintro.png");
			introtext = Image.createImage("/introtext.gif");
			imgmenubdr = Image.createImage("/imgmenubdr.gif");
			rock1 = Image.createImage("/rock1.gif");
			rock2 = Image.createImage("/rock2.gif");
			water1 = Image.createImage("/water1.gif");
			water2 = Image.createImage("/water2.gif");
			cmstand = Image.createImage("/cmstand.gif");
			cmboat = Image.createImage("/cmboat.gif");
			boat = Image.createImage("/boat.gif");
			cmjump = Image.createImage("/cmjump.gif");
			cloud1 = Image.createImage("/cloud1.gif");
			unit = Image.createImage("/unit.gif");
			cmarsenary = Image.createImage("/cmarsenary.gif");
			cmlife = Image.createImage("/cmlife.gif");
			axe = Image.createImage("/axe.gif");
			bat1 = Image.createImage("/bat1.gif");
			bat2 = Image.createImage("/bat2.gif");
			batkill = Image.createImage("/batkill.gif");
			cmarrow3 = Image.createImage("/cmarrow3.gif");
			cmarrow4 = Image.createImage("/cmarrow4.gif");
			cmarrow5 = Image.createImage("/cmarrow5.gif");
			cmaxe = Image.createImage("/cmaxe.gif");
			cmaxethrow = Image.createImage("/cmaxethrow.gif");
			cmbow = Image.createImage("/cmbow.gif");
			cmhit3a = Image.createImage("/cmhit3a.gif");
			cmhit3b = Image.createImage("/cmhit3b.gif");
			cmhit3c = Image.createImage("/cmhit3c.gif");
			cmhit4a = Image.createImage("/cmhit4a.gif");
			cmhit4b = Image.createImage("/cmhit4b.gif");
			cmhit4c = Image.createImage("/cmhit4c.gif");
			cmhit5a = Image.createImage("/cmhit5a.gif");
			cmhit5b = Image.createImage("/cmhit5b.gif");
			cmhit5c = Image.createImage("/cmhit5c.gif");
			dragangel1 = Image.createImage("/dragangel1.gif");
			dragangel2 = Image.createImage("/dragangel2.gif");
			dragboss1 = Image.createImage("/dragboss1.gif");
			dragboss2 = Image.createImage("/dragboss2.gif");
			draggreen1 = Image.createImage("/draggreen1.gif");
			draggreen2 = Image.createImage("/draggreen2.gif");
			draggreenk1 = Image.createImage("/draggreenk1.gif");
			draggreenk2 = Image.createImage("/draggreenk2.gif");
			dragsmall1 = Image.createImage("/dragsmall1.gif");
			dragsmall2 = Image.createImage("/dragsmall2.gif");
			dragsmallk1 = Image.createImage("/dragsmallk1.gif");
			dragsmallk2 = Image.createImage("/dragsmallk2.gif");
			dragwater1 = Image.createImage("/dragwater1.gif");
			dragwater2 = Image.createImage("/dragwater2.gif");
			fire1 = Image.createImage("/fire1.gif");
			fire2 = Image.createImage("/fire2.gif");
			shield1 = Image.createImage("/shield1.gif");
			shield2 = Image.createImage("/shield2.gif");
			shield3 = Image.createImage("/shield3.gif");
			vul1 = Image.createImage("/vul1.gif");
			vul2 = Image.createImage("/vul2.gif");
			vulk1 = Image.createImage("/vulk1.gif");
			vulk2 = Image.createImage("/vulk2.gif");
			govertext = Image.createImage("/govertext.gif");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// ------------
		// Timer
		// ------------
		// This timer is the only game clock. Every 130 ms FieldMover calls one scroll method,
		// which repaints, and all movement and collision logic runs inside paint. Every speed and
		// duration in the canvases is therefore counted in ticks of about 130 ms.
		timer.schedule(mover, 0, 130);

		// ------------
		// Displays
		// ------------
		display.setCurrent(intro);
	}

	/**
	 * Nothing is stopped here. The timer keeps ticking, and GameCanvas.scroll pauses the game
	 * itself once its canvas is hidden.
	 */
	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		// Cancelling the timer stops every further scroll call.
		timer.cancel();
	}

	public void soundStateChanged(Sound sound, int event) {
	}

	// ---------------------------
	// Game Canvas
	// ---------------------------

	public static class GameCanvas extends FullCanvas {
		private final DragonsStrikeBack outer;

		public GameCanvas(DragonsStrikeBack aOuter) {
			outer = aOuter;
		}

		/**
		 * Draws one frame and advances the current phase: 5 closes a curtain over the title, 4
		 * reopens it on the caveman, 3 shows the story, 2 plays the jump into the boat, 1 is play,
		 * and 0 is the level-complete page. paint itself ignores checkPause, and pausing works
		 * only because scroll stops asking for repaints. Draw order matters here, because later
		 * images cover earlier ones.
		 */
		public void paint(Graphics g) {

			// Marks a game as in progress, so the main menu labels its first entry Continue2play.
			outer.game = 1;
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);

			// bg
			if (outer.phase <= 4 && outer.phase != 0) {
				// background
				g.setColor(0xBFEBFF);
				// Phases 1 to 4 share the sky, the scrolling grass and the cloud, while phases 5
				// and 0 paint their own full screen. Phase 1 draws its waves later in its own
				// block, so the wave call here is limited to phases 2 to 4, and the bob advances
				// once per paint.
				g.fillRect(0, 0, outer.width, outer.height);

				// scrolling grass
				g.drawImage(outer.rock2, outer.bgx, 106, Graphics.LEFT
						| Graphics.TOP);
				// rock2 is drawn a second time 176 px to the right, so as bgx runs from 0 to -176
				// the second copy fills the space the first one leaves.
				g.drawImage(outer.rock2, outer.bgx + 176, 106, Graphics.LEFT
						| Graphics.TOP);
				g.drawImage(outer.rock1, outer.bgx, 124, Graphics.LEFT
						| Graphics.TOP);

				// scrolling clouds
				g.drawImage(outer.cloud1, outer.cx1, outer.cy1, Graphics.LEFT
						| Graphics.TOP);
				// The cloud drifts 1 px per paint, plus 4 px per tick while the scene scrolls in,
				// and wraps back to x 182 once it reaches -80.
				outer.cx1--;

				if (outer.cx1 <= -80)
					outer.cx1 = 182;

				// waves
				if (outer.phase > 1)
					outer.boatwater(g);
			}

			// box start
			if (outer.phase == 5) {
				g.drawImage(outer.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(outer.introtext, 0, outer.height
						- outer.introtext.getHeight(), g.TOP | g.LEFT);
				// Twenty-one black bands 10 px apart, each lineanim px tall. lineanim grows from 0
				// to 9 here, so the bands close into solid black after nine paints, and then phase
				// 4 shrinks them again.
				for (int i = 0; i < 21; i++) {
					g.setColor(0x000000);
					g.fillRect(0, i * 10, outer.width, outer.lineanim);
				}
				outer.lineanim++;
				if (outer.lineanim > 8)
					outer.phase = 4;
			} else if (outer.phase == 4) {
				// caveman
				g.drawImage(outer.cmstand, outer.cmx, outer.cmy,
						Graphics.LEFT | Graphics.TOP);
				for (int i = 0; i < 21; i++) {
					g.setColor(0x000000);
					g.fillRect(0, i * 10, outer.width, outer.lineanim);
				}
				// Phase 4 starts at 9 and stops at 2, so the story begins after seven paints of
				// reopening.
				outer.lineanim--;
				if (outer.lineanim == 2)
					outer.phase = 3;
			}

			// story
			else if (outer.phase == 3) {
				g.drawImage(outer.cmstand, outer.cmx, outer.cmy,
						Graphics.LEFT | Graphics.TOP);
				// Story lines are clipped to the band above y 75, where the scroll arrows and the
				// skip prompt begin.
				outer.drawText(g, outer.story, 75, outer.sY, outer.line);

				// Start
				g.setColor(0x000000);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				dg.drawImage(outer.arrow, outer.width / 2, 85,
						Graphics.HCENTER | Graphics.TOP, DirectGraphics.ROTATE_90);
				dg.drawImage(outer.arrow, outer.width / 2, 93,
						Graphics.HCENTER | Graphics.TOP, DirectGraphics.ROTATE_270);
				g.drawString("Press 'FIRE' To Skip The Story", outer.width / 2,
						outer.height - 15, Graphics.HCENTER | Graphics.TOP);

			} else if (outer.phase == 2) {

				// caveman
				if (outer.jumpcnt < 2)
					g.drawImage(outer.cmjump, 50, 110, Graphics.LEFT
							| Graphics.TOP);
				else if (outer.jumpcnt >= 2)
					g.drawImage(outer.cmjump, 71, 114, Graphics.LEFT
							| Graphics.TOP);

				// jumpcnt 0 and 1 draw the jump at (50,110) and 2 and 3 at (71,114). After four
				// paints play starts, with jumpcnt back at 0.
				outer.jumpcnt++;
				if (outer.jumpcnt == 4) {
					outer.jumpcnt = 0;
					outer.phase = 1;
				}
			}

			// game commences
			else if (outer.phase == 1) {

				// Shield
				if (outer.shield == 1 && outer.shieldcnt >= 0) {
					// The shield from the angel lasts 150 paints, about 19.5 s at one paint per
					// 130 ms tick, and flickers between two frames. While it is up, vultures,
					// small dragons, thrown dragons and both kinds of fireball do no harm. A water
					// dragon that reaches the boat is knocked back instead of ending the game.
					outer.shieldcnt++;
					if (outer.shieldcnt % 2 == 0) {
						g.drawImage(outer.shield1, 65, 116, Graphics.LEFT
								| Graphics.TOP);
					} else if (outer.shieldcnt % 2 != 0) {
						g.drawImage(outer.shield2, 65, 116, Graphics.LEFT
								| Graphics.TOP);
					}

					if (outer.shieldcnt == 150) {
						outer.shieldcnt = 0;
						outer.shield = 0;
					}
				}

				// idle, no weapon drawn
				if (outer.dir == 0 && outer.cmcnt % 2 == 0) {
					// Every aim branch needs an even cmcnt. Enemy contact raises cmcnt once per
					// tick, so while it is odd the caveman is not drawn and his shot does not
					// advance, which makes him flicker when touched. Idle parks the shot point at
					// -500, where hitx + 15 is still left of every enemy, so no hit test matches.
					g.drawImage(outer.cmboat, outer.boatx + 10, outer.boaty
							- 27, Graphics.LEFT | Graphics.TOP);
					outer.hitx = -500;
					outer.hity = -500;
				}

				// pointing left
				else if (outer.dir == 1 && outer.cmcnt % 2 == 0) {

					// print throwing axe
					if (outer.cfired == 0) {
						// cfired 0 means ready: the weapon is shown but not thrown, and the shot
						// point stays parked. FIRE sets cfired to 1, values 1 and 2 show the
						// wind-up frame, and 3 shows the throw while acnt walks the path. Trace:
						// FIRE, two wind-up paints, six flight paints for acnt 0 to 5, then a
						// ninth paint at acnt 6 that sets cfired back to 0.
						dg.drawImage(outer.axe, outer.boatx - 2, outer.boaty
								- 24, Graphics.LEFT | Graphics.TOP,
								DirectGraphics.FLIP_HORIZONTAL);
						dg.drawImage(outer.cmaxethrow, outer.boatx + 8,
								outer.boaty - 27, Graphics.LEFT | Graphics.TOP,
								DirectGraphics.FLIP_HORIZONTAL);
						outer.hitx = -500;
						outer.hity = -500;
					} else if (outer.cfired >= 1) {
						if (outer.cfired <= 2) {
							dg.drawImage(outer.cmaxe, outer.boatx + 15,
									outer.boaty - 27, Graphics.LEFT
											| Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
						} else if (outer.cfired > 2) {

							// For the axes the shot point is copied before drawing and matches the
							// drawn axe. At acnt 6 the point stays on the last entry, but cfired
							// is 0 again by the time the hit tests run, so they skip it.
							if (outer.acnt <= 5) {
								outer.hitx = outer.hitx1[outer.acnt];
								outer.hity = outer.hity1[outer.acnt];
							}
							dg
									.drawImage(outer.cmaxethrow,
											outer.boatx + 10, outer.boaty - 28,
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
							// The six acnt values put the axe through flips and rotations, so it
							// appears to spin along the path.
							if (outer.acnt == 0) {
								dg.drawImage(outer.axe,
										outer.hitx1[outer.acnt],
										outer.hity1[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);

							} else if (outer.acnt == 1) {
								dg.drawImage(outer.axe,
										outer.hitx1[outer.acnt],
										outer.hity1[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.ROTATE_270);
							} else if (outer.acnt == 2) {
								dg.drawImage(outer.axe,
										outer.hitx1[outer.acnt],
										outer.hity1[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.ROTATE_180);
							} else if (outer.acnt == 3) {
								dg.drawImage(outer.axe,
										outer.hitx1[outer.acnt],
										outer.hity1[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.ROTATE_90);
							} else if (outer.acnt == 4) {
								dg.drawImage(outer.axe,
										outer.hitx1[outer.acnt],
										outer.hity1[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							} else if (outer.acnt == 5) {
								dg.drawImage(outer.axe,
										outer.hitx1[outer.acnt],
										outer.hity1[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.ROTATE_270);
							} else if (outer.acnt == 6) {
								outer.cfired = 0;
								// Once the last arrow is gone, the weapon is put away when this
								// shot lands, and the aiming keys are refused while arrowcnt is 0.
								if (outer.arrowcnt == 0) {
									outer.dir = 0;
								}
							}
							// acnt stops at the path length, 6, and stays there until the next
							// FIRE resets it to 0.
							if (outer.acnt < outer.hitx1.length)
								outer.acnt++;
						}

						// Advances the wind-up from 1 to 2 to 3, then holds at 3 for the flight.
						if (outer.cfired < 3 && outer.cfired != 0)
							outer.cfired++;
					}

				}

				// pointing top left
				else if (outer.dir == 2 && outer.cmcnt % 2 == 0) {
					if (outer.cfired == 0) {
						dg.drawImage(outer.cmhit5a, outer.boatx - 3,
								outer.boaty - 31, Graphics.LEFT | Graphics.TOP,
								DirectGraphics.FLIP_HORIZONTAL);
						outer.hitx = -500;
						outer.hity = -500;
					}

					else if (outer.cfired >= 1) {
						if (outer.cfired <= 2) {
							dg
									.drawImage(outer.cmhit5b, outer.boatx - 4,
											outer.boaty - 32, Graphics.LEFT
													| Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);

						} else if (outer.cfired > 2) {
							dg
									.drawImage(outer.cmhit5c, outer.boatx - 4,
											outer.boaty - 32, Graphics.LEFT
													| Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);

							// Arrow branches draw first and then copy that same point into hitx
							// and hity, so this paint's hit tests use the arrow's drawn position.
							if (outer.acnt <= 5) {
								dg.drawImage(outer.cmarrow5,
										outer.hitx2[outer.acnt],
										outer.hity2[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
								outer.hitx = outer.hitx2[outer.acnt];
								outer.hity = outer.hity2[outer.acnt];
							} else if (outer.acnt == 6) {
								outer.cfired = 0;
								if (outer.arrowcnt == 0) {
									outer.dir = 0;
								}
							}
							if (outer.acnt < outer.hitx2.length)
								outer.acnt++;
						}
						if (outer.cfired < 3 && outer.cfired != 0)
							outer.cfired++;

					}
				}

				// pointing up, slightly left
				else if (outer.dir == 3 && outer.cmcnt % 2 == 0) {

					if (outer.cfired == 0) {
						// Aims 3 and 5 share the cmhit4 frames, with 3 mirrored, and aims 2 and 6
						// share the cmhit5 frames in the same way.
						dg.drawImage(outer.cmhit4a, outer.boatx + 8,
								outer.boaty - 39, Graphics.LEFT | Graphics.TOP,
								DirectGraphics.FLIP_HORIZONTAL);
						outer.hitx = -500;
						outer.hity = -500;

					}

					else if (outer.cfired >= 1) {
						if (outer.cfired <= 2) {
							dg
									.drawImage(outer.cmhit4b, outer.boatx + 8,
											outer.boaty - 41, Graphics.LEFT
													| Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);

						} else if (outer.cfired > 2) {
							dg
									.drawImage(outer.cmhit4c, outer.boatx + 7,
											outer.boaty - 40, Graphics.LEFT
													| Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);

							if (outer.acnt <= 5) {
								dg.drawImage(outer.cmarrow4,
										outer.hitx3[outer.acnt],
										outer.hity3[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
								outer.hitx = outer.hitx3[outer.acnt];
								outer.hity = outer.hity3[outer.acnt];
							} else if (outer.acnt == 6) {
								outer.cfired = 0;
								if (outer.arrowcnt == 0) {
									outer.dir = 0;
								}
							}
							if (outer.acnt < outer.hitx3.length)
								outer.acnt++;
						}
						if (outer.cfired < 3 && outer.cfired != 0)
							outer.cfired++;
					}
				}

				// pointing up
				else if (outer.dir == 4 && outer.cmcnt % 2 == 0) {

					if (outer.cfired == 0) {
						g.drawImage(outer.cmhit3a, outer.boatx + 8,
								outer.boaty - 44, Graphics.LEFT | Graphics.TOP);
						outer.hitx = -500;
						outer.hity = -500;

					}

					else if (outer.cfired >= 1) {
						if (outer.cfired <= 2) {
							g.drawImage(outer.cmhit3b, outer.boatx + 8,
									outer.boaty - 47, Graphics.LEFT
											| Graphics.TOP);

						} else if (outer.cfired > 2) {
							g.drawImage(outer.cmhit3c, outer.boatx + 8,
									outer.boaty - 46, Graphics.LEFT
											| Graphics.TOP);

							if (outer.acnt <= 5) {
								g.drawImage(outer.cmarrow3,
										outer.hitx4[outer.acnt],
										outer.hity4[outer.acnt], Graphics.LEFT
												| Graphics.TOP);
								outer.hitx = outer.hitx4[outer.acnt];
								outer.hity = outer.hity4[outer.acnt];
							} else if (outer.acnt == 6) {
								outer.cfired = 0;
								if (outer.arrowcnt == 0) {
									outer.dir = 0;
								}
							}
							if (outer.acnt < outer.hitx4.length)
								outer.acnt++;
						}
						if (outer.cfired < 3 && outer.cfired != 0)
							outer.cfired++;
					}
				}

				// pointing up, slightly right
				else if (outer.dir == 5 && outer.cmcnt % 2 == 0) {

					if (outer.cfired == 0) {
						g.drawImage(outer.cmhit4a, outer.boatx + 8,
								outer.boaty - 39, Graphics.LEFT | Graphics.TOP);
						outer.hitx = -500;
						outer.hity = -500;

					}

					else if (outer.cfired >= 1) {
						if (outer.cfired <= 2) {
							g.drawImage(outer.cmhit4b, outer.boatx + 9,
									outer.boaty - 40, Graphics.LEFT
											| Graphics.TOP);

						} else if (outer.cfired > 2) {
							g.drawImage(outer.cmhit4c, outer.boatx + 9,
									outer.boaty - 39, Graphics.LEFT
											| Graphics.TOP);

							if (outer.acnt <= 5) {
								g.drawImage(outer.cmarrow4,
										outer.hitx5[outer.acnt],
										outer.hity5[outer.acnt], Graphics.LEFT
												| Graphics.TOP);
								outer.hitx = outer.hitx5[outer.acnt];
								outer.hity = outer.hity5[outer.acnt];
							} else if (outer.acnt == 6) {
								outer.cfired = 0;
								if (outer.arrowcnt == 0) {
									outer.dir = 0;
								}
							}
							if (outer.acnt < outer.hitx5.length)
								outer.acnt++;
						}
						if (outer.cfired < 3 && outer.cfired != 0)
							outer.cfired++;
					}
				}

				// pointing top right
				else if (outer.dir == 6 && outer.cmcnt % 2 == 0) {

					if (outer.cfired == 0) {
						g.drawImage(outer.cmhit5a, outer.boatx + 10,
								outer.boaty - 32, Graphics.LEFT | Graphics.TOP);
						outer.hitx = -500;
						outer.hity = -500;

					}

					else if (outer.cfired >= 1) {
						if (outer.cfired <= 2) {
							g.drawImage(outer.cmhit5b, outer.boatx + 9,
									outer.boaty - 32, Graphics.LEFT
											| Graphics.TOP);

						} else if (outer.cfired > 2) {
							g.drawImage(outer.cmhit5c, outer.boatx + 9,
									outer.boaty - 32, Graphics.LEFT
											| Graphics.TOP);

							if (outer.acnt <= 5) {
								g.drawImage(outer.cmarrow5,
										outer.hitx6[outer.acnt],
										outer.hity6[outer.acnt], Graphics.LEFT
												| Graphics.TOP);
								outer.hitx = outer.hitx6[outer.acnt];
								outer.hity = outer.hity6[outer.acnt];
							} else if (outer.acnt == 6) {
								outer.cfired = 0;
								if (outer.arrowcnt == 0) {
									outer.dir = 0;
								}
							}
							if (outer.acnt < outer.hitx6.length)
								outer.acnt++;
						}
						if (outer.cfired < 3 && outer.cfired != 0)
							outer.cfired++;
					}
				}

				// pointing right axe
				else if (outer.dir == 7 && outer.cmcnt % 2 == 0) {
					// print throwing axe
					if (outer.cfired == 0) {
						// Unflipped mirror of aim 1: the axe flies right along hitx7 and hity7,
						// whose y stays at 116.
						g.drawImage(outer.axe, outer.boatx + 30, outer.boaty
								- 24, Graphics.LEFT | Graphics.TOP);
						g.drawImage(outer.cmaxethrow, outer.boatx + 10,
								outer.boaty - 27, Graphics.LEFT | Graphics.TOP);
						outer.hitx = -500;
						outer.hity = -500;
					}

					else if (outer.cfired >= 1) {
						if (outer.cfired <= 2) {
							g.drawImage(outer.cmaxe, outer.boatx, outer.boaty
									- 26, Graphics.LEFT | Graphics.TOP);

						} else if (outer.cfired > 2) {

							if (outer.acnt <= 5) {
								outer.hitx = outer.hitx7[outer.acnt];
								outer.hity = outer.hity7[outer.acnt];
							}
							g.drawImage(outer.cmaxethrow, outer.boatx + 11,
									outer.boaty - 28, Graphics.LEFT
											| Graphics.TOP);
							if (outer.acnt == 0) {
								g.drawImage(outer.axe, outer.hitx7[outer.acnt],
										outer.hity7[outer.acnt], Graphics.LEFT
												| Graphics.TOP);

							} else if (outer.acnt == 1) {
								dg.drawImage(outer.axe,
										outer.hitx7[outer.acnt],
										outer.hity7[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.ROTATE_270);
							} else if (outer.acnt == 2) {
								dg.drawImage(outer.axe,
										outer.hitx7[outer.acnt],
										outer.hity7[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.ROTATE_180);
							} else if (outer.acnt == 3) {
								dg.drawImage(outer.axe,
										outer.hitx7[outer.acnt],
										outer.hity7[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.ROTATE_90);
							} else if (outer.acnt == 4) {
								dg.drawImage(outer.axe,
										outer.hitx7[outer.acnt],
										outer.hity7[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							} else if (outer.acnt == 5) {
								dg.drawImage(outer.axe,
										outer.hitx7[outer.acnt],
										outer.hity7[outer.acnt], Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.ROTATE_270);
							} else if (outer.acnt == 6) {
								outer.cfired = 0;
								if (outer.arrowcnt == 0) {
									outer.dir = 0;
								}
							}
							if (outer.acnt < outer.hitx7.length)
								outer.acnt++;
						}

						if (outer.cfired < 3 && outer.cfired != 0)
							outer.cfired++;
					}

				}

				// detection---------------------------------
				if (outer.cfired >= 1) {
					// detect vulture hit
					if (outer.hitx + 15 >= outer.vulx1[outer.vulcnt]
							&& outer.hitx <= outer.vulx1[outer.vulcnt]
									+ outer.vul2.getWidth()
							&& outer.hity >= outer.vuly1[outer.vulcnt]
							&& outer.hity <= outer.vuly1[outer.vulcnt]
									+ outer.vul2.getHeight()
							&& outer.vulhit == 0) {
						// Each hit test treats the shot as a span from hitx to hitx + 15 on row
						// hity and checks it against the enemy's box. The span must overlap [ex,
						// ex + width] and hity must fall inside [ey, ey + height]. A vulture only
						// counts once it is active, with vcnt past 50, and vulhit keeps the same
						// bird from scoring twice.
						if (outer.vcnt > 50) {
							outer.vulhit = 1;
							outer.score += 5;
							outer.kills++;
							if (outer.sound == 0) {
								try {
									outer.hit.play(1);
								} catch (Exception e) {
								}
							}
						}
					}

					// detect small dragon <<-- 1st
					if (outer.hitx + 15 >= outer.sgx1[outer.sgcnt]
							&& outer.hitx <= outer.sgx1[outer.sgcnt]
									+ outer.dragsmall1.getWidth()
							&& outer.hity >= outer.sgy1[outer.sgcnt]
							&& outer.hity <= outer.sgy1[outer.sgcnt]
									+ outer.dragsmall1.getHeight()
							&& outer.smallhit == 0
							&& outer.smallcnt > 20 && outer.smallran == 1) {
						// smallran picks which path's box is tested, so only the path actually
						// being flown can be hit.
						outer.smallhit = 1;
						// Points: 5 for a vulture, 10 for a small dragon, 20 for a green dragon,
						// 30 for a fireball or a water dragon, 100 for the bat and 500 for the
						// boss win. Only the vulture and the small, green and water dragons raise
						// kills, and a level's spawns end at 10.
						outer.score += 10;
						outer.kills++;
						if (outer.sound == 0) {
							try {
								outer.hit.play(1);
							} catch (Exception e) {
							}
						}
					} else if (outer.hitx + 15 >= outer.sgx2[outer.sgcnt]
							&& outer.hitx <= outer.sgx2[outer.sgcnt]
									+ outer.dragsmall1.getWidth()
							&& outer.hity >= outer.sgy2[outer.sgcnt]
							&& outer.hity <= outer.sgy2[outer.sgcnt]
									+ outer.dragsmall1.getHeight()
							&& outer.smallhit == 0
							&& outer.smallcnt > 20 && outer.smallran == 2) {
						outer.smallhit = 1;
						outer.score += 10;
						outer.kills++;
						if (outer.sound == 0) {
							try {
								outer.hit.play(1);
							} catch (Exception e) {
							}
						}
					}

					// detect large green dragon
					if (outer.hitx + 15 >= outer.bigx
							&& outer.hitx <= outer.bigx
									+ outer.draggreen1.getWidth()
							&& outer.hity >= outer.bigy
							&& outer.hity <= outer.bigy
									+ outer.draggreen1.getHeight()
							&& outer.bighit == 0) {
						if (outer.bigcnt > 25) {
							outer.bighit = 1;
							outer.score += 20;
							outer.kills++;
							if (outer.sound == 0) {
								try {
									outer.hit.play(1);
								} catch (Exception e) {
								}
							}
						}
					}

					// detect fireball hit
					if (outer.hitx + 15 >= outer.firex
							&& outer.hitx <= outer.firex + outer.fire1.getWidth()
							&& outer.hity >= outer.firey
							&& outer.hity <= outer.firey
									+ outer.fire1.getHeight()
							&& outer.gfire != 0) {

						// Shooting a green dragon's fireball removes it for 30 points but does not
						// count as a kill.
						outer.gfire = 0;
						outer.score += 30;
						if (outer.sound == 0) {
							try {
								outer.hit.play(1);
							} catch (Exception e) {
							}

						}

					}

					// water dragon hit
					if ((outer.dir == 1 || outer.dir == 7)
							&& outer.watery <= 125 && outer.cfired != 0
							&& outer.waterhit == 0 && outer.acnt >= 4) {
						// The water dragon has no box test. Any axe, aim 1 or 7, at its fifth path
						// point or later hits it once watery is 125 or less. waterblk 1 starts its
						// sinking blink on an odd value, so the first sinking paint hides it.
						outer.waterhit = 1;
						outer.score += 30;
						outer.waterblk = 1;
						outer.kills++;
						if (outer.sound == 0) {
							try {
								outer.hit.play(1);
							} catch (Exception e) {
							}
						}
					}

					// detect throw dragon hit
					if (outer.hitx + 15 >= outer.throwx1[outer.zoom]
							&& outer.hitx <= outer.throwx1[outer.zoom]
									+ (outer.dragsmall1.getWidth() - 10)
							&& outer.hity >= outer.throwy1[outer.zoom]
							&& outer.hity <= outer.throwy1[outer.zoom]
									+ outer.dragsmall1.getHeight()
							&& outer.throwhit == 0) {
						// A non-zero throwdir means a boss throw is in the air. A hit on either
						// thrown-dragon path point sets throwhit, which starts the fall frames,
						// and gives no score or kill.
						if (outer.throwdir != 0) {
							outer.throwhit = 1;
							if (outer.sound == 0) {
								try {
									outer.hit.play(1);
								} catch (Exception e) {
								}
							}
						}
					} else if (outer.hitx + 15 >= outer.throwx2[outer.zoom]
							&& outer.hitx <= outer.throwx2[outer.zoom]
									+ outer.dragsmall1.getWidth()
							&& outer.hity >= outer.throwy2[outer.zoom]
							&& outer.hity <= outer.throwy2[outer.zoom]
									+ outer.dragsmall1.getHeight()
							&& outer.throwhit == 0) {
						if (outer.throwdir != 0) {
							outer.throwhit = 1;
							if (outer.sound == 0) {
								try {
									outer.hit.play(1);
								} catch (Exception e) {
								}
							}
						}
					}

					// detect boss hit
					if (outer.hitx + 15 >= outer.bossx
							&& outer.hitx <= outer.bossx
									+ outer.dragboss1.getWidth() - 10
							&& outer.hity >= outer.bossy
							&& outer.hity <= outer.bossy
									+ outer.dragboss1.getHeight() - 10
							&& outer.bosshit == 0) {

						// bosshit 1 starts the hit sequence handled in the boss section. While it
						// is non-zero this test cannot fire again, so one hit costs the boss one
						// point.
						outer.bosshit = 1;
						if (outer.sound == 0) {
							try {
								outer.hit.play(1);
							} catch (Exception e) {
							}
						}
					}

					// detect boss fireball hit
					if (outer.hitx + 15 >= outer.firex
							&& outer.hitx <= outer.firex
									+ outer.fire1.getWidth() - 5
							&& outer.hity >= outer.firey
							&& outer.hity <= outer.firey
									+ outer.fire1.getHeight()
							&& (outer.throwdir == 2 || outer.throwdir == 4)) {

						// In level 4, shooting a boss fireball (throwdir 2 or 4) cancels it
						// without points.
						if (outer.level == 4) {
							outer.throwdir = 0;
							if (outer.sound == 0) {
								try {
									outer.hit.play(1);
								} catch (Exception e) {
								}
							}
						}
					}

					// detect bat hit
					if (outer.hitx + 15 >= outer.batx
							&& outer.hitx <= outer.batx
									+ outer.bat1.getWidth()
							&& outer.hity >= outer.baty
							&& outer.hity <= outer.baty
									+ outer.bat1.getHeight()
							&& outer.bathit == 0) {
						// batran 0 means no bat is flying, so its left-over coordinates cannot be
						// hit.
						if (outer.batran != 0) {
							outer.bathit = 1;
							outer.score += 100;
							if (outer.sound == 0) {
								try {
									outer.hit.play(1);
								} catch (Exception e) {
								}
							}
						}
					}

				}

				// ------------
				// BAT
				// ------------
				// cnt to start display
				if (outer.batcnt == 0 && outer.kills == 5 && outer.level < 4
						&& outer.bigran == 0) {

					// The bat appears when kills is exactly 5, outside the boss level and while no
					// big dragon is out. batcnt is set back to 0 only by resetLevel, so at most one
					// bat appears per level.
					outer.batcnt = 1;
					outer.random = new Random();
					// Math.abs of nextInt() % 2 is 0 or 1, so adding 1 gives 1 or 2, and the same
					// idiom makes every random choice below. Side 1 enters from the left at x -25
					// and side 2 from the right at 185.
					outer.batran = Math.abs(outer.random.nextInt() % 2);
					outer.batran++;
					if (outer.batran == 1) {
						outer.batx = -25;
					} else if (outer.batran == 2) {
						outer.batx = 185;
					}
				}

				// bat movement
				else if (outer.batcnt >= 1 && outer.batran == 1) {
					if (outer.bathit == 0) {
						// The bat cycles bat1, bat2, batkill, bat2, bat1, using upbat to remember
						// which way the cycle runs, and moves 3 px right per paint.
						if (outer.batcnt == 1) {
							dg.drawImage(outer.bat1, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
							outer.batcnt = 2;
							outer.upbat = 0;
						} else if (outer.batcnt == 2) {
							dg.drawImage(outer.bat2, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
							if (outer.upbat == 0) {
								outer.batcnt = 3;
							} else if (outer.upbat == 1) {
								outer.batcnt = 1;
							}
						} else if (outer.batcnt == 3) {
							dg.drawImage(outer.batkill, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
							outer.batcnt = 2;
							outer.upbat = 1;
						}
						outer.batx = outer.batx + 3;
					} else if (outer.bathit == 1) {
						// A hit bat alternates two frames and drops 8 px per paint until y 165,
						// where batran 0 hides it. From y 7 that takes 20 paints.
						outer.batcnt++;
						if (outer.batcnt % 2 == 0) {
							dg.drawImage(outer.bat2, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
						} else {
							dg.drawImage(outer.batkill, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
						}
						outer.baty += 8;
						if (outer.baty >= 165) {
							outer.batran = 0;
						}
					}
				} else if (outer.batcnt >= 1 && outer.batran == 2) {
					if (outer.bathit == 0) {
						if (outer.batcnt == 1) {
							g.drawImage(outer.bat1, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP);
							outer.batcnt = 2;
							outer.upbat = 0;
						} else if (outer.batcnt == 2) {
							g.drawImage(outer.bat2, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP);
							if (outer.upbat == 0) {
								outer.batcnt = 3;
							} else if (outer.upbat == 1) {
								outer.batcnt = 1;
							}
						} else if (outer.batcnt == 3) {
							g.drawImage(outer.batkill, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP);
							outer.batcnt = 2;
							outer.upbat = 1;
						}
						// Side 2 mirrors side 1 unflipped and moves 3 px left per paint.
						outer.batx = outer.batx - 3;
					} else if (outer.bathit == 1) {

						outer.batcnt++;
						if (outer.batcnt % 2 == 0) {
							g.drawImage(outer.batkill, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP);
						} else {
							g.drawImage(outer.bat2, outer.batx, outer.baty,
									Graphics.LEFT | Graphics.TOP);
						}
						outer.baty += 8;
						if (outer.baty >= 165) {
							outer.batran = 0;
						}
					}
				}

				// Water dragons appear in level 3 once play has started. watercnt counts ticks,
				// and at 20 a side is chosen with the dragon set under water at y 170. Each paint
				// then raises it 2 px until watery is 125 or less, which takes 23 paints. It holds
				// 10 paints while watercount counts, then moves 2 px per paint toward the boat.
				// The waves are drawn after this block and cover it below the waterline.
				if (outer.move == 1 && outer.level == 3) {
					// Dragon water <<----
					if (outer.watercnt >= 0) {
						outer.watercnt++;
					}

					if (outer.watercnt == 20) {
						outer.random = new Random();
						outer.wateran = Math.abs(outer.random.nextInt() % 2);
						outer.wateran++;
						if (outer.wateran == 1) {
							outer.waterx = 0;
							outer.watery = 170;
							outer.waterblk = 0;
							outer.waterhit = 0;
							outer.watercount = 0;
						} else if (outer.wateran == 2) {
							outer.waterx = 125;
							outer.watery = 170;
							outer.waterblk = 0;
							outer.waterhit = 0;
							outer.watercount = 0;
						}
					} else if (outer.watercnt > 20) {
						// Side 1 surfaces at x 0 and moves right. Reaching x 32 without the shield
						// ends the game at once, and with the shield it counts as hit without
						// score.
						if (outer.wateran == 1) {
							if (outer.watercount < 10
									&& outer.waterblk % 2 == 0) {
								dg.drawImage(outer.dragwater1, outer.waterx,
										outer.watery, Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							} else if (outer.watercount >= 10
									&& outer.waterblk % 2 == 0) {
								dg.drawImage(outer.dragwater2, outer.waterx,
										outer.watery, Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							}

							if (outer.waterhit == 0) {

								if (outer.watery > 125 && outer.waterhit == 0) {
									outer.watery -= 2;
								} else if (outer.watery <= 125
										&& outer.waterhit == 0) {
									if (outer.watercount < 10
											&& outer.waterhit == 0) {
										outer.watercount++;
									} else if (outer.watercnt >= 10
											&& outer.waterhit == 0) {
										// Runs once watercount has reached 10, since watercnt
										// stays above 20 throughout this branch. From x 0 it takes
										// 16 paints to reach 32.
										outer.waterx += 2;
										if (outer.waterx >= 32
												&& outer.shield == 0) {
											outer.gameend = 1;
											outer.End();
										} else if (outer.waterx >= 32
												&& outer.shield == 1)
											outer.waterhit = 1;

									}
								}
							} else if (outer.waterhit == 1) {
								// After a hit waterblk counts to 6, so the dragon blinks while it
								// sinks 5 px per paint. At y 170 it either waits for a new pass
								// with watercnt 0, or retires with watercnt -1 once kills reaches
								// 10.
								if (outer.waterblk < 6)
									outer.waterblk++;
								outer.watery += 5;
								if (outer.watery >= 170 && outer.kills < 10)
									outer.watercnt = 0;
								else if (outer.watery >= 170
										&& outer.kills >= 10)
									outer.watercnt = -1;
							}

						} else if (outer.wateran == 2) {
							if (outer.watercount < 10
									&& outer.waterblk % 2 == 0) {
								g.drawImage(outer.dragwater1, outer.waterx,
										outer.watery, Graphics.LEFT
												| Graphics.TOP);
							} else if (outer.watercount >= 10
									&& outer.waterblk % 2 == 0) {
								g.drawImage(outer.dragwater2, outer.waterx,
										outer.watery, Graphics.LEFT
												| Graphics.TOP);
							}

							if (outer.waterhit == 0) {

								if (outer.watery > 125 && outer.waterhit == 0) {
									outer.watery -= 2;
								} else if (outer.watery <= 125
										&& outer.waterhit == 0) {
									if (outer.watercount < 10
											&& outer.waterhit == 0) {
										outer.watercount++;
									} else if (outer.watercnt >= 10
											&& outer.waterhit == 0) {
										// Side 2 starts at x 125 and moves left. The losing edge
										// is x 97, 14 paints away.
										outer.waterx -= 2;
										if (outer.waterx <= 97
												&& outer.shield == 0) {
											outer.gameend = 1;
											outer.End();
										} else if (outer.waterx <= 97
												&& outer.shield == 1)
											outer.waterhit = 1;
									}
								}
							} else if (outer.waterhit == 1) {
								if (outer.waterblk < 6)
									outer.waterblk++;
								outer.watery += 5;
								if (outer.watery >= 170 && outer.kills < 10)
									outer.watercnt = 0;
								else if (outer.watery >= 170
										&& outer.kills >= 10)
									outer.watercnt = -1;
							}
						}
					}
				}

				// waves------
				outer.boatwater(g);

				// Angel
				if (outer.arrowcnt == 0
						|| (outer.level == 1 && outer.smallcnt == -1 && outer.vcnt == -1)
						|| (outer.level == 2 && outer.smallcnt == -1
								&& outer.bigcnt == -1 && outer.gfire == 0)
						|| (outer.level == 3 && outer.bigcnt == -1
								&& outer.watercnt == -1 && outer.gfire == 0)) {

					// The angel flies in when the player is out of arrows, or when every enemy of
					// the level has retired. Level 1 needs the small dragon and vulture retired,
					// level 2 the small and green dragons with no fireball out, and level 3 the
					// green and water dragons with no fireball out. angelgo is chosen only when
					// out of arrows: 1 brings the cmarsenary item that refills ten arrows, and 2
					// brings a shield. At a level end, kills is 10 or more, so the life icon is
					// carried instead.
					if (outer.arrowcnt == 0 && outer.angelgo == 0) {
						outer.random = new Random();
						outer.angelgo = Math.abs(outer.random.nextInt() % 2);
						outer.angelgo++;
					}

					// -1 in any of these counters means that enemy retired after the tenth kill.
					// Forcing all four to -1 keeps every enemy from restarting. block 1 locks
					// aiming and firing until resetLevel starts the next level.
					if (outer.smallcnt == -1 || outer.vcnt == -1
							|| outer.bigcnt == -1 || outer.watercnt == -1) {
						outer.dir = 0;
						outer.block = 1;
						outer.shield = 0;
						outer.smallcnt = -1;
						outer.bigcnt = -1;
						outer.vcnt = -1;
						outer.watercnt = -1;
					}

					// renew ammo
					if (outer.angelcnt == 0) {
						// Side 1 starts at x 180 and flies left, and side 2 starts at -40 and
						// flies right, 6 px per paint either way.
						outer.random = new Random();
						outer.angelran = Math.abs(outer.random.nextInt() % 2);
						outer.angelran++;
						if (outer.angelran == 1) {
							outer.angelx = 180;
						} else
							outer.angelx = -40;
						outer.angelcnt = 1;

					} else if (outer.angelcnt >= 1) {
						outer.angelcnt++;
						if (outer.angelran == 1) {
							// The carried item rides 9 px right of and 23 px below the angel until
							// the angel passes x 80. It then falls 4 px per paint and disappears
							// at y 130.
							if (outer.angelx > 80) {
								outer.arsx = outer.angelx + 9;
								outer.arsy = outer.angely + 23;

							} else if (outer.angelx <= 80 && outer.arsy < 130) {
								outer.arsy += 4;
							}
							if (outer.arsy < 130) {
								// arsenary
								if (outer.kills < 10 && outer.angelgo == 1) {
									g.drawImage(outer.cmarsenary, outer.arsx,
											outer.arsy, Graphics.LEFT
													| Graphics.TOP);
								} else if (outer.kills < 10
										&& outer.angelgo == 2) {
									g.drawImage(outer.shield3, outer.arsx,
											outer.arsy, Graphics.LEFT
													| Graphics.TOP);
								}
								// life
								else if (outer.kills >= 10) {
									g.drawImage(outer.cmlife, outer.arsx,
											outer.arsy, Graphics.LEFT
													| Graphics.TOP);
								}
							}

							// angel
							if (outer.angelcnt % 2 == 0) {
								g.drawImage(outer.dragangel1, outer.angelx,
										outer.angely, Graphics.LEFT
												| Graphics.TOP);
							} else {
								g.drawImage(outer.dragangel2, outer.angelx,
										outer.angely, Graphics.LEFT
												| Graphics.TOP);
							}
							outer.angelx -= 6;
							// From x 180, side 1 needs 37 paints to pass -40, and only then is the
							// reward applied. The reward is ten arrows, plus a fresh 150-paint
							// shield for angelgo 2, or at a level end phase 0 with life restored
							// to 10. Clearing angelcnt and angelgo lets the next empty quiver call
							// a new angel.
							if (outer.angelx < -40) {
								if (outer.kills < 10) {
									if (outer.angelgo == 2) {
										outer.shield = 1;
										outer.shieldcnt = 0;
									}

									outer.arrowcnt = 10;
									outer.angelcnt = 0;
									outer.angelgo = 0;
								} else if (outer.kills >= 10) {
									outer.phase = 0;
									outer.lifecnt = 10;
								}
							}
						} else if (outer.angelran == 2) {
							if (outer.angelx < 80) {
								outer.arsx = outer.angelx + 9;
								outer.arsy = outer.angely + 23;
							} else if (outer.angelx >= 80 && outer.arsy < 130) {
								outer.arsy += 4;
							}
							if (outer.arsy < 130) {
								// arsenary
								if (outer.kills < 10 && outer.angelgo == 1) {
									dg.drawImage(outer.cmarsenary, outer.arsx,
											outer.arsy,
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else if (outer.kills < 10
										&& outer.angelgo == 2) {
									dg.drawImage(outer.shield3, outer.arsx,
											outer.arsy,
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								}

								// life
								else if (outer.kills >= 10) {
									g.drawImage(outer.cmlife, outer.arsx,
											outer.arsy,
											Graphics.LEFT | Graphics.TOP);
								}
							}

							// angel
							if (outer.angelcnt % 2 == 0) {
								dg.drawImage(outer.dragangel1, outer.angelx,
										outer.angely,
										Graphics.LEFT | Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							} else {
								dg.drawImage(outer.dragangel2, outer.angelx,
										outer.angely,
										Graphics.LEFT | Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							}
							outer.angelx += 6;
							if (outer.angelx > 180) {
								if (outer.kills < 10) {
									if (outer.angelgo == 2) {
										outer.shield = 1;
										outer.shieldcnt = 0;
									}
									outer.arrowcnt = 10;
									outer.angelcnt = 0;
									outer.angelgo = 0;
								} else if (outer.kills >= 10) {
									outer.phase = 0;
									outer.lifecnt = 10;
								}
							}
						}
					}
				}

				// ------------
				// VULTURE
				// ------------

				if (outer.move == 1 && outer.level == 1) {
					// Vultures fly in level 1. vcnt counts ticks, and at 50 a side is chosen: side
					// 1 starts from path index 20 and side 2 from 0. The bird then moves one index
					// every third tick (when vcnt divides by 3), so a full 20-step crossing takes
					// about 60 ticks.
					if (outer.vcnt >= 0)
						outer.vcnt++;
					if (outer.vcnt == 50) {
						outer.random = new Random();
						outer.vulran = Math.abs(outer.random.nextInt() % 2);
						outer.vulran++;
						if (outer.vulran == 1)
							outer.vulcnt = 20;
						else
							outer.vulcnt = 0;
					} else if (outer.vcnt > 50) {
						if (outer.vulran == 1) {
							if (outer.vulhit == 0) {

								if (outer.vulcnt % 2 == 0) {
									dg.drawImage(outer.vul1,
											outer.vulx1[outer.vulcnt],
											outer.vuly1[outer.vulcnt],
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else {
									dg.drawImage(outer.vul2,
											outer.vulx1[outer.vulcnt],
											outer.vuly1[outer.vulcnt],
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);

								}
							} else if (outer.vulhit >= 1) {
								// A hit vulture shows vulk1 and vulk2 for one paint each. At
								// vulhit 3 its index jumps to the path end, so the end test below
								// restarts the cycle in the same paint.
								if (outer.vulhit == 1) {
									dg.drawImage(outer.vulk1,
											outer.vulx1[outer.vulcnt],
											outer.vuly1[outer.vulcnt],
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else if (outer.vulhit == 2) {
									dg.drawImage(outer.vulk2,
											outer.vulx1[outer.vulcnt],
											outer.vuly1[outer.vulcnt],
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else if (outer.vulhit == 3) {
									outer.vulcnt = 0;
								}
								outer.vulhit++;
							}

							if (outer.vulcnt > 0 && outer.vcnt % 3 == 0
									&& outer.vulhit == 0) {
								outer.vulcnt--; // left array count
							} else if (outer.vulcnt <= 0) {
								outer.vulcnt = 0;
								outer.vulhit = 0;
								// At the end of a pass the bird waits another 50 ticks, or retires
								// with vcnt -1 once kills reaches 10.
								if (outer.kills < 10)
									outer.vcnt = 0;
								else
									outer.vcnt = -1;
							}

						} else if (outer.vulran == 2) {
							if (outer.vulhit == 0) {

								if (outer.vulcnt % 2 == 0) {
									g.drawImage(outer.vul1,
											outer.vulx1[outer.vulcnt],
											outer.vuly1[outer.vulcnt],
											Graphics.LEFT | Graphics.TOP);
								} else {
									g.drawImage(outer.vul2,
											outer.vulx1[outer.vulcnt],
											outer.vuly1[outer.vulcnt],
											Graphics.LEFT | Graphics.TOP);
								}
							} else if (outer.vulhit >= 1) {
								if (outer.vulhit == 1) {
									g.drawImage(outer.vulk1,
											outer.vulx1[outer.vulcnt],
											outer.vuly1[outer.vulcnt],
											Graphics.LEFT | Graphics.TOP);
								} else if (outer.vulhit == 2) {
									g.drawImage(outer.vulk2,
											outer.vulx1[outer.vulcnt],
											outer.vuly1[outer.vulcnt],
											Graphics.LEFT | Graphics.TOP);
								} else if (outer.vulhit == 3) {
									outer.vulcnt = outer.vulx1.length;
								}
								outer.vulhit++;
							}

							if (outer.vulcnt < outer.vulx1.length - 1
									&& outer.vcnt % 3 == 0
									&& outer.vulhit == 0) {
								outer.vulcnt++; // right array count
							} else if (outer.vulcnt >= outer.vulx1.length - 1) {
								outer.vulcnt = 0;
								outer.vulhit = 0;
								outer.cmcnt = 0;
								if (outer.kills < 10) {
									outer.vcnt = 0;
									outer.cmcnt = 0;
								} else {
									outer.vcnt = -1;
								}
							}
						}

						// vulture passes over the caveman: lose life once it has passed
						if (outer.vulcnt == 10 && outer.shield == 0)
						{
							// While the bird sits on index 10, cmcnt rises each tick, which makes
							// the caveman flicker. On its first tick at 9 or 11 a non-zero cmcnt
							// costs 2 life and plays the hurt sound, and life at 0 or below ends
							// the game.
							outer.cmcnt++;
						} else if ((outer.vulcnt == 11 || outer.vulcnt == 9)
								&& outer.cmcnt > 0) {
							outer.cmcnt = 0;
							outer.lifecnt -= 2;
							if (outer.sound == 0) {
								try {
									outer.hurt.play(1);
								} catch (Exception e) {
								}
							}
							if (outer.lifecnt <= 0) {
								outer.gameend = 1;
								outer.End();
							}

						}
					}
				}

				// ------------
				// SMALL DRAGON
				// ------------

				if (outer.move == 1 && outer.level <= 2) {
					// Small dragons fly in levels 1 and 2. smallcnt counts ticks, and at 20 a side
					// is chosen. sgcnt then advances one point every second tick (smallcnt even),
					// so a dive takes about 40 ticks.
					if (outer.smallcnt >= 0)
						outer.smallcnt++;
					if (outer.smallcnt == 20) {
						outer.random = new Random();
						outer.smallran = Math.abs(outer.random.nextInt() % 2);
						outer.smallran++;
						outer.smallhit = 0;
					} else if (outer.smallcnt > 20) {
						if (outer.smallran == 1) {
							if (outer.smallhit == 0) {

								if (outer.sgcnt % 2 == 0) {
									dg.drawImage(outer.dragsmall1,
											outer.sgx1[outer.sgcnt],
											outer.sgy1[outer.sgcnt],
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else {
									dg.drawImage(outer.dragsmall2,
											outer.sgx1[outer.sgcnt],
											outer.sgy1[outer.sgcnt],
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);

								}
							} else if (outer.smallhit >= 1) {
								if (outer.smallhit == 1) {
									dg.drawImage(outer.dragsmallk1,
											outer.sgx1[outer.sgcnt],
											outer.sgy1[outer.sgcnt],
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else if (outer.smallhit == 2) {
									dg.drawImage(outer.dragsmallk2,
											outer.sgx1[outer.sgcnt],
											outer.sgy1[outer.sgcnt],
											Graphics.LEFT | Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else if (outer.smallhit == 3) {
									// After the two hit frames sgcnt jumps to the last index, so
									// the next advance ends the pass.
									outer.sgcnt = outer.sgx2.length - 1;
								}
								outer.smallhit++;
							}

						} else if (outer.smallran == 2) {
							if (outer.smallhit == 0) {

								if (outer.sgcnt % 2 == 0) {
									g.drawImage(outer.dragsmall1,
											outer.sgx2[outer.sgcnt],
											outer.sgy2[outer.sgcnt],
											Graphics.LEFT | Graphics.TOP);
								} else {
									g.drawImage(outer.dragsmall2,
											outer.sgx2[outer.sgcnt],
											outer.sgy2[outer.sgcnt],
											Graphics.LEFT | Graphics.TOP);
								}
							} else if (outer.smallhit >= 1) {
								if (outer.smallhit == 1) {
									g.drawImage(outer.dragsmallk1,
											outer.sgx2[outer.sgcnt],
											outer.sgy2[outer.sgcnt],
											Graphics.LEFT | Graphics.TOP);
								} else if (outer.smallhit == 2) {
									g.drawImage(outer.dragsmallk2,
											outer.sgx2[outer.sgcnt],
											outer.sgy2[outer.sgcnt],
											Graphics.LEFT | Graphics.TOP);
								} else if (outer.smallhit == 3) {
									outer.sgcnt = outer.sgx2.length - 1;
								}
								outer.smallhit++;
							}
						}

						// Same contact rule as the vulture, using index 10 of the dive.
						if (outer.sgcnt == 10 && outer.shield == 0) {
							outer.cmcnt++;
						}

						else if ((outer.sgcnt == 11 || outer.sgcnt == 9)
								&& outer.cmcnt > 0) {
							outer.cmcnt = 0;
							outer.lifecnt -= 2;
							if (outer.sound == 0) {
								try {
									outer.hurt.play(1);
								} catch (Exception e) {
								}
							}
							if (outer.lifecnt <= 0) {
								outer.gameend = 1;
								outer.End();
							}
						}

						if (outer.smallcnt % 2 == 0) {

							outer.sgcnt++;
							// The pass ends on reaching index 20, the last entry. The dragon then
							// waits 20 more ticks, or retires once kills reaches 10.
							if (outer.sgcnt >= outer.sgx2.length - 1) {
								outer.sgcnt = 0;
								outer.smallhit = 0;
								outer.cmcnt = 0;
								if (outer.kills < 10) {
									outer.smallcnt = 0;
									outer.cmcnt = 0;
								} else {
									outer.smallcnt = -1;
								}
							}
						}
					}
				}

				// ------------
				// BIG DRAGON
				// ------------

				if (outer.move == 1
						&& (outer.level == 2 || outer.level == 3)) {
					// Green dragons fly in levels 2 and 3. At bigcnt 25 a side is chosen, entering
					// from x -50 or 180 at y 2. The dragon then moves 6 px every second tick,
					// switching frames with bigcount.
					if (outer.bigcnt >= 0)
						outer.bigcnt++;
					// select dragran
					if (outer.bigcnt == 25) {
						outer.random = new Random();
						outer.bigran = Math.abs(outer.random.nextInt() % 2);
						outer.bigran++;
						if (outer.bigran == 1) {
							outer.bigx = -50;
						} else if (outer.bigran == 2) {
							outer.bigx = 180;
						}

					} else if (outer.bigcnt > 25) {
						if (outer.bigran == 1) {
							if (outer.bighit == 0) {

								if (outer.bigcount % 2 == 0) {
									dg.drawImage(outer.draggreen1, outer.bigx,
											outer.bigy, Graphics.LEFT
													| Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else {
									dg.drawImage(outer.draggreen2, outer.bigx,
											outer.bigy, Graphics.LEFT
													| Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);

								}
							} else if (outer.bighit >= 1) {
								if (outer.bighit == 1) {
									dg.drawImage(outer.draggreenk1, outer.bigx,
											outer.bigy, Graphics.LEFT
													| Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else if (outer.bighit == 2) {
									dg.drawImage(outer.draggreenk2, outer.bigx,
											outer.bigy, Graphics.LEFT
													| Graphics.TOP,
											DirectGraphics.FLIP_HORIZONTAL);
								} else if (outer.bighit == 3) {
									// After the hit frames the dragon jumps to its exit x, here
									// 200, so the next move tick ends the pass.
									outer.bigx = 200;
								}
								outer.bighit++;
							}

						} else if (outer.bigran == 2) {
							if (outer.bighit == 0) {

								if (outer.bigcount % 2 == 0) {
									g.drawImage(outer.draggreen1, outer.bigx,
											outer.bigy, Graphics.LEFT
													| Graphics.TOP);
								} else {
									g.drawImage(outer.draggreen2, outer.bigx,
											outer.bigy, Graphics.LEFT
													| Graphics.TOP);
								}
							} else if (outer.bighit >= 1) {
								if (outer.bighit == 1) {
									g.drawImage(outer.draggreenk1, outer.bigx,
											outer.bigy, Graphics.LEFT
													| Graphics.TOP);
								} else if (outer.bighit == 2) {
									g.drawImage(outer.draggreenk2, outer.bigx,
											outer.bigy, Graphics.LEFT
													| Graphics.TOP);
								} else if (outer.bighit == 3) {
									outer.bigx = -100;
								}
								outer.bighit++;
							}
						}
						if (outer.bigcnt % 2 == 0) {
							outer.bigcount++;

							if (outer.bigran == 1) {
								if (outer.bighit == 0)
									outer.bigx += 6;
								// trigger fire
								if (outer.bigx >= 4 && outer.bigx <= 16
										&& outer.gfire == 0
										&& outer.bighit == 0) {
									// One fireball per pass, released the first time its x lands
									// in 4 to 16 (side 1) or 114 to 126 (side 2) while none is
									// out. Trace: side 1 fires at -50 + 6 * 9 = 4, and side 2
									// fires at 180 - 6 * 9 = 126. Either way the fireball starts
									// at y 30.
									outer.gfire = 2;
									outer.firex = outer.bigx + 40;
									outer.firey = 30;
								} else if (outer.bigx >= 200) {
									// Off-screen, the cycle restarts 25 ticks later, or retires
									// once kills reaches 10. bigran 0 also reopens the bat's start
									// condition.
									outer.bigcount = 0;
									outer.bighit = 0;
									if (outer.kills < 10) {
										outer.bigcnt = 0;
										outer.bigran = 0;
									} else {
										outer.bigcnt = -1;
										outer.bigran = 0;
									}
								}

							} else if (outer.bigran == 2) {
								if (outer.bighit == 0)
									outer.bigx -= 6;
								// trigger fire
								if (outer.bigx >= 114 && outer.bigx <= 126
										&& outer.gfire == 0
										&& outer.bighit == 0) {
									outer.gfire = 1;
									outer.firex = outer.bigx;
									outer.firey = 30;
								} else if (outer.bigx <= -100) {
									outer.bigcount = 0;
									outer.bighit = 0;
									if (outer.kills < 10) {
										outer.bigcnt = 0;
										outer.bigran = 0;
									} else {
										outer.bigcnt = -1;
										outer.bigran = 0;
									}
								}
							}

						}
					} // big end

					// fire controller
					if (outer.gfire == 1) {
						// A green-dragon fireball drifts 1 px sideways and 2 px down per paint,
						// reaching y 120 from 30 in 45 paints. Without a shield it then becomes
						// gfire 3, and with one it is simply gone.
						if (outer.firecnt % 2 == 0) {
							g.drawImage(outer.fire1, outer.firex, outer.firey,
									Graphics.LEFT | Graphics.TOP);
						} else {
							g.drawImage(outer.fire2, outer.firex, outer.firey,
									Graphics.LEFT | Graphics.TOP);
						}
						outer.firex -= 1;
						outer.firey += 2;
						outer.firecnt++;

						if (outer.firey >= 120 && outer.shield == 0) {
							outer.gfire = 3;
							outer.firecnt = 0;
						} else if (outer.firey >= 120 && outer.shield == 1) {
							outer.gfire = 0;
							outer.firecnt = 0;
						}
					} else if (outer.gfire == 2) {
						if (outer.firecnt % 2 == 0) {
							dg.drawImage(outer.fire1, outer.firex, outer.firey,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
						} else {
							dg.drawImage(outer.fire2, outer.firex, outer.firey,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
						}
						outer.firex += 1;
						outer.firey += 2;
						outer.firecnt++;

						if (outer.firey >= 120 && outer.shield == 0) {
							outer.gfire = 3;
							outer.firecnt = 0;
						} else if (outer.firey >= 120 && outer.shield == 1) {
							outer.gfire = 0;
							outer.firecnt = 0;
						}

					} else if (outer.gfire == 3) {
						// gfire 3 is the burn: cmcnt counts four paints, then 2 life is lost and
						// the fireball ends.
						outer.cmcnt++;
						if (outer.cmcnt == 4) {
							outer.cmcnt = 0;
							outer.lifecnt -= 2;
							outer.gfire = 0;
							if (outer.sound == 0) {
								try {
									outer.hurt.play(1);
								} catch (Exception e) {
								}
							}
							if (outer.lifecnt <= 0) {
								outer.gameend = 1;
								outer.End();
							}
						}
					}
				}// level ends

				// ------------
				// LEVEL 4
				// BOSS
				// ------------
				if (outer.move == 1 && outer.level == 4) {

					// Boss health bar: a 140 px yellow track at x 18, filled red 7 px per
					// remaining point of blife, outlined, and cut by 35 dividers every 4 px.
					g.setColor(0xFFCC00);
					g.fillRect(18, 2, 140, 5);
					g.setColor(0xFF0000);
					g.fillRect(18, 2, 7 * outer.blife, 5);
					g.setColor(0x000000);
					g.drawRect(18, 2, 140, 5);
					for (int i = 0; i < 35; i++)
						g.drawLine(18 + i * 4, 2, 18 + i * 4, 7);

					// print dragon
					if (outer.bosscnt == 0) // random boss
					{
						// A new pass starts only before the boss is beaten. Each pass clears
						// throwhit, and the side picks the entry x: -85 from the left or 180 from
						// the right.
						if (outer.win == 0) {
							outer.random = new Random();
							outer.bossran = Math
									.abs(outer.random.nextInt() % 2);
							outer.bossran++;
							outer.throwhit = 0;
							if (outer.bossran == 1) {
								outer.bossx = -85;
							} else if (outer.bossran == 2) {
								outer.bossx = 180;
							}
							outer.bosscnt = 1;
						}

					} else if (outer.bosscnt >= 1) {
						if (outer.bossran == 1) {
							// The boss moves 5 px per paint and switches frames every second paint
							// through bosscount. It is hidden while bosshit is odd, so it blinks
							// after a hit.
							if (outer.bosscnt % 2 == 0 && outer.bosshit % 2 == 0) {
								dg.drawImage(outer.dragboss1, outer.bossx,
										outer.bossy, Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							} else if (outer.bosscnt % 2 != 0
									&& outer.bosshit % 2 == 0) {
								dg.drawImage(outer.dragboss2, outer.bossx,
										outer.bossy, Graphics.LEFT
												| Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							}
							outer.bosscount++;
							if (outer.bosscount % 2 == 0)
								outer.bosscnt++;
							outer.bossx += 5;

							// Once per pass it throws, the first time its x falls in -14 to 0 with
							// no throw out; from -85 that happens at -10. Throw 1 is a small
							// dragon along throwx1, and 2 is a fireball starting 75 px right of
							// the boss at y 30.
							if (outer.bossx >= -14 && outer.bossx <= 0
									&& outer.throwdir == 0) {
								outer.random = new Random();
								outer.throwdir = Math.abs(outer.random
										.nextInt() % 2);
								outer.throwdir++;
								if (outer.throwdir == 2) {
									outer.firex = outer.bossx + 75;
									outer.firey = 30;
									outer.firecnt = 0;
								}

							}
							// Past x 230 the pass ends, and the next paint starts another.
							if (outer.bossx > 230) {
								outer.bosscnt = 0;
								outer.bossran = 0;
							}

						} else if (outer.bossran == 2) {
							if (outer.bosscnt % 2 == 0 && outer.bosshit % 2 == 0) {
								g.drawImage(outer.dragboss1, outer.bossx,
										outer.bossy, Graphics.LEFT
												| Graphics.TOP);
							} else if (outer.bosscnt % 2 != 0
									&& outer.bosshit % 2 == 0) {
								g.drawImage(outer.dragboss2, outer.bossx,
										outer.bossy, Graphics.LEFT
												| Graphics.TOP);
							}
							outer.bosscount++;
							if (outer.bosscount % 2 == 0)
								outer.bosscnt++;
							outer.bossx -= 5;

							// Side 2 throws at x 108 to 118, first at 115 (180 - 5 * 13). Throw 3
							// is a small dragon along throwx2, and 4 is a fireball.
							if (outer.bossx <= 118 && outer.bossx >= 108
									&& outer.throwdir == 0) {
								outer.random = new Random();
								outer.throwdir = Math.abs(outer.random
										.nextInt() % 2);
								outer.throwdir = outer.throwdir + 3;
								if (outer.throwdir == 4) {
									outer.firex = outer.bossx + 2;
									outer.firey = 30;
									outer.firecnt = 0;
								}

							}
							// Past x -135 the pass ends.
							if (outer.bossx < -135) {
								outer.bosscnt = 0;
								outer.bossran = 0;
							}
						}

					}

					// print thrown dragon or fire----------------------------
					if (outer.throwdir == 1) {
						// The thrown dragon steps one path point every second paint (zoom rises on
						// an even throwcnt) and vanishes at the last point. If shot, it shows the
						// two fall frames where it was hit and is cleared on the third paint.
						if (outer.throwhit == 0) {
							if (outer.throwcnt % 2 == 0) {
								dg.drawImage(outer.dragsmall1,
										outer.throwx1[outer.zoom],
										outer.throwy1[outer.zoom],
										Graphics.LEFT | Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
								outer.zoom++;
							} else {
								dg.drawImage(outer.dragsmall2,
										outer.throwx1[outer.zoom],
										outer.throwy1[outer.zoom],
										Graphics.LEFT | Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							}
							outer.throwcnt++;
							if (outer.zoom == outer.throwx1.length - 1) {
								outer.throwdir = 0;
								outer.zoom = 0;
								outer.throwcnt = 0;
							}

						} else if (outer.throwhit >= 1) {
							if (outer.throwhit == 1) {
								dg.drawImage(outer.dragsmallk1,
										outer.throwx1[outer.zoom],
										outer.throwy1[outer.zoom],
										Graphics.LEFT | Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							} else if (outer.throwhit == 2) {
								dg.drawImage(outer.dragsmallk2,
										outer.throwx1[outer.zoom],
										outer.throwy1[outer.zoom],
										Graphics.LEFT | Graphics.TOP,
										DirectGraphics.FLIP_HORIZONTAL);
							} else if (outer.throwhit == 3) {
								outer.throwdir = 0;
								outer.zoom = 0;
								outer.throwcnt = 0;
								outer.throwhit = 0;
							}
							outer.throwhit++;
						}

					} else if (outer.throwdir == 2) {
						// A boss fireball falls 3 px and drifts 1 px per paint from y 30. At y 120
						// and 123 it raises cmcnt for the flicker, and at 126 it is removed.
						// Without a shield and before the win, that removal costs 1 life.
						if (outer.firecnt % 2 == 0) {
							dg.drawImage(outer.fire1, outer.firex, outer.firey,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
						} else {
							dg.drawImage(outer.fire2, outer.firex, outer.firey,
									Graphics.LEFT | Graphics.TOP,
									DirectGraphics.FLIP_HORIZONTAL);
						}
						outer.firex += 1;
						outer.firey += 3;
						outer.firecnt++;

						if (outer.firey >= 120 && outer.firey <= 124
								&& outer.shield == 0 && outer.win == 0)
							outer.cmcnt++;
						else if (outer.firey >= 125) {
							outer.throwdir = 0;
							outer.firecnt = 0;
							outer.cmcnt = 0;
							if (outer.shield == 0 && outer.win == 0) {
								outer.lifecnt--;
								if (outer.sound == 0) {
									try {
										outer.hurt.play(1);
									} catch (Exception e) {
									}
								}
								if (outer.lifecnt <= 0) {
									outer.gameend = 1;
									outer.End();
								}
							}
						}
					} else if (outer.throwdir == 3) {
						if (outer.throwhit == 0) {
							if (outer.throwcnt % 2 == 0) {
								g.drawImage(outer.dragsmall1,
										outer.throwx2[outer.zoom],
										outer.throwy2[outer.zoom], Graphics.LEFT
												| Graphics.TOP);
								outer.zoom++;
							} else {
								g.drawImage(outer.dragsmall2,
										outer.throwx2[outer.zoom],
										outer.throwy2[outer.zoom], Graphics.LEFT
												| Graphics.TOP);
							}
							outer.throwcnt++;
							if (outer.zoom == outer.throwx2.length - 1) {
								outer.throwdir = 0;
								outer.zoom = 0;
								outer.throwcnt = 0;
								outer.throwhit = 0;
							}
						} else if (outer.throwhit >= 1) {
							if (outer.throwhit == 1) {
								g.drawImage(outer.dragsmallk1,
										outer.throwx2[outer.zoom],
										outer.throwy2[outer.zoom], Graphics.LEFT
												| Graphics.TOP);
							} else if (outer.throwhit == 2) {
								g.drawImage(outer.dragsmallk2,
										outer.throwx2[outer.zoom],
										outer.throwy2[outer.zoom], Graphics.LEFT
												| Graphics.TOP);
							} else if (outer.throwhit == 3) {
								outer.throwdir = 0;
								outer.zoom = 0;
								outer.throwcnt = 0;
								outer.throwhit = 0;
							}
							outer.throwhit++;
						}
					} else if (outer.throwdir == 4) {
						if (outer.firecnt % 2 == 0) {
							g.drawImage(outer.fire1, outer.firex, outer.firey,
									Graphics.LEFT | Graphics.TOP);
						} else {
							g.drawImage(outer.fire2, outer.firex, outer.firey,
									Graphics.LEFT | Graphics.TOP);
						}
						outer.firex -= 1;
						outer.firey += 3;
						outer.firecnt++;

						if (outer.firey >= 120 && outer.firey <= 124
								&& outer.shield == 0 && outer.win == 0) {
							outer.cmcnt++;
						} else if (outer.firey >= 125) {
							outer.throwdir = 0;
							outer.firecnt = 0;
							outer.cmcnt = 0;
							if (outer.shield == 0 && outer.win == 0) {
								outer.lifecnt--;
								if (outer.sound == 0) {
									try {
										outer.hurt.play(1);
									} catch (Exception e) {
									}
								}
								if (outer.lifecnt <= 0) {
									outer.gameend = 1;
									outer.End();
								}
							}
						}
					}

					// thrown dragon attack
					if ((outer.zoom == 6 || outer.zoom == 7)
							&& outer.shield == 0 && outer.win == 0)
						outer.cmcnt++;
					else {
						// While a thrown dragon is at points 6 and 7 without a shield, cmcnt
						// rises. Once it goes past point 8 with cmcnt still set, 2 life is lost. A
						// dragon shot earlier stops advancing, so it never reaches that window.
						if (outer.zoom > 8 && outer.cmcnt != 0) {
							outer.cmcnt = 0;
							outer.lifecnt -= 2;
							if (outer.sound == 0) {
								try {
									outer.hurt.play(1);
								} catch (Exception e) {
								}
							}
							if (outer.lifecnt <= 0) {
								outer.gameend = 1;
								outer.End();
							}
						}
					}

					// -------------
					// BOSS
					// -------------

					if (outer.bosshit >= 1) {
						// Hit sequence: the hit test sets bosshit to 1 and this block raises it to
						// 2 in the same paint, then to 3, 4 and 5 on the next paints. bhitcnt
						// rises at 4 and at 5, and the even count at 5 takes one point off blife
						// and re-arms the hit test. One hit therefore costs one point and protects
						// the boss for four paints, and twenty hits finish it.
						outer.bosshit++;

						if (outer.bosshit >= 4) {
							outer.bhitcnt++;
							if (outer.bhitcnt % 2 == 0) {
								outer.blife--;
								if (outer.blife > 0)
									outer.bosshit = 0;
								else if (outer.blife == 0) {
									// dir 0 puts the weapon away. win 1 also blocks aiming,
									// firing, new boss passes and boss damage. bosshit and
									// bhitcnt restart so that bhitcnt counts the win ticks below.
									outer.win = 1;
									outer.dir = 0;
									outer.bosshit = 0;
									outer.bhitcnt = 0;
								}
							}
						}
					}

					if (outer.win == 1) {
						// After the win bhitcnt counts paints again. The text hides every third
						// paint, 500 points are added once at bhitcnt 2, and at 25 the game ends
						// with win still 1, so Gameover shows the winning screen.
						outer.bhitcnt++;
						g.setColor(0x000000);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,
								Font.STYLE_BOLD, Font.SIZE_SMALL));
						if (outer.bhitcnt % 3 != 0)
							g.drawString("YOU WIN!!!", outer.width / 2,
									outer.height / 2 - 30, Graphics.HCENTER | Graphics.TOP);
						if (outer.bhitcnt == 2)
							outer.score += 500;
						else if (outer.bhitcnt >= 25) {
							outer.gameend = 1;
							outer.End();
						}
					}

				}

				// -----------------
				// status indicators
				// -----------------

				if (outer.move == 1) {
					// Status bar: one grey mark per arrow from x 22 and one red mark per life
					// point from x 72, 3 px apart, with the score right-aligned.
					g.drawImage(outer.unit, outer.width / 2, outer.height
							- outer.unit.getHeight(), Graphics.HCENTER
							| Graphics.TOP);

					// arrows indicator
					g.drawImage(outer.cmarsenary, 2, outer.height
							- outer.unit.getHeight() + 3, Graphics.LEFT
							| Graphics.TOP);

					for (int i = 0; i < outer.arrowcnt; i++) {
						g.setColor(0x999999);
						g.drawLine(22 + i * 3, 193, 22 + i * 3, 200);
					}

					// life indicator
					g.drawImage(outer.cmlife, 55, outer.height
							- outer.unit.getHeight() + 2, Graphics.LEFT
							| Graphics.TOP);

					for (int i = 0; i < outer.lifecnt; i++) {
						g.setColor(0xFF0000);
						g.drawLine(72 + i * 3, 193, 72 + i * 3, 200);
					}

					g.setColor(0xFFFFFF);
					g.drawString("Scr: " + outer.score, outer.width - 2, 192,
							Graphics.RIGHT | Graphics.TOP);
				}

			}

			// box end
			else if (outer.phase == 0) {

				// Level-complete page, with a hint for each of levels 1 to 3. Key 0 advances to
				// the next level.
				g.setColor(0);
				g.fillRect(0, 0, outer.width, outer.height);
				g.drawImage(outer.imgmenubdr, 0, 0, Graphics.TOP
						| Graphics.LEFT);
				g.setColor(0xFFFFFF);

				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("Level " + outer.level + " Completed",
						outer.width / 2, 10, Graphics.HCENTER | Graphics.TOP);

				if (outer.level == 1) {
					g.drawString("Watch out for the", outer.width / 2, outer.height / 2
							- 10, Graphics.HCENTER | Graphics.TOP);
					g.drawString("fireballs!", outer.width / 2, outer.height / 2
							+ 10, Graphics.HCENTER | Graphics.TOP);
				} else if (outer.level == 2) {
					g.drawString("The Water Dragons do", outer.width / 2, outer.height / 2
							- 10, Graphics.HCENTER | Graphics.TOP);
					g.drawString("a Splash Act!", outer.width / 2, outer.height / 2
							+ 10, Graphics.HCENTER | Graphics.TOP);
				} else if (outer.level == 3) {
					g.drawString("It\u2019s Cave Man vs. the King!", outer.width / 2,
							outer.height / 2, Graphics.HCENTER | Graphics.TOP);
				}

				g.drawString("Press '0' To Continue", outer.width / 2,
						outer.height - 20, Graphics.HCENTER | Graphics.TOP);
			}

			// paused
			if (outer.checkPause == true) {
				// Drawn last, over whatever the phase painted, so the banner appears whatever the
				// phase.
				g.setColor(0xFF0000);
				g.fillRect(0, outer.height / 2, outer.width, 15);
				g.setColor(0xBFEBFF);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("Game Paused", outer.width / 2,
						outer.height / 2 + 2, Graphics.HCENTER | Graphics.TOP);
			}

			// gamePaints counts paints but stops at 5; scroll() auto-pauses only once it is 5.
			outer.gamePaints++;
			if (outer.gamePaints >= 5)
				outer.gamePaints = 5;
		}

		/**
		 * Called once per timer tick while screen is 10. It pauses automatically when the canvas
		 * is hidden, but only after gamePaints has reached 5, that is after five paints; until then
		 * a canvas just handed to setCurrent is not paused. While paused, no repaint is requested,
		 * so nothing moves.
		 */
		public void scroll() {
			if (!isShown() && outer.gamePaints == 5)
				outer.checkPause = true;
			else {
				if (outer.checkPause != true) {
					if (outer.phase == 1) {
						// When phase 1 starts, the scene scrolls 4 px per tick from bgx 0 to -176
						// (44 ticks) and takes the clouds with it. Only after that does move
						// become 1 and the enemies start.
						if (outer.bgx > -176) {
							outer.bgx = outer.bgx - 4;
							outer.cx1 -= 4;
							outer.cx2 -= 4;

						} else if (outer.bgx <= -176 && outer.move == 0) {
							outer.move = 1;
						}
					}
					// repaint
					repaint();
				}
			}
		}

		public void keyPressed(int keyCode) {
			int gameAction = getGameAction(keyCode);

			switch (gameAction) {
			case LEFT:
				// Aiming changes only in play, when not paused, with no shot out, arrows left, the
				// level not over and the boss not beaten. LEFT lowers dir toward 1 and RIGHT
				// raises it toward 7. From idle dir 0 either key gives 1, so leaving idle always
				// draws the left axe.
				if (outer.checkPause != true && outer.phase == 1
						&& outer.move == 1 && outer.cfired == 0
						&& outer.arrowcnt > 0 && outer.block == 0) {
					if (outer.win == 0) {
						outer.dir--;
						if (outer.dir <= 0)
							outer.dir = 1;
					}
				}

				break;
			case RIGHT:
				if (outer.checkPause != true && outer.phase == 1
						&& outer.move == 1 && outer.cfired == 0
						&& outer.arrowcnt > 0 && outer.block == 0) {
					if (outer.win == 0) {
						outer.dir++;
						if (outer.dir == 0 || outer.dir >= 8) {
							outer.dir = 7;
						}
					}
				}

				break;
			case UP:
				if (outer.phase == 3 && outer.checkPause != true) {
					// UP scrolls the story back one line at a time until sY returns to its start
					// of 10.
					if (outer.sY < 10)
						outer.sY += outer.line;
				}

				break;
			case DOWN:
				if (outer.phase == 3 && outer.checkPause != true) {
					// DOWN scrolls while the last line's top is below 75. From 10 it moves in
					// steps of 15 to -65, where the tenth line sits at -65 + 135 = 70 and still
					// shows.
					if (outer.sY + outer.line * (outer.story.length - 1) > 75)
						outer.sY -= outer.line;
				}

				break;
			case FIRE:
				if (outer.checkPause != true && outer.phase == 3) {
					// FIRE skips the story to the jump, or in play throws with the current aim.
					outer.phase = 2;
				} else if (outer.checkPause != true && outer.phase == 1
						&& outer.dir != 0 && outer.cfired == 0
						&& outer.arrowcnt > 0 && outer.block == 0) {
					if (outer.win == 0) {
						outer.cfired = 1;
						outer.acnt = 0;
						// Each shot raises tarrow, and every second one takes an arrow off, so ten
						// arrows give twenty shots.
						outer.tarrow++;
						if (outer.tarrow % 2 == 0)
							outer.arrowcnt--;
					}
				}

				break;
			default:
				if (keyCode == -6 && outer.checkPause != true) // soft key
				{
					// The left soft key opens the in-game menu (screen 15), and menuState 2 makes
					// its label show at once. FieldMover then drives Intro, so the game stands
					// still until Continue2play.
					outer.screen = 15;
					outer.gamePaints = 0;
					outer.selectno = 1;
					outer.menuState = 2;
					outer.display.setCurrent(outer.intro);

				}

				if (keyCode == -7) // right soft key toggles pause
				{
					outer.checkPause = !outer.checkPause;
					// Ticks do not repaint while paused, so this repaint is what draws or clears
					// the banner.
					repaint();
				}

				// Next Level
				if (keyCode == KEY_NUM0 && outer.checkPause != true && outer.phase == 0) {
					// resetLevel clears move but leaves bgx at -176, so the next scroll tick sets
					// move back to 1 at once without replaying the scroll-in. Arrows, score and
					// win carry into the next level, and life goes back to 10.
					outer.level++;
					outer.phase = 1;
					outer.resetLevel();

				}
			}
		}

	}

	// ---------------------------
	// Game Over
	// ---------------------------

	public static class Gameover extends FullCanvas {
		private final DragonsStrikeBack outer;

		/**
		 * Created by End for each finished game. With game 0 and gameend 1 the menu offers Play
		 * Again. The score is saved only if it beats the stored one and none has been saved yet
		 * this game.
		 */
		public Gameover(DragonsStrikeBack aOuter) {
			outer = aOuter;
			outer.game = 0;
			outer.gamePaints = 0;
			outer.topScore = outer.HighScoreDisplayDB();

			if (outer.topScore < outer.score && outer.highscorecheck) {
				outer.HighScore(outer.score);
				outer.highscorecheck = false;
			}
			// sound
			if (outer.sound == 0) {
				try {
					outer.gover.play(1);
				} catch (Exception e) {
				}
			}
		}

		/**
		 * Nothing ticks this canvas, so it paints only when the platform asks, and each paint
		 * still advances the shared boat bob.
		 */
		public void paint(Graphics g) {

			// background
			g.setColor(0xBFEBFF);
			g.fillRect(0, 0, outer.width, outer.height);

			// scrolling grass
			g.drawImage(outer.rock2, outer.bgx, 106, Graphics.LEFT
					| Graphics.TOP);
			g.drawImage(outer.rock2, outer.bgx + 176, 106, Graphics.LEFT
					| Graphics.TOP);

			g.setColor(0x000000);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_SMALL));
			if (outer.win == 0) {
				g.drawString("Human race is doomed", outer.width / 2, outer.height / 2 - 10,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("to extinction!", outer.width / 2, outer.height / 2 + 10,
						Graphics.HCENTER | Graphics.TOP);
			} else if (outer.win == 1) {
				// After a win the caveman is drawn in the boat at its last position.
				g.drawImage(outer.cmboat, outer.boatx + 10, outer.boaty - 27,
						Graphics.LEFT | Graphics.TOP);
				g.drawString("Bravo! Caveman Rocks!", outer.width / 2, outer.height / 2 - 10,
						Graphics.HCENTER | Graphics.TOP);
			}
			outer.boatwater(g);

			g.drawImage(outer.govertext, outer.width / 2, outer.height
					- outer.govertext.getHeight(), g.HCENTER | g.TOP);

		}

		public void keyPressed(int keyCode) {
			int gameAction = getGameAction(keyCode);
			switch (gameAction) {

			case FIRE:
				// FIRE, like the left soft key, returns to the main menu. gameend stays 1, so
				// choosing the first entry runs PlayAgain.
				outer.screen = 2;
				outer.gamePaints = 0;
				outer.game = 0;
				outer.resetLevel();
				outer.display.setCurrent(outer.intro);
				break;
			default:
				if (keyCode == -6) {
					// Back
					outer.screen = 2;
					outer.gamePaints = 0;
					outer.game = 0;
					outer.resetLevel();
					outer.display.setCurrent(outer.intro);
				}
				break;
			}
		}
	}

	// ---------------------------
	// Timer task
	// ---------------------------
	static class FieldMover extends TimerTask {
		private final DragonsStrikeBack outer;

		FieldMover(DragonsStrikeBack aOuter) {
			outer = aOuter;
		}

		/**
		 * Runs on the Timer's own thread every 130 ms. screen 10 sends the tick to the game and
		 * every other value to Intro, including 20 after a game over, where Intro.scroll only
		 * repaints the hidden Intro.
		 */
		public void run() {
			if (outer.screen == 10)
				outer.gameCanvas.scroll();
			else
				outer.intro.scroll();
		}
	}

	/**
	 * menuState 2 means the menu label is shown and the next LEFT or RIGHT is accepted. A move
	 * sets it to 0, and the following two paints draw imgmenu and raise it back to 2. Each move
	 * therefore shows the menu graphic for two paints, and further moves wait until that is done.
	 */
	int menuState;

	public static class Intro extends FullCanvas {
		private final DragonsStrikeBack outer;

		public Intro(DragonsStrikeBack aOuter) {
			outer = aOuter;
		}

		/**
		 * Draws the view chosen by screen. The loading, intro and menu views also advance their
		 * own counters on each paint. Screens 7 and 10 act instead of drawing: 7 exits and 10
		 * hands over to the game canvas.
		 */
		public void paint(Graphics g) {
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			// For loading bar------------------------------------

			outer.count++;
			// count rises on every paint. The loading bar grows 5 px per paint over its 105 px
			// track, and at count 21 the full bar gives way to the intro, playing the intro tune
			// if sound is on.
			if (outer.screen == 0) {
				g.drawImage(outer.loading, 0, 0, g.TOP | g.LEFT);
				g.setColor(0xff, 0x0, 0x0);
				g.fillRect(39, 194, 105, 8);
				g.setColor(0x0, 0x0, 0x0);
				g.fillRect(39, 194, outer.count * 5, 8);
				if (outer.count > 20) {
					if (outer.sound == 0) {
						try {
							outer.intros.play(1);
						} catch (Exception e) {
						}
					}
					outer.screen = 1;
					outer.count = 0;
					outer.ready = 0;
				}
			} else if (outer.screen == 1) { // make it look like the scenario
											// screen is put on

				g.setColor(0x000000);
				g.drawImage(outer.imgintro, 0, 0, g.TOP | g.LEFT);

				// The intro grid is 18 by 11 black squares on a 10 px pitch from y 120, each
				// centred in its cell. introStep first counts to 5 with empty squares, then shrink
				// grows 2 px per paint up to 8, which moves on to the next stage.
				if (outer.introStep <= 5 && outer.shrink <= 10) {
					for (int i = 0; i < 18; i++) {
						for (int j = 0; j < 11; ++j) {
							g.fillRect(i * 10 + (10 - outer.shrink) / 2, j * 10
									+ (10 - outer.shrink) / 2 + 120, outer.shrink,
									outer.shrink);
						}
					}
					if (outer.introStep < 5)
						outer.introStep++;
					if (outer.shrink < 8 && outer.introStep == 5)
						outer.shrink += 2;
					else if (outer.shrink == 8)
						outer.introStep = 6;
				}

				else if (outer.introStep == 6 && outer.shrink >= 0) // shrink
																	// graphic
				{
					// The squares then shrink by 2 px per paint from 8, uncovering introtext. At 0
					// the prompt stage begins and fire is set to 0, the first point at which FIRE
					// is accepted.
					g.drawImage(outer.introtext, 0, outer.height
							- outer.introtext.getHeight(), g.TOP | g.LEFT);
					for (int i = 0; i < 18; i++) {
						for (int j = 0; j < 11; ++j) {
							g.fillRect(i * 10 + (10 - outer.shrink) / 2, j * 10
									+ (10 - outer.shrink) / 2 + 120, outer.shrink,
									outer.shrink);
						}
					}
					outer.shrink -= 2;
					if (outer.shrink == 0) {
						outer.introStep = 10;
						outer.fire = 0;
					}
				} else if (outer.introStep == 10) // blink the key prompt
				{
					g.drawImage(outer.introtext, 0, outer.height
							- outer.introtext.getHeight(), g.TOP | g.LEFT);

					// introcnt cycles 2 to 9, so imgjoy is hidden one paint in eight, when
					// introcnt is 5.
					if (outer.introcnt % 5 != 0)
						g.drawImage(outer.imgjoy, outer.width / 2, 195,
								g.TOP | g.HCENTER);
					outer.introcnt++;
					if (outer.introcnt >= 10)
						outer.introcnt = 2;

				}

				// ready 5 lets scroll() leave the intro on FIRE. It is cleared on the way to the
				// menu so that branch does not catch later presses.
				outer.ready = 5;
			}

			// Menu
			else if (outer.screen == 2) {

				g.setColor(0x000000);
				g.fillRect(0, 0, outer.width, outer.height);
				outer.helpPage = 0;

				// img
				g.drawImage(outer.imgintro, 0, 0, g.TOP | g.LEFT);
				g.drawImage(outer.introtext, 0, outer.height
						- outer.introtext.getHeight(), g.TOP | g.LEFT);

				// select
				if (outer.blink < 10) {
					// blink cycles 0 to 12: the arrows sit 2 px farther out for 10 paints and
					// closer in for 3.
					dg.drawImage(outer.arrow, 30, outer.hpos + 1, Graphics.TOP
							| Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
					g.drawImage(outer.arrow, 139, outer.hpos + 1, Graphics.TOP
							| Graphics.LEFT);
				} else if (outer.blink >= 10) {
					dg.drawImage(outer.arrow, 32, outer.hpos + 1, Graphics.TOP
							| Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
					g.drawImage(outer.arrow, 137, outer.hpos + 1, Graphics.TOP
							| Graphics.LEFT);
				}
				outer.blink++;
				if (outer.blink > 12)
					outer.blink = 0;

				// Start
				g.setColor(0xFFFF66);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				// Entry 1's label depends on game and gameend. It reads Play Again after a game
				// over left through Gameover (game 0), Continue2play while a game is in progress,
				// and Start2play before any game.
				if (outer.selectno == 1 && outer.menuState == 2) {
					if (outer.game == 1 && outer.gameend == 1)
						g.drawString("Continue2play", outer.width / 2,
								outer.hpos, Graphics.HCENTER | Graphics.TOP);
					else if (outer.game != 1 && outer.gameend == 1)
						g.drawString("Play Again", outer.width / 2,
								outer.hpos, Graphics.HCENTER | Graphics.TOP);
					else if (outer.game == 1 && outer.gameend != 1)
						g.drawString("Continue2play", outer.width / 2,
								outer.hpos, Graphics.HCENTER | Graphics.TOP);
					else if (outer.game != 1 && outer.gameend != 1)
						g.drawString("Start2play", outer.width / 2,
								outer.hpos, Graphics.HCENTER | Graphics.TOP);
				}

				// Story
				else if (outer.selectno == 2 && outer.menuState == 2) {
					g.drawString("Game2play", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

				// How to play
				else if (outer.selectno == 3 && outer.menuState == 2) {
					g.drawString("How2play", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

				// Sound
				else if (outer.selectno == 4 && outer.menuState == 2) {
					if (outer.sound == 0)
						g.drawString("Sound ON", outer.width / 2,
								outer.hpos, Graphics.HCENTER | Graphics.TOP);
					else
						g.drawString("Sound OFF", outer.width / 2,
								outer.hpos, Graphics.HCENTER | Graphics.TOP);
				}

				// High Score
				else if (outer.selectno == 5 && outer.menuState == 2) {
					g.drawString("Top Score", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

				// About
				else if (outer.selectno == 6 && outer.menuState == 2) {
					g.drawString("About", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

				// Exit
				else if (outer.selectno == 7 && outer.menuState == 2)

					g.drawString("Exit", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				else if (outer.menuState < 2) {
					// While menuState is below 2, imgmenu replaces the label, as described at the
					// menuState field.
					outer.menuState++;
					g.drawImage(outer.imgmenu, outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

			} // Print Story
			else if (outer.screen == 3) {
				g.setColor(0);
				g.fillRect(0, 0, outer.width, outer.height);
				g.drawImage(outer.imgmenubdr, 0, 0, Graphics.TOP
						| Graphics.LEFT);

				// story
				g.setColor(0xFFFFFF);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("Game2play", outer.width / 2, 10,
						Graphics.HCENTER | Graphics.TOP);

				g.drawString("The dragons are back with", outer.width / 2, 25,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("a vengeance! They are", outer.width / 2, 38,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("wild, ferocious & vicious.", outer.width / 2, 51,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("Team up with the Caveman", outer.width / 2, 64,
						Graphics.HCENTER | Graphics.TOP);
				g
						.drawString("to shoot the ferocious", outer.width / 2, 77,
								Graphics.HCENTER | Graphics.TOP);
				g.drawString("creatures down with", outer.width / 2, 90,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("arrows and hurl axes at", outer.width / 2, 103,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("them as he attempts to", outer.width / 2, 116,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("take on the Giant Dragon.", outer.width / 2, 129,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("Stock your arms & look", outer.width / 2, 142,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("out for Angel Fire, the", outer.width / 2, 155,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("source of all powers!", outer.width / 2, 168,
						Graphics.HCENTER | Graphics.TOP);
			}

			// Print How2play
			else if (outer.screen == 4) {
				g.setColor(0);
				g.fillRect(0, 0, outer.width, outer.height);
				g.drawImage(outer.imgmenubdr, 0, 0, Graphics.TOP
						| Graphics.LEFT);

				g.setColor(0xFFFFFF);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("How2play", outer.width / 2, 10,
						Graphics.HCENTER | Graphics.TOP);

				g.drawString("KEY LEFT/4 or RIGHT/6 to", outer.width / 2, 25,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("draw a weapon.", outer.width / 2, 40,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("KEY LEFT/4: Aim left.", outer.width / 2, 55,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("KEY RIGHT/6: Aim right.", outer.width / 2, 70,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("KEY FIRE: Fire a weapon.", outer.width / 2, 85,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("Tip: Hit the Messenger", outer.width / 2, 100,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("Bat for extra points.", outer.width / 2, 115,
						Graphics.HCENTER | Graphics.TOP);
			}

			// Print Top Score
			else if (outer.screen == 5) {
				g.setColor(0);
				g.fillRect(0, 0, outer.width, outer.height);
				g.drawImage(outer.imgmenubdr, 0, 0, Graphics.TOP
						| Graphics.LEFT);

				g.setColor(0xFFFFFF);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				// The store is opened and read on each paint of this page.
				if (outer.HighScoreDisplayDB() > 0) {
					g.drawString("TOP SCORE: " + outer.HighScoreDisplayDB(),
							outer.width / 2, outer.height / 2, Graphics.HCENTER | Graphics.TOP);
				} else {
					g.drawString("You've Not Yet", getWidth() / 2, outer.height / 2
							- 10, Graphics.HCENTER | Graphics.TOP);
					g.drawString("Played The Game", getWidth() / 2, outer.height / 2
							+ 10, Graphics.HCENTER | Graphics.TOP);
				}

			}

			// Print About
			else if (outer.screen == 6) {
				g.setColor(0);
				g.fillRect(0, 0, outer.width, outer.height);
				g.drawImage(outer.imgmenubdr, 0, 0, Graphics.TOP
						| Graphics.LEFT);
				g.setColor(0xFFFFFF);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("About", outer.width / 2, 10, Graphics.HCENTER | Graphics.TOP);

				g.drawString("Copyright \u00a9 Examplesoft ", outer.width / 2, 25,
						Graphics.HCENTER | Graphics.TOP);
				g
						.drawString("Ltd. For any enquiries, ", outer.width / 2, 40,
								Graphics.HCENTER | Graphics.TOP);
				g.drawString("send an email to ", outer.width / 2, 55,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("games@examplesoft.example", outer.width / 2, 70,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("Visit us at", outer.width / 2, 85, Graphics.HCENTER | Graphics.TOP);
				g.drawString("www.examplesoft.example", outer.width / 2, 100,
						Graphics.HCENTER | Graphics.TOP);

			} else if (outer.screen == 7) {
				// Exit Event
				outer.destroyApp(false);
				// destroyApp stops the timer before the platform is told that the MIDlet is
				// finished.
				outer.notifyDestroyed();
			}

			// Resume
			else if (outer.screen == 10) {
				// A game over leaves gameend at 1, so the next resume clears it and starts a fresh
				// game through PlayAgain instead of continuing.
				if (outer.gameend == 1) {
					outer.gameend = 0;
					outer.PlayAgain();
				}

				// Clearing gamePaints holds off the automatic pause until the game canvas has
				// painted five times.
				outer.gamePaints = 0;
				// From here screen is 10, so the timer drives GameCanvas.scroll.
				outer.display.setCurrent(outer.gameCanvas);
			} else if (outer.screen == 15) {
				// img
				g.drawImage(outer.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);
				// In-game menu with four entries, Continue2play, New Game, Main Menu and Exit,
				// reusing the main menu's arrow blink and imgmenu steps.
				g.drawImage(outer.introtext, 0, outer.height
						- outer.introtext.getHeight(), g.TOP | g.LEFT);

				// select
				if (outer.blink < 10) {
					dg.drawImage(outer.arrow, 30, outer.hpos + 1, Graphics.TOP
							| Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
					g.drawImage(outer.arrow, 139, outer.hpos + 1, Graphics.TOP
							| Graphics.LEFT);
				} else if (outer.blink >= 10) {
					dg.drawImage(outer.arrow, 32, outer.hpos + 1, Graphics.TOP
							| Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
					g.drawImage(outer.arrow, 137, outer.hpos + 1, Graphics.TOP
							| Graphics.LEFT);
				}
				outer.blink++;
				if (outer.blink > 12)
					outer.blink = 0;

				// Start
				g.setColor(0xFFFF66);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				if (outer.selectno == 1 && outer.menuState == 2) {
					g.drawString("Continue2play", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

				// New Game
				else if (outer.selectno == 2 && outer.menuState == 2) {
					g.drawString("New Game", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

				// Main Menu
				else if (outer.selectno == 3 && outer.menuState == 2) {
					g.drawString("Main Menu", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

				// Exit
				else if (outer.selectno == 4 && outer.menuState == 2)

					g.drawString("Exit", outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				else if (outer.menuState < 2) {
					outer.menuState++;
					g.drawImage(outer.imgmenu, outer.width / 2, outer.hpos,
							Graphics.HCENTER | Graphics.TOP);
				}

			}

		}

		public void scroll() {
			// Applies one queued LEFT (up) or RIGHT (down) move per tick and clears its flag.
			// Selection wraps over 7 entries on the main menu and 4 on the in-game menu, so up
			// from entry 1 of the main menu goes to 7.
			if (outer.up == 1 && outer.screen == 2 && outer.selectno > 1) {
				outer.selectno--;
				outer.up = 0;
			} else if (outer.up == 1 && outer.screen == 2 && outer.selectno == 1) {
				outer.selectno = 7;
				outer.up = 0;
			} else if (outer.up == 1 && outer.screen == 15 && outer.selectno > 1) {
				outer.selectno--;
				outer.up = 0;
			} else if (outer.up == 1 && outer.screen == 15 && outer.selectno == 1) {
				outer.selectno = 4;
				outer.up = 0;
			}

			if (outer.down == 1 && outer.screen == 2 && outer.selectno < 7) {
				outer.selectno++;
				outer.down = 0;
			} else if (outer.down == 1 && outer.screen == 2 && outer.selectno == 7) {
				outer.selectno = 1;
				outer.down = 0;
			} else if (outer.down == 1 && outer.screen == 15 && outer.selectno < 4) {
				outer.selectno++;
				outer.down = 0;
			} else if (outer.down == 1 && outer.screen == 15 && outer.selectno == 4) {
				outer.selectno = 1;
				outer.down = 0;
			}

			// Screen level fire condition
			// Intro page
			if (outer.fire == 1 && outer.ready == 5) {
				outer.screen = 2;
				outer.ready = 0;
				outer.fire = 0;
				if (outer.sound == 0) {
					try {
						outer.intros.stop();
						outer.intros = null;
					} catch (Exception e) {
					}
				}
			} else if (outer.fire == 1 && (outer.screen == 2 || outer.screen == 15)
					&& outer.selectno == 1) // resume game
			{
				// resume
				outer.screen = 10;

				// Entry 1 on either menu resumes: with screen now 10, the next Intro paint
				// switches to the game canvas.
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 15
					&& outer.selectno == 2) // new game
			{
				// New Game from the in-game menu resets the same whole-game values as PlayAgain
				// and replays the opening from phase 5.
				outer.move = 0;
				outer.win = 0;
				outer.arrowcnt = 10;
				outer.bgx = 0;
				outer.level = 1;
				outer.phase = 5;
				outer.score = 0;
				outer.resetLevel();
				// resume
				outer.screen = 10;

				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 15
					&& outer.selectno == 4) // exit
			{
				// exit
				outer.screen = 7;

			} else if (outer.fire == 1 && outer.screen == 15
					&& outer.selectno == 3) // menu
			{
				outer.selectno = 1;
				outer.fire = 0;
				outer.screen = 2;
			} else if (outer.fire == 1 && outer.screen == 2
					&& outer.selectno == 2) // story1
			{
				// A sub-page keeps the selectno of the entry that opened it, and the matching back
				// branch relies on that to return to the menu.
				outer.screen = 3;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 3
					&& outer.selectno == 2) // back
			{
				outer.screen = 2;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 2
					&& outer.selectno == 3) // story2
			{
				outer.screen = 4;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 4
					&& outer.selectno == 3) // back
			{
				outer.screen = 2;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 2
					&& outer.selectno == 4 && outer.sound == 0) // sound
			{
				// Entry 4 flips sound: 0 plays sounds and 1 silences them.
				outer.sound = 1;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 2
					&& outer.selectno == 4 && outer.sound == 1) // sound
			{
				outer.sound = 0;
				outer.fire = 0;
			}

			else if (outer.fire == 1 && outer.screen == 2
					&& outer.selectno == 5) // topscore
			{
				outer.screen = 5;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 5
					&& outer.selectno == 5) // back
			{
				outer.screen = 2;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 2
					&& outer.selectno == 6) // about
			{
				outer.screen = 6;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 6
					&& outer.selectno == 6) // back
			{
				outer.screen = 2;
				outer.fire = 0;
			} else if (outer.fire == 1 && outer.screen == 2
					&& outer.selectno == 7) // exit
			{
				// exit
				outer.screen = 7;

			}
			// Repaints on every tick even when nothing changed, so the intro and menu animations
			// keep running.
			repaint();
		}

		/**
		 * Key presses here only queue flags for scroll. LEFT and RIGHT are taken only when
		 * menuState is 2, so at most one move is queued per menu animation.
		 */
		public void keyPressed(int keyCode) {
			int gameAction = getGameAction(keyCode);

			switch (gameAction) {
			case LEFT:
				if (outer.up == 0 && outer.menuState == 2) {
					outer.up = 1;
					outer.menuState = 0;
				}
				break;
			case RIGHT:
				if (outer.down == 0 && outer.menuState == 2) {
					outer.down = 1;
					outer.menuState = 0;
				}
				break;
			case UP:
				if (outer.screen == 3) {
					outer.helpPage--;
					if (outer.helpPage <= 0)
						outer.helpPage = 0;
				}

				break;
			case DOWN:
				if (outer.screen == 3) {
					outer.helpPage++;

					if (outer.helpPage >= 1)
						outer.helpPage = 1;
				}

				break;
			case FIRE:
				// fire goes to 1 only from 0 and scroll sets it back, so a second press before the
				// next tick is ignored. From a sub-page, meaning screen above 2 and not 15,
				// menuState 2 makes the menu show its label at once on return.
				if (outer.fire == 0) {
					outer.fire = 1;

					if (outer.screen > 2 & outer.screen != 15)
						// back to menu on menu screen
						outer.menuState = 2;
				}
				break;
			default:
				// Menu
				if (keyCode == -6) {
					// The left soft key acts like FIRE on these screens.
					if (outer.fire == 0) {
						outer.fire = 1;
					}
					if (outer.screen > 2 & outer.screen != 15)
						// back to menu on menu screen
						outer.menuState = 2;
				}
			}

		}
	}

}
