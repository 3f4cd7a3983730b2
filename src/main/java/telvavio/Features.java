/*
 * Build-time switches for one target build. Each is a static final boolean, so javac treats it as
 * a constant, and code guarded by an if on it can be left out of the compiled classes. Several
 * groups pick one variant of an asset, quality level or codec by setting it true and its siblings
 * false. A few flags are derived from others by an expression, so changing the base flag also
 * changes them. The interface has no methods and no state.
 */
package telvavio;

/**
 * Compile-time parameters.
 */
public interface Features
{	
    /**
     * True here, as Device.TARGET_CROSSCOMPILE is. The two are declared separately, so changing
     * one does not change the other.
     */
    public static final boolean CROSSCOMPILE = true;
    public static final boolean BREW_EMULATED = false;
    /**
     * Every debug switch in this group is false, as are Debug.ENABLED and Debug.DEVELOPER, so code
     * guarded only by these can be dropped at compile time.
     */
    public static final boolean DEBUG      = false;	        // General debugging
    public static final boolean DEBUG_DEVELOPER = false;
    public static final boolean DEBUG_LOG       = false;
    public static final boolean DEBUG_BITMAPFONT = false; 	// Bitmapfont system
    public static final boolean GREENKEY       = false;
    /** Build without publisher */
    public static final boolean BUILD_NO_PUBLISHER            = false;    
    public static final boolean SCROLLTEXT                       = false;   
    ///////////////////////////////////
    // Externalized resources
    public static final boolean EXTERNALIZE_MIDI                 = true;
    /**
     * Has the same name and value as Config.EXTERNALIZE_SPLASHES, but the two are separate
     * constants that must be kept in step by hand.
     */
    public static final boolean EXTERNALIZE_SPLASHES             = true;
    public static final boolean EXTERNALIZE_TILESETS             = false;
    public static final boolean EXTERNALIZE_TRANSLATED_RESOURCES = true;
    /**
     * Derived as the negation of EXTERNALIZE_TRANSLATED_RESOURCES, so it is false in this build
     * and flips automatically when that flag changes.
     */
    public static final boolean DONT_EXTERNALIZE_TRANSLATED_RESOURCES = !EXTERNALIZE_TRANSLATED_RESOURCES;
    public static final boolean LOCALIZATION_AT_RUNTIME_SUPPORTED = true;
    public static final boolean ANDROID_RESTRANSLATIONS = true;
    public static final boolean HOM_MRC = false;
    /**
     * Matches Config.NO_EXIT_CONFIRMATION, which is also true.
     */
    public static final boolean NO_EXIT_CONFIRMATION = true;
    public static final boolean EXCLUDE_SPHERES			= false;
    public static final boolean ONLY_SIMPLE_WEAPONS		= false;
    public static final boolean MAX_TWO_TANKS = false;
    public static final boolean DOUBLE_TAP_SHOOTING = false;
    
    
    public static final boolean SHELLOUT = true;
    public static final boolean DONT_CONFIRM_SHELLOUT = true;
    
    /**
     * Only one key-code scheme is on: MIDP codes true, BREW codes false.
     */
    public static final boolean KEYCODES_MIDP	                = true;
    public static final boolean KEYCODES_BREW      	            = false;
    
    public static final boolean HELPTEXT_NORMAL			= true;
    public static final boolean ABOUT_IN_HELP = false;
    
    public static final boolean FULL_COMPRESSION			= false;
    
    /**
     * Of the three sound effect quality levels only HIGH is true.
     */
    public static final boolean SOUNDFX_QUALITY_LOW		                = false;
    public static final boolean SOUNDFX_QUALITY_MEDIUM     	          	= false;
    public static final boolean SOUNDFX_QUALITY_HIGH                    = true;
    /**
     * Of the five main tune variants only BIG is true.
     */
    public static final boolean MAINTUNE_VERSION_SMALL   		= false;
    public static final boolean MAINTUNE_VERSION_BIG   		= true;
    public static final boolean MAINTUNE_VERSION_LG   		= false;
    public static final boolean MAINTUNE_VERSION_NOBASS   		= false;
    public static final boolean MAINTUNE_VERSION_TINY   		= false;
    public static final boolean NO_TITLE_MUSIC	                        = false;
    public static final boolean NO_EXPLICIT_EXIT_KEYS = true;
    
