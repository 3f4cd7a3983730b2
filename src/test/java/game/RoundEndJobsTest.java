package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.microedition.PlatformTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.ixrorel.iShootDemo.Host;

import handson.Handson;
import telvavio.GCanvas;
import telvavio.GeneralOptions;
import telvavio.Menu;
import telvavio.Menus;
import telvavio.Modes;
import telvavio.RM;

/**
 * The jobs at and after the end of a round (jobs.md 22 to 29), through the program started by
 * Host. This build is a demo, and the demo check stays in force: the full version's branches are
 * entered by running Game's own code that lies past Handson.demoIsActive(), with the loop held.
 */
@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RoundEndJobsTest {

	/**
	 * Null until toMainMenu runs, so tearDown checks it first.
	 */
	private Host host;

	@After
	public void tearDown() {
		if (host != null) {
			host.finish();
		}
	}

	/** First start: English, then the sound question answered with the given softkey. */
	private void toMainMenu(int soundKey) {
		host = new Host().start();
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_LANGUAGE, 5000));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_SOUND_SPLASH, 5000));
		// DPAD_CENTER answers yes. SOFT_RIGHT leaves the sound off, as the reset test shows.
		host.key(soundKey);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> Menu.getMode() == Modes.MODE_MENU && Menu.getCurrentMenu() == Menus.MNU_MAIN, 4000));
	}

	/** From the settings menu: Start, out of the shop, past the tutorial if shown, into the round. */
	private void startRound() {
		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		leaveShop();
	}

	private void leaveShop() {
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_SHOP, 3000));
		host.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		// Read straight after the key: the tutorial screen appears only on the first game.
		if (Menu.getCurrentMenu() == Menus.MNU_TUTORIAL) {
			host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		}
		assertTrue(host.until(() -> Menu.getMode() == Modes.MODE_GAME && Game.instance.gamestate_currentPlayer() != null, 5000));
	}

	private interface Step {
		void run() throws Exception;
	}

	/** Runs s with the loop paused (the activity's onPause), then resumes. */
	private void held(Step s) throws Exception {
		host.pause();
		s.run();
		host.resume();
	}

	/**
	 * Game's own damage kills every tank but the survivor; the loop then ends the round, and the
	 * demo check sends it to the demo's end.
	 */
	private void endRound(int survivor) throws Exception {
		// The kills happen with the loop held, so the loop cannot end the round after only some of
		// them. Damage equal to a tank's health brings it to 0.
		held(() -> {
			for (int i = 0; i < Game.count(Game.instance.gamestate_players); i++) {
				Tank t = Game.instance.gamestate_players[i];
				if (i != survivor) {
					t.applyDamage(t.health, null);
				}
			}
		});
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_DEMO_EXPIRED, 15000));
	}

	/** Game's code that the full version runs where Handson.demoIsActive() says no. */
	private void behindDemoCheck(String... gameMethods) throws Exception {
		held(() -> {
			for (String name : gameMethods) {
				Method m = Game.class.getDeclaredMethod(name);
				m.setAccessible(true);
				m.invoke(Game.instance);
			}
		});
	}

	private static Object gameField(String name) throws Exception {
		Field f = Game.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(Game.instance);
	}

	private static int[] landscape() throws Exception {
		// 32 samples of the field's heights, compared as a whole to tell two landscapes apart.
		int[] heights = new int[32];
		((game.dirtfield.DirtFieldBase) gameField("gamefield_dirtField")).getHeights(heights);
		return heights;
	}

	@Test
	public void demoRoundEndShowsTheExpiredScreenThenTheAppCloses() throws Exception {
		toMainMenu(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		startRound();
		Tank player = Game.instance.gamestate_players[0];
		int cash = player.cash;
		endRound(0);

		assertTrue(Handson.demoIsActive());
		// the survivor's win and the round's cash (rule 9 + round * rule 10, at most rule 11)
		assertEquals(1, player.wins);
		// For round 1 this is min(rule 9 + 1 * rule 10, rule 11).
		assertEquals(cash + Math.min(Game.instance.getRuleValueInt(9) + Game.instance.getRuleValueInt(10),
				Game.instance.getRuleValueInt(11)), player.cash);
		assertTrue(RM.t(19).startsWith("The demo of iShoot is over."));
		// no buy URL: no buy softkey, only Exit
		assertEquals(-1, Menu.menus[Menus.MNU_DEMO_EXPIRED][3]);
		assertEquals(29, Menu.menus[Menus.MNU_DEMO_EXPIRED][4]);
		assertFalse(host.activity.isFinishing());
		// after its timer the outro, then the activity finishes
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_POST_EXIT_OUTRO, 7000));
		assertTrue(host.until(() -> host.activity.isFinishing(), 4000));
	}

	@Test
	public void fullVersionRoundEndShowsTheSortedScoreboardNextRoundAndGameOver() throws Exception {
		toMainMenu(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// two rounds: Rounds is the third row of the settings
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		// Three lefts on the Rounds row give 2 rounds, as asserted next.
		for (int i = 0; i < 3; i++) {
			host.key(KeyEvent.KEYCODE_DPAD_LEFT);
		}
		startRound();
		assertEquals(2, Game.instance.gamestate_rounds);
		// the last tank survives: the board puts it first
		endRound(3);
		behindDemoCheck("saveGame", "scoreboard_start");
		assertEquals(Menus.MNU_SCORE_BOARD, Menu.getCurrentMenu());
		String last = Game.instance.gamestate_players[3].getName();
		assertTrue(RM.t(15).startsWith(last + "\n"));
		assertTrue(RM.t(15).endsWith("Round 1 of 2"));
		// saved at the round's end: round 1, finished
		assertArrayEquals(new int[] { 1, 1 }, Arrays.copyOfRange(RM.getRMSInts(2), 3, 5));

		// The next round must be built on a different landscape.
		int[] first = landscape();
		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		leaveShop();
		assertFalse(Arrays.equals(first, landscape()));

		endRound(3);
		behindDemoCheck("saveGame", "scoreboard_start");
		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		assertEquals(Menus.MNU_GAME_OVER, Menu.getCurrentMenu());
		assertEquals(last + " wins!", RM.t(18));
		// Game over leaves record 2 with a single int, the same length the reset test expects.
		assertEquals(1, RM.getRMSInts(2).length);
		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		assertEquals(Menus.MNU_MAIN, Menu.getCurrentMenu());
	}

	@Test
	public void theSaveOfARoundStartResumesAfterARestart() throws Exception {
		toMainMenu(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		startRound();
		// saved at the round's start, in this build too
		assertTrue(RM.getRMSInts(2).length > 8);
		int seed = (Integer) gameField("gamelayer_currentSeed");
		int[] land = landscape();
		// A shallow copy keeps the old Tank objects, so their values can be compared after the
		// restart.
		Tank[] tanks = Game.instance.gamestate_players.clone();

		host.restart();
		// the language is stored; the sound question comes again
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_SOUND_SPLASH, 8000));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> Menu.getMode() == Modes.MODE_MENU && Menu.getCurrentMenu() == Menus.MNU_MAIN, 4000));
		// the demo offers no resume: Play leads to the settings
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_GAME_SETTINGS, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_BACK);
		// what the full version shows past isSaveGameResumable: Continue
		held(() -> Menu.changeMenu(Menus.MNU_CONFIRM_NEW_GAME, true));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> Menu.getMode() == Modes.MODE_GAME, 5000));

		assertEquals(seed, (int) (Integer) gameField("gamelayer_currentSeed"));
		assertArrayEquals(land, landscape());
		// The default settings give four tanks.
		for (int i = 0; i < 4; i++) {
			Tank was = tanks[i];
			Tank now = Game.instance.gamestate_players[i];
			assertEquals(was.getName(), now.getName());
			assertEquals(was.cash, now.cash);
			assertEquals(was.x, now.x);
			assertArrayEquals(was.getWeapons(), now.getWeapons());
			assertArrayEquals(was.getWeaponCounts(), now.getWeaponCounts());
		}
	}

	@Test
	public void pauseStopsTheLoopResumeGoesOnAndThePauseMenuLeadsOut() throws Exception {
		toMainMenu(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		startRound();
		host.pause();
		int frame = GCanvas.getGlobalFrameCount();
		host.waitMs(300);
		assertEquals(frame, GCanvas.getGlobalFrameCount());
		// nothing draws the view here: the platform's showNotify restarts the loop
		host.resume();
		host.waitMs(300);
		assertTrue(GCanvas.getGlobalFrameCount() > frame);
		assertEquals(Modes.MODE_GAME, Menu.getMode());

		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		assertEquals(Menus.MNU_PAUSE_GAME, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Modes.MODE_GAME, Menu.getMode());
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(Menus.MNU_PAUSE_GAME, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_OPTIONS, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(Menus.MNU_PAUSE_GAME, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_CONFIRM_EXIT_MENU, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_MAIN, Menu.getCurrentMenu());
	}

	@Test
	public void resetProgressClearsTheSaveAndTheOptions() throws Exception {
		// sound off at the question
		toMainMenu(KeyEvent.KEYCODE_SOFT_RIGHT);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		startRound();
		assertEquals(0, Menu.getOption(GeneralOptions.GENERALOPTION_SOUND_ON));
		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_MAIN, Menu.getCurrentMenu());

		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_CONFIRM_RESET, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_OPTIONS, Menu.getCurrentMenu());
		assertEquals(1, RM.getRMSInts(2).length);
		// The reset turns sound back on, although it was answered off.
		assertEquals(1, Menu.getOption(GeneralOptions.GENERALOPTION_SOUND_ON));
	}
}
