package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;

import java.io.InputStream;
import java.util.Locale;

import javax.microedition.lcdui.Display;

/**
 * Activity base of the application: it registers itself, creates the MIDlet through the hooks and
 * shows the current displayable's view. The hooks are implemented by the application.
 */
public abstract class xyzApplicationImpl extends Activity {
	/**
	 * The running activity, set first thing in onCreate, before any displayable exists.
	 */
	public static xyzApplicationImpl androidActivity;
	/**
	 * Static, so it is shared by every instance of the activity.
	 */
	public static boolean LANDSCAPE = false;

	public abstract boolean uses2DGraphics();
	public abstract boolean uses3DGraphics();
	public abstract boolean usesSurfaceView();
	public abstract int getScreenWidth();
	public abstract int getScreenHeight();
	public abstract void resetStatics();
	public abstract int keyMapping(int androidKeyCode);
	public abstract void midletCreate();
	public abstract void midletStartApp();
	public abstract void midletPauseApp();
	public abstract void midletDestroyApp();
	public abstract String midletGetAppProperty(String key);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before midletCreate, so the MIDlet and getResourceAsStreamWrapper can reach the
		// activity while the MIDlet is being built.
		androidActivity = this;
		midletCreate();
	}

	/**
	 * Opens a J2ME resource path as the raw resource of the same name: the leading slash is
	 * dropped, the name lower-cased and dots become underscores, so "/r116.bin" opens
	 * R.raw.r116_bin. A name without a raw resource gives null, as getResourceAsStream does.
	 */
	public static InputStream getResourceAsStreamWrapper(String name) {
		String raw = name.startsWith("/") ? name.substring(1) : name;
		// Locale.ROOT keeps lower-casing the same whatever the device language is, so a name like
		// "I.PNG" always becomes "i_png".
		raw = raw.toLowerCase(Locale.ROOT).replace('.', '_');
		int id = androidActivity.getResources().getIdentifier(raw, "raw", androidActivity.getPackageName());
		// getIdentifier gives 0 when no raw resource has that name.
		if (id == 0) {
			return null;
		}
		return androidActivity.getResources().openRawResource(id);
	}

	/**
	 * Drops the current displayable's backing bitmap, so the next paint rebuilds it at screen
	 * size, and shows its view. UI thread only.
	 */
	public void resetGraphics() {
		if (Display.myDisplayable == null) {
			return;
		}
		// With no current displayable there is nothing to rebuild; the null bitmap makes the next
		// paint allocate a new one.
		Display.myDisplayable.setAndroidCanvasGraphics(null, 0, 0);
		Display.androidSetContentViewFromSystemThreadOnly();
	}
}
