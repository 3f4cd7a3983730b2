/*
 * Gives the game's resources fixed int ids: images, fonts and their metrics, splash screens, HUD
 * icons, data tables, sounds and a menu. Several of these come in parallel sets for different
 * sizes or screen resolutions. The interface holds only constants, so any class can read them as
 * Res.NAME, and a class that implements Res can use the bare names. The non-negative resource ids
 * cover 0 to 282 without a gap, while many names in the size sets carry -1. Being compile-time
 * constants, the values are copied into each class that reads them, so a changed value reaches
 * those classes only after they are recompiled.
 */
package telvavio;

/**
 * Every field here is implicitly public, static and final, so the modifiers written on each line
 * add nothing. Declaration order does not follow id order, so a new id must be chosen by checking
 * the values in use, not by taking the one after the line above.
 */
public interface Res {
    /**
     * Written as a sum, but it is a constant expression that the compiler folds to 136862. It sits
     * far above the resource ids, which stay below 283, so it cannot collide with any of them.
     */
    public static final int TYPECONF = 136861 + 1;

    /**
     * Equals the highest resource id, DATA_RESTRANSLATIONS at 282, plus one, which matches the ids
     * 0 through 282 counted inclusively. It keeps that match only if it is raised together with
     * any id added above 282.
     */
    public static final int RESOURCE_COUNT = 283;
    /**
     * Both this and NUM_CHUNKS are 0, so any loop bounded by either of them runs no iterations.
     */
    public static final int NUM_SUBPACKS = 0;
    public static final int INDEX_STRIDE = 11;
    public static final int NUM_CHUNKS = 0;

