package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A MIDP image on an Android bitmap. Images made by size are mutable and drawn through
 * getGraphics; decoded images are not.
 */
public class Image {
	public Bitmap androidBitmap;
	/**
	 * Only images made by size may hand out a Graphics.
	 */
	private final boolean mutable;

	private Image(Bitmap bitmap, boolean mutable) {
		androidBitmap = bitmap;
		this.mutable = mutable;
	}

	/**
	 * A mutable image, white and opaque, as in MIDP.
	 */
	public static Image createImage(int width, int height) {
		// ARGB_8888 keeps per-pixel alpha for drawing and for getRGB.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xffffffff);
		return new Image(b, true);
	}

	/**
	 * Decodes an encoded image (PNG); data that do not decode throw IllegalArgumentException.
	 */
	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		// decodeByteArray returns null on data it cannot decode instead of throwing, hence the
		// check.
		Bitmap b = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
		if (b == null) {
			throw new IllegalArgumentException();
		}
		return new Image(b, false);
	}

	public static Image createImage(InputStream stream) throws IOException {
		// A stream that does not decode gives IOException, unlike byte data, which gives
		// IllegalArgumentException.
		Bitmap b = BitmapFactory.decodeStream(stream);
		if (b == null) {
			throw new IOException();
		}
		return new Image(b, false);
	}

	/**
	 * A new Graphics with the default state on every call, drawing into this image.
	 */
	public Graphics getGraphics() {
		if (!mutable) {
			throw new IllegalStateException();
		}
		// The clip covers the whole bitmap, and the translation and colour start fresh.
		Graphics g = new Graphics(androidBitmap.getWidth(), androidBitmap.getHeight());
		g.androidBitmap = androidBitmap;
		g.androidCanvas = new android.graphics.Canvas(androidBitmap);
		return g;
	}

	public int getWidth() {
		return androidBitmap.getWidth();
	}

	public int getHeight() {
		return androidBitmap.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		// Same layout as drawRGB. A region reaching outside the bitmap makes Android throw.
		androidBitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}
}
