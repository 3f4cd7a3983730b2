package telvavio;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.ixrorel.iShootDemo.xyzApplication;

import javax.microedition.midlet.BRPlatformMIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.midlet.xyzApplicationImpl;
import javax.microedition.rms.RecordStore;

/** Host MIDlet for the game.
 *
 */
public class Tinlet extends BRPlatformMIDlet
{
	public static Tinlet instance;
	private static final long JAVK_TXPGDOWN = 0xE062L;

	// BREW events
	private static final long JEVT_KEY = 256L;
	private static final long JEVT_KEY_PRESS = 257L;
	private static final long JEVT_KEY_RELEASE = 258L;
	private static final long JEVT_BUSY = 1028L;
	private static final long JEVT_APP_NO_SLEEP = 1029L;
	private static final long JEVT_FLIP = 1280L;
	private static final long JEVT_KEYGUARD = 1282L;

	// Platform callback types
	public static final int CALLBACK_WINDOWSMOBILE_EVENT = 1;

	// WinMobile MSGS
	public static final int WINMOB_MSG_KEYDOWN = 0x100;
	public static final int WINMOB_MSG_KEYUP = 0x101;
	public static final int WINMOB_MSG_HOTKEY = 0x312;
	public static final int WINMOB_KEYCODE_REDKEY = 0x0073;
	public static final int WINMOB_KEYCODE_BACK = 0x001b;


	/**
	 * Clears the singleton so a later startApp runs full initialisation again.
	 */
	public static void globalStaticReset()
	{
		instance = null;
	}

	protected void startApp() throws MIDletStateChangeException
	{
		// Only the first start initialises the canvas and menu; a resume after pauseApp leaves
		// instance set and skips this block.
		if (instance == null)
		{
			instance = this;
			GCanvas.init(this);
			startMenu();
			GCanvas.showNotify();
		}
	}

	protected static final void startMenu()
	{
		Menu.loadJadParams();
		Menu.start();
	}

	protected void pauseApp()
	{
		GCanvas.hideNotify();
	}

	protected void destroyApp(boolean unconditional)
				throws MIDletStateChangeException
	{
		// The menu is stopped before the instance is cleared and the platform is told of the exit.
		Menu.stop();
		
		// Clearing instance before notifyDestroyed makes threadTerminationRequested return true
		// for running threads.
		instance = null;
		notifyDestroyed();
		Thread.yield();
	}

	// J2ME delegation
	public static boolean platformHasWriteErrorDetection()
	{
		return BRPlatformMIDlet.platformHasWriteErrorDetection();
	}

	public static boolean writeErrorOccurred(RecordStore rs)
	{
		return BRPlatformMIDlet.writeErrorOccurred(rs);
	}

	public static boolean platformHasMemoryAllocationErrorDetection()
	{
		return BRPlatformMIDlet.platformHasMemoryAllocationErrorDetection();
	}

	// Callback from platform when memory allocation fails; nothing is done here.
	public void memoryAllocationError()
	{
	}

	public static boolean platformRequiresGracefulThreadTermination()
	{
		return BRPlatformMIDlet.platformRequiresGracefulThreadTermination();
	}

	public static boolean threadTerminationRequested()
	{
		// A null instance also counts as a termination request, so worker threads stop once
		// destroyApp or globalStaticReset has run.
		return BRPlatformMIDlet.threadTerminationRequested() ||
					(instance == null);
	}

	// BREW delegation
	public static boolean platformIsBREW()
	{
		return BRPlatformMIDlet.platformIsBREW();
	}

	public static long closeBREWApplet(boolean bReturnToIdle)
	{
		return BRPlatformMIDlet.closeBREWApplet(bReturnToIdle);
	}

	/** Handle a BREW event, denoted by an event code and 2 parameters.
	 * The return value is the handled status of the event; this
	 * implementation handles nothing.
	 */
	public boolean handleBREWEvent(long eCode, long wParam,
				long dwParam, boolean[] returnValueOverride)
	{
		return false;
	}

