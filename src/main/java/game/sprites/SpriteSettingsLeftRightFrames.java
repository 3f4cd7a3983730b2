/*
 * LEFT is 1 and RIGHT is 0, the reverse of SpriteLeftrightFrames.
 */
package game.sprites;

public interface SpriteSettingsLeftRightFrames {


    
    public static final int LEFT = 1;
    public static final int RIGHT = 0;
}
