package com.ixrorel.iShootDemo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import telvavio.GCanvas;

/**
 * The host's part of a run under Robolectric: it starts the real activity on an 800x480 landscape
 * screen, lets the real game loop run, and hands it keys, touches and lifecycle steps the way a
 * device delivers them, through the activity's own handlers.
 */
public class Host {

	/** Frames a step lets the loop run after a press and after a release: 150 ms at its normal rate. */
	public static final int STEP_FRAMES = 4;

	public ActivityController<xyzApplication> controller;
	public xyzApplication activity;

	/** Builds the activity and takes it through create, start and resume. */
	public Host start() {
		// Robolectric's MediaPlayer plays no files: it is told each sound lasts 200 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// setup() also makes the activity visible.
		controller = Robolectric.buildActivity(xyzApplication.class).setup();
		activity = controller.get();
		// A device draws the window once it is shown; that first draw gives AndroidCanvas its size.
		screen();
		return this;
	}

	/** Lets the game loop run for ms milliseconds while the UI thread serves its queue. */
	public void waitMs(long ms) {
		// Wall-clock time, because the loop thread runs in real time.
		long end = System.currentTimeMillis() + ms;
		do {
			// Serves the UI thread's queue 20 ms at a time while the real sleep gives the loop
			// thread its time. It runs at least once, even for 0 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try { Thread.sleep(20); } catch (InterruptedException e) { }
		} while (System.currentTimeMillis() < end);
	}

	/** Lets the loop run until c holds, at most ms milliseconds; false when it never did. */
	public boolean until(BooleanSupplier c, long ms) {
		long end = System.currentTimeMillis() + ms;
		// Checked before the first wait, so a condition that already holds returns at once.
		while (!c.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			waitMs(40);
		}
		return true;
	}

	/**
	 * Lets the loop run n frames, counted by the loop itself, so that a busy machine slows the step
	 * down instead of cutting it short; a loop that runs none (paused) returns after 3 s.
	 */
	public void frames(int n) {
		// Read before waiting, so only frames from here on count. The false result of a timeout is
		// ignored.
		int start = GCanvas.getGlobalFrameCount();
		until(() -> GCanvas.getGlobalFrameCount() - start >= n, 3000);
	}

	public void keyDown(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(STEP_FRAMES);
	}

	public void keyUp(int keyCode) {
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(STEP_FRAMES);
	}

	/** A key pressed, held for a few frames and released. */
	public void key(int keyCode) {
		keyDown(keyCode);
		keyUp(keyCode);
	}

	public void pointer(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same, with no modifier keys. The event is recycled
		// after dispatch, so the handler must not keep it.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		activity.onTouchEvent(e);
		e.recycle();
	}

	/** A finger put down and lifted at x,y. */
	public void touch(int x, int y) {
		pointer(MotionEvent.ACTION_DOWN, x, y);
		// Frames run between press and lift, so the loop sees the press on its own.
		frames(STEP_FRAMES);
		pointer(MotionEvent.ACTION_UP, x, y);
		frames(STEP_FRAMES);
	}

	public void pause() {
		controller.pause();
	}

	public void resume() {
		controller.resume();
	}

	/** Destroys the activity and starts a new one, as a player leaving and coming back does. */
	public void restart() {
		controller.pause().stop().destroy();
		// Leaves 200 ms between destroying the old activity and starting the new one.
		waitMs(200);
		start();
	}

	/** Ends the run: the activity is destroyed and the loop thread stops. */
	public void finish() {
		// An activity that is already destroyed is left alone, so it is never destroyed twice.
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	/** What the screen shows now. */
	public Bitmap screen() {
		View v = activity.getWindow().getDecorView();
		// createBitmap rejects a zero size, which the decor view has before its first layout.
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new android.graphics.Canvas(b));
		return b;
	}

	public void writeScreen(File f) throws IOException {
		// f must have a parent folder.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
