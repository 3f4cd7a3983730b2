/*
 * Adapts the javax.microedition.br_khronos.egl interfaces onto the platform
 * javax.microedition.khronos.egl.EGL10 object given to the constructor. Most methods unwrap each
 * handle argument by casting it to the matching local Impl class, read its real field, call the
 * same-named real method, and wrap any returned handle in a new Impl object. Config arrays go
 * through a parallel real array that the real call fills and that is then wrapped entry by entry
 * into the caller's array. Window surfaces are bound to the Android 3D canvas held by Display, and
 * texture binding, surface attributes and swap interval throw NullPointerException.
 */
package javax.microedition.br_khronos.egl;

import javax.microedition.lcdui.Display;

//#condition android
public class EGLImpl implements EGL, EGL10, EGL11 {

	/**
	 * Set once in the constructor and used by every forwarding call. The constructor's cast throws
	 * ClassCastException if the given object does not implement EGL10.
	 */
	private javax.microedition.khronos.egl.EGL10 realEgl;
	
	public EGLImpl(javax.microedition.khronos.egl.EGL pEgl) {
		realEgl = (javax.microedition.khronos.egl.EGL10)pEgl;
	}
	
	/**
	 * Walks wrapping.length entries, so pConfigs must be at least that long; both callers build it
	 * with the same length. Null entries stay null instead of becoming wrappers around null. For
	 * example, with a caller array of length 4 where the real call set only two entries, the
	 * result is two new wrappers followed by two nulls. Nothing happens when wrapping is null,
	 * which matches the null array passed to the real call in that case.
	 */
	private static void wrapConfigs(javax.microedition.khronos.egl.EGLConfig[] pConfigs, EGLConfig[] wrapping) {
		if (wrapping != null) {
			for (int i=0; i<wrapping.length; i++) {
				wrapping[i] = pConfigs[i] == null? null : new EGLConfigImpl(pConfigs[i]);
			}
		}
	}
	
	/**
	 * Callers get an exception rather than a false result or an EGL error code.
	 */
	@Override
	public boolean eglBindTexImage(EGLDisplay display, EGLSurface surface,
			int buffer) {
		//Render to texture is not supported
		throw new NullPointerException();
	}

