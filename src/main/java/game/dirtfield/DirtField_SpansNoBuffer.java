/*
 * Keeps destructible terrain as vertical strips five pixels wide, each holding up to three solid
 * vertical spans with a top row, a bottom row and a color, instead of a per-pixel buffer. Spline
 * generation and the circle and wall operations edit the spans through addSpan and deleteSpan, and
 * mark touched columns in mScanHeight. Repeated update calls then drop loose spans one row per
 * call until they rest, merge touching spans of equal color and refresh the cached ground heights.
 * isReady turns true once update has moved nothing, and render fills one rectangle per span. init
 * must allocate the arrays before any other method runs.
 */
package game.dirtfield;

import game.Game;

import javax.microedition.lcdui.Graphics;

import telvavio.GCanvas;
import telvavio.math3d.AutoBezier;
import telvavio.math3d.Point2D;

public class DirtField_SpansNoBuffer extends DirtFieldBase {

	/**
	 * Every column index used below is a pixel x divided by SPAN_WIDTH, so pixels 0..4 share
	 * column 0, 5..9 column 1, and so on.
	 */
	final static private int SPAN_WIDTH = 5;
	final static private int SPAN_FIELDS = 3;
	final static private int NUM_FIELDS = 9;
	final static private int NUM_SPANS = 3;

	/**
	 * Offsets inside one span slot; slot i of column c starts at c * NUM_FIELDS + i * SPAN_FIELDS.
	 */
	final static private int SPAN_START = 0;
	final static private int SPAN_END = 1;
	final static private int SPAN_COLOR = 2;

	final static private int COLOR_DIRT = 0x332200;
	final static private int COLOR_GROUND = 0x221100;

	/**
	 * NUM_FIELDS ints per column. Used slots are ordered bottom to top, because addSpan clips each
	 * new span above the topmost one and update lets slot 0 settle lowest. A start of -1 marks a
	 * free slot.
	 */
	private int[] mField;

	/**
	 * One entry per column: -1 means the column did not move on the last update, and any other
	 * value means it still has to be processed.
	 */
	private short[] mScanHeight;

	private int mGroundTexture = -1;

	public static void globalStaticReset() {
	}

	@Override
	public void init(int pixelwidth, int pixelheight, boolean forcerebuild) {
		// A forced rebuild of an existing field keeps the current size, so the arrays stay valid.
		if(forcerebuild && mField != null) {
			pixelwidth = mPixelWidth;
			pixelheight = mPixelHeight;
		}

		// We expand to the next width that's a multiple of 5 (5 is the span width).
		int scaledWidth = pixelwidth / SPAN_WIDTH;
		// Example: 242 pixels gives 48 full spans plus one partial span, so 49 columns and a field
		// 245 pixels wide.
		if(pixelwidth % SPAN_WIDTH != 0) {
			scaledWidth += 1;
		}

		// Reuse the existing field if the size is unchanged
		boolean acceptable = (mField != null);
		// mPixelWidth already holds the rounded width, so it is compared against the rounded value
		// and not the requested one.
		acceptable &= (mPixelWidth == (scaledWidth * SPAN_WIDTH));
		acceptable &= (mPixelHeight == pixelheight);
		if(acceptable) {
			reset();
		} else {
			allocCachedHeights(scaledWidth);
			super.init(scaledWidth * SPAN_WIDTH,  pixelheight, forcerebuild);
			// On a forced rebuild the arrays are not reallocated here.
			if(!forcerebuild) {
				mField = new int[scaledWidth * NUM_FIELDS];
				mScanHeight = new short[scaledWidth];
			}
		}
	}

	/**
	 * Every column gets a value other than -1, so isReady stays false until update has run once
	 * without movement.
	 */
	public void reset() {
		for(int t = 0; t < mScanHeight.length; ++t) {
			mScanHeight[t] = (short)(mPixelHeight - 1);
		}
		initCachedHeights();
	}

	public void addClodAtColumn(int x, int r, int g, int b) {
	}

