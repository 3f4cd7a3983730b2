/*
 * Answers the activity hooks with fixed values: a 240x320 screen drawn in 2D without SurfaceView
 * or 3D, key codes passed through unchanged, and no app properties.
 */
package javax.microedition.midlet;

import javax.microedition.lcdui.Display;

/**
 * The activity base with fixed hooks, standing in for xyzApplication, which cannot compile yet.
 */
public class TestApplication extends xyzApplicationImpl {
	public boolean uses2DGraphics() { return true; }
	public boolean uses3DGraphics() { return false; }
	public boolean usesSurfaceView() { return false; }
	public int getScreenWidth() { return 240; }
	public int getScreenHeight() { return 320; }
	public void resetStatics() {}
	public int keyMapping(int androidKeyCode) { return androidKeyCode; }
	/**
	 * Clears the static Display fields and points MIDlet.androidActivity at this activity, so
	 * nothing from an earlier activity is reused.
	 */
	public void midletCreate() {
		Display.myDisplay = null;
		Display.myDisplayable = null;
		MIDlet.androidActivity = this;
	}
	public void midletStartApp() {}
	public void midletPauseApp() {}
	public void midletDestroyApp() {}
	public String midletGetAppProperty(String key) { return null; }
}
