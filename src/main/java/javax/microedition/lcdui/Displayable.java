/*
 * Gives each LCDUI screen one Android drawing surface and draws a title, a ticker, a scroll marker
 * and a two-sided softkey bar over what the subclass paints. The constructor picks either an
 * AndroidCanvas or an AndroidOpenGLCanvas according to usesSurfaceView(), and every size, graphics
 * and repaint helper repeats that test so it reaches the same object. Android input arrives
 * through the *Android methods, which check the softkey bar and any open softkey menu first and
 * pass anything else to the protected key and pointer hooks. Commands are kept in one list and
 * split into left and right softkey lists each time it changes. pressedSoftkey and softkeyScroll
 * are shared by touch, key and paint code and hold which menu is open and which entry is
 * highlighted.
 */
package javax.microedition.lcdui;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.xyzApplicationImpl;

public abstract class Displayable {

  /**
   * Static, so one flag serves every instance; when it is non-null, the next paintCaller on any
   * displayable clears it and calls Display.androidSetContentViewFromSystemThreadOnly before
   * drawing.
   */
  public static Displayable changeDisplayable = null;

  public View getAndroidCanvas() {
    if (!xyzApplicationImpl.androidActivity.usesSurfaceView()) {
      return androidCanvas;
    }
    return android3DCanvas;
  }

  public Graphics getAndroidCanvasGraphics() {
    if (!xyzApplicationImpl.androidActivity.usesSurfaceView()) {
      return androidCanvas.getGraphics();
    }
    return android3DCanvas.getGraphics();
  }

  public boolean getAndroidCanvasMidPaint() {
    if (!xyzApplicationImpl.androidActivity.usesSurfaceView()) {
      return androidCanvas.getMidPaint();
    }
    return android3DCanvas.getMidPaint();
  }

  public void setAndroidCanvasGraphics(Graphics graphics, int w, int h) {
    if (!xyzApplicationImpl.androidActivity.usesSurfaceView()) {
      androidCanvas.setGraphics(graphics, w, h);
    } else {
      android3DCanvas.setGraphics(graphics, w, h);
    }
  }

  /**
   * The constructor creates only one of these two, so the other stays null from construction and
   * must not be used on the other branch.
   */
  public AndroidCanvas androidCanvas;
  public AndroidOpenGLCanvas android3DCanvas;

  public boolean manageScroll = true;
  /**
   * Field initializers such as font and title_row have already run when this body starts, so the
   * canvas can be built with them in place.
   */
  protected Displayable() {
    if (!xyzApplicationImpl.androidActivity.usesSurfaceView()) {
      androidCanvas = new AndroidCanvas(MIDlet.androidActivity, this);
    } else {
      android3DCanvas = new AndroidOpenGLCanvas(MIDlet.androidActivity, this);
    }
    visible = true;
  }

  /**
   * The height comes from a static field on the canvas class, so every displayable reports the
   * same full height, including the title and softkey bar that getHeight subtracts.
   */
  public int getFullHeight() {
    if (!xyzApplicationImpl.androidActivity.usesSurfaceView()) {
      return AndroidCanvas.myHeight;
    }
    return AndroidOpenGLCanvas.myHeight;
  }

  /**
   * With a font height of 16, title_row is 18: one text line plus two pixels for the separator
   * line drawn under it.
   */
  protected Font font = Font.getDefaultFont();
  int fontHeight = font.getHeight();
  protected int title_row = font.getHeight() + 2;
  protected int title_height = 0;
  /**
   * page_height, scroll_y and paint_scrollbar_frames are read only by paintTitle, where they drive
   * the scroll arrows and the scrollbar thumb.
   */
  protected int page_height = 0;
  protected int scroll_y = 0;
  protected int paint_scrollbar_frames = 0;

  /**
   * Written by pointerPressedAndroid; -1 means no press has been recorded yet.
   */
  int pointerX = -1, pointerY = -1;
  boolean pressConsumed = false;
  boolean pointerDown = false;

  protected Ticker ticker;
  protected String[] title = null;
  protected ArrayList<Command> commands = new ArrayList<Command>();
  protected CommandListener commandListener;

  // First list is for left softkey commands, second for right.
  // Hierarcy starts above the softkey bar.
  protected ArrayList<Command>[] softkeyCommands = new ArrayList[2];
  /**
   * isShown needs both flags: current is driven by setCurrent and visible by setVisible.
   */
  private boolean current = false;
  private boolean visible = true;
  public boolean isShown() {
    return current && visible;
  }

