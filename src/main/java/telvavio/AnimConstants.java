/*
 * Two animation type ids: blended as 0, exclusive as 1.
 */
package telvavio;

public interface AnimConstants {
        int ANIMTYPE_BLENDED = 0;
        int ANIMTYPE_EXCLUSIVE = 1;
}