    /**
     * First id in the unprefixed image set. Ids 0 and 1 go to DATA_TEXT and DATA_RUNTIME_FEATURES,
     * which are declared much further down. This is one sign that line order tells nothing about
     * the numbers.
     */
    public static final int IMG_SELECTION_BAR = 2;
    /**
     * Declared before IMG_MENU_UPDOWN but numbered after it, and IMG_OK at 9 is likewise declared
     * after IMG_BACK at 10. In id order the menu icons 7 to 19 run UPDOWN, MAIN_LOGO, OK, BACK,
     * CANCEL, WEAPON_UP_DOWN, FIRE, SHOP_BUY, SHOP_SELL, SETTINGS_LEFT_RIGHT, INDICATOR,
     * CAMOUFLAGE, MENU_LEFTRIGHT. The MED_, BIG_ and RES_480x800_ sets repeat that sequence
     * shifted by 64, 77 and 90.
     */
    public static final int IMG_MAIN_LOGO = 8;
    public static final int IMG_MENU_UPDOWN = 7;
    public static final int IMG_BACK = 10;
    public static final int IMG_OK = 9;
    public static final int IMG_CANCEL = 11;
    public static final int IMG_MENU_WEAPON_UP_DOWN = 12;
    public static final int IMG_MENU_FIRE = 13;
    /**
     * Opens the unprefixed gameplay run, ids 20 to 58, which is 39 ids from dirt to smoke. HIGH_,
     * RES_320x240_ and RES_800x480_ hold the same names in the same id order, starting at 163, 202
     * and 241. That is this id plus 143, 182 and 221, so each block begins 39 after the one before
     * it.
     */
    public static final int IMG_MENU_SHOP_BUY = 14;
    public static final int IMG_MENU_SHOP_SELL = 15;
    public static final int IMG_MENU_SETTINGS_LEFT_RIGHT = 16;
    public static final int IMG_INDICATOR = 17;
    public static final int IMG_CAMOUFLAGE = 18;
    public static final int IMG_MENU_LEFTRIGHT = 19;
    public static final int IMG_DIRT = 20;
    public static final int IMG_GROUND1 = 21;
    public static final int IMG_GROUND2 = 22;
    public static final int IMG_GROUND3 = 23;
    public static final int IMG_GROUND4 = 24;
    public static final int IMG_GROUND5 = 25;
    public static final int IMG_SKY_CLOUDS = 26;
    /**
     * Both sky names share -1 with every other unset name in this interface. Compared by value,
     * any two of them are therefore equal. Also, -1 lies outside 0 to 282, so it falls in none of
     * the id runs traced here.
     */
    public static final int IMG_SKY_DARKSKY = -1;
    public static final int IMG_SKY_VIVIDBLUE = -1;
    /**
     * Tank bodies take 27 to 30 and their barrels 32 to 35, with IMG_ROLLER at 31 between them.
     * Each barrel id is its body id plus 5, for example 27 + 5 = 32 for the first pair. The HIGH_,
     * RES_320x240_ and RES_800x480_ sets keep the same gap, for example 170 and 175.
     */
    public static final int IMG_TANK_CRUSADER_COLORED = 27;
    public static final int IMG_TANK_M1A2_COLORED = 28;
    public static final int IMG_TANK_PANZER_COLORED = 29;
    public static final int IMG_TANK_CUSTOM_COLORED = 30;
    public static final int IMG_ROLLER = 31;
    public static final int IMG_TANK_CRUSADER_BARREL_COLORED = 32;
    public static final int IMG_TANK_M1A2_BARREL_COLORED = 33;
    public static final int IMG_TANK_PANZER_BARREL_COLORED = 34;
    public static final int IMG_TANK_CUSTOM_BARREL_COLORED = 35;
    /**
     * The uncolored tank and barrel names hold -1 here and in every size set, including HIGH_,
     * RES_320x240_ and RES_800x480_. In every set, only the _COLORED names carry real ids.
     */
    public static final int IMG_TANK_CRUSADER = -1;
    public static final int IMG_TANK_CRUSADER_BARREL = -1;
    public static final int IMG_TANK_M1A2 = -1;
    public static final int IMG_TANK_M1A2_BARREL = -1;
    public static final int IMG_TANK_PANZER = -1;
    public static final int IMG_TANK_PANZER_BARREL = -1;
    public static final int IMG_TANK_CUSTOM = -1;
    public static final int IMG_TANK_CUSTOM_BARREL = -1;
    public static final int IMG_ARROW = 36;
    /**
     * Closes the projectile run 37 to 53, which follows IMG_ARROW at 36. The three full-size sets
     * list the same seventeen names in the same order, at 180 to 196, 219 to 235 and 258 to 274.
     */
    public static final int IMG_YELLOW_TIPPED_GREEN_SHELL = 37;
    public static final int IMG_TINY_SHELL = 38;
    public static final int IMG_SMALL_EXCAVATOR = 39;
    public static final int IMG_SMALL_ROCKET = 40;
    public static final int IMG_SMALL_BROWN_SHELL = 41;
    public static final int IMG_RED_YELLOW_SHELL = 42;
    public static final int IMG_RED_ROCKET = 43;
    public static final int IMG_MEDIUM_GRAY_SHELL = 44;
    public static final int IMG_MEDIUM_GOLD_SHELL = 45;
    public static final int IMG_MEDIUM_BROWN_SHELL = 46;
    public static final int IMG_LARGE_ORANGE_SHELL = 47;
    public static final int IMG_LARGE_GREEN_YELLOW_SILVER_ROCKET = 48;
    public static final int IMG_LARGE_EXCAVATOR = 49;
    public static final int IMG_LARGE_BRONZE_SHELL = 50;
    public static final int IMG_GREEN_ROCKET = 51;
    public static final int IMG_FAT_MAN = 52;
    public static final int IMG_DART = 53;
    /**
     * Numbered 54, between IMG_DART at 53 and the first landscape at 55, even though its name
     * breaks the IMG_ pattern. Its counterparts sit at the same offsets: HIGH_IMAGE_SIZES 197 = 54
     * + 143, RES_320x240_IMAGE_SIZES 236 = 54 + 182, and RES_800x480_IMAGE_SIZES 275 = 54 + 221.
     */
    public static final int IMAGE_SIZES = 54;
    public static final int IMG_LANDSCAPE_WHITEHOUSE = 55;
    public static final int IMG_LANDSCAPE_MOUNTRUSHMORE = 56;
    public static final int IMG_LANDSCAPE_SNOWYMOUNTAINS = 57;
    /**
     * Last id of the unprefixed gameplay run. The next value, 59, starts the pixel-size fonts.
     */
    public static final int IMG_SMOKE = 58;
    /**
     * The pixel-size fonts come in groups of four ids: menu font, its metrics, small font, its
     * metrics. Each metrics id is its font id plus one, for example 59 and 60, then 61 and 62.
     * PX15 takes 59 to 62, PX24 takes 63 to 66, and PX30 takes 67 to 70.
     */
    public static final int PX15_FNT_MENU = 59;
    public static final int PX15_FNT_MENU_METRICS = 60;
    public static final int PX15_FNT_SMALL = 61;
    public static final int PX15_FNT_SMALL_METRICS = 62;
    public static final int PX24_FNT_MENU = 63;
    public static final int PX24_FNT_MENU_METRICS = 64;
    public static final int PX24_FNT_SMALL = 65;
    public static final int PX24_FNT_SMALL_METRICS = 66;
    public static final int PX30_FNT_MENU = 67;
    public static final int PX30_FNT_MENU_METRICS = 68;
    public static final int PX30_FNT_SMALL = 69;
    public static final int PX30_FNT_SMALL_METRICS = 70;
    /**
     * The unprefixed font quartet uses the same layout at 3 to 6, far below the PX runs: menu 3,
     * metrics 4, small 5, metrics 6.
     */
    public static final int FNT_MENU = 3;
    public static final int FNT_MENU_METRICS = 4;
    public static final int FNT_SMALL = 5;
    public static final int FNT_SMALL_METRICS = 6;
    /**
     * The MED_ menu icons are the unprefixed ones plus 64. For example, MED_IMG_MENU_UPDOWN is 7 +
     * 64 = 71 and MED_IMG_MENU_LEFTRIGHT is 19 + 64 = 83. As in the unprefixed set, SHOP_INFO
     * below holds -1.
     */
    public static final int MED_IMG_MENU_UPDOWN = 71;
    public static final int MED_IMG_MAIN_LOGO = 72;
    public static final int MED_IMG_OK = 73;
    public static final int MED_IMG_BACK = 74;
    public static final int MED_IMG_CANCEL = 75;
    public static final int MED_IMG_MENU_WEAPON_UP_DOWN = 76;
    public static final int MED_IMG_MENU_FIRE = 77;
    public static final int MED_IMG_MENU_SHOP_BUY = 78;
    public static final int MED_IMG_MENU_SHOP_SELL = 79;
    public static final int MED_IMG_MENU_SETTINGS_LEFT_RIGHT = 80;
    public static final int MED_IMG_INDICATOR = 81;
    public static final int MED_IMG_CAMOUFLAGE = 82;
    public static final int MED_IMG_MENU_LEFTRIGHT = 83;
    public static final int MED_IMG_MENU_SHOP_INFO = -1;
    /**
     * The BIG_ menu icons are the unprefixed ones plus 77. For example, 7 + 77 = 84 for UPDOWN and
     * 19 + 77 = 96 for MENU_LEFTRIGHT. This block follows directly on the MED_ block, which ends
     * at 83.
     */
    public static final int BIG_IMG_MENU_UPDOWN = 84;
    public static final int BIG_IMG_MAIN_LOGO = 85;
    public static final int BIG_IMG_OK = 86;
    public static final int BIG_IMG_BACK = 87;
    public static final int BIG_IMG_CANCEL = 88;
    public static final int BIG_IMG_MENU_WEAPON_UP_DOWN = 89;
    public static final int BIG_IMG_MENU_FIRE = 90;
    public static final int BIG_IMG_MENU_SHOP_BUY = 91;
    public static final int BIG_IMG_MENU_SHOP_SELL = 92;
    public static final int BIG_IMG_MENU_SETTINGS_LEFT_RIGHT = 93;
    public static final int BIG_IMG_INDICATOR = 94;
    public static final int BIG_IMG_CAMOUFLAGE = 95;
    public static final int BIG_IMG_MENU_LEFTRIGHT = 96;
    public static final int BIG_IMG_MENU_SHOP_INFO = -1;
    /**
     * Declared ahead of the splash images but numbered 125, just after the last of them at 124.
     * The splash images come in triples START, NAUGHTYBITS, INTERIM. The triples start at 113 for
     * the unprefixed set, then 116 for MED_, 119 for BIG_ and 122 for RES_480x800_, each 3 above
     * the one before.
     */
    public static final int DATA_SPLASHES = 125;
    public static final int IMG_SPLASH_START = 113;
    public static final int IMG_SPLASH_NAUGHTYBITS = 114;
    public static final int IMG_SPLASH_INTERIM = 115;
    public static final int MED_IMG_SPLASH_START = 116;
    public static final int MED_IMG_SPLASH_NAUGHTYBITS = 117;
    public static final int MED_IMG_SPLASH_INTERIM = 118;
    public static final int BIG_IMG_SPLASH_START = 119;
    public static final int BIG_IMG_SPLASH_NAUGHTYBITS = 120;
    public static final int BIG_IMG_SPLASH_INTERIM = 121;
    public static final int RES_480x800_IMG_SPLASH_START = 122;
    public static final int RES_480x800_IMG_SPLASH_NAUGHTYBITS = 123;
    public static final int RES_480x800_IMG_SPLASH_INTERIM = 124;
    /**
     * These three data ids, 110 to 112, fill the space between the RES_480x800_ menu icons, which
     * end at 109, and the first splash image at 113.
     */
    public static final int DATA_FONT_CONFIG = 110;
    public static final int DATA_FONTS = 111;
    public static final int DATA_SINTABLE = 112;
    /**
     * The RES_480x800_ menu icons are the unprefixed ones plus 90. For example, 7 + 90 = 97 for
     * UPDOWN and 19 + 90 = 109 for MENU_LEFTRIGHT.
     */
    public static final int RES_480x800_IMG_MENU_UPDOWN = 97;
    public static final int RES_480x800_IMG_MAIN_LOGO = 98;
    public static final int RES_480x800_IMG_OK = 99;
    public static final int RES_480x800_IMG_BACK = 100;
    public static final int RES_480x800_IMG_CANCEL = 101;
    public static final int RES_480x800_IMG_MENU_WEAPON_UP_DOWN = 102;
    public static final int RES_480x800_IMG_MENU_FIRE = 103;
    public static final int RES_480x800_IMG_MENU_SHOP_BUY = 104;
    public static final int RES_480x800_IMG_MENU_SHOP_SELL = 105;
    public static final int RES_480x800_IMG_MENU_SETTINGS_LEFT_RIGHT = 106;
    public static final int RES_480x800_IMG_INDICATOR = 107;
    public static final int RES_480x800_IMG_CAMOUFLAGE = 108;
    public static final int RES_480x800_IMG_MENU_LEFTRIGHT = 109;
    /**
     * The PX8, PX10, PX12 and PX19 font names all hold -1. Only the PX15, PX24 and PX30 groups and
     * the unprefixed FNT quartet carry ids.
     */
    public static final int PX8_FNT_MENU = -1;
    public static final int PX8_FNT_MENU_METRICS = -1;
    public static final int PX8_FNT_SMALL = -1;
    public static final int PX8_FNT_SMALL_METRICS = -1;
    public static final int PX10_FNT_MENU = -1;
    public static final int PX10_FNT_MENU_METRICS = -1;
    public static final int PX10_FNT_SMALL = -1;
    public static final int PX10_FNT_SMALL_METRICS = -1;
    public static final int PX12_FNT_MENU = -1;
    public static final int PX12_FNT_MENU_METRICS = -1;
    public static final int PX12_FNT_SMALL = -1;
    public static final int PX12_FNT_SMALL_METRICS = -1;
    public static final int PX19_FNT_MENU = -1;
    public static final int PX19_FNT_MENU_METRICS = -1;
    public static final int PX19_FNT_SMALL = -1;
    public static final int PX19_FNT_SMALL_METRICS = -1;
    /**
     * Every LOW_ name in this interface holds -1, including the ones declared further down. Code
     * that picks the LOW_ set gets no ids that fall in the 0 to 282 range.
     */
    public static final int LOW_IMG_SKY_DARKSKY = -1;
    public static final int LOW_IMG_SKY_VIVIDBLUE = -1;
    public static final int LOW_IMG_DIRT = -1;
    public static final int LOW_IMG_GROUND1 = -1;
    public static final int LOW_IMG_GROUND2 = -1;
    public static final int LOW_IMG_GROUND3 = -1;
    public static final int LOW_IMG_GROUND4 = -1;
    public static final int LOW_IMG_GROUND5 = -1;
    /**
     * Every SMALL_ name holds -1, here and in the later SMALL_ lines for HUD, splash and menu
     * icons.
     */
    public static final int SMALL_IMG_MAIN_LOGO = -1;
    public static final int SMALL_IMG_OK = -1;
    public static final int SMALL_IMG_BACK = -1;
    public static final int SMALL_IMG_CANCEL = -1;
    public static final int SMALL_IMG_MENU_WEAPON_UP_DOWN = -1;
    public static final int SMALL_IMG_MENU_FIRE = -1;
    public static final int SMALL_IMG_MENU_SHOP_BUY = -1;
    public static final int SMALL_IMG_MENU_SHOP_SELL = -1;
    public static final int LOW_IMG_RED_YELLOW_SHELL = -1;
    public static final int LOW_IMG_RED_ROCKET = -1;
    public static final int LOW_IMG_GREEN_ROCKET = -1;
    public static final int LOW_IMG_MEDIUM_BROWN_SHELL = -1;
    public static final int LOW_IMG_MEDIUM_GRAY_SHELL = -1;
    public static final int LOW_IMG_MEDIUM_GOLD_SHELL = -1;
    public static final int LOW_IMG_LARGE_ORANGE_SHELL = -1;
    public static final int LOW_IMG_LARGE_BRONZE_SHELL = -1;
    public static final int LOW_IMG_LARGE_GREEN_YELLOW_SILVER_ROCKET = -1;
    public static final int LOW_IMG_LARGE_EXCAVATOR = -1;
    public static final int LOW_IMG_SMALL_BROWN_SHELL = -1;
    public static final int LOW_IMG_SMALL_ROCKET = -1;
    public static final int LOW_IMG_SMALL_EXCAVATOR = -1;
    public static final int LOW_IMG_TINY_SHELL = -1;
    public static final int LOW_IMG_YELLOW_TIPPED_GREEN_SHELL = -1;
    public static final int LOW_IMG_ROLLER = -1;
    public static final int LOW_IMG_TANK_CRUSADER_COLORED = -1;
    public static final int LOW_IMG_TANK_CRUSADER_BARREL_COLORED = -1;
    public static final int LOW_IMG_TANK_M1A2_COLORED = -1;
    public static final int LOW_IMG_TANK_M1A2_BARREL_COLORED = -1;
    public static final int LOW_IMG_TANK_PANZER_COLORED = -1;
    public static final int LOW_IMG_TANK_PANZER_BARREL_COLORED = -1;
    public static final int LOW_IMG_TANK_CUSTOM_COLORED = -1;
    public static final int LOW_IMG_TANK_CUSTOM_BARREL_COLORED = -1;
    public static final int LOW_IMG_ARROW = -1;
    public static final int LOW_IMG_DART = -1;
    public static final int LOW_IMG_FAT_MAN = -1;
    /**
     * Has the same value, 0, as DATA_TEXT. Any lookup keyed by value alone cannot tell these two
     * names apart.
     */
    public static final int IDS_INCLUDED = 0;
    public static final int LOW_IMAGE_SIZES = -1;
    public static final int LOW_IMG_LANDSCAPE_WHITEHOUSE = -1;
    public static final int LOW_IMG_LANDSCAPE_MOUNTRUSHMORE = -1;
    public static final int LOW_IMG_LANDSCAPE_SNOWYMOUNTAINS = -1;
    public static final int LOW_IMG_SMOKE = -1;
    public static final int LOW_IMG_LANDSCAPE_MONUMENTVALLEY = -1;
    public static final int LOW_IMG_SKY_CLOUDS = -1;
    public static final int LOW_IMG_EXPLOSION1 = -1;
    public static final int LOW_IMG_EXPLOSION2 = -1;
    public static final int LOW_IMG_EXPLOSION3 = -1;
    public static final int LOW_IMG_EXPLOSION4 = -1;
    public static final int LOW_IMG_TANK_CRUSADER = -1;
    public static final int LOW_IMG_TANK_CRUSADER_BARREL = -1;
    public static final int LOW_IMG_TANK_M1A2 = -1;
    public static final int LOW_IMG_TANK_M1A2_BARREL = -1;
    public static final int LOW_IMG_TANK_PANZER = -1;
    public static final int LOW_IMG_TANK_PANZER_BARREL = -1;
    public static final int LOW_IMG_TANK_CUSTOM = -1;
    public static final int LOW_IMG_TANK_CUSTOM_BARREL = -1;
    /**
     * The MED_ gameplay images all hold -1. The MED_ set carries ids only for menu icons (71 to
     * 83), splash images (116 to 118) and HUD icons (129 to 131).
     */
    public static final int MED_IMG_SKY_DARKSKY = -1;
    public static final int MED_IMG_SKY_VIVIDBLUE = -1;
    public static final int MED_IMG_DIRT = -1;
    public static final int MED_IMG_GROUND1 = -1;
    public static final int MED_IMG_GROUND2 = -1;
    public static final int MED_IMG_GROUND3 = -1;
    public static final int MED_IMG_GROUND4 = -1;
    public static final int MED_IMG_GROUND5 = -1;
    public static final int MED_IMG_SKY_CLOUDS = -1;
    public static final int MED_IMG_TANK_CRUSADER_COLORED = -1;
    public static final int MED_IMG_TANK_M1A2_COLORED = -1;
    public static final int MED_IMG_TANK_PANZER_COLORED = -1;
    public static final int MED_IMG_TANK_CUSTOM_COLORED = -1;
    public static final int MED_IMG_TANK_CRUSADER_BARREL_COLORED = -1;
    public static final int MED_IMG_TANK_M1A2_BARREL_COLORED = -1;
    public static final int MED_IMG_TANK_PANZER_BARREL_COLORED = -1;
    public static final int MED_IMG_TANK_CUSTOM_BARREL_COLORED = -1;
    public static final int MED_IMG_ROLLER = -1;
    public static final int MED_IMG_YELLOW_TIPPED_GREEN_SHELL = -1;
    public static final int MED_IMG_TINY_SHELL = -1;
    public static final int MED_IMG_SMALL_EXCAVATOR = -1;
    public static final int MED_IMG_SMALL_ROCKET = -1;
    public static final int MED_IMG_SMALL_BROWN_SHELL = -1;
    public static final int MED_IMG_RED_YELLOW_SHELL = -1;
    public static final int MED_IMG_RED_ROCKET = -1;
    public static final int MED_IMG_MEDIUM_GRAY_SHELL = -1;
    public static final int MED_IMG_MEDIUM_GOLD_SHELL = -1;
    public static final int MED_IMG_MEDIUM_BROWN_SHELL = -1;
    public static final int MED_IMG_LARGE_ORANGE_SHELL = -1;
    public static final int MED_IMG_LARGE_GREEN_YELLOW_SILVER_ROCKET = -1;
    public static final int MED_IMG_LARGE_EXCAVATOR = -1;
    public static final int MED_IMG_LARGE_BRONZE_SHELL = -1;
    public static final int MED_IMG_GREEN_ROCKET = -1;
    public static final int MED_IMG_FAT_MAN = -1;
    public static final int MED_IMG_DART = -1;
    public static final int MED_IMG_ARROW = -1;
    public static final int MED_IMAGE_SIZES = -1;
    public static final int MED_IMG_LANDSCAPE_WHITEHOUSE = -1;
    public static final int MED_IMG_LANDSCAPE_MOUNTRUSHMORE = -1;
    public static final int MED_IMG_LANDSCAPE_SNOWYMOUNTAINS = -1;
    public static final int MED_IMG_LANDSCAPE_MONUMENTVALLEY = -1;
    public static final int MED_IMG_SMOKE = -1;
    public static final int MED_IMG_EXPLOSION1 = -1;
    public static final int MED_IMG_EXPLOSION2 = -1;
    public static final int MED_IMG_EXPLOSION3 = -1;
    public static final int MED_IMG_EXPLOSION4 = -1;
    public static final int MED_IMG_TANK_CRUSADER = -1;
    public static final int MED_IMG_TANK_CRUSADER_BARREL = -1;
    public static final int MED_IMG_TANK_M1A2 = -1;
    public static final int MED_IMG_TANK_M1A2_BARREL = -1;
    public static final int MED_IMG_TANK_PANZER = -1;
    public static final int MED_IMG_TANK_PANZER_BARREL = -1;
    public static final int MED_IMG_TANK_CUSTOM = -1;
    public static final int MED_IMG_TANK_CUSTOM_BARREL = -1;
    /**
     * These RES_320x240_ names hold -1, but the same prefix has real ids 202 to 240 in a later
     * block. A set's assigned and unset names are spread across separate parts of the interface.
     */
    public static final int RES_320x240_IMG_SKY_DARKSKY = -1;
    public static final int RES_320x240_IMG_SKY_VIVIDBLUE = -1;
    public static final int RES_320x240_IMG_LANDSCAPE_MONUMENTVALLEY = -1;
    public static final int RES_320x240_IMG_TANK_CRUSADER = -1;
    public static final int RES_320x240_IMG_TANK_CRUSADER_BARREL = -1;
    public static final int RES_320x240_IMG_TANK_M1A2 = -1;
    public static final int RES_320x240_IMG_TANK_M1A2_BARREL = -1;
    public static final int RES_320x240_IMG_TANK_PANZER = -1;
    public static final int RES_320x240_IMG_TANK_PANZER_BARREL = -1;
    public static final int RES_320x240_IMG_TANK_CUSTOM = -1;
    public static final int RES_320x240_IMG_TANK_CUSTOM_BARREL = -1;
    /**
     * Every RES_440x294_ name holds -1, including the explosion and landscape names declared
     * later.
     */
    public static final int RES_440x294_IMG_DIRT = -1;
    public static final int RES_440x294_IMG_GROUND1 = -1;
    public static final int RES_440x294_IMG_GROUND2 = -1;
    public static final int RES_440x294_IMG_GROUND3 = -1;
    public static final int RES_440x294_IMG_GROUND4 = -1;
    public static final int RES_440x294_IMG_GROUND5 = -1;
    public static final int RES_440x294_IMG_SKY_CLOUDS = -1;
    public static final int RES_440x294_IMG_SKY_DARKSKY = -1;
    public static final int RES_440x294_IMG_SKY_VIVIDBLUE = -1;
    public static final int RES_440x294_IMG_LANDSCAPE_WHITEHOUSE = -1;
    public static final int RES_440x294_IMG_LANDSCAPE_MOUNTRUSHMORE = -1;
    public static final int RES_440x294_IMG_LANDSCAPE_SNOWYMOUNTAINS = -1;
    public static final int RES_440x294_IMG_SMOKE = -1;
    public static final int RES_440x294_IMG_TANK_PANZER_COLORED = -1;
    public static final int RES_440x294_IMG_TANK_CUSTOM_COLORED = -1;
    public static final int RES_440x294_IMG_TANK_M1A2_COLORED = -1;
    public static final int RES_440x294_IMG_TANK_CRUSADER_COLORED = -1;
    public static final int RES_440x294_IMG_ROLLER = -1;
    public static final int RES_440x294_IMG_TANK_CRUSADER_BARREL_COLORED = -1;
    public static final int RES_440x294_IMG_TANK_M1A2_BARREL_COLORED = -1;
    public static final int RES_440x294_IMG_TANK_PANZER_BARREL_COLORED = -1;
    public static final int RES_440x294_IMG_TANK_CUSTOM_BARREL_COLORED = -1;
    public static final int RES_440x294_IMG_ARROW = -1;
    public static final int RES_440x294_IMG_YELLOW_TIPPED_GREEN_SHELL = -1;
    public static final int RES_440x294_IMG_SMALL_BROWN_SHELL = -1;
    public static final int RES_440x294_IMG_SMALL_ROCKET = -1;
    public static final int RES_440x294_IMG_SMALL_EXCAVATOR = -1;
    public static final int RES_440x294_IMG_TINY_SHELL = -1;
    public static final int RES_440x294_IMG_RED_YELLOW_SHELL = -1;
    public static final int RES_440x294_IMG_RED_ROCKET = -1;
    public static final int RES_440x294_IMG_MEDIUM_GRAY_SHELL = -1;
    public static final int RES_440x294_IMG_MEDIUM_GOLD_SHELL = -1;
    public static final int RES_440x294_IMG_MEDIUM_BROWN_SHELL = -1;
    public static final int RES_440x294_IMG_LARGE_ORANGE_SHELL = -1;
    public static final int RES_440x294_IMG_LARGE_EXCAVATOR = -1;
    public static final int RES_440x294_IMG_LARGE_GREEN_YELLOW_SILVER_ROCKET = -1;
    public static final int RES_440x294_IMG_LARGE_BRONZE_SHELL = -1;
    public static final int RES_440x294_IMG_GREEN_ROCKET = -1;
    public static final int RES_440x294_IMG_FAT_MAN = -1;
    public static final int RES_440x294_IMG_DART = -1;
    public static final int RES_440x294_IMAGE_SIZES = -1;
    public static final int RES_440x294_IMG_LANDSCAPE_MONUMENTVALLEY = -1;
    public static final int RES_440x294_IMG_TANK_CRUSADER = -1;
    public static final int RES_440x294_IMG_TANK_CRUSADER_BARREL = -1;
    public static final int RES_440x294_IMG_TANK_M1A2 = -1;
    public static final int RES_440x294_IMG_TANK_M1A2_BARREL = -1;
    public static final int RES_440x294_IMG_TANK_PANZER = -1;
    public static final int RES_440x294_IMG_TANK_PANZER_BARREL = -1;
    public static final int RES_440x294_IMG_TANK_CUSTOM = -1;
    public static final int RES_440x294_IMG_TANK_CUSTOM_BARREL = -1;
    /**
     * The RES_480x800_ gameplay images all hold -1. That set carries ids only for menu icons 97 to
     * 109, splash images 122 to 124 and HUD icons 135 to 137.
     */
    public static final int RES_480x800_IMG_DIRT = -1;
    public static final int RES_480x800_IMG_GROUND1 = -1;
    public static final int RES_480x800_IMG_GROUND2 = -1;
    public static final int RES_480x800_IMG_GROUND3 = -1;
    public static final int RES_480x800_IMG_GROUND4 = -1;
    public static final int RES_480x800_IMG_GROUND5 = -1;
    public static final int RES_480x800_IMG_SKY_CLOUDS = -1;
    public static final int RES_480x800_IMG_SKY_DARKSKY = -1;
    public static final int RES_480x800_IMG_SKY_VIVIDBLUE = -1;
    public static final int RES_480x800_IMG_ROLLER = -1;
    public static final int RES_480x800_IMG_TANK_CRUSADER_COLORED = -1;
    public static final int RES_480x800_IMG_TANK_M1A2_COLORED = -1;
    public static final int RES_480x800_IMG_TANK_PANZER_COLORED = -1;
    public static final int RES_480x800_IMG_TANK_CUSTOM_COLORED = -1;
    public static final int RES_480x800_IMG_TANK_CRUSADER_BARREL_COLORED = -1;
    public static final int RES_480x800_IMG_TANK_M1A2_BARREL_COLORED = -1;
    public static final int RES_480x800_IMG_TANK_PANZER_BARREL_COLORED = -1;
    public static final int RES_480x800_IMG_TANK_CUSTOM_BARREL_COLORED = -1;
    public static final int RES_480x800_IMG_ARROW = -1;
    public static final int RES_480x800_IMG_YELLOW_TIPPED_GREEN_SHELL = -1;
    public static final int RES_480x800_IMG_TINY_SHELL = -1;
    public static final int RES_480x800_IMG_SMALL_EXCAVATOR = -1;
    public static final int RES_480x800_IMG_SMALL_ROCKET = -1;
    public static final int RES_480x800_IMG_SMALL_BROWN_SHELL = -1;
    public static final int RES_480x800_IMG_RED_YELLOW_SHELL = -1;
    public static final int RES_480x800_IMG_RED_ROCKET = -1;
    public static final int RES_480x800_IMG_MEDIUM_GRAY_SHELL = -1;
    public static final int RES_480x800_IMG_MEDIUM_GOLD_SHELL = -1;
    public static final int RES_480x800_IMG_MEDIUM_BROWN_SHELL = -1;
    public static final int RES_480x800_IMG_LARGE_ORANGE_SHELL = -1;
    public static final int RES_480x800_IMG_LARGE_EXCAVATOR = -1;
    public static final int RES_480x800_IMG_LARGE_GREEN_YELLOW_SILVER_ROCKET = -1;
    public static final int RES_480x800_IMG_LARGE_BRONZE_SHELL = -1;
    public static final int RES_480x800_IMG_GREEN_ROCKET = -1;
    public static final int RES_480x800_IMG_FAT_MAN = -1;
    public static final int RES_480x800_IMG_DART = -1;
    public static final int RES_480x800_IMG_LANDSCAPE_WHITEHOUSE = -1;
    public static final int RES_480x800_IMG_LANDSCAPE_MOUNTRUSHMORE = -1;
    public static final int RES_480x800_IMG_LANDSCAPE_SNOWYMOUNTAINS = -1;
    public static final int RES_480x800_IMG_SMOKE = -1;
    public static final int RES_480x800_IMAGE_SIZES = -1;
    public static final int RES_480x800_IMG_LANDSCAPE_MONUMENTVALLEY = -1;
    public static final int RES_480x800_IMG_TANK_CRUSADER = -1;
    public static final int RES_480x800_IMG_TANK_CRUSADER_BARREL = -1;
    public static final int RES_480x800_IMG_TANK_M1A2 = -1;
    public static final int RES_480x800_IMG_TANK_M1A2_BARREL = -1;
    public static final int RES_480x800_IMG_TANK_PANZER = -1;
    public static final int RES_480x800_IMG_TANK_PANZER_BARREL = -1;
    public static final int RES_480x800_IMG_TANK_CUSTOM = -1;
    public static final int RES_480x800_IMG_TANK_CUSTOM_BARREL = -1;
    public static final int RES_480x800_IMG_HUD_TOP = -1;
    /**
     * HUD icons come in triples of pause, right arrow and left arrow, in ascending id order. That
     * is the reverse of the order in which they are declared, so LEFT is 137 and PAUSE is 135. The
     * triples start at 126 for the unprefixed set, then 129 for MED_, 132 for BIG_ and 135 for
     * RES_480x800_. HUD_TOP holds -1 in every set.
     */
    public static final int RES_480x800_IMG_HUD_WIND_ARROW_LEFT = 137;
    public static final int RES_480x800_IMG_HUD_WIND_ARROW_RIGHT = 136;
    public static final int RES_480x800_IMG_HUD_ICON_PAUSE = 135;
    public static final int RES_480x800_IMG_MENU_SHOP_INFO = -1;
    public static final int MED_IMG_HUD_WIND_ARROW_LEFT = 131;
    public static final int MED_IMG_HUD_WIND_ARROW_RIGHT = 130;
    public static final int MED_IMG_HUD_ICON_PAUSE = 129;
    public static final int BIG_IMG_HUD_TOP = -1;
    public static final int BIG_IMG_HUD_WIND_ARROW_LEFT = 134;
    public static final int BIG_IMG_HUD_WIND_ARROW_RIGHT = 133;
    public static final int BIG_IMG_HUD_ICON_PAUSE = 132;
    public static final int IMG_HUD_TOP = -1;
    public static final int IMG_HUD_WIND_ARROW_LEFT = 128;
    public static final int IMG_HUD_WIND_ARROW_RIGHT = 127;
    public static final int IMG_HUD_ICON_PAUSE = 126;
    public static final int IMG_MENU_SHOP_INFO = -1;
    /**
     * Together with DATA_RESTRANSLATIONS at 282, this takes the two highest ids, just after
     * MNU_MENU at 280. DATA_RESTRANSLATIONS is the value that sets RESOURCE_COUNT.
     */
    public static final int DATA_LANG_MENU_TRANSLATIONS = 281;
    public static final int DATA_KEYMAPPING = -1;
    public static final int DATA_KEYMAPPING_LANDSCAPE = -1;
    /**
     * Lowest resource id. IDS_INCLUDED, NUM_SUBPACKS and NUM_CHUNKS share this value of 0.
     */
    public static final int DATA_TEXT = 0;
    public static final int DATA_RESTRANSLATIONS = 282;
    /**
     * Takes 138, right after the last HUD icon at 137 and right before the first sound at 139.
     */
    public static final int DATA_CHEATS = 138;
    public static final int SMALL_IMG_HUD_TOP = -1;
    public static final int SMALL_IMG_HUD_WIND_ARROW_LEFT = -1;
    public static final int SMALL_IMG_HUD_WIND_ARROW_RIGHT = -1;
    public static final int SMALL_IMG_HUD_ICON_PAUSE = -1;
    public static final int SMALL_IMG_MENU_SHOP_INFO = -1;
    public static final int DATA_LANDSCAPE_TEXT_TRANSLATIONS = -1;
    /**
     * The five data tables SPRITES, RSPRITES, WEAPONS, RULES and TANKS take the consecutive ids
     * 158 to 162. HIGH_IMG_DIRT at 163 follows directly.
     */
    public static final int DATA_SPRITES = 158;
    public static final int DATA_RSPRITES = 159;
    public static final int DATA_WEAPONS = 160;
    public static final int DATA_RULES = 161;
    public static final int DATA_TANKS = 162;
    /**
     * Second-lowest id, 1, declared far from DATA_TEXT at 0.
     */
    public static final int DATA_RUNTIME_FEATURES = 1;
    public static final int MED_IMG_HUD_TOP = -1;
    /**
     * Declared first in its block but numbered 275, between RES_800x480_IMG_DART at 274 and
     * RES_800x480_IMG_LANDSCAPE_WHITEHOUSE at 276. The block's ids are the unprefixed gameplay ids
     * plus 221. For example, 20 + 221 = 241 for dirt.
     */
    public static final int RES_800x480_IMAGE_SIZES = 275;
    public static final int RES_800x480_IMG_DIRT = 241;
    public static final int RES_800x480_IMG_GROUND1 = 242;
    public static final int RES_800x480_IMG_GROUND2 = 243;
    public static final int RES_800x480_IMG_GROUND3 = 244;
    public static final int RES_800x480_IMG_GROUND4 = 245;
    public static final int RES_800x480_IMG_GROUND5 = 246;
    public static final int RES_800x480_IMG_SKY_CLOUDS = 247;
    public static final int RES_800x480_IMG_TANK_CRUSADER_COLORED = 248;
    public static final int RES_800x480_IMG_TANK_M1A2_COLORED = 249;
    public static final int RES_800x480_IMG_TANK_PANZER_COLORED = 250;
    public static final int RES_800x480_IMG_TANK_CUSTOM_COLORED = 251;
    public static final int RES_800x480_IMG_ROLLER = 252;
    public static final int RES_800x480_IMG_TANK_CRUSADER_BARREL_COLORED = 253;
    public static final int RES_800x480_IMG_TANK_M1A2_BARREL_COLORED = 254;
    public static final int RES_800x480_IMG_TANK_PANZER_BARREL_COLORED = 255;
    public static final int RES_800x480_IMG_TANK_CUSTOM_BARREL_COLORED = 256;
    public static final int RES_800x480_IMG_ARROW = 257;
    public static final int RES_800x480_IMG_YELLOW_TIPPED_GREEN_SHELL = 258;
    public static final int RES_800x480_IMG_TINY_SHELL = 259;
    public static final int RES_800x480_IMG_SMALL_EXCAVATOR = 260;
    public static final int RES_800x480_IMG_SMALL_ROCKET = 261;
    public static final int RES_800x480_IMG_SMALL_BROWN_SHELL = 262;
    public static final int RES_800x480_IMG_RED_YELLOW_SHELL = 263;
    public static final int RES_800x480_IMG_RED_ROCKET = 264;
    public static final int RES_800x480_IMG_MEDIUM_GRAY_SHELL = 265;
    public static final int RES_800x480_IMG_MEDIUM_GOLD_SHELL = 266;
    public static final int RES_800x480_IMG_MEDIUM_BROWN_SHELL = 267;
    public static final int RES_800x480_IMG_LARGE_ORANGE_SHELL = 268;
    public static final int RES_800x480_IMG_LARGE_GREEN_YELLOW_SILVER_ROCKET = 269;
    public static final int RES_800x480_IMG_LARGE_EXCAVATOR = 270;
    public static final int RES_800x480_IMG_LARGE_BRONZE_SHELL = 271;
    public static final int RES_800x480_IMG_GREEN_ROCKET = 272;
    public static final int RES_800x480_IMG_FAT_MAN = 273;
    public static final int RES_800x480_IMG_DART = 274;
    public static final int RES_800x480_IMG_LANDSCAPE_WHITEHOUSE = 276;
    public static final int RES_800x480_IMG_LANDSCAPE_MOUNTRUSHMORE = 277;
    public static final int RES_800x480_IMG_LANDSCAPE_SNOWYMOUNTAINS = 278;
    public static final int RES_800x480_IMG_SMOKE = 279;
    /**
     * Across all sets, the MONUMENTVALLEY, GIANTSCAUSEWAY and GIZAPYRAMIDS landscapes hold -1.
     * Only WHITEHOUSE, MOUNTRUSHMORE and SNOWYMOUNTAINS carry ids: 55 to 57 in the unprefixed set
     * and at the matching offsets elsewhere.
     */
    public static final int RES_800x480_IMG_LANDSCAPE_MONUMENTVALLEY = -1;
    public static final int RES_800x480_IMG_LANDSCAPE_GIANTSCAUSEWAY = -1;
    public static final int RES_800x480_IMG_LANDSCAPE_GIZAPYRAMIDS = -1;
    public static final int RES_800x480_IMG_SKY_DARKSKY = -1;
    public static final int RES_800x480_IMG_SKY_VIVIDBLUE = -1;
    /**
     * EXPLOSION1 to EXPLOSION4 hold -1 under every prefix in this interface, including the
     * unprefixed names further down.
     */
    public static final int RES_800x480_IMG_EXPLOSION1 = -1;
    public static final int RES_800x480_IMG_EXPLOSION2 = -1;
    public static final int RES_800x480_IMG_EXPLOSION3 = -1;
    public static final int RES_800x480_IMG_EXPLOSION4 = -1;
    public static final int RES_800x480_IMG_TANK_CRUSADER = -1;
    public static final int RES_800x480_IMG_TANK_CRUSADER_BARREL = -1;
    public static final int RES_800x480_IMG_TANK_M1A2 = -1;
    public static final int RES_800x480_IMG_TANK_M1A2_BARREL = -1;
    public static final int RES_800x480_IMG_TANK_PANZER = -1;
    public static final int RES_800x480_IMG_TANK_PANZER_BARREL = -1;
    public static final int RES_800x480_IMG_TANK_CUSTOM = -1;
    public static final int RES_800x480_IMG_TANK_CUSTOM_BARREL = -1;
    /**
     * The touchscreen splash message holds -1 in all five sets that name it.
     */
    public static final int BIG_IMG_SPLASH_MESSAGE_TOUCHSCREEN = -1;
    public static final int IMG_SPLASH_MESSAGE_TOUCHSCREEN = -1;
    public static final int RES_480x800_IMG_SPLASH_MESSAGE_TOUCHSCREEN = -1;
    public static final int MED_IMG_SPLASH_MESSAGE_TOUCHSCREEN = -1;
    public static final int SMALL_IMG_SPLASH_MESSAGE_TOUCHSCREEN = -1;
    /**
     * The publisher images and DATA_TOUCHSCREENICONS also hold -1 and have no size variants.
     */
    public static final int IMG_PUBLISHER_COPYRIGHT = -1;
    public static final int IMG_PUBLISHER_URL = -1;
    public static final int DATA_TOUCHSCREENICONS = -1;
    public static final int IMG_EXPLOSION1 = -1;
    public static final int IMG_EXPLOSION2 = -1;
    public static final int IMG_EXPLOSION3 = -1;
    public static final int IMG_EXPLOSION4 = -1;
    public static final int RES_480x800_IMG_EXPLOSION1 = -1;
    public static final int RES_480x800_IMG_EXPLOSION2 = -1;
    public static final int RES_480x800_IMG_EXPLOSION3 = -1;
    public static final int RES_480x800_IMG_EXPLOSION4 = -1;
    public static final int RES_320x240_IMG_EXPLOSION1 = -1;
    public static final int RES_320x240_IMG_EXPLOSION2 = -1;
    public static final int RES_320x240_IMG_EXPLOSION3 = -1;
    public static final int RES_320x240_IMG_EXPLOSION4 = -1;
    public static final int RES_440x294_IMG_EXPLOSION1 = -1;
    public static final int RES_440x294_IMG_EXPLOSION2 = -1;
    public static final int RES_440x294_IMG_EXPLOSION3 = -1;
    public static final int RES_440x294_IMG_EXPLOSION4 = -1;
    /**
     * The sounds take the thirteen consecutive ids 139 to 151. The two sound-related data ids,
     * DATA_VIBRA at 152 and DATA_SOUNDMAPPING at 153, follow directly.
     */
    public static final int SND_TUNE1 = 139;
    public static final int SND_SOUND_ON = 140;
    public static final int SND_ATOMIC_BLAST1 = 141;
    public static final int SND_ATOMIC_BLAST2 = 142;
    public static final int SND_EXPLOSION_SHORT1 = 143;
    public static final int SND_EXPLOSION_SHORT2 = 144;
    public static final int SND_EXPLOSION_SMALL1 = 145;
    public static final int SND_EXPLOSION_SMALL2 = 146;
    public static final int SND_EXPLOSION_SMALL3 = 147;
    public static final int SND_FIREBALL = 148;
    public static final int SND_GRENADE = 149;
    public static final int SND_ROCKET = 150;
    public static final int SND_UNDERGROUND_EXPLOSION = 151;
    public static final int DATA_VIBRA = 152;