    /**
     * Only OUTRO_LABEL_IMAGES_NONE is true, so none of the sized outro label sets is selected.
     */
    public static final boolean OUTRO_LABEL_IMAGES_96   = false;
    public static final boolean OUTRO_LABEL_IMAGES_102  = false;
    public static final boolean OUTRO_LABEL_IMAGES_156  = false;
    public static final boolean OUTRO_LABEL_IMAGES_219  = false;
    public static final boolean OUTRO_LABEL_IMAGES_240  = false;
    public static final boolean OUTRO_LABEL_IMAGES_NONE = true;
    /**
     * Both touch flags are true, the same values Config declares for TOUCHSCREEN_ONLY and
     * TOUCHSCREEN_SUPPORTED.
     */
    public static final boolean TOUCHSCREEN_ONLY =   true;
    
    public static final boolean TOUCHSCREEN_SUPPORTED = true;    ;
    /**
     * The two bitmap font storage formats are set as opposites: image format off and direct format
     * on.
     */
    public static final boolean BITMAPFONTS_USE_IMAGEFORMAT 		= false; 	// else use direct format
    public static final boolean BITMAPFONTS_USE_DIRECTFORMAT 		= true;
    public static final boolean BUFFER_FORMAT_IMAGE 			   	= true;
    public static final boolean ALLOCATE_FULL_BACKBUFFER = false;
    public static final boolean DIRECTFORMAT_IMAGE                = true;    ;
    public static final boolean TILE_FORMAT_BYTES	                = false;    ;
    /**
     * Both wider direct pixel formats, short and int, are off here, which decides the two derived
     * format flags below.
     */
    public static final boolean DIRECTFORMAT_SHORT				= false;    ;
    public static final boolean DIRECTFORMAT_INT				= false;
    /**
     * True only when the int direct format is on and the short one is off. With DIRECTFORMAT_INT
     * false this evaluates to false, which leaves SPLASH_FORMAT_PNG as the only splash format set.
     */
    public static final boolean SPLASH_FORMAT_INT               =
    (DIRECTFORMAT_INT && !DIRECTFORMAT_SHORT);
    public static final boolean SPLASH_FORMAT_PALINT = false;
    public static final boolean SPLASH_FORMAT_PNG = true;
    public static final boolean SPLASH_FORMAT_SHORT = false;
    /**
     * Uses the same expression as SPLASH_FORMAT_INT, so it is also false, and SPRITE_FORMAT_PNG is
     * the only sprite format set.
     */
    public static final boolean SPRITE_FORMAT_INT				=
    (DIRECTFORMAT_INT && !DIRECTFORMAT_SHORT);
    public static final boolean SPRITE_FORMAT_PALINT = false;
    public static final boolean SPRITE_FORMAT_PNG = true;
    public static final boolean SPRITE_FORMAT_SHORT = false;
    public static final boolean PLATFORM_CPP			        = false;
    public static final boolean MATH_TRIGONOMETRY_SUPPORTED = true;
    public static final boolean SUBTEXEL_ACCURACY = true;
    /**
     * Of the five map resolutions only 320X240 and 800X480 are on. Config turns on the same two,
     * spelled with a lower-case x, which makes them distinct identifiers.
     */
    public static final boolean MAP_RESOLUTION_320X240_INCLUDED  = true;
    public static final boolean MAP_RESOLUTION_320X320_INCLUDED  = false;
    public static final boolean MAP_RESOLUTION_440X294_INCLUDED  	= false;
    public static final boolean MAP_RESOLUTION_480X800_INCLUDED  	= false;
    public static final boolean MAP_RESOLUTION_800X480_INCLUDED   	= true;
    /** Which splashes to include */
    public static final boolean SPLASHES_SMALL_INCLUDED = false;
    /**
     * Medium, big and 480X800 splashes are included while SMALL and NONE are off. The HUD images
     * and menus below include the same three sizes.
     */
    public static final boolean SPLASHES_MED_INCLUDED 	= true;
    public static final boolean SPLASHES_BIG_INCLUDED 	= true; 
    public static final boolean SPLASHES_480X800_INCLUDED 	= true; 
    public static final boolean SPLASHES_NONE_INCLUDED = false;
    public static final boolean SPLASHES_SKIPPABLE = true;
    public static final boolean SPLASH_OUTRO = false;
    public static final boolean SPLASH_MESSAGE_TOUCHSCREEN = false;
    public static final boolean SPLASH_FINAL_CUSTOM			= true;
    /** Which HUD images to include */
    public static final boolean HUDIMAGES_SMALL_INCLUDED          			= false; 
    /**
     * These HUD image flags match the values of the like-named constants in Config.
     */
    public static final boolean HUDIMAGES_MED_INCLUDED            			= true; 
    public static final boolean HUDIMAGES_BIG_INCLUDED            			= true; 
    public static final boolean HUDIMAGES_480X800_INCLUDED        			= true;
    public static final boolean MENU_SMALL_INCLUDED	= false;
    public static final boolean MENU_MED_INCLUDED	= true;
    public static final boolean MENU_BIG_INCLUDED	= true;
    /**
     * Menu icons and a menu background are off, while scrolling and the custom menu are on.
     */
    public static final boolean MENU_ICONS              			= false;
    public static final boolean MENU_480X800_INCLUDED  = true; 
    public static final boolean MENU_BACKGROUND                       = false; 
    public static final boolean MENU_SCROLLING                        = true;
    public static final boolean MENU_CUSTOM                           = true;
    public static final boolean MENU_USE_BITMAP_FOR_CINEMASCOPE       = true;
    /**
     * Of the seven bitmap font sizes only 15, 24 and 30 are included, the same three sizes Config
     * turns on.
     */
    public static final boolean BITMAPFONT_SUPPORTED                  = true;
    public static final boolean BITMAPFONT_8_INCLUDED                 = false; 
    public static final boolean BITMAPFONT_10_INCLUDED                = false; 
    public static final boolean BITMAPFONT_12_INCLUDED                = false; 
    public static final boolean BITMAPFONT_15_INCLUDED                = true; 
    public static final boolean BITMAPFONT_19_INCLUDED                = false; 
    public static final boolean BITMAPFONT_24_INCLUDED                = true; 
    public static final boolean BITMAPFONT_30_INCLUDED                = true; 
    public static final boolean BITMAPFONT_SELECTION_BAR              = true;
    public static final boolean SMALL_EXTRA_FONT_PRESENT              = true;
    public static final boolean IMAGE_FORMAT_PNG				=true;
    /**
     * Tracks IMAGE_FORMAT_PNG, so fonts switch format whenever images do. It is true here.
     */
    public static final boolean FONT_FORMAT_PNG                     = IMAGE_FORMAT_PNG;
    /**
     * Of the four image quality levels only HIGH is true.
     */
    public static final boolean IMAGE_QUALITY_LOW                 = false;
    public static final boolean IMAGE_QUALITY_HIGH					= true;
    public static final boolean IMAGE_QUALITY_MED                 = false;
    public static final boolean IMAGE_QUALITY_ULTRALOW            = false;
    /**
     * Of the three map quality levels only HIGH is true.
     */
    public static final boolean MAP_QUALITY_HIGH                    = true;
    public static final boolean MAP_QUALITY_MED                     = false;
    public static final boolean MAP_QUALITY_LOW                     = false;
    /**
     * Of the five sprite quality modes only PREROTATED_HIGH is true, so both real-time modes are
     * off.
     */
    public static final boolean SPRITE_QUALITY_PREROTATED_LOW       = false;
    public static final boolean SPRITE_QUALITY_PREROTATED_MED       = false;
    public static final boolean SPRITE_QUALITY_PREROTATED_HIGH      = true;
    public static final boolean SPRITE_QUALITY_REALTIME_HIGH        = false;
    public static final boolean SPRITE_QUALITY_REALTIME_LOW         = false;
    /**
     * Both explosion rendering types are off.
     */
    public static final boolean EXPLOSIONS_TYPE_TEXTURED            = false;
    public static final boolean EXPLOSIONS_TYPE_ANIMATED            = false;
    public static final boolean USE_OK_TO_CONTINUE		 							= false; 
    public static final boolean HOM_MORE_GAMES_AND_DEMO_CONFIRMATION    = false;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    // The following indicate what type of music files the player can play
    public static final boolean MUSIC_FORMAT_IMELODY                 = false;
    public static final boolean MUSIC_FORMAT_XMIDI                   = false;
    public static final boolean INT_MIDI  						= true;
    /**
     * Volume control is off here. Music can still be switched on and off through MUSIC_ONOFF,
     * while MUSIC_VOLUME is also off.
     */
    public static final boolean VOLUME_SUPPORTED 			= false;

