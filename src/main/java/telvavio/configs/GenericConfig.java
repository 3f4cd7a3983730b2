/*
 * Collects the program's build-time settings as constants. They are boolean switches that turn
 * features and assets on or off, groups of numbered options each paired with a selector that picks
 * one, plain tuning numbers, and bit masks for keys. There are no methods and no mutable state,
 * only values that other code reads. Every field is a compile-time constant, so javac copies its
 * value into each class that uses it. After editing a value, every class that reads it must be
 * recompiled or it keeps the old value.
 */
package telvavio.configs;

/**
 * Only fields are declared, and in an interface each is implicitly public, static and final. A
 * class can implement the interface to use these names unqualified, or read them as
 * GenericConfig.NAME.
 */
public interface GenericConfig {

    /**
     * Force double buffering
     */
    static final boolean FORCE_DOUBLE_BUFFER = false;

    /**
     * The four format options take the distinct values 0 to 3, so SPRITE_FORMAT names exactly one
     * of them; a new format needs a value not yet used.
     */
    static final int SPRITE_FORMAT_PNG = 0;
    static final int SPRITE_FORMAT_INT = 1;
    static final int SPRITE_FORMAT_SHORT = 2;
    static final int SPRITE_FORMAT_PALINT = 3;
    /**
     * The selector holds the option constant itself rather than a literal, so it stays equal to
     * SPRITE_FORMAT_PNG if that option is renumbered. A test such as SPRITE_FORMAT ==
     * SPRITE_FORMAT_INT is itself a constant expression, and javac can drop the branch it guards
     * when it is false.
     */
    static final int SPRITE_FORMAT = SPRITE_FORMAT_PNG;
    static final int CPU_SHOT_SIMULATION_STEP = 4;
    static final int CPU_SHOT_SIMULATION_POWER_STEP = 100;
    static final boolean PLAY_ONLY_FIRST_WEAPON_SOUND = false;
    static final boolean TOUCHSCREEN_SUPPORTED = false;
    static final boolean DOUBLE_TAP_SHOOTING = false;
    static final boolean TOUCHSCREEN_USE_VIRTUAL_PAD = false;

    /**
     * Explosion options run from 0 to 2; EXPLOSION_TYPE below picks EXPLOSION_SIMPLE, the 0 entry.
     */
    static final int EXPLOSION_SIMPLE = 0;
    static final int EXPLOSION_TEXTURED = 1;
    static final int EXPLOSION_ANIMATED = 2;

    /**
     * Explosion type to use
     */
    static final int EXPLOSION_TYPE = EXPLOSION_SIMPLE;
    static final boolean TOUCHSCREEN_ONLY = false;
    static final int TOUCHSCREEN_EVENT_BUFFER = 40;

    // Key bit masks
    static final int KEY_CHARGE_REAR = 4096;
    /**
     * 8196 is 8192 + 4, so this mask sets two bits, 13 and 2, while KEY_CHARGE_REAR (4096) is the
     * single bit 12; the two masks share no bit.
     */
    static final int KEY_CHARGE_BOTH = 8196;
    /**
     * 1040 is 1024 + 16, a mask of two bits, 10 and 4.
     */
    static final int KEY_EJECT = 1040;
    /**
     * 32768 is 1 << 15, a single bit that no other key mask here sets.
     */
    static final int KEY_NITRO = 32768;
    /**
     * This holds the same value as KEY_EJECT, 1040, so a test with either mask checks the same
     * bits and cannot by itself tell the two actions apart.
     */
    static final int KEY_SKIP = 1040;

    /**
     * Raster API options run from 0 to 2, with 0 meaning none; the selector below picks
     * SPRITE_RASTERAPI_MIDP20, value 1.
     */
    static final int SPRITE_RASTERAPI_NONE = 0;
    static final int SPRITE_RASTERAPI_MIDP20 = 1;
    static final int SPRITE_RASTERAPI_NOKIA = 2;

