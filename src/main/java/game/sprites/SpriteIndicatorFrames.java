/*
 * Holds two int constants: DOWN is 0 and UP is 1.
 */
package game.sprites;

public interface SpriteIndicatorFrames {


    
    public static final int UP = 1;
    public static final int DOWN = 0;
}
