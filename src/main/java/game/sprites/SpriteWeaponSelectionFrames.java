/*
 * DOWN is 0 and UP is 1, the same as in SpriteIndicatorFrames.
 */
package game.sprites;

public interface SpriteWeaponSelectionFrames {


    
    public static final int DOWN = 0;
    public static final int UP = 1;
}
