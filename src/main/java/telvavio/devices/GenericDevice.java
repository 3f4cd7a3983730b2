/*
 * Holds the build-time settings for one device target as constants: a platform selector, feature
 * switches, key codes and bit masks, layout offsets, font choices, and sound, storage, canvas and
 * platform-request options. Several groups follow one pattern: numbered options, then a selector
 * constant set to one of them, as with VIBRA, SOUND_SUPPORT, DIRECT_FORMAT or MAINTUNE_VERSION.
 * Every field is a primitive set from a constant expression, and the MIDP Font fields it copies
 * are constants too. Classes that read these values therefore take them in when they are built,
 * and must be rebuilt after any value here changes.
 */
package telvavio.devices;

import javax.microedition.lcdui.Font;

/**
 * A class that implements this interface can use these names unqualified. Interface fields are
 * implicitly public, static and final, so the explicit modifiers on each line add nothing.
 */
public interface GenericDevice
{
  // available platforms
  public static final int PLATFORM_J2ME = 1;
  /**
   * The platform identifiers run from 1 to 8 and are all distinct. The PLATFORM selector further
   * down holds 1, which matches PLATFORM_J2ME.
   */
  public static final int PLATFORM_BREW = 2;
  public static final int PLATFORM_IPHONE = 3;
  public static final int PLATFORM_WINMO = 4;
  public static final int PLATFORM_ANDROID = 5;
  public static final int PLATFORM_EMULATE_BREW = 6;
  public static final int PLATFORM_EMULATE_IPHONE = 7;
  public static final int PLATFORM_EMULATE_WINMO = 8;
  
  // which platform are we building on?
  public static final int PLATFORM = 1;
  
  /**
   * All three PLATFORM_EMULATE_ switches are false here. The emulated platform id is -1, which
   * lies outside the 1 to 8 range of the platform identifiers above.
   */
  public static final boolean PLATFORM_EMULATE_THREAD_TERMINATION_REQUEST = false;
  public static final int PLATFORM_EMULATE_BREW_PLATFORM_ID = -1;
  public static final boolean PLATFORM_EMULATE_ALLOCATION_ERROR_DETECTION = false;
  public static final boolean PLATFORM_EMULATE_WRITE_ERROR_DETECTION = false;
  
  public static final boolean CANVAS_SUPPRESS_SIZECHANGED = false;
  public static final boolean CANVAS_NOFULLSCREEN = false;
  public static final boolean DOESNT_CALL_SETSIZE_ON_SCREENSIZE_CHANGE = false;
  /**
   * Of the four screen-size switches in this group, this is the only one set to true.
   */
  public static final boolean SYNCHRONOUS_SCREEN_SIZE_CHANGE = true;
  public static final boolean LANDSCAPE_DPAD_CORRECTION = false; // up/down/left/right are acting at the wrong direction in landscape mode
  public static final boolean LANDSCAPE_GAME_BUTTONS = false;
  public static final boolean KEY_CLR_EXIT_ON_SPLASH = false;
  public static final boolean FORCE_SINGLE_KEYPRESSES = false;
  public static final boolean MULTIPLE_KEYPRESSES_SUPPORTED = false;
  
  public static final boolean SPLASH_FORMAT_INTS = false; // use 0x00RRGGBB int array
  public static final boolean SPLASH_FORMAT_SHORTS = false;
  public static final boolean SPLASH_MESSAGE_TOUCHSCREEN = false;
  public static final int VIBRA_NONE = 0;
  public static final int VIBRA_MIDP20 = 1;
  /**
   * Selects the vibration mode by value. It must equal one of the two options just above, and here
   * it is VIBRA_NONE (0).
   */
  public static final int VIBRA = VIBRA_NONE;
  public static final int VIBRA_SHORT = 50;
  public static final int VIBRA_DURATION = 550;
  public static final int PAUSE_DELAY = 0;
  public static final boolean VIBRA_CUTOFF = false;
  public static final int MIDPVERSION = 2;
  public static final boolean NOKIAUI = false;
  public static final long MIN_FRAMEDELAY = 2;
  public static final int DESIRED_FRAME_TIME = 42;
  public static final int SPLASH_TIME = 3400;
  public static final int SPLASH_TIME_FINAL = 3000;
  public static final int CONSTANT_FRAME_TIME = 0; // 0: framerate adjusts to processor power
  public static final int POINTER_TOLERANCE = 5;
  public static final int VOLUME_KEY_UP = 0;
  public static final int VOLUME_KEY_DOWN = 0;
  public static final boolean SUBSTITUTE_COPYRIGHT_SYMBOL = false;
  public static final int VOLUME_STEP = 10;
  public static final boolean TEXT_INCLUDED = false;
  