  /**
   * Set by addCommand and addCommands; while it is true, getHeight loses one font height for the
   * bar at the bottom.
   */
  private boolean hasSoftkeys = false;

  private int getSoftkeyBarHeight() {
    if (hasSoftkeys) {
      return fontHeight;
    } else {
      return 0;
    }
  }

  /**
   * DISMISS_COMMAND and SELECT_COMMAND are matched by identity, so only those exact objects get
   * the fixed labels; an equal-looking command uses its own label.
   */
  private static String getCommandLabel(Command c) {
    if (c == Alert.DISMISS_COMMAND) {
      return "Dismiss";
    }
    if (c == List.SELECT_COMMAND) {
      return "Select";
    }
    return c.getLabel();
  }

  /**
   * The test is strict. With full height 320 and font height 16, y 305 to 319 is in the bar and y
   * 304 is not; with no softkeys the limit is 320, so no on-screen y matches.
   */
  private boolean isInSoftkeyBar(int my) {
    return my > getFullHeight() - getSoftkeyBarHeight();
  }

  // Which softkey menu is open? (-1 is none)
  private int pressedSoftkey = -1;

  // Highlighted entry of the open softkey menu (2+ softkeycommands)
  private int softkeyScroll = 0;

  /**
   * The band reaches from the top of the open menu down through the bar itself. With 3 entries,
   * height 320 and font 16 it is y >= 256, on the left half for side 0 or the right half for side
   * 1; the centre column x == width/2 counts as left.
   */
  private boolean isSoftkeyTouch(int mx, int my) {
    // True if basic params satisfied, not if entirety of postscroll hierarchy
    // selected.
    if (!hasSoftkeys) {
      return false;
    }
    if (pressedSoftkey == -1) {
      return false;
    }
    int stack_size = softkeyCommands[pressedSoftkey].size() * fontHeight;

    return (getFullHeight() - fontHeight - stack_size <= my
        && ((pressedSoftkey == 0 && mx <= getWidth() >> 1)
            || (pressedSoftkey == 1 && mx > getWidth() >> 1)));
  }

  public String getTitle() {
    // This gives null if no title has been set, because title stays null until setTitle is called.
    return title == null ? null : title[0];
  }

  public Ticker getTicker() {
    return ticker;
  }

  /**
   * Item.wrapText splits the text into lines that fit the width, but getTitle and paintTitle use
   * only the first line, so any wrapped remainder is never drawn.
   */
  public void setTitle(String s) {
    title = Item.wrapText(s, font, getWidth(), true);
    updateTitleHeight();
  }

  public void setTicker(Ticker ticker) {
    this.ticker = ticker;
    updateTitleHeight();
  }

  /**
   * Each present element adds one row; with title_row 18, a title alone gives 18 and a title plus
   * a ticker gives 36.
   */
  private void updateTitleHeight() {
    title_height = 0;
    if (title != null) {
      title_height += title_row;
    }
    if (ticker != null) {
      title_height += title_row;
    }
  }

  public void setCommandListener(CommandListener l) {
    commandListener = l;
  }