	@Override
	public boolean eglChooseConfig(EGLDisplay pDisplay, int[] configSpec, EGLConfig[] configs,
			int configSize, int[] numConfig) {
		// If configs is null, array stays null. The real call then only reports the count of
		// matches through numConfig.
		javax.microedition.khronos.egl.EGLConfig[] array = null;
		if (configs != null) {
			array = new javax.microedition.khronos.egl.EGLConfig[configs.length];
		}
		//The caller's config spec is ignored; a 16 bit depth buffer is always requested
		boolean result = realEgl.eglChooseConfig(((EGLDisplayImpl)pDisplay).realDisplay, 
				new int[]{javax.microedition.khronos.egl.EGL10.EGL_DEPTH_SIZE, 16, 
				javax.microedition.khronos.egl.EGL10.EGL_NONE}, array, configSize, numConfig);
		
		// Runs after the real call so the caller's array receives fresh wrappers, replacing
		// whatever it held.
		wrapConfigs(array, configs);
				
		return result;
	}

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface,
			Object nativePixmap) {
		return realEgl.eglCopyBuffers(((EGLDisplayImpl)display).realDisplay, ((EGLSurfaceImpl)surface).realSurface, nativePixmap);
	}

	@Override
	public EGLContext eglCreateContext(EGLDisplay display,
			EGLConfig config, EGLContext shareContext, int[] attribList) {
		// shareContext is cast and dereferenced, so it must be an EGLContextImpl (even for "no
		// context"). A null value throws NullPointerException.
		javax.microedition.khronos.egl.EGLContext result = realEgl.eglCreateContext(
				((EGLDisplayImpl)display).realDisplay, ((EGLConfigImpl)config).realConfig, 
						((EGLContextImpl)shareContext).realContext, attribList);
		
		// The result is wrapped even when creation fails, so failure must be detected through the
		// wrapped value or eglGetError.
		return new EGLContextImpl(result);
	}

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display,
			EGLConfig config, int[] attribList) {
		javax.microedition.khronos.egl.EGLSurface result = realEgl.eglCreatePbufferSurface(
				((EGLDisplayImpl)display).realDisplay, ((EGLConfigImpl)config).realConfig, attribList);
			
		return new EGLSurfaceImpl(result);
	}

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display,
			EGLConfig config, Object nativePixmap, int[] attribList) {
		
		javax.microedition.khronos.egl.EGLSurface result = realEgl.eglCreatePixmapSurface(
				((EGLDisplayImpl)display).realDisplay, ((EGLConfigImpl)config).realConfig, nativePixmap, attribList);
			
		return new EGLSurfaceImpl(result);
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display,
			EGLConfig config, Object nativeWindow, int[] attribList) {
		//Waits until the Android 3D canvas exists; its holder is used instead of nativeWindow
		while (!Display.myDisplayable.android3DCanvas.hasSurface) {
			try { Thread.sleep(500); } catch (InterruptedException e) {}
		}
		javax.microedition.khronos.egl.EGLSurface result = realEgl.eglCreateWindowSurface(
				((EGLDisplayImpl)display).realDisplay, ((EGLConfigImpl)config).realConfig, Display.myDisplayable.android3DCanvas.getHolder(), attribList);
			
		return new EGLSurfaceImpl(result);
	}

	@Override
	public boolean eglDestroyContext(EGLDisplay display,
			EGLContext context) {
		return realEgl.eglDestroyContext(((EGLDisplayImpl)display).realDisplay, ((EGLContextImpl)context).realContext);
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display,
			EGLSurface surface) {
		return realEgl.eglDestroySurface(((EGLDisplayImpl)display).realDisplay, ((EGLSurfaceImpl)surface).realSurface);
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display,
			EGLConfig config, int attribute, int[] value) {
		return realEgl.eglGetConfigAttrib(((EGLDisplayImpl)display).realDisplay, ((EGLConfigImpl)config).realConfig, attribute, value);
	}

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs,
			int configSize, int[] numConfig) {
		
		javax.microedition.khronos.egl.EGLConfig[] array = null;
		if (configs != null) {
			array = new javax.microedition.khronos.egl.EGLConfig[configs.length];
		}
		
		boolean result = realEgl.eglGetConfigs(((EGLDisplayImpl)display).realDisplay, array, configSize, numConfig);
		
		wrapConfigs(array, configs);
		
		return result;
	}

	@Override
	public EGLContext eglGetCurrentContext() {
		// Each call returns a new wrapper, so two calls for the same current context give distinct
		// objects.
		javax.microedition.khronos.egl.EGLContext result = realEgl.eglGetCurrentContext();
		return new EGLContextImpl(result);
	}

	@Override
	public EGLDisplay eglGetCurrentDisplay() {
		javax.microedition.khronos.egl.EGLDisplay result = realEgl.eglGetCurrentDisplay();
		return new EGLDisplayImpl(result);
	}

	@Override
	public EGLSurface eglGetCurrentSurface(int readdraw) {
		javax.microedition.khronos.egl.EGLSurface result = realEgl.eglGetCurrentSurface(readdraw);
		return new EGLSurfaceImpl(result);
	}

	@Override
	public EGLDisplay eglGetDisplay(Object nativeDisplay) {
		javax.microedition.khronos.egl.EGLDisplay result = realEgl.eglGetDisplay(nativeDisplay);
		return new EGLDisplayImpl(result);
	}

	@Override
	public int eglGetError() {
		return realEgl.eglGetError();
	}

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] version) {
		return realEgl.eglInitialize(((EGLDisplayImpl)display).realDisplay, version);
	}

	@Override
	public boolean eglMakeCurrent(EGLDisplay display,
			EGLSurface draw, EGLSurface read, EGLContext context) {
		// Both draw and read are cast and dereferenced, so neither may be null. Pass the same
		// surface twice to use one surface for both.
		return realEgl.eglMakeCurrent(((EGLDisplayImpl)display).realDisplay, ((EGLSurfaceImpl)draw).realSurface, 
				((EGLSurfaceImpl)read).realSurface, ((EGLContextImpl)context).realContext);
	}

	@Override
	public boolean eglQueryContext(EGLDisplay display,
			EGLContext context, int attribute, int[] value) {
		return realEgl.eglQueryContext(((EGLDisplayImpl)display).realDisplay, ((EGLContextImpl)context).realContext,  attribute, value);
	}

	@Override
	public String eglQueryString(EGLDisplay display, int name) {
		return realEgl.eglQueryString(((EGLDisplayImpl)display).realDisplay, name);
	}

	@Override
	public boolean eglQuerySurface(EGLDisplay display,
			EGLSurface surface, int attribute, int[] value) {
		return realEgl.eglQuerySurface(((EGLDisplayImpl)display).realDisplay, ((EGLSurfaceImpl)surface).realSurface, attribute, value);
	}

	@Override
	public boolean eglReleaseTexImage(EGLDisplay display,
			EGLSurface surface, int buffer) {
		//Render to texture is not supported
		throw new NullPointerException();
	}

	@Override
	public boolean eglSurfaceAttrib(EGLDisplay display,
			EGLSurface surface, int attribute, int value) {
		//Setting surface attributes is not supported
		throw new NullPointerException();
	}

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return realEgl.eglSwapBuffers(((EGLDisplayImpl)display).realDisplay, ((EGLSurfaceImpl)surface).realSurface);
	}

	/**
	 * Callers get an exception instead of a false return.
	 */
	@Override
	public boolean eglSwapInterval(EGLDisplay display, int interval) {
		//Synced swapping is not supported
		throw new NullPointerException();
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) {
		return realEgl.eglTerminate(((EGLDisplayImpl)display).realDisplay);
	}

	@Override
	public boolean eglWaitGL() {
		return realEgl.eglWaitGL();
	}

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) {
		return realEgl.eglWaitNative(engine, bindTarget);
	}

}
