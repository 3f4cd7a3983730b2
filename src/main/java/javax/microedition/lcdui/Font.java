package javax.microedition.lcdui;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A MIDP font on an Android Paint. The sizes are in density independent pixels, so text keeps its
 * size on dense screens.
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	/**
	 * Face, style and size use separate bits (face 32/64, style 1/2/4, size 8/16), with 0 as each
	 * default.
	 */
	public static final int FACE_MONOSPACE = 32;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;
	public static final int STYLE_UNDERLINED = 4;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	private static Font defaultFont;

	final Paint paint = new Paint();
	private final int height, ascent;

	private Font(int face, int style, int size) {
		Typeface family = (face == FACE_MONOSPACE) ? Typeface.MONOSPACE
				: (face == FACE_PROPORTIONAL) ? Typeface.SANS_SERIF : Typeface.DEFAULT;
		// Only bold and italic reach the typeface; their bits 1 and 2 match Typeface.BOLD and
		// Typeface.ITALIC.
		paint.setTypeface(Typeface.create(family, style & (STYLE_BOLD | STYLE_ITALIC)));
		paint.setUnderlineText((style & STYLE_UNDERLINED) != 0);
		int dp = (size == SIZE_SMALL) ? 12 : (size == SIZE_LARGE) ? 20 : 16;
		// For example, medium is 16 dp, which is 32 pixels at density 2.
		paint.setTextSize(dp * Resources.getSystem().getDisplayMetrics().density);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Android gives the ascent as negative, above the baseline, so the sign is flipped.
		ascent = -fm.ascent;
		height = fm.descent - fm.ascent;
	}

	public static Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
		}
		return defaultFont;
	}

	public static Font getFont(int face, int style, int size) {
		// A new Font on every call; only the default is cached.
		return new Font(face, style, size);
	}

	/**
	 * Line height: ascent plus descent.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Distance from the top of a line to its baseline.
	 */
	public int getBaselinePosition() {
		return ascent;
	}

	public int stringWidth(String str) {
		// Rounded up, so the width is never less than what measureText reports.
		return (int) Math.ceil(paint.measureText(str));
	}
}
