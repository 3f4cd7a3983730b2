/*
 * Values for a menu's type field, Menus.MENU_TYPE, numbered 0 to 6 without gaps, each picking one
 * kind of menu.
 */
package telvavio;

public interface MenuTypes
{
  public static final int MENUTYPE_DYNAMIC          = 1;
  public static final int MENUTYPE_ENTERNAME        = 3;
  public static final int MENUTYPE_HIGHSCORE        = 5;
  public static final int MENUTYPE_NORMAL           = 0;    // menu that lists selectable items
  public static final int MENUTYPE_PARAMS           = 6;
  public static final int MENUTYPE_PAUSE            = 4;
  public static final int MENUTYPE_TEXT             = 2;
}