    /**
     * Sprite API to use.
     */
    static final int SPRITE_RASTERAPI = SPRITE_RASTERAPI_MIDP20;
    static final boolean COMPRESS_FULL = false;

    /**
     * Use the accurate atan2 implementation.
     */
    static final boolean MATH_ACCURATE_ATAN2 = true;
    static final boolean DYNAMIC_PNGS_SUPPORTED = false;
    static final int MENU_DELAYEDMENU_DELAY = 30;
    static final boolean TOUCHSCREEN_ALT_LEFT_RIGHT_ONLY = false;
    static final int SWIPE_MIN_DISTANCE = 10;
    static final int TOUCH_CLICK_MAX_FRAME_DURATION = 5;
    static final int TOUCHSCREEN_CONTROLS_HEIGHT_PORTRAIT = 0;
    static final int TOUCHSCREEN_CONTROL_WIDTH_LANDSCAPE = 0;
    static final int TOUCHSCREEN_SOFTKEY_INFLATE_X = 12;
    static final int TOUCHSCREEN_SOFTKEY_INFLATE_Y = 12;

    /**
     * Use soft key icons.
     */
    static final boolean SOFTKEY_ICONS_SUPPORTED = true;
    static final int TOUCH_SWIPE_DAMPENING = 95;

    /**
     * Only uppercase
     */
    static final boolean FONT_UPPERCASE_ONLY = true;
    /**
     * These seven size flags are independent and all false here. They are separate from
     * BITMAPFONT_SUPPORTED and BITMAPFONT_USE_DIRECTFORMAT further down, which are true, and
     * nothing in this interface ties them together.
     */
    static final boolean BITMAPFONT_24_INCLUDED = false;
    static final boolean BITMAPFONT_30_INCLUDED = false;
    static final boolean BITMAPFONT_19_INCLUDED = false;
    static final boolean BITMAPFONT_15_INCLUDED = false;
    static final boolean BITMAPFONT_12_INCLUDED = false;
    static final boolean BITMAPFONT_10_INCLUDED = false;
    static final boolean BITMAPFONT_8_INCLUDED = false;

    /**
     * Local high score entries
     */
    static final int HIGHSCORE_ENTRIES_LOCAL_MAX = 1;

    /**
     * High score support
     */
    static final boolean HIGHSCORE_SUPPORTED = false;

    /**
     * High score data support
     */
    static final boolean HIGHSCORE_DATA_SUPPORTED = false;

    /**
     * High score table count
     */
    static final int HIGHSCORE_TABLECOUNT = 1;

    /**
     * Support to use big HUD images
     */
    static final boolean HUDIMAGES_BIG_INCLUDED = false;

    /**
     * Support to use big splashes
     */
    static final boolean SPLASHES_BIG_INCLUDED = false;

    /**
     * Support to use medium splashes
     */
    static final boolean SPLASHES_MED_INCLUDED = false;

    /**
     * Support to use small splashes
     */
    static final boolean SPLASHES_SMALL_INCLUDED = false;

    /**
     * Support to use 480x800 splashes
     */
    static final boolean SPLASHES_480x800_INCLUDED = false;

    /**
     * Support to use medium HUD images
     */
    static final boolean HUDIMAGES_MED_INCLUDED = false;

    /**
     * Support to use small HUD images
     */
    static final boolean HUDIMAGES_SMALL_INCLUDED = false;

    /**
     * Support to use 480x800 HUD images
     */
    static final boolean HUDIMAGES_480x800_INCLUDED = false;

    /**
     * Support to use big menu images
     */
    static final boolean MENU_BIG_INCLUDED = false;

    /**
     * Support to use 480x800 menu images
     */
    static final boolean MENU_480x800_INCLUDED = false;
    /**
     * As a shift amount, 4 stands for a factor of 1 << 4 = 16; a value of 5 would mean 32.
     */
    static final int FPS_FRAMES_SHIFT = 4;

    /**
     * Include medium menu graphics.
     */
    static final boolean MENU_MED_INCLUDED = false;