	public void createCircle(int logicalX, int logicalY, int logicalRadius) {
		checkForFallingTanks(logicalX, logicalRadius);

		int x = logicalToDirtFieldX(logicalX);
		int y = logicalToDirtFieldY(logicalY);
		int radius = logicalToDirtFieldX(logicalRadius);

		// Compute bounds
		int startX = Math.max(0, x - radius);
		int endX = Math.min(mPixelWidth - 1, x + radius);
		int startY = Math.max(0, y - radius) ;
		int endY = Math.min(mPixelHeight - 1, y + radius);

		// Only one pixel x per column is sampled, starting at startX, so a column's span is shaped
		// by that single x and not by the whole strip.
		for(int xl=startX; xl<=endX; xl+=SPAN_WIDTH) {
			int spanStart = -1;
			int spanEnd = -1;
			for(int yl=endY; yl>=startY; yl--) {
				int xoff = xl - x;
				int yoff = yl - y;

				int d = (xoff * xoff + yoff * yoff) << 10; // 22.10 fixedpoint
				d = GCanvas.sqrt(d) >> 10; // 12.10 fixedpoint

				if(d < radius) {
					// Rows are scanned from the bottom up, so spanStart ends as the lowest row
					// inside the circle and spanEnd as the highest; addSpan swaps them into top
					// and bottom order.
					if(spanStart == -1) {
						spanStart = yl;
					}
					spanEnd = yl;
					// Any value other than -1 keeps isReady false until update lets the new dirt
					// settle.
					mScanHeight[xl/SPAN_WIDTH] = 1; // Stuff in the column
				}
			}
			if(spanStart != -1 && spanEnd != -1) {
				addSpan(xl/SPAN_WIDTH, spanStart, spanEnd, COLOR_DIRT);
			}
		}

		setDirty(true);
	}

	/**
	 * Builds one ground span per column, from the spline height down to the bottom row, after
	 * clearing every slot.
	 */
	public void createSplineLandscape() {
		setDirty(true);
		GCanvas.dbgLog("I>createSplineLandscape");
		AutoBezier spline = setupSpline();

		clear();

		final int field[] = mField;

		int lastX = 0;
		int lastValue = 0;
		int value = 0;
		Point2D out = new Point2D();
		int pieces = spline.getNumSegments();
		// The spline parameter runs in steps of 10 across all segments, scaled by 1 << 10 per
		// segment, so several samples usually land in the same column.
		for(int t = 0; t < ((pieces + 1) << 10); t += 10) {
			// Compute current spline point
			spline.getPoint2D(t, out);
			// From here on out.x is a column index, not a pixel.
			out.x /= SPAN_WIDTH;

			// Update the height
			if(out.x >= lastX) {
				value = Math.max(0, Math.min(out.y, mPixelHeight - 1)); // field span must not start below 0
				lastValue = out.y;
			} else {
				value = lastValue;
			}

			// Columns from lastX up to but excluding the current sample column all get the same
			// height, filling any gap between two samples.
			if(out.x >= 0 && out.x < mPixelWidth / SPAN_WIDTH) {
				// Update all columns up to the current spline point
				for(int k = lastX; k < out.x; ++k) {
					int subField = k * NUM_FIELDS;
					field[subField + SPAN_START] = value;
					field[subField + SPAN_END] = mPixelHeight - 1; // Bottom pixels are filled (always)
					field[subField + SPAN_COLOR] = COLOR_GROUND;
					for(int t3 = 1; t3 < NUM_SPANS; ++t3) {
						field[subField + (t3 * SPAN_FIELDS) + SPAN_START] = -1; // other spans are not used
					}
				}
			}

			lastX = out.x;
		}

		// Columns to the right of the last sample copy the last height, so the field is filled to
		// its right edge.
		for(int k = lastX; k < mPixelWidth / SPAN_WIDTH; ++k) {
			int subField = k * NUM_FIELDS;
			field[subField + SPAN_START] = value;
			field[subField + SPAN_END] = mPixelHeight - 1; // Bottom pixels are filled (always)
			field[subField + SPAN_COLOR] = COLOR_GROUND;
			for(int t3 = 1; t3 < NUM_SPANS; ++t3) {
				field[subField + (t3 * SPAN_FIELDS) + SPAN_START] = -1; // other spans are not used
			}
		}

		// Resets the scan markers and recomputes the cached heights from the new spans.
		reset();
	}