  /**
   * Without a SurfaceView this only schedules an invalidate through View.postInvalidate; with one,
   * the frame is drawn at once on the calling thread through the SurfaceHolder lock and post
   * cycle.
   */
  public final void repaint() {
    try {
      if (!xyzApplicationImpl.androidActivity.usesSurfaceView()) {
        androidCanvas.postInvalidate();
      } else {
        // no onscreen version exists yet
        if (!android3DCanvas.hasSurface) {
          return;
        }
        android.graphics.Canvas canvas = null;

        try {
          try {
            canvas = android3DCanvas.getHolder().lockCanvas();
          } catch (Exception ex) {
            // locking failed, recreate the surface
            android3DCanvas = new AndroidOpenGLCanvas(MIDlet.androidActivity, this);
            return;
          }

          try {
            // An error while painting the buffer is discarded, and the finally block still unlocks
            // and posts the canvas so the holder is not left locked.
            android3DCanvas.paintBuffer(canvas);
          } catch (Exception es) {
          }
        } finally {
          if (canvas != null) {
            android3DCanvas.getHolder().unlockCanvasAndPost(canvas);
          }
        }

      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * androidCanvas is null in SurfaceView mode, so there this call does nothing and drawing waits
   * for the next repaint.
   */
  public final void serviceRepaints() {
    // might not have a canvas yet, which is ok, will eventually get painted
    // or maybe not
    if (androidCanvas != null) {
      androidCanvas.postInvalidate();
    }
  }

  public void hideNotify() {

  }

  public void setVisible(boolean isvisible) {
    visible = isvisible;
  }

  public void showNotify() {
    // Showing the displayable pushes the current size. The shared static size of the surface
    // canvases is left as the surface set it.
    sizeChanged(getWidth(), getHeight());
  }

  protected void sizeChanged(int w, int h) {
  }

  /**
   * In SurfaceView mode the new size is written to static fields, so every displayable sees it,
   * and the canvas graphics are invalidated before the subclass hook runs.
   */
  public void sizeChangedCaller(int w, int h) {
    if (xyzApplicationImpl.androidActivity.usesSurfaceView()) {
      AndroidOpenGLCanvas.myWidth = w;
      AndroidOpenGLCanvas.myHeight = h;
      android3DCanvas.invalidateGraphics();
    }
    sizeChanged(w, h);
  }

  public int getWidth() {
    if (!xyzApplicationImpl.androidActivity.usesSurfaceView()) {
      return AndroidCanvas.myWidth;
    }
    return AndroidOpenGLCanvas.myWidth;
  }

  /**
   * Example: full height 320, title plus ticker 36 and softkey bar 16 give 268 for content.
   */
  public int getHeight() {
    return getFullHeight() - title_height - getSoftkeyBarHeight();
  }

  /**
   * Non-character keys use negative codes; digit, star, pound and enter keys use their character
   * codes, so '0' is 48 and '#' is 35.
   */
  public static final int KEY_SOFTKEY1 = -6;
  public static final int KEY_SOFTKEY2 = -7;
  public static final int KEY_SOFTKEY3 = -8;
  public static final int KEY_NUM0 = 48;
  public static final int KEY_NUM1 = 49;
  public static final int KEY_NUM2 = 50;
  public static final int KEY_NUM3 = 51;
  public static final int KEY_NUM4 = 52;
  public static final int KEY_NUM5 = 53;
  public static final int KEY_NUM6 = 54;
  public static final int KEY_NUM7 = 55;
  public static final int KEY_NUM8 = 56;
  public static final int KEY_NUM9 = 57;

  /**
   * Game actions are a separate numbering from key codes; getGameAction and getKeyCode convert
   * between the two.
   */
  public static final int UP = 1;
  public static final int LEFT = 2;
  public static final int RIGHT = 5;
  public static final int DOWN = 6;
  public static final int FIRE = 8;
  public static final int GAME_A = 9;
  public static final int GAME_B = 10;
  public static final int GAME_C = 11;
  public static final int GAME_D = 12;

  public static final int KEY_STAR = 42;
  // * (Star) key.
  public static final int KEY_POUND = 35;
  // # (Pound) key.
  public static final int KEY_SEND = -10;
  // Default Call or Send button.
  public static final int KEY_END = -11;
  // Default End or Power button.
  public static final int KEY_FIRE = -5;
  // Select button.
  public static final int KEY_UP_ARROW = -1;
  // Upward navigation.
  public static final int KEY_DOWN_ARROW = -2;
  // Downward navigation.
  public static final int KEY_RIGHT_ARROW = -4;
  // Right navigation.
  public static final int KEY_LEFT_ARROW = -3;
  // Left navigation.

  public static final int KEY_DELETE = -67;
  // Clear Delete button.
  public static final int KEY_VOL_UP = -70;
  // Volume up button.
  public static final int KEY_VOL_DOWN = -71;
  // Volume down button.
  public static final int KEY_POWER = -72;
  // Power button.
  public static final int KEY_CAMERA = -73;
  // Default Camera button.
  public static final int KEY_BACK = -74;
  // Back button.
  public static final int KEY_MENU = -75;
  // Menu button.
  public static final int KEY_ENTER = 10;
  // Enter key.

  public static final int KEY_ALT = -69;
  public static final int KEY_SHIFT = -68;

  /**
   * Only the four arrow keys, KEY_ENTER and KEY_FIRE map to an action; digits and every other code
   * give -1.
   */
  public static int getGameAction(int keyCode) {
    // Map key codes to game actions
    switch (keyCode) {
      case Displayable.KEY_UP_ARROW:
        return UP;
      case Displayable.KEY_LEFT_ARROW:
        return LEFT;
      case Displayable.KEY_RIGHT_ARROW:
        return RIGHT;
      case Displayable.KEY_DOWN_ARROW:
        return DOWN;

      case Displayable.KEY_ENTER:
      case Displayable.KEY_FIRE:
        return FIRE;
    }

    return -1;
  }

  /**
   * Only the five Canvas game actions UP, LEFT, RIGHT, DOWN and FIRE map back to a key code;
   * anything else gives -1.
   */
  public static int getKeyCode(int gameAction) {
    if (gameAction == Canvas.UP)
      return KEY_UP_ARROW;
    if (gameAction == Canvas.LEFT)
      return KEY_LEFT_ARROW;
    if (gameAction == Canvas.RIGHT)
      return KEY_RIGHT_ARROW;
    if (gameAction == Canvas.DOWN)
      return KEY_DOWN_ARROW;
    if (gameAction == Canvas.FIRE)
      return KEY_FIRE;
    return -1;
  }

  /**
   * Digit codes turn into their digit, so 53 gives "5". Codes without a case, such as KEY_SOFTKEY3
   * or KEY_ENTER, throw IllegalArgumentException instead of returning null.
   */
  public String getKeyName(int keyCode) throws IllegalArgumentException {
    if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
      return String.valueOf(keyCode - KEY_NUM0);
    }
    switch (keyCode) {
      case KEY_DOWN_ARROW:
        return "down";
      case KEY_SOFTKEY1:
        return "left softkey";
      case KEY_SOFTKEY2:
        return "right softkey";
      case KEY_END:
        return "end call";
      case KEY_FIRE:
        return "fire";
      case KEY_LEFT_ARROW:
        return "left";
      case KEY_RIGHT_ARROW:
        return "right";
      case KEY_STAR:
        return "star";
      case KEY_POUND:
        return "hash";
      case KEY_DELETE:
        return "delete";
      case KEY_SEND:
        return "send";
      case KEY_UP_ARROW:
        return "up";
      default:
        break;
    }
    throw new IllegalArgumentException();
  }

  /**
   * The key and pointer hooks below do nothing by default; subclasses override them and the
   * *Android methods call them.
   */
  protected void keyPressed(int keyCode) {
  }

  protected void keyReleased(int keyCode) {
  }

  protected void keyRepeated(int keyCode) {
  }

  protected void pointerPressed(int x, int y) {
  }

  protected void pointerReleased(int x, int y) {
  }

  protected void pointerMoved(int x, int y) {
  }

  protected void pointerDragged(int x, int y) {
  }

  protected void pointerClicked(int x, int y, int c) {
  }

  protected abstract void paint(Graphics g);

  /**
   * The state reset before paint means a subclass always starts at the origin, with a full-screen
   * clip, black colour and the default font, whatever the previous frame left behind.
   */
  public void paintCaller(Graphics g) {
    if (changeDisplayable != null) {
      changeDisplayable = null;
      Display.androidSetContentViewFromSystemThreadOnly();
    }
    // reset the graphics state before the subclass paints
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, getWidth(), getFullHeight());
    g.setColor(0xff000000);
    g.setFont(Font.getDefaultFont());
    g.setStrokeStyle(Graphics.SOLID);
    paint(g);
    // The translation is cleared again after paint so the title, scroll marker and softkeys are
    // drawn in screen coordinates even if the subclass left an offset.
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    paintOverlays(g);
  }

  /**
   * Called from paintOverlays after the subclass has painted, so the title strip and scroll marker
   * lie on top of the content.
   */
  protected void paintTitle(Graphics g) {
    int cur_y = 0;

    // paints title, ticker and the scroll marker
    if (ticker != null || title != null) {
      g.setClip(0, 0, getWidth(), getFullHeight());
      g.setColor(0xffffffff);
      g.fillRect(0, 0, getWidth(), title_height);
      g.setColor(0xff000000);
      // draw bottom line of title
      g.drawLine(0, title_row - 1, getWidth(), title_row - 1);
    }

    // draw ticker
    if (ticker != null && ticker.text != null) {
      g.setFont(font);
      int scroll_width = font.stringWidth(ticker.text) + 20;

      // The offset advances with time and wraps at scroll_width. With width 240 and text width
      // 100, scroll_width is 120; at an offset of 0 the loop draws copies at x 240, 120 and 0,
      // then stops because 360 is not below 360.
      int ticker_offset = (int) (System.currentTimeMillis() / 176 * getWidth() / 100 % scroll_width);
      do {
        g.drawString(ticker.text, getWidth() - ticker_offset, 1, Graphics.LEFT | Graphics.TOP);
        ticker_offset += scroll_width;
      } while (ticker_offset < getWidth() + scroll_width);
      cur_y += title_row;
    }

    // draw title
    if (title != null) {
      g.setFont(font);
      g.drawString(title[0], getWidth() >> 1, cur_y, Graphics.TOP | Graphics.HCENTER);

      cur_y += title_row;
      g.drawLine(0, cur_y - 1, getWidth(), cur_y - 1);
    }

    // draw scroll marker
    int track_height = getHeight();
    // half_sh, half the font height, sizes the arrows and the thumb even when page_height is set.
    int scroll_height = font.getHeight();
    int half_sh = scroll_height >> 1;
    if (page_height > 0) {
      // The thumb length scales with the visible share: track 200 and page 400 give 200*200/400 =
      // 100.
      scroll_height = (track_height * track_height / page_height);
    }
    // just draw whenever scrolling
    if (page_height > track_height && System.currentTimeMillis() % 2000 > 1000) {
      // The arrows appear only while the page is taller than the track and only during the second
      // second of every two-second cycle, so they blink. With half_sh 8 each triangle is drawn in
      // 8 - 4 = 4 lines.
      if (scroll_y > 0) {// up arrow
        for (int i = 0; i < (half_sh) - (half_sh >> 1); i++)
          g.drawLine(getWidth() - half_sh + i, title_height + (half_sh - i),
              getWidth() - half_sh + i, title_height + half_sh);
        for (int i = 0; i < half_sh - (half_sh >> 1); i++)
          g.drawLine(getWidth() - i - 1, title_height + (half_sh - i), getWidth() - i - 1,
              title_height + half_sh);
      }
      if (scroll_y + track_height < page_height) {// down arrow
        for (int i = 0; i < (half_sh) - (half_sh >> 1); i++)
          g.drawLine(getWidth() - half_sh + i,
              getFullHeight() - (half_sh - i) - getSoftkeyBarHeight(), getWidth() - half_sh + i,
              getFullHeight() - half_sh - getSoftkeyBarHeight());
        for (int i = 0; i < half_sh - (half_sh >> 1); i++)
          g.drawLine(getWidth() - i - 1, getFullHeight() - (half_sh - i) - getSoftkeyBarHeight(),
              getWidth() - i - 1, getFullHeight() - half_sh - getSoftkeyBarHeight());
      }
    }
    // Each paint uses up one frame, so the thumb shows for as many paints as the subclass asked
    // for. Example: track 200, thumb 100, page 400 and scroll_y 100 give thumb_y = 100*100/200 =
    // 50, clamped to 0..100.
    if (paint_scrollbar_frames > 0) {
      paint_scrollbar_frames--;
      scroll_height = Math.min(scroll_height, track_height);
      int thumb_y = (track_height - scroll_height) * scroll_y / Math.max(1, page_height - track_height);
      if (thumb_y < 0) {
        thumb_y = 0;
      } else if (thumb_y > track_height - scroll_height) {
        thumb_y = track_height - scroll_height;
      }

      // The thumb is a rounded bar: a circle at the top, a rectangle from the top circle's centre
      // and a circle at the bottom, all in the rightmost half_sh pixels.
      g.fillArc(getWidth() - half_sh + (half_sh >> 4), title_height + thumb_y, half_sh - (half_sh >> 3),
          half_sh - (half_sh >> 3), 0, 360);
      g.fillRect(getWidth() - half_sh + (half_sh >> 4),
          title_height + thumb_y + ((half_sh - (half_sh >> 3)) >> 1), half_sh - (half_sh >> 3),
          scroll_height - (half_sh - (half_sh >> 3)));
      g.fillArc(getWidth() - half_sh + (half_sh >> 4),
          title_height + thumb_y + scroll_height - (half_sh - (half_sh >> 3)), half_sh - (half_sh >> 3),
          half_sh - (half_sh >> 3), 0, 360);
    }

  }

  public void keyPressedAndroid(int key) {

    keyPressed(key);
  }

  public void keyReleasedAndroid(int key) {

    keyReleased(key);
  }

  public void keyRepeatedAndroid(int key) {
    keyRepeated(key);
  }

  /**
   * Touches in the bar or in an open menu return true and are not passed to pointerPressed; they
   * take effect only on release.
   */
  public boolean pointerPressedAndroid(int x, int y) {
    pointerX = x;
    pointerY = y;
    pressConsumed = false;
    pointerDown = true;
    if (isInSoftkeyBar(y) || isSoftkeyTouch(x, y)) {
      return true;
    }

    // leave softkey activate to pointerReleased
    pointerPressed(x, y);

    return false;
  }

  /**
   * Bar taps open, toggle or fire a softkey unless the press was marked consumed. Taps in an open
   * menu fire the entry under the finger. Any other release closes the menu and reaches
   * pointerReleased.
   */
  public boolean pointerReleasedAndroid(int x, int y) {
    pointerDown = false;

    if (hasSoftkeys) {
      if (isInSoftkeyBar(y)) {
        if (!pressConsumed) {
          // Not a swipe
          softkeyPressed((x < getWidth() >> 1 ? 0 : 1));
        }
        return true;
      } else if (isSoftkeyTouch(x, y)) {
        // Rows count up from the bar: height 320, font 16 and y 290 give (304 - 290)/16 = 0, which
        // is list index 3 - 0 - 1 = 2 for a 3-entry menu, the bottom row.
        int index = (getFullHeight() - fontHeight - y) / fontHeight;
        softkeyActivated(pressedSoftkey,
            softkeyCommands[pressedSoftkey].size() - (index) - 1);
        return true;
      } else {
        // Release softkey.
        pressedSoftkey = -1;
      }
    }

    pointerReleased(x, y);
    return false;
  }

  public void pointerDraggedAndroid(int x, int y) {
    pointerDragged(x, y);
  }

  /**
   * Every change triggers a repaint, so showing or hiding redraws at once.
   */
  public void setCurrent(boolean cur) {
    current = cur;

    repaint();

  }

  /**
   * While a softkey menu is open, the press is reported as handled.
   */
  protected boolean useActionKeyPress(int key) {
    return pressedSoftkey != -1;
  }

  /**
   * key is compared against Canvas game actions. DOWN and UP move the highlight, FIRE runs the
   * highlighted command and closes the menu, and other non-zero keys close it. With no menu open,
   * false lets the caller handle the key.
   */
  protected boolean useActionKeyRelease(int key) {

    // Directional commands 'scroll' through available softkey commands
    if (pressedSoftkey != -1) {
      // A zero key leaves the menu as it is and reports the key as unhandled.
      if (key == 0) {
        return false;
      }
      if (key == Canvas.DOWN) {
        // Example with 3 entries: DOWN from 2 gives 3, which the modulo below turns into 0; UP
        // from 0 gives -1, which is set to 2.
        softkeyScroll++;
      } else if (key == Canvas.UP) {
        if (--softkeyScroll < 0) {
          softkeyScroll = softkeyCommands[pressedSoftkey].size() - 1;
        }
      } else if (key == Canvas.FIRE) {
        softkeyActivated(pressedSoftkey, softkeyScroll);
        pressedSoftkey = -1;
        repaint();
        return true;
      } else {
        // any other key closes the softkey menu
        pressedSoftkey = -1;
        repaint();
        return true;
      }

      // This wraps a DOWN press past the last entry back to 0. UP wraps on its own above, because
      // % in Java keeps a negative sign. A menu only opens with two or more commands and closes when
      // its side loses them all, so the size here is never zero.
      softkeyScroll %= softkeyCommands[pressedSoftkey].size();
      repaint();

      return true;
    }

    return false;

  }

  protected boolean useActionKeyRepeat(int key) {
    return pressedSoftkey != -1;
  }

  /**
   * Duplicates are skipped through contains, which uses equals. The softkey lists are rebuilt on
   * every call, even when nothing was added.
   */
  public void addCommand(Command cmd) {
    if (!commands.contains(cmd)) {
      commands.add(cmd);
    }

    sortSoftkeyCommands();
    hasSoftkeys = true;
  }

  /**
   * A null list is ignored without enabling softkeys; otherwise the split is rebuilt once after
   * all new commands are added.
   */
  public void addCommands(ArrayList<Command> cmds) {
    if (cmds == null)
      return;

    for (Command cmd : cmds) {
      if (commands.contains(cmd)) {
        continue;
      }
      commands.add(cmd);
    }
    sortSoftkeyCommands();
    hasSoftkeys = true;

  }

  /**
   * Removing a command not in the list still rebuilds both softkey lists.
   */
  public void removeCommand(Command cmd) {
    commands.remove(cmd);

    sortSoftkeyCommands();
  }

  public void removeCommands(ArrayList<Command> cmds) {
    if (cmds == null)
      return;

    commands.removeAll(cmds);
    sortSoftkeyCommands();
  }

  /**
   * Both side lists are rebuilt from scratch, so earlier list objects are not updated. How
   * commands are ordered is decided by CommandComparator.
   */
  private void sortSoftkeyCommands() {
    Collections.sort(commands, new CommandComparator(this));
    softkeyCommands[0] = new ArrayList<Command>();
    softkeyCommands[1] = new ArrayList<Command>();
    for (Command c : commands) {
      int index;
      switch (c.getCommandType()) {
        // BACK, CANCEL, STOP and EXIT commands go to the left softkey and every other type goes
        // to the right. The sort above fixes the order only within each side.
        case Command.BACK:
        case Command.CANCEL:
        case Command.STOP:
        case Command.EXIT:
          // left
          index = 0;
          break;
        default:
          index = 1;
          break;
      }
      // Inserting at index 0 reverses the sorted order, so on each side the last command in sorted
      // order ends up first in the menu.
      softkeyCommands[index].add(0, c);
    }
    // An open menu whose side has lost all its commands is closed.
    if (pressedSoftkey != -1 && softkeyCommands[pressedSoftkey].isEmpty()) {
      pressedSoftkey = -1;
    }
  }

  /**
   * Without softkeys only the title and scroll marker are drawn, and no bar is added.
   */
  protected void paintOverlays(Graphics g) {
    paintTitle(g);

    if (!hasSoftkeys) {
      return;
    }

    // Draw the path of commands (hierarchy) above the softkey
    if (pressedSoftkey != -1) {
      g.setClip(0, 0, getWidth(), getFullHeight());

      int stack_size = softkeyCommands[pressedSoftkey].size() * fontHeight;
      // The left menu starts at x 0 and the right at width/2, each half a screen wide.
      int stack_x = pressedSoftkey * (getWidth() >> 1);

      g.setColor(0xffffff);
      g.fillRect(stack_x, getFullHeight() - fontHeight - stack_size, getWidth() >> 1, stack_size);

      g.setColor(0x00ff00);
      // The highlight row is counted down from the top of the menu: 3 entries and softkeyScroll 0
      // put it at height - 16 - 48, the top row.
      g.fillRect(stack_x,
          getFullHeight() - fontHeight
              - ((softkeyCommands[pressedSoftkey].size() - softkeyScroll) * fontHeight),
          getWidth() >> 1, fontHeight);

      g.setColor(0x000000);
      g.drawRect(stack_x, getFullHeight() - fontHeight - stack_size, getWidth() >> 1, stack_size);

      // Labels go from the top down, so list index 0 is the highest row, as the release and
      // hit-test code assumes.
      for (Command c : softkeyCommands[pressedSoftkey]) {
        g.drawString(getCommandLabel(c), stack_x + 1, getFullHeight() - fontHeight - stack_size,
            Graphics.LEFT | Graphics.TOP);
        stack_size -= fontHeight;
      }
    }

    // The bar is one font height tall and shows the left label left-aligned and the right label
    // right-aligned against the screen edge.
    g.setColor(0xffffff);
    int start_y = getFullHeight() - fontHeight;
    g.fillRect(0, start_y, getWidth(), fontHeight);
    g.setColor(0x000000);
    g.drawLine(0, start_y, getWidth(), start_y);
    String temp;
    temp = getSoftkeyLabel(0);
    if (temp != null) {
      g.drawString(temp, 0, start_y, Graphics.LEFT | Graphics.TOP);
    }
    temp = getSoftkeyLabel(1);
    if (temp != null) {
      g.drawString(temp, getWidth(), start_y, Graphics.RIGHT | Graphics.TOP);
    }
  }

  /**
   * An index outside the side's list runs no command, but the menu is closed in every case.
   */
  public void softkeyActivated(int side, int index) {
    // side: 0 is left side
    if (side >= 0 && side < softkeyCommands.length && index >= 0
        && index < (softkeyCommands[side].size())) {
      commandListener.commandAction(softkeyCommands[side].get(index), this);
    }
    pressedSoftkey = -1;
  }

  /**
   * A side with one command runs it at once; a side with more toggles its menu open or closed,
   * starting the highlight at the top entry.
   */
  public void softkeyPressed(int side) {
    // side: 0 is left side
    // only take action if a command listener exists

    if (!(side == 0 || side == 1) || softkeyCommands[side] == null || softkeyCommands[side].isEmpty()
        || commandListener == null) {
      return;
    }

    if (softkeyCommands[side].size() == 1) {
      softkeyActivated(side, 0);
    } else if (pressedSoftkey != side) {
      pressedSoftkey = side;
      softkeyScroll = 0;
    } else {
      pressedSoftkey = -1;
    }

    repaint();
  }

  /**
   * A single command shows its own label; with several, the side reads "More..." while closed and
   * "Close menu" while its menu is open; an empty side returns null.
   */
  public String getSoftkeyLabel(int side) {
    if (softkeyCommands == null || softkeyCommands[side] == null || softkeyCommands[side].isEmpty()) {
      return null;
    }
    int num = softkeyCommands[side].size();
    if (num == 1) {
      return getCommandLabel(softkeyCommands[side].get(0));
    } else if (num > 1 && pressedSoftkey != side) {
      return "More...";
    }
    return "Close menu";

  }

  // Highlights the softkey menu entry under the touch point.
  public boolean softkeyPress(int mouse_x, int mouse_y) {
    // Returns True if taps anywhere on a screen where there will be a main
    // command option.
    if (softkeyCommands == null) {
      return false;
    }

    // side is which side of the screen was pressed
    int side = (mouse_x > (getWidth() >> 1) ? 1 : 0);

    // null check... if no command in that corner, doesn't trigger any touch
    // presses
    if (softkeyCommands[side] == null) {
      return false;
    }
    int num_commands = softkeyCommands[side].size();

    int y = getFullHeight() - fontHeight;

    // Main hierarchy if top level button pressed
    if (mouse_y >= y) {
      // A tap in the bar reports true only when no menu is open; a tap above the bar on the side
      // without the open menu does nothing.
      return pressedSoftkey == -1;
    } else if (side != pressedSoftkey) {
      return false;
    }
    // The rows are scanned upward from the bar. With 3 entries, height 320 and font 16, y 300
    // matches on the first pass (y 288) and highlights index 2, the bottom row; a point above
    // every row gives false.
    for (int i = 0; i < num_commands; i++) {
      y -= fontHeight;
      if (mouse_y >= y) {
        softkeyScroll = (num_commands - i) - 1;
        repaint();
        return true;
      }
    }
    return false;
  }

  public boolean softkeyRelease(int mouse_x, int mouse_y) {
    if (softkeyCommands == null) {
      return false;
    }

    // side is which side of the screen was pressed
    int side = (mouse_x > (getWidth() >> 1) ? 1 : 0);

    // null check... if no command in that corner, doesn't trigger any touch
    // presses
    if (softkeyCommands[side] == null) {
      return false;
    }
    int num_commands = softkeyCommands[side].size();

    // Same geometry as softkeyPress, but the matching row runs its command instead of only
    // highlighting it.
    int y = getFullHeight() - fontHeight;

    // Main hierarchy if top level button pressed

    if (mouse_y >= y) {
      // If in dead softkey area, and nothing pressed, see if we need various
      // behaviors (menus/single commands)
      if (pressedSoftkey == -1) {
        // With no menu open, a bar release acts like a softkey press; with one open, it only
        // closes the menu and reports false.
        softkeyPressed(side);
        return true;
      } else {
        pressedSoftkey = -1;
        repaint();
      }

      return false;
    } else if (side != pressedSoftkey) {
      pressedSoftkey = -1;
      repaint();

      return false;
    }
    // Dragged into a submenu
    for (int i = 0; i < num_commands; i++) {

      y -= fontHeight;
      if (mouse_y >= y) {

        softkeyActivated(side, (num_commands - i) - 1);

        pressedSoftkey = -1;
        repaint();

        return true;
      }

    }
    // invalid main hierarchy, clear memory
    pressedSoftkey = -1;
    // A release above the open menu rows closes the menu without running any command.
    repaint();

    return false;
  }

}