    /**
     * Include small menu graphics.
     */
    static final boolean MENU_SMALL_INCLUDED = false;
    static final int REPLACE_SPRITE_WITH_RECT = -1;
    static final boolean NO_BORDERS = false;

    /**
     * Five quality options take 0 to 4. The prerotated ones rise in value with quality (2 low, 3
     * medium, 4 high), but the realtime pair runs the other way (0 high, 1 low). A plain
     * greater-than test therefore does not rank all five by quality. The selector below picks
     * realtime high, 0.
     */
    static final int SPRITE_QUALITY_REALTIME_HIGH = 0;
    static final int SPRITE_QUALITY_REALTIME_LOW = 1;
    static final int SPRITE_QUALITY_PREROTATED_LOW = 2;
    static final int SPRITE_QUALITY_PREROTATED_MED = 3;
    static final int SPRITE_QUALITY_PREROTATED_HIGH = 4;

    /**
     * Quality of sprites, rotate in realtime or prerotated
     */
    static final int SPRITE_QUALITY = SPRITE_QUALITY_REALTIME_HIGH;
    /**
     * Its value 2 is not one of the values used by the SOUND_SFX_ type options below, which are 0,
     * 1 and 3.
     */
    static final int SOUND_SFX_WAV_CLEAN = 2;
    static final boolean MATH_TRIGONOMETRY_SUPPORTED = true;

    /**
     * Support for bitmap fonts.
     */
    static final boolean BITMAPFONT_SUPPORTED = true;

    /**
     * Use direct-formats for bitmap-fonts
     */
    static final boolean BITMAPFONT_USE_DIRECTFORMAT = true;
    static final int RESPACK_CHUNKSIZE = 0;
    static final boolean LOCALIZATION_AT_RUNTIME_SUPPORTED = true;

    /**
     * Render quotes inside menu screens
     */
    static final boolean RENDER_QUOTES = true;

    /**
     * Render transparency.
     */
    static final boolean RENDER_TRANSPARENCY = true;

    /**
     * Maximum number of dynamically loaded resources.
     */
    static final int RM_MAX_DYNAMIC_RESOURCES = 16;
    /**
     * Type options take 0, 1 and 3, and SOUND_SFX_TYPE picks SOUND_SFX_NORMAL, 0.
     */
    static final int SOUND_SFX_NORMAL = 0;
    static final int SOUND_SFX_MIDI_SIMPLE = 1;
    static final int SOUND_SFX_MIDI_HIGHVOLUME = 3;
    static final int SOUND_SFX_TYPE = SOUND_SFX_NORMAL;
    /**
     * Richness levels rise with the value, from none at 0 to full at 3, and the selector four
     * lines down picks the top level.
     */
    static final int SOUND_SFX_RICHNESS_NONE = 0;
    static final int SOUND_SFX_RICHNESS_MINIMAL = 1;
    static final int SOUND_SFX_RICHNESS_MEDIUM = 2;
    static final int SOUND_SFX_RICHNESS_FULL = 3;
    static final int SOUND_SFX_RICHNESS = SOUND_SFX_RICHNESS_FULL;
    static final boolean SOUND_ENTER_RIDE_CAR = true;
    static final boolean SOUND_ENTER_RIDE_JETPACK = true;
    static final boolean SOUND_ROCKETCAR_IGNITE = true;
    static final boolean SOUND_CRASH_HARD = true;

