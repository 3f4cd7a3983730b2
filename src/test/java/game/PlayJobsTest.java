package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixrorel.iShootDemo.Host;

import game.dirtfield.DirtFieldBase;
import game.dirtfield.DirtField_SpansNoBuffer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.PlatformTestRunner;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import telvavio.Actions;
import telvavio.GeneralOptions;
import telvavio.Menu;
import telvavio.RM;

/**
 * The jobs of playing a game (issue 6), played through the activity with keys and touches, and
 * the rules a round rests on, checked on the game the program set up (its loop paused).
 */
@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayJobsTest {

	/** Weapon ids (rows of table 160). */
	private static final int MINI_MORTAR = 0, MORTAR = 1, NUKE = 4, EXCAVATOR = 23, FUEL = 41;

	/**
	 * A new Host for each test. end() finishes its activity, so no test sees another test's
	 * running game.
	 */
	private final Host h = new Host();

	@After
	public void end() {
		h.finish();
	}

	/**
	 * Read at each call rather than kept, so the helpers look at the game the program holds at
	 * that moment.
	 */
	private static Game game() {
		return Game.instance;
	}

	/**
	 * Counts the occupied slots only. The players array can hold empty slots, as with three tanks
	 * in four slots.
	 */
	private static int tanks() {
		int n = 0;
		for (Tank t : game().gamestate_players) {
			n += t == null ? 0 : 1;
		}
		return n;
	}

	/**
	 * Samples the ground only at every 64th logical x. A cut or a build shows as a change in this
	 * sum only where it reaches a sampled column.
	 */
	private static int groundSum(DirtFieldBase field) {
		int sum = 0;
		for (int x = 0; x < field.getLogicalWidth(); x += 64) {
			sum += field.getGroundLevel(x);
		}
		return sum;
	}

	private static Tank current() {
		return game().gamestate_currentPlayer();
	}

	private void until(BooleanSupplier done) {
		assertTrue(h.until(done, 30000));
	}

	private void key(String name) {
		h.key(KeyEvent.keyCodeFromString("KEYCODE_" + name));
	}

	/**
	 * Unlike key(), the key stays down for ms, so actions that repeat while held (aiming, driving)
	 * run for that whole time.
	 */
	private void hold(String name, long ms) {
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		h.keyDown(code);
		h.waitMs(ms);
		h.keyUp(code);
	}

	/**
	 * Waits for the menu id, then 300 ms more before the caller sends its next key.
	 */
	private void menu(int id) {
		until(() -> Menu.getCurrentMenu() == id);
		h.waitMs(300);
	}

	/** Start, language, sound on (yes), main menu, Play: the settings screen. */
	private void toSettings() {
		h.start();
		menu(25);
		key("DPAD_CENTER");
		menu(10);
		key("DPAD_CENTER");
		until(() -> Menu.getMode() == 1 && Menu.getCurrentMenu() == 0);
		h.waitMs(300);
		key("DPAD_CENTER");
		menu(15);
	}

	/** Settings left as they are but one CPU: start, leave the shop, the tutorial, the round. */
	private void toRound(int cpusOff) {
		toSettings();
		key("DPAD_DOWN");
		for (int i = 0; i < cpusOff; i++) {
			key("DPAD_LEFT");
		}
		key("SOFT_LEFT");
		menu(18);
		key("SOFT_RIGHT");
		menu(21);
		key("SOFT_LEFT");
		// Keys and touches are sent only once the round accepts shots.
		until(() -> Menu.getMode() == 2 && game().gamelayer_acceptShots());
	}

	@Test
	public void gameSettingsChangeLeftRightAndTheGameStartsWithThem() {
		toSettings();
		key("DPAD_RIGHT"); // 2 humans, so 2 CPUs
		key("DPAD_DOWN");
		key("DPAD_LEFT"); // 1 CPU
		key("DPAD_DOWN");
		key("DPAD_RIGHT"); // 10 rounds
		key("DPAD_DOWN");
		key("DPAD_LEFT"); // easy
		key("SOFT_LEFT");
		menu(18);
		key("SOFT_RIGHT");
		menu(18);
		key("SOFT_RIGHT");
		menu(21);
		key("SOFT_LEFT");
		until(() -> Menu.getMode() == 2);
		Game g = game();
		assertEquals(2, g.gamestate_humans);
		assertEquals(1, g.gamestate_cpus);
		assertEquals(10, g.gamestate_rounds);
		assertEquals(0, g.gamestate_difficulty);
		assertEquals(3, tanks());
	}

	@Test
	public void settingsKeepAtLeastTwoTanksAndAtMostFour() {
		toSettings();
		key("DPAD_DOWN");
		for (int i = 0; i < 3; i++) {
			key("DPAD_LEFT");
		}
		key("DPAD_UP");
		for (int i = 0; i < 4; i++) {
			key("DPAD_RIGHT");
		}
		key("SOFT_LEFT");
		menu(18);
		// 1 human and 0 CPUs became 2 humans; 4 humans left no room for a CPU
		assertEquals(4, tanks());
		assertEquals(4, game().gamestate_humans);
	}

	@Test
	public void shopBuysSellsShowsInfoAndCpusShopByThemselves() {
		toSettings();
		key("SOFT_LEFT");
		menu(18);
		Tank me = game().gamestate_players[0];
		// Every tank starts with 10000 (8000 is left after a 2000 buy). The CPUs are already below
		// that when the shop appears.
		for (int i = 1; i < 4; i++) {
			assertTrue(game().gamestate_players[i].cash < 10000);
		}
		key("DPAD_DOWN");
		key("DPAD_RIGHT"); // buy the second cheapest (excavator, 2000)
		assertEquals(8000, me.cash);
		assertEquals(1, me.getWeaponAmmo(EXCAVATOR));
		// 2000 * 3 / 4 = 1500 back, so 8000 + 1500 = 9500.
		key("DPAD_LEFT"); // sold back for 75%
		assertEquals(9500, me.cash);
		assertEquals(0, me.getWeaponAmmo(EXCAVATOR));
		key("SOFT_LEFT");
		menu(19);
		key("BACK");
		menu(18);
		key("SOFT_RIGHT");
		menu(21);
	}

	@Test
	public void tutorialIsShownOnTheFirstGameOnly() {
		toRound(2);
		h.restart();
		// The language is stored after the first run, so the restart is waited on at the next
		// screen rather than the language one.
		until(() -> Menu.getCurrentMenu() == 10);
		h.waitMs(300);
		key("DPAD_CENTER");
		until(() -> Menu.getMode() == 1 && Menu.getCurrentMenu() == 0);
		h.waitMs(300);
		key("DPAD_CENTER");
		menu(15);
		key("SOFT_LEFT");
		menu(18);
		// Unlike toRound, no tutorial screen is waited for. The shop's SOFT_RIGHT has to lead
		// straight into the round.
		key("SOFT_RIGHT");
		until(() -> Menu.getMode() == 2);
	}

	@Test
	public void roundAimsSwitchesDrivesAndFiresByKeysAndTouch() {
		toRound(2);
		Game g = game();
		Tank me = current();
		DirtFieldBase field = g.currentDirtField();
		for (int i = 0; i < tanks(); i++) {
			Tank t = g.gamestate_players[i];
			// Every tank stands within 2048 logical units of the ground at its own x.
			assertTrue(Math.abs(t.y - field.getGroundLevel(t.x)) < 2048);
		}
		assertTrue(Math.abs(g.gamestate_wind) <= g.getRuleValueInt(2));

		int angle = me.angle;
		hold("DPAD_LEFT", 300);
		assertTrue(me.angle < angle);
		angle = me.angle;
		// Maps the tank's logical x onto the 800 px wide screen and touches the opposite side. For
		// example, a tank at a quarter of the field maps to 200 < 400, so the touch lands at 780.
		h.touch(me.x * 800 / field.getLogicalWidth() < 400 ? 780 : 20, 100);
		assertNotEquals(angle, me.angle);

		key("DPAD_DOWN");
		assertEquals(FUEL, me.getSelectedWeaponKey());
		int x = me.x;
		int fuel = me.getSelectedWeaponAmmo();
		hold("DPAD_RIGHT", 500);
		assertTrue(me.x > x);
		assertTrue(me.getSelectedWeaponAmmo() < fuel);
		h.touch(780, 405); // the right arrow: previous weapon
		until(() -> me.getSelectedWeaponKey() == MINI_MORTAR);
		assertEquals(MINI_MORTAR, me.getSelectedWeaponKey());

		// Held for 700 ms. The turn is taken as passed only when the current player changes.
		h.pointer(MotionEvent.ACTION_DOWN, 750, 455); // the fire button, held
		h.waitMs(700);
		h.pointer(MotionEvent.ACTION_UP, 750, 455);
		until(() -> current() != me);
	}

	@Test
	public void cpuTanksFireOnTheirOwnAndFastForwardEndsTheRound() {
		toRound(0);
		Tank me = game().gamestate_players[0];
		hold("DPAD_CENTER", 600);
		until(() -> current() != me);
		// the CPUs fire and pass the turn back, unless one of them has killed us
		assertTrue(h.until(() -> current() == me || me.health <= 0, 60000));
		// Killed with the loop paused, so no frame runs between the damage and the check. 1000 is
		// more than the 100 a tank starts with.
		h.pause();
		me.applyDamage(1000, null);
		assertTrue(me.health <= 0);
		h.resume();
		until(() -> Menu.getCurrentMenu() == 22); // the demo ends after its one round
	}

	/** The rules below are checked on a round the program set up, its loop paused. */
	private Tank[] pausedRound() {
		toRound(1);
		h.pause();
		return game().gamestate_players;
	}

	@Test
	public void damageFallsWithDistanceFromTheBlast() {
		Tank[] t = pausedRound();
		// Health starts at 100. A blast 10 units above the tank deals the full maxDamage, and the
		// source earns maxDamage times rule 13.
		Weapon w = Weapon.weapons_createWeapon(MORTAR);
		w.source = t[1];
		w.x = t[0].x;
		w.y = t[0].y - 10;
		int cash = t[1].cash;
		w.weapon_applyDamage();
		assertEquals(100 - w.maxDamage, t[0].health);
		assertEquals(cash + w.maxDamage * game().getRuleValueInt(13), t[1].cash);

		t[0].health = 100;
		// Halfway between maxDamageRadius and blastRadius, the damage has to lie strictly between
		// the minimum and the maximum.
		w.y = t[0].y + (w.maxDamageRadius + w.blastRadius) / 2;
		w.weapon_applyDamage();
		assertTrue(t[0].health < 100 - w.minDamage && t[0].health > 100 - w.maxDamage);

		t[0].health = 100;
		// 1024 past the blast radius, no damage at all.
		w.y = t[0].y + w.blastRadius + 1024;
		w.weapon_applyDamage();
		assertEquals(100, t[0].health);
	}

	@Test
	public void shopCashAndAmmo() {
		Tank me = pausedRound()[0];
		int price = RM.getValue(160, NUKE, 2);
		// One short of the price: nothing is bought and the cash stays as it is.
		me.cash = price - 1;
		me.buy(NUKE);
		assertEquals(price - 1, me.cash);
		assertEquals(0, me.getWeaponAmmo(NUKE));
		me.cash = price;
		me.buy(NUKE);
		assertEquals(0, me.cash);
		assertEquals(1, me.getWeaponAmmo(NUKE));
		me.sell(NUKE);
		// Selling pays 3/4 with integer division. A price of 10001 would return 7500.
		assertEquals(price * 3 / 4, me.cash);
		assertEquals(0, me.getWeaponAmmo(NUKE));
	}

	@Test
	public void drivingStopsWhenTheFuelIsGone() {
		Tank me = pausedRound()[0];
		// Two units of fuel. The tank drives towards the middle so that the field's edge does not
		// stop it before the fuel is gone.
		me.setWeapon(FUEL, 2);
		h.resume();
		key("DPAD_DOWN");
		assertEquals(FUEL, me.getSelectedWeaponKey());
		int x = me.x;
		String way = me.x < game().currentDirtField().getLogicalWidth() / 2 ? "DPAD_RIGHT" : "DPAD_LEFT";
		hold(way, 800);
		assertEquals(0, me.getSelectedWeaponAmmo());
		assertNotEquals(x, me.x);
		// with the fuel gone the tank stays where it is
		x = me.x;
		hold(way, 500);
		assertEquals(x, me.x);
	}

	@Test
	public void turnsGoRoundTheLivingTanks() {
		Tank[] t = pausedRound();
		Game g = game();
		// With three tanks and player 0 on turn, the dead tank 1 is skipped and the turn wraps
		// from 2 back to 0.
		t[1].health = 0;
		g.gamestate_nextPlayer();
		assertEquals(2, g.gamestate_currentPlayerIndex);
		g.gamestate_nextPlayer();
		assertEquals(0, g.gamestate_currentPlayerIndex);
	}

	@Test
	public void craterRemovesTheDirt() {
		Tank me = pausedRound()[0];
		DirtFieldBase field = game().currentDirtField();
		// The point is 8192 away from the tank, towards the middle, so the crater misses the tank.
		// 2048 below the ground is solid.
		int x = me.x + (me.x < field.getLogicalWidth() / 2 ? 8192 : -8192);
		int y = field.getGroundLevel(x) + 2048;
		assertTrue(field.isSolid(x, y));
		field.destroyCircle(x, y, 4096, 0);
		assertFalse(field.isSolid(x, y));
	}

	@Test
	public void eachWeaponTypeFliesExplodesAndCutsTheField() {
		Tank[] t = pausedRound();
		Game g = game();
		DirtFieldBase field = g.currentDirtField();
		// shell, nuke, cluster, ground burst, sky lance, machine gun, roller, penetrator, dirt
		int[] types = { MORTAR, 3, 9, 17, 25, 27, 32, 38, 21 };
		for (int id : types) {
			int x = t[1].x;
			int ground = groundSum(field);
			g.gamestate_spawnedWeapons = 0; // as at each turn
			Weapon w = Weapon.weapons_createWeapon(id);
			w.source = t[0];
			// Fired towards the middle so the weapon comes down on the field.
			int angle = x < field.getLogicalWidth() / 2 ? 20 : -20;
			if (id == 27) {
				// a compound's shots leave from its source's barrel: levelled towards the middle and
				// fired along, as Tank fires, they clear the tank instead of falling back on it
				t[0].setAngle(t[0].x < field.getLogicalWidth() / 2 ? 90 : -90);
				angle = t[0].barrel.angle;
			}
			w.fire(x, field.getGroundLevel(x) - 20 * 1024, angle, 2048000);
			g.gamefield_addWeapon(w);
			// the loop is paused, so the frame count that times the sounds stands still: no isReady
			for (int i = 0; i < 1500; i++) {
				g.gamefield_update();
			}
			assertTrue("weapon " + id, w.isFinished());
			assertNotEquals("weapon " + id, ground, groundSum(field));
			// Puts t[1] back to full health, so every weapon in the list starts from the same
			// target.
			t[1].health = 100;
		}
	}

	@Test
	public void soundsAndVibrationFollowTheOptions() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Registered before the round starts, so every player created from here on is collected.
		ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
		pausedRound();
		Game g = game();
		Vibrator vibrator = (Vibrator) h.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Toggled only when off, so vibration is on whatever the stored option was.
		if (Menu.getOption(GeneralOptions.GENERALOPTION_VIBRA) == 0) {
			Menu.performMenuAction(Actions.ACTION_TOGGLE_VIBRA, 0);
		}
		g.sfxPlayLogicSound(SoundMapping.LOGICSOUND_ATOMIC_BLAST1, Game.SFX_CATEGORY_EXPLOSION);
		h.waitMs(60);
		assertTrue(players.stream().anyMatch(ShadowMediaPlayer::isReallyPlaying));
		assertTrue(shadowOf(vibrator).isVibrating());

		// Sound and vibration are both turned off, and the vibration still running from the first
		// blast is cancelled, before the second blast.
		Menu.performMenuAction(Actions.ACTION_TOGGLE_OPTION, GeneralOptions.GENERALOPTION_SOUND_ON);
		Menu.performMenuAction(Actions.ACTION_TOGGLE_VIBRA, 0);
		vibrator.cancel();
		h.waitMs(300);
		g.sfxPlayLogicSound(SoundMapping.LOGICSOUND_ATOMIC_BLAST1, Game.SFX_CATEGORY_EXPLOSION);
		h.waitMs(60);
		assertFalse(players.stream().anyMatch(ShadowMediaPlayer::isReallyPlaying));
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void aTankKeepsItsAimOnASlope() {
		Tank[] t = pausedRound();
		t[0].setAngle(30);
		// The barrel angle is the body angle plus the aim. With body 0, aim 30 and the body tilted
		// to 10, the barrel is at 40 while angle stays 30.
		int body = t[0].body.angle;
		t[0].setBodyAngle(body + 10);
		assertEquals(30, t[0].angle);
		assertEquals(body + 40, t[0].barrel.angle);
	}

	@Test
	public void aShellDrawsOnceARollerPaysItsSourceAndASkyLanceCutsAColumn() throws Exception {
		Tank[] t = pausedRound();
		Game g = game();
		DirtFieldBase field = g.currentDirtField();
		// A private static counter, read by reflection. One render of a shell with smoke on and no
		// sprite must add exactly one.
		Field frames = Weapon.class.getDeclaredField("ballisticshell_render_frames");
		frames.setAccessible(true);
		Weapon w = Weapon.weapons_createWeapon(MINI_MORTAR);
		w.smokeEnabled = true;
		w.sprite = null;
		int n = frames.getInt(null);
		w.render(Image.createImage(800, 480).getGraphics());
		assertEquals(n + 1, frames.getInt(null));

		g.gamestate_spawnedWeapons = 0;
		w = Weapon.weapons_createWeapon(32); // roller
		w.source = t[0];
		// Placed 1024 above the ground at t[1] and exploded at once. The cash it pays t[0] is
		// checked after the loop below.
		w.fire(t[1].x, field.getGroundLevel(t[1].x) - 1024, 0, 0);
		int cash = t[0].cash;
		w.roller_explode();
		// a great wall that cuts instead of building, with damage; the fourth tank slot is empty
		Weapon s = Weapon.weapons_createWeapon(25);
		s.createDirt = false;
		s.maxDamage = 20;
		int x = t[2].x;
		s.fire(x, field.getGroundLevel(x) - 20 * 1024, 0, 0);
		g.gamefield_addWeapon(s);
		for (int i = 0; i < 1500; i++) {
			g.gamefield_update();
		}
		assertTrue(t[0].cash > cash);
		assertTrue(s.isFinished());
		// The sky lance has to have cut its column down to 1024 above the field's bottom.
		assertFalse(field.isSolid(s.x, field.getLogicalHeight() - 1024));
	}

	/** The span field, which the game does not build, on the round's field size. */
	@Test
	public void spanFieldCratersKeepEachSpanOnce() {
		pausedRound();
		DirtFieldBase f = new DirtField_SpansNoBuffer();
		// In this method h is the field's pixel height, shadowing the Host field.
		int h = game().currentDirtField().getPixelHeight();
		f.init(game().currentDirtField().getPixelWidth(), h, false);
		f.createSplineLandscape();
		// dirt over the ground, then a crater that splits the ground under it
		int x = f.dirtFieldToLogicalX(202), top = f.getCachedGroundLevelForColumn(202);
		f.createCircle(x, f.dirtFieldToLogicalY(top - 40), f.dirtFieldToLogicalX(5));
		f.destroyCircle(x, f.dirtFieldToLogicalY(top + 20), f.dirtFieldToLogicalX(5), 0);
		assertTrue(f.isSolid(x, f.dirtFieldToLogicalY(top - 40)));
		// a crater splits off the ground's bottom, a second one takes that part: the rest falls whole
		x = f.dirtFieldToLogicalX(352);
		top = f.getCachedGroundLevelForColumn(352);
		// Column 352: a small crater near the bottom, then a larger one at the very bottom. After
		// 100 updates, 5 px below the old top must be empty.
		f.destroyCircle(x, f.dirtFieldToLogicalY(h - 20), f.dirtFieldToLogicalX(5), 0);
		f.destroyCircle(x, f.dirtFieldToLogicalY(h - 1), f.dirtFieldToLogicalX(20), 0);
		for (int i = 0; i < 100; i++) {
			f.update();
		}
		assertFalse(f.isSolid(x, f.dirtFieldToLogicalY(top + 5)));
	}

	@Test
	public void wallCutLowersTheGroundToTheBottom() {
		pausedRound();
		DirtFieldBase g = game().currentDirtField(), s = new DirtField_SpansNoBuffer();
		s.init(g.getPixelWidth(), g.getPixelHeight(), false);
		s.createSplineLandscape();
		for (DirtFieldBase f : new DirtFieldBase[] { g, s }) {
			// The same wall cut is checked on the game's field and on the span field: 10 px wide
			// at the middle, with the ground ending within 2 px of the bottom.
			int x = f.dirtFieldToLogicalX(f.getPixelWidth() / 2);
			f.destroyWall(x, f.dirtFieldToLogicalX(10), 0);
			for (int i = 0; i < 10; i++) {
				f.update();
			}
			assertTrue(f.getGroundLevel(x) >= f.dirtFieldToLogicalY(f.getPixelHeight() - 2));
		}
	}
}
