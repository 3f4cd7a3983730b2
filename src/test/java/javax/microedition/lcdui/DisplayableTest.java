/*
 * Exercises the platform Canvas through a TestCanvas whose paint fills red, fills blue inside a
 * clip, then draws a small image anchored bottom-right at (60,60). Each test gets a new
 * TestApplication activity in setUp before the canvas is built. The softkey tests add commands and
 * a listener that records the picked command, then release at the bottom bar and at the row just
 * above it. The paint test shows the canvas, draws its Android view into a 240x320 bitmap and
 * reads pixels back.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import javax.microedition.PlatformTestRunner;
import javax.microedition.midlet.TestApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(PlatformTestRunner.class)
public class DisplayableTest {
	static class TestCanvas extends Canvas {
		Image image = Image.createImage(4, 4);
		int[] clip;

		protected void paint(Graphics g) {
			// The high byte is zero, yet pixel (5,5) must read opaque red, so the test expects the
			// alpha byte to be ignored.
			g.setColor(0x00ff0000);
			g.fillRect(0, 0, 100, 100);
			// The clip spans 10..29 on both axes, so the blue fill lands only there: (29,29) is
			// blue and (30,30) stays red.
			g.setClip(10, 10, 20, 20);
			clip = new int[] { g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight() };
			g.setColor(0xff0000ff);
			g.fillRect(0, 0, 100, 100);
			// Widening the clip again keeps drawImage from being cut off by the 20x20 clip.
			g.setClip(0, 0, 100, 100);
			// RIGHT|BOTTOM puts the image's bottom-right corner at (60,60), so the 4x4 image
			// covers 56..59; (55,55) and (60,60) stay red.
			g.drawImage(image, 60, 60, Graphics.RIGHT | Graphics.BOTTOM);
		}
	}

	Command picked;
	TestCanvas canvas;

	@Before
	public void setUp() {
		Robolectric.buildActivity(TestApplication.class).create();
		canvas = new TestCanvas();
	}

	@Test
	public void softkeyBarOpensMenuAndActivatesCommand() {
		Command back = new Command("Back", Command.BACK, 1);
		Command first = new Command("First", Command.OK, 1);
		Command second = new Command("Second", Command.OK, 2);
		canvas.addCommand(second);
		canvas.addCommand(first);
		canvas.addCommand(back);
		canvas.setCommandListener((c, d) -> picked = c);
		int full = canvas.getFullHeight();
		assertEquals("Back", canvas.getSoftkeyLabel(0));
		// The Back command takes the left softkey; the two OK commands share the right one as a
		// menu.
		assertEquals("More...", canvas.getSoftkeyLabel(1));

		assertTrue(canvas.pointerReleasedAndroid(200, full - 1));
		assertEquals("Close menu", canvas.getSoftkeyLabel(1));
		// The row just above the bar holds the most important command.
		assertTrue(canvas.pointerReleasedAndroid(200, full - canvas.fontHeight - 1));
		// First was added after second but has priority 1, so it takes that row; choosing it
		// closes the menu, which restores the label.
		assertSame(first, picked);
		assertEquals("More...", canvas.getSoftkeyLabel(1));
	}

	@Test
	public void shownCanvasPaintsThroughGraphics() {
		Display.getDisplay(null).setCurrent(canvas);
		assertNotNull(canvas.androidCanvas.getParent());
		// No colour was set on the image's Graphics, and pixels 56 and 59 are expected to be
		// black.
		canvas.image.getGraphics().fillRect(0, 0, 4, 4);

		Bitmap screen = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		canvas.androidCanvas.draw(new android.graphics.Canvas(screen));

		assertEquals(0xffff0000, screen.getPixel(5, 5));
		assertEquals(0xff0000ff, screen.getPixel(10, 10));
		assertEquals(0xff0000ff, screen.getPixel(29, 29));
		assertEquals(0xffff0000, screen.getPixel(30, 30));
		assertArrayEquals(new int[] { 10, 10, 20, 20 }, canvas.clip);
		assertEquals(0xff000000, screen.getPixel(56, 56));
		assertEquals(0xff000000, screen.getPixel(59, 59));
		assertEquals(0xffff0000, screen.getPixel(60, 60));
		assertEquals(0xffff0000, screen.getPixel(55, 55));
	}

	@Test
	public void softkeyReleaseHitsBarAndRows() {
		Command first = new Command("First", Command.OK, 1);
		canvas.addCommand(new Command("Second", Command.OK, 2));
		canvas.addCommand(first);
		canvas.setCommandListener((c, d) -> picked = c);
		int full = canvas.getFullHeight();
		// The same open-then-pick sequence as above, driven through softkeyRelease at the
		// rightmost column.
		assertTrue(canvas.softkeyRelease(canvas.getWidth() - 1, full - 1));
		assertEquals("Close menu", canvas.getSoftkeyLabel(1));
		assertTrue(canvas.softkeyRelease(canvas.getWidth() - 1, full - canvas.fontHeight - 1));
		assertSame(first, picked);
	}

	public static class SurfaceApplication extends TestApplication {
		/**
		 * Switches the activity to its surface-view path for showingKeepsFullHeight.
		 */
		public boolean usesSurfaceView() { return true; }
	}

	@Test
	public void showingKeepsFullHeight() {
		Robolectric.buildActivity(SurfaceApplication.class).create();
		TestCanvas c = new TestCanvas();
		assertNull(c.getTitle());
		c.setTitle("Title");
		c.addCommand(new Command("Back", Command.BACK, 1));
		int full = c.getFullHeight();
		// Showing twice with a title and a command present must leave the full height unchanged.
		c.showNotify();
		c.showNotify();
		assertEquals(full, c.getFullHeight());
	}
}
