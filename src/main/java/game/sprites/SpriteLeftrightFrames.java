/*
 * Holds two int constants: LEFT is 0 and RIGHT is 1.
 */
package game.sprites;

public interface SpriteLeftrightFrames {


    
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
}