	private static void handleBREWFlipEvent(boolean[] returnValueOverride)
	{
		// Consume the flip event and close the applet: try returning
		// to idle first, then fall back to closing without it.
		// The result is written to returnValueOverride.

		returnValueOverride[0] = true;
		// A zero result means the close succeeded; only then is the event override reported as
		// TRUE.
		if (Tinlet.closeBREWApplet(false) == 0)
		{
			returnValueOverride[1] = true; // return value override is TRUE
		}
		else
		{
			// Second attempt passes true, asking the platform to return to the idle screen.
			if (Tinlet.closeBREWApplet(true) == 0)
			{
				returnValueOverride[1] = true; // return value override is TRUE
			}
			else
			{
				returnValueOverride[1] = false; // return value override is FALSE
			}
		}
	}

	public static boolean postBREWEvent(long evtCode, long wp, long dwp)
	{
		return BRPlatformMIDlet.postBREWEvent(evtCode, wp, dwp);
	}

	public static long brewPlatformID()
	{
		return BRPlatformMIDlet.brewPlatformID();
	}

	public void platformCallback(int callbackType, Object params, Object returnValue)
	{
		switch (callbackType)
		{
			case CALLBACK_WINDOWSMOBILE_EVENT:
			{
				long[] winMobEventParams = (long[])params;
				long[] winMobEventReturn = (long[])returnValue;

				// this callback is for getting Windows Mobile events:
				// params are message code, wparam and lparam

				// switch msgCode
				if (winMobEventParams[0] == WINMOB_MSG_KEYDOWN)
				{
					long wparam = winMobEventParams[1];

					// 0x41 to 0x5A is 'A' to 'Z', so the sum below equals wparam; letters and
					// digits reach the canvas unchanged.
					if (wparam >= 0x41 && wparam <= 0x5a)
					{
						// upper case letters pass through as is
						long generatedKey = ('A') + (wparam - 'A');
						GCanvas.keyPressed((int)generatedKey);
					}
					else if (wparam >= 0x30 && wparam <= 0x39)
					{
						// numbers pass through as is
						long generatedKey = '0' + (wparam - '0');
						GCanvas.keyPressed((int)generatedKey);
					}
					else if (winMobEventParams[1] == WINMOB_KEYCODE_REDKEY)
					{
						// Keyup for the red key and back key is never forwarded; only keydown
						// reaches the canvas for them.
						System.out.println("End key pressed");
						// Writing 1 into the return array tells the platform the key is consumed,
						// which suppresses the default End key action.
						winMobEventReturn[0] = 1; // return TRUE to override default behavior, disabling end
						GCanvas.setRedKeyPressed();
					}
					else if (winMobEventParams[1] == WINMOB_KEYCODE_BACK)
					{
						// send as a soft key back
						GCanvas.simulateVKeyPress(VKeys.VKEY_SOFT_BACK);
					}
				}

				else if (winMobEventParams[0] == WINMOB_MSG_KEYUP)
				{
					long wparam = winMobEventParams[1];

					if (wparam >= 0x41 && wparam <= 0x5a)
					{
						// upper case letters pass through as is
						long generatedKey = ('A') + (wparam - 'A');
						GCanvas.keyReleased((int)generatedKey);
					}
					else if (wparam >= 0x30 && wparam <= 0x39)
					{
						// numbers pass through as is
						long generatedKey = '0' + (wparam - '0');
						GCanvas.keyReleased((int)generatedKey);
					}

				} // switch msgCode
			} // if CALLBACK_WINDOWSMOBILE_EVENT
		}

	}

	// Reads a property from the activity's manifest meta-data,
	// falling back to the application property when none is available
	public String getCustomAppProperty(String key) {

		String buf = null;
		xyzApplicationImpl act = xyzApplication.androidActivity;

		try {

			 ComponentName comp = act.getComponentName();
			 ActivityInfo ai = act.getPackageManager().getActivityInfo(comp, PackageManager.GET_META_DATA);

			 // Meta-data is returned even when the key is absent from it, giving null rather than
			 // the application property.
			 if (ai != null && ai.metaData != null) {
                 Object value = ai.metaData.get(key);
                 try {
                         // A cast of a non-String value throws ClassCastException, so its string
                         // form is used instead.
                         buf = (String)value;
                 } catch (Exception e) {
                         buf = String.valueOf(value);
                 }
                 return buf;
         }

		} catch (PackageManager.NameNotFoundException e) {
			// fall back to the application property below
		}

        // Reached only when the activity has no meta-data or its component cannot be found.
        return super.getAppProperty(key);
	}
}
