/*
 * An Android View that shows a Displayable through an off-screen bitmap. The first onDraw sizes a
 * Graphics and its RGB_565 bitmap. Each draw then has the displayable paint into that bitmap and
 * copies the result to the view's canvas at the origin, with midPaint true during the paint. The
 * width and height fields are static, so all instances share them.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;

import javax.microedition.midlet.xyzApplicationImpl;

public class AndroidCanvas extends View {
	/**
	 * Static initializers read the screen size when the class loads, so androidActivity must
	 * already be set by then.
	 */
	public static int myWidth = xyzApplicationImpl.androidActivity.getScreenWidth();
	public static int myHeight = xyzApplicationImpl.androidActivity.getScreenHeight();
	public boolean midPaint;
	/**
	 * True only until the first Graphics is built. Any rebuild after setGraphics(null) therefore
	 * uses the screen-size branch.
	 */
	private boolean useCanvasSize = true;
	public Graphics masterGraphics;
	public Displayable myDisplayable;
	
	public AndroidCanvas(Context context, Displayable d) {
		super(context);
		this.setKeepScreenOn(true);
		myDisplayable = d;
		midPaint = false;
		// The LANDSCAPE flag is set only when the configuration leaves the orientation undefined.
		xyzApplicationImpl.LANDSCAPE = xyzApplicationImpl.androidActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED;
	}
	
	public Graphics getGraphics() {
		return masterGraphics;
	}
	
	public boolean getMidPaint() {
		return midPaint;
	}
	
	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		// The bitmap is built once, so later view size changes do not resize it. In the screen
		// branch, LANDSCAPE swaps the axes: a 480x800 screen gives 800x480.
		if (masterGraphics == null) {
			if (useCanvasSize && canvas != null) {
				myWidth = canvas.getWidth();
				myHeight = canvas.getHeight();
			} else {
				myWidth = (xyzApplicationImpl.LANDSCAPE) ? xyzApplicationImpl.androidActivity.getScreenHeight() : xyzApplicationImpl.androidActivity.getScreenWidth();
				myHeight = (xyzApplicationImpl.LANDSCAPE) ? xyzApplicationImpl.androidActivity.getScreenWidth() : xyzApplicationImpl.androidActivity.getScreenHeight();
			}
			useCanvasSize = false;
			masterGraphics = new Graphics(myWidth, myHeight);
			masterGraphics.androidBitmap = Bitmap.createBitmap(myWidth, myHeight, Bitmap.Config.RGB_565);
			masterGraphics.androidCanvas = new android.graphics.Canvas(masterGraphics.androidBitmap);
		}
		midPaint = true;
		myDisplayable.paintCaller(masterGraphics);
		canvas.drawBitmap(masterGraphics.androidBitmap, 0.0f, 0.0f, null);
		midPaint = false;
	}
	
	/**
	 * w and h are ignored. Passing null makes the next onDraw rebuild the bitmap from the screen
	 * size.
	 */
	public void setGraphics(Graphics g, int w, int h) {
		masterGraphics = g;
	}
}