    public static final int DATA_SOUNDMAPPING = 153;




     /**
      * A single image with no size variants, at 154, followed by three rotation tables at 155 to
      * 157. After these come the data tables starting at 158.
      */
     public static final int IMG_POPUP_BACKGROUND = 154;
     public static final int DATA_ROTATION_TABLE_ADAPTIVE = 155;
     public static final int DATA_ROTATION_TABLE_COARSE = 156;
     public static final int DATA_ROTATION_TABLE_FINE = 157;

    /**
     * HIGH_ gameplay ids are the unprefixed ones plus 143. For example, 20 + 143 = 163 for dirt
     * and 58 + 143 = 201 for HIGH_IMG_SMOKE.
     */
    public static final int HIGH_IMG_DIRT = 163;
    public static final int HIGH_IMG_GROUND1 = 164;
    public static final int HIGH_IMG_GROUND2 = 165;
    public static final int HIGH_IMG_GROUND3 = 166;
    public static final int HIGH_IMG_GROUND4 = 167;
    public static final int HIGH_IMG_GROUND5 = 168;
    public static final int HIGH_IMG_SKY_CLOUDS = 169;
    public static final int HIGH_IMG_TANK_CRUSADER_COLORED = 170;
    public static final int HIGH_IMG_TANK_M1A2_COLORED = 171;
    public static final int HIGH_IMG_TANK_PANZER_COLORED = 172;
    public static final int HIGH_IMG_TANK_CUSTOM_COLORED = 173;
    public static final int HIGH_IMG_ROLLER = 174;
    public static final int HIGH_IMG_TANK_CRUSADER_BARREL_COLORED = 175;
    public static final int HIGH_IMG_TANK_M1A2_BARREL_COLORED = 176;
    public static final int HIGH_IMG_TANK_PANZER_BARREL_COLORED = 177;
    public static final int HIGH_IMG_TANK_CUSTOM_BARREL_COLORED = 178;
    public static final int HIGH_IMG_ARROW = 179;
    public static final int HIGH_IMG_YELLOW_TIPPED_GREEN_SHELL = 180;
    public static final int HIGH_IMG_TINY_SHELL = 181;
    public static final int HIGH_IMG_SMALL_EXCAVATOR = 182;
    public static final int HIGH_IMG_SMALL_ROCKET = 183;
    public static final int HIGH_IMG_SMALL_BROWN_SHELL = 184;
    public static final int HIGH_IMG_RED_YELLOW_SHELL = 185;
    public static final int HIGH_IMG_RED_ROCKET = 186;
    public static final int HIGH_IMG_MEDIUM_GRAY_SHELL = 187;
    public static final int HIGH_IMG_MEDIUM_GOLD_SHELL = 188;
    public static final int HIGH_IMG_MEDIUM_BROWN_SHELL = 189;
    public static final int HIGH_IMG_LARGE_ORANGE_SHELL = 190;
    public static final int HIGH_IMG_LARGE_GREEN_YELLOW_SILVER_ROCKET = 191;
    public static final int HIGH_IMG_LARGE_EXCAVATOR = 192;
    public static final int HIGH_IMG_LARGE_BRONZE_SHELL = 193;
    public static final int HIGH_IMG_GREEN_ROCKET = 194;
    public static final int HIGH_IMG_FAT_MAN = 195;
    public static final int HIGH_IMG_DART = 196;

