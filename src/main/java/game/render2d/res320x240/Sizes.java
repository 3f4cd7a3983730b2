/*
 * Holds the same size-table constants as the highres Sizes, value for value. There are 35 record
 * ids, and within each record of three slots the image id, width and height sit at offsets 0, 1
 * and 2.
 */
package game.render2d.res320x240;

public interface Sizes
{
	int SIZES_COUNT = 34+1;

	int IMAGEID = 0;
	int WIDTH = IMAGEID+1;
	int HEIGHT = WIDTH+1;

	/**
	 * The stride of 3 follows from HEIGHT being offset 2. For example, SIZE_TANK_CUSTOM (28) would
	 * start its record at 28 * 3 = 84.
	 */
	int SIZES_STRIDE = HEIGHT+1;

	int SIZE_RED_YELLOW_SHELL = 0;
	int SIZE_MEDIUM_GOLD_SHELL = 1;
	int SIZE_TINY_SHELL = 2;
	int SIZE_TANK_CRUSADER = 3;
	int SIZE_FAT_MAN = 4;
	int SIZE_DART = 5;
	int SIZE_TANK_PANZER = 6;
	int SIZE_TANK_CUSTOM_COLORED = 7;
	int SIZE_YELLOW_TIPPED_GREEN_SHELL = 8;
	int SIZE_TANK_M1A2 = 9;
	int SIZE_ROLLER = 10;
	int SIZE_RED_ROCKET = 11;
	int SIZE_SMALL_ROCKET = 12;
	int SIZE_MEDIUM_BROWN_SHELL = 13;
	int SIZE_TANK_CRUSADER_COLORED = 14;
	int SIZE_TANK_CUSTOM_BARREL_COLORED = 15;
	int SIZE_SMALL_BROWN_SHELL = 16;
	int SIZE_TANK_M1A2_BARREL_COLORED = 17;
	int SIZE_MEDIUM_GRAY_SHELL = 18;
	int SIZE_TANK_CUSTOM_BARREL = 19;
	int SIZE_LARGE_GREEN_YELLOW_SILVER_ROCKET = 20;
	int SIZE_TANK_CRUSADER_BARREL_COLORED = 21;
	int SIZE_GREEN_ROCKET = 22;
	int SIZE_LARGE_ORANGE_SHELL = 23;
	int SIZE_ARROW = 24;
	int SIZE_LARGE_EXCAVATOR = 25;
	int SIZE_TANK_PANZER_COLORED = 26;
	int SIZE_TANK_M1A2_BARREL = 27;
	int SIZE_TANK_CUSTOM = 28;
	int SIZE_SMALL_EXCAVATOR = 31;
	int SIZE_LARGE_BRONZE_SHELL = 32;
	int SIZE_TANK_PANZER_BARREL = 33;
	int SIZE_TANK_CRUSADER_BARREL = 34;

	/**
	 * These take 30 and 29, the two ids skipped in the run above, so the ids 0 to 34 stay unique
	 * and complete.
	 */
	int SIZE_TANK_M1A2_COLORED    = 30;
	int SIZE_TANK_PANZER_BARREL_COLORED   = 29;
}
