/*
 * Declares the callbacks a game supplies to the engine: frame timing, drawing through a MIDP
 * Graphics, input, reset and restart, menu captions and custom menu drawing, softkey drawing, and
 * sound setup. Because it extends IMenuExtension, every implementation must also provide all of
 * that interface's menu callbacks. Sound preparation and release both go through an ISoundTB
 * passed in by the caller.
 */
package telvavio;

import javax.microedition.lcdui.Graphics;

public interface IGame extends IMenuExtension
{
  //from class Game
  void initBackbuffer();
  long getDesiredFrameTime();
  void onDraw(Graphics g);
  void onInput();
  void onGameReset();
  int getSoundConfirmation();
  void menuModifyCaption(int menuID);
  void initGame(boolean reset);
  void releaseResources();
  /**
   * The menu and item ids given here are the MNU_ values from Menus; modifiers is an int array
   * that the implementation receives by reference.
   */
  boolean getCustomMenuItemPosition(int[] modifiers, int menuID, int menuItemID);
  void drawCustomMenuBackground(Graphics g,int skin_image,int skin_imageWidth,int skin_imageHeight);
  boolean menuItemsCustomDrawn(int menuID);
  void drawFinalSplash(Graphics g,int splashfont_height,int splash_color_background);
  void restart(boolean exitEverything);
  void notify(boolean wipeAllGameProgress);
  void setOptionDefaults();
  /**
   * Gets the same kind of ISoundTB that freeSounds later gets, whose prepare and free calls take
   * integer sound ids.
   */
  void prepareSounds(ISoundTB sound);
  void freeSounds(ISoundTB sound);
  //istuff.
  int menuGetCustomItemTop(int pos);
  int menuGetCustomItemBottom(int pos);
  boolean menuEnableDragInMenu(int menuID);
  boolean menuDrawItem(Graphics g, int align, String text, int x, int y, int w, int h);
  boolean menuDrawItemSimple(Graphics g, int align, String text, int x, int y, int textLimit);
  int menuGetTextSpacingForMenu(int menuID, int menuItemID);
  boolean menuDrawSelectionBar(Graphics g, int h, int skin_image, int flags);
  boolean menuHotspotPerItem(int itemID);
  boolean menuHighlightSelection(int menuID);
  boolean musicShouldStop(int oldmenuID);
  void menuNewMissionSelected();
  boolean resumeMusicAfterInterrupt();
  boolean drawCustomSoftkeyLeft(Graphics g, int type, String text, int x, int y, int anchor);
  boolean drawCustomSoftkeyRight(Graphics g, int type, String text, int x, int y, int anchor);
  void setMissionSelected(int value);
}
