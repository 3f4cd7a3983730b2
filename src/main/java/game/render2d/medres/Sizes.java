/*
 * Declares the same member names as the highres Sizes, with every count, offset, stride and id set
 * to -1. Because these are compile-time constants, callers compiled against this package have -1
 * inlined for each name they use.
 */
package game.render2d.medres;

public interface Sizes
{
	int SIZES_COUNT = -1;

	int IMAGEID = -1;
	int WIDTH = -1;
	int HEIGHT = -1;

	int SIZES_STRIDE = -1;

	int SIZE_RED_YELLOW_SHELL = -1;
	int SIZE_MEDIUM_GOLD_SHELL = -1;
	int SIZE_TINY_SHELL = -1;
	int SIZE_TANK_CRUSADER = -1;
	int SIZE_FAT_MAN = -1;
	int SIZE_DART = -1;
	int SIZE_TANK_PANZER = -1;
	int SIZE_TANK_CUSTOM_COLORED = -1;
	int SIZE_YELLOW_TIPPED_GREEN_SHELL = -1;
	int SIZE_TANK_M1A2 = -1;
	int SIZE_ROLLER = -1;
	int SIZE_RED_ROCKET = -1;
	int SIZE_SMALL_ROCKET = -1;
	int SIZE_MEDIUM_BROWN_SHELL = -1;
	int SIZE_TANK_CRUSADER_COLORED = -1;
	int SIZE_TANK_CUSTOM_BARREL_COLORED = -1;
	int SIZE_SMALL_BROWN_SHELL = -1;
	int SIZE_TANK_M1A2_BARREL_COLORED = -1;
	int SIZE_MEDIUM_GRAY_SHELL = -1;
	int SIZE_TANK_CUSTOM_BARREL = -1;
	int SIZE_LARGE_GREEN_YELLOW_SILVER_ROCKET = -1;
	int SIZE_TANK_CRUSADER_BARREL_COLORED = -1;
	int SIZE_GREEN_ROCKET = -1;
	int SIZE_LARGE_ORANGE_SHELL = -1;
	int SIZE_ARROW = -1;
	int SIZE_LARGE_EXCAVATOR = -1;
	int SIZE_TANK_PANZER_COLORED = -1;
	int SIZE_TANK_M1A2_BARREL = -1;
	int SIZE_TANK_CUSTOM = -1;
	int SIZE_SMALL_EXCAVATOR = -1;
	int SIZE_LARGE_BRONZE_SHELL = -1;
	int SIZE_TANK_PANZER_BARREL = -1;
	int SIZE_TANK_CRUSADER_BARREL = -1;

	/**
	 * These reuse the uncolored tank ids, so both colored constants are -1, just like the ids they
	 * alias.
	 */
	int SIZE_TANK_M1A2_COLORED    = SIZE_TANK_M1A2;
	int SIZE_TANK_PANZER_BARREL_COLORED   = SIZE_TANK_PANZER_BARREL;
}
