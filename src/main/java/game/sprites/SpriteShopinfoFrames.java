/*
 * All four constants are -1, so none can be told apart from another by value.
 */
package game.sprites;

public interface SpriteShopinfoFrames {


    
    public static final int BUY = -1;
    public static final int BUY_GREY = -1;
    public static final int SELL = -1;
    public static final int SELL_GREY = -1;
}
