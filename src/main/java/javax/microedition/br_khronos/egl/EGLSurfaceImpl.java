/*
 * Wraps Android's drawing surface so it travels as this package's EGLSurface.
 */
package javax.microedition.br_khronos.egl;

/**
 * Holds Android's EGLSurface.
 */
public class EGLSurfaceImpl extends EGLSurface {
	public javax.microedition.khronos.egl.EGLSurface realSurface;

	public EGLSurfaceImpl(javax.microedition.khronos.egl.EGLSurface real) {
		realSurface = real;
	}
}