  public static final int FILTER_KEY = 0;
  
  public static final boolean JOGDIAL_SUPPORTED = false;
  /**
   * The jog dial codes are negative, like the softkey codes. MIDP gives its standard keys positive
   * codes equal to their characters, so negative values cannot collide with those.
   */
  public static final int JOGDIAL_UP = -1;
  public static final int JOGDIAL_DOWN = -2;
  
  public static final boolean KEY_CODE_MAPPING_BREW = false;
  
  public static final boolean EVT_BUSY_RETURN = true;
  public static final boolean DEFAULT_KEYEVENT_RETURN = false;
  
  // key bit masks
  public static final int KEYS_UP = 0x81;
  /**
   * Each direction mask sets exactly two bits, and no bit is shared between masks. UP 0x81 is bits
   * 0 and 7, DOWN 0x2004 is bits 2 and 13, LEFT 0x208 is bits 3 and 9, RIGHT 0x802 is bits 1 and
   * 11, and FIRE 0x410 is bits 4 and 10. A test such as (state & KEYS_UP) != 0 is therefore true
   * when either of its two bits is set. Masks can also be OR-ed together without overlapping.
   */
  public static final int KEYS_DOWN = 0x2004;
  public static final int KEYS_LEFT = 0x208;
  public static final int KEYS_RIGHT = 0x802;
  public static final int KEYS_FIRE = 0x410;
  
  public static final boolean MSK_SUPPORTED = false;
  public static final boolean USE_KEYS_INSTEADOF_SOFTKEYS = false;
  
  public static final boolean TRACKBALL_SUPPORTED = false;
  
  /**
   * Both helpers are bytes, so any replacement value must fit in the range -128 to 127.
   */
  public static final byte RIGHT_SOFTKEY_HELPER = 0x20;
  public static final byte LEFT_SOFTKEY_HELPER = 0x20;
  
  // softkey codes
  public static final int SOFTKEY_LEFT = -6;
  /**
   * The left and right softkeys use the negative codes -6 and -7. The in-game, middle, landscape
   * and back variants in this group are all 0 here.
   */
  public static final int SOFTKEY_RIGHT = -7;
  public static final int SOFTKEY_LEFT_INGAME = 0;
  public static final int SOFTKEY_RIGHT_INGAME = 0;
  public static final boolean SOFTKEY_SWAP = false;
  public static final boolean SOFTKEY_SWAP_INGAME = false;
  public static final boolean LANDSCAPE_SOFTKEY_SWAP_INGAME = false;
  public static final int SOFTKEY_MIDDLE = 0;
  public static final int SOFTKEY_RIGHT_LANDSCAPE = 0;
  
  public static final int SOFTKEY_BACK = 0;
  public static final int SOFTKEY_BACK_2 = 0;
  public static final boolean SOFTKEY_BACK_HANDLE_ON_RELEASE = false;
  public static final boolean SOFTKEY_BACK_IGNORE_SECOND = false;
  
  public static final int DEVICE_ICON_LEFT = 0;
  public static final int DEVICE_ICON_RIGHT = 0;
  
