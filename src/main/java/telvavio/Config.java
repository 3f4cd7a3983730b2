package telvavio;

import telvavio.configs.GenericConfig;

/**
 * Through Config, fields declared here hide like-named fields of GenericConfig. Features declares
 * many of the same names as separate constants that Config does not inherit.
 */
public interface Config extends GenericConfig
{
    // Splashes
    public static final boolean EXTERNALIZE_SPLASHES   = true;
    /**
     * These repeat the SPLASHES_* values in Features. Both sets are independent constants, so
     * changing one does not change the other.
     */
    public static final boolean SPLASHES_MED_INCLUDED 	= true;
    public static final boolean SPLASHES_BIG_INCLUDED 	= true;
    /**
     * The lowercase x makes this a different identifier from Features.SPLASHES_480X800_INCLUDED.
     * Both are true here.
     */
    public static final boolean SPLASHES_480x800_INCLUDED 	= true;
    
    // Menu
    public static final boolean MENU_MED_INCLUDED	= true;
    /**
     * These match the MENU_* flags in Features. The 480x800 name again differs from Features by
     * the case of its x.
     */
    public static final boolean MENU_BIG_INCLUDED	= true;
    public static final boolean MENU_480x800_INCLUDED	= true;
    
    // Hud
    public static final boolean HUD_320_INCLUDED                 = true;
    /**
     * HUD_320_INCLUDED and the HUD image flags repeat values in Features. They are separate
     * declarations, so keep them equal by hand.
     */
    public static final boolean HUDIMAGES_MED_INCLUDED           = true;
    public static final boolean HUDIMAGES_BIG_INCLUDED           = true;
    public static final boolean HUDIMAGES_480x800_INCLUDED       = true;
    
    // Bitmapfonts
    public static final boolean BITMAPFONT_15_INCLUDED  = true;
    /**
     * The same three font sizes, 15, 24 and 30, are the only ones enabled in Features.
     */
    public static final boolean BITMAPFONT_24_INCLUDED  = true;
    public static final boolean BITMAPFONT_30_INCLUDED  = true;
    
    // Force double buffering
    public static final boolean FORCE_DOUBLE_BUFFER = true;
    
    /** 
     * HOM AND MORE GAMES
     */
    public static final boolean NO_EXIT_CONFIRMATION = true; 
    /**
     * More-games is on while its demo confirmation is off. Features declares its own
     * HOM_MORE_GAMES_AND_DEMO_CONFIRMATION, also false.
     */
    public static final boolean HOM_MORE_GAMES = true; 
    public static final boolean HOM_MORE_GAMES_AND_DEMO_CONFIRMATION = false;
    public static final boolean HOM_MRC_HTTP_POST = false; 
    // do we need to have demo mode?
    public static final boolean HOM_DEMO_MODE = true;
    
    // Cache the landscape
    public static final boolean CACHE_LANDSCAPE = true;
    
    /**
     * Game constants.
     */
    public static final int GROUND_RICHNESS = 1;
    /**
     * These ints are separate from the boolean richness flags in Features and are not derived from
     * them.
     */
    public static final int LANDSCAPE_RICHNESS = 2;
    public static final int SKY_RICHNESS = 1;
    
    // Scroll style
    public static final boolean SHOP_SCREEN_LESS_LINES = true;
    // Tank sprite quality
    public static final int SPRITE_QUALITY = 4;

    // World sound
    public static final int SOUND_SFX_RICHNESS = 2;

    /** Duration of the power bar */
    public static final int POWER_BAR_DURATION = 8 * 384;
    
    // Number of times per second the game updates.
    public static final int UPDATES_PER_SECOND = 50;
    
    /** Map resolutions included */
    public static final boolean MAP_RESOLUTION_HIGH_INCLUDED     	= true; 
    // Maximum number of frames between pressing and releasing for a touch to count as a click.
    public static final int TOUCH_CLICK_MAX_FRAME_DURATION = 20;
    
    /**
     * TOUCHSCREEN_ONLY is true together with TOUCHSCREEN_SUPPORTED. Features holds both flags with
     * the same values.
     */
    public static final boolean TOUCHSCREEN_SUPPORTED = true;
    // define when the device only use touchscreen to interact with menus, shop, etc.
    public static final boolean TOUCHSCREEN_ONLY = true;
    // Minimum distance of a swipe
    public static final int SWIPE_MIN_DISTANCE = 50;
    // Delay of the title screen shot
    public static final int TITLE_SCREEN_SHOT_DELAY = 20;
    /**
     * Lowercase x again, distinct from the 320X240 and 800X480 names in Features.
     */
    public static final boolean MAP_RESOLUTION_320x240_INCLUDED  	= true;
    public static final boolean MAP_RESOLUTION_800x480_INCLUDED   	= true;
    
    // The small "In Game" font.
    public static final boolean SMALL_EXTRA_FONT_PRESENT = true;
    
    // show minimap controls
    public static final boolean SHOW_MINIMAP = false;
}
