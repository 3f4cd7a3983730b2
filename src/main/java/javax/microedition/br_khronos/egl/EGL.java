/*
 * Empty marker base that EGL10 and the EGL11 extension build on.
 */
package javax.microedition.br_khronos.egl;

public interface EGL {
}
