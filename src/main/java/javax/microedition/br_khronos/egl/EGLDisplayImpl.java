/*
 * Wraps Android's display connection so it travels as this package's EGLDisplay.
 */
package javax.microedition.br_khronos.egl;

/**
 * Holds Android's EGLDisplay.
 */
public class EGLDisplayImpl extends EGLDisplay {
	public javax.microedition.khronos.egl.EGLDisplay realDisplay;

	public EGLDisplayImpl(javax.microedition.khronos.egl.EGLDisplay real) {
		realDisplay = real;
	}
}
