/*
 * UP is 0 and DOWN is 1; each _HINT value is its plain value plus 2.
 */
package game.sprites;

public interface SpriteUpdownFrames {


    
    public static final int DOWN = 1;
    public static final int DOWN_HINT = 3;
    public static final int UP = 0;
    public static final int UP_HINT = 2;
}
