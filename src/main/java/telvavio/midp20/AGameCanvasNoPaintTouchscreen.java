package telvavio.midp20;

import telvavio.Config;
import telvavio.GCanvas;

/**
 * The no-paint canvas with touch input: pointer events go into GCanvas's touch ring, which the
 * game and the menu read with their own cursors.
 */
public class AGameCanvasNoPaintTouchscreen extends AGameCanvasNoPaint {

	/**
	 * Stored as the state int of a record.
	 */
	private static final int TOUCH_PRESSED = 1;
	private static final int TOUCH_DRAGGED = 2;
	private static final int TOUCH_RELEASED = 3;

	/** The ring and its index live in GCanvas and are reset there. */
	public static void globalStaticReset() {
	}

	protected void pointerPressed(int x, int y) {
		addTouchscreenEvent(TOUCH_PRESSED, x, y);
	}

	protected void pointerDragged(int x, int y) {
		addTouchscreenEvent(TOUCH_DRAGGED, x, y);
	}

	protected void pointerReleased(int x, int y) {
		addTouchscreenEvent(TOUCH_RELEASED, x, y);
	}

	/**
	 * Writes the record after the last one, then publishes its index, so a reader never sees an
	 * index before its record. More than a ring of events between two reads overwrite the oldest.
	 */
	private static void addTouchscreenEvent(int state, int x, int y) {
		int i = GCanvas.sCurrentTouchscreenEvent + 1;
		// Wraps after the last slot: with the index on the last slot, the next event goes to slot
		// 0.
		if (i >= Config.TOUCHSCREEN_EVENT_BUFFER) {
			i = 0;
		}
		int[] events = GCanvas.sTouchscreenEvents;
		// A record is three ints (state, x, y), so event i starts at i * 3; event 4 starts at 12.
		events[i * 3] = state;
		events[i * 3 + 1] = x;
		events[i * 3 + 2] = y;
		GCanvas.sCurrentTouchscreenEvent = i;
	}
}
