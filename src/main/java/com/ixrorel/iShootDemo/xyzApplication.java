/*
 * Hosts the MIDP game inside an Android activity. Android key and touch events are translated and
 * forwarded to the current Display.myDisplayable, and when none is set they go to the superclass
 * handlers instead. The activity lifecycle drives the Tinlet held in thisMIDlet: onResume leads to
 * midletStartApp, onPause to midletPauseApp and onDestroy to midletDestroyApp. A completed destroy
 * drops thisMIDlet, so a later midletCreate can reset statics and build a fresh one. Application
 * properties are answered from a fixed table.
 */
package com.ixrorel.iShootDemo;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.AndroidOpenGLCanvas;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.xyzApplicationImpl;

import telvavio.Tinlet;

public class xyzApplication extends xyzApplicationImpl {

	/**
	 * This field is null until midletCreate builds the Tinlet, and again after a destroy that
	 * completes; each lifecycle method checks it before use.
	 */
	public Tinlet thisMIDlet;
	
	@Override
	public final boolean uses2DGraphics() { return true; }
	@Override
	public final boolean uses3DGraphics() { return false; }
	@Override
	public final boolean usesSurfaceView() { return false; }
	@Override
	public final int getScreenWidth() { return getWindowManager().getDefaultDisplay().getWidth(); }
	@Override
	public final int getScreenHeight() { return getWindowManager().getDefaultDisplay().getHeight(); }
	
	@Override
	public void resetStatics() {
		StaticProxy.resetStatics();
	}
		
	// global touch screen caching, removes excess events
	int lastPointerX = -1;
	/**
	 * Together with lastPointerX, this is updated on a press and on each forwarded move but not on
	 * release, so the first move after a new press compares against that press.
	 */
	int lastPointerY = -1;
	
	// ------------------------------------------------------------------------
	//  Android Event Handlers
	// ------------------------------------------------------------------------
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (Display.myDisplayable != null) {
			// A repeat count of 0 marks the first press; later auto-repeats while the key is held
			// go to keyRepeatedAndroid instead.
			if (event.getRepeatCount() == 0) 
				Display.myDisplayable.keyPressedAndroid(keyMapping(keyCode));
			else
				Display.myDisplayable.keyRepeatedAndroid(keyMapping(keyCode));
			// Returning true without calling the superclass handler skips Android's default key
			// handling, such as Back finishing the activity, while a displayable is shown.
			result = true;

		} else
			result = super.onKeyDown(keyCode, event);
		
