package telvavio;

public interface ResTranslations
{
  /**
   * Each entry is nine ints: min/max width and height at 0-3, dst range at 4-5, src range at 6-7,
   * type at 8.
   */
  public static final int RESTRANSLATIONS_ID_DST_END = 5;
  public static final int RESTRANSLATIONS_ID_DST_START = 4;
  public static final int RESTRANSLATIONS_ID_SRC_END = 7;
  public static final int RESTRANSLATIONS_ID_SRC_START = 6;
  public static final int RESTRANSLATIONS_TARGET_MAX_HEIGHT = 3;
  public static final int RESTRANSLATIONS_TARGET_MAX_WIDTH = 1;
  public static final int RESTRANSLATIONS_TARGET_MIN_HEIGHT = 2;
  public static final int RESTRANSLATIONS_TARGET_MIN_WIDTH = 0;
  public static final int RESTRANSLATIONS_TYPE      = 8;
  /**
   * Valid rows run 0 to 14; a name set to -1 has no row in this build.
   */
  public static final int RESTRANSLATION_COUNT      = 15;
  /**
   * -1 means no translation row for that size, so callers must skip it.
   */
  public static final int RESTRANSLATION_FONT_10    = -1;    // Font size 10
  public static final int RESTRANSLATION_FONT_12    = -1;    // Font size 12
  public static final int RESTRANSLATION_FONT_15    = 9;     // Font size 15
  public static final int RESTRANSLATION_FONT_19    = -1;    // Font size 19
  public static final int RESTRANSLATION_FONT_24    = 10;     // Font size 24
  public static final int RESTRANSLATION_FONT_30    = 11;     // Font size 30
  public static final int RESTRANSLATION_FONT_8     = -1;    // Font size 8
  public static final int RESTRANSLATION_GAME_HIGH  = 12;     // Used for the very high resolution models (iPhone 4)
  public static final int RESTRANSLATION_GAME_LOW   = -1;    // Used for the highest-res models, e.g. 320x480 (i.e. ~N8)
  public static final int RESTRANSLATION_GAME_MED   = -1;    // Used for the higher-res models, e.g. 320x240 (i.e. ~N86)
  public static final int RESTRANSLATION_GAME_RES_320x240 = 13;     // Lowest resolution gameplay, i.e. 320x240
  public static final int RESTRANSLATION_GAME_RES_440x294 = -1;    // Intermediate resolution gameplay, i.e. 440x294 (i.e. N900)
  public static final int RESTRANSLATION_GAME_RES_480x800 = -1;    // Higher resolution gameplay, i.e. 480x800 (i.e. Pre1)
  public static final int RESTRANSLATION_GAME_RES_800x480 = 14;     // Highest resolution gameplay, i.e. 800x480 (i.e. iPhone 4)
  public static final int RESTRANSLATION_HUD_480    = 5;     // Used for the highest-res models, e.g. 480x854 (i.e. ~N9)
  public static final int RESTRANSLATION_HUD_BIG    = 4;     // Used for the highest-res models, e.g. 320x480 (i.e. ~N86 / iPhone 4)
  public static final int RESTRANSLATION_HUD_MED    = 3;     // Used for the mid-res models, e.g. 320x240 (i.e. ~N8)
  public static final int RESTRANSLATION_HUD_SMALL  = -1;    // Used for the low-res models, e.g. 240x320, 240x400
  public static final int RESTRANSLATION_MENU_480x800 = 8;     // Used for the menus on 480x800(i.e. Pre1)
  public static final int RESTRANSLATION_MENU_BIG   = 7;     // Used for the menus on 320x480 (i.e. iPhone 4)
  public static final int RESTRANSLATION_MENU_MED   = 6;     // Used for the menus on 320x240 (i.e. ~N8)
  public static final int RESTRANSLATION_MENU_SMALL = -1;    // Used for the menus on 240x320, 240x400
  public static final int RESTRANSLATION_SPLASH_START_480x800 = 2;     // Used for the highest-res models, e.g. 480x800 (i.e. Pre1)
  public static final int RESTRANSLATION_SPLASH_START_BIG = 1;     // Used for the highest-res models, e.g. 320x480 (i.e. iPhone 4)
  public static final int RESTRANSLATION_SPLASH_START_MED = 0;     // Used for the mid-res models, e.g. 320x240 (i.e. ~N8)
  public static final int RESTRANSLATION_SPLASH_START_SMALL = -1;    // Used for the low-res models, e.g. 240x320, 240x400
  public static final int RESTRANSLATION_STRIDE     = 9;
  /**
   * TYPE_* values 0 to 4 go in the RESTRANSLATIONS_TYPE slot of each entry.
   */
  public static final int TYPE_COUNT                = 5;
  public static final int TYPE_FONT                 = 2;
  public static final int TYPE_GAME                 = 4;
  public static final int TYPE_HUD                  = 1;
  public static final int TYPE_MENU                 = 3;
  public static final int TYPE_SPLASH               = 0;
}
