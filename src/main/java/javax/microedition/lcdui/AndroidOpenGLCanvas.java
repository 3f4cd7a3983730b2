package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import javax.microedition.midlet.GLView;
import javax.microedition.midlet.xyzApplicationImpl;

/**
 * The SurfaceView counterpart of AndroidCanvas, used when the activity's usesSurfaceView() is true.
 * Displayable.repaint locks the surface and calls paintBuffer on the calling thread.
 */
public class AndroidOpenGLCanvas extends GLView {
	/**
	 * Shared by every surface canvas; Displayable.sizeChangedCaller sets them.
	 */
	public static int myWidth = xyzApplicationImpl.androidActivity.getScreenWidth();
	public static int myHeight = xyzApplicationImpl.androidActivity.getScreenHeight();
	/**
	 * When set, paintBuffer paints straight onto the surface's canvas, without the bitmap.
	 */
	public static boolean drawDirectToCanvas = false;

	/**
	 * False until surfaceCreated and again after surfaceDestroyed.
	 */
	public boolean hasSurface = false;
	/**
	 * True only while paintBuffer is running.
	 */
	public boolean midPaint = false;
	public Graphics masterGraphics;
	public Displayable myDisplayable;

	public AndroidOpenGLCanvas(Context context, Displayable d) {
		super(context);
		// Keeps the screen from turning off while this view is shown.
		setKeepScreenOn(true);
		myDisplayable = d;
	}

	public Graphics getGraphics() {
		return masterGraphics;
	}

	public boolean getMidPaint() {
		return midPaint;
	}

	/**
	 * Only the graphics object is replaced; w and h are not used.
	 */
	public void setGraphics(Graphics g, int w, int h) {
		masterGraphics = g;
	}

	/**
	 * Dropped after a size change, so the next paint builds it at the new size.
	 */
	public void invalidateGraphics() {
		masterGraphics = null;
	}

	public void paintBuffer(android.graphics.Canvas canvas) {
		midPaint = true;
		if (drawDirectToCanvas) {
			// A fresh Graphics for each frame, drawing onto the surface canvas itself, so no
			// drawing state carries over between frames.
			Graphics g = new Graphics(myWidth, myHeight);
			g.androidCanvas = canvas;
			myDisplayable.paintCaller(g);
		} else {
			if (masterGraphics == null) {
				masterGraphics = new Graphics(myWidth, myHeight);
				// RGB_565 has no alpha, so the frame is opaque, at half the memory of ARGB_8888.
				masterGraphics.androidBitmap = Bitmap.createBitmap(myWidth, myHeight, Bitmap.Config.RGB_565);
				masterGraphics.androidCanvas = new android.graphics.Canvas(masterGraphics.androidBitmap);
			}
			myDisplayable.paintCaller(masterGraphics);
			// The whole bitmap is copied to the surface each frame, at the top left corner.
			canvas.drawBitmap(masterGraphics.androidBitmap, 0.0f, 0.0f, null);
		}
		midPaint = false;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		myDisplayable.repaint();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// The new size is set before the repaint, so that frame is drawn at the new size.
		myDisplayable.sizeChangedCaller(w, h);
		myDisplayable.repaint();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
