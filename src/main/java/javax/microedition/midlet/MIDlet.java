package javax.microedition.midlet;

import javax.microedition.lcdui.Display;

/**
 * A MIDlet hosted by the activity: the activity's lifecycle calls the manager* methods, and
 * notifyDestroyed closes the activity.
 */
public abstract class MIDlet {
	/**
	 * Set by the activity in midletCreate; a separate field from xyzApplicationImpl.androidActivity.
	 */
	public static xyzApplicationImpl androidActivity;
	/**
	 * Once set, the activity stops forwarding lifecycle calls to the MIDlet.
	 */
	public static boolean myMIDletClosed = false;

	protected MIDlet() {
	}

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	public void managerStartApp() throws MIDletStateChangeException {
		// startApp runs before showNotify, so the app can change the current displayable first.
		startApp();
		// As in MIDP, every start (a resume too) shows the current displayable again.
		if (Display.myDisplayable != null) {
			Display.myDisplayable.showNotify();
		}
	}

	public void managerPauseApp() {
		pauseApp();
	}

	public void managerDestroyApp(boolean unconditional) throws MIDletStateChangeException {
		destroyApp(unconditional);
	}

	/**
	 * The MIDlet has ended: it is marked closed and the activity finishes.
	 */
	public final void notifyDestroyed() {
		// Marked before finishing, so lifecycle calls that arrive while the activity finishes are
		// no longer forwarded.
		myMIDletClosed = true;
		androidActivity.finish();
	}

	public final String getAppProperty(String key) {
		// Goes through the field set in midletCreate, which is null until then.
		return androidActivity.midletGetAppProperty(key);
	}
}