    /**
     * Use the small font for the weapon string.
     */
    static final boolean USE_SMALL_FONT_FOR_WEAPON_STRING = false;
    static final boolean HOM_DEMO_STRING_RIGHT = false;
    static final boolean LOADING_STEP_ON_INIT = false;
    static final boolean HOM_OUTRO_DRAW_URL_ON_BOTTOM = false;
    /**
     * Here the none option is 1, not 0, so a zero value matches none of these six options. The
     * other five take 2 to 6 in the order of the numbers in their names, and the selector below
     * picks none.
     */
    static final int HOM_OUTRO_IMAGE_LABEL_TYPE_NONE = 1;
    static final int HOM_OUTRO_IMAGE_LABEL_TYPE_96 = 2;
    static final int HOM_OUTRO_IMAGE_LABEL_TYPE_102 = 3;
    static final int HOM_OUTRO_IMAGE_LABEL_TYPE_156 = 4;
    static final int HOM_OUTRO_IMAGE_LABEL_TYPE_219 = 5;
    static final int HOM_OUTRO_IMAGE_LABEL_TYPE_240 = 6;
    static final int HOM_OUTRO_IMAGE_LABEL_TYPE = HOM_OUTRO_IMAGE_LABEL_TYPE_NONE;
    static final boolean HOOP_FLAMES_STATIC = false;
    static final int GROUND_RICHNESS_MINIMAL = 0;
    static final int GROUND_RICHNESS_FULL = 1;
    static final int GROUND_RICHNESS = GROUND_RICHNESS_FULL;
    static final int UPDATES_PER_FRAME = 2;
    static final boolean ROCKET_CAR_CHEAP = false;
    static final boolean MAX_TWO_TANKS = false;
    static final boolean USE_OK_TO_CONTINUE = false;
    static final int POWER_BAR_SPEED_MULTIPLICATOR = 1024;
    static final boolean CALC_PROPER_ANGLE = true;

