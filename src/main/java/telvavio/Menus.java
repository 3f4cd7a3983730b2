/*
 * Describes menu and menu item records stored as ints in flat tables, with field offsets inside
 * each record, record strides, and the ids of all menus. Field f of menu m sits at m * MENU_STRIDE
 * + f, and items use MENUITEM_STRIDE the same way.
 */
package telvavio;

public interface Menus
{
  public static final int MENUITEM_ACTION           = 2;
  public static final int MENUITEM_CAPTION_HI       = 0;    // Hi of RES_MENU_TEXTS
  public static final int MENUITEM_CAPTION_LO       = 1;    // Lo of RES_MENU_TEXTS
  public static final int MENUITEM_CONDITION        = 5;
  public static final int MENUITEM_ENABLED          = 4;
  /**
   * Both MENUITEM_ICON and MENUITEM_SCROLLTEXT are -1, which is not an offset inside a six-int
   * item record.
   */
  public static final int MENUITEM_ICON             = -1;
  public static final int MENUITEM_SCROLLTEXT       = -1;
  /**
   * The item fields use offsets 0 to 5, which fills this stride exactly; for example, item 3's
   * target is at 3 * 6 + 3 = 21.
   */
  public static final int MENUITEM_STRIDE           = 6;
  public static final int MENUITEM_TARGET           = 3;    // if the condition is false then go here (or -1 for no state change)
  /**
   * The menu ids declared here cover 0 to 25 with none missing, which matches this count. The ids
   * set to -1 are not among them.
   */
  public static final int MENUS_COUNT               = 26;
  public static final int MENU_CAPTION_HI           = 0;    // hi index of the caption of this menu in resource: RES_MENU_TEXTS.
  public static final int MENU_CAPTION_LO           = 1;    // lo index of the caption of this menu in resource: RES_MENU_TEXTS.
  public static final int MENU_ICON                 = -1;
  public static final int MENU_LSK                  = 3;
  public static final int MENU_RSK                  = 4;
  /**
   * Offsets 0 to 4 (caption hi and lo, type, left and right softkey) fill this stride; for
   * example, the type of MNU_OPTIONS is at 2 * 5 + 2 = 12.
   */
  public static final int MENU_STRIDE               = 5;
  /**
   * Holds one of the MenuTypes values, 0 to 6.
   */
  public static final int MENU_TYPE                 = 2;    // the type of menu system (normal,textbox etc)
  public static final int MNU_ABOUT                 = 7;
  public static final int MNU_BUY_FULL_VERSION      = 23;
  public static final int MNU_CONFIRM_EXIT          = 9;
  public static final int MNU_CONFIRM_EXIT_MENU     = 13;
  public static final int MNU_CONFIRM_NEW_GAME      = 20;
  public static final int MNU_CONFIRM_RESET         = 8;
  public static final int MNU_CONFIRM_SHELLOUT      = 24;
  public static final int MNU_DEMO_EXPIRED          = 22;
  /**
   * This and the other -1 menu ids lie outside 0 to MENUS_COUNT - 1, so they never index a menu
   * record.
   */
  public static final int MNU_DEV_CHEATS            = -1;
  public static final int MNU_GAME_OVER             = 17;
  public static final int MNU_GAME_SETTINGS         = 15;
  public static final int MNU_HELP                  = 3;
  public static final int MNU_HELP_CONTROLS_GAME_CONTROLS = 6;
  public static final int MNU_HELP_CONTROLS_GAME_INTRO = 5;
  public static final int MNU_HELP_CONTROLS_MENU    = 4;
  public static final int MNU_HOM_MRC_CHECKING      = -1;
  public static final int MNU_HOM_MRC_FAILED        = -1;
  public static final int MNU_ITEM_DESCIPTION       = 19;
  public static final int MNU_LANDSCAPE_UNSOPPORTED = -1;
  public static final int MNU_LANGUAGE              = 25;
  public static final int MNU_MAIN                  = 0;    // this is where the engine starts
  public static final int MNU_MESSAGE               = 12;
  public static final int MNU_OPTIONS               = 2;
  public static final int MNU_PAUSE_GAME            = 1;
  public static final int MNU_POST_EXIT_OUTRO       = -1;
  public static final int MNU_RMS_WARNING           = 11;
  public static final int MNU_SCORE_BOARD           = 16;
  public static final int MNU_SHOP                  = 18;
  public static final int MNU_SOUND_SPLASH          = 10;
  public static final int MNU_TRANSLATION_CHECK     = 14;
  public static final int MNU_TUTORIAL              = 21;
}
