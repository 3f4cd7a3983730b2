package telvavio.midp20;

import javax.microedition.lcdui.Canvas;

import telvavio.GCanvas;

/**
 * Canvas base of the engine: forwards keys and being shown or hidden to GCanvas, which keeps the
 * key state and runs the loop.
 */
public abstract class ACanvas extends Canvas {

	/** The canvas created last (GCanvas.init), null before. */
	public static ACanvas instance;

	public static void globalStaticReset() {
		instance = null;
	}

	protected ACanvas() {
		super();
		instance = this;
	}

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
