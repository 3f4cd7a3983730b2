package telvavio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.PlatformTestRunner;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.ixrorel.iShootDemo.Host;

import game.Game;
import game.Tank;
import telvavio.math3d.Point2D;
import telvavio.midp20.AGameCanvasNoPaint;
import telvavio.render2d.sprites.midp20.SpriteRenderer;

/**
 * The engine as the program joins it: the real activity started through Host, its loop thread
 * running Game, Handson and the menu pack, fed keys and touches the way a device delivers them.
 */
@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EngineTest {

	private Host host;

	/**
	 * Finishing the host keeps its loop thread from running into the next test.
	 */
	@After
	public void tearDown() {
		if (host != null) {
			host.finish();
		}
	}

	/** Start-up: English chosen at the language question, up to the sound question. */
	private void startToSoundQuestion() {
		host = new Host().start();
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_LANGUAGE, 5000));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_SOUND_SPLASH, 5000));
	}

	@Test
	public void loopRunsFramesAndDrawsThem() {
		host = new Host().start();
		// The frame count must rise between two waits, so the loop keeps running after the first
		// frame.
		host.waitMs(500);
		int frames = GCanvas.getGlobalFrameCount();
		host.waitMs(500);
		assertTrue(GCanvas.getGlobalFrameCount() > frames);
		assertTrue(GCanvas.getFrameDif() > 0);
		// Game.notify(true) chose the in-game softkeys; Game.onPrepareMenuChange had Handson fill
		// the language question
		assertEquals(Softkeys.SOFT_INGAME_PAUSE, GCanvas.softButtonLeft);
		assertTrue(Menu.getMenuItemCount(Menus.MNU_LANGUAGE) > 0);

		Bitmap screen = host.screen();
		Set<Integer> colours = new HashSet<Integer>();
		// Samples every 8th pixel both ways; more than two colours means more than a plain fill
		// was drawn.
		for (int y = 0; y < screen.getHeight(); y += 8) {
			for (int x = 0; x < screen.getWidth(); x += 8) {
				colours.add(screen.getPixel(x, y));
			}
		}
		assertTrue(colours.size() > 2);
	}

	@Test
	public void menusChangeGoBackAndHideRowsByCondition() {
		startToSoundQuestion();
		// the right softkey of the sound question is No: ACTION_DEACTIVATE_SOUND
		host.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertEquals(0, Menu.getOption(GeneralOptions.GENERALOPTION_SOUND_ON));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> Menu.getMode() == Modes.MODE_MENU, 4000));
		assertEquals(Menus.MNU_MAIN, Menu.getCurrentMenu());

		// Options, then BACK (the Back softkey) returns to the main menu on the Options row
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Menus.MNU_OPTIONS, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(Menus.MNU_MAIN, Menu.getCurrentMenu());
		// Row 1 is Options: BACK restores the row the menu was left from.
		assertEquals(1, Menu.getSelection());

		// up past Play wraps to Exit; the demo hides "more games" (Handson's condition 8)
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(6, Menu.getSelection());
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		assertNotEquals(4, Menu.getSelection());

		// the right softkey of the main menu asks Handson, which shows the demo's end in demo mode
		host.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertEquals(Menus.MNU_DEMO_EXPIRED, Menu.getCurrentMenu());
	}

	@Test
	public void aTouchOnTheWeaponArrowSelectsTheNextWeapon() {
		startToSoundQuestion();
		// sound on, the final splash skipped, Play, Start, out of the shop, past the tutorial
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.until(() -> Menu.getMode() == Modes.MODE_MENU, 4000));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_SHOP, 2000));
		host.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertEquals(Menus.MNU_TUTORIAL, Menu.getCurrentMenu());
		host.key(KeyEvent.KEYCODE_SOFT_LEFT);
		// Waits up to 20 s for game mode with the controls drawn and the current player on
		// controller 0.
		assertTrue(host.until(() -> Menu.getMode() == Modes.MODE_GAME && Game.instance.chrome_drawPlayerControls()
				&& Game.instance.gamestate_currentPlayer() != null
				&& Game.instance.gamestate_currentPlayer().controller == 0, 20000));
		host.waitMs(200);
		Tank player = Game.instance.gamestate_currentPlayer();
		int weapon = player.getSelectedWeaponKey();
		// the down arrow at the left end of the weapon bar: a 1<<26 hotspot giving VKEY_DOWN
		host.touch(20, 405);
		assertNotEquals(weapon, player.getSelectedWeaponKey());
	}

	@Test
	public void formatStringFillsNumberedPlaceholders() throws IOException {
		StringBuffer b = new StringBuffer("%2 beat %1%3!");
		// Returns 3, the number of arguments, and a null argument turns %3 into nothing.
		assertEquals(3, RM.formatString(b, new String[] { "CPU", "Player 1", null }));
		assertEquals("Player 1 beat CPU!", b.toString());

		// a one-language text block of 25 templates; the template survives each formatting
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Block header: 1 language, 25 texts, the code "en", then a short 0, followed by the 25
		// UTF strings.
		out.writeByte(1);
		out.writeShort(25);
		out.writeByte('e');
		out.writeByte('n');
		out.writeShort(0);
		for (int i = 0; i < 25; i++) {
			out.writeUTF(i == 16 ? "Round %1 of %2" : "");
		}
		// Resets RM first so the locale is read into fresh state.
		RM.globalStaticReset();
		RM.setLocale(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		RM.prepareVarText(16, "1", "3");
		// A second call on id 16 gives "Round 2 of 3", so each call formats the stored template,
		// not the last result.
		RM.prepareVarText(16, "2", "3");
		assertEquals("Round 2 of 3", RM.t(16));
	}

	@Test
	public void theBufferedSpriteRendererMixesHalfAndHalfAndKeepsImagesOnTop() {
		host = new Host().start();
		assertTrue(host.until(() -> Menu.getCurrentMenu() == Menus.MNU_LANGUAGE, 5000));
		// free slots: a table whose row 0 is a native 2x2 light grey sprite and row 1 a red 4x4 image
		int table = RM.getNumResources(), pixels = table + 1, image = table + 2;
		// Two rows of seven shorts: 7 columns, 2 rows.
		RM.setData(new short[] { 0, (short) pixels, 0, 0, 2, 2, 2, 1, (short) image, 0, 0, 4, 4, 0 }, table, 7, 2);
		RM.setData(new int[] { 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0 }, pixels, 2, 2);
		Image red = Image.createImage(4, 4);
		Graphics rg = red.getGraphics();
		rg.setColor(0xff0000);
		rg.fillRect(0, 0, 4, 4);
		RM.setImage(image, red);
		int[] px = new int[3];
		// Holding BUFFER_LOCK keeps the loop thread off the back buffer while this test draws and
		// reads it.
		synchronized (AGameCanvasNoPaint.BUFFER_LOCK) {
			Image back = GCanvas.getBackBuffer();
			Graphics g = back.getGraphics();
			g.setColor(0x404040);
			g.fillRect(0, 0, 40, 40);
			SpriteRenderer r = new SpriteRenderer();
			r.init(table);
			r.begin(g);
			r.setBlendState(1);
			r.drawSprite(0, new Point2D(10, 10));
			// A scale of 1024 is 1.0 in 1024 fixed point, so the scaled sprite keeps its size.
			r.drawSpriteScaled(0, new Point2D(21, 11), new Point2D(1024, 1024), -1);
			r.drawSprite(1, new Point2D(16, 16));
			r.end();
			// Reads one pixel inside the plain sprite, one inside the scaled one and one inside
			// the red image.
			back.getRGB(px, 0, 1, 10, 10, 1, 1);
			back.getRGB(px, 1, 1, 20, 10, 1, 1);
			back.getRGB(px, 2, 1, 17, 17, 1, 1);
		}
		// half of 0xc0 and half of 0x40 is 0x80, plain and scaled; the image stays over the buffer
		assertArrayEquals(new int[] { 0xff808080, 0xff808080, 0xffff0000 }, px);
	}
}
