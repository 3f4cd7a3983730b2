package telvavio.midp20;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that does no drawing of its own in paint: the loop thread draws each frame into the back
 * buffer and flushes it, and paint only copies the buffer to the screen.
 */
public class AGameCanvasNoPaint extends ACanvas {

	/** Held while a frame is drawn into the buffer and while paint copies it. */
	public static final Object BUFFER_LOCK = new Object();

	private static Image sBackBuffer;
	private static Graphics sBufferGraphics;

	/** A repaint was asked for and paint has not run since: requests coalesce, as in MIDP. */
	private volatile boolean mRepaintPending;

	public static void globalStaticReset() {
		sBackBuffer = null;
		sBufferGraphics = null;
	}

	/**
	 * Makes a w x h back buffer unless it already has that size. True when a new one was made.
	 */
	public static boolean setBufferSize(int w, int h) {
		// Same size: the old buffer and its Graphics stay, so what was drawn into it is kept.
		if (sBackBuffer != null && sBackBuffer.getWidth() == w && sBackBuffer.getHeight() == h) {
			return false;
		}
		// Image and Graphics are swapped together under the lock, so paint never copies while the
		// buffer changes.
		synchronized (BUFFER_LOCK) {
			sBackBuffer = Image.createImage(w, h);
			sBufferGraphics = sBackBuffer.getGraphics();
		}
		return true;
	}

	public static Image getBackBuffer() {
		return sBackBuffer;
	}

	/** The Graphics of the back buffer; GCanvas resets its translation and clip every frame. */
	public static Graphics getBufferGraphics() {
		return sBufferGraphics;
	}

	/** Shows the back buffer. */
	public void flushGraphics() {
		// Further flushes before paint runs ask for no new repaint. Paint then shows the latest
		// buffer.
		if (!mRepaintPending) {
			mRepaintPending = true;
			repaint();
		}
	}

	protected void paint(Graphics g) {
		// Cleared before the copy, so a flush during the copy asks for another repaint and that
		// frame is not lost.
		mRepaintPending = false;
		synchronized (BUFFER_LOCK) {
			if (sBackBuffer != null) {
				g.drawImage(sBackBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
