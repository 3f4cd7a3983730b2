/*
 * Adds the EGL 1.1 calls: binding a surface's buffer as a texture and releasing it, setting a
 * surface attribute, and the swap interval.
 */
package javax.microedition.br_khronos.egl;

public interface EGL11 extends EGL10 {
	boolean eglBindTexImage(EGLDisplay display, EGLSurface surface, int buffer);
	boolean eglReleaseTexImage(EGLDisplay display, EGLSurface surface, int buffer);
	boolean eglSurfaceAttrib(EGLDisplay display, EGLSurface surface, int attribute, int value);
	boolean eglSwapInterval(EGLDisplay display, int interval);
}
