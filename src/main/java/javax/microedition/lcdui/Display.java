package javax.microedition.lcdui;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.xyzApplicationImpl;

/**
 * The one display of the activity. The current displayable's view is the activity's content view;
 * setContentView is only legal on the UI thread, so a switch is handed to the paint path of the
 * view still shown (Displayable.changeDisplayable), and the first view is posted to the UI thread.
 */
public class Display {
	/**
	 * Made by the first getDisplay and then shared; the MIDlet argument is ignored.
	 */
	public static Display myDisplay;
	public static Displayable myDisplayable;
	public static Vibrator myVibrator;

	private Display() {
	}

	public static Display getDisplay(MIDlet m) {
		if (myDisplay == null) {
			myDisplay = new Display();
		}
		return myDisplay;
	}

	public Displayable getCurrent() {
		return myDisplayable;
	}

	/**
	 * May be called from any thread. null or the displayable already shown changes nothing.
	 */
	public void setCurrent(Displayable next) {
		if (next == null || next == myDisplayable) {
			return;
		}
		Displayable old = myDisplayable;
		// Set before the view switch, so getCurrent already reports next while the old view is
		// still on screen.
		myDisplayable = next;
		if (old == null) {
			// No view is drawing yet, so nothing would reach paintCaller: post the first one.
			xyzApplicationImpl.androidActivity.runOnUiThread(new Runnable() {
				public void run() {
					androidSetContentViewFromSystemThreadOnly();
				}
			});
		} else {
			Displayable.changeDisplayable = next;
			// Hiding repaints the old view, whose paintCaller then makes the switch.
			old.setCurrent(false);
		}
		// next is told last, after the old displayable has been hidden.
		next.setCurrent(true);
	}

	/**
	 * Puts the current displayable's view into the activity. UI thread only.
	 */
	public static void androidSetContentViewFromSystemThreadOnly() {
		if (myDisplayable == null) {
			return;
		}
		View v = myDisplayable.getAndroidCanvas();
		// A View may have only one parent, so a view that is already attached is not set again,
		// only redrawn.
		if (v.getParent() == null) {
			xyzApplicationImpl.androidActivity.setContentView(v);
		}
		v.invalidate();
	}

	/**
	 * Vibrates for duration ms; 0 stops a running vibration.
	 */
	public boolean vibrate(int duration) {
		if (myVibrator == null) {
			// Looked up once and cached; with no service it stays null and vibrate returns false.
			myVibrator = (Vibrator) xyzApplicationImpl.androidActivity
					.getSystemService(Context.VIBRATOR_SERVICE);
		}
		if (myVibrator == null || !myVibrator.hasVibrator()) {
			return false;
		}
		if (duration == 0) {
			myVibrator.cancel();
		} else {
			myVibrator.vibrate(duration);
		}
		return true;
	}
}