	/**
	 * Builds the spline landscape whatever imageID is passed.
	 */
	public void loadLandscapeFromFile(int imageID) {
		createSplineLandscape();
	}

	/**
	 * Adds a full-height dirt span to each sampled column; addSpan clips it so it only fills the
	 * space above the topmost existing span.
	 */
	public void createWall(int x, int width) {
		x = logicalToDirtFieldX(x);
		width = logicalToDirtFieldX(width);

		// The wall covers width/2 on each side of x.
		int startX = Math.max(0, x - width/2);
		int endX = Math.min(mPixelWidth - 1, x + width/2);
		int startY = 0;
		int endY = mPixelHeight - 1;

		for(int xl=startX; xl<=endX; xl+=SPAN_WIDTH) {
			addSpan(xl/SPAN_WIDTH, startY, endY, COLOR_DIRT);
		}

		setDirty(true);
	}

	public void destroyCircle(int logicalX, int logicalY, int radius, int scorchRadius) {
		checkForFallingTanks(logicalX, radius);

		int x = logicalToDirtFieldX(logicalX);
		int y = logicalToDirtFieldY(logicalY);
		// The scorch radius widens the removed area, while the falling-tank check only uses the
		// blast radius.
		int radius2 = logicalToDirtFieldX(radius + scorchRadius);

		// Compute bounds
		int startX = Math.max(0, x - radius2);
		int endX = Math.min(mPixelWidth - 1, x + radius2);
		int startY = Math.max(0, y - radius2) ;
		int endY = Math.min(mPixelHeight - 1, y + radius2);

		for(int xl=startX; xl<=endX; xl+=SPAN_WIDTH) {
			// Because rows are scanned from the bottom up, the first hit is the lowest removed row
			// of the column.
			boolean scanHeightUpdated = false;
			int bottom = -1;
			int top = -1;
			for(int yl=endY; yl>=startY; yl--) {
				int xoff = xl - x;
				int yoff = yl - y;

				int d = (xoff * xoff + yoff * yoff) << 10; // 22.10 fixedpoint
				d = GCanvas.sqrt(d) >> 10; // 12.10 fixedpoint

				if(d < radius2) {
					if(bottom == -1) {
						bottom = yl;
					}
					top = yl;

					// Only write the scanHeight once (lowest pixel for the column)
					if(!scanHeightUpdated) {
						scanHeightUpdated = true;
						// Taking the maximum means an earlier, lower marker is never raised, and a
						// settled column marked -1 becomes active again.
						mScanHeight[xl / SPAN_WIDTH] = (short) Math.max(mScanHeight[xl / SPAN_WIDTH], yl);
					}
				}
			}
			
			// If the circle misses this sample entirely, bottom and top stay -1 and no span
			// overlaps that range. No setDirty call is made here; the next update that moves a
			// span sets it.
			deleteSpan(xl/SPAN_WIDTH, bottom, top);
		}
	}

	/**
	 * Removes every span in each sampled column, from the top row to the bottom row.
	 */
	public void destroyWall(int x, int width, int scorchWidth) {
		checkForFallingTanks(x, width);

		x = logicalToDirtFieldX(x);
		width = logicalToDirtFieldX(width + scorchWidth);

		// Unlike createWall, the range extends the full width on each side of x.
		int startX = Math.max(0, x - width);
		int endX = Math.min(mPixelWidth - 1, x + width);
		int startY = 0;
		int endY = mPixelHeight - 1;

		// We need to update mScanHeight as well
		for(int xl=startX; xl<=endX; xl+=SPAN_WIDTH) {
			mScanHeight[xl / SPAN_WIDTH] = -1;
			deleteSpan(xl/SPAN_WIDTH, startY, endY);
		}
	}

