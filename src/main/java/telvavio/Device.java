package telvavio;

import telvavio.devices.GenericDevice;

/**
 * Compile-time parameters.
 */
public interface Device extends GenericDevice
{
    /**
     * Features also declares TEXT_INCLUDED as true. The two are independent constants with the
     * same value.
     */
    public static final boolean TEXT_INCLUDED                   = true;    
    
    // Include support that music can be loaded from file
    public static final boolean LOAD_MIDI_FROM_FILE            = true;
    
    // Continue the menu music after a call interrupt
    public static final boolean MENU_CONTINUE_MUSIC_AFTER_CALL_INTERRUPT = false;
    
    /** The target is crosscompiled */
    public static final boolean TARGET_CROSSCOMPILE				= true;
    /**
     * Landscape is the default orientation. Features.KEYMAPPING_LANDSCAPE_DEFAULT is true
     * alongside it.
     */
    public static final boolean DEFAULT_MODE_IS_LANDSCAPE      = true; 
    public static final boolean DIRECT_FORMAT_ALPHA_SUPPORTED  = true;
    public static final boolean EXTERNAL_FILES_ARE_REALLY_EXTERNAL  = true;
    // The platform does not call setSize when the screen size changes
    public static final boolean DOESNT_CALL_SETSIZE_ON_SCREENSIZE_CHANGE = true;
    // The clear key exits on splash screens
    public static final boolean KEY_CLR_EXIT_ON_SPLASH = true;
    
    /**
     * GENERAL DEVICE PROPERTIES
     */
    public static final int PLATFORM                  	= PLATFORM_ANDROID;
    /**
     * Features also declares EXTERNALIZE_TRANSLATED_RESOURCES as true. Through Device, this field
     * hides any like-named one in GenericDevice.
     */
    public static final boolean EXTERNALIZE_TRANSLATED_RESOURCES   		= true;
    /**
     * The layout is static, and DOESNT_CALL_SETSIZE_ON_SCREENSIZE_CHANGE is set above.
     */
    public static final boolean SCREEN_LAYOUT_DYNAMIC                 = false;
    public static final boolean SOUND_KEEP_PREFETCHED = true;

    /**
     * Features.SHELLOUT is true alongside this.
     */
    public static final boolean PLATFORMREQUEST_SUPPORTED       = true;
    
    // Sound
    public static final int SOUND_SUPPORT = SOUND_MMAPI;
    /**
     * Music and sound effects use the same format code. Among the Features format flags, only the
     * MP3 ones are true for both.
     */
    public static final int SOUND_FORMAT_MUSIC = SoundFormats.SOUND_FORMAT_MP3;
    public static final int SOUND_FORMAT_SFX = SoundFormats.SOUND_FORMAT_MP3;
    public static final boolean NO_TITLEMUSIC = false;
    
    /**
     * The key code value is negative. Features.SOFTKEY_BACK_PRESENT is true alongside it.
     */
    public static final int SOFTKEY_BACK		= -74;
    
    /** Vibra is supported */
    public static final int VIBRA =                             VIBRA_MIDP20;
    
    /**
     * Compared as a plain int, so only the exact value 3 selects this canvas.
     */
    public static final int CANVAS = CANVAS_GAME;
}
