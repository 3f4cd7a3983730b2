package telvavio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Method;

import javax.microedition.PlatformTestRunner;
import javax.microedition.midlet.xyzApplicationImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.ixrorel.iShootDemo.xyzApplication;

/**
 * The built pack (res/raw/ishoot) as RM.load() reads it at start-up.
 */
@RunWith(PlatformTestRunner.class)
public class PackTest {

	@Before
	public void setUp() {
		// Every static is reset so each test loads the pack from scratch.
		RM.globalStaticReset();
		Menu.globalStaticReset();
		GCanvas.globalStaticReset();
		BitmapFont.globalStaticReset();
		// The activity is built but not created: RM gets a context to open res/raw/ishoot without
		// the activity's lifecycle running.
		xyzApplicationImpl.androidActivity = Robolectric.buildActivity(xyzApplication.class).get();
		// placeholders are resolved by loadExt, which only runs once a Tinlet exists
		Tinlet.instance = new Tinlet();
		// the pack holds one text block per language: GCanvas.init sets English before loading
		RM.setLocale(0);
		RM.load();
	}

	@Test
	public void stringsAndMenuBlock() {
		assertEquals("Play", RM.t(28));
		RM.prepareVarText(16, "2", "5");
		assertEquals("Round 2 of 5", RM.t(16));
		// These counts are pinned to the built pack and change whenever its content does.
		assertEquals(37, GCanvas.softkeys.length);
		assertEquals(26, Menu.menus.length);
		// caption 320 is stored as a high and a low byte
		assertEquals(320, (Menu.menus[15][0] << 8) | (Menu.menus[15][1] & 255));
		// the shop and the language menu are filled at run time, so they ship empty
		assertEquals(0, Menu.menuItems[18].length);
		assertEquals(0, Menu.menuItems[25].length);
	}

	@Test
	public void weaponTableGivesTheShopSomethingToSell() {
		assertEquals(25, RM.getWidth(160));
		assertEquals(52, RM.getHeight(160));
		// Row 0 of table 161 at column 9; row 0 of table 160 has 0 at column 2, row 1 no more than
		// this and row 4 more.
		int cash = RM.getValue(161, 0, 9);
		assertEquals(0, RM.getValue(160, 0, 2));
		assertTrue(RM.getValue(160, 1, 2) <= cash);
		assertTrue(RM.getValue(160, 4, 2) > cash);
		// every human shot plays the default launch sound, a row of the sound mapping
		int launch = RM.getValue(160, 44, 9);
		assertTrue(launch >= 0 && launch < RM.getHeight(153));
	}

	@Test
	public void placeholdersLoadThe800x480ImagesAndFonts() {
		assertEquals(800, RM.getImage(26).getWidth());
		assertEquals(480, RM.getHeight(26));
		BitmapFont.init(110);
		assertTrue(BitmapFont.getHeight(0) > BitmapFont.getHeight(1));
		assertTrue(BitmapFont.getCharWidth(0, '.') > 0);
	}

	@Test
	public void anAliasIsResolvedToItsParent() throws Exception {
		// id 59 (no data in this pack) decoded as an alias of the weapon table: the parent's id as a
		// short; the next full load resolves it
		Method decode = RM.class.getDeclaredMethod("load", DataInputStream.class, int.class, byte.class);
		decode.setAccessible(true);
		decode.invoke(null, new DataInputStream(new ByteArrayInputStream(new byte[] { 0, (byte) 160 })), 59,
				RM.RES_TYPE_ALIAS);
		// The alias only takes its parent's data at this load, not when it is decoded.
		RM.load();
		assertEquals(25, RM.getWidth(59));
		assertEquals(RM.getValue(160, 1, 2), RM.getValue(59, 1, 2));
	}

	@Test
	public void aStoreReadsAsIntsTwice() {
		RM.initRMS(new String[] { "options", "highscore", "savegame" });
		RM.setRMS(2, new int[] { 7, 8 });
		RM.saveStore(2);
		assertArrayEquals(new int[] { 7, 8 }, RM.getRMSInts(2));
		// A second read must return the same ints, so reading the store leaves its data in place.
		assertArrayEquals(new int[] { 7, 8 }, RM.getRMSInts(2));
	}

	@Test
	public void theCacheRatioCountsTableLookups() {
		// frame 0: a multiple of 256
		RM.getValue(160, 0, 2);
		RM.getValue(160, 1, 2);
		RM.printCacheRatio();
		RM.printCacheRatio();
	}
}
