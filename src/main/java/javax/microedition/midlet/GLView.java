/*
 * SurfaceView that registers itself for surface callbacks on its holder and asks for a GPU surface
 * type. The three callbacks are empty, so surface creation, change and destruction trigger
 * nothing.
 */
package javax.microedition.midlet;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GLView extends SurfaceView implements SurfaceHolder.Callback {
public SurfaceHolder myHolder;

	public GLView(Context context) {
		super(context);
		myHolder = getHolder();
		myHolder.addCallback(this);
		myHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}

	public void surfaceCreated(SurfaceHolder holder) {}

	public void surfaceDestroyed(SurfaceHolder holder) {}

	public void surfaceChanged(SurfaceHolder holder,
			int format, int w, int h) {}
}
