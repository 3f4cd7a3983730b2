/*
 * NORMAL is 0 and GREY is 1, the same as in SpriteShopBuyFrames.
 */
package game.sprites;

public interface SpriteShopSellFrames {


    
    public static final int GREY = 1;
    public static final int NORMAL = 0;
}