	/**
	 * Returns the top of the lowest unbroken stack of spans in the column. Example: slot 0 spans
	 * 100..159 and slot 1 spans 80..99, which touch, so the result is 80; if slot 1 ended at 90
	 * instead, the gap stops the walk and the result is 100.
	 */
	public int getGroundLevelForColumn(int x) {
		int[] field = mField;
		if(x >= 0 && x < mPixelWidth) {
			x = NUM_FIELDS * (x / SPAN_WIDTH);
			int value = -1;
			int previous = -1;
			for(int t = 0; t < NUM_FIELDS; t += SPAN_FIELDS) {
				if(field[x + t + SPAN_START] != -1) {
					// A gap exists when this span's bottom row is not directly above the previous
					// span's top row.
					if(t > 0 && previous != -1 && field[x + t + SPAN_END] != field[x + previous + SPAN_START] - 1) {
						// We've got a second span that's separated from the first span. So we return the top of the first span.
						value = field[x + previous + SPAN_START];
						break;
					} else if(field[x + t + SPAN_START] != -1) {
						value = field[x + t + SPAN_START];
						previous = t;
					}
				}
			}

			// A column with no spans reports the bottom row; an x outside the field reports 0.
			if(value == -1) {
				value = mPixelHeight - 1;
			}
			return value;
		}
		return 0;
	}

