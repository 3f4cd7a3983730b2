/*
 * Wraps Android's rendering context so it travels as this package's EGLContext.
 */
package javax.microedition.br_khronos.egl;

/**
 * Holds Android's EGLContext.
 */
public class EGLContextImpl extends EGLContext {
	public javax.microedition.khronos.egl.EGLContext realContext;

	public EGLContextImpl(javax.microedition.khronos.egl.EGLContext real) {
		realContext = real;
	}
}
