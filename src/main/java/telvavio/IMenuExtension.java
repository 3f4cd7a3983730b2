/*
 * Declares menu hooks that the engine calls around menu changes, actions, conditions, cycling,
 * language and screen-size changes, plus softkey state flags that updateSoftButtonState returns.
 */
package telvavio;

import javax.microedition.lcdui.Graphics;

public interface IMenuExtension
{
  // softkey state flags returned by updateSoftButtonState
  public static final int LSK_FORCE_DISABLED        = 1;
  /**
   * This is a separate bit from LSK_FORCE_DISABLED, so both softkeys disabled reads 1 | 2 = 3, and
   * SK_NOCHANGE, 0, sets neither bit.
   */
  public static final int RSK_FORCE_DISABLED        = 2;
  public static final int SK_NOCHANGE               = 0;

  //from class MenuExtension
  void init();
  boolean performMenuAction(int menuID, int menuItemID);
  void screenSizeChanged();
  void onPrepareMenuChange(int currentMenuID, int newMenuID);
  void onPerformMenuAction(int currentMenuID, int menuItemID);
  void onLanguageChanged();
  int updateSoftButtonState(int baseState);
  int evaluateCondition(int menuID, int menuItemID);
  boolean isCycleMenu(int menuID);
  void menuCycled(int newMenuID, int menuItemID);
  boolean peekInput();
  int drawCustomMenu(Graphics g,int menuID,int SK_LEFT,int SK_RIGHT);
}
