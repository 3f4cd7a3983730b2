/*
 * Declares the EGL 1.0 calls on this package's own handle types: a display is got and initialized,
 * a config chosen, surfaces and contexts made from it, made current, swapped and destroyed, and
 * the display terminated. Boolean calls return false on failure, and eglGetError then gives the
 * calling thread's last error code.
 */
package javax.microedition.br_khronos.egl;

/**
 * The JSR-239 EGL 1.0 calls, forwarded to Android's EGL10 by EGLImpl.
 */
public interface EGL10 extends EGL {
	/**
	 * configSpec is an attribute and value list ended by EGL_NONE; up to configSize matches go
	 * into configs and their count into numConfig[0].
	 */
	boolean eglChooseConfig(EGLDisplay pDisplay, int[] configSpec, EGLConfig[] configs, int configSize, int[] numConfig);
	boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap);
	EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList);
	EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList);
	EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList);
	EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList);
	boolean eglDestroyContext(EGLDisplay display, EGLContext context);
	boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);
	boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);
	boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig);
	EGLContext eglGetCurrentContext();
	EGLDisplay eglGetCurrentDisplay();
	EGLSurface eglGetCurrentSurface(int readdraw);
	EGLDisplay eglGetDisplay(Object nativeDisplay);
	int eglGetError();
	/**
	 * On success version[0] and version[1] receive the major and minor version numbers.
	 */
	boolean eglInitialize(EGLDisplay display, int[] version);
	/**
	 * Binds the context to the calling thread, drawing to draw and reading from read.
	 */
	boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);
	boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value);
	String eglQueryString(EGLDisplay display, int name);
	boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value);
	boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface);
	boolean eglTerminate(EGLDisplay display);
	boolean eglWaitGL();
	boolean eglWaitNative(int engine, Object bindTarget);
}
