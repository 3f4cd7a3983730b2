package telvavio;

public interface GenericDebug
{
  // various general debug defines
  public static final int     DEFAULT_CHEATS                   = 0;    // 0 = cheats are disabled, 1 = cheats are enabled, enable cheat-flag by default
  /**
   * A negative value keeps the default start level; zero or above is read as a level index.
   */
  public static final int     DEBUG_START_MISSION              = -1;    // -1 = default startlevel otherwise debug level index
  public static final boolean BITMAPFONT_CHARACTERS            = true; // build in ability to easily find anything that is missing in the font image
  public static final boolean BITMAPFONT_CHECK_CHARACTERLIST   = false; // build in ability to easily fix the character list of the bitmap text
  public static final boolean BOXES                            = false; // global box debug drawing mode
  public static final boolean BUFFER_2D                        = false; // global bufferserver debug mode for texture memory usage
  public static final boolean CHECK_LOADING                    = false;
  public static final boolean CRASH                            = false; // dump memory, resources and stack, or just crash when something goes wrong
  public static final boolean CULLING                          = false;
  /**
   * All flags are compile-time constants, so code guarded by a false flag can be dropped from the
   * build.
   */
  public static final boolean DEVELOPER                        = false; // enables in-game developer options, cheat and debug levels
  public static final boolean DISABLE_TUTORIALS                = false; // no tutorial information during the play
  public static final boolean DYNAMIC_SCREEN                   = false; // wheter we use a dynamic screen size or not (for software texture fallback)
  /**
   * Only takes effect when DYNAMIC_SCREEN is true; a smaller buffer lowers the fill rate at the
   * cost of image size.
   */
  public static final int     DYNAMIC_SCREEN_HEIGHT            = 320; // buffer height for dynamic screen (may be choosen to limited fill rate/framerate / try larger sizes for a lags sake)
  public static final int     DYNAMIC_SCREEN_WIDTH             = 240; //let the fill rate suffer some more limits, as you may gain an better texture-to-screen ratio
  /**
   * Master switch: when false, every other debug mode here is meant to be treated as off, whatever
   * its own value.
   */
  public static final boolean ENABLED                          = false; // master flag for code if debug is disabled all debug modes will be cleared. NOTEZ: do not remove this!
  public static final boolean EVENTS                           = false; // enable event statistics
  public static final boolean FRUSTUM                          = false;
  public static final boolean GEOMETRY                         = false; // global geometry debug drawing mode
  public static final boolean HEIGHTMAP                        = false;
  /**
   * Only affects demo builds, where it lifts the demo limits.
   */
  public static final boolean HOM_DEMO_OFF                     = false; // override the limitation intended for demo builds (demo settings come from HOMFeatureConfig)
  /**
   * Any negative value means no override; a non-negative value must be a valid language index.
   */
  public static final int     HOM_FORCED_LOCALE                = -1;    // -1 = Off, or override language to any valid language index, languages which have no translation provided will revert to English
  public static final boolean HOM_MORE_GAMES_EXIT              = false; // immediate exit to more games menu
  public static final boolean HOM_MORE_GAMES_MENU              = false; // Auto show the more games menu after the loading
  public static final boolean HOM_MULTILANG_EGS                = false; // Enable random language selection for EGS builds
  public static final boolean KEYS                             = false; // debug the keypresses
  public static final boolean LOADING_VERBOSE                  = false; // - output detailed loading times for each comment
  public static final boolean LOAD_TIMES                       = false; // - report loading times of levels
  public static final boolean LOADING                          = false; // - output loading strings
  public static final boolean LOGMESSAGES                      = false; // enable debug log events
  public static final boolean MEMORY                           = false; // dump memory sizes
  public static final boolean MEMORYMIN                        = false;
  public static final boolean MEMPERTICK                       = false;
  public static final boolean MRC                              = false; // Verbose MRC debug info
  public static final boolean NO_COLLECTABLES_CHECK            = false; // no check on collectables at load time
  public static final boolean NO_HEIGHTS_CHECK                 = false; // no check on heightmap at load time
  public static final boolean NO_OBSTACLE_CHECK                = false; // no check on obstacles at load time
  public static final boolean NORMSSAVE                        = false;
  public static final boolean PARTICLES                        = false; // no timings between particlecalls
  public static final boolean PHYSICS                          = false; // physics info
  public static final boolean PROFILE_HEIGHTMAP                = false; // profile heightmap code
  public static final boolean RESOURCES                        = false; // record all resources required by gameobject-things
  public static final boolean RMS                              = false;
  public static final boolean SCREENSIZE                       = false; // override screen size, and assign and arrays that depend on screen size
  public static final boolean SHOWMESSAGES                     = false; // display on-screen debug messages - NOTEZ: such messages won't be loaded
  public static final boolean SOFTKEYS                         = false; // enable softkeys to set levels, health, ammo, etc.
  public static final boolean SOUND                            = false; // sound info
  public static final boolean SOUND_STRESS                     = false; // play sound on rotary control
  public static final boolean TANK                             = false; // no statechange or geometry updates to player 0
  public static final boolean TOUCHSCREEN                      = false; // enable the hit-rectangles for clickable objects
  public static final boolean TRACKLAYER                       = false; // dump where the driving tracks are laid
  public static final boolean TRACK_WIRE                       = false; // display a 3d view through the map of all the wires
  public static final boolean VALUE_CACHE                      = false; // measure the value cache performance
}