    public static final int HIGH_IMG_LANDSCAPE_WHITEHOUSE = 198;
    public static final int HIGH_IMG_LANDSCAPE_MOUNTRUSHMORE = 199;
    public static final int HIGH_IMG_LANDSCAPE_SNOWYMOUNTAINS = 200;
    public static final int HIGH_IMG_SMOKE = 201;
    /**
     * Numbered 197, between HIGH_IMG_DART at 196 and the first HIGH_ landscape at 198, even though
     * it is declared after the smoke image at 201.
     */
    public static final int HIGH_IMAGE_SIZES = 197;
    public static final int HIGH_IMG_LANDSCAPE_MONUMENTVALLEY = -1;
    public static final int HIGH_IMG_LANDSCAPE_GIANTSCAUSEWAY = -1;
    public static final int HIGH_IMG_LANDSCAPE_GIZAPYRAMIDS = -1;
    public static final int HIGH_IMG_SKY_DARKSKY = -1;
    public static final int HIGH_IMG_SKY_VIVIDBLUE = -1;
    public static final int HIGH_IMG_EXPLOSION1 = -1;
    public static final int HIGH_IMG_EXPLOSION2 = -1;
    public static final int HIGH_IMG_EXPLOSION3 = -1;
    public static final int HIGH_IMG_EXPLOSION4 = -1;
    public static final int HIGH_IMG_TANK_CRUSADER = -1;
    public static final int HIGH_IMG_TANK_CRUSADER_BARREL = -1;
    public static final int HIGH_IMG_TANK_M1A2 = -1;
    public static final int HIGH_IMG_TANK_M1A2_BARREL = -1;
    public static final int HIGH_IMG_TANK_PANZER = -1;
    public static final int HIGH_IMG_TANK_PANZER_BARREL = -1;
    public static final int HIGH_IMG_TANK_CUSTOM = -1;
    public static final int HIGH_IMG_TANK_CUSTOM_BARREL = -1;
    /**
     * RES_320x240_ gameplay ids are the unprefixed ones plus 182. For example, 20 + 182 = 202 for
     * dirt and 36 + 182 = 218 for the arrow.
     */
    public static final int RES_320x240_IMG_DIRT = 202;
    public static final int RES_320x240_IMG_GROUND1 = 203;
    public static final int RES_320x240_IMG_GROUND2 = 204;
    public static final int RES_320x240_IMG_GROUND3 = 205;
    public static final int RES_320x240_IMG_GROUND4 = 206;
    public static final int RES_320x240_IMG_GROUND5 = 207;
    public static final int RES_320x240_IMG_SKY_CLOUDS = 208;
    public static final int RES_320x240_IMG_TANK_CRUSADER_COLORED = 209;
    public static final int RES_320x240_IMG_TANK_M1A2_COLORED = 210;
    public static final int RES_320x240_IMG_TANK_PANZER_COLORED = 211;
    public static final int RES_320x240_IMG_TANK_CUSTOM_COLORED = 212;
    public static final int RES_320x240_IMG_ROLLER = 213;
    public static final int RES_320x240_IMG_TANK_CRUSADER_BARREL_COLORED = 214;
    public static final int RES_320x240_IMG_TANK_M1A2_BARREL_COLORED = 215;
    public static final int RES_320x240_IMG_TANK_PANZER_BARREL_COLORED = 216;
    public static final int RES_320x240_IMG_TANK_CUSTOM_BARREL_COLORED = 217;
    public static final int RES_320x240_IMG_ARROW = 218;

