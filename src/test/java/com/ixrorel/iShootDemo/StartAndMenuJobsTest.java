package com.ixrorel.iShootDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;


import javax.microedition.PlatformTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import telvavio.GeneralOptions;
import telvavio.Menu;
import telvavio.Menus;
import telvavio.Modes;
import telvavio.RM;
import telvavio.Splashes;
import telvavio.Text;

/**
 * The start and menu jobs of issue 5 as a player does them: the program started by Host, fed
 * keys and touches through the activity, on an 800x480 screen.
 */
@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartAndMenuJobsTest {

	private Host host;

	@After
	public void tearDown() {
		// host stays null when a test fails before starting it.
		if (host != null) {
			host.finish();
		}
	}

	private boolean inMenu(int menu) {
		// The mode is checked too, as the current menu id alone does not show that menu mode is
		// running.
		return Menu.getMode() == Modes.MODE_MENU && Menu.getCurrentMenu() == menu;
	}

	/** First start: English, sound on, the final splash let run. */
	private void toMainMenu() {
		host = new Host().start();
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_LANGUAGE, 5000));
		// The first row, English.
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_SOUND_SPLASH, 5000));
		// Takes the preselected answer, keeping sound on.
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> inMenu(Menus.MNU_MAIN), 4000));
		// a player touches what has been drawn
		host.waitMs(300);
	}

	private String caption(int menu, int item) {
		return RM.t(Menu.getMenuItemCaption(menu, item));
	}

	@Test
	public void startShowsTheSplashesThenTheTitleMenu() {
		host = new Host().start();
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_LANGUAGE, 5000));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// the publisher's logo in the middle of its black screen
		assertEquals(Splashes.SPLASH_PUBLISHER, Menu.getCurrentSplashScreen());
		Bitmap splash = host.screen();
		// A corner stays black while the centre of the 800x480 screen shows the logo.
		assertEquals(0xFF000000, splash.getPixel(10, 10));
		assertNotEquals(0xFF000000, splash.getPixel(400, 240));

		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_SOUND_SPLASH, 5000));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// Right after the sound answer the final splash runs, before the main menu appears.
		assertEquals(Modes.MODE_SPLASH, Menu.getMode());
		assertTrue(host.until(() -> inMenu(Menus.MNU_MAIN), 4000));

		// every row has its text, and the selected one (Play) shows white letters once drawn
		for (int i = 0; i < Menu.getMenuItemCount(Menus.MNU_MAIN); i++) {
			assertFalse(caption(Menus.MNU_MAIN, i).isEmpty());
		}
		assertEquals("Play", caption(Menus.MNU_MAIN, Menu.getSelection()));
		host.waitMs(300);
		Bitmap screen = host.screen();
		int white = 0;
		// An 80 by 25 pixel area where the Play row is drawn; more than 50 pure white pixels count
		// as its letters.
		for (int x = 360; x < 440; x++) {
			for (int y = 140; y < 165; y++) {
				white += screen.getPixel(x, y) == 0xFFFFFFFF ? 1 : 0;
			}
		}
		assertTrue(white > 50);
	}

	@Test
	public void menusAreWorkedByKeysTouchesAndBack() {
		toMainMenu();
		// Two rows down is Help, and SOFT_LEFT acts as Select.
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		assertEquals(Menus.MNU_HELP, Menu.getCurrentMenu());
		// a tap on the Introduction row opens it, a tap on the Back softkey returns on that row
		host.touch(400, 238);
		assertEquals(Menus.MNU_HELP_CONTROLS_GAME_INTRO, Menu.getCurrentMenu());
		// The Back softkey at the bottom right.
		host.touch(770, 465);
		assertEquals(Menus.MNU_HELP, Menu.getCurrentMenu());
		// Row 1, Introduction, is still selected.
		assertEquals(1, Menu.getSelection());
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(Menus.MNU_MAIN, Menu.getCurrentMenu());
		// The main menu comes back with Help, row 2, selected.
		assertEquals(2, Menu.getSelection());
		// the Select softkey by touch chooses the selected row
		host.touch(30, 465);
		assertEquals(Menus.MNU_HELP, Menu.getCurrentMenu());
	}

	@Test
	public void optionsShowAtOnceAndOutliveARestart() {
		toMainMenu();
		// Options is row 1. The first CENTER opens it and the second switches Sound off.
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("Sound: Off", caption(Menus.MNU_OPTIONS, 0));
		// A tap on the Vibration row switches it.
		host.touch(400, 217);
		assertEquals("Vibration: Off", caption(Menus.MNU_OPTIONS, 1));

		// without Force-Locale and HO-LangList all five languages are offered
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(5, Menu.getMenuItemCount(Menus.MNU_LANGUAGE));
		// The second language, fr-FR.
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_OPTIONS, Menu.getCurrentMenu());
		assertEquals("fr-FR", RM.language);
		// the options now read in French
		assertEquals("Son : Non", caption(Menus.MNU_OPTIONS, 0));
		assertEquals("Vibreur : Non", caption(Menus.MNU_OPTIONS, 1));
		assertEquals("Langue", caption(Menus.MNU_OPTIONS, 2));

		// started again: no language question, the options read back from store 0
		host.restart();
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_SOUND_SPLASH, 6000));
		// Both switches stay off and language index 1 is kept.
		assertEquals(0, Menu.getOption(GeneralOptions.GENERALOPTION_SOUND_ON));
		assertEquals(0, Menu.getOption(GeneralOptions.GENERALOPTION_VIBRA));
		assertEquals(1, Menu.getOption(GeneralOptions.GENERALOPTION_LANG));
		// The text reads in French again without any choice being made.
		assertEquals("Vibreur : Non", RM.t(Text.IDS_VIBRA));
	}

	@Test
	public void helpPagesAndAboutShowTheirTexts() {
		toMainMenu();
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// Help page ids run consecutively, in the order of the Help rows.
		for (int page = Menus.MNU_HELP_CONTROLS_MENU; page <= Menus.MNU_HELP_CONTROLS_GAME_CONTROLS; page++) {
			host.key(KeyEvent.KEYCODE_DPAD_CENTER);
			assertEquals(page, Menu.getCurrentMenu());
			String text = caption(page, 0);
			// The text itself is the failure message.
			assertTrue(text, text.length() > 20 && text.indexOf('%') < 0);
			host.key(KeyEvent.KEYCODE_BACK);
			host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		// Back on Help; then one row down from row 2 of the main menu reaches About.
		host.key(KeyEvent.KEYCODE_BACK);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_ABOUT, Menu.getCurrentMenu());
		assertEquals("Version 0.3.4", caption(Menus.MNU_ABOUT, 0));
	}

	@Test
	public void exitShowsTheDemoEndThenFinishesTheActivity() {
		toMainMenu();
		// the Exit row: in the demo Handson shows the demo's end instead of the outro
		host.touch(400, 324);
		assertEquals(Menus.MNU_DEMO_EXPIRED, Menu.getCurrentMenu());
		assertTrue(RM.t(Text.IDS_DEMO_EXPIRED).startsWith("The demo of iShoot is over."));
		assertFalse(host.activity.isFinishing());
		// BACK does what its Exit softkey does
		host.key(KeyEvent.KEYCODE_BACK);
		// then the outro, and the activity finishes
		assertEquals(Menus.MNU_POST_EXIT_OUTRO, Menu.getCurrentMenu());
		assertFalse(host.activity.isFinishing());
		// The outro runs out and finishes the activity within 4 s.
		assertTrue(host.until(() -> host.activity.isFinishing(), 4000));
	}
}
