/*
 * Abstract handle for a drawing surface; EGLSurfaceImpl carries Android's own.
 */
package javax.microedition.br_khronos.egl;

public abstract class EGLSurface {
}