            public static final int RES_320x240_IMG_YELLOW_TIPPED_GREEN_SHELL = 219;
    public static final int RES_320x240_IMG_TINY_SHELL = 220;
    public static final int RES_320x240_IMG_SMALL_EXCAVATOR = 221;
    public static final int RES_320x240_IMG_SMALL_ROCKET = 222;
    public static final int RES_320x240_IMG_SMALL_BROWN_SHELL = 223;
    public static final int RES_320x240_IMG_RED_YELLOW_SHELL = 224;
    public static final int RES_320x240_IMG_RED_ROCKET = 225;
    public static final int RES_320x240_IMG_MEDIUM_GRAY_SHELL = 226;
    public static final int RES_320x240_IMG_MEDIUM_GOLD_SHELL = 227;
    public static final int RES_320x240_IMG_MEDIUM_BROWN_SHELL = 228;
    public static final int RES_320x240_IMG_LARGE_ORANGE_SHELL = 229;
    public static final int RES_320x240_IMG_LARGE_GREEN_YELLOW_SILVER_ROCKET = 230;
    public static final int RES_320x240_IMG_LARGE_EXCAVATOR = 231;
    public static final int RES_320x240_IMG_LARGE_BRONZE_SHELL = 232;
    public static final int RES_320x240_IMG_GREEN_ROCKET = 233;
    public static final int RES_320x240_IMG_FAT_MAN = 234;
    public static final int RES_320x240_IMG_DART = 235;
    /**
     * Equals 54 + 182 = 236. Unlike in the HIGH_ and RES_800x480_ blocks, here the sizes entry is
     * declared in its id position, between the dart and the first landscape.
     */
    public static final int RES_320x240_IMAGE_SIZES = 236;
    public static final int RES_320x240_IMG_LANDSCAPE_WHITEHOUSE = 237;
    public static final int RES_320x240_IMG_LANDSCAPE_MOUNTRUSHMORE = 238;
    public static final int RES_320x240_IMG_LANDSCAPE_SNOWYMOUNTAINS = 239;
    /**
     * Equals 58 + 182 = 240, the end of this block. RES_800x480_IMG_DIRT starts the next block at
     * 241.
     */
    public static final int RES_320x240_IMG_SMOKE = 240;


