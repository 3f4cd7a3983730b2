package telvavio;

public interface Skin
{
  /**
   * Colours are signed 0xAARRGGBB ints, so fully opaque colours come out negative.
   */
  public static final int INGAME_FONT_COLOR         = -2377652;    // Game/Engine Font color for text hud/ ingame elements
  public static final int MENU_COLOR_BACKGROUND     = -16771840;    // paint background in COLOR_BACKGROUND
  public static final int MENU_COLOR_CAPTION        = -1138688;    // Caption of a menu
  public static final int MENU_COLOR_CONTRAST       = -13883095;    // Contrast inverted to color of _color_image_color_depending
  public static final int MENU_COLOR_CURSOR         = -7387136;    // Menu cursor Background Color
  public static final int MENU_COLOR_DISABLED       = -4144960;    // Disabled text Color
  public static final int MENU_COLOR_SELECTED       = -4965316;    // selection background fill color
  public static final int MENU_COLOR_SELECTION_HIGHLIGHT = -16764928;    // selection highlight color main
  public static final int MENU_COLOR_SELECTION_HIGHLIGHT_BORDER = -16744448;    // selection highlight border
  public static final int MENU_COLOR_SEPERATOR      = -12451840;    // Color of separator lines
  public static final int MENU_COLOR_SHADOW         = -16119286;    // Main Transparencyoverlay
  public static final int MENU_COLOR_SHADOW2        = -15987700;    // Another Transparencyoverlay (helpscreen scrolltext)
  /**
   * -1 is opaque white (0xFFFFFFFF), not a marker for "unset".
   */
  public static final int MENU_COLOR_SOFTKEYS       = -1;    // Font Color of Softkeys
  public static final int MENU_COLOR_TEXT           = -394759;    // paint all normal text in COLOR_TEXT
  public static final int MENU_COLOR_TEXT_HIGHLIGHT = -16764928;    // text highlight color text overwriting the selection bar
  /**
   * Here -1 means there is no menu image, unlike the -1 colour values.
   */
  public static final int MENU_IMAGE                = -1;    //< this may define the image to paint behind all menu entries
  public static final int SPLASH_COLOR_BACKGROUND   = -1;    //< Background for splashscreen generating black bars up to aspect
  public static final int SPLASH_FONT_COLOR         = -91354;    //< Font Color of Loading Text and Copyright Text
  public static final int SPLASH_LOADINGBAR_BACKGROUND = -15643869;    //< Loading bar background color
  public static final int SPLASH_LOADINGBAR_FOREGROUND = -16732353;    //< Foreground color for the loading bar
  /**
   * Loading bar values are in per mille of the screen size, e.g. 900 is 90% of the width.
   */
  public static final int SPLASH_LOADINGBAR_FRAMEHEIGHT_PERCENT = 0;    //height of loading bar frame in peermill
  public static final int SPLASH_LOADINGBAR_FRAMELEFT_PERCENT = 62;   //left position of loading bar frame in peermill
  /**
   * 1000 puts the frame top at the bottom edge of the screen.
   */
  public static final int SPLASH_LOADINGBAR_FRAMETOP_PERCENT = 1000;    //top position of loading bar frame in peermill
  public static final int SPLASH_LOADINGBAR_FRAMEWIDTH_PERCENT = 900;  //width of loading bar frame in peermill
  public static final int SPLASH_LOADINGBAR_HEIGHT_PERCENT = 1;    //height of loading bar in peermill
  public static final int SPLASH_LOADINGBAR_WIDTH_PERCENT = 900;  //width of loading bar in peermill
  public static final int TOUCHSCREEN_CROSSHAIR_COLOR = -10436512;    // Color for crosshair in touchscreen control
}