    public static final boolean MUSIC_FORMAT_MMF              = false; 	
    public static final boolean MUSIC_FORMAT_OTA              = false; 	
    public static final boolean MUSIC_FORMAT_SMAF_L1             = false; 	
    public static final boolean MUSIC_FORMAT_SMAF_MA2            = false; 	
    public static final boolean MUSIC_FORMAT_SPMIDI           = false; 	
    /**
     * MP3 is the only music format enabled, which agrees with Device.SOUND_FORMAT_MUSIC being
     * SoundFormats.SOUND_FORMAT_MP3.
     */
    public static final boolean MUSIC_FORMAT_MP3              = true; 
    public static final boolean MUSIC_FORMAT_MIDI             = false;
    public static final boolean MUSIC_FORMAT_XM               = false;
    public static final boolean MUSIC_ONOFF                   = true;
    public static final boolean MUSIC_VOLUME                  = false;
    // The following indicate what type of sound files the player can play
    public static final boolean SOUND_FORMAT_MMF	            = false;	
    public static final boolean SOUND_FORMAT_MIDI				= false;	
    public static final boolean SOUND_FORMAT_WAV				= false;	
    public static final boolean SOUND_FORMAT_XMIDI            = false;
    public static final boolean SOUND_FORMAT_AMR              = false;
    /**
     * MP3 is likewise the only sound effect format enabled, matching Device.SOUND_FORMAT_SFX.
     */
    public static final boolean SOUND_FORMAT_MP3              = true;
    public static final boolean SOUND_FORMAT_OTA              = false;
    public static final boolean SOUND_FORMAT_SMAF_L1          = false;
    public static final boolean SOUND_FORMAT_SMAF_MA2         = false;
    public static final boolean MAINTUNE_VOLUME_LOW                   = false;
    public static final boolean SOUND_SFX_MIDI_SIMPLE                 = false;
    public static final boolean SOUND_SFX_MIDI_HIGHVOLUME             = false;
    public static final boolean SOUND_SFX_WAV_CLEAN                   = false;
    public static final boolean SOUND_SFX_WAV_QUALITY_HIGH            = false;
    public static final boolean SOUND_START_PADDED                    = false;
    public static final boolean SOUND_MENU_SOUND_ON                   = true;
    public static final boolean SOUNDS_ARE_PLACEHOLDERS               = true;
    public static final boolean SMAFMA2_VOLUME_LOW                    = false;
    // Sound effects included
    public static final boolean SOUND_FX_ATOMICBLAST1                 = true;
    /**
     * From here on, the second and third variants of each numbered explosion sound are off while
     * the first variant stays included. The underground explosion is off too.
     */
    public static final boolean SOUND_FX_ATOMICBLAST2                 = false;
    public static final boolean SOUND_FX_EXPLOSIONSHORT1              = true;
    public static final boolean SOUND_FX_EXPLOSIONSHORT2              = false;
    public static final boolean SOUND_FX_EXPLOSIONSMALL1              = true;
    public static final boolean SOUND_FX_EXPLOSIONSMALL2              = false;
    public static final boolean SOUND_FX_EXPLOSIONSMALL3              = false;
    public static final boolean SOUND_FX_FIREBALL                     = true;
    public static final boolean SOUND_FX_GRENADE                      = true;
    public static final boolean SOUND_FX_ROCKET                       = true;
    public static final boolean SOUND_FX_UNDERGROUNDEXPLOSION         = false;
    /*
     *  LANDSCAPE STUFF
     */
    public static final boolean LANDSCAPE						= false;
    /**
     * The landscape switch above and dynamic landscape are both off.
     */
    public static final boolean LANDSCAPE_DYNAMIC	= false;
    /**
     * Of the four landscape richness levels only MEDIUM is true.
     */
    public static final boolean LANDSCAPE_RICHNESS_NONE             = false;
    public static final boolean LANDSCAPE_RICHNESS_MINIMAL          = false;
    public static final boolean LANDSCAPE_RICHNESS_MEDIUM           = true	;
    public static final boolean LANDSCAPE_RICHNESS_FULL             = false;
    public static final boolean LANDSCAPE_TEXT                        = false;
    /**
     * Of the two ground richness levels only FULL is true.
     */
    public static final boolean GROUND_RICHNESS_FULL                = true;
    public static final boolean GROUND_RICHNESS_MINIMAL             = false;
    /**
     * Of the four sky richness levels only MINIMAL is true.
     */
    public static final boolean SKY_RICHNESS_NONE                   = false;
    public static final boolean SKY_RICHNESS_MINIMAL                = true;
    public static final boolean SKY_RICHNESS_MEDIUM                 = false;
    public static final boolean SKY_RICHNESS_FULL                   = false;
    public static final boolean SHOW_LANDSCAPE_NOT_SUPPORTED_WARNING   = true;
    public static final boolean MUSIC_FORMAT_WAV						        	=false;
    public static final boolean MAINTUNE_VERSION_UNCOMPRESSED           =  false;
    
