/*
 * Wraps Android's frame buffer configuration so it travels as this package's EGLConfig.
 */
package javax.microedition.br_khronos.egl;

/**
 * Holds Android's EGLConfig.
 */
public class EGLConfigImpl extends EGLConfig {
	public javax.microedition.khronos.egl.EGLConfig realConfig;

	public EGLConfigImpl(javax.microedition.khronos.egl.EGLConfig real) {
		realConfig = real;
	}
}
