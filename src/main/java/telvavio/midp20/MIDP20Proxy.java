package telvavio.midp20;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * MIDP 2.0 pixel calls of the midp20 sprite renderer.
 */
public class MIDP20Proxy {

	/** Holds no state. */
	public static void globalStaticReset() {
	}

	/**
	 * Draws the w x h block at sx, sy of argb (scanlength ints a row) at dx, dy.
	 */
	public static void drawImage(Graphics g, int[] argb, int dx, int dy, int sx, int sy, int w, int h,
			int scanlength, boolean processAlpha) {
		// Offset of the first pixel is row sy times scanlength plus sx. With sy 2, sx 5 and
		// scanlength 100, it is 205.
		g.drawRGB(argb, sy * scanlength + sx, scanlength, dx, dy, w, h, processAlpha);
	}

	/**
	 * Reads rect (left, top, right, bottom in src) into dst at dx, dy (scanlength ints a row).
	 */
	public static void getRegion(Image src, int scanlength, int dx, int dy, int[] rect, int[] dst) {
		// Width is right minus left and height is bottom minus top, so right and bottom lie just
		// outside the rect.
		src.getRGB(dst, dy * scanlength + dx, scanlength, rect[0], rect[1], rect[2] - rect[0],
				rect[3] - rect[1]);
	}
}