  public static final int TEXT_ITEM_SPACING = 0;
  public static final int SOFTKEY_RIGHTX = 3; // softkey spacing from the right side of the screen
  public static final int SOFTKEY_LEFTX = 3;
  public static final int SOFTKEY_SPACING = 1;
  public static final int SOFTKEY_SPACING_CORRECTION_Y = 0;
  /**
   * FONT_SIZE_SMALL is the only nonzero value among the three FONT_SIZE_ settings.
   */
  public static final int FONT_SIZE_SMALL = 8;
  public static final int FONT_SIZE_MED = 0;
  public static final int FONT_SIZE_LARGE = 0;
  /**
   * These copy the lcdui Font constants so they can be reached through this interface. The style
   * values are bit flags that can be OR-ed, so MIDP_FONT_STYLE_BOLD | MIDP_FONT_STYLE_ITALIC
   * requests bold italic from Font.getFont.
   */
  public static final int MIDP_FONT_SIZE_SMALL = Font.SIZE_SMALL;
  public static final int MIDP_FONT_SIZE_MEDIUM = Font.SIZE_MEDIUM;
  public static final int MIDP_FONT_SIZE_LARGE = Font.SIZE_LARGE;
  public static final int MIDP_FONT_STYLE_PLAIN = Font.STYLE_PLAIN;
  public static final int MIDP_FONT_STYLE_BOLD = Font.STYLE_BOLD;
  public static final int MIDP_FONT_STYLE_ITALIC = Font.STYLE_ITALIC;
  public static final int MIDP_FONT_STYLE_UNDERLINED = Font.STYLE_UNDERLINED;
  public static final int MIDP_FONT_FACE_SYSTEM = Font.FACE_SYSTEM;
  public static final int MIDP_FONT_FACE_MONOSPACE = Font.FACE_MONOSPACE;
  /**
   * Written as the literal 64, where its neighbours name Font fields. MIDP defines
   * Font.FACE_PROPORTIONAL as 64, so the two values agree.
   */
  public static final int MIDP_FONT_FACE_PROPORTIONAL = 64; // prop
  /**
   * Per-size font choices: the small font is plain, the medium and large fonts are bold, and all
   * three use the monospace face.
   */
  public static final int FONT_STYLE_SMALL = Font.STYLE_PLAIN;
  public static final int FONT_STYLE_MED = Font.STYLE_BOLD;
  public static final int FONT_STYLE_LARGE = Font.STYLE_BOLD;
  public static final int FONT_FACE_SMALL = Font.FACE_MONOSPACE;
  public static final int FONT_FACE_MED = Font.FACE_MONOSPACE;
  public static final int FONT_FACE_LARGE = Font.FACE_MONOSPACE;
  public static final int FONT_POSITION_CORRECTION_X = 0;
  public static final int FONT_POSITION_CORRECTION_Y = 0;
  
  public static final int MENU_ITEM_SPACING = 0;
  public static final int MENU_ITEM_VERTICAL_SCROLL_EASE = 4;
  public static final int MENU_ITEM_IMAGE_SPACE = 4;
  public static final int MENU_CAPTION_LEFT = 2;
  public static final int MENU_CAPTION_TOP = 3;
  public static final boolean MENU_CAPTION_ALIGN_RIGHT = false;
  
  public static final int SCROLLTEXT_DELAY = 20;
  public static final int SCROLLTEXT_SPEED = 0x600;
  public static final int SCROLLTEXT_SPACING = 1;
  public static final int SCROLLTEXT_CORRECTIONY = 0;
  
  public static final int LANDSCAPE_SOFTKEY_PLACEMENT_NONE = 0;
  public static final int LANDSCAPE_SOFTKEY_PLACEMENT_RIGHT = 1;
  public static final int LANDSCAPE_SOFTKEY_PLACEMENT_LEFT = 2;
  public static final int LANDSCAPE_SOFTKEY_PLACEMENT_RIGHT_SWAP = 3;
  public static final int LANDSCAPE_SOFTKEY_PLACEMENT_BOTTOM = 4;
  public static final int LANDSCAPE_SOFTKEY_PLACEMENT_BOTTOM_SWAPPED = 5;
  public static final int LANDSCAPE_SOFTKEY_PLACEMENT_LEFT_NO_GAP = 6;
  /**
   * The landscape softkey placements are numbered 0 to 6, and the selector picks
   * LANDSCAPE_SOFTKEY_PLACEMENT_NONE (0).
   */
  public static final int LANDSCAPE_SOFTKEY_PLACEMENT = LANDSCAPE_SOFTKEY_PLACEMENT_NONE;
  
  public static final int EXTENDED_KEYMAPPING_NONE = 0;
  /**
   * NONE and LANDSCAPE share the value 0, as do the two LANDSCAPE_ORIENTATION options below. An
   * equality test against either name of a pair therefore gives the same result for its selector.
   */
  public static final int EXTENDED_KEYMAPPING_LANDSCAPE = 0;
  public static final int EXTENDED_KEYMAPPING_FORCED_LANDSCAPE_90 = 1;
  public static final int EXTENDED_KEYMAPPING_QWERTY_E_V = 2;
  public static final int EXTENDED_KEYMAPPING_QWERTY_W_C = 3;
  public static final int EXTENDED_KEYMAPPING = EXTENDED_KEYMAPPING_NONE;
  
