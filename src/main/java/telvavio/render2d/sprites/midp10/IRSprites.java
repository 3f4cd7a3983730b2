package telvavio.render2d.sprites.midp10;

/**
 * Layout of an RSprites entry and the sprite type values it may hold.
 */
public interface IRSprites {
    
    public static final int RSPRITES_TYPE_IMAGE = 0;
    public static final int RSPRITES_TYPE_RIMAGE = 1;
    public static final int RSPRITES_TYPE_SPRITE = 2;
    /**
     * Each entry takes five shorts; the field offsets below must stay under this stride.
     */
    public static final int IRSPRITES_STRIDE = 5;
    public static final int IRSPRITES_COUNT = 0;
    public static final int RSPRITES_TYPE = 0;
    public static final int RSPRITES_IMAGE_SPRITE = 1;
    public static final int RSPRITES_TABLE_SCALEF = 2;
    public static final int RSPRITES_REFX = 3;
    public static final int RSPRITES_REFY = 4;
    
}