    static final boolean ABBREVIATE_SOFTKEYS = false;
    static final boolean ABOUT_IN_HELP = false;
    static final int ANGLE_RANGE = 10;
    static final int ANGLE_STEP = 2;
    static final int ANGLE_STEP_STEERING = 0;
    static final boolean BITMAPFONT_SHOW_SELECTION = true;
    static final boolean BUILD_NO_PUBLISHER = false;
    static final boolean CACHE_LANDSCAPE = false;
    static final int CLIPSTACK_DEPTH_MAX = 8;
    static final boolean CONFIG_SCREEN_SMALL_FONT_FOR_ITEMS = false;
    /**
     * CRATE_BURST is written as the literal 1 rather than as CRATE_BURST_FULL, so it equals the
     * full option only while that option stays 1. Renumbering an option does not move such a
     * selector. The same holds for the literal selectors HOM_MRC, HUD_QUALITY, IMAGE_QUALITY,
     * LANDSCAPE_RICHNESS, LANDSCAPE_TYPE, MAP_QUALITY, MENU_TRANSITION, SKY_RICHNESS and
     * SOUNDFX_QUALITY below.
     */
    static final int CRATE_BURST = 1;
    static final int CRATE_BURST_FULL = 1;
    static final int CRATE_BURST_NONE = 0;
    static final boolean EXTENDED_DEKO = true;
    static final boolean EXTENDED_FX = true;
    static final boolean EXTENDED_FX_HOOPFLAMES = true;
    static final boolean EXTENDED_OBJECTS_1 = true;
    static final boolean EXTENDED_OBJECTS_2 = true;
    static final boolean EXTERNALIZE_SPLASHES = false;
    static final boolean EXTERNALIZE_TILESETS = false;
    static final int FPS_MESSAGE_POSITION_X = 2;
    static final int FPS_MESSAGE_POSITION_Y = 20;
    static final int GAMEFIELD_HEIGHT = -1;
    static final int GAMEFIELD_WIDTH = -1;
    static final int GAME_TIME_FACTOR = 1500;
    static final boolean HOM_BLACKBERRY_INFO = false;
    static final boolean HOM_DEMO_MODE = false;
    static final int HOM_DEMO_MODE_BLINK_SPEED = 20;
    static final boolean HOM_EXIT_SPLASH = false;
    static final boolean HOM_MORE_GAMES = false;
    static final boolean HOM_MORE_GAMES_AND_DEMO_CONFIRMATION = true;
    /**
     * HOM_MRC holds 0, the value of HOM_MRC_NONE. The four options use 0 to 3 but are declared in
     * the order 2, 3, 1, 0.
     */
    static final int HOM_MRC = 0;
    static final int HOM_MRC_BLACKBERRY = 2;
    static final int HOM_MRC_BLACKBERRY_8100 = 3;
    static final boolean HOM_MRC_HTTP_POST = true;
    static final int HOM_MRC_J2ME = 1;
    static final int HOM_MRC_NONE = 0;
    static final boolean HUD_128_INCLUDED = false;
    static final boolean HUD_176_INCLUDED = false;
    static final boolean HUD_240_INCLUDED = false;
    static final boolean HUD_320_INCLUDED = false;
    static final boolean HUD_480_INCLUDED = false;
    static final int HUD_GPRS_SYMBOL_OFFSET = 0;
    static final boolean HUD_NO_MINIMAP = false;
    /**
     * HUD_QUALITY is 1, matching HUD_QUALITY_HIGH; here high is the larger value, 1 against 0 for
     * medium.
     */
    static final int HUD_QUALITY = 1;
    static final int HUD_QUALITY_HIGH = 1;
    static final int HUD_QUALITY_MED = 0;
    static final int HUD_TIMELEFT_YOFF = 0;
    static final boolean HUD_ULTRALOW = false;
    /**
     * Image quality rises with the value, from ultralow at 0 to high at 3, and IMAGE_QUALITY
     * selects the highest.
     */
    static final int IMAGE_QUALITY = 3;
    static final int IMAGE_QUALITY_HIGH = 3;
    static final int IMAGE_QUALITY_LOW = 1;
    static final int IMAGE_QUALITY_MED = 2;
    static final int IMAGE_QUALITY_ULTRALOW = 0;
    static final boolean INGAME_STRINGS = true;
    /**
     * 2050 is 2048 + 2, bits 11 and 1.
     */
    static final int KEY_ACCELERATE = 2050;
    /**
     * 520 is 512 + 8, bits 9 and 3, and it shares no bit with KEY_ACCELERATE or the other key
     * masks above.
     */
    static final int KEY_DECELERATE = 520;
    static final int LANDSCAPE_MAX_IMAGE_PERCENTAGE = 80;
    /**
     * LANDSCAPE_RICHNESS and SKY_RICHNESS, both 3, each equal their FULL option; both scales rise
     * with the value, from none at 0 to full at 3.
     */
    static final int LANDSCAPE_RICHNESS = 3;
    static final int LANDSCAPE_RICHNESS_FULL = 3;
    static final int LANDSCAPE_RICHNESS_MEDIUM = 2;
    static final int LANDSCAPE_RICHNESS_MINIMAL = 1;
    static final int LANDSCAPE_RICHNESS_NONE = 0;
    static final int LANDSCAPE_SPANS_NUM_SPANS = 3;
    static final int LANDSCAPE_SPANS_SPAN_WITH = 5;
    /**
     * LANDSCAPE_TYPE is 0, the RGB buffer option; the span-based types take 1 and 2.
     */
    static final int LANDSCAPE_TYPE = 0;
    static final int LANDSCAPE_TYPE_RGB_BUFFER = 0;
    static final int LANDSCAPE_TYPE_SPANS = 1;
    static final int LANDSCAPE_TYPE_TEXTURED_SPANS = 2;
    static final boolean LEVEL_DESIGN = false;
    static final boolean MAIN_MENU_3D = true;
    /**
     * Map quality runs opposite to IMAGE_QUALITY and HUD_QUALITY: high is 0, medium 1 and low 2,
     * so a larger value means lower quality. The selector 0 picks high.
     */
    static final int MAP_QUALITY = 0;
    static final int MAP_QUALITY_HIGH = 0;
    static final int MAP_QUALITY_LOW = 2;
    static final int MAP_QUALITY_MED = 1;
    static final boolean MAP_RESOLUTION_320x240_INCLUDED = false;
    static final boolean MAP_RESOLUTION_320x320_INCLUDED = false;
    static final boolean MAP_RESOLUTION_440x294_INCLUDED = false;
    static final boolean MAP_RESOLUTION_480x800_INCLUDED = false;
    static final boolean MAP_RESOLUTION_800x480_INCLUDED = false;
    static final boolean MAP_RESOLUTION_HIGH_INCLUDED = false;
    static final boolean MAP_RESOLUTION_LOW_INCLUDED = false;
    static final boolean MAP_RESOLUTION_MED_INCLUDED = false;
    /**
     * These map size options, 0 to 3, have no selector field in this interface, and the
     * MAP_RESOLUTION flags above are all false.
     */
    static final int MAP_SIZE_480x800 = 3;
    static final int MAP_SIZE_BIG = 2;
    static final int MAP_SIZE_MEDIUM = 1;
    static final int MAP_SIZE_SMALL = 0;
    static final int MAX_NUM_SMOKE_PUFFS = 20;
    static final boolean MENU_BACKGROUND_SUPPORTED = false;
    static final boolean MENU_CUSTOM_BACKGROUND = true;
    static final boolean MENU_CUSTOM_DRAWING = true;
    static final boolean MENU_DISABLE_TRACK_PREVIEW_CAMERA = false;
    static final boolean MENU_ENABLE_POSITION_EFFECTS = true;
    static final boolean MENU_EXIT_REMEMBERS_MAIN_MENU_SELECTION = true;
    static final boolean MENU_ICONS_SUPPORTED = false;
    static final int MENU_ITEM_JITTER_SPEED = 1;
    static final boolean MENU_LAZY_REFRESH_ENABLED = false;
    static final int MENU_MAX_ITEMS = 40;
    static final boolean MENU_PLAY_MUSIC_IMMEDIATELY_AFTER_PLAYER_TURNED_ON_SOUND = true;
    static final boolean MENU_SCROLLING_JUMPTOPOSITION = false;
    static final boolean MENU_SCROLLING_SUPPORTED = true;
    static final int MENU_SELECTION_BAR_PADDING_X = 5;
    static final int MENU_SELECTION_BAR_PADDING_Y = 0;
    static final int MENU_SELECTION_BAR_Y_OFFSET = 0;
    static final boolean MENU_SELECTION_HACK = false;
    static final boolean MENU_SHOW_SEPERATOR = false;
    static final boolean MENU_SHOW_WRAPPING = false;
    static final boolean MENU_SHOW_WRAPPING_ALWAYS = true;
    static final int MENU_TEXT_HIGHLIGHT_BORDER = 2;
    static final boolean MENU_TEXT_HIGHLIGHT_SUPPORTED = false;
    static final boolean MENU_TEXT_SCROLL_PER_PAGE = true;
    static final int MENU_TITLE_POSITION = 5;
    /**
     * MENU_TRANSITION is 0, equal to MENU_TRANSITION_NONE, so the wipe option (1) is not selected.
     */
    static final int MENU_TRANSITION = 0;
    static final int MENU_TRANSITION_FRAMES = 5;
    static final int MENU_TRANSITION_NONE = 0;
    static final int MENU_TRANSITION_WIPE = 1;
    static final boolean MENU_USE_BITMAP_FOR_CINEMASCOPE = true;
    /**
     * Java ints are signed, so this 32-bit color value appears negative; in hex it is 0xFF00FF00.
     */
    static final int MESSAGE_COLOR = -16711936;
    static final boolean MINIMIZE_HEAPUSAGE = false;
    static final boolean NO_EXIT_CONFIRMATION = false;
    static final int NUM_DIRT_CLODS = 150;
    static final boolean ONLY_SIMPLE_WEAPONS = false;
    /**
     * Likewise, -16777216 is 0xFF000000 in hex, with only the top byte set.
     */
    static final int PARALLAX_BACKGROUND_COLOR = -16777216;
    static final boolean PARALLAX_SUPPORTED = true;
    static final boolean PHYSICS_STICK_RAGDOLL = false;
    static final boolean PHYSICS_STICK_SWING = false;
    static final int POPUP_TUTORIAL_DELAY = 15;
    static final int POWER_BAR_DURATION = 0;
    static final boolean RENDER_CINEMASCOPE = false;
    static final int RENDER_CINEMASCOPE_AMOUNT = 6;
    static final boolean RESPACK_OPTIMIZE_LOADINGFRAGMENTATION = false;
    static final boolean RMS_SUPPORTED = true;
    static final int SAVEGAME_RMS_CHECK_SIZE = 100;
    static final boolean SCROLLTEXT_SUPPORTED = false;
    static final boolean SHOP_SCREEN_LESS_LINES = false;
    static final boolean SHOP_SCREEN_SMALL_FONT_FOR_ITEMS = false;
    static final boolean SHOP_SCREEN_SMALL_FONT_FOR_PRICE = true;
    static final boolean SHOP_SCREEN_SMALL_FONT_IN_HEADER = false;
    static final boolean SHOP_SCREEN_USE_SMALLER_TOUCH_BUTTONS = false;
    static final boolean SHOW_ATTRACTION_MODE = true;
    static final boolean SHOW_LANDSCAPE_NOT_SUPPORTED = true;
    static final boolean SHOW_MINAP_SCANNER = true;
    static final boolean SHOW_MINIMAP = true;
    static final boolean SHOW_SIMPLE_MINIMAP = false;
    static final boolean SHOW_WEAPON_TRANSITION = true;
    static final int SKY_RICHNESS = 3;
    static final int SKY_RICHNESS_FULL = 3;
    static final int SKY_RICHNESS_MEDIUM = 2;
    static final int SKY_RICHNESS_MINIMAL = 1;
    static final int SKY_RICHNESS_NONE = 0;
    static final boolean SLOW_DEVICE_LEVEL_UPDATE = false;
    static final boolean SMALL_EXTRA_FONT_PRESENT = true;
    static final boolean SOFTWARE_FOG_ENABLED = false;
    /**
     * Sound effect quality uses the same reversed order as map quality (high 0, medium 1, low 2),
     * and the selector 0 picks high.
     */
    static final int SOUNDFX_QUALITY = 0;
    static final int SOUNDFX_QUALITY_HIGH = 0;
    static final int SOUNDFX_QUALITY_LOW = 2;
    static final int SOUNDFX_QUALITY_MEDIUM = 1;
    static final boolean SOUND_BOUNCER = true;
    static final boolean SOUND_FAILED = true;
    static final boolean SOUND_FINISH = true;
    static final boolean SOUND_HELP = true;
    static final boolean SOUND_MIDAIRJUMP = true;
    static final boolean SOUND_MUSIC_LOOPED = true;
    static final boolean SOUND_SOUND_ON = true;
    static final boolean SOUND_SPLASH_ONCE = false;
    static final boolean SOUND_START_PADDED = false;
    static final boolean SOUND_TOGGLE_CONFIRMATION = true;
    static final boolean SOUND_WAV_HIGHQUALITY = false;
    static final boolean SPLASHES_PALETTED = false;
    static final boolean SPLASHES_SKIPPABLE = true;
    static final boolean SPLASH_FINAL_CUSTOM = true;
    static final int START_DELAY_IF_CPUTANK_IS_FIRST = 30;
    static final boolean SUBPACKS_SUPPORTED = false;
    static final boolean TEXTSCREENS_SHADOWED = false;
    static final boolean TILESETS_PALETTED = false;
    static final int TITLE_SCREEN_SHOT_DELAY = 3;
    static final boolean TRANSPARENT_BOXES = true;
    /**
     * This holds -1, as do GAMEFIELD_WIDTH and GAMEFIELD_HEIGHT. Apart from these three and the
     * two colors, the numbers from ANGLE_RANGE down are zero or positive.
     */
    static final int UPDATES_PER_SECOND = -1;
    static final boolean USE_DRAWLINE_FOR_TEXTURE = false;
    static final boolean USE_DRAWREGION_FOR_SPRITES = false;
    static final boolean VIBRA_DEFAULT = true;
    static final boolean VIBRA_ENABLED = true;
    static final boolean VIBRA_USE_SHORT_DURATION = false;
    static final int VIRTUAL_FRAME_TIME = 60;
}