  public static final int LANDSCAPE_ORIENTATION_LANDSCAPE_TO_PORTRAIT = 0;
  public static final int LANDSCAPE_ORIENTATION_PORTRAIT_TO_LANDSCAPE = 0;
  public static final int LANDSCAPE_ORIENTATION = LANDSCAPE_ORIENTATION_LANDSCAPE_TO_PORTRAIT;
  
  public static final boolean PLAY_SOUND_CONFIRMATION = true;
  
  public static final boolean SOUND_PREFETCH = true;
  public static final boolean MUSIC_KEEP_PREFETCHED = false;
  public static final boolean SINGLE_SOUND_PREFETCHED = false;
  public static final boolean SOUND_PLAYERSTATE_CALLBACKS = false;
  public static final boolean SOUND_NEEDS_MEDIATIME = false;
  public static final boolean SOUND_KEEP_PREFETCHED = false;
  public static final boolean SOUND_KEEP_PREFETCHED_INGAME = false;
  public static final int SOUND_MAX_PREFETCHED = 5;
  public static final boolean SOUND_LOOP_SUPPORTED = false;
  public static final int MIN_SOUND_FRAME_THRESHOLD = 10;
  public static final boolean MMAPI_PLAYERSTATE_SUPPORTED = true;
  
  public static final int SOUND_NONE = 0;
  public static final int SOUND_MMAPI = 1;
  /**
   * The sound backend selector is set to SOUND_MMAPI (1) rather than SOUND_NONE (0).
   * MMAPI_PLAYERSTATE_SUPPORTED above is also true.
   */
  public static final int SOUND_SUPPORT = SOUND_MMAPI;
  public static final boolean SOUND_SETVOLUME_ONEMORETIMES = false;
  public static final boolean VOLUME_SUPPORTED = false;
  public static final boolean FORCE_VOLUME = false;
  public static final int DEFAULT_VOLUME_SOUND = 50;
  public static final int DEFAULT_VOLUME_MUSIC = 50;
  public static final boolean SOUND_SETVOLUME_BEFOREPLAYING = false;
  
  public static final int SOUND_FORMAT_SFX = 0;
  public static final int SOUND_FORMAT_MUSIC = 0;
  public static final boolean PLATFORMREQUEST_CANCEL_LAST = false;
  
  public static final int MIDI_FORMAT_DEFAULT = 0;
  public static final int MIDI_FORMAT_0 = 1;
  /**
   * The MIDI format and main-tune volume selectors both pick their option 0, the default format
   * and full volume. SMAFMA2_VOLUME below does the same.
   */
  public static final int MIDI_FORMAT = MIDI_FORMAT_DEFAULT;
  public static final int MIDI_MAINTUNE_VOLUME_FULL = 0;
  public static final int MIDI_MAINTUNE_VOLUME_LOW = 1;
  public static final int MIDI_MAINTUNE_VOLUME = MIDI_MAINTUNE_VOLUME_FULL;
  public static final int SMAFMA2_VOLUME_FULL = 0;
  public static final int SMAFMA2_VOLUME_LOW = 1;
  public static final int SMAFMA2_VOLUME = SMAFMA2_VOLUME_FULL; // 0: volume to MAX, 1: low volume
  
  /**
   * RMS_CHECK_ENABLED is the only RMS_ switch set to true. Delayed saving, saving on pause,
   * complete overwrite and single-store mode are all off.
   */
  public static final boolean RMS_CHECK_ENABLED = true;
  public static final boolean RMS_SHOWSAVING = false;
  public static final boolean RMS_SAVE_DELAYED = false;
  public static final boolean RMS_SAVE_ONPAUSE = false;
  public static final boolean SHOWLOADING_ON_MUSIC_START = false;
  public static final boolean RMS_OVERWRITE_COMPLETE = false;
  public static final boolean USES_GREENKEY = false;
  public static final boolean RMS_SINGLE_STORE_ONLY = false; // can only load and save to the main store
  
  public static final boolean NO_TITLEMUSIC = false;
  public static final boolean LANDSCAPE_AT_FIRST_START = false;
  