    public static final boolean SOFTKEY_ICONS                           =         true;
    public static final boolean SOFTKEYS_SHORT                          = false;
    public static final boolean SOFTKEY_BACK_PRESENT                    = true;
    public static final boolean LANG_SOFTKEY_TEXT                       = false;
    /**
     * Mirrors LANDSCAPE, which is false here, so textured spans are turned on or off together with
     * it.
     */
    public static final boolean LANDSCAPE_TEXTURED_SPANS                  = LANDSCAPE;
    public static final boolean LANDSCAPE_GAME_BUTTONS                        = false;
    /**
     * Tied to LANDSCAPE_GAME_BUTTONS, so both are false and change together.
     */
    public static final boolean LANDSCAPE_KEYMAPPING_UNROTATED                =         LANDSCAPE_GAME_BUTTONS;
    public static final boolean KEYMAPPING_FORCED_LANDSCAPE_90                = false;
    /**
     * The negation of KEYMAPPING_FORCED_LANDSCAPE_90, so it is true while the forced 90-degree
     * mapping is off and turns off as soon as that mapping is enabled.
     */
    public static final boolean KEYMAPPING_DEFAULT                            =         (!KEYMAPPING_FORCED_LANDSCAPE_90);
    public static final boolean KEYMAPPING_LANDSCAPE_DEFAULT                  = true;
    /**
     * Both QWERTY key mappings are off.
     */
    public static final boolean KEYMAPPING_QWERTY_E_V                          = false;
    public static final boolean KEYMAPPING_QWERTY_W_C                         = false;
    public static final boolean KEY_LAYOUT_NORMAL                             = true;
    // HUD
    public static final boolean HUD_QUALITY_MED                       	     = false;
    /**
     * Of the two HUD quality levels only HIGH is true.
     */
    public static final boolean HUD_QUALITY_HIGH                       	     = true;
    public static final boolean HUD_COMBOBAR_BITMAP              		     = true;
    /**
     * Follows HUD_COMBOBAR_BITMAP, so it is true and changes whenever that flag does.
     */
    public static final boolean HUD_BACKGROUND_BITMAP                = HUD_COMBOBAR_BITMAP;
    /**
     * Of the five HUD layouts only the 320 one is included, matching Config.HUD_320_INCLUDED.
     */
    public static final boolean HUD_128_INCLUDED                 = false;
    public static final boolean HUD_176_INCLUDED                 = false;
    public static final boolean HUD_240_INCLUDED                 = false;
    public static final boolean HUD_320_INCLUDED                 = true;
    public static final boolean HUD_480_INCLUDED                 = false;
    /**
     * False, as Config.SHOW_MINIMAP is.
     */
    public static final boolean SHOW_MINIMAP                     = false;
    /**
     * Of the two shop touch button sizes only the normal one is on.
     */
    public static final boolean SHOP_SCREEN_USE_NORMAL_TOUCH_BUTTONS  = true;
    public static final boolean SHOP_SCREEN_USE_SMALLER_TOUCH_BUTTONS = false;
    public static final boolean MENU_LAZY_REFRESH_ENABLED              = false;
    public static final boolean MENU_TEXT_HIGHLIGHT_SUPPORTED        = false; 	
    public static final boolean SCROLLING_NEEDED                    = false;
    // Persistent storage
    public static final boolean HIGHSCORE_SUPPORTED                   = false;
    /**
     * Record store persistence is on and checked, while HIGHSCORE_SUPPORTED just above is off.
     */
    public static final boolean RMS_SUPPORTED                         = true;
    public static final boolean RMS_CHECK_ENABLED                     = true;
    public static final boolean SOUND_SUPPORTED                       = true;
    public static final boolean VIBRA_SUPPORTED                       = true;
    public static final boolean VIBRA_USE_SHORT_DURATION                 = false;
    /**
     * Of the three map resolution tiers only HIGH is included, matching
     * Config.MAP_RESOLUTION_HIGH_INCLUDED.
     */
    public static final boolean MAP_RESOLUTION_LOW_INCLUDED      	= false;
    public static final boolean MAP_RESOLUTION_MED_INCLUDED      	= false;
    public static final boolean MAP_RESOLUTION_HIGH_INCLUDED     	= true; 
    public static final boolean LANDSCAPE_IMAGES = true;
    // Resource packs
    public static final boolean RESPACK_CHUNKSIZE = true;
    /**
     * Of the resource pack options only chunk size is on; fragmentation tuning and sub-packs are
     * off.
     */
    public static final boolean RESPACK_OPTIMIZE_FRAGMENTATION = false;
    public static final boolean SUBPACKS_SUPPORTED = false;
    public static final boolean SUBST_SYMBOL_COPYRIGHT = false;
    /**
     * Has the same name and value as Device.TEXT_INCLUDED, but the two are separate constants.
     */
    public static final boolean TEXT_INCLUDED = true;
}
