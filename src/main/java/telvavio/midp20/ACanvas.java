package telvavio.midp20;

import javax.microedition.lcdui.Canvas;

import telvavio.GCanvas;

/**
 * Canvas base of the engine: forwards keys and being shown or hidden to GCanvas, which keeps the
 * key state and runs the loop.
 */
public abstract class ACanvas extends Canvas {

	/** ACanvas keeps no statics. */
	public static void globalStaticReset() {
	}

	/**
	 * Key codes go to GCanvas as the platform gives them. MIDP codes of non-standard keys may be
	 * negative.
	 */
	protected void keyPressed(int keyCode) {
		GCanvas.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {
		GCanvas.keyReleased(keyCode);
	}

	public void showNotify() {
		super.showNotify();
		GCanvas.canvasShown();
	}

	public void hideNotify() {
		super.hideNotify();
		GCanvas.hideNotify();
	}
}
