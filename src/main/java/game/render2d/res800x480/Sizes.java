/*
 * Indexes a texture-size table for the 800x480 set: each SIZE_ constant picks one record, and
 * IMAGEID, WIDTH and HEIGHT pick one of three int fields within it. SIZES_COUNT gives 35 records
 * and SIZES_STRIDE gives 3 ints per record, which fits a flat table of 35 * 3 = 105 ints where a
 * field sits at record * SIZES_STRIDE + field.
 */
package game.render2d.res800x480;

public interface Sizes {
// Texture sizes

public static final int IMAGEID          = 0;
/**
 * Offsets 0, 1 and 2 fill every slot of a 3-int record, so another field would need SIZES_STRIDE
 * raised to match.
 */
public static final int WIDTH            = 1;
public static final int HEIGHT           = 2;
/**
 * Matches the 35 SIZE_ entries below, which use each index from 0 to 34 exactly once; a new size
 * would take index 35 and this count would become 36.
 */
public static final int SIZES_COUNT      = 35;
public static final int SIZES_STRIDE     = 3;

///////////////////////////////////
// Sizes
public static final int SIZE_TINY_SHELL                       = 2;
public static final int SIZE_SMALL_BROWN_SHELL                = 16;
public static final int SIZE_LARGE_BRONZE_SHELL               = 32;
public static final int SIZE_MEDIUM_GOLD_SHELL                = 1;
public static final int SIZE_MEDIUM_BROWN_SHELL               = 13;
public static final int SIZE_MEDIUM_GRAY_SHELL                = 18;
public static final int SIZE_LARGE_ORANGE_SHELL               = 23;
public static final int SIZE_RED_YELLOW_SHELL                 = 0;
public static final int SIZE_YELLOW_TIPPED_GREEN_SHELL        = 8;
public static final int SIZE_ROLLER                           = 10;
public static final int SIZE_RED_ROCKET                       = 11;
public static final int SIZE_SMALL_ROCKET                     = 12;
public static final int SIZE_GREEN_ROCKET                     = 22;
public static final int SIZE_LARGE_GREEN_YELLOW_SILVER_ROCKET = 20;
/**
 * For example, SIZE_ARROW = 24 puts its record at 24 * 3 = 72, with WIDTH at 73 and HEIGHT at 74.
 */
public static final int SIZE_ARROW                            = 24;
public static final int SIZE_LARGE_EXCAVATOR                  = 25;
public static final int SIZE_SMALL_EXCAVATOR                  = 31;
public static final int SIZE_FAT_MAN                          = 4;
public static final int SIZE_TANK_CRUSADER                    = 3;
public static final int SIZE_TANK_CRUSADER_COLORED            = 14;
public static final int SIZE_TANK_CRUSADER_BARREL_COLORED     = 21;
/**
 * 34 is the highest index, so its HEIGHT lands at 34 * 3 + 2 = 104, the last of 105 slots.
 */
public static final int SIZE_TANK_CRUSADER_BARREL             = 34;
public static final int SIZE_TANK_CUSTOM                      = 28;
public static final int SIZE_TANK_CUSTOM_COLORED              = 7;
public static final int SIZE_TANK_CUSTOM_BARREL_COLORED       = 15;
public static final int SIZE_TANK_CUSTOM_BARREL               = 19;
public static final int SIZE_TANK_M1A2                        = 9;
public static final int SIZE_TANK_M1A2_COLORED                = 30;
public static final int SIZE_TANK_M1A2_BARREL_COLORED         = 17;
public static final int SIZE_TANK_M1A2_BARREL                 = 27;
public static final int SIZE_TANK_PANZER                      = 6;
public static final int SIZE_TANK_PANZER_COLORED              = 26;
public static final int SIZE_TANK_PANZER_BARREL_COLORED       = 29;
public static final int SIZE_TANK_PANZER_BARREL               = 33;
public static final int SIZE_DART                             = 5;
}
