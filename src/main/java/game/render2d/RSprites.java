/*
 * Defines integer constants for a sprite table. The field offsets 0 to 4 sit inside a record of
 * RSPRITES_STRIDE slots. The sprite ids run from 0 to 26, and RSPRITES_COUNT of 27 covers exactly
 * that range. Width, height, diameter and data are -1, which falls outside both ranges.
 */
package game.render2d;

public interface RSprites
{
	int RSPRITES_COUNT = 27;

	int RSPRITES_TYPE = 0;
	int RSPRITES_IMAGE_SPRITE = 1;
	int RSPRITES_TABLE_SCALEF = 2;
	int RSPRITES_REFX = 3;
	int RSPRITES_REFY = 4;
	/**
	 * With offsets 0 through 4 a record holds five slots, so the stride is one past the last
	 * offset and must grow if a field is added.
	 */
	int RSPRITES_STRIDE = 5;

	int RSPRITES_WIDTH = -1;
	int RSPRITES_HEIGHT = -1;
	int RSPRITES_DIAMETER = -1;
	int RSPRITES_DATA = -1;

	int RSPRITE_TANK_M1A2 = 0;
	int RSPRITE_TANK_M1A2_BARREL = 1;
	int RSPRITE_TANK_PANZER = 2;
	int RSPRITE_TANK_PANZER_BARREL = 3;
	int RSPRITE_TANK_CRUSADER = 4;
	int RSPRITE_TANK_CRUSADER_BARREL = 5;
	int RSPRITE_TANK_CUSTOM = 6;
	int RSPRITE_TANK_CUSTOM_BARREL = 7;
	int RSPRITE_ARROW = 8;
	int RSPRITE_ROLLER = 9;
	int RSPRITE_DART = 10;
	int RSPRITE_FAT_MAN = 11;
	int RSPRITE_GREEN_ROCKET = 12;
	int RSPRITE_LARGE_BRONZE_SHELL = 13;
	int RSPRITE_LARGE_EXCAVATOR = 14;
	int RSPRITE_LARGE_GREEN_YELLOW_SILVER_ROCKET = 15;
	int RSPRITE_LARGE_ORANGE_SHELL = 16;
	int RSPRITE_MEDIUM_BROWN_SHELL = 17;
	int RSPRITE_MEDIUM_GOLD_SHELL = 18;
	int RSPRITE_MEDIUM_GRAY_SHELL = 19;
	int RSPRITE_RED_ROCKET = 20;
	int RSPRITE_RED_YELLOW_SHELL = 21;
	int RSPRITE_SMALL_ROCKET = 22;
	int RSPRITE_SMALL_BROWN_SHELL = 23;
	int RSPRITE_SMALL_EXCAVATOR = 24;
	int RSPRITE_TINY_SHELL = 25;
	int RSPRITE_YELLOW_TIPPED_GREEN_SHELL = 26;

	/**
	 * Each of these takes RSPRITES_DATA, so all four explosion ids equal -1 and cannot be told
	 * apart from one another.
	 */
	int RSPRITE_RED_EXPLOSION1 = RSPRITES_DATA;
	int RSPRITE_RED_EXPLOSION2 = RSPRITES_DATA;
	int RSPRITE_RED_EXPLOSION3 = RSPRITES_DATA;
	int RSPRITE_RED_EXPLOSION4 = RSPRITES_DATA;
}
