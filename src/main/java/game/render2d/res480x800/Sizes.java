/*
 * Repeats the 800x480 constant names for the 480x800 set, with every offset, count, stride and
 * size index set to -1, so no value in this interface picks out a particular record or field.
 */
package game.render2d.res480x800;

public interface Sizes {
// Texture sizes

public static final int IMAGEID          = -1;
/**
 * WIDTH and HEIGHT equal IMAGEID here, so all three field offsets collapse onto one value instead
 * of the separate 0, 1 and 2 used in the 800x480 set.
 */
public static final int WIDTH            = -1;
public static final int HEIGHT           = -1;
public static final int SIZES_COUNT      = -1;
public static final int SIZES_STRIDE     = -1;

///////////////////////////////////
// Sizes
public static final int SIZE_TINY_SHELL                       = -1;
/**
 * All SIZE_ constants hold -1, so comparing two of them, say SIZE_TANK_PANZER and SIZE_DART, gives
 * equal, and a switch on them could not have more than one case.
 */
public static final int SIZE_SMALL_BROWN_SHELL                = -1;
public static final int SIZE_LARGE_BRONZE_SHELL               = -1;
public static final int SIZE_MEDIUM_GOLD_SHELL                = -1;
public static final int SIZE_MEDIUM_BROWN_SHELL               = -1;
public static final int SIZE_MEDIUM_GRAY_SHELL                = -1;
public static final int SIZE_LARGE_ORANGE_SHELL               = -1;
public static final int SIZE_RED_YELLOW_SHELL                 = -1;
public static final int SIZE_YELLOW_TIPPED_GREEN_SHELL        = -1;
public static final int SIZE_ROLLER                           = -1;
public static final int SIZE_RED_ROCKET                       = -1;
public static final int SIZE_SMALL_ROCKET                     = -1;
public static final int SIZE_GREEN_ROCKET                     = -1;
public static final int SIZE_LARGE_GREEN_YELLOW_SILVER_ROCKET = -1;
public static final int SIZE_ARROW                            = -1;
public static final int SIZE_LARGE_EXCAVATOR                  = -1;
public static final int SIZE_SMALL_EXCAVATOR                  = -1;
public static final int SIZE_FAT_MAN                          = -1;
public static final int SIZE_TANK_CRUSADER                    = -1;
public static final int SIZE_TANK_CRUSADER_COLORED            = -1;
public static final int SIZE_TANK_CRUSADER_BARREL_COLORED     = -1;
public static final int SIZE_TANK_CRUSADER_BARREL             = -1;
public static final int SIZE_TANK_CUSTOM                      = -1;
public static final int SIZE_TANK_CUSTOM_COLORED              = -1;
public static final int SIZE_TANK_CUSTOM_BARREL_COLORED       = -1;
public static final int SIZE_TANK_CUSTOM_BARREL               = -1;
public static final int SIZE_TANK_M1A2                        = -1;
public static final int SIZE_TANK_M1A2_COLORED                = -1;
public static final int SIZE_TANK_M1A2_BARREL_COLORED         = -1;
public static final int SIZE_TANK_M1A2_BARREL                 = -1;
public static final int SIZE_TANK_PANZER                      = -1;
public static final int SIZE_TANK_PANZER_COLORED              = -1;
public static final int SIZE_TANK_PANZER_BARREL_COLORED       = -1;
public static final int SIZE_TANK_PANZER_BARREL               = -1;
public static final int SIZE_DART                             = -1;
}