	@Override
	public boolean isReady() {
		// Checks one marker per column, visiting each column SPAN_WIDTH times.
		for(int t=0; t<mPixelWidth; ++t) {
			if(mScanHeight[t / SPAN_WIDTH] != -1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A point is solid when any used slot of its column covers its row, with both ends included.
	 */
	public boolean isSolid(int logicalx, int logicaly) {
		int x = logicalToDirtFieldX(logicalx);
		int y = logicalToDirtFieldY(logicaly);

		// Above the field counts as air, and below the bottom row counts as solid.
		if(y < 0) {
			return false;
		}
		else if(y >= mPixelHeight) {
			return true;
		}

		if(x >= 0 && x < mPixelWidth) {
			x = NUM_FIELDS * (x / SPAN_WIDTH);
			int[] field = mField;
			for(int t = 0; t < NUM_FIELDS; t += SPAN_FIELDS) {
				if(field[x + t + SPAN_START] != -1) {
					if(y >= field[x + t + SPAN_START]) {
						if(y <= field[x + t + SPAN_END]) {
							return true;
						}
					}
				}
			}
		} else {
			return false;
		}

		return false;
	}

	/**
	 * Draws every used span of each visible column as a SPAN_WIDTH-wide rectangle at the span's
	 * own field rows.
	 */
	public void render(Graphics g) {
		int x = mViewX;
		int y = mViewY;

		getClampedCoordX(x, GCanvas.getWidth(), mPixelWidth, mOut);
		x = mOut[0];
		int w = mOut[1];

		getClampedCoordY(y, GCanvas.getHeight(), mPixelHeight, mOut);
		int yf = mOut[0];
		int h = mOut[1];

		int[] field = mField;
		int xoffset = 0;
		int yoffset = 0;

		// Render
		int base = (x / SPAN_WIDTH) * NUM_FIELDS;
		// fraction is how far the view's left edge sits inside its first column, so every
		// rectangle is shifted left by it and the partial column stays aligned.
		int fraction = x % SPAN_WIDTH;
		// Adding fraction to the width draws one more column when the view starts mid-column,
		// covering the right edge.
		for(int tx = 0; tx < w + fraction; tx += SPAN_WIDTH) {
			int subbase = 0;
			for(int i = 0; i < NUM_SPANS; ++i, subbase += (SPAN_FIELDS)) {
				int ty = field[base + subbase + SPAN_START];
				if(ty != -1) {
					int th = field[base + subbase + SPAN_END] - ty + 1;
					g.setColor(field[base + subbase + SPAN_COLOR]);
					g.fillRect(tx - fraction + xoffset, ty + yoffset, SPAN_WIDTH, th);
				}
			}
			base += NUM_FIELDS;
		}
	}

	public void renderDebug(Graphics g) {
		int x = mViewX;
		int y = mViewY;

		getClampedCoordX(x, Game.instance.viewportGetWidth(), mPixelWidth, mOut);
		int xf = mOut[0];
		int w = mOut[1];

		getClampedCoordY(y, Game.instance.viewportGetHeight(), mPixelHeight, mOut);
		int yf = mOut[0];
		int h = mOut[1];
	}

	/**
	 * Advances each column by one step: lets spans fall one row, merges touching spans of equal
	 * color, refreshes mCachedHeights and the scan markers, and returns true when anything moved
	 * or a cached height changed.
	 */
	@Override
	public boolean update() {
		// Each column's pass starts with sh at the bottom row, the lowest row a span in the
		// current slot may reach.
		boolean rebuild = false;
		int[] field = mField;
		int base = 0;

		int column = 0;
		for(int t=0; t<mPixelWidth; t+=SPAN_WIDTH, ++column, base += NUM_FIELDS) {
			// Update current scan height
			int sh = mPixelHeight - 1;
			int prev = -1;
			int progress = 0;
			for(int i = 0, subbase = base; i < NUM_SPANS; ++i, subbase += (SPAN_FIELDS)) {
				// The column is marked active first and only reset to -1 below if no span in it
				// moved.
				mScanHeight[column] = 1;
				if(field[subbase + SPAN_START] != -1) {
					// Compute the progress of the solid bits
					if(mCachedHeights[column] != (short)field[subbase + SPAN_START]) {
						// The column height changed, so the cached heights need updating.
						rebuild = true;
					}
					// Slots are visited bottom to top, so the value left here is the start of the
					// highest used slot.
					mCachedHeights[column] = (short)field[subbase + SPAN_START];

					// If the patch has room to fall further, then let fall
					if(field[subbase + SPAN_END] < sh) {
						// The span falls one row per update; a span resting on the bottom row or
						// on the span below has its end equal to sh and stays.
						field[subbase + SPAN_START] += 1;
						field[subbase + SPAN_END] += 1;
						progress++;
					}

					// The next span has to end above this one
					sh = field[subbase + SPAN_START] - 1;

					// Check if we should merge with the previous one
					if(prev != -1 && field[subbase + SPAN_END] == field[base + prev + SPAN_START] - 1) {
						// Only spans of the same color merge: the lower span takes over the upper
						// span's top row and the upper slot is freed.
						if(field[subbase + SPAN_COLOR] == field[base + prev + SPAN_COLOR]) {
							field[base + prev + SPAN_START] = field[subbase + SPAN_START];
							field[subbase + SPAN_START] = -1;
						}
					}

					// prev holds the slot offset of the span just processed, for the merge check
					// of the next slot.
					prev = i * SPAN_FIELDS;

					// Process cache heights
					if(mCachedHeights[column] == -1) {
						mCachedHeights[column] = (short)(mPixelHeight);
					}
				}
			}

			// A column left without spans reports the bottom row, as getGroundLevelForColumn does.
			if(prev == -1) {
				mCachedHeights[column] = (short)(mPixelHeight - 1);
			}

			// No span moved in the column, so it counts as settled for isReady.
			if(progress == 0) {
				mScanHeight[column] = -1;
			}

			rebuild |= (progress > 0);
		}

		if(rebuild) {
			setDirty(true);
		}

		return rebuild;
	}

	/**
	 * Frees every slot in every column and also sets all end and color values to -1.
	 */
	public void clear() {
		int[] field = mField;
		for(int t = 0; t < ((mPixelWidth / SPAN_WIDTH) * NUM_FIELDS); t += NUM_FIELDS) {
			for(int t2 = 0; t2 < NUM_FIELDS; t2 += SPAN_FIELDS) {
				field[t + t2 + SPAN_START] = -1;
				field[t + t2 + SPAN_END] = -1;
				field[t + t2 + SPAN_COLOR] = -1;
			}
		}
	}

	/**
	 * Removes rows start..end, given in either order, from one column. Each span is freed, split,
	 * or trimmed at its top or bottom, then free slots are closed up so used slots stay packed
	 * from slot 0.
	 */
	private void deleteSpan(int column, int start, int end) {
		int x = NUM_FIELDS * column;
		int[] field = mField;

		if(start > end) {
			int temp = start;
			start = end;
			end = temp;
		}

		for(int t2 = 0; t2 < NUM_FIELDS; t2 += SPAN_FIELDS) {
			if(field[x + t2 + SPAN_START] != -1) {
				// The removed range covers the whole span.
				if(start <= field[x + t2 + SPAN_START] && end >= field[x + t2 + SPAN_END]) {
					field[x + t2 + SPAN_START] = -1;
					continue;
				}
				// The removed range lies strictly inside the span, so it is split in two. Slots
				// above are shifted up one place and the content of the topmost slot is dropped.
				if(start > field[x + t2 + SPAN_START] && end < field[x + t2 + SPAN_END]) {
					// Push every span up, top slot first, so none is overwritten before it moves
					for(int t3 = NUM_FIELDS - SPAN_FIELDS; t3 > t2; t3 -= SPAN_FIELDS) {
						// Copy prev span to current span
						if(t3 == t2 + SPAN_FIELDS) {
							// The slot directly above takes the upper part, from the old top down
							// to the removed range's start row.
							field[x + t3 + SPAN_START] = field[x + t2 + SPAN_START];
							field[x + t3 + SPAN_END] = start;
						} else {
							field[x + t3 + SPAN_START] = field[x + (t3 - SPAN_FIELDS) + SPAN_START];
							field[x + t3 + SPAN_END] = field[x + (t3 - SPAN_FIELDS) + SPAN_END];
						}
						field[x + t3 + SPAN_COLOR] = field[x + (t3 - SPAN_FIELDS) + SPAN_COLOR];
					}
					// The original slot keeps the lower part, whose top becomes the removed
					// range's end row.
					field[x + t2 + SPAN_START] = end;
					break;
				}
				// The removed range cuts into the top of the span, so the span now starts at the
				// range's end.
				if(start <= field[x + t2 + SPAN_START] && end < field[x + t2 + SPAN_END] && end > field[x + t2 + SPAN_START]) {
					field[x + t2 + SPAN_START] = end;
				}
				// The removed range cuts into the bottom of the span, so the span now ends at the
				// range's start.
				if(start > field[x + t2 + SPAN_START] && start < field[x + t2 + SPAN_END] && end >= field[x + t2 + SPAN_END]) {
					field[x + t2 + SPAN_END] = start;
				}
			}
		}

		// Close the gaps left by removed spans by moving the following spans down
		for(int t = NUM_FIELDS - 2 * SPAN_FIELDS; t >= 0; t -= SPAN_FIELDS) {
			// Checks the middle slot first and then slot 0, so that after both passes every free
			// slot sits above all used ones.
			int base = x + t;
			if(field[base + SPAN_START] == -1) {
				// Copy every span down
				for(int t3 = t; t3 <  NUM_FIELDS - SPAN_FIELDS; t3 += SPAN_FIELDS) {
					int base2 = x + t3;
					// Copy next span to current span
					if(field[base2 + SPAN_START + SPAN_FIELDS] != -1) {
						copySpan(column, t3 + SPAN_FIELDS, t3);
					} else {
						field[base2 + SPAN_START] = -1;
					}
				}
				field[x + NUM_FIELDS - SPAN_FIELDS + SPAN_START] = -1;
			}
		}
	}

	/**
	 * base is a column index, while from and to are slot offsets (multiples of SPAN_FIELDS) inside
	 * that column.
	 */
	private void copySpan(int base, int from, int to) {
		int x = base * NUM_FIELDS;
		int a = x + from;
		int b = x + to;

		int[] f = mField;
		f[b + SPAN_START] = f[a + SPAN_START];
		f[b + SPAN_END] = f[a + SPAN_END];
		f[b + SPAN_COLOR] = f[a + SPAN_COLOR];
	}

	/**
	 * Places a new span of the given color in the lowest free slot of column x, clipped so that
	 * its bottom row sits above the topmost existing span.
	 */
	private void addSpan(int x, int start, int end, int color) {
		// no effects on invalid inputs
		if(start == -1 || end == -1) {
			return;
		}

		if(start > end) {
			int temp = start;
			start = end;
			end = temp;
		}

		x = NUM_FIELDS * x;
		int[] field = mField;
		int height = mPixelHeight; // We can go as far as mPixelHeight in this case because the bottom pixels are always filled.
		int index = -1;
		// Slots are scanned from the top down, so index ends at the lowest free slot and height at
		// the smallest start, the top of the highest span.
		for(int t2 = NUM_SPANS * SPAN_FIELDS - SPAN_FIELDS; t2 >= 0; t2 -= SPAN_FIELDS) {
			if(field[x + t2 + SPAN_START] == -1) {
				// This patch is empty, so we can allocate a span
				index = t2;
			} else {
				if(field[x + t2 + SPAN_START] != -1 && height > field[x + t2 + SPAN_START]) {
					height = field[x + t2 + SPAN_START];
				}

				// The patch is already in use, so we need to skip it and move it up
				if(t2 == NUM_FIELDS - SPAN_FIELDS && t2 > SPAN_FIELDS - 1 && field[x + (t2 - SPAN_FIELDS) + SPAN_START] != -1) {
					// When both the top slot and the one below are in use, the lower slot's start
					// is moved to the top slot's start plus the difference of their end rows, and
					// the top slot is freed for the new span.
					final int diff = field[x + t2 + SPAN_END] - field[x + (t2 - SPAN_FIELDS) + SPAN_END];
					field[x + (t2 - SPAN_FIELDS) + SPAN_START] = field[x + t2 + SPAN_START] + diff;
					field[x + t2 + SPAN_START] = -1;
					index = t2;
				}
			}
		}

		// Clip the span so that it fits above the existing spans
		if(index != -1) {
			// Example: the highest existing span starts at row 120 and the new span asks for
			// 100..140, so it is cut to 100..119. A request for 130..140 leaves start after end
			// and adds nothing.
			if(end >= height) {
				end = height - 1;
				if(start > end) {
					// Skip!
					return;
				}
			}
			// If every slot stayed in use, index is -1 and the span is dropped.
			field[x + index + SPAN_START] = start;
			field[x + index + SPAN_END] = end;
			field[x + index + SPAN_COLOR] = color;
		}
	}

	@Override
	protected void getClampedCoordX(int beginCoordX, int screenLength, int worldLength, int[] out) {
		super.getClampedCoordX(beginCoordX, screenLength, worldLength, out);
	}

	public void setViewTopLeft(int x, int y) {
		// The extra SPAN_WIDTH margin leaves room for the additional column that render draws when
		// the view starts mid-column.
		x = GCanvas.clamp(x, 0, mPixelWidth - Game.instance.viewportGetWidth() - SPAN_WIDTH);
		y = GCanvas.clamp(y, 0, mPixelHeight - Game.instance.viewportGetHeight());
		if(x != mViewX || y != mViewY) {
			setDirty(true);
		}
		mViewX = x;
		mViewY = y;
	}

	/**
	 * Stores one ground level per column, taken from the column's leftmost pixel.
	 */
	public void initCachedHeights() {
		for(int t = 0; t < mPixelWidth; t += SPAN_WIDTH) {
			mCachedHeights[t / SPAN_WIDTH] = (short) getGroundLevelForColumn(t);
		}
	}

	/**
	 * Returns the value saved by initCachedHeights or update for the column holding x, and 0
	 * outside the field.
	 */
	public int getCachedGroundLevelForColumn(int x) {
		if(x >= 0 && x < mPixelWidth) {
			return mCachedHeights[x / SPAN_WIDTH];
		}
		return 0;
	}

}