    /**
     * Takes 280, right after RES_800x480_IMG_SMOKE at 279 and just below the two translation
     * tables at 281 and 282.
     */
    public static final int MNU_MENU = 280;

     public static final int IMG_LANDSCAPE_MONUMENTVALLEY = -1;

    /**
     * The unprefixed GIANTSCAUSEWAY and GIZAPYRAMIDS landscapes hold -1, as do their counterparts
     * in the LOW_, MED_ and RES_ sets that follow.
     */
    public static final int IMG_LANDSCAPE_GIANTSCAUSEWAY = -1;
    public static final int IMG_LANDSCAPE_GIZAPYRAMIDS = -1;
    public static final int LOW_IMG_LANDSCAPE_GIANTSCAUSEWAY = -1;
    public static final int LOW_IMG_LANDSCAPE_GIZAPYRAMIDS = -1;
    public static final int MED_IMG_LANDSCAPE_GIANTSCAUSEWAY = -1;
    public static final int MED_IMG_LANDSCAPE_GIZAPYRAMIDS = -1;
    public static final int RES_440x294_IMG_LANDSCAPE_GIANTSCAUSEWAY = -1;
    public static final int RES_440x294_IMG_LANDSCAPE_GIZAPYRAMIDS = -1;
    public static final int RES_480x800_IMG_LANDSCAPE_GIANTSCAUSEWAY = -1;
    public static final int RES_480x800_IMG_LANDSCAPE_GIZAPYRAMIDS = -1;
    public static final int RES_320x240_IMG_LANDSCAPE_GIANTSCAUSEWAY = -1;
    public static final int RES_320x240_IMG_LANDSCAPE_GIZAPYRAMIDS = -1;



    /**
     * These SMALL_ menu and splash names also hold -1. With them, no SMALL_ name in this interface
     * carries an id.
     */
    public static final int SMALL_IMG_MENU_SETTINGS_LEFT_RIGHT = -1;
    public static final int SMALL_IMG_INDICATOR = -1;
    public static final int SMALL_IMG_CAMOUFLAGE = -1;
    public static final int SMALL_IMG_MENU_LEFTRIGHT = -1;
    public static final int SMALL_IMG_MENU_UPDOWN = -1;
    public static final int SMALL_IMG_SPLASH_START = -1;
    public static final int SMALL_IMG_SPLASH_NAUGHTYBITS = -1;
    public static final int SMALL_IMG_SPLASH_INTERIM = -1;



}
