package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import javax.microedition.lcdui.game.Sprite;

/**
 * MIDP drawing state (translation, clip, colour, font, stroke) in front of an Android canvas. The
 * canvas and its bitmap are attached after construction, so every call reads androidCanvas when it
 * draws. Coordinates are translated here and each drawing call clips to the rectangle last set.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	public static final int SOLID = 0;
	public static final int DOTTED = 1;

	public Bitmap androidBitmap;
	public android.graphics.Canvas androidCanvas;

	/**
	 * Summed by translate, so translations add up rather than replace each other.
	 */
	private int translateX, translateY;
	// The clip is kept in untranslated pixels, exactly as set, so getClip* give back what was set.
	private int clipX, clipY, clipWidth, clipHeight;
	/**
	 * Kept with alpha 0xff; getColor strips it off.
	 */
	private int color = 0xff000000;
	private Font font = Font.getDefaultFont();
	private int strokeStyle = SOLID;
	private final Paint fillPaint = new Paint();
	private final Paint strokePaint = new Paint();
	private final Paint imagePaint = new Paint();
	private final RectF rect = new RectF();
	private final Matrix matrix = new Matrix();

	public Graphics(int width, int height) {
		clipWidth = width;
		// The clip starts as the whole target, from 0,0.
		clipHeight = height;
		// MIDP draws hard pixels; Android's Paint may default to antialiasing.
		fillPaint.setAntiAlias(false);
		strokePaint.setAntiAlias(false);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		// Width 0 is Android's hairline, one pixel wide at any canvas scale.
		strokePaint.setStrokeWidth(0);
		fillPaint.setColor(color);
		strokePaint.setColor(color);
	}

	public void translate(int x, int y) {
		translateX += x;
		translateY += y;
	}

	public int getTranslateX() {
		return translateX;
	}

	public int getTranslateY() {
		return translateY;
	}

	/**
	 * The top byte is ignored and the colour drawn opaque: callers pass both 0xffRRGGBB and
	 * 0x00RRGGBB for the same colour.
	 */
	public void setColor(int rgb) {
		color = 0xff000000 | rgb;
		fillPaint.setColor(color);
		strokePaint.setColor(color);
	}

	public int getColor() {
		return color & 0xffffff;
	}

	public void setFont(Font f) {
		font = (f == null) ? Font.getDefaultFont() : f;
	}

	public Font getFont() {
		return font;
	}

	/**
	 * Only SOLID is drawn; the style is kept for getStrokeStyle.
	 */
	public void setStrokeStyle(int style) {
		strokeStyle = style;
	}

	public int getStrokeStyle() {
		return strokeStyle;
	}

	public void setClip(int x, int y, int width, int height) {
		// Stored with the translation added: after translate(10, 5), setClip(0, 0, w, h) keeps
		// clipX 10 and clipY 5.
		clipX = x + translateX;
		clipY = y + translateY;
		clipWidth = width;
		clipHeight = height;
	}

	public void clipRect(int x, int y, int width, int height) {
		// Intersects with the current clip. For example, clip 0,0,100,100 and clipRect(50, 50,
		// 100, 100) give 50,50,50,50; disjoint rectangles give a size of 0, which draws nothing.
		int x1 = Math.max(clipX, x + translateX);
		int y1 = Math.max(clipY, y + translateY);
		int x2 = Math.min(clipX + clipWidth, x + translateX + width);
		int y2 = Math.min(clipY + clipHeight, y + translateY + height);
		clipX = x1;
		clipY = y1;
		clipWidth = Math.max(0, x2 - x1);
		clipHeight = Math.max(0, y2 - y1);
	}

	public int getClipX() {
		// The translation is taken off, so the clip reads in the caller's current coordinates.
		return clipX - translateX;
	}

	public int getClipY() {
		return clipY - translateY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	// Every drawing call runs between begin and end, which put the clip on the canvas.
	private android.graphics.Canvas begin() {
		android.graphics.Canvas c = androidCanvas;
		// save and restore keep clips from piling up on the canvas from one call to the next.
		c.save();
		// Canvas.clipRect intersects with whatever the canvas already clips to.
		c.clipRect(clipX, clipY, clipX + clipWidth, clipY + clipHeight);
		return c;
	}

	private void end(android.graphics.Canvas c) {
		c.restore();
	}

	public void fillRect(int x, int y, int width, int height) {
		// A zero or negative size draws nothing, as in MIDP.
		if (width <= 0 || height <= 0) {
			return;
		}
		android.graphics.Canvas c = begin();
		x += translateX;
		y += translateY;
		c.drawRect(x, y, x + width, y + height, fillPaint);
		end(c);
	}

	/**
	 * The outline covers width + 1 by height + 1 pixels, as in MIDP.
	 */
	public void drawRect(int x, int y, int width, int height) {
		// A width or height of 0 still draws, as a one-pixel line or a single dot.
		if (width < 0 || height < 0) {
			return;
		}
		android.graphics.Canvas c = begin();
		x += translateX;
		y += translateY;
		// Four filled one-pixel strips, for the top, bottom, left and right edges; drawRect(0, 0,
		// 2, 1) covers columns 0 to 2 and rows 0 to 1.
		c.drawRect(x, y, x + width + 1, y + 1, fillPaint);
		c.drawRect(x, y + height, x + width + 1, y + height + 1, fillPaint);
		c.drawRect(x, y, x + 1, y + height + 1, fillPaint);
		c.drawRect(x + width, y, x + width + 1, y + height + 1, fillPaint);
		end(c);
	}

	/**
	 * Both end points are drawn.
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		android.graphics.Canvas c = begin();
		x1 += translateX;
		y1 += translateY;
		x2 += translateX;
		y2 += translateY;
		if (x1 == x2 || y1 == y2) {
			// Straight lines are filled pixel spans, which hit exactly the MIDP pixels.
			c.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2) + 1, Math.max(y1, y2) + 1,
					fillPaint);
		} else {
			// The hairline may leave out an end pixel, so both are set as well.
			c.drawLine(x1, y1, x2, y2, strokePaint);
			c.drawRect(x1, y1, x1 + 1, y1 + 1, fillPaint);
			c.drawRect(x2, y2, x2 + 1, y2 + 1, fillPaint);
		}
		end(c);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		android.graphics.Canvas c = begin();
		// The half-pixel offset puts the hairline on pixel x rather than between x - 1 and x.
		rect.set(x + translateX + 0.5f, y + translateY + 0.5f, x + translateX + width + 0.5f,
				y + translateY + height + 0.5f);
		// Android takes corner radii and MIDP arc diameters, so arcWidth 10 becomes radius 5.
		c.drawRoundRect(rect, arcWidth / 2f, arcHeight / 2f, strokePaint);
		end(c);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		android.graphics.Canvas c = begin();
		// No offset for fills: the area runs from x to x + width, with edges on pixel borders.
		rect.set(x + translateX, y + translateY, x + translateX + width, y + translateY + height);
		c.drawRoundRect(rect, arcWidth / 2f, arcHeight / 2f, fillPaint);
		end(c);
	}

	/**
	 * MIDP angles run counter-clockwise from three o'clock, Android's clockwise, so both are
	 * negated.
	 */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		android.graphics.Canvas c = begin();
		rect.set(x + translateX + 0.5f, y + translateY + 0.5f, x + translateX + width + 0.5f,
				y + translateY + height + 0.5f);
		// For example, MIDP start 0 and arc 90 become start 0 and sweep -90, the quarter above and
		// right of the centre.
		c.drawArc(rect, -startAngle, -arcAngle, false, strokePaint);
		end(c);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		android.graphics.Canvas c = begin();
		rect.set(x + translateX, y + translateY, x + translateX + width, y + translateY + height);
		// useCenter true closes the arc into a pie slice, as MIDP fillArc does.
		c.drawArc(rect, -startAngle, -arcAngle, true, fillPaint);
		end(c);
	}

	public void drawString(String str, int x, int y, int anchor) {
		Paint p = font.paint;
		// The font's Paint is shared by every Graphics using that font, so the colour is set again
		// on each call.
		p.setColor(color);
		int w = font.stringWidth(str);
		if ((anchor & HCENTER) != 0) {
			// For example, a width of 40 with HCENTER moves x left by 20.
			x -= w / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= w;
		}
		// Android draws text at its baseline; anchor 0 means TOP | LEFT.
		if ((anchor & BOTTOM) != 0) {
			// y moves up by the descent, so the bottom of the line lands on y.
			y -= font.getHeight() - font.getBaselinePosition();
		} else if ((anchor & VCENTER) != 0) {
			// The middle of the line goes to y, so the baseline sits ascent - height / 2 below it.
			y += font.getBaselinePosition() - font.getHeight() / 2;
		} else if ((anchor & BASELINE) == 0) {
			// TOP and anchor 0 both shift down by the ascent, so the top of the line is at y.
			y += font.getBaselinePosition();
		}
		android.graphics.Canvas c = begin();
		c.drawText(str, x + translateX, y + translateY, p);
		end(c);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		x = anchorX(x, img.getWidth(), anchor);
		y = anchorY(y, img.getHeight(), anchor);
		android.graphics.Canvas c = begin();
		// imagePaint is never changed, so the bitmap's own alpha is what applies.
		c.drawBitmap(img.androidBitmap, x + translateX, y + translateY, imagePaint);
		end(c);
	}

	/**
	 * Copies a region of src, transformed by one of the Sprite.TRANS_* values, so that the
	 * transformed region's bounding box sits at the anchor point.
	 */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int xDest, int yDest, int anchor) {
		// The four transforms with a quarter turn swap width and height.
		boolean swap = transform >= Sprite.TRANS_MIRROR_ROT270;
		int w = swap ? height : width;
		int h = swap ? width : height;
		int x = anchorX(xDest, w, anchor) + translateX;
		int y = anchorY(yDest, h, anchor) + translateY;

		// Moves the region's top left corner to the origin before any transform.
		matrix.setTranslate(-xSrc, -ySrc);
		// The mirror comes first, about the region's vertical centre, then the clockwise turn.
		if (transform == Sprite.TRANS_MIRROR || transform == Sprite.TRANS_MIRROR_ROT90
				|| transform == Sprite.TRANS_MIRROR_ROT180 || transform == Sprite.TRANS_MIRROR_ROT270) {
			matrix.postScale(-1, 1);
			// The mirror sends x to -x; adding width brings the region back to 0..width.
			matrix.postTranslate(width, 0);
		}
		switch (transform) {
			case Sprite.TRANS_ROT90:
			case Sprite.TRANS_MIRROR_ROT90:
				matrix.postRotate(90);
				// A quarter turn leaves the region at -height..0 on x, so it moves right by
				// height.
				matrix.postTranslate(height, 0);
				break;
			case Sprite.TRANS_ROT180:
			case Sprite.TRANS_MIRROR_ROT180:
				matrix.postRotate(180);
				// A half turn leaves the region at -width..0 by -height..0.
				matrix.postTranslate(width, height);
				break;
			case Sprite.TRANS_ROT270:
			case Sprite.TRANS_MIRROR_ROT270:
				matrix.postRotate(270);
				// Three quarter turns leave the region at -width..0 on y, so it moves down by
				// width.
				matrix.postTranslate(0, width);
				break;
		}
		matrix.postTranslate(x, y);

		android.graphics.Canvas c = begin();
		// The whole image is drawn through the matrix, cut to the region's place on the target.
		c.clipRect(x, y, x + w, y + h);
		c.drawBitmap(src.androidBitmap, matrix, imagePaint);
		end(c);
	}

	/**
	 * With processAlpha the alpha of each pixel is used, otherwise every pixel is opaque.
	 */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
			int height, boolean processAlpha) {
		// rgbData holds ARGB ints, with row r starting at offset + r * scanlength.
		if (width <= 0 || height <= 0) {
			return;
		}
		android.graphics.Canvas c = begin();
		// processAlpha is passed on as Android's hasAlpha.
		c.drawBitmap(rgbData, offset, scanlength, x + translateX, y + translateY, width, height,
				processAlpha, imagePaint);
		end(c);
	}

	private static int anchorX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			// Integer halving: for an odd width of 5, 2 columns fall left of x and 3 from x on.
			return x - width / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - width;
		}
		return x;
	}

	private static int anchorY(int y, int height, int anchor) {
		// VCENTER wins over BOTTOM; any other flag, BASELINE included, leaves y as the top edge.
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - height;
		}
		return y;
	}
}