  public static final boolean LANDSCAPE_SUPPORTED = false;
  public static final boolean DEFAULT_MODE_IS_LANDSCAPE = false;
  /**
   * The default screen width and height are both 0. Landscape support and default landscape mode
   * are both off.
   */
  public static final int DEFAULT_SCREENWIDTH = 0;
  public static final int DEFAULT_SCREENHEIGHT = 0;
  public static final boolean SCREEN_LAYOUT_DYNAMIC = false; // changable layout (init) on the fly
  public static final boolean MENU_CONTINUE_MUSIC_AFTER_CALL_INTERRUPT = true;
  public static final int MENU_CONTINUE_MUSIC_AFTER_CALL_INTERRUPT_DELAY = 20;
  
  public static final boolean EXTERNALIZE_TRANSLATED_RESOURCES = true;
  public static final boolean EXTERNAL_FILES_ARE_REALLY_EXTERNAL = false;
  public static final boolean LOAD_MIDI_FROM_FILE = false;
  public static final boolean LOAD_MIDI_FROM_FILESTREAM = false;
  public static final boolean LOAD_MIDI_FROM_URL = false;
  
  public static final boolean TARGET_CROSSCOMPILE = false;
  public static final boolean CANVAS_DELAY_FULLSCREEN = false;
  public static final int CANVAS_MIDP20 = 1;
  public static final int CANVAS_NOKIA = 2;
  /**
   * CANVAS holds 5, which matches CANVAS_GAME_NOPAINT_TOUCHSCREEN further down rather than
   * CANVAS_MIDP20 or CANVAS_NOKIA. The canvas ids 1 to 5 are distinct across both groups, so one
   * value picks exactly one canvas kind.
   */
  public static final int CANVAS = 5;
  public static final boolean DOUBLEBUFFER = false;
  public static final boolean ALLOCATE_FULL_BACKBUFFER = false;
  
  public static final int CANVAS_GAME = 3;
  public static final int CANVAS_GAME_NOPAINT = 4;
  public static final int CANVAS_GAME_NOPAINT_TOUCHSCREEN = 5;
  
  // direct buffer access mode
  public static final int DIRECT_FORMAT_NONE = 0;
  public static final int DIRECT_FORMAT_MIDP20 = 1; // image rgb
  public static final int DIRECT_FORMAT_NOKIA = 2;
  /**
   * The selector picks DIRECT_FORMAT_NONE (0), so neither the MIDP 2.0 nor the Nokia direct format
   * is chosen.
   */
  public static final int DIRECT_FORMAT = DIRECT_FORMAT_NONE;
  public static final boolean DIRECT_FORMAT_ALPHA_SUPPORTED = true;
  
  /**
   * The main-tune variants use ids 0 to 5, each distinct, and the selector below picks
   * MAINTUNE_VERSION_BIG (2).
   */
  public static final int MAINTUNE_VERSION_BIG = 2;
  public static final int MAINTUNE_VERSION_SMALL = 1;
  public static final int MAINTUNE_VERSION_TINY = 0;
  public static final int MAINTUNE_VERSION_UNCOMPRESSED = 5;
  public static final int MAINTUNE_VERSION_NOBASS = 3;
  public static final int MAINTUNE_VERSION_LG = 4;
  public static final int MAINTUNE_VERSION = MAINTUNE_VERSION_BIG;
  
  public static final boolean LANDSCAPE_KEYMAPPING_UNROTATED = false;
  /**
   * Platform requests are marked unsupported. Among the options below, STOP_ONEXIT,
   * STOPMUSIC_ONEXIT, ALWAYS_STOP and BEFORE_STOP are true, and the rest are false.
   */
  public static final boolean PLATFORMREQUEST_SUPPORTED = false;
  public static final boolean PLATFORMREQUEST_STOP_ONEXIT = true;
  public static final boolean PLATFORMREQUEST_STOPMUSIC_ONEXIT = true;
  public static final boolean PLATFORMREQUEST_EXIT_FAST = false;
  public static final boolean PLATFORMREQUEST_ALWAYS_STOP = true;
  public static final boolean PLATFORMREQUEST_BEFORE_STOP = true;
  public static final boolean PLATFORMREQUEST_NULLCANVAS = false;
  public static final boolean PLATFORMREQUEST_NULLCANVAS_AFTER = false;
  public static final boolean PLATFORMREQUEST_EXIT_ON_EXCEPTION = false;
  
}