		return result;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		if (Display.myDisplayable != null) {
			Display.myDisplayable.keyReleasedAndroid(keyMapping(keyCode));
			result = true;
		} else
			result = super.onKeyUp(keyCode, event);
		return result;
	}

	/**
	 * Handles manual touch screen events by translating to native Java MIDP events.
	 * Move events at an unchanged position are dropped, and each handled
	 * event is followed by a short pause.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result;
		
		if (Display.myDisplayable != null) {
	        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:

	        	lastPointerX = Math.round(event.getX());
	        	lastPointerY = Math.round(event.getY());			            
	        	Display.myDisplayable.pointerPressedAndroid(lastPointerX, lastPointerY);
	        	break;
	        case MotionEvent.ACTION_MOVE:

	        	int currentX = Math.round(event.getX());
	        	int currentY = Math.round(event.getY());
            	// Moves are forwarded only when the rounded position differs from the last one;
            	// raw moves at x 10.2 and then 10.4 both round to 10, so the second is dropped.
            	if (currentX != lastPointerX || currentY != lastPointerY) {
    	        	Display.myDisplayable.pointerDraggedAndroid(currentX, currentY);
                	lastPointerX = currentX;
                	lastPointerY = currentY;
            	}
	        	break;
	        case MotionEvent.ACTION_UP:
	        	Display.myDisplayable.pointerReleasedAndroid(Math.round(event.getX()), Math.round(event.getY()));
	        	break;
	        default:
	    		// Other actions, such as cancel, return the superclass result at once and skip the
	    		// pause below.
	    		return super.onTouchEvent(event);
	        }

	        // brief pause after each handled touch event
	        try { Thread.sleep(20); } catch (InterruptedException e) { }
	        
			result = true;

        } else
        	result = super.onTouchEvent(event);

        return result;
	}

	@Override
	protected void onDestroy() {
		midletDestroyApp();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// This class returns false here, so pausing takes the midletPauseApp path; with 3D
		// graphics the MIDlet would be destroyed instead.
		if (uses3DGraphics()) {
			midletDestroyApp();
		} else {
			midletPauseApp();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		midletStartApp();
	}
	
    // ------------------------------------------------------------------------
	//  Application MIDlet Mapping
	// ------------------------------------------------------------------------

	@Override
	public int keyMapping(int keyCode) {
		
		// The checks run in order and later ones use <= ranges, so each range only covers codes
		// that earlier checks did not return; Home and Call both map to the left soft key, like
		// KEYCODE_SOFT_LEFT.
		if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT)
			return Canvas.KEY_SOFTKEY1;

		if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT)
			return Canvas.KEY_SOFTKEY2;

		if (keyCode == KeyEvent.KEYCODE_HOME)
			return Canvas.KEY_SOFTKEY1;

		if (keyCode == KeyEvent.KEYCODE_BACK)
			return Canvas.KEY_BACK;

		if (keyCode == KeyEvent.KEYCODE_CALL)
			return Canvas.KEY_SOFTKEY1;

		if (keyCode == KeyEvent.KEYCODE_ENDCALL)
			return Canvas.KEY_END;
		
		// map the digit keys to '0'..'9'
		if (keyCode <= KeyEvent.KEYCODE_9)
			return '9' - (KeyEvent.KEYCODE_9 - keyCode);
		
		// star and pound map to 1 and 0, the d-pad to the game keys -1..-5
		if (keyCode <= KeyEvent.KEYCODE_DPAD_CENTER)
			return KeyEvent.KEYCODE_DPAD_CENTER - keyCode - 5;
		
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
			return Canvas.KEY_VOL_UP;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
			return Canvas.KEY_VOL_DOWN;
		if (keyCode == KeyEvent.KEYCODE_POWER)
			return Canvas.KEY_POWER;
		if (keyCode == KeyEvent.KEYCODE_CAMERA)
			return Canvas.KEY_CAMERA;
		if (keyCode == KeyEvent.KEYCODE_DEL)
			return Canvas.KEY_DELETE;
		
		// map the letter keys to 'a'..'z'
		if (keyCode <= KeyEvent.KEYCODE_Z)
			return 'z' - (KeyEvent.KEYCODE_Z - keyCode);

		// handle comma key
		if (keyCode == KeyEvent.KEYCODE_COMMA)
			return 44;
		// handle period key
		if (keyCode == KeyEvent.KEYCODE_PERIOD)
			return 46;
		// alt keys
		if (keyCode <= KeyEvent.KEYCODE_ALT_RIGHT)
			return Canvas.KEY_ALT;
		// shift keys
		if (keyCode <= KeyEvent.KEYCODE_SHIFT_RIGHT)
			return Canvas.KEY_SHIFT;
		// tab and space keys
		if (keyCode <= KeyEvent.KEYCODE_SPACE)
			return 32;
		// handle enter key
		if (keyCode == KeyEvent.KEYCODE_ENTER)
			return Canvas.KEY_ENTER;
		
		if (keyCode == KeyEvent.KEYCODE_AT)
			return 64;
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return Canvas.KEY_MENU;

		// Any key not matched above is passed through with its Android code unchanged.
		return keyCode;
	}

	// ------------------------------------------------------------------------
	//  Application MIDlet Lifecycle
	// ------------------------------------------------------------------------

	@Override
	public void midletCreate() {
		// Setup runs only while no Tinlet exists, so repeated calls do nothing.
		if (thisMIDlet == null) {
			Display.myDisplay = null;
			Display.myDisplayable = null;
			Display.myVibrator = null;
			MIDlet.androidActivity = this;
			
			MIDlet.myMIDletClosed = false;
			
			// Static state is reset after the Display fields are cleared and the activity is
			// registered, and before the Tinlet is constructed, so the new Tinlet sees only fresh
			// state.
			resetStatics();
			AndroidOpenGLCanvas.drawDirectToCanvas = false;
			
			thisMIDlet = new Tinlet();
		}
	}
	
	@Override
	public void midletStartApp() {
		// A start is skipped when no Tinlet exists or the MIDlet has been closed; failures are
		// printed, and graphics are still reset afterwards.
		if (thisMIDlet != null && !MIDlet.myMIDletClosed)
			try { thisMIDlet.managerStartApp(); } catch (Exception msce) { msce.printStackTrace(); }
		
		resetGraphics();
	}
	
	@Override
	public void midletDestroyApp() {
		if (thisMIDlet != null && !MIDlet.myMIDletClosed) try {
			thisMIDlet.managerDestroyApp(true);
			// thisMIDlet is cleared only if managerDestroyApp returns normally; an exception is
			// swallowed and leaves the instance in place.
			thisMIDlet = null;
		} catch (Exception e) { }
	}
	
	@Override
	public void midletPauseApp() {
		// This uses the same guard as the other lifecycle calls, and any exception from the pause
		// is discarded.
		if (thisMIDlet != null && !MIDlet.myMIDletClosed) try { thisMIDlet.managerPauseApp(); } catch (Exception e) { }
	}
	
	@Override
	public String midletGetAppProperty(String key) {
		     
		     if ("MIDlet-1".equals(key)) { return "iShoot,/icon.png,telvavio.Tinlet"; }
		     if ("MIDlet-Data-Size".equals(key)) { return "1000"; }
		     if ("MIDlet-Description".equals(key)) { return "iShoot"; }
		     if ("MIDlet-Name".equals(key)) { return "iShoot"; }
		     if ("MIDlet-Vendor".equals(key)) { return "Example Games"; }
		     if ("MIDlet-Info-URL".equals(key)) { return "http://www.examplegames.example"; }
		     if ("MIDlet-Icon".equals(key)) { return "/icon.png"; }
		     if ("MIDlet-Version".equals(key)) { return "0.3.4"; }
		     if ("MIDlet-Jar-URL".equals(key)) { return "iShootDemo.jar"; }
		     if ("MIDlet-Jar-Size".equals(key)) { return "-1"; }
		     if ("Manifest-Version".equals(key)) { return "1.0"; }
		     if ("MicroEdition-Configuration".equals(key)) { return "CLDC-1.1"; }
		     if ("MicroEdition-Profile".equals(key)) { return "MIDP-2.0"; }
		// Keys outside this fixed set, including ones that differ only in case, return null.
		return null;
	}	
}
