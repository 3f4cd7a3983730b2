/*
 * Drives a turn-based artillery tank game behind the IGame callbacks. Menu hooks draw and act on
 * the shop and new-game settings screens, while onInput counts a frame, reads keys, eases the
 * camera and runs up to ten fixed update steps at 50 per second. A game goes from the settings
 * menu to shopping for each human player, an optional tutorial, the round itself and the score
 * board, and then to the next round or to game over and the title screen. Players, field tanks and
 * weapons live in fixed arrays that addObject, removeObject and count keep packed front-first.
 * Rendering keeps the landscape in an offscreen image, then draws tanks, weapons, camouflage
 * borders with an opening shutter, the HUD and the aiming arrow, and progress is saved at each
 * round start and end as a flat int array that loadGame reads back in the same order.
 */
package game;

import game.dirtfield.DirtFieldBase;
import game.dirtfield.DirtField_RGBBuffer;
import game.render2d.RSprites;
import game.sprites.SpriteSettingsLeftRightFrames;
import game.sprites.SpriteShopBuyFrames;
import game.sprites.SpriteShopSellFrames;

import handson.Handson;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import telvavio.GCanvas;
import telvavio.Actions;
import telvavio.Conditions;
import telvavio.IGame;
import telvavio.ISoundTB;
import telvavio.Menu;
import telvavio.Menus;
import telvavio.Modes;
import telvavio.RM;
import telvavio.Softkeys;
import telvavio.Sprites;
import telvavio.Text;
import telvavio.Res;
import telvavio.math3d.Point2D;
import telvavio.render2d.sprites.ISpriteRenderer;
import telvavio.render2d.sprites.midp10.SpriteRenderer;

public class Game implements IGame {

	// -------------------------------------------------------------------------
	// static stuff
	// -------------------------------------------------------------------------

	public static Game instance = null;

	/**
	 * Drops the singleton and replaces the player colour table with a fresh array holding the same
	 * four masks as its initializer, so writes made to the old array are discarded.
	 */
	public static void globalStaticReset() {
		instance = null;
		sPlayerColors = new int[] { 0xff7fffff, 0xffff7fff, 0xff7fff7f, 0xffffff7f };
	}

	// -------------------------------------------------------------------------
	// frame counters
	// -------------------------------------------------------------------------

	protected int mFrame;

	/**
	 * mFrame counts onInput calls since the last restart. It times the weapon-switch animation,
	 * holds back the first CPU turn until frame 30, sets the minimap colour phase and paces
	 * fast-forward damage every tenth frame.
	 */
	public int getFrame() {
		return mFrame;
	}

	protected int mKeyFrame;

	/**
	 * mKeyFrame is zeroed together with mFrame in restart.
	 */
	public int getKeyFrame() {
		return mKeyFrame;
	}

	// -------------------------------------------------------------------------

	public Game() {
		// The constructor stores itself in the static instance field, so code that goes through
		// Game.instance, such as the shop rows and tank placement, reaches the most recently
		// constructed game.
		instance = this;
	}

	/**
	 * gamestate_init must run before eaglview_goToTitleScreen, because building the title scene
	 * fills gamestate_players, and the sprite renderer must exist before any scene is drawn.
	 * checkForSaveGame sets gamestate_showTutorial from stored data before the title screen
	 * appears.
	 */
	protected void onInit() {
		gamestate_init();
		menuSelectionBarReset();

		// The attract-mode background starts at the left edge of the dirt field and scrolls one
		// pixel per drawn frame.
		mMenuDirtFieldX = 0;
		mMenuDirtFieldScrollX = 1;

		mSpriteRenderer = new SpriteRenderer();
		mSpriteRenderer.init(Res.DATA_RSPRITES);

		checkForSaveGame();
		eaglview_goToTitleScreen();

		// A null buffer makes the next gamefield_render allocate an image of the current viewport
		// size and draw the sky and dirt into it.
		mLandscapeBuffer = null;
	}

	/**
	 * A restart only resets the touch event cursor; round and player state are rebuilt through the
	 * menu actions instead.
	 */
	protected void doRestart() {
		newgamepanel_startGame();
	}

	/**
	 * Clears to black before the game layer is drawn. While the weapon HUD is clean only the
	 * bottom softkey strip is cleared, because the HUD pixels outside the viewport clip keep what
	 * the previous frame drew; a dirty HUD clears the whole screen so chrome_render can repaint
	 * it.
	 */
	protected void draw(Graphics g) {
		int y = 0;
		g.setColor(0);
		// only clear the softkey area unless the weapon hud needs a redraw
		if (!mRedrawWeaponHud) {
			// Example: with a 320-pixel screen and a 16-pixel font 0, y is 303 and the fill covers
			// the last 17 rows.
			y = GCanvas.getHeight() - GCanvas.getFontHeight(0) - 1;
		}
		g.fillRect(0, y, GCanvas.getWidth(), GCanvas.getHeight() - y);
		gamelayer_render(g);
	}

	// -------------------------------------------------------------------------
	// input handling
	// -------------------------------------------------------------------------

	@Override
	public final void onInput() {
		// Each input tick counts the frame first, then reads keys, so the camera and the update
		// steps below see this frame's aim, weapon and scroll changes.
		mFrame++;

		updateInput();
		updateCamera();
		update();
	}

	@Override
	public boolean peekInput() {
		return false;
	}

	// -------------------------------------------------------------------------
	// drawing stuff
	// -------------------------------------------------------------------------

	@Override
	public int drawCustomMenu(Graphics g, int menuID, int selectedItem, int left) {
		// drawInfo gets the value 2 only for the main menu; other menus return 0 and draw nothing
		// here.
		int drawInfo = 0;

		switch (menuID) {
		case Menus.MNU_MAIN: {
			int itemtop = Menu.getMenuItemTop();
			// If menu items would start inside the logo plus 6 pixels, the caption is pushed down
			// by the difference: a 40-pixel logo and an item top of 30 give an offset of 16.
			int logoHeight = RM.getHeight(Res.IMG_MAIN_LOGO) + 6;
			if (itemtop < logoHeight) {
				Menu.setMenuCaptionOffset(logoHeight - itemtop);
			}

			final int imgWidth = RM.getWidth(Res.IMG_MAIN_LOGO);
			GCanvas.drawImage(g, Res.IMG_MAIN_LOGO, (GCanvas.getWidth() - imgWidth) >> 1, 3);
			drawInfo |= 2;
			break;
		}
		default:
			break;
		}

		return drawInfo;
	}

	@Override
	public void drawCustomMenuBackground(Graphics g, int menuID, int selectedItem, int left) {
		// Unless Handson draws an outro screen, and outside splash mode, menus other than the main
		// menu get a flat dark green fill while the main menu shows the live attract scene.
		// mDrawingAttractMode records which case ran, so the demo label can be placed at the
		// viewport top.
		if (!Handson.menuDrawOutroScreen(g, menuID)) {
			if (Menu.getMode() != Modes.MODE_SPLASH) {
				if (Menu.getCurrentMenu() != Menus.MNU_MAIN) {
					// clear viewport
					g.setColor(0xff001500);
					g.fillRect(0, 0, GCanvas.getWidth(), GCanvas.getHeight());
					mDrawingAttractMode = false;
				} else {
					mDrawingAttractMode = true;
					drawAttractMode(g);
				}
			}
		}
	}

	private boolean mDrawingAttractMode = false;

	private void drawAttractMode(Graphics g) {
		// The background bounces between 0 and the dirt field width minus the screen width. The
		// direction flips only after the position leaves that range, so it overshoots by one pixel
		// before turning: with a 480-pixel field on a 240-pixel screen it reaches 241 and then
		// steps back to 240.
		mMenuDirtFieldX += mMenuDirtFieldScrollX;
		if (mMenuDirtFieldX < 0 || mMenuDirtFieldX > currentDirtField().getPixelWidth() - GCanvas.getWidth()) {
			mMenuDirtFieldScrollX *= -1;
		}

		// Running a full update and draw here animates the title tanks behind the menu with the
		// same code a round uses.
		currentDirtField().setViewTopLeft(mMenuDirtFieldX, 0);
		update();
		draw(g);
	}

	private void update() {
		final int ups = 50;
		// The step count follows the elapsed frame time at 50 steps per second, with at least one:
		// 42 ms gives 2100 / 1000 = 2 steps, 15 ms gives 0, which becomes 1, and 500 ms gives 25,
		// which the cap below cuts to 10.
		int numUpdates = Math.max(1, (int) (GCanvas.getFrameDif() * ups) / 1000);
		// put a hard cap on the number of updates
		numUpdates = Math.min(10, numUpdates);
		// mCurrentUpdateIteration is read by handleTouchScreenInput, which acts only on the first
		// iteration of a frame.
		mCurrentUpdateIteration = 0;
		while (mCurrentUpdateIteration < numUpdates) {
			gamelayer_update();
			mCurrentUpdateIteration++;
		}
		// Swipe momentum is applied once per drawn frame rather than once per step, so its decay
		// does not depend on how many steps ran.
		gamelayer_updateSwipeCamera();

		// For a local human the aiming arrow is moved to the tank after all steps, so it follows a
		// tank that drove or fell this frame.
		if (gamestate_currentPlayer() != null && gamestate_currentPlayer().controller == Tank.TANKCONTROL_LOCAL) {
			gamelayer_setAngleIndicatorFromTank(gamestate_currentPlayer());
		}
	}

	@Override
	public void onDraw(Graphics g) {
		// Drawing is clipped to the full canvas; the translate below undoes an alignment offset,
		// which dx and dy leave at zero.
		GCanvas.pushClip(g);
		GCanvas.clipRect(g, 0, 0, GCanvas.getWidth(), GCanvas.getHeight());

		// align graphics
		int dx = 0;
		int dy = 0;

		// do drawing
		draw(g);

		// restore
		g.translate(-dx, -dy);
		GCanvas.popClip(g);
	}

	/**
	 * Set while the final splash draws; eaglview_goToTitleScreen consumes it to skip one
	 * title-scene rebuild.
	 */
	private boolean mDrawingFinalSplash;

	public void flushSpriteBuffer() {
		mSpriteRenderer.flushBuffer();
	}

	protected void onNotify(boolean visible) {
	}

	@Override
	public void releaseResources() {
	}

	@Override
	public int updateSoftButtonState(int menu) {
		return 0;
	}

	/**
	 * Formats a time as minutes, two-digit seconds and tenths in the shared static timeValues
	 * array, so each call overwrites the previous values. For 1 minute, 5 seconds and 47
	 * hundredths the values are 1, 05 and 4; the char '0' plus a String concatenates to give the
	 * leading zero.
	 */
	public static final String timeToString(int time) {
		int m = GCanvas.getMinute(time);
		int s = GCanvas.getSecond(time);
		int t = GCanvas.getHundrets(time) / 10;

		String[] values = timeValues;
		values[0] = String.valueOf(m);
		values[1] = (s < 10) ? '0' + String.valueOf(s) : String.valueOf(s);
		values[2] = String.valueOf(t);
		RM.prepareVarText(Text.IDS_TIMEFORMAT, values);
		return RM.t(Text.IDS_TIMEFORMAT);
	}

	protected final int getGameWidth() {
		return GCanvas.getWidth();
	}

	// -------------------------------------------------------------------------

	protected static final int BGTILE_BOTTOM = 0;
	protected static final int BGTILE_MID = 1;
	protected static final int BGTILE_TOP = 2;

	/**
	 * Draws one row of a vertical strip of square tiles across the screen, from x to the right
	 * edge; tile picks which square is shown, counted from the top of the image.
	 */
	protected final void drawTileRow(Graphics g, int img, int tile, int x, int y) {
		int sw = GCanvas.getWidth();
		int tw = RM.getWidth(img);
		// Tiles are taken to be square, so their height equals the image width.
		int th = tw;
		// The image is shifted up by whole tile heights and the clip keeps only the band that
		// starts at y: with 16-pixel tiles, tile 2 and y 100, the image is drawn at 68 and rows
		// 100 to 115 show its third square.
		int ty = y - (tile * th);

		GCanvas.pushClip(g);
		if (GCanvas.clipRect(g, x, y, sw - x, th)) {
			while (x < sw) {
				GCanvas.drawImage(g, img, x, ty);
				x += tw;
			}
		}
		GCanvas.popClip(g);
	}

	/**
	 * A quote is idle while quote_age is -1; otherwise the age counts update steps and the quote
	 * expires after 180. quote_lines holds start and end character indexes for up to ten wrapped
	 * lines.
	 */
	private static final int MAX_QUOTE_LINES = 10;
	private int quote_age = -1;
	private int quote_string = -1;
	private int quote_x;
	private int quote_y;
	private Tank quote_owner = null;
	private int quote_lines[] = new int[MAX_QUOTE_LINES * 2];

	/**
	 * Ignored on the title screen, so the attract-mode tanks never show quotes. A new quote
	 * replaces any current one, whoever owned it.
	 */
	public void quote_addQuote(int id, int x, int y, Tank owner) {
		if (!gamestate_atTitleScreen) {
			quote_age = 0;
			quote_string = id;
			quote_x = x;
			quote_y = y;
			quote_owner = owner;

			// The text width is converted to logical units so the anchor can be clamped to keep
			// the centered text inside the field: with a logical width of 10240 and text 2000
			// wide, x ends between 1000 and 9240. Text wider than the field ends at half its
			// width, because the max runs last.
			int logicalWidth = currentDirtField().dirtFieldToLogicalX(GCanvas.getStringWidth(RM.t(id), 0));
			quote_x = Math.min(quote_x, currentDirtField().getLogicalWidth() - (logicalWidth >> 1));
			quote_x = Math.max(quote_x, logicalWidth >> 1);
		}
	}

	/**
	 * An idle quote, or one older than 180 steps, counts as finished. gamefield_isReady waits for
	 * this, so a showing quote holds up the next turn for up to 180 update steps.
	 */
	public boolean quote_isFinished() {
		return (quote_age == -1 || quote_age > 180);
	}

	/**
	 * Runs once per gamefield_update step; the step that takes the age past 180 returns the quote
	 * to idle and drops its owner.
	 */
	private void quote_update() {
		if (quote_age != -1) {
			quote_age++;

			if (quote_isFinished()) {
				quote_age = -1;
				quote_string = -1;
				quote_owner = null;
			}
		}
	}

	/**
	 * Draws the active quote as a panel whose bottom sits just above y, with the owner's name and
	 * a separator at the left and the quote wrapped in the space to their right. Menu.breakLine
	 * fills quote_lines and returns the line count, which sets the panel height.
	 */
	private void quote_render(Graphics g, int y) {
		if (quote_string != -1) {
			final int PADDING = 2;
			final int font = 1;

			final String tankname = quote_owner.getName();
			final String separator = ": ";
			final int nameWidth = GCanvas.getStringWidth(tankname, font);
			final int namePlusSepWidth = nameWidth + GCanvas.getStringWidth(separator, font);
			final String quote = RM.t(quote_string);

			int numLines = Menu.breakLine(quote_lines, font, quote,
			  g.getClipWidth() - namePlusSepWidth - PADDING * 2);
			final int lineHeight = GCanvas.getFontHeight(font);
			// startY is the resting top of the panel: the text lines plus padding above and below.
			int startY = y - (numLines * lineHeight) - PADDING * 2;

			GCanvas.pushClip(g);
			// The clip runs from the panel top to one row above y, so text that slides in or out
			// is cut at the panel edge.
			g.setClip(g.getClipX(), startY, g.getClipWidth(), y - startY - 1);

			// slide in during the first eighth of the quote's lifetime, slide
			// out during the last eighth
			int lambda = (quote_age << 10) / 180;
			// lambda is the quote's progress in 1024ths of its 180-step life. Below 128, the first
			// eighth, lambda << 3 stretches it back to 0..1016 for easing and the panel rises from
			// y; above 896 the excess is stretched the same way and the panel sinks. Age 11 gives
			// 62, scaled to 496; age 90 gives 512, fully shown; age 170 gives 967, an excess of
			// 71, scaled to 568.
			if (lambda < 128) {
				lambda = GCanvas.ipGetLambda(lambda << 3, 2);
				startY = y - ((lineHeight * numLines * lambda) >> 10);
			} else if (lambda > 896) {
				lambda -= 896;
				lambda = GCanvas.ipGetLambda(lambda << 3, 1);
				startY += (lineHeight * numLines * lambda) >> 10;
			}

			GCanvas.fillRectWithImage(g, Res.IMG_POPUP_BACKGROUND, g.getClipX(), startY, g.getClipX() + g.getClipWidth(),
			  y - 1);
			g.setColor(COLOR_BAR_BORDER);
			// The frame is as tall as the text lines plus four paddings, less one pixel.
			g.drawRect(g.getClipX(), startY, g.getClipWidth(), lineHeight * numLines + PADDING * 4 - 1);

			GCanvas.drawString(g, font, tankname, g.getClipX() + PADDING, startY + PADDING, Graphics.LEFT);
			GCanvas.drawString(g, font, separator, g.getClipX() + nameWidth + PADDING, startY + PADDING,
			  Graphics.LEFT);

			startY += PADDING;
			for (int t = 0; t < numLines; t++) {
				// Each line is cut from the quote with the start and end indexes Menu.breakLine
				// stored in consecutive pairs.
				String sub = quote.substring(quote_lines[t * 2], quote_lines[t * 2 + 1]);
				GCanvas.drawString(g, font, sub, namePlusSepWidth + PADDING, startY, Graphics.LEFT);
				startY += lineHeight;
			}

			GCanvas.popClip(g);
		}
	}

	/**
	 * True only for the owner of a quote that is still showing.
	 */
	public boolean quote_active(Tank owner) {
		return quote_owner == owner && !quote_isFinished();
	}

	/**
	 * Only the owner can cancel its quote, so resetting one tank leaves another tank's quote on
	 * screen.
	 */
	public void quote_reset(Tank owner) {
		if (quote_owner == owner) {
			quote_age = -1;
			quote_string = -1;
			quote_owner = null;
		}
	}

	@Override
	public boolean menuHighlightSelection(int menu) {
		return true;
	}

	@Override
	public boolean menuDrawSelectionBar(Graphics g, int left, int y, int h) {
		// Draws the animated selection bar behind the selected menu item and always returns true.
		// Shop rows get only an outline with no padding, the main menu fills with the popup image,
		// and other menus fill with solid green.
		final int menu = Menu.getCurrentMenu();
		if (menu != -1) {
			int paddingX = 5;
			int paddingY = 0;
			boolean drawRect = true;
			boolean fillRect = true;
			boolean transparent = false;

			switch (menu) {
			case Menus.MNU_SHOP:
				fillRect = false;
				paddingX = 0;
				paddingY = 0;
				break;
			case Menus.MNU_GAME_SETTINGS:
				paddingY = 0;
				break;
			case Menus.MNU_MAIN:
				transparent = true;
				break;
			}

			final int origH = h;
			h -= paddingY;
			// The vertical padding difference is rounded down to an even number so it splits
			// equally above and below; with paddingY at 0 in every case here it is 0.
			int dh = (origH - h) & ~0x1;

			// Y and width glide toward their targets by 800/1024 of the remaining distance per
			// call, and snap when that step rounds to 0 or after a reset to -1. From 100 to 140:
			// 40 * 800 >> 10 = 31 gives 131, then 7 gives 138, then 1 gives 139, then 0 snaps to
			// 140.
			int dy = ((y - mMenuSelectionBarY) * MENU_BAR_ANIM_SPEED) >> 10;
			if (mMenuSelectionBarY == -1 || dy == 0) {
				mMenuSelectionBarY = y;
			} else {
				mMenuSelectionBarY += dy;
			}

			int id = Menu.getMenuItemCaption(menu, Menu.getSelection());
			// The target width is the selected caption's width in font 4 plus the horizontal
			// padding on both sides.
			int w = GCanvas.getStringWidth(RM.t(id), 4) + paddingX * 2;

			int dw = ((w - mMenuSelectionBarW) * MENU_BAR_ANIM_SPEED) >> 10;
			if (mMenuSelectionBarW == -1 || dw == 0) {
				mMenuSelectionBarW = w;
			} else {
				mMenuSelectionBarW += dw;
			}

			int rectWidth = GCanvas.getWidth() - left;
			// Shop and settings bars keep the left edge passed in and run to the screen edge;
			// every other menu centers a bar of the animated width.
			if (menu != Menus.MNU_SHOP && menu != Menus.MNU_GAME_SETTINGS) {
				left = (GCanvas.getWidth() - mMenuSelectionBarW) / 2;
				rectWidth = mMenuSelectionBarW;
			}

			GCanvas.pushClip(g);
			g.setClip(left, g.getClipY(), GCanvas.getWidth() - left, g.getClipHeight());

			if (fillRect) {
				if (transparent) {
					GCanvas.fillRectWithImage(g, Res.IMG_POPUP_BACKGROUND, left, mMenuSelectionBarY + (dh >> 1), left + rectWidth,
					  mMenuSelectionBarY + (dh >> 1) + h);
				} else {
					g.setColor(0xff003000);
					g.fillRect(left, mMenuSelectionBarY + (dh >> 1), rectWidth, h);
				}
			}

			// pulsating green border
			int c = GCanvas.getGlobalFrameCount() % 32 * 16;
			// The frame count gives a sawtooth from 0 to 496 in steps of 16 over 32 frames;
			// folding values above 255 into 511 - c turns it into a rising and falling ramp. Green
			// is 128 plus up to 128 more, capped at 210: c 0 gives 128 and c 255 gives 256, capped
			// to 210. The same colour highlights the count box on shop rows.
			if (c > 255) {
				c = 511 - c;
			}
			final int green = 128;
			mMenuSelectionBorderColor = Math.min(210, green * c / 255 + green) << 8;

			if (drawRect) {
				g.setColor(mMenuSelectionBorderColor);
				g.drawRect(left, mMenuSelectionBarY + (dh >> 1), rectWidth - 1, h);
			}

			GCanvas.popClip(g);
		}

		return true;
	}

	private int mMenuSelectionBarY;
	private int mMenuSelectionBarW;
	private int mMenuSelectionBorderColor;

	/**
	 * -1 makes the next bar snap to its target instead of sliding from the old menu's position;
	 * onInit and every menu change call this.
	 */
	private void menuSelectionBarReset() {
		mMenuSelectionBarY = -1;
		mMenuSelectionBarW = -1;
	}

	/**
	 * Shared palette: COLOR_BAR fills panels and bars and COLOR_BAR_BORDER outlines them in the
	 * HUD, shop, quotes and demo label.
	 */
	private int COLOR_BAR = 0x003000;

	private int COLOR_BAR_BORDER = 0x008000;
	private int COLOR_CINEMASCOPE_BAR = 0x002000;

	/**
	 * These paddings also set the shop item top in menuGetCustomItemTop, so the list starts right
	 * below the header drawn by drawShopCaption.
	 */
	private int SHOP_TITLE_PADDING_TOP = 4;
	private int SHOP_TITLE_PADDING_BOTTOM = 4;
	private int SHOP_TITLE_PADDING_LEFT = 5;

	/**
	 * Draws the two-line shop header: the caption at the left, the shopping player's name at the
	 * right and that player's cash in the middle of the first line, with the help text scrolling
	 * on the second. mShopCurrentTank must index a player slot here, which shopForAllTanks
	 * arranges before it opens the shop.
	 */
	public void drawShopCaption(Graphics g, int font, String text, int y, int align) {
		int lineHeight = GCanvas.getFontHeight(font);
		int numLines = 2;
		int areaHeight = numLines * lineHeight + SHOP_TITLE_PADDING_TOP + SHOP_TITLE_PADDING_BOTTOM;
		int cash = gamestate_players[mShopCurrentTank].cash;

		g.setColor(COLOR_BAR);
		g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), areaHeight);
		g.setColor(COLOR_BAR_BORDER);
		g.drawRect(g.getClipX(), g.getClipY(), g.getClipWidth() - 1, areaHeight);

		int textY = g.getClipY() + SHOP_TITLE_PADDING_TOP;
		int x = Math.max(0, g.getClipX() + SHOP_TITLE_PADDING_LEFT);
		int rx = Math.max(0, SHOP_TITLE_PADDING_LEFT);

		GCanvas.drawString(g, font, text, x, textY, align);
		// The align mask swaps the horizontal anchor from left to right and keeps the vertical
		// bits, so the name ends one padding from the screen's right edge.
		GCanvas.drawString(g, font, gamestate_players[mShopCurrentTank].getName(), GCanvas.getWidth()
		  - rx, textY, (align & ~Graphics.LEFT) | Graphics.RIGHT);
		RM.prepareVarText(Text.IDS_SHOP_CASH, new String[] { String.valueOf(cash) });
		GCanvas.drawString(g, font, RM.t(Text.IDS_SHOP_CASH), GCanvas.getWidth() >> 1, textY,
		  Graphics.HCENTER | Graphics.TOP);

		// scroll menu caption
		int availableSpace = g.getClipWidth() - rx - Math.max(0, x - g.getClipX());
		// The help line scrolls within the clip width less both paddings; a true result means the
		// scroller moved, so the menu is redrawn.
		if (Menu.lineScrollerDraw(0, g, RM.t(Text.IDS_SHOP_HELP), 1, x, textY + lineHeight, align, availableSpace)) {
			Menu.scheduleMenuRefresh();
		}
	}

	/**
	 * mShopCurrentTank is the player slot now shopping, -1 before the first. mShopCurrentItem is
	 * set while the selected row is drawn, so buy, sell and item info act on the weapon last drawn
	 * as selected.
	 */
	private int mShopCurrentTank = -1;
	private int mShopCurrentItem = -1;

	/**
	 * Draws one shop row for key input: the weapon name on the first line, and on the second the
	 * owned count with the sell price to its left and the buy price to its right. Touch screens
	 * use drawShopLineTouch instead.
	 */
	public void drawShopLine(Graphics g, int font, String text, int y, int align) {
		if (!GCanvas.isTouchscreenEnabled()) {
			menuGetTextSpacingForMenu(Menus.MNU_SHOP, font);
			Tank currentTank = gamestate_players[mShopCurrentTank];

			int priceFont = 1;
			int weaponIndex = -1;
			int firstWeapon = instance.getRuleValueInt(Rules.RULES_WEAPONS_START);
			int lastWeapon = instance.getRuleValueInt(Rules.RULES_WEAPONS_END);
			// The weapon is found by comparing each weapon name in the rule's weapon range with
			// the item's full caption, since the text passed in may be shortened for drawing. If
			// nothing matches, weaponIndex stays -1 and is passed on.
			String realUntruncatedString = RM.t(Menu.getMenuItemCaption(Menu.getCurrentMenu(), Menu.sCurrentDrawnItem));
			for (int t = firstWeapon; t <= lastWeapon; t++) {
				if (RM.t(RM.getValue(Res.DATA_WEAPONS, t, Weapons.WEAPON_NAME)).equals(realUntruncatedString)) {
					weaponIndex = t;
					break;
				}
			}

			// The sell price is 768/1024 of the buy price, rounded down: 100 gives 75 and 150
			// gives 112. The long multiply keeps large prices from overflowing an int.
			int price = RM.getValue(Res.DATA_WEAPONS, weaponIndex, Weapons.WEAPON_PRICE);
			String buyPrice = String.valueOf(price);
			// (price * 768) >> 10 is about 0.75
			String sellPrice = String.valueOf((price * 768L) >> 10);
			int currentWeaponAmount = currentTank.getWeaponAmmo(weaponIndex);

			boolean canBuy = currentTank.cash >= price;
			boolean canSell = (currentWeaponAmount > 0);

			// Room for the count is reserved as the width of "99", so the arrows and prices do not
			// move as the count changes.
			final int maxWeaponCountWidth = GCanvas.getStringWidth(String.valueOf(99), font);
			final int arrowWidth = GCanvas.getSpriteWidth(-1);
			final int arrowHeight = GCanvas.getSpriteHeight(-1);
			final int lineHeight = GCanvas.getFontHeight(font);

			// The second line is centered on the taller of the text and the arrow sprite, just
			// below the first line.
			final int secondLineVCenter = lineHeight + (Math.max(lineHeight, arrowHeight) >> 1);
			final int secondLineTextStart = secondLineVCenter - (lineHeight >> 1);
			final int secondLinePriceTextStart = secondLineVCenter - (GCanvas.getFontHeight(priceFont) >> 1);

			final int LEFT_RIGHT_PADDING = 10;
			final int LEFT_RIGHT_MARGIN = 4;

			// Selection is decided by comparing text ids, not strings: the selected item's caption
			// id against this weapon's name id.
			boolean isSelected = Menu.getMenuItemCaption(Menus.MNU_SHOP, Menu.getSelection()) == RM.getValue(Res.DATA_WEAPONS, weaponIndex, Weapons.WEAPON_NAME);

			// background
			g.setColor(COLOR_BAR);
			g.fillRect(g.getClipX(), y + 1, g.getClipWidth(), lineHeight - 2);

			// first line - weapon name
			if (Menu.lineScrollerDraw(1, g, text, font, g.getClipX(), y, align,
			  g.getClipWidth())) {
				Menu.scheduleMenuRefresh();
			}

			// second line - number of weapons
			int centerX = g.getClipX() + (g.getClipWidth() >> 1);

			// The selected row records its weapon for buy and sell, highlights the count box in
			// the pulsing border colour and draws two arrow hotspots that send
			// ACTION_CUSTOM_MENU_LEFT and ACTION_CUSTOM_MENU_RIGHT, which
			// performShopSpecificMenuAction turns into selling and buying.
			if (isSelected) {
				mShopCurrentItem = weaponIndex;

				g.setColor(mMenuSelectionBorderColor);
				g.fillRect(centerX - maxWeaponCountWidth / 2 - LEFT_RIGHT_MARGIN, y + secondLineTextStart, maxWeaponCountWidth +
				  (LEFT_RIGHT_MARGIN << 1), lineHeight - 1);

				GCanvas.drawSpriteWithHotspot(g, -1, centerX - LEFT_RIGHT_PADDING - maxWeaponCountWidth -
				  arrowWidth / 2, y + secondLineVCenter, -1, 268435456, Actions.ACTION_CUSTOM_MENU_LEFT);
				GCanvas.drawSpriteWithHotspot(g, -1, centerX + LEFT_RIGHT_PADDING + maxWeaponCountWidth -
				  arrowWidth / 2, y + secondLineVCenter, -1, 268435456, Actions.ACTION_CUSTOM_MENU_RIGHT);
			}

			GCanvas.drawString(g, font, String.valueOf(currentWeaponAmount), centerX, y +
			  secondLineTextStart, Graphics.HCENTER);

			// second line - cash
			String minus = "-";
			String plus = "+";

			int minusWidth = GCanvas.getStringWidth(minus, priceFont);
			// The buy price, shown with a minus sign, starts 20 pixels beyond one arrow width
			// right of the count box; the sell price with its plus sign is right-aligned at the
			// mirrored point, 20 pixels beyond one arrow width to the left.
			int buyBaseX = centerX + arrowWidth + maxWeaponCountWidth / 2;

			buyBaseX += 20;

			GCanvas.drawString(g, priceFont, minus, buyBaseX, y + secondLinePriceTextStart, Graphics.LEFT);
			GCanvas.drawString(g, priceFont, buyPrice, minusWidth + buyBaseX, y +
			  secondLinePriceTextStart, Graphics.LEFT);

			buyBaseX = centerX - arrowWidth - maxWeaponCountWidth / 2 - LEFT_RIGHT_PADDING * 2;

			GCanvas.drawString(g, priceFont, sellPrice, buyBaseX, y + secondLinePriceTextStart, Graphics.RIGHT);
			GCanvas.drawString(g, priceFont, plus, buyBaseX - GCanvas.getStringWidth(sellPrice, priceFont), y +
			  secondLinePriceTextStart, Graphics.RIGHT);
		} else {
			drawShopLineTouch(g, font, text, y, align);
		}
	}

	/**
	 * Touch layout of a shop row: the centered weapon name, then a sell button, the count and a
	 * buy button. The selected row shows its buttons, grey when the action is not possible, with
	 * the prices below them; other rows are striped and register a hotspot that selects them.
	 */
	public void drawShopLineTouch(Graphics g, int font, String text, int y, int align) {
		menuGetTextSpacingForMenu(Menus.MNU_SHOP, font);
		Tank currentTank = gamestate_players[mShopCurrentTank];

		int weaponIndex = -1;
		int firstWeapon = instance.getRuleValueInt(Rules.RULES_WEAPONS_START);
		int lastWeapon = instance.getRuleValueInt(Rules.RULES_WEAPONS_END);
		// Here the weapon is matched against the drawn text itself.
		for (int t = firstWeapon; t <= lastWeapon; t++) {
			if (RM.t(RM.getValue(Res.DATA_WEAPONS, t, Weapons.WEAPON_NAME)).equals(text)) {
				weaponIndex = t;
				break;
			}
		}

		final int priceFont = 1;

		final int buyButtonHeight = GCanvas.getSpriteHeight(Sprites.SPRITE_SHOP_BUY);

		int price = RM.getValue(Res.DATA_WEAPONS, weaponIndex, Weapons.WEAPON_PRICE);
		String buyPrice = String.valueOf(price);
		// (price * 768) >> 10 is about 0.75
		String sellPrice = String.valueOf((price * 768L) >> 10);
		int currentWeaponAmount = currentTank.getWeaponAmmo(weaponIndex);

		boolean canBuy = currentTank.cash >= price;
		boolean canSell = (currentWeaponAmount > 0);

		final int maxWeaponCountWidth = GCanvas.getStringWidth(String.valueOf(99), font);
		final int lineHeight = GCanvas.getFontHeight(font);
		// arrowHeight spans the text line and one button, and sets the height of the button
		// hotspots and of the stripe on unselected rows.
		final int arrowHeight = lineHeight + buyButtonHeight;

		final int secondLineVCenter = lineHeight + (buyButtonHeight >> 1);

		final int secondLineTextStart = secondLineVCenter - (lineHeight >> 1);
		final int secondLinePriceTextStart = secondLineVCenter - (GCanvas.getFontHeight(priceFont) >> 1);
		// entryHeight, the whole row, bounds the hotspot that selects an unselected row.
		final int entryHeight = lineHeight + Math.max(lineHeight, arrowHeight);

		final int LEFT_RIGHT_MARGIN = 4;

		boolean isSelected = Menu.getMenuItemCaption(Menus.MNU_SHOP, Menu.getSelection()) == RM.getValue(Res.DATA_WEAPONS, weaponIndex, Weapons.WEAPON_NAME);

		// second line - number of weapons
		int centerX = g.getClipX() + (g.getClipWidth() >> 1);

		// sell button left of the amount, buy button right of it
		int currentAmountXStart = centerX - maxWeaponCountWidth / 2 - LEFT_RIGHT_MARGIN;
		// With a count width of 20 and centerX 120, the count box runs from 106 to 134, and the
		// two buttons are placed at those edges.
		int currentAmountXEnd = currentAmountXStart + maxWeaponCountWidth + (LEFT_RIGHT_MARGIN << 1);

		if (isSelected) {
			mShopCurrentItem = weaponIndex;

			g.setColor(mMenuSelectionBorderColor);
			g.fillRect(centerX - maxWeaponCountWidth / 2 - LEFT_RIGHT_MARGIN, y + secondLineTextStart, maxWeaponCountWidth +
			  (LEFT_RIGHT_MARGIN << 1), lineHeight - 1);

			// A button uses its grey frame when its action is not possible, and its hotspot is
			// only added when it is, so tapping a grey button does nothing. The sell hotspot runs
			// from the clip's left edge to the count box, the buy hotspot from the count box to
			// the clip's right edge.
			GCanvas.drawSprite(g, Sprites.SPRITE_SHOP_SELL, currentAmountXStart, y + lineHeight, canSell ? SpriteShopSellFrames.NORMAL : SpriteShopSellFrames.GREY);
			if (canSell) {
				Menu.addHotspot(g, g.getClipX(), y + lineHeight, currentAmountXStart, y + lineHeight +
				  arrowHeight - 1, 268435456, Actions.ACTION_CUSTOM_MENU_LEFT);
			}
			GCanvas.drawSprite(g, Sprites.SPRITE_SHOP_BUY, currentAmountXEnd, y + lineHeight, canBuy ? SpriteShopBuyFrames.NORMAL : SpriteShopBuyFrames.GREY);
			if (canBuy) {
				Menu.addHotspot(g, currentAmountXEnd, y + lineHeight, g.getClipX() + g.getClipWidth(), y +
				  lineHeight + arrowHeight - 1, 268435456, Actions.ACTION_CUSTOM_MENU_RIGHT);
			}
		} else {
			// Unselected rows get the name bar and, below it, one of two shades of green chosen by
			// the parity of the item index.
			g.setColor(COLOR_BAR);
			g.fillRect(g.getClipX(), y + 1, g.getClipWidth(), lineHeight - 2);

			// draw separator
			int numWeapons = getRuleValueInt(Rules.RULES_WEAPONS_END) - getRuleValueInt(Rules.RULES_WEAPONS_START);
			final int itemShade = (Menu.sCurrentDrawnItem * 128) / numWeapons;
			int color = (Menu.sCurrentDrawnItem % 2) == 0 ? 0x00004000 : 0x00002000;
			g.setColor(color);
			g.fillRect(g.getClipX(), y + 1 + lineHeight - 2, g.getClipWidth(), arrowHeight - 2);

			if (GCanvas.isTouchscreenEnabled()) {
				// The selection hotspot is clipped to the visible menu area and carries the drawn
				// item index as its target.
				int y1 = Math.max(y, Menu.getMenuClipTop());
				int y2 = Math.min(y + entryHeight, Menu.getMenuClipBottom());

				// hotspot for selecting the item
				Menu.addHotspot(g.getClipX(), y1, g.getClipX() + g.getClipWidth(), y2, 33554432, Menu.sCurrentDrawnItem);
			}
		}

		// first line - weapon name
		GCanvas.drawString(g, font, text, g.getClipWidth() / 2 - GCanvas.getStringWidth(text, font) / 2, y, align);

		// second line - number of weapons
		GCanvas.drawString(g, font, String.valueOf(currentTank.getWeaponAmmo(weaponIndex)), centerX,
		  y + secondLineTextStart, Graphics.HCENTER);

		// second line - cash
		String minus = "-$";
		String plus = "+$";

		int plusWidth = GCanvas.getStringWidth(plus, priceFont);
		int minusWidth = GCanvas.getStringWidth(minus, priceFont);

		// Prices sit on the count's text line, or below the buttons on the selected row.
		int priceY = secondLinePriceTextStart;
		if (isSelected) {
			priceY = lineHeight + buyButtonHeight;
		}

		// center the buy price below the buy button
		int priceX = currentAmountXEnd + RM.getWidth(Res.IMG_MENU_SHOP_SELL) / 2;
		// The buy price is centered under the buy button, using the sell image width for both
		// buttons: a count box ending at 150 and an image width of 40 give 170, then half of a
		// 10-pixel "-$" and half of an 18-pixel price move the start to 156.
		priceX -= minusWidth / 2;
		priceX -= GCanvas.getStringWidth(buyPrice, priceFont) / 2;
		GCanvas.drawString(g, priceFont, minus, priceX, y + priceY, Graphics.LEFT);
		GCanvas.drawString(g, priceFont, buyPrice, minusWidth + priceX, y + priceY, Graphics.LEFT);

		// The sell price is centered the same way, half an image width left of the count box
		// start.
		priceX = currentAmountXStart - RM.getWidth(Res.IMG_MENU_SHOP_SELL) / 2;
		priceX -= plusWidth / 2;
		priceX -= GCanvas.getStringWidth(sellPrice, priceFont) / 2;

		GCanvas.drawString(g, priceFont, plus, priceX, y + priceY, Graphics.LEFT);
		GCanvas.drawString(g, priceFont, sellPrice, priceX + plusWidth, y + priceY, Graphics.LEFT);
	}

	/**
	 * Draws one new-game settings row: the caption scrolls at the left, and a value column at the
	 * right edge shows the current value, with arrows on both sides on the selected row.
	 */
	public void drawGameSettingLine(Graphics g, int font, String text, int y, int align) {
		// The row index comes from the caption text; rows 0 to 3 show humans, CPU tanks, rounds
		// and difficulty.
		int thisLineIndex = Menu.getMenuItemIndex(Menus.MNU_GAME_SETTINGS, text);
		int spacing = GCanvas.getFontHeight(font);
		final int lineHeight = Math.max(GCanvas.getSpriteHeight(Sprites.SPRITE_SETTINGS_LEFT_RIGHT), spacing);

		// The value column is as wide as the widest difficulty label plus two arrow widths, so it
		// keeps its width whatever value it shows.
		int largestStringWidth = -1;
		for (int t = Text.IDS_GAME_SETTINGS_DIFFICULTY_EASY; t <= Text.IDS_GAME_SETTINGS_DIFFICULTY_EXTREME; t++) {
			int w = GCanvas.getStringWidth(RM.t(t), font);
			if (w > largestStringWidth) {
				largestStringWidth = w;
			}
		}

		// Text is centered vertically in a row as tall as the larger of the arrow sprite and the
		// font.
		int textY = (lineHeight >> 1) + y - (spacing >> 1);
		int leftStart = g.getClipWidth() + g.getClipX();
		int rightStart = leftStart;

		int arrowWidth = GCanvas.getSpriteWidth(Sprites.SPRITE_SETTINGS_LEFT_RIGHT);
		leftStart -= (arrowWidth << 1) + largestStringWidth;

		// scroll menu caption
		if (Menu.lineScrollerDraw(5, g, text, font, g.getClipX(), textY, align,
		  leftStart - g.getClipX())) {
			Menu.scheduleMenuRefresh();
		}

		// draw selection arrows
		if (thisLineIndex == Menu.getSelection()) {
			GCanvas.drawSpriteWithHotspot(g, Sprites.SPRITE_SETTINGS_LEFT_RIGHT, leftStart, y + (lineHeight >> 1),
			  SpriteSettingsLeftRightFrames.LEFT, 268435456, Actions.ACTION_CUSTOM_MENU_LEFT);
			GCanvas.drawSpriteWithHotspot(g, Sprites.SPRITE_SETTINGS_LEFT_RIGHT, rightStart - arrowWidth, y +
			  (lineHeight >> 1), SpriteSettingsLeftRightFrames.RIGHT, 268435456, Actions.ACTION_CUSTOM_MENU_RIGHT);
		} else {
			if (GCanvas.isTouchscreenEnabled()) {
				int y1 = Math.max(y, Menu.getMenuClipTop());
				int y2 = Math.min(y + lineHeight, Menu.getMenuClipBottom());

				// hotspot for selecting the item
				Menu.addHotspot(g.getClipX(), y1, g.getClipX() + g.getClipWidth(), y2, 33554432, Menu.sCurrentDrawnItem);
			}
		}

		String info = null;
		switch (thisLineIndex) {
		case 0:
			info = String.valueOf(newgamepanel_humans);
			break;
		case 1:
			info = String.valueOf(newgamepanel_cpus);
			break;
		case 2:
			info = String.valueOf(newgamepanel_rounds);
			break;
		case 3: {
			int diff = newgamepanel_difficulty;
			switch (diff) {
			case 0:
				info = RM.t(Text.IDS_GAME_SETTINGS_DIFFICULTY_EASY);
				break;
			case 1:
				info = RM.t(Text.IDS_GAME_SETTINGS_DIFFICULTY_MEDIUM);
				break;
			case 2:
				info = RM.t(Text.IDS_GAME_SETTINGS_DIFFICULTY_HARD);
				break;
			case 3:
				info = RM.t(Text.IDS_GAME_SETTINGS_DIFFICULTY_EXTREME);
				break;
			}
			break;
		}
		}

		// Rows with no text, such as a difficulty outside 0..3 or a row past 3, draw no value.
		if (info != null) {
			int infoWidth = GCanvas.getStringWidth(info, font);
			int infoAreaCenter = leftStart + ((rightStart - leftStart) >> 1);
			GCanvas.drawString(g, font, info, infoAreaCenter - (infoWidth >> 1), textY, align);
		}
	}

	@Override
	public boolean menuDrawItem(Graphics g, int font, String text, int x, int y, int align, int type) {
		// Returns true when the item was drawn here. In the settings menu, type 1 falls through to
		// the default case and is drawn as a header bar across the top, while other types draw a
		// settings row.
		boolean result = false;
		switch (Menu.getCurrentMenu()) {
		case Menus.MNU_GAME_SETTINGS:
			if (type != 1) {
				result = true;
				drawGameSettingLine(g, font, text, y, align);
				break;
			}
		default:
			if (type == 1) {
				int fh = GCanvas.getFontHeight(font);
				g.setColor(COLOR_BAR);
				g.fillRect(0, 0, GCanvas.getWidth(), fh);
				g.setColor(COLOR_BAR_BORDER);
				g.drawLine(0, fh, GCanvas.getWidth(), fh);

				// freeSpace is the width of the clip that lies on screen, which bounds the
				// scrolling header text.
				int freeSpace = Math.min(g.getClipX() + g.getClipWidth(), GCanvas.getWidth() - 0) - Math.max(g.getClipX(), 0);
				if (Menu.lineScrollerDraw(2, g, text, font, GCanvas.getWidth() >> 1, 0, Graphics.HCENTER | Graphics.TOP, freeSpace)) {
					Menu.scheduleMenuRefresh();
				}

				return true;
			}

			result = false;
			break;
		// In the shop, type 1 draws the shop header and types 0 and 2 draw weapon rows; anything
		// else is left to the menu.
		case Menus.MNU_SHOP:
			if (type == 1) {
				drawShopCaption(g, font, text, y, align);
				result = true;
				break;
			}

			if (type == 0 || type == 2) {
				drawShopLine(g, font, text, y, align);
				result = true;
				break;
			}

			result = false;
			break;
		}

		return result;
	}

	@Override
	public boolean menuDrawItemSimple(Graphics g, int font, String text, int x, int y, int align) {
		return false;
	}

	/**
	 * Set once the final splash has started its shutter, so the next change to the main menu keeps
	 * that shutter instead of restarting it and clears the flag.
	 */
	private boolean mDontInitShutter = false;

	@Override
	public void drawFinalSplash(Graphics g, int time, int frame) {
		// The splash is only drawn during its first 3000 ms; outside that window nothing happens.
		if (time < 0 || time > 3000) {
			return;
		}

		mDrawingFinalSplash = true;
		// start the shutter only once
		if (!mDontInitShutter) {
			mShutterStartFrame = GCanvas.getGlobalFrameCount();
		}
		mDontInitShutter = true;

		// draw background
		mDrawingAttractMode = true;
		drawAttractMode(g);

		// draw logo
		final int imgWidth = RM.getWidth(Res.IMG_MAIN_LOGO);
		GCanvas.drawImage(g, Res.IMG_MAIN_LOGO, (GCanvas.getWidth() - imgWidth) >> 1, 3);
	}

	@Override
	public final int evaluateCondition(int condition, int target) {
		// Handson gets the first say and any non-zero answer from it wins. The save condition
		// gives -1 for no data or for the one-element array clearSaveGame writes, otherwise 1 or
		// -1 from isSaveGameResumable; every other condition gives 0.
		int result = Handson.evaluateCondition(condition, target);
		if (result != 0) {
			return result;
		}

		result = 0;
		switch (condition) {
		case Conditions.COND_SAVEGAME_PRESENT:
			if (mSaveGame == null || mSaveGame.length == 1) {
				result = -1;
			} else {
				result = isSaveGameResumable() ? 1 : -1;
			}
			break;
		}

		return result;
	}

	@Override
	public void prepareSounds(ISoundTB sound) {
		// Prepares twelve sound ids, 140 to 151; freeSounds releases the same twelve, and 140 is
		// also the confirmation sound.
		sound.prepare(141, false);
		sound.prepare(142, false);
		sound.prepare(143, false);
		sound.prepare(144, false);
		sound.prepare(145, false);
		sound.prepare(146, false);
		sound.prepare(147, false);
		sound.prepare(148, false);
		sound.prepare(149, false);
		sound.prepare(150, false);
		sound.prepare(151, false);
		sound.prepare(140, false);
	}

	@Override
	public void freeSounds(ISoundTB sound) {
		sound.free(140);
		sound.free(141);
		sound.free(142);
		sound.free(143);
		sound.free(144);
		sound.free(145);
		sound.free(146);
		sound.free(147);
		sound.free(148);
		sound.free(149);
		sound.free(150);
		sound.free(151);
	}

	@Override
	public int getSoundConfirmation() {
		return 140;
	}

	@Override
	public void init() {
		// updateHudValues has an empty body, so the work of init is done by onInit.
		updateHudValues();
		onInit();

		GCanvas.dbgLog("init game DONE... ");
	}

	@Override
	public void initGame(boolean showLoading) {
		// Music resume stays off until the main menu is entered again; restart runs without its
		// own loading screen, since this one may already be showing.
		mResumeMusicAfterInterrupt = false;

		if (showLoading) {
			Menu.startLoading(Text.IDS_LOADING);
		}

		// reset the game
		restart(false);

		if (showLoading) {
			Menu.stopLoading();
		}
	}

	@Override
	public boolean isCycleMenu(int menu) {
		return false;
	}

	@Override
	public void menuCycled(int menu, int direction) {
	}

	@Override
	public boolean musicShouldStop(int newMenu) {
		return true;
	}

	@Override
	public void notify(boolean visible) {
		// On becoming visible the HUD is marked dirty, so the next frame clears and repaints
		// everything, and the touch cursor jumps to the newest event, so taps queued while hidden
		// are ignored.
		if (visible) {
			hudWeaponSetDirty();
			GCanvas.setSoftButton(Softkeys.SOFT_INGAME_PAUSE, Softkeys.SOFT_SWITCH_INPUTMODE);

			// discard pending touch events
			instance.resetTouchScreenQueue();
		}
		onNotify(visible);
	}

	@Override
	public void onLanguageChanged() {
		Handson.onLanguageChanged();
	}

	/**
	 * Shifts entries right from position, dropping the last one, then writes value at position.
	 */
	private void insert(int[] array, int position, int value) {
		for (int i = array.length - 1; i > position; i--) {
			array[i] = array[i - 1];
		}

		array[position] = value;
	}

	/**
	 * Parallel arrays of weapon index and price in ascending price order, with prices of 0 marking
	 * unused tail slots.
	 */
	private int mSortedWeapons[];
	private int mSortedWeaponPrices[];

	/**
	 * Insertion sort of the weapons in the rule range by price. Weapons costing 0 or less are left
	 * out, so the tail stays 0. Equal prices keep weapon order because only a larger price is
	 * pushed back: prices 50, 20, 50 for weapons 3, 4, 5 give the order 4, 3, 5. The arrays hold
	 * one slot per weapon, so every priced weapon fits.
	 */
	private void buildSortedWeaponList() {
		int firstWeapon = getRuleValueInt(Rules.RULES_WEAPONS_START);
		int lastWeapon = getRuleValueInt(Rules.RULES_WEAPONS_END);
		int len = lastWeapon - firstWeapon + 1;

		mSortedWeapons = new int[len];
		mSortedWeaponPrices = new int[len];

		for (int t = firstWeapon; t <= lastWeapon; t++) {
			int price = RM.getValue(Res.DATA_WEAPONS, t, Weapons.WEAPON_PRICE);
			if (price > 0) {
				for (int i = 0; i < mSortedWeaponPrices.length; i++) {
					// insert at idx
					if (mSortedWeaponPrices[i] == 0 || mSortedWeaponPrices[i] > price) {
						insert(mSortedWeaponPrices, i, price);
						insert(mSortedWeapons, i, t);
						break;
					}
				}
			}
		}
	}

	@Override
	public void onPrepareMenuChange(int newMenu, int oldMenu) {
		// Every menu change clears the HUD, the fire charge, the menu overlay and the selection
		// bar animation before the per-menu setup below.
		hudWeaponSetDirty();
		resetDoubleTappingControls();

		Menu.resetItemBottom();
		Menu.setMenuItemOverlayWith(0);
		menuSelectionBarReset();

		Handson.prepareMenuChange(newMenu, oldMenu);

		if (newMenu == Menus.MNU_CONFIRM_EXIT) {
			// The exit confirmation opens with No selected.
			Menu.setDefaultSelection(newMenu, Menu.findMenuItem(Menus.MNU_CONFIRM_EXIT, Text.IDS_NO));
		} else if (newMenu == Menus.MNU_GAME_SETTINGS) {
			// Entering the settings screen starts from the defaults each time, not from the last
			// game's choices.
			newgamepanel_humans = NEWGAME_DEFAULT_NUM_HUMANS;
			newgamepanel_cpus = NEWGAME_DEFAULT_NUM_CPU;
			newgamepanel_difficulty = NEWGAME_DEFAULT_DIFFICULTY;
			newgamepanel_rounds = NEWGAME_DEFAULT_NUM_ROUNDS;
			gamestate_roundInProgress = false;
		} else if (newMenu == Menus.MNU_MAIN) {
			eaglview_goToTitleScreen();

			// Entering the main menu replays the border shutter, unless the final splash has
			// already started it.
			if (!mDontInitShutter) {
				mShutterStartFrame = GCanvas.getGlobalFrameCount();
			} else {
				mDontInitShutter = false;
			}

			mResumeMusicAfterInterrupt = true;

			// options changed from within the game
			if (oldMenu == Menus.MNU_CONFIRM_EXIT_MENU) {
				// Options changed from the in-game menu are saved when the player goes from it
				// back to the main menu.
				Menu.saveOptions();
			}
		} else if (newMenu == Menus.MNU_SHOP) {
			// Both shop scrollers start again from the beginning for each shopper.
			Menu.lineScrollerInit(1);
			Menu.lineScrollerInit(0);

			int font = 0;
			int numLines = 2;
			final int shopHeaderHeight = (GCanvas.getFontHeight(font) * numLines) +
			  SHOP_TITLE_PADDING_TOP + SHOP_TITLE_PADDING_BOTTOM
			  - Menu.getMenuSeperatorTop(Menus.MNU_SHOP);

			// The weapon list is built once, while the shop menu is still empty, and then reused
			// for every shopper and round. The loop stops at the first 0 price, and mShopMaxPrice
			// ends as the highest price listed.
			if (Menu.getMenuItemCount(newMenu) == 0) {
				buildSortedWeaponList();

				for (int t = 0; t < mSortedWeapons.length; t++) {
					if (mSortedWeaponPrices[t] > 0) {
						Menu.addMenuItem(Menus.MNU_SHOP, RM.getValue(Res.DATA_WEAPONS, mSortedWeapons[t], Weapons.WEAPON_NAME), 0, -1, -1);
						mShopMaxPrice = mSortedWeaponPrices[t];
					} else {
						break;
					}
				}
			}
		} else if (newMenu == Menus.MNU_SCORE_BOARD) {
			scoreboard_setup();
		}
	}

	private int mShopMaxPrice = -1;

	private boolean mShopModeIsSell = false;
	/**
	 * Players sorted by wins, rebuilt by scoreboard_sortTanks; the first entry names the winner of
	 * the game.
	 */
	private Tank mScoreBoardTanks[] = new Tank[4];

	/**
	 * Insertion sort by wins, highest first; a tank only moves ahead of one with fewer wins, so
	 * ties keep slot order. count() stops at the first empty slot, so the players must be packed.
	 */
	private void scoreboard_sortTanks() {
		int numPlayers = count(gamestate_players);
		int i;
		for (i = 0; i < numPlayers; i++) {
			mScoreBoardTanks[i] = null;
		}

		for (i = 0; i < numPlayers; i++) {
			Tank tank = gamestate_players[i];
			int j = 0;
			for (; j < numPlayers; j++) {
				if (mScoreBoardTanks[j] == null || tank.wins > mScoreBoardTanks[j].wins) {
					for (int k = numPlayers - 1; k > j; k--) {
						mScoreBoardTanks[k] = mScoreBoardTanks[k - 1];
					}
					mScoreBoardTanks[j] = tank;
					break;
				}
			}
		}
	}

	/**
	 * Builds the score text: for each player in win order the name and lines for wins, kills and
	 * deaths, with a blank line between players, and then the rounds line. The result replaces
	 * IDS_SCORE_BOARD_TEXT for the score board menu.
	 */
	private void scoreboard_setup() {
		int numPlayers = count(gamestate_players);
		String scoreText = new String();
		scoreboard_sortTanks();

		for (int i = 0; i < numPlayers; i++) {
			Tank tank = mScoreBoardTanks[i];
			scoreText = scoreText + tank.getName() + "\n";
			scoreText = scoreText + RM.t(Text.IDS_WINS) + tank.wins + "\n";
			scoreText = scoreText + RM.t(Text.IDS_KILLS) + tank.kills + "\n";
			scoreText = scoreText + RM.t(Text.IDS_DEATHS) + tank.deaths + "\n\n";
		}

		RM.prepareVarText(Text.IDS_ROUNDS, String.valueOf(gamestate_round),
		  String.valueOf(gamestate_rounds));
		scoreText = scoreText + RM.t(Text.IDS_ROUNDS);

		RM.setString(Text.IDS_SCORE_BOARD_TEXT, scoreText);
	}

	/**
	 * Runs when the score board is left. After the last round the save is cleared and the
	 * game-over text names the first sorted player, so a tie goes to the lower slot; otherwise a
	 * new landscape is made and shopping starts.
	 */
	private void scoreboard_done() {
		if (gamestate_round >= gamestate_rounds) {
			clearSaveGame();
			RM.prepareVarText(Text.IDS_GAME_OVER_TEXT, mScoreBoardTanks[0].getName());
			Menu.changeMenu(Menus.MNU_GAME_OVER, false);
			eaglview_goToTitleScreen();
		} else {
			gamelayer_resetWithRandomLandscape();
			startShopping();
		}
	}

	/**
	 * Left sells and right buys one of mShopCurrentItem for the shopping player. Both return true
	 * even when no one is shopping, so the key is consumed.
	 */
	public boolean performShopSpecificMenuAction(int action) {
		switch (action) {
		case Actions.ACTION_CUSTOM_MENU_LEFT:
			if (mShopCurrentTank != -1) {
				gamestate_players[mShopCurrentTank].sell(mShopCurrentItem);
				Menu.scheduleMenuRefresh();
			}
			return true;

		case Actions.ACTION_CUSTOM_MENU_RIGHT:
			if (mShopCurrentTank != -1) {
				gamestate_players[mShopCurrentTank].buy(mShopCurrentItem);
				Menu.scheduleMenuRefresh();
			}
			return true;
		}
		return false;
	}

	/**
	 * Adjusts the selected settings row, and each change schedules a redraw. These steps keep
	 * humans plus CPU tanks at four or fewer and never leave one human without an opponent.
	 */
	public boolean performGameSettingsSpecificMenuAction(int action) {
		int selection = Menu.getSelection();
		switch (action) {
		case Actions.ACTION_CUSTOM_MENU_RIGHT:
			switch (selection) {
			case 0:
				// Example: with 3 humans and 1 CPU, adding a human gives 4 humans and trims the
				// CPU tanks to 0.
				newgamepanel_humans = Math.min(4, newgamepanel_humans + 1);
				newgamepanel_cpus = Math.min(4 - newgamepanel_humans, newgamepanel_cpus);
				break;
			case 1:
				newgamepanel_cpus = Math.min(3, newgamepanel_cpus + 1);
				newgamepanel_humans = Math.min(4 - newgamepanel_cpus, newgamepanel_humans);
				break;
			case 2:
				// Rounds go up by one until 5, then by five up to 25; newgamepanel_saveSettings
				// turns anything above 20 into 1000000 rounds.
				if (newgamepanel_rounds < 5) {
					newgamepanel_rounds++;
				} else {
					newgamepanel_rounds = Math.min(25, newgamepanel_rounds + 5);
				}
				break;
			case 3:
				newgamepanel_difficulty = Math.min(3, newgamepanel_difficulty + 1);
				break;
			}
			Menu.scheduleMenuRefresh();
			return true;
		case Actions.ACTION_CUSTOM_MENU_LEFT:
			switch (selection) {
			case 0:
				// Going down to one human with no CPU, or removing the last CPU from one human,
				// pushes the other count up so a lone human always has an opponent.
				newgamepanel_humans = Math.max(1, newgamepanel_humans - 1);
				if (newgamepanel_humans == 1 && newgamepanel_cpus == 0) {
					newgamepanel_cpus = 1;
				}
				break;
			case 1:
				newgamepanel_cpus = Math.max(0, newgamepanel_cpus - 1);
				if (newgamepanel_humans == 1 && newgamepanel_cpus == 0) {
					newgamepanel_humans = 2;
				}
				break;
			case 2:
				// Going down, rounds drop by five while above 5 and then by one, never below 1: 10
				// gives 5 and 5 gives 4.
				if (newgamepanel_rounds > 5) {
					newgamepanel_rounds -= 5;
				} else {
					newgamepanel_rounds--;
				}
				newgamepanel_rounds = Math.max(1, newgamepanel_rounds);
				break;
			case 3:
				newgamepanel_difficulty = Math.max(0, newgamepanel_difficulty - 1);
				break;
			}
			Menu.scheduleMenuRefresh();
			return true;
		}
		return false;
	}

	@Override
	public void onPerformMenuAction(int action, int target) {
	}

	@Override
	public boolean performMenuAction(int action, int target) {
		// Handson handles an action first; only the actions it does not consume reach the game's
		// own cases.
		if (Handson.performMenuAction(action, target)) {
			return true;
		}

		switch (action) {
		case Actions.ACTION_ITEM_INFO: {
			// show the info page of the selected weapon
			int weaponInfo = RM.getValue(Res.DATA_WEAPONS, mShopCurrentItem, Weapons.WEAPON_DESCRIPTION);
			// A weapon without a description shows the no-info text instead.
			if (weaponInfo == -1) {
				weaponInfo = Text.IDS_SHOP_NO_INFO_AVAILABLE;
			}

			Menu.replaceMenuItem(Menus.MNU_ITEM_DESCIPTION, 0, weaponInfo, 0, 0, 0);
			Menu.changeMenu(Menus.MNU_ITEM_DESCIPTION, true);
			return true;
		}

		case Actions.ACTION_LEAVE_SHOP:
			// Leaving the shop hands it to the next human player, or ends shopping after the last
			// one.
			shopForAllTanks();
			return true;

		case Actions.ACTION_CUSTOM_MENU_LEFT:
		case Actions.ACTION_CUSTOM_MENU_RIGHT:
			// The left and right actions mean different things in the settings and shop menus; in
			// any other menu they are not handled.
			switch (Menu.getCurrentMenu()) {
			case Menus.MNU_GAME_SETTINGS:
				return performGameSettingsSpecificMenuAction(action);
			case Menus.MNU_SHOP:
				return performShopSpecificMenuAction(action);
			}
			return false;

		case Actions.ACTION_SHOW_GAME_SETTINGS:
			newgamepanel_showSettingsOrResumeMenu(false);
			return true;

		case Actions.ACTION_CONFIRM_GAME_SETTINGS:
			newgamepanel_confirmSettings();
			return true;

		case Actions.ACTION_SWITCH_INPUTMODE:
			// Consumed without changing anything.
			return true;

		case Actions.ACTION_LOAD_GAME:
			// Loads the stored game, which then either goes shopping or resumes the interrupted
			// round.
			resumeSaveGame();
			return true;

		case Actions.ACTION_CONFIRM_NEW_GAME:
			newgamepanel_showSettingsOrResumeMenu(true);
			return true;

		case Actions.ACTION_ROUND_ENDED:
			scoreboard_done();
			return true;

		case Actions.ACTION_BACK_TO_MAIN_MENU:
			Menu.changeMenu(Menus.MNU_MAIN, false);
			return true;

		case Actions.ACTION_END_TOTURIAL:
			// Ending the tutorial goes through shopDoneShopping, which now starts the round
			// because the tutorial flag is already off.
			shopDoneShopping();
			return true;
		}

		return false;
	}

	@Override
	public boolean resumeMusicAfterInterrupt() {
		// During splash screens music resumes only after splash screen 4 and only when option 0 is
		// set; otherwise Handson may veto it, and then the flag set on entering the main menu
		// decides.
		if (Menu.getMode() == Modes.MODE_SPLASH) {
			if (Menu.getCurrentSplashScreen() > 4) {
				return Menu.getOption(0) > 0;
			}

			return false;
		}

		if (!Handson.resumeMusic()) {
			return false;
		}
		return mResumeMusicAfterInterrupt;
	}

	private boolean mResumeMusicAfterInterrupt;

	@Override
	public void restart(boolean showLoading) {
		if (showLoading) {
			Menu.startLoading(Text.IDS_LOADING);
		}

		mFrame = 0;
		mKeyFrame = 0;

		// doRestart resets only the touch cursor; options are saved on every restart.
		doRestart();
		Menu.saveOptions();

		if (showLoading) {
			Menu.stopLoading();
		}
	}

	@Override
	public void setOptionDefaults() {
	}

	@Override
	public long getDesiredFrameTime() {
		return DESIRED_FRAME_TIME;
	}

	@Override
	public void screenSizeChanged() {
		updateHudValues();
	}

	@Override
	public void onGameReset() {
		// A reset game shows the tutorial again and drops any stored game.
		gamestate_showTutorial = true;
		clearSaveGame();
	}

	@Override
	public boolean getCustomMenuItemPosition(int[] pos, int align, int itemType) {
		return false;
	}

	@Override
	public final void menuNewMissionSelected() {
	}

	@Override
	public void setMissionSelected(int missionSelected) {
	}

	@Override
	public void initBackbuffer() {
	}

	// -------------------------------------------------------------------------
	// demo mode
	// -------------------------------------------------------------------------
	public void demoHandleDemoMode(Graphics g) {
		// Mode 2 and other modes both end in demoPrintIngameDemoMode, which draws the blinking
		// demo label.
		if (Handson.demoIsActive()) {
			if (Menu.getMode() == 2) {
				demoPrintIngameDemoMode(g);
			} else {
				demoPrintMenuDemoMode(g);
			}
		}
	}

	private void demoPrintIngameDemoMode(Graphics g) {
		final int currentMenu = Menu.getCurrentMenu();
		final int currentMode = Menu.getMode();
		final int str = 339;

		// Nothing is drawn when no menu is current, and the label blinks: hidden while frame % 20
		// is at most 10, it shows on 9 of every 20 frames.
		if (currentMenu == -1 || (GCanvas.getGlobalFrameCount() % 20) <= 10) {
			return;
		}

		final int font = 1;
		final int x = 1;
		int y = 0;

		// In the attract scene or in mode 2 the label sits at the viewport top instead of the
		// screen top.
		if (mDrawingAttractMode || currentMode == 2) {
			y = viewportGetTop();
		}

		final int align = Graphics.LEFT | Graphics.TOP;
		final int stringWith = GCanvas.getStringWidth(RM.t(str), font);
		final int fontHeight = GCanvas.getFontHeight(font);
		final int PADDING = 1;

		g.setColor(COLOR_BAR);
		g.fillRect(0, y, stringWith + PADDING * 2, fontHeight + PADDING * 2);
		g.setColor(COLOR_BAR_BORDER);
		g.drawRect(0, y, stringWith + PADDING * 2, fontHeight + PADDING * 2);
		GCanvas.drawString(g, font, RM.t(str), x + PADDING, y + PADDING,
		  align);
	}

	private void demoPrintMenuDemoMode(Graphics g) {
		demoPrintIngameDemoMode(g);
	}

	/**
	 * The tank's reference X becomes minus a third of its image height and the barrel's minus its
	 * whole height, both stored as shorts.
	 */
	private void updateMidp20RSpriteTankAndBarrel(int tankIndex, int tankImage, int barrelIndex, int barrelImage) {
		int offset = -RM.getHeight(tankImage) / 3;
		RM.setValue(Res.DATA_RSPRITES, tankIndex, RSprites.RSPRITES_REFX, (short) offset);

		offset = -RM.getHeight(barrelImage);
		RM.setValue(Res.DATA_RSPRITES, barrelIndex, RSprites.RSPRITES_REFX, (short) offset);
	}

	/**
	 * Sets per-sprite offsets in the sprite table from image heights divided by the frame counts
	 * of the adaptive and fine rotation tables. The tank offset is a further eighth of its frame
	 * height.
	 */
	private void updateMidp10RSpriteTankAndBarrel(int tankIndex, int tankImage, int barrelIndex, int barrelImage) {
		int nf = RM.getHeight(Res.DATA_ROTATION_TABLE_ADAPTIVE);

		// Example: a 320-pixel image over 16 frames gives 20 per frame, and -20 / 8 gives -2 after
		// integer division.
		int offset = -(RM.getHeight(tankImage) / nf) / 8;
		RM.setValue(Res.DATA_RSPRITES, tankIndex, RSprites.RSPRITES_REFY, (short) offset);

		nf = RM.getHeight(Res.DATA_ROTATION_TABLE_FINE);

		offset = -RM.getHeight(barrelImage) / nf;
		RM.setValue(Res.DATA_RSPRITES, barrelIndex, RSprites.RSPRITES_REFY, (short) offset);
	}

	/**
	 * Recomputed for every new landscape by gamelayer_resetWithRandomLandscape; the arrow's
	 * reference Y is twice its per-frame height from the fine table, negated.
	 */
	public void updateRSprites() {
		updateMidp10RSpriteTankAndBarrel(RSprites.RSPRITE_TANK_M1A2, Res.IMG_TANK_M1A2_COLORED,
		  RSprites.RSPRITE_TANK_M1A2_BARREL, Res.IMG_TANK_M1A2_BARREL_COLORED);
		updateMidp10RSpriteTankAndBarrel(RSprites.RSPRITE_TANK_PANZER, Res.IMG_TANK_PANZER_COLORED,
		  RSprites.RSPRITE_TANK_PANZER_BARREL, Res.IMG_TANK_PANZER_BARREL_COLORED);
		updateMidp10RSpriteTankAndBarrel(RSprites.RSPRITE_TANK_CRUSADER, Res.IMG_TANK_CRUSADER_COLORED,
		  RSprites.RSPRITE_TANK_CRUSADER_BARREL, Res.IMG_TANK_CRUSADER_BARREL_COLORED);
		updateMidp10RSpriteTankAndBarrel(RSprites.RSPRITE_TANK_CUSTOM, Res.IMG_TANK_CUSTOM_COLORED,
		  RSprites.RSPRITE_TANK_CUSTOM_BARREL, Res.IMG_TANK_CUSTOM_BARREL_COLORED);

		int nf = RM.getHeight(Res.DATA_ROTATION_TABLE_FINE);
		RM.setValue(Res.DATA_RSPRITES, RSprites.RSPRITE_ARROW, RSprites.RSPRITES_REFY, (short) (-(RM.getHeight(Res.IMG_ARROW) / nf) * 2));
	}

	/**
	 * Makes draw clear the whole screen and chrome_render repaint the weapon bar on the next
	 * frame; chrome_render clears the flag at its end.
	 */
	public void hudWeaponSetDirty() {
		mRedrawWeaponHud = true;
	}

	private boolean mRedrawWeaponHud = false;
	/**
	 * -1 in mOldWeapon or mWeaponChangeFrame means no weapon-switch animation is running.
	 */
	private int mOldWeapon = -1;
	private int mWeaponChangeFrame = 0;
	private boolean mWeaponChangeUp = false;

	public void updateHudValues() {
	}

	private static final int HUD_WEAPON_PADDING = 2;

	/**
	 * Low-detail HUD: does nothing until the HUD is dirty, then clears the flag and repaints the
	 * weapon bar, quote, minimap and wind in one pass. The weapon name scroller marks the HUD
	 * dirty again while it moves.
	 */
	private void chrome_render_ultralow(Graphics g) {
		if (!mRedrawWeaponHud) {
			return;
		}

		mRedrawWeaponHud = false;

		// The arrows are inset by 50/1024 of the width: 11 pixels on a 240-pixel screen.
		final int HUD_WEAPON_ARROWS_OFFSET = (GCanvas.getWidth() * 50) >> 10;
		final int HUD_POWER_LOW = 0x00883300;
		final int HUD_POWER_HIGH = 0x00FF0000;

		final int w = GCanvas.getWidth();
		final int middle = GCanvas.getWidth() >> 1;
		final int right = GCanvas.getWidth();
		int y = GCanvas.getHeight();

		y -= GCanvas.getFontHeight(0) + 4;

		final int updownSprite = Sprites.SPRITE_UPDOWN;
		final int spriteH = GCanvas.getSpriteHeight(updownSprite);
		final int spriteW = GCanvas.getSpriteWidth(updownSprite);
		final int weaponFont = 1;
		final int fontHeight = GCanvas.getFontHeight(weaponFont);
		// The bar is as tall as the larger of the text and the arrow sprite plus padding above and
		// below, and sits above the softkey row.
		final int lineHeight = Math.max(fontHeight, spriteH) + HUD_WEAPON_PADDING * 2;
		final int weaponStringY = y - lineHeight / 2;

		g.setColor(COLOR_BAR_BORDER);
		g.drawLine(0, y - lineHeight, w, y - lineHeight);
		g.setColor(COLOR_BAR);
		int powerBarY = y - lineHeight + 1;
		int powerBarH = lineHeight - 1;

		// draw quote bar
		quote_render(g, powerBarY);

		Tank t = gamestate_currentPlayer();
		int x;
		String weaponString;
		if (t == null) {
			weaponString = "";
		} else {
			boolean cpuFlag = (t.controller == Tank.TANKCONTROL_CPU);
			int selectedWeaponKey = t.getSelectedWeaponKey();
			int selectedWeaponAmmo = t.getSelectedWeaponAmmo();

			// With no weapon selected, the next one is selected here, so the HUD has a name to
			// show.
			if (selectedWeaponKey == -1) {
				t.nextWeapon();
				selectedWeaponKey = t.getSelectedWeaponKey();
				selectedWeaponAmmo = t.getSelectedWeaponAmmo();
			}

			weaponString = RM.t(RM.getValue(Res.DATA_WEAPONS, selectedWeaponKey, Weapons.WEAPON_NAME));
			if (!cpuFlag) {
				// Ammo is shown only for humans, and only for counts of 0 or more.
				if (selectedWeaponAmmo >= 0) {
					weaponString += " X" + String.valueOf(selectedWeaponAmmo);
				}
			}

			final int halfW = GCanvas.getWidth() >> 1;
			final int bottomSpriteY = GCanvas.getHeight() - spriteH;

			// power
			if (chrome_powerVisible && gamestate_currentPlayer().controller == Tank.TANKCONTROL_LOCAL) {
				x = 0;

				int rightBorder = 0;
				// factor is used as a 1024-based share of full power: the bar fills that share of
				// the width, and the percentage is (factor * 100) >> 10, so 512 shows 50.
				final int factor = GCanvas.div(chrome_power, 10240000);
				final int fillWidth = GCanvas.mul(factor, right - rightBorder);
				final int powerTextY = weaponStringY - lineHeight / 2;

				int color = interpolateColor(HUD_POWER_LOW, HUD_POWER_HIGH, factor);
				g.setColor(color);
				g.fillRect(x, powerBarY, fillWidth, powerBarH);

				GCanvas.drawString(g, 0, String.valueOf((factor * 100) >> 10), middle, powerBarY - HUD_WEAPON_PADDING, Graphics.BOTTOM
				  | Graphics.RIGHT);
				GCanvas.drawString(g, 0, "%", middle + 1, powerBarY - HUD_WEAPON_PADDING, Graphics.BOTTOM
				  | Graphics.LEFT);
			}

			// Up and down arrows flank the weapon name only while a local human may shoot.
			if (chrome_drawPlayerControls()) {
				int ry = GCanvas.getSpriteHeight(updownSprite) / 2;
				final int rx = spriteW;
				GCanvas.drawSprite(g, updownSprite, HUD_WEAPON_ARROWS_OFFSET,
				  weaponStringY, 0, ry, 0);
				GCanvas.drawSprite(g, updownSprite, right - HUD_WEAPON_ARROWS_OFFSET, weaponStringY, rx, ry,
				  1);
			}
		}

		if (Menu.lineScrollerDraw(2, g, weaponString, weaponFont, middle,
		  weaponStringY, Graphics.HCENTER | Graphics.VCENTER, GCanvas.getWidth() - spriteW * 2 - HUD_WEAPON_ARROWS_OFFSET * 2 - 4)) {
			hudWeaponSetDirty();
		}

		// draw mini map
		final int miniMapHeight = RM.getHeight(Res.IMG_HUD_WIND_ARROW_RIGHT) + fontHeight + 10;
		// The minimap strip at the top is as tall as the wind arrow plus one text line and 10
		// pixels, with a border line beneath it.
		g.setColor(COLOR_BAR_BORDER);
		g.drawLine(0, miniMapHeight, w, miniMapHeight);
		chrome_drawUltraLowMiniMap(g, miniMapHeight);

		// draw wind
		x = Math.max(HUD_WIND_LEFT, 0);
		y = 0;

		// The wind label shows the magnitude; the arrow image, chosen by sign, shows the
		// direction, centered below the label.
		RM.prepareVarText(Text.IDS_WIND, String.valueOf(Math.abs(chrome_wind)));
		GCanvas.drawString(g, 1, RM.t(Text.IDS_WIND), x, y, Graphics.LEFT | Graphics.TOP);

		if (chrome_wind != 0) {
			int width = GCanvas.getStringWidth(RM.t(Text.IDS_WIND), 1);
			x += width >> 1;
			GCanvas.drawImage(g, chrome_wind > 0 ? Res.IMG_HUD_WIND_ARROW_RIGHT : Res.IMG_HUD_WIND_ARROW_LEFT, x, fontHeight, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * Full HUD, laid out from the bottom: a softkey row, which on touch screens also holds the
	 * fire or drive buttons, then the weapon bar with power, the quote above it and the wind label
	 * at the top. The weapon bar background is only repainted when the HUD is dirty or a switch
	 * animates, because it lies outside the viewport clip and otherwise keeps last frame's pixels.
	 */
	private void chrome_render(Graphics g) {
		final int HUD_WEAPON_ARROWS_OFFSET = (GCanvas.getWidth() * 50) >> 10;
		final int HUD_POWER_LOW = 0x00883300;
		final int HUD_POWER_HIGH = 0x00FF0000;

		final int w = GCanvas.getWidth();
		final int h = GCanvas.getHeight();
		int y;

		final int updownSprite = GCanvas.isTouchscreenEnabled() ? Sprites.SPRITE_WEAPON_SELECTION : Sprites.SPRITE_UPDOWN;
		final int spriteH = GCanvas.getSpriteHeight(updownSprite);

		final int middle = w >> 1;
		final int right = w;

		y = h;

		int softkeyHeight = GCanvas.getFontHeight(0) + 4;
		// On touch screens the row grows to fit the fire button or the left-right sprite,
		// whichever is taller.
		if (GCanvas.isTouchscreenEnabled()) {
			int fireButtonHeight = Math.max(GCanvas.getSpriteHeight(Sprites.SPRITE_SETTINGS_LEFT_RIGHT), RM.getHeight(Res.IMG_MENU_FIRE));

			// special case for fire button
			softkeyHeight = Math.max(softkeyHeight, fireButtonHeight);
			final int lineCenter = y - (softkeyHeight >> 1);

			if (chrome_drawPlayerControls()) {
				// With fuel selected the buttons drive; otherwise a fire button is shown. These
				// hotspots use 134217728, which handleTouchScreenInput picks on a press to hold
				// the target key, 8, 2 or 16, down until the finger lifts.
				if (gamestate_currentPlayer().getSelectedWeaponKey() == Weapons.WEAPON_FUEL) {
					// driving: left/right buttons
					final int sw = GCanvas.getSpriteWidth(Sprites.SPRITE_SETTINGS_LEFT_RIGHT);

					GCanvas.drawSprite(g, Sprites.SPRITE_SETTINGS_LEFT_RIGHT, right - sw - sw, lineCenter, SpriteSettingsLeftRightFrames.LEFT);
					GCanvas.drawSprite(g, Sprites.SPRITE_SETTINGS_LEFT_RIGHT, right - sw, lineCenter, SpriteSettingsLeftRightFrames.RIGHT);

					Menu.addHotspot(right - sw - sw, y - softkeyHeight, right - sw, y, 134217728, 8);
					Menu.addHotspot(right - sw, y - softkeyHeight, right, y, 134217728, 2);
				} else {
					GCanvas.drawImage(g, Res.IMG_MENU_FIRE, w, lineCenter, Graphics.VCENTER
					  | Graphics.RIGHT);
					Menu.addHotspot(right - RM.getWidth(Res.IMG_MENU_FIRE), y - softkeyHeight, right, y, 134217728, 16);
				}
			}

			y -= softkeyHeight;
		} else {
			y -= softkeyHeight;
		}

		g.setColor(COLOR_BAR_BORDER);
		g.drawLine(0, y, w, y);

		final int weaponFont = 0;
		final int lineHeight = Math.max(GCanvas.getFontHeight(weaponFont), spriteH) + HUD_WEAPON_PADDING * 2;
		final int weaponStringY = y - lineHeight / 2;
		final int powerBarY = y - lineHeight + 1;
		final int powerBarH = lineHeight - 1;

		// The bar is refilled when dirty or while a weapon switch animates, so the sliding names
		// are not drawn over old text.
		if (mRedrawWeaponHud || (mWeaponChangeFrame != -1 && mOldWeapon != -1)) {
			g.drawLine(0, y - lineHeight, w, y - lineHeight);
			g.setColor(COLOR_BAR);
			g.fillRect(0, powerBarY, w, lineHeight - 1);
		}

		// draw quote bar
		quote_render(g, powerBarY);

		// The text clip is the inside of the bar, so names that slide in and out are cut at its
		// edges.
		final int textClipYStart = y - lineHeight + 1;
		final int textClipHeight = lineHeight - 1;

		Tank t = gamestate_currentPlayer();
		int x;
		String weaponString;
		if (t == null) {
			weaponString = "";
		} else {
			boolean cpuFlag = (t.controller == Tank.TANKCONTROL_CPU);
			int selectedWeaponKey = t.getSelectedWeaponKey();
			int selectedWeaponAmmo = t.getSelectedWeaponAmmo();

			if (selectedWeaponKey == -1) {
				t.nextWeapon();
				selectedWeaponKey = t.getSelectedWeaponKey();
				selectedWeaponAmmo = t.getSelectedWeaponAmmo();
			}

			weaponString = RM.t(RM.getValue(Res.DATA_WEAPONS, selectedWeaponKey, Weapons.WEAPON_NAME));
			if (!cpuFlag) {
				if (selectedWeaponAmmo >= 0) {
					weaponString += " X" + String.valueOf(selectedWeaponAmmo);
				}
			}

			final int halfW = w >> 1;
			final int bottomY = h - spriteH;

			if (chrome_powerVisible && gamestate_currentPlayer().controller == Tank.TANKCONTROL_LOCAL) {
				x = 0;
				int rightBorder = 0;
				// On touch screens the power bar starts after the left weapon button and is scaled
				// to the width less both buttons, so at full power it ends where the right button
				// starts.
				if (GCanvas.isTouchscreenEnabled()) {
					x += GCanvas.getSpriteWidth(Sprites.SPRITE_WEAPON_SELECTION);
					rightBorder = GCanvas.getSpriteWidth(Sprites.SPRITE_WEAPON_SELECTION) << 1;
				}
				final int factor = GCanvas.div(chrome_power, 10240000);
				final int fillWidth = GCanvas.mul(factor, right - rightBorder);
				final int powerTextY = weaponStringY - lineHeight / 2;

				int color = interpolateColor(HUD_POWER_LOW, HUD_POWER_HIGH, factor);
				g.setColor(color);
				g.fillRect(x, powerBarY, fillWidth, powerBarH);

				GCanvas.drawString(g, 0, String.valueOf((factor * 100) >> 10), middle, powerBarY - HUD_WEAPON_PADDING, Graphics.BOTTOM
				  | Graphics.RIGHT);
				GCanvas.drawString(g, 0, "%", middle + 1, powerBarY - HUD_WEAPON_PADDING, Graphics.BOTTOM
				  | Graphics.LEFT);
			}

			if (chrome_drawPlayerControls()) {
				int ry = GCanvas.getSpriteHeight(updownSprite) / 2;
				final int rx = GCanvas.getSpriteWidth(updownSprite);

				// Touch arrows register hotspots with 67108864; handleTouchScreenInput simulates
				// their key, 4 or 1, once, when a press and its release land on the same hotspot.
				if (GCanvas.isTouchscreenEnabled()) {
					GCanvas.drawSpriteWithHotspot(g, updownSprite, g.getClipX(), weaponStringY - ry, 0,
					  67108864, 4);
					GCanvas.drawSpriteWithHotspot(g, updownSprite, right - GCanvas.getSpriteWidth(updownSprite), weaponStringY - ry,
					  1, 67108864, 1);
				} else {
					GCanvas.drawSprite(g, updownSprite, HUD_WEAPON_ARROWS_OFFSET,
					  weaponStringY, 0, ry, 0);
					GCanvas.drawSprite(g, updownSprite, right - HUD_WEAPON_ARROWS_OFFSET, weaponStringY, rx, ry,
					  1);
				}
			}
		}

		// animate the weapon switch by scrolling the old name out and the new one in
		if (mWeaponChangeFrame != -1 && mOldWeapon != -1) {
			// Switch progress in 1024ths over WEAPON_SWITCH_DURATION frames: 2 frames in gives
			// 409. The eased value moves both names by up to one row, the old one out of the
			// center and the new one in from a row away; switching to the previous weapon moves
			// both upward. The animation ends once the eased value equals 1024.
			final int lambda = (((getFrame() - mWeaponChangeFrame) << 10) / WEAPON_SWITCH_DURATION);
			int pcTx = GCanvas.ipGetLambda(lambda, 2);
			final int offset = Math.max(GCanvas.getFontHeight(0), spriteH);

			int wsyl = (pcTx * offset) >> 10;

			String oldWeaponString = RM.t(RM.getValue(Res.DATA_WEAPONS, mOldWeapon, Weapons.WEAPON_NAME));
			// The old weapon's count is read again, so the outgoing name shows its current ammo.
			int oldAmmo = t.getWeaponAmmo(mOldWeapon);
			if (oldAmmo >= 0) {
				oldWeaponString += " X" + String.valueOf(oldAmmo);
			}

			GCanvas.pushClip(g);
			g.setClip(0, textClipYStart, w, textClipHeight);

			int y1, y2;

			if (mWeaponChangeUp) {
				y1 = weaponStringY - wsyl;
				y2 = weaponStringY + offset - wsyl;
			} else {
				y1 = weaponStringY + wsyl;
				y2 = weaponStringY - offset + wsyl;
			}
			GCanvas.drawString(g, weaponFont, oldWeaponString, middle, y1, Graphics.HCENTER | Graphics.VCENTER);
			GCanvas.drawString(g, weaponFont, weaponString, middle, y2, Graphics.HCENTER | Graphics.VCENTER);

			if (pcTx == 1024) {
				mWeaponChangeFrame = -1;
				mOldWeapon = -1;
			}

			GCanvas.popClip(g);
		} else if (mRedrawWeaponHud) {
			GCanvas.drawString(g, weaponFont, weaponString, middle, weaponStringY, Graphics.HCENTER | Graphics.VCENTER);
		}

		// draw wind
		x = Math.max(HUD_WIND_LEFT, 0);
		// y is half the small font height, so y - smallFontHeight is negative for any positive
		// font height; the label is then centered vertically and the arrow placed HUD_WIND_SPACING
		// pixels to its right.
		final int smallFontHeight = GCanvas.getFontHeight(1);
		y = smallFontHeight / 2;

		RM.prepareVarText(Text.IDS_WIND, String.valueOf(Math.abs(chrome_wind)));

		boolean windIconRightOfText = false;
		if (y - smallFontHeight < 0) {
			windIconRightOfText = true;
			GCanvas
			  .drawString(g, 1, RM.t(Text.IDS_WIND), x, y, Graphics.LEFT | Graphics.VCENTER);
		} else {
			GCanvas.drawString(g, 1, RM.t(Text.IDS_WIND), x, y, Graphics.BOTTOM
			  | Graphics.LEFT);
		}

		if (chrome_wind != 0) {
			int width = GCanvas.getStringWidth(RM.t(Text.IDS_WIND), 1);
			int align = Graphics.TOP | Graphics.HCENTER;

			if (windIconRightOfText) {
				x += width + HUD_WIND_SPACING;
				align = Graphics.LEFT | Graphics.VCENTER;
			} else {
				x += width >> 1;
			}

			GCanvas.drawImage(g, chrome_wind > 0 ? Res.IMG_HUD_WIND_ARROW_RIGHT : Res.IMG_HUD_WIND_ARROW_LEFT, x, y, align);
		}

		// The dirty flag is cleared last, so every part above has seen it this frame.
		if (mRedrawWeaponHud) {
			mRedrawWeaponHud = false;
		}
	}

	/**
	 * Detailed minimap: samples the dirt field heights into 30 entries and draws them as a line
	 * strip in cycling bright-to-dark greens, shades the visible part of the field, marks every
	 * tank and brackets the view.
	 */
	private void chrome_drawMiniMap(Graphics g) {
		int HUD_PADDING_LEFT = 5;
		int HUD_ICON_PADDING = 16;
		int HUD_MINI_MAP_OFFSET = 0;

		int HUD_MINI_MAP_LEFT = GCanvas.getStringWidth(RM.t(Text.IDS_WIND), 0) + HUD_PADDING_LEFT + HUD_ICON_PADDING
		  + HUD_MINI_MAP_OFFSET;
		int HUD_MINI_MAP_RIGHT = 8;
		int HUD_MINI_MAP_HEIGHT = RM.getHeight(-1);

		int right = GCanvas.getWidth() - HUD_MINI_MAP_OFFSET;
		int HUD_MINI_MAP_WIDTH = right - HUD_MINI_MAP_LEFT - HUD_MINI_MAP_RIGHT;

		GCanvas.drawImage(g, -1, HUD_MINI_MAP_LEFT - HUD_PADDING_LEFT, HUD_MINI_MAP_OFFSET, Graphics.LEFT | Graphics.TOP);

		currentDirtField().getHeights(mHudMinimap);

		// One pixel is added to the segment width so 29 segments reach the right edge despite
		// rounding down: a width of 200 gives 200 / 29 + 1 = 7, or 203 pixels, and the clip cuts
		// the excess.
		final int dx = (HUD_MINI_MAP_WIDTH / (mHudMinimap.length - 1)) + 1;
		int x = HUD_MINI_MAP_LEFT;
		int yTo = chrome_screenToMiniMapY(mHudMinimap[0], HUD_MINI_MAP_HEIGHT);

		final int t = Game.HUD_MINIMAP_RESOLUTION;
		// The colour phase steps by 1024 / 30 = 34 per segment and starts at 34 times frame % 30,
		// so the colour bands shift by one segment per frame.
		int colorStep = 1024 / t;
		int factor = (colorStep) * (getFrame() % t);
		GCanvas.pushClip(g);
		mHudMinimapClip[0] = HUD_MINI_MAP_LEFT;
		mHudMinimapClip[2] = right - HUD_MINI_MAP_RIGHT;
		mHudMinimapClip[1] = HUD_MINI_MAP_OFFSET;
		mHudMinimapClip[3] = HUD_MINI_MAP_OFFSET + HUD_MINI_MAP_HEIGHT;
		GCanvas.setClip(g, mHudMinimapClip);

		// The ring around the current player takes the band colour at its x, recorded when the
		// strip first passes that x.
		int selectedTankColorFactor = -1;
		int selectedTankX = -1;
		if (gamestate_currentPlayer() != null) {
			selectedTankX = HUD_MINI_MAP_LEFT
			  + chrome_logicalToMiniMapX(gamestate_currentPlayer().x, HUD_MINI_MAP_WIDTH);
		}

		// vx1 and vx2 map the left and right edges of the view from dirt field pixels to minimap
		// x.
		final int viewX = currentDirtField().getViewX();
		final int vx1 = HUD_MINI_MAP_LEFT
		  + chrome_logicalToMiniMapX(currentDirtField().dirtFieldToLogicalX(viewX), HUD_MINI_MAP_WIDTH);
		final int vx2 = HUD_MINI_MAP_LEFT
		  + chrome_logicalToMiniMapX(currentDirtField().dirtFieldToLogicalX(viewportGetWidth() + viewX
		    - 1), HUD_MINI_MAP_WIDTH);

		g.setColor(0x00004000);
		g.fillRect(vx1, HUD_MINI_MAP_OFFSET + 1, vx2 - vx1, HUD_MINI_MAP_HEIGHT - 2);

		for (int i = 0; i < mHudMinimap.length - 1; i++) {
			int color = interpolateColor(HUD_MINIMAP_COLOR_BRIGHT, HUD_MINIMAP_COLOR_DARK, factor);

			g.setColor(color);
			{
				final int y = yTo;
				yTo = chrome_screenToMiniMapY(mHudMinimap[i + 1], HUD_MINI_MAP_HEIGHT);
				g.drawLine(x, y + HUD_MINI_MAP_OFFSET, x + dx, yTo + HUD_MINI_MAP_OFFSET);
			}

			x += dx;
			if (selectedTankColorFactor == -1 && x > selectedTankX) {
				selectedTankColorFactor = factor;
			}

			// When the phase drops below 0 it wraps, and a band boundary is drawn as a line with
			// two shaded 4-pixel bars just before it.
			factor -= colorStep;
			if (factor < 0) {
				factor += 1024;

				g.setColor(color);
				g.drawLine(x, HUD_MINI_MAP_OFFSET, x, HUD_MINI_MAP_HEIGHT + HUD_MINI_MAP_OFFSET);
				g.setColor(0x00204020);
				g.fillRect(x - 8, HUD_MINI_MAP_OFFSET, 4, HUD_MINI_MAP_HEIGHT);
				g.setColor(0x00408040);
				g.fillRect(x - 4, HUD_MINI_MAP_OFFSET, 4, HUD_MINI_MAP_HEIGHT);
			}
		}

		// Tanks are small circles; the current player also gets a larger ring, and its dot is
		// white while the others are green.
		final int numTanks = Game.count(gamefield_tanks);
		for (int i = 0; i < numTanks; i++) {
			Tank t2 = gamefield_tanks[i];
			int x2 = HUD_MINI_MAP_LEFT
			  + chrome_logicalToMiniMapX(t2.x, HUD_MINI_MAP_WIDTH);
			int y2 = chrome_logicalToMiniMapY(t2.y, HUD_MINI_MAP_HEIGHT);

			final int d = 4;
			final int r = 10;

			if (t2 == gamestate_currentPlayer()) {
				int scolor = interpolateColor(0xc0ffc0, 0x004000,
				  selectedTankColorFactor);
				g.setColor(scolor);
				g.drawArc(x2 - r / 2, y2 - r / 2 + HUD_MINI_MAP_OFFSET - d / 2, r, r, 0, 360);
				g.setColor(0xffffff);
			} else {
				g.setColor(0x00ff00);
			}
			g.drawArc(x2 - d / 2, y2 - d + HUD_MINI_MAP_OFFSET, d, d, 0, 360);
		}

		// Brackets at both view edges, with 5-pixel ticks at top and bottom.
		g.setColor(0xc0ffc0);
		g.drawLine(vx1, HUD_MINI_MAP_OFFSET + 1, vx1, HUD_MINI_MAP_HEIGHT - 2);
		g.drawLine(vx1, HUD_MINI_MAP_OFFSET + 1, vx1 + 5, HUD_MINI_MAP_OFFSET + 1);
		g.drawLine(vx1, HUD_MINI_MAP_HEIGHT - 2, vx1 + 5, HUD_MINI_MAP_HEIGHT - 2);
		g.drawLine(vx2, HUD_MINI_MAP_OFFSET + 1, vx2, HUD_MINI_MAP_HEIGHT - 2);
		g.drawLine(vx2, HUD_MINI_MAP_OFFSET + 1, vx2 - 5, HUD_MINI_MAP_OFFSET + 1);
		g.drawLine(vx2, HUD_MINI_MAP_HEIGHT - 2, vx2 - 5, HUD_MINI_MAP_HEIGHT - 2);

		GCanvas.popClip(g);
	}

	/**
	 * The same frame, view brackets and tank markers as chrome_drawMiniMap, without the terrain
	 * line.
	 */
	private void chrome_drawSimpleMiniMap(Graphics g) {
		int HUD_PADDING_LEFT = 5;
		int HUD_ICON_PADDING = 16;
		int HUD_MINI_MAP_OFFSET = 0;

		int HUD_MINI_MAP_LEFT = GCanvas.getStringWidth(RM.t(Text.IDS_WIND), 0) + HUD_PADDING_LEFT + HUD_ICON_PADDING
		  + HUD_MINI_MAP_OFFSET;
		int HUD_MINI_MAP_RIGHT = 8;
		int HUD_MINI_MAP_HEIGHT = RM.getHeight(-1);

		int right = GCanvas.getWidth() - HUD_MINI_MAP_OFFSET;
		int HUD_MINI_MAP_WIDTH = right - HUD_MINI_MAP_LEFT - HUD_MINI_MAP_RIGHT;

		GCanvas.drawImage(g, -1, HUD_MINI_MAP_LEFT - HUD_PADDING_LEFT, HUD_MINI_MAP_OFFSET, Graphics.LEFT | Graphics.TOP);

		GCanvas.pushClip(g);
		mHudMinimapClip[0] = HUD_MINI_MAP_LEFT;
		mHudMinimapClip[2] = right - HUD_MINI_MAP_RIGHT;
		mHudMinimapClip[1] = HUD_MINI_MAP_OFFSET;
		mHudMinimapClip[3] = HUD_MINI_MAP_OFFSET + HUD_MINI_MAP_HEIGHT;
		GCanvas.setClip(g, mHudMinimapClip);

		final int viewX = currentDirtField().getViewX();
		final int vx1 = HUD_MINI_MAP_LEFT
		  + chrome_logicalToMiniMapX(currentDirtField().dirtFieldToLogicalX(viewX), HUD_MINI_MAP_WIDTH);
		final int vx2 = HUD_MINI_MAP_LEFT
		  + chrome_logicalToMiniMapX(currentDirtField().dirtFieldToLogicalX(viewportGetWidth() + viewX
		    - 1), HUD_MINI_MAP_WIDTH);

		final int numTanks = Game.count(gamefield_tanks);
		for (int i = 0; i < numTanks; i++) {
			Tank t2 = gamefield_tanks[i];
			int x2 = HUD_MINI_MAP_LEFT
			  + chrome_logicalToMiniMapX(t2.x, HUD_MINI_MAP_WIDTH);
			int y2 = chrome_logicalToMiniMapY(t2.y, HUD_MINI_MAP_HEIGHT);

			final int d = 4;
			final int r = 10;

			if (t2 == gamestate_currentPlayer()) {
				int scolor = 0xc0ffc0;
				g.setColor(scolor);
				g.drawArc(x2 - r / 2, y2 - r / 2 + HUD_MINI_MAP_OFFSET - d / 2, r, r, 0, 360);
				g.setColor(0xffffff);
			} else {
				g.setColor(0x00ff00);
			}
			g.drawArc(x2 - d / 2, y2 - d + HUD_MINI_MAP_OFFSET, d, d, 0, 360);
		}

		g.setColor(0xc0ffc0);
		g.drawLine(vx1, HUD_MINI_MAP_OFFSET + 1, vx1, HUD_MINI_MAP_HEIGHT - 2);
		g.drawLine(vx1, HUD_MINI_MAP_OFFSET + 1, vx1 + 5, HUD_MINI_MAP_OFFSET + 1);
		g.drawLine(vx1, HUD_MINI_MAP_HEIGHT - 2, vx1 + 5, HUD_MINI_MAP_HEIGHT - 2);
		g.drawLine(vx2, HUD_MINI_MAP_OFFSET + 1, vx2, HUD_MINI_MAP_HEIGHT - 2);
		g.drawLine(vx2, HUD_MINI_MAP_OFFSET + 1, vx2 - 5, HUD_MINI_MAP_OFFSET + 1);
		g.drawLine(vx2, HUD_MINI_MAP_HEIGHT - 2, vx2 - 5, HUD_MINI_MAP_HEIGHT - 2);

		GCanvas.popClip(g);
	}

	/**
	 * Low-detail minimap in a strip of the given height: squares for the tanks and plain lines for
	 * the view edges, after a separator left of the map.
	 */
	private void chrome_drawUltraLowMiniMap(Graphics g, int height) {
		int HUD_PADDING_LEFT = 5;
		int HUD_ICON_PADDING = 16;
		int HUD_MINI_MAP_OFFSET = 0;

		int HUD_MINI_MAP_LEFT = GCanvas.getStringWidth(RM.t(Text.IDS_WIND), 0) + HUD_PADDING_LEFT + HUD_ICON_PADDING
		  + HUD_MINI_MAP_OFFSET;
		int HUD_MINI_MAP_RIGHT = 8;
		int HUD_MINI_MAP_HEIGHT = height;

		int right = GCanvas.getWidth() - HUD_MINI_MAP_OFFSET;
		int HUD_MINI_MAP_WIDTH = right - HUD_MINI_MAP_LEFT - HUD_MINI_MAP_RIGHT;

		// color separator
		g.setColor(COLOR_BAR_BORDER);
		g.drawLine(HUD_MINI_MAP_LEFT - HUD_PADDING_LEFT, 0, HUD_MINI_MAP_LEFT - HUD_PADDING_LEFT, height);

		GCanvas.pushClip(g);
		mHudMinimapClip[0] = HUD_MINI_MAP_LEFT;
		mHudMinimapClip[2] = right - HUD_MINI_MAP_RIGHT;
		mHudMinimapClip[1] = HUD_MINI_MAP_OFFSET;
		mHudMinimapClip[3] = HUD_MINI_MAP_OFFSET + HUD_MINI_MAP_HEIGHT;
		GCanvas.setClip(g, mHudMinimapClip);

		final int viewX = currentDirtField().getViewX();
		final int vx1 = HUD_MINI_MAP_LEFT
		  + chrome_logicalToMiniMapX(currentDirtField().dirtFieldToLogicalX(viewX), HUD_MINI_MAP_WIDTH);
		final int vx2 = HUD_MINI_MAP_LEFT
		  + chrome_logicalToMiniMapX(currentDirtField().dirtFieldToLogicalX(viewportGetWidth() + viewX
		    - 1), HUD_MINI_MAP_WIDTH);

		final int numTanks = Game.count(gamefield_tanks);
		for (int i = 0; i < numTanks; i++) {
			Tank t2 = gamefield_tanks[i];
			int x2 = HUD_MINI_MAP_LEFT
			  + chrome_logicalToMiniMapX(t2.x, HUD_MINI_MAP_WIDTH);
			int y2 = chrome_logicalToMiniMapY(t2.y, HUD_MINI_MAP_HEIGHT);

			final int d = 4;
			final int r = 10;

			if (t2 == gamestate_currentPlayer()) {
				int scolor = 0xc0ffc0;
				g.setColor(scolor);
				g.drawRect(x2 - r / 2, y2 - r / 2 + HUD_MINI_MAP_OFFSET - d / 2, r, r);
				g.setColor(0xffffff);
			} else {
				g.setColor(0x00ff00);
			}
			g.drawRect(x2 - d / 2, y2 - d + HUD_MINI_MAP_OFFSET, d, d);
		}

		g.setColor(0xc0ffc0);
		g.drawLine(vx1, HUD_MINI_MAP_OFFSET + 1, vx1, HUD_MINI_MAP_HEIGHT - 2);
		g.drawLine(vx2, HUD_MINI_MAP_OFFSET + 1, vx2, HUD_MINI_MAP_HEIGHT - 2);

		GCanvas.popClip(g);
	}

	/**
	 * Scales y from the viewport height to the minimap height through a 1024-based ratio that is
	 * rounded down first: y 120 in a 240-pixel viewport on a 30-pixel map gives 512 * 30 >> 10 =
	 * 15.
	 */
	private int chrome_screenToMiniMapY(int y, int minimapHeight) {
		return (((y << 10) / viewportGetHeight()) * minimapHeight) >> 10;
	}

	/**
	 * The same scaling for logical x over the field's logical width.
	 */
	private int chrome_logicalToMiniMapX(int x, int minimapWidth) {
		return (((x << 10) / currentDirtField().getLogicalWidth()) * minimapWidth) >> 10;
	}

	/**
	 * The same scaling for logical y over the field's logical height.
	 */
	private int chrome_logicalToMiniMapY(int y, int minimapHeight) {
		return (((y << 10) / currentDirtField().getLogicalHeight()) * minimapHeight) >> 10;
	}

	private void chrome_firePressed() {
		// Power below 1024000, a tenth of the 10240000 maximum, is discarded; either way the
		// charge resets and the bar hides, so a short tap does not fire.
		if (chrome_power >= 1024000) {
			gamelayer_fireWithPower(chrome_power);
		}
		chrome_power = 0;
		chrome_powerVisible = false;
	}

	/**
	 * Controls show only in select mode while a living local human may shoot on a settled field.
	 */
	public boolean chrome_drawPlayerControls() {
		return mInputMode == INPUTMODE_SELECT && gamelayer_acceptShots();
	}

	private int chrome_power;
	private int chrome_wind;
	private boolean chrome_powerVisible;

	/**
	 * Camera state in dirt field pixels: mCameraX is the view center, mCameraTargetX the point it
	 * eases to, and the weapon fields record which projectile it follows.
	 */
	private Weapon mCameraTargetWeapon;
	private int mCameraTargetWeaponIndex;
	private int mCameraTargetX;
	private int mCameraX;

	/**
	 * Sets only the target; updateCamera eases toward it.
	 */
	private void centerCameraOnTank(Tank tank) {
		mCameraTargetX = logicalToDirtFieldX(tank.x);
	}

	/**
	 * Latches onto the first weapon with non-zero horizontal speed and follows it while it stays
	 * in the same slot. removeObject shifts later weapons down, so once that slot holds another
	 * weapon the target stays where it was until gamestate_nextPlayer clears the latch.
	 */
	private void centerCameraOnWeapons(int numWeapons) {
		if (mCameraTargetWeapon == null) {
			for (int i = 0; i < numWeapons; i++) {
				if (gamefield_weapons[i].xv != 0) {
					mCameraTargetWeaponIndex = i;
					mCameraTargetWeapon = gamefield_weapons[i];
					break;
				}
			}
		}

		if (null != mCameraTargetWeapon && gamefield_weapons[mCameraTargetWeaponIndex] == mCameraTargetWeapon) {
			mCameraTargetX = logicalToDirtFieldX(mCameraTargetWeapon.x);
		}
	}

	/**
	 * Keeps both the current and the target view center at least half a screen from each field
	 * edge.
	 */
	private void clampCamera() {
		int wHalf = GCanvas.getWidth() >> 1;
		mCameraX = GCanvas.clamp(mCameraX, wHalf, currentDirtField().getPixelWidth() - wHalf);
		mCameraTargetX = GCanvas.clamp(mCameraTargetX, wHalf, currentDirtField().getPixelWidth()
		  - wHalf);
	}

	/**
	 * Jumps the camera without easing.
	 */
	private void setCamera(int x) {
		mCameraTargetX = x;
		mCameraX = x;
		clampCamera();
		currentDirtField().setViewTopLeft(mCameraX - (GCanvas.getWidth() >> 1), 0);
	}

	private void updateCamera() {
		int numWeapons = count(gamefield_weapons);
		if (numWeapons > 0) {
			centerCameraOnWeapons(numWeapons);
		}

		if (mCameraX != mCameraTargetX) {
			// Moves a third of the remaining distance per frame and snaps once that rounds to 0:
			// from 0 to 90 it goes to 30, 50, 63 and so on, snapping when fewer than 3 pixels
			// remain.
			int dx = (mCameraTargetX - mCameraX) / 3;
			if (Math.abs(dx) > 0) {
				mCameraX += dx;
			} else {
				mCameraX = mCameraTargetX;
			}

			clampCamera();
			currentDirtField().setViewTopLeft(mCameraX - (GCanvas.getWidth() >> 1), 0);
		}
	}

	private void updateInput() {
		switch (mInputMode) {
		// Scroll mode moves the camera target 10 pixels per frame while left or right is held, and
		// jumps the view there at once.
		case INPUTMODE_SCROLL: {
			int direction = GCanvas.isRIGHT() ? 1
			  : (GCanvas.isLEFT() ? -1 : 0);
			if (direction != 0) {
				int x = mCameraTargetX;

				x += CAMERA_SCROLL_SPEED_X * direction;
				setCamera(x);
				hudWeaponSetDirty();
			}
			break;
		}

		case INPUTMODE_SELECT:
			Tank tank = gamestate_currentPlayer();
			if (null != tank && tank.controller == Tank.TANKCONTROL_LOCAL) {
				// Up and down are consumed, so one press switches one weapon; on such a frame no
				// aiming, driving or firing runs.
				if (GCanvas.consumeUP()) {
					gamelayer_previousWeapon();
				} else {
					if (GCanvas.consumeDOWN()) {
						gamelayer_nextWeapon();
					} else {
						// With fuel selected, left and right drive the tank instead of turning the
						// barrel.
						if (tank.getSelectedWeaponKey() == Weapons.WEAPON_FUEL) {
							updateDriving(tank);
						} else {
							updateAiming(tank);
							updateShooting();
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Holding fire charges the power bar; releasing it fires with the charge if the charge is
	 * large enough.
	 */
	private void updateShooting() {
		if (mInputMode == INPUTMODE_SELECT && gamelayer_acceptShots()) {
			if (!GCanvas.isFIRE()) {
				if (chrome_powerVisible) {
					chrome_firePressed();
					chrome_powerVisible = false;
					hudWeaponSetDirty();
				}
			} else {
				if (!chrome_powerVisible) {
					chrome_powerVisible = true;
				}

				// power grows with elapsed time, fires automatically at maximum
				final int speed_incrementor = (int) ((10240000L * GCanvas.getFrameDif()) / 3072L);
				// Charge grows with the time fire is held, and a full 10240000 takes 3072 ms: at
				// 42 ms per frame that is 140000 per frame, about 74 frames.
				chrome_power = Math.min(chrome_power + speed_incrementor, 10240000);

				// At full charge the shot fires without waiting for release.
				if (chrome_power == 10240000) {
					chrome_firePressed();
					mDoubleTapSecondPart = false;
				}
				hudWeaponSetDirty();
			}
		}
	}

	/**
	 * Turning speeds up while one direction is held: frames 1 to 4 turn 1 degree each, frames 5 to
	 * 8 turn 2 degrees, and so on. Releasing or reversing resets the step to 1.
	 */
	private void updateAiming(Tank tank) {
		int dir = 0;
		if (GCanvas.isLEFT()) {
			dir = -1;
		} else {
			if (GCanvas.isRIGHT()) {
				dir = 1;
			}
		}

		if (dir == 0 || dir != mDeltaAngleLastDir) {
			mDeltaAngle = 1;
			mDeltaAngleSpeedIncreaseFrames = 0;
			mDeltaAngleLastDir = 0;
			mDeltaAngleLastDir = dir;
		}

		if (dir != 0) {
			// gamelayer_updateTankAngleForAngle clamps angles up to 10 degrees past ±90 to ±90 and
			// ignores anything further out.
			gamelayer_updateTankAngleForAngle(tank.angle + mDeltaAngle * dir);
			if (++mDeltaAngleSpeedIncreaseFrames >= DELTA_ANGLE_SPEED_INCREASE_FRAMES) {
				mDeltaAngleSpeedIncreaseFrames = 0;
				mDeltaAngle++;
			}
		}
	}

	/**
	 * Each successful drive step uses one unit of fuel; left wins when both keys are held, and
	 * nothing happens at 0 fuel.
	 */
	private void updateDriving(Tank tank) {
		final int fuel = tank.getSelectedWeaponAmmo();
		if (fuel > 0) {
			if (GCanvas.isLEFT()) {
				if (tank.driveLeft()) {
					tank.setSelectedWeaponAmmo(fuel - 1);
					hudWeaponSetDirty();
				}
			} else {
				if (GCanvas.isRIGHT()) {
					if (tank.driveRight()) {
						tank.setSelectedWeaponAmmo(fuel - 1);
						hudWeaponSetDirty();
					}
				}
			}
		}
	}

	/**
	 * Index of the last touch event handled, -1 until synced with the shared queue; the pressed
	 * ids remember hotspots between press and release.
	 */
	private int mCurrentTouchScreenEvent = -1;
	private int mPressedHotspotId = -1;
	private int mPressedContKey = -1;

	/**
	 * Jumps the cursor to the newest event and forgets pressed hotspots, so older events are
	 * skipped.
	 */
	public void resetTouchScreenQueue() {
		mCurrentTouchScreenEvent = GCanvas.sCurrentTouchscreenEvent;
		mPressedHotspotId = -1;
		mPressedContKey = -1;
	}

	// touchscreen handling: process the queued pointer events
	private void handleTouchScreenInput() {
		// Touch is handled only during a game and only in the first update step of a frame, so
		// events are not handled once per step.
		if (gamestate_atTitleScreen || mCurrentUpdateIteration > 0) {
			return;
		}

		boolean forcedCheckFound = false;

		// The first call only syncs to the queue head; events from before that point are not
		// replayed.
		if (mCurrentTouchScreenEvent == -1) {
			mCurrentTouchScreenEvent = GCanvas.sCurrentTouchscreenEvent;
		}

		if (mCurrentTouchScreenEvent == -1) {
			return;
		}

		// The queue is a ring of 40 events of three ints each, state then x then y; the cursor
		// advances and wraps until it reaches the queue head.
		while (forcedCheckFound || (mCurrentTouchScreenEvent != GCanvas.sCurrentTouchscreenEvent)) {
			mCurrentTouchScreenEvent++;
			if (mCurrentTouchScreenEvent >= 40) {
				mCurrentTouchScreenEvent = 0;
			}

			int offset = mCurrentTouchScreenEvent * 3;
			int state = GCanvas.sTouchscreenEvents[offset];
			int x = GCanvas.sTouchscreenEvents[offset + 1];
			int y = GCanvas.sTouchscreenEvents[offset + 2];

			switch (state) {
			case 1: // pressed
				// A press looks up a tap hotspot, kept until release, and a hold hotspot, whose
				// key is pressed now and released when the finger lifts. Without a hold hotspot
				// the touch aims in select mode or starts a swipe in scroll mode.
				mPressedHotspotId = Menu.pickHotspots(x, y, 67108864);
				mPressedContKey = Menu.pickHotspots(x, y, 134217728);

				if (mPressedContKey != -1) {
					GCanvas.simulateVKeyPressTouch(mPressedContKey);
				} else {
					if (mInputMode == INPUTMODE_SELECT) {
						gamelayer_touchBeganAtX(x, y);
					} else {
						gamelayer_initSwipeCamera(x);
					}
				}
				break;

			case 2: // dragged
				// Drags that started on a hold hotspot are ignored.
				if (mPressedContKey == -1) {
					if (mInputMode == INPUTMODE_SELECT) {
						gamelayer_touchMovedToX(x, y);
					} else {
						gamelayer_updateSwipeCamera(x);
					}
				}
				break;

			case 3: { // released
				int pickedKey = Menu.pickHotspots(x, y, 67108864);
				// A tap hotspot fires only if the release lands on the same hotspot that was
				// pressed, and only for ids above 0.
				if (pickedKey > 0 && pickedKey == mPressedHotspotId) {
					GCanvas.simulateVKeyPress(pickedKey);
				}

				if (mPressedContKey != -1) {
					GCanvas.simulateVKeyReleaseTouch(mPressedContKey);
				} else {
					if (mInputMode == INPUTMODE_SELECT) {
						gamelayer_touchEndedAtX(x, y);
					} else {
						gamelayer_releaseSwipeCamera();
					}
				}
				break;
			}
			}

			// In scroll mode each handled event also moves the view by the current swipe speed.
			if (mInputMode != INPUTMODE_SELECT) {
				int dx = mSwipeSpeedX;
				int newX = gamefield_dirtField.getViewX() + dx;
				gamefield_dirtField.setViewTopLeft(newX, gamefield_dirtField.getViewY());
			}
		}
	}

	// -------------------------------------------------------------------------
	private void gamelayer_stopAnimation() {
		gamelayer_stopped = true;
	}

	private void gamelayer_startAnimation() {
		gamelayer_stopped = false;
	}

	/**
	 * Index of the running update step within this frame; -1 before the first update.
	 */
	private int mCurrentUpdateIteration = -1;

	private void gamelayer_update() {
		// the first CPU player waits a few frames before it starts (a first player already dead
		// waits for nothing)
		if ((gamestate_atTitleScreen || !mFirstPlayer || gamestate_currentPlayer() == null
		  || gamestate_currentPlayer().controller != Tank.TANKCONTROL_CPU || mFrame >= 30)
		  && !gamelayer_stopped) {
			// The step runs unless the layer is stopped, and on the first turn of a round a CPU
			// player waits until mFrame reaches 30. Touch input is read before the field moves.
			handleTouchScreenInput();
			gamefield_update();

			// check if only one single tank remains
			boolean tankIsFalling = false;
			// Counts the living tanks and notes whether any of them is still falling.
			int tanks = 0;
			int numtanks = count(gamefield_tanks);
			for (int i = 0; i < numtanks; ++i) {
				if (gamefield_tanks[i].health > 0) {
					tanks++;

					if (gamefield_tanks[i].falling) {
						tankIsFalling = true;
					}
				}
			}

			// The round ends when at most one tank lives, but only once the field is ready, so
			// shells, quotes and sounds finish first; clearing gamelayer_gameInProgress keeps it
			// from ending twice.
			if (tanks <= 1 && gamelayer_gameInProgress && gamefield_isReady()) {
				gamelayer_roundEnded();
			} else {
				// An empty field has nothing to hand turns to, so the step ends here without the
				// CPU skip check.
				tanks = numtanks;
				if (tanks == 0) {
					return;
				}

				// Turns only change while no living tank is falling.
				if (!tankIsFalling) {
					// After a shot, the turn passes once every weapon is gone and the field is
					// ready.
					if (gamestate_waitingForWeapons && gamefield_isReady()) {
						gamestate_waitingForWeapons = false;
						gamestate_nextPlayer();
					}

					// check if CPU may fire or switch weapons
					Tank currentTank = gamestate_currentPlayer();
					// A living CPU plays through cpuMove, which returns true when its turn is
					// over.
					if (null != currentTank && currentTank.controller == Tank.TANKCONTROL_CPU) {
						if (currentTank.health > 0) {
							if (currentTank.cpuMove()) {
								gamestate_nextPlayer();
							}
						}
					}

					// detect invalid state, e.g. no active player available
					currentTank = gamestate_currentPlayer();
					// If the turn sits on an empty slot or a dead tank, it moves on.
					if (null == currentTank || currentTank.health <= 0) {
						gamestate_nextPlayer();
					}
				}
			}

			gamelayer_checkForCPUSkip();
		}
	}

	private boolean gamelayer_cpuSkip;

	/**
	 * In a game with no humans left, and when the rule allows it, each update step runs five more
	 * field updates, and on every tenth frame each tank takes one point of damage credited to
	 * itself, so the match comes to an end. The damage runs in every step of such a frame, up to
	 * ten times. The title scene turns gamelayer_cpuSkip off.
	 */
	private void gamelayer_checkForCPUSkip() {
		// fast forward when only CPU players are left
		if (gamelayer_cpuSkip && gamelayer_gameInProgress) {
			if (gamefield_humanPlayers() == 0) {
				final boolean fastForwardEnabled = (getRuleValueInt(Rules.RULES_FAST_FORWARD) == 1);
				if (fastForwardEnabled) {
					int i;
					for (i = 0; i < 5; i++) {
						gamefield_update();
					}

					// wear the remaining tanks down
					int numtanks = count(gamefield_tanks);
					if (0 == getFrame() % 10) {
						for (i = 0; i < numtanks; ++i) {
							gamefield_tanks[i].applyDamage(1, gamefield_tanks[i]);
						}
					}
				}
			}
		}
	}

	/**
	 * Draws the aiming arrow for a local human who may shoot, except while driving.
	 */
	private void gamelayer_renderAngleIndicator(Graphics g) {
		// draw angle indicator for human players only
		if (mInputMode == INPUTMODE_SELECT && gamelayer_acceptShots()) {
			Tank tank = gamestate_currentPlayer();
			if (tank.getSelectedWeaponKey() != Weapons.WEAPON_FUEL) {
				gamelayer_angleIndicator.render(g, -1);

				final int arrowY = currentDirtField().logicalToScreenY(gamelayer_angleIndicator.y);
				final int gamefieldBottom = viewportGetBottom();
				final int angle = gamelayer_angleIndicator.angle;
				final int refy = currentDirtField().logicalToScreenY(gamelayer_angleIndicator.anchorY);
				final int anglediff = Math.abs(angle) - 87;
				// When the angle exceeds 87 degrees either way and the arrow's end, pushed by half
				// the excess, passes the viewport bottom, the HUD is marked dirty so the next
				// frame clears what the arrow drew over the weapon bar.
				if ((arrowY + refy + (anglediff / 2)) > gamefieldBottom && (angle < -87 || angle > 87)) {
					hudWeaponSetDirty();
				}
			}
		}
	}

	/**
	 * Fills the parts of the viewport the dirt field does not cover with camouflage and animates a
	 * shutter that opens from the middle.
	 */
	private void gamefield_renderBorders(Graphics g) {
		// fill in left, right, top, and bottom border if needed
		final int borderWidth = viewportGetBorderWidth();
		final int borderHeight = viewportGetBorderHeight();

		// For 10 global frames after mShutterStartFrame the panels widen by up to half the
		// viewport; progress in 1024ths is inverted and eased so they slide back to the plain
		// border: 3 frames in gives 307, eased from 717.
		final boolean shutterXNeeded = ((GCanvas.getGlobalFrameCount() - mShutterStartFrame) < SHUTTER_NUM_FRAMES);

		if (borderWidth > 0) {
			int shutterDifX = 0;
			if (shutterXNeeded) {
				shutterDifX = viewportGetWidth() >> 1;
				int progress = ((GCanvas.getGlobalFrameCount() - mShutterStartFrame) << 10)
				  / SHUTTER_NUM_FRAMES;
				progress = GCanvas.ipGetLambda(1024 - progress, 3);
				shutterDifX = (shutterDifX * progress) >> 10;
			}

			GCanvas.fillAreaWithImageWithOffset(g, Res.IMG_CAMOUFLAGE, 0,
			  viewportGetTopWithoutBorder(), borderWidth + shutterDifX, viewportGetBottomWithoutBorder(), -shutterDifX, 0);
			GCanvas.fillAreaWithImage(g, Res.IMG_CAMOUFLAGE, viewportGetRight()
			  - shutterDifX, viewportGetTopWithoutBorder(), borderWidth + shutterDifX,
			  viewportGetBottomWithoutBorder());
		}

		final boolean shutterYNeeded = ((GCanvas.getGlobalFrameCount() - mShutterStartFrame) < SHUTTER_NUM_FRAMES);

		// The top and bottom panels also draw during the shutter when there is no border height,
		// so the shutter plays vertically; the side panels only draw when there is a side border.
		if (borderHeight > 0 || shutterYNeeded) {
			int shutterDifY = 0;
			if (shutterYNeeded) {
				shutterDifY = viewportGetHeight() >> 1;
				int progress = ((GCanvas.getGlobalFrameCount() - mShutterStartFrame) << 10)
				  / SHUTTER_NUM_FRAMES;
				progress = GCanvas.ipGetLambda(1024 - progress, 3);
				shutterDifY = (shutterDifY * progress) >> 10;
			}

			GCanvas.fillAreaWithImageWithOffset(g, Res.IMG_CAMOUFLAGE, viewportGetLeftWithoutBorder(), viewportGetTopWithoutBorder(),
			  viewportGetRightWithoutBorder() - viewportGetLeftWithoutBorder(), borderHeight
			    + shutterDifY, 0, -shutterDifY);
			GCanvas.fillAreaWithImage(g, Res.IMG_CAMOUFLAGE, viewportGetLeftWithoutBorder(), viewportGetBottom()
			  - shutterDifY, viewportGetRightWithoutBorder() - viewportGetLeftWithoutBorder(), borderHeight
			  + shutterDifY);

			// Green lines mark the inner edges of the top and bottom panels and move with the
			// shutter.
			g.setColor(COLOR_BAR_BORDER);
			g.drawLine(viewportGetLeftWithoutBorder(), viewportGetTop() - 2 + shutterDifY, viewportGetRightWithoutBorder(), viewportGetTop() - 2 + shutterDifY);
			g.drawLine(viewportGetLeftWithoutBorder(), viewportGetBottom() + 1 - shutterDifY, viewportGetRightWithoutBorder(), viewportGetBottom() + 1
			  - shutterDifY);
		}
	}

	/**
	 * A second tank pass drawn after the HUD; null slots are skipped.
	 */
	private void gamefield_renderPostChrome(Graphics g) {
		Tank[] tanks = gamefield_getTanks();
		int numTanks = tanks.length;
		for (int i = 0; i < numTanks; i++) {
			if (null != tanks[i]) {
				tanks[i].renderPostChrome(g);
			}
		}
	}

	/**
	 * Order matters: the field is drawn in the viewport clip within one sprite batch, then
	 * borders, the HUD and the tanks' post-HUD pass, and last the aiming arrow in its own batch so
	 * it lies on top. When GCanvas.cheatEnabled(-1) is true the field, borders and HUD are left
	 * out.
	 */
	private void gamelayer_render(Graphics g) {
		// render landscape, tanks, and weapons
		GCanvas.pushClip(g);
		GCanvas.clipRect(g, g.getClipX(), viewportGetTop(), g.getClipWidth(), viewportGetHeight());
		{
			mSpriteRenderer.begin(g);
			{
				if (!GCanvas.cheatEnabled(-1)) {
					gamefield_render(g);
				}
			}
			mSpriteRenderer.end();
		}
		GCanvas.popClip(g);

		// draw border if the viewport does not fill the entire canvas
		if (!GCanvas.cheatEnabled(-1)) {
			gamefield_renderBorders(g);
		}

		if (!GCanvas.cheatEnabled(-1)) {
			// render control elements on top of various things
			if (gamelayer_chromeVisible) {
				chrome_render(g);
			}
			gamefield_renderPostChrome(g);

			// render angle indicator on top of everything
			mSpriteRenderer.begin(g);
			gamelayer_renderAngleIndicator(g);
			mSpriteRenderer.end();
		}
	}

	private void renderHud(Graphics g) {
	}

	/**
	 * Global frame at which the border shutter started; -1 before any.
	 */
	private int mShutterStartFrame = -1;

	/**
	 * Ends the round: both progress flags go false and the round count rises before rewards, so
	 * cash uses the new round number. Survivors get a win and every player gets the starting cash
	 * plus the per-round increase times the round, capped by the maximum: 1000 + 3 * 200 = 1600
	 * under a 2000 cap.
	 */
	private void gamelayer_roundEnded() {
		gamestate_roundInProgress = false;
		gamelayer_gameInProgress = false;
		gamestate_round++;

		for (int i = 0; i < gamestate_players.length; i++) {
			Tank tank = gamestate_players[i];
			if (tank != null) {
				// surviving tanks win the round
				if (tank.health > 0) {
					tank.wins = tank.wins + 1;
				}
				// add cash for the round
				tank.cash = tank.cash
				  + Math.min(getRuleValueInt(Rules.RULES_STARTING_CASH) + (gamestate_round * getRuleValueInt(Rules.RULES_CASH_PER_ROUND_INCREASE)),
				    getRuleValueInt(Rules.RULES_MAX_CASH_PER_ROUND));
			}
		}

		gamelayer_chromeVisible = false;

		// In demo mode the game goes to menu 22 without saving or showing the score board.
		if (Handson.demoIsActive()) {
			Menu.changeMenu(22, false);
		} else {
			// The save is written with the round finished, so loading it starts with the shop.
			saveGame();
			gamelayer_chromeVisible = false;
			scoreboard_start();
		}
	}

	private void scoreboard_start() {
		Menu.changeMenu(Menus.MNU_SCORE_BOARD, false);
	}

	/**
	 * Last saved or loaded data; a one-element array marks a cleared save.
	 */
	private int mSaveGame[];

	/**
	 * Flattens the game into ints: 8 common values, then for each player 7 values followed by a
	 * type and count pair per weapon. Two players with 3 and 1 weapons need 8 + 14 + 8 = 30 ints.
	 * Players must be packed, since count() stops at the first empty slot.
	 */
	private void saveGame() {
		int numWeaponsTotal = 0;
		int numTanks = Game.count(gamestate_players);

		// count number of total weapons
		for (int i = 0; i < numTanks; i++) {
			numWeaponsTotal += gamestate_players[i].getNumWeapons();
		}

		int dataSize = (numTanks * SAVEGAME_TANK_DATA_COUNT)
		  + SAVEGAME_COMMON_DATA_COUNT +
		  (numWeaponsTotal * SAVEGAME_WEAPON_STRIDE);

		int[] int_savegame = new int[dataSize];
		mSaveGame = int_savegame;

		// save common settings
		int_savegame[SAVEGAME_NUM_HUMANS] = gamestate_humans;
		int_savegame[SAVEGAME_NUM_CPU] = gamestate_cpus;
		int_savegame[SAVEGAME_NUM_ROUNDS] = gamestate_rounds;
		// Stored inverted: 1 when no round is in progress.
		int_savegame[SAVEGAME_CURRENT_ROUND_FINISHED] = gamestate_roundInProgress ? 0 : 1;
		int_savegame[SAVEGAME_CURRENT_ROUND] = gamestate_round;
		int_savegame[SAVEGAME_DIFFICULTY] = gamestate_difficulty;
		// The landscape seed is kept so a resumed round seeds the random generator from the same
		// value.
		int_savegame[SAVEGAME_RANDOM_SEED] = gamelayer_currentSeed;
		int_savegame[SAVEGAME_SHOW_TUTORIAL] = gamestate_showTutorial ? 1 : 0;

		int index = SAVEGAME_COMMON_DATA_COUNT;

		for (int i = 0; i < numTanks; i++) {
			// save all tank's data
			GCanvas.dbgLog("savegame index for tank " + index);
			Tank tank = gamestate_players[i];

			int_savegame[index + SAVEGAME_TANK_CASH] = tank.cash;
			int_savegame[index + SAVEGAME_TANK_WINS] = tank.wins;
			int_savegame[index + SAVEGAME_TANK_STYLE] = tank.getStyle();
			int_savegame[index + SAVEGAME_TANK_KILLS] = tank.kills;
			int_savegame[index + SAVEGAME_TANK_DEATHS] = tank.deaths;
			int_savegame[index + SAVEGAME_TANK_ID] = tank.tankid;

			GCanvas.dbgLog("cash " + tank.cash);
			GCanvas.dbgLog("wins " + tank.wins);
			GCanvas.dbgLog("kills " + tank.kills);
			GCanvas.dbgLog("deaths " + tank.deaths);
			GCanvas.dbgLog("tankid " + tank.tankid);

			int numWeapons = tank.getNumWeapons();
			int_savegame[index + SAVEGAME_TANK_NUM_WEAPONS] = tank.getNumWeapons();
			index += SAVEGAME_TANK_DATA_COUNT;

			// Weapons are walked with getNextWeapon starting from -1, and each step stores that
			// entry's type and count.
			int currentWeapon = tank.getNextWeapon(-1);
			for (int j = 0; j < numWeapons; j++) {
				int_savegame[index + SAVEGAME_WEAPON_TYPE] = tank.getWeapons()[currentWeapon];
				int_savegame[index + SAVEGAME_WEAPON_AMMO] = tank.getWeaponCounts()[currentWeapon];
				index += SAVEGAME_WEAPON_STRIDE;
				currentWeapon = tank.getNextWeapon(currentWeapon);
			}
		}

		// The array goes to RM.setRMS and RM.saveStore under key 2, the key checkForSaveGame reads
		// back.
		RM.setRMS(2, int_savegame);
		RM.saveStore(2);
	}

	/**
	 * A one-element array stands for no save: evaluateCondition treats length 1 as absent, and
	 * checkForSaveGame, finding fewer than 8 ints, shows the tutorial. The menu is refreshed so
	 * items that depend on the save update.
	 */
	private void clearSaveGame() {
		mSaveGame = new int[1];

		RM.setRMS(2, mSaveGame);
		RM.saveStore(2);
		Menu.refreshMenu();
	}

	private void checkForSaveGame() {
		mSaveGame = RM.getRMSInts(2);
		// Only data at least as long as the common header supplies the tutorial flag; anything
		// shorter shows the tutorial.
		if (mSaveGame != null && mSaveGame.length >= SAVEGAME_COMMON_DATA_COUNT) {
			gamestate_showTutorial = mSaveGame[SAVEGAME_SHOW_TUTORIAL] > 0;
		} else {
			gamestate_showTutorial = true;
		}
	}

	/**
	 * A stored game can be resumed unless demo mode is on, there is no data, or the last round was
	 * played to its end: round 5 of 5 finished gives false, while round 4 of 5 or an unfinished
	 * round gives true.
	 */
	private boolean isSaveGameResumable() {
		if (Handson.demoIsActive() || mSaveGame == null) {
			return false;
		}

		int numRounds = mSaveGame[SAVEGAME_NUM_ROUNDS];
		int currentRound = mSaveGame[SAVEGAME_CURRENT_ROUND];
		boolean currentRoundFinished = mSaveGame[SAVEGAME_CURRENT_ROUND_FINISHED] == 1;

		return currentRound < numRounds || !currentRoundFinished;
	}

	/**
	 * Rebuilds the players in the order saveGame wrote them, humans first from fresh presets, then
	 * CPU tanks from their stored tank ids. Returns the finished flag: true means the round had
	 * ended and the caller goes shopping, false resumes the interrupted round; with no data it
	 * returns false.
	 */
	private boolean loadGame() {
		if (mSaveGame != null) {
			// restore common settings
			gamestate_humans = mSaveGame[SAVEGAME_NUM_HUMANS];
			gamestate_cpus = mSaveGame[SAVEGAME_NUM_CPU];
			gamestate_rounds = mSaveGame[SAVEGAME_NUM_ROUNDS];
			gamestate_round = mSaveGame[SAVEGAME_CURRENT_ROUND];
			boolean startWithWeaponSelectionScreen = mSaveGame[SAVEGAME_CURRENT_ROUND_FINISHED] == 1;
			gamestate_difficulty = mSaveGame[SAVEGAME_DIFFICULTY];
			gamelayer_currentSeed = mSaveGame[SAVEGAME_RANDOM_SEED];
			gamestate_showTutorial = mSaveGame[SAVEGAME_SHOW_TUTORIAL] > 0;

			// ensure that all remaining tanks are removed
			removeAllObjects(gamestate_players);

			// restore human tanks
			int index = SAVEGAME_COMMON_DATA_COUNT;
			int i;
			for (i = 0; i < gamestate_humans; i++) {
				GCanvas.dbgLog("savegame index for human tank " + index);

				GCanvas.dbgLog("Human tank " + i);
				Tank tank = gamestate_presets(i);
				tank.controller = Tank.TANKCONTROL_LOCAL;
				// Human colours come from slot order, as in a new game.
				tank.mColorMask = sPlayerColors[i];

				// add tank to player array
				addObject(gamestate_players, tank);

				// restore tank data and weapons
				int numWeapons = mSaveGame[index + SAVEGAME_TANK_NUM_WEAPONS];
				// The weapon count is read before loadTank returns the index of the first weapon
				// pair.
				index = loadTank(tank, mSaveGame, index, true);
				index = loadTankWeapons(tank, numWeapons, mSaveGame, index);
			}

			// create CPU tanks
			newgamepanel_createCpuTanks();

			// restore CPU tanks
			for (i = 0; i < gamestate_cpus; i++) {
				GCanvas.dbgLog("savegame index for CPU tank " + index);
				GCanvas.dbgLog("CPU tankid " + mSaveGame[index + SAVEGAME_TANK_ID]);
				// The CPU tank is reset from its stored id, which also restores its name, colour
				// and style, so loadTank skips the style.
				newgamepanel_initCpuTank(i, mSaveGame[index + SAVEGAME_TANK_ID]);

				// restore tank data and weapons
				Tank tank = newgamepanel_cpuTanks[i];
				int numWeapons = mSaveGame[index + SAVEGAME_TANK_NUM_WEAPONS];
				index = loadTank(tank, mSaveGame, index, false);

				// add tank to player array
				addObject(gamestate_players, tank);

				index = loadTankWeapons(tank, numWeapons, mSaveGame, index);
			}

			return startWithWeaponSelectionScreen;
		}

		return false;
	}

	/**
	 * Replaces the tank's weapons with the stored pairs and returns the index just after them.
	 */
	private int loadTankWeapons(Tank tank, int numWeapons, int[] savegame, int index) {
		// restore tank's weapons
		tank.resetWeapons();
		for (int j = 0; j < numWeapons; j++) {
			tank.setWeapon(savegame[index + SAVEGAME_WEAPON_TYPE], savegame[index
			  + SAVEGAME_WEAPON_AMMO]);
			index += SAVEGAME_WEAPON_STRIDE;
		}
		return index;
	}

	/**
	 * Copies one tank record, turns on its health display and returns the index just past the
	 * record.
	 */
	private int loadTank(Tank tank, int[] savegame, int index, boolean loadStyle) {
		// restore main tank values
		tank.cash = savegame[index + SAVEGAME_TANK_CASH];
		tank.wins = savegame[index + SAVEGAME_TANK_WINS];
		if (loadStyle) {
			tank.setStyle(savegame[index + SAVEGAME_TANK_STYLE]);
		}
		tank.kills = savegame[index + SAVEGAME_TANK_KILLS];
		tank.deaths = savegame[index + SAVEGAME_TANK_DEATHS];
		tank.healthVisible = true;

		GCanvas.dbgLog("cash " + tank.cash);
		GCanvas.dbgLog("wins " + tank.wins);
		GCanvas.dbgLog("kills " + tank.kills);
		GCanvas.dbgLog("deaths " + tank.deaths);
		return (index + SAVEGAME_TANK_DATA_COUNT);
	}

	/**
	 * Swipe momentum: the view moves by the speed each frame and the speed keeps 95% of itself,
	 * rounded down, so it dies out: 20 gives 19, then 18, and 1 gives 0.
	 */
	private void gamelayer_updateSwipeCamera() {
		if (mSwipeSpeedX != 0 && mInputMode == INPUTMODE_SCROLL) {
			int newX = gamefield_dirtField.getViewX() + mSwipeSpeedX;
			gamefield_dirtField.setViewTopLeft(newX, gamefield_dirtField.getViewY());
			mSwipeSpeedX = (mSwipeSpeedX * 95) / 100;
		}
	}

	private int mSwipeCameraLastX = -1;
	private int mSwipeSpeedX = 0;

	private void gamelayer_initSwipeCamera(int x) {
		mSwipeCameraLastX = x;
		mSwipeSpeedX = 0;
	}

	/**
	 * Speed is the last drag step, reversed: a finger moving from 100 to 90 sets 10, which
	 * increases the view x.
	 */
	private void gamelayer_updateSwipeCamera(int x) {
		if (mSwipeCameraLastX == -1) {
			mSwipeCameraLastX = x;
		}
		mSwipeSpeedX = mSwipeCameraLastX - x;
		mSwipeCameraLastX = x;
	}

	/**
	 * -1 lets the next drag start without a jump.
	 */
	private void gamelayer_releaseSwipeCamera() {
		mSwipeCameraLastX = -1;
	}

	private void gamelayer_touchBeganAtX(int x, int y) {
		// Touches aim only inside the viewport and only while the current human may shoot.
		if (x >= viewportGetLeft() && x <= viewportGetRight() && y >= viewportGetTop() && y <= viewportGetBottom()) {
			if (gamelayer_acceptShots()) {
				gamelayer_updateTankAngle(x, y);
			}
		}
	}

	private void gamelayer_touchMovedToX(int x, int y) {
		if (x >= viewportGetLeft() && x <= viewportGetRight() && y >= viewportGetTop() && y <= viewportGetBottom()) {
			if (gamelayer_acceptShots()) {
				gamelayer_updateTankAngle(x, y);
			}
		}
	}

	private void gamelayer_touchEndedAtX(int x, int y) {
	}

	/**
	 * Aiming acceleration state for updateAiming: the step size, the last direction and the frames
	 * held at this step.
	 */
	private int mDeltaAngle;
	private int mDeltaAngleLastDir;
	private int mDeltaAngleSpeedIncreaseFrames;

	private static final int INPUTMODE_COUNT = 2;

	private static final int INPUTMODE_SCROLL = 0;

	/**
	 * Input modes: scroll moves the camera, select aims, drives and fires. mInputMode starts in
	 * scroll mode and setupInitialInputMode switches it to select.
	 */
	public static final int INPUTMODE_SELECT = 1;
	private static final int DELTA_ANGLE_SPEED_INCREASE_FRAMES = 4;

	public int mInputMode = 0;
	/**
	 * Cleared on reset and when a full charge fires.
	 */
	private boolean mDoubleTapSecondPart = false;

	// -------------------------------------------------------------------------
	private void titlescreen_initWithEAGLView() {
		GCanvas.dbgLog("I>titlescreen_initWithEAGLView");
		// Builds the title scene: a random landscape with CPU skip off, then four title tanks at
		// fifths of the aspect width, coloured from the player colours and put in both the player
		// and the field list, so they are drawn and updated.
		gamelayer_initWithRandomLandscape();
		gamelayer_cpuSkip = false;
		removeAllObjects(gamestate_players);
		removeAllObjects(gamefield_tanks);
		for (int i = 0; i < 4; i++) {
			// create dedicated tank for menu screen
			Tank t = new Tank();
			t.titlescreentank_init();
			t.setX((instance.getAspectRatio() / 5) * (i + 1));
			t.adjustHeightAndAngleForDirtField(gamefield_dirtField);

			t.mColorMask = sPlayerColors[i];

			// add the tank to the gamestate (for rendering) and
			// add the tank to the gamefield (for updates)
			addObject(gamestate_players, t);
			addObject(gamefield_tanks, t);
		}

		// adjust styles
		for (int i = 0; i < gamestate_players.length; i++) {
			if (gamestate_players[i] != null) {
				// Styles follow slot order through GCanvas.mathWrap.
				gamestate_players[i].setStyle(GCanvas.mathWrap(i, 0, 3));
			}
		}

		// chrome
		gamelayer_chromeVisible = false;
	}

	private void eaglview_goToTitleScreen() {
		// if we're just returning from the final splash screen,
		// reset the variable and return
		if (mDrawingFinalSplash) {
			// Coming back from the final splash skips one rebuild and only clears the flag.
			mDrawingFinalSplash = false;
			return;
		}

		// The title scene is built only when coming out of a game, so repeated calls keep the
		// running attract scene.
		if (!gamestate_atTitleScreen) {
			gamestate_atTitleScreen = true;
			gamefield_fullscreen = true;
			titlescreen_initWithEAGLView();
			// reset the turn counter
			gamestate_turn = 0;
		}
	}

	private void eaglview_newGame() {
		// remove all players from players list
		removeAllObjects(gamestate_players);
	}

	private void eaglview_startGame(boolean resetLandscape) {
		// prepare game state
		gamestate_gravity = (getRuleValueInt(Rules.RULES_GRAVITY) * 20) / 100; // 20=100%
		// Example: a gravity rule of 150 gives 30.
		gamestate_currentPlayerIndex = 0;

		gamestate_turn = 0;
		gamestate_atTitleScreen = false;
		gamefield_fullscreen = false;
		// -1 lets the first logic sound of the game play at once.
		mLastFrameWithLogicsound = -1;

		gamelayer_initWithRandomLandscape(resetLandscape);
	}

	private void gamestate_init() {
		gamestate_humans = NEWGAME_DEFAULT_NUM_HUMANS;
		gamestate_cpus = NEWGAME_DEFAULT_NUM_CPU;
		gamestate_difficulty = NEWGAME_DEFAULT_DIFFICULTY;
		gamestate_rounds = NEWGAME_DEFAULT_NUM_ROUNDS;
		gamestate_sound = true;
		gamestate_vibration = true;
		// Four player slots, matched by the four-slot field and score board arrays.
		gamestate_players = new Tank[4];
	}

	private void gamestate_players_removeAllObjects() {
		for (int i = 0; i < gamestate_players.length; i++) {
			gamestate_players[i] = null;
		}
	}

	/**
	 * A fresh human tank named from the player text with the number index + 1; callers replace its
	 * all-ones colour mask with an entry of sPlayerColors.
	 */
	private Tank gamestate_presets(int index) {
		Tank t = new Tank();
		t.init();

		RM.prepareVarText(Text.IDS_PLAYER, String.valueOf(index + 1));
		t.setName(Text.IDS_PLAYER);
		t.initQuotes(-1);
		t.mColorMask = ~0;

		return t;
	}

	/**
	 * Returns null when the index is past the slots or the tank is dead; the slot at the index
	 * must hold a tank.
	 */
	public Tank gamestate_currentPlayer() {
		if (gamestate_currentPlayerIndex < gamestate_players.length) {
			Tank tank = gamestate_players[gamestate_currentPlayerIndex];
			if (tank.health > 0) {
				return tank;
			}
		}
		return null;
	}

	/**
	 * Passes the turn: clears per-turn state, moves cyclically to the next slot, skipping empty
	 * slots and dead tanks, and activates the new player.
	 */
	public void gamestate_nextPlayer() {
		mFirstPlayer = false;
		sfxReset();
		hudWeaponSetDirty();
		gamestate_spawnedWeapons = 0;

		int playerCount = gamestate_players.length;
		if (playerCount == 0) {
			gamestate_currentPlayerIndex = 0;
			return;
		}

		if (++gamestate_currentPlayerIndex >= playerCount) {
			gamestate_currentPlayerIndex = 0;
		}

		// skip empty slots and dead tanks
		for (int count = 0; gamestate_players[gamestate_currentPlayerIndex] == null
		  || (gamestate_players[gamestate_currentPlayerIndex].health <= 0 && count <= playerCount); count++) {
			// Empty slots are always skipped, dead tanks only for up to playerCount + 1 steps, so
			// with every tank dead the loop stops on a dead one and gamestate_currentPlayer
			// returns null.
			gamestate_currentPlayerIndex++;
			if (gamestate_currentPlayerIndex >= playerCount) {
				gamestate_currentPlayerIndex = 0;
			}
		}

		if (gamestate_currentPlayer() != null) {
			// Only local players pull the camera to themselves; CPU turns leave the view where it
			// was.
			if (gamestate_currentPlayer().controller == Tank.TANKCONTROL_LOCAL) {
				centerCameraOnTank(gamestate_currentPlayer());
			}
			gamestate_currentPlayer().activate();
			// The next shot's projectile is looked up afresh by centerCameraOnWeapons.
			mCameraTargetWeapon = null;
			mCameraTargetWeaponIndex = -1;
		}
	}

	/**
	 * Copies the settings into the game, makes human tanks with starting cash, zeroed statistics
	 * and slot colours, then adds CPU tanks with shuffled identities and gives every slot a style.
	 */
	private void newgamepanel_saveSettings() {
		gamestate_humans = newgamepanel_humans;
		gamestate_cpus = newgamepanel_cpus;
		// The highest rounds setting, 25, becomes 1000000 rounds.
		gamestate_rounds = (newgamepanel_rounds > 20) ? 1000000 : newgamepanel_rounds;
		gamestate_difficulty = newgamepanel_difficulty;

		removeAllObjects(gamestate_players);

		for (int i = 0; i < newgamepanel_humans; i++) {
			Tank tank = gamestate_presets(i);
			tank.controller = Tank.TANKCONTROL_LOCAL;
			addObject(gamestate_players, tank);

			tank.cash = getRuleValueInt(Rules.RULES_STARTING_CASH);
			tank.wins = 0;
			tank.kills = 0;
			tank.deaths = 0;
			tank.healthVisible = true;
			tank.falling = false;

			tank.mColorMask = sPlayerColors[i];

			tank.resetWeapons();
		}

		// add the CPU tanks
		newgamepanel_createAndShuffleCpuTanks();
		for (int i = 0; i < newgamepanel_cpus; i++) {
			Tank t = newgamepanel_cpuTanks[i];
			t.healthVisible = true;
			addObject(gamestate_players, t);
		}

		for (int i = 0; i < gamestate_players.length; i++) {
			if (gamestate_players[i] != null) {
				gamestate_players[i].setStyle(GCanvas.mathWrap(i, 0, 3));
			}
		}
	}

	/**
	 * The four CPU tank objects are made once and reused by later games.
	 */
	private void newgamepanel_createCpuTanks() {
		if (newgamepanel_cpuTanks == null) {
			newgamepanel_cpuTanks = new Tank[4];
			for (int i = 0; i < 4; i++) {
				newgamepanel_cpuTanks[i] = new Tank();
				newgamepanel_cpuTanks[i].init();
			}
		}
	}

	/**
	 * Reinitialises a CPU tank and sets its name, colour mask, quotes and style from the
	 * DATA_TANKS entries for tankid, with its statistics zeroed.
	 */
	private void newgamepanel_initCpuTank(int index, int tankid) {
		newgamepanel_cpuTanks[index].init();
		Tank tank = newgamepanel_cpuTanks[index];
		tank.setName(RM.getValue(Res.DATA_TANKS, tankid, Tanks.TANK_NAME));
		tank.mColorMask = RM.getValue(Res.DATA_TANKS, tankid, Tanks.TANK_COLOR_MASK);
		tank.initQuotes(tankid);
		tank.setStyle(RM.getValue(Res.DATA_TANKS, tankid, Tanks.TANK_STYLE));
		tank.kills = 0;
		tank.deaths = 0;
		tank.wins = 0;
		tank.falling = false;
	}

	private void newgamepanel_createAndShuffleCpuTanks() {
		newgamepanel_createCpuTanks();
		// Four ids from GCanvas.getUniqueRandomValues give the CPU tanks their identities.
		int[] tankids = GCanvas.getUniqueRandomValues(0, RM.getHeight(Res.DATA_TANKS), 4);
		for (int i = 0; i < 4; i++) {
			newgamepanel_initCpuTank(i, tankids[i]);
		}
	}

	/**
	 * Prepares the field for the current players: sizes the dirt field, marks the game in progress
	 * with CPU skip allowed, clears the field lists, copies the player slots into gamefield_tanks
	 * and creates the aiming arrow.
	 */
	private void gamelayer_init() {
		gamefield_initWithWidth(GCanvas.getWidth(), GCanvas.getHeight());
		gamelayer_gameInProgress = true;
		gamelayer_cpuSkip = true;
		gamefield_reset();

		gamefield_tanks = new Tank[gamestate_players.length];
		for (int i = 0; i < gamestate_players.length; i++) {
			gamefield_tanks[i] = gamestate_players[i];
		}

		gamelayer_angleIndicator = new GameSprite(RSprites.RSPRITE_ARROW);
		// The arrow's anchor is its bottom center.
		gamelayer_angleIndicator.anchorX = gamelayer_angleIndicator.logicalWidth / 2;
		gamelayer_angleIndicator.anchorY = gamelayer_angleIndicator.logicalHeight;
		hudWeaponSetDirty();
	}

	private void gamelayer_initWithRandomLandscape() {
		gamelayer_initWithRandomLandscape(true);
	}

	private void gamelayer_initWithRandomLandscape(boolean resetLandscape) {
		// initialise the gamefield
		gamelayer_init();
		// generate a new landscape for this gamelayer
		if (resetLandscape) {
			gamelayer_resetWithRandomLandscape();
		}
	}

	private void gamelayer_resetWithRandomLandscape() {
		gamelayer_resetWithRandomLandscape(true);
	}

	/**
	 * Starts a fresh landscape. A new seed from the uptime is taken unless resuming, and the
	 * random generator is seeded before the landscape, tank positions and wind are drawn, so a
	 * resumed round draws them from the seed kept in the save.
	 */
	private void gamelayer_resetWithRandomLandscape(boolean newSeed) {
		if (newSeed) {
			gamelayer_currentSeed = (int) GCanvas.getUptimeMillis();
		}
		updateRSprites();
		GCanvas.setRandomSeed(gamelayer_currentSeed);
		gamelayer_gameInProgress = true;

		int landscape = gamelayer_randomLandscape();
		// With a non-empty dirt field the field is cleared, and a spline landscape is made with
		// the rule's percentage chance; otherwise the chosen landscape file is loaded.
		if (!gamefield_dirtField.isEmpty()) {
			gamefield_reset();
			if (GCanvas.getRandom(0, 100) < getRuleValueInt(Rules.RULES_SPLINE_LANDSCAPE_FREQUENCY)) {
				gamefield_dirtField.createSplineLandscape();
			} else {
				gamefield_dirtField.loadLandscapeFromFile(landscape);
			}
		}

		// place the tanks at shuffled, evenly spaced positions
		int cnt = count(gamestate_players);
		// Tanks get shuffled slots spaced by the aspect width over players + 1, each moved by a
		// random offset of up to about 100: a width of 153600 and four tanks give a spacing of
		// 30720.
		int[] positions = new int[cnt];
		int i;
		for (i = 0; i < cnt; i++) {
			positions[i] = i;
		}
		GCanvas.shuffle(positions);

		int spacing = instance.getAspectRatio() / (cnt + 1);
		for (i = 0; i < cnt; i++) {
			Tank tank = gamestate_players[i];
			tank.reset();
			tank.setX((positions[i] + 1) * spacing + GCanvas.getRandom(-100, 100));
			tank.adjustHeightAndAngleForDirtField(gamefield_dirtField);
			gamefield_tanks[i] = tank;
		}

		int maxWind = getRuleValueInt(Rules.RULES_MAX_WIND);
		// Wind is a random share in 1024ths of the rule maximum, then scaled down for display and
		// for physics: a maximum of 5000000 and a draw of 512 give 2500000, shown as 25 and stored
		// as 2.
		gamestate_wind = GCanvas.getRandom(-1024, 1024) * maxWind >> 10;
		chrome_wind = gamestate_wind * 10 / 1000000;
		gamestate_wind /= 1000000;
		gamelayer_chromeVisible = true;
	}

	/**
	 * Returns -1 when both landscape rules are -1; otherwise draws ids in the range, clamped to
	 * the last one, until one has a non-zero width and height.
	 */
	public int gamelayer_randomLandscape() {
		int level = -1;

		if (!(getRuleValueInt(Rules.RULES_FIRST_LANDSCAPE) == -1 && getRuleValueInt(Rules.RULES_LAST_LANDSCAPE) == -1)) {
			do {
				// select a random level within the specified range
				int minLandscape = getRuleValueInt(Rules.RULES_FIRST_LANDSCAPE);
				int maxLandscape = getRuleValueInt(Rules.RULES_LAST_LANDSCAPE);
				level = GCanvas.getRandom(minLandscape, maxLandscape + 1);
				if (level > maxLandscape) {
					level = maxLandscape;
				}
			} while (level == -1 || RM.getWidth(level) == 0 || RM
			  .getHeight(level) == 0);
		}

		return level;
	}

	/**
	 * Draws sky ids in the rule range until one has a non-zero width and height.
	 */
	public int gamelayer_randomSky() {
		int sky = -1;
		do {
			// select a random sky within the specified range
			sky = GCanvas.getRandom(getRuleValueInt(Rules.RULES_FIRST_SKY), getRuleValueInt(Rules.RULES_LAST_SKY));
		} while (sky == -1 || RM.getWidth(sky) == 0 || RM
		  .getHeight(sky) == 0);

		return sky;
	}

	public boolean gamelayer_acceptShots() {
		Tank tank = gamestate_currentPlayer();
		// Shots and aiming need a living local player and a ready field.
		return tank != null && tank.controller == Tank.TANKCONTROL_LOCAL && tank.health > 0 && gamefield_isReady();
	}

	private void gamelayer_updateTankAngleForAngle(int newAngle) {
		Tank current = gamestate_currentPlayer();
		// Steps of up to 10 degrees past the limit are clamped to ±90; anything further out is
		// ignored.
		if (newAngle >= -100 && newAngle <= 100) {
			current.setAngle(GCanvas.clamp(newAngle, -90, 90));
			gamelayer_setAngleIndicatorFromTank(current);
		}
	}

	/**
	 * Turns a touch point into a barrel angle relative to the tank body, limited to -90..90.
	 */
	private void gamelayer_updateTankAngle(int x, int y) {
		Tank current = gamestate_currentPlayer();
		if (current != null) {
			// direction from the tank to the touch point
			Point2D p = Point2D.getLocal();
			p.set(gamefield_dirtField.logicalToScreenX(current.x), gamefield_dirtField.logicalToScreenY(current.y));
			p.set(x - p.x, y - p.y);
			p.unit();
			// The angle comes in 1024ths of a turn and is converted to degrees, so 512 becomes
			// 180.
			int newAngle = GCanvas.mathAtan2Unit(p.y, p.x);
			Point2D.freeLocal(p);

			newAngle = newAngle * 180 / 512;
			newAngle = GCanvas.mathModWrap(newAngle - current.body.angle, 0, 360);
			// Relative angles 0 to 89 become 360, and 90 to 179 are raised to 180 by the clamp;
			// adding 90 and wrapping then maps 180..360 onto -90..90: 180 gives -90, 270 gives 0
			// and 360 gives 90.
			if (newAngle < 90) {
				newAngle = 360;
			}
			newAngle = (GCanvas.clamp(newAngle, 180, 360) + 90) % 360;
			if (newAngle > 180) {
				newAngle -= 360;
			}
			current.setAngle(newAngle);
			gamelayer_setAngleIndicatorFromTank(current);
		}
	}

	/**
	 * Copies the barrel angle and the body position to the aiming arrow.
	 */
	public void gamelayer_setAngleIndicatorFromTank(Tank tank) {
		gamelayer_angleIndicator.angle = tank.barrel.angle;
		gamelayer_angleIndicator.x = tank.body.x;
		gamelayer_angleIndicator.y = tank.body.y;
	}

	private void gamelayer_fireWithPower(int power) {
		Tank tank = gamestate_currentPlayer();
		tank.fireWithPower(power);
		// gamelayer_update waits for the shot to settle and then passes the turn.
		gamestate_waitingForWeapons = true;
	}

	private void gamelayer_previousWeapon() {
		if (gamelayer_acceptShots()) {
			// The outgoing weapon and the frame feed the switch animation in chrome_render;
			// previous scrolls the names up, next scrolls them down.
			mOldWeapon = gamestate_currentPlayer().getSelectedWeaponKey();
			gamestate_currentPlayer().previousWeapon();
			mWeaponChangeFrame = getFrame();
			mWeaponChangeUp = true;
			hudWeaponSetDirty();
		}
	}

	private void gamelayer_nextWeapon() {
		if (gamelayer_acceptShots()) {
			mOldWeapon = gamestate_currentPlayer().getSelectedWeaponKey();
			gamestate_currentPlayer().nextWeapon();
			mWeaponChangeFrame = getFrame();
			mWeaponChangeUp = false;
			hudWeaponSetDirty();
		}
	}

	private int mCurrentRuleset;

	/**
	 * Every rule comes from the DATA_RULES entry for mCurrentRuleset.
	 */
	public int getRuleValueInt(int key) {
		return RM.getValue(Res.DATA_RULES, mCurrentRuleset, key);
	}

	// -------------------------------------------------------------------------

	private void newgamepanel_startGame() {
		// Prints a trace and sets the touch cursor to -1, so handleTouchScreenInput resyncs to the
		// newest event.
		System.err.println("Resetting touchscreen queue");
		mCurrentTouchScreenEvent = -1;
	}

	private void newgamepanel_showSettingsOrResumeMenu(boolean forceStart) {
		// Without a resumable save, or when forced, the round count resets and the settings open;
		// otherwise the new-game confirmation menu opens.
		if (forceStart || evaluateCondition(Conditions.COND_SAVEGAME_PRESENT, 0) != 1) {
			// no resumable savegame => skip resume menu
			gamestate_round = 0;
			Menu.changeMenu(Menus.MNU_GAME_SETTINGS, true);
		} else {
			Menu.changeMenu(Menus.MNU_CONFIRM_NEW_GAME, true);
		}
	}

	private void newgamepanel_confirmSettings() {
		newgamepanel_saveSettings();
		startShopping();
	}

	/**
	 * Moves to the next human slot after the current shopper, and ends shopping when none is left.
	 * Reopening the shop for the next player puts the selection back at the top.
	 */
	private void shopForAllTanks() {
		mShopCurrentTank = gamefield_getNextHumanPlayer(mShopCurrentTank);
		if (mShopCurrentTank == -1) {
			shopDoneShopping();
		} else {
			if (Menu.getCurrentMenu() == Menus.MNU_SHOP) {
				Menu.setSelection(0);
			}
			Menu.changeMenu(Menus.MNU_SHOP, false);
		}
	}

	/**
	 * CPU tanks buy first, then the search for human shoppers starts from slot 0.
	 */
	private void startShopping() {
		// buy weapons for CPU tanks
		Tank.shopCPU();

		// start buying
		mShopCurrentTank = -1;
		shopForAllTanks();
	}

	private void setupInitialInputMode() {
		mInputMode = INPUTMODE_SELECT;
		// Needs a current player, whose barrel sets the arrow.
		gamelayer_setAngleIndicatorFromTank(gamestate_currentPlayer());
	}

	private void shopDoneShopping() {
		// The tutorial shows while the stored flag is set; ending it comes back here through
		// ACTION_END_TOTURIAL.
		if (gamestate_showTutorial) {
			// show the tutorial only once
			gamestate_showTutorial = false;

			Menu.changeMenu(Menus.MNU_TUTORIAL, false);
		} else {
			startRound();
		}
	}

	/**
	 * True from round start until the first turn passes; it makes a first CPU player wait.
	 */
	private boolean mFirstPlayer = false;

	private void startRound() {
		mFirstPlayer = true;

		sfxReset();
		gamestate_roundInProgress = true;

		// Round 0 builds its field through newgamepanel_enterGame. Later rounds reshuffle the
		// landscape. The game is saved with the round marked in progress.
		if (gamestate_round > 0) {
			// setup a new landscape
			gamelayer_resetWithRandomLandscape();
			Menu.performMenuAction(Actions.ACTION_START_GAME, -1);
		} else {
			// setup the first landscape
			newgamepanel_enterGame(true);
		}
		// Saved with the round in progress, so a load resumes this round instead of going to the
		// shop.
		saveGame();

		// The camera centers on the starting player and select mode begins.
		centerCameraOnTank(gamestate_currentPlayer());
		setupInitialInputMode();

		resetDoubleTappingControls();
		hudWeaponSetDirty();
	}

	private void resetDoubleTappingControls() {
		mDoubleTapSecondPart = false;
		chrome_power = 0;
		chrome_powerVisible = false;
	}

	// -------------------------------------------------------------------------

	private void resumeSaveGame() {
		// Enters game mode without making a landscape; loadGame then decides between shopping and
		// resuming.
		newgamepanel_enterGame(false);
		if (loadGame()) {
			startShopping();
		} else {
			gamelayer_resetWithRandomLandscape(false);
			// -1 differs from any target, so the camera eases to the player on the next frame.
			mCameraX = -1;
			centerCameraOnTank(gamestate_currentPlayer());
			setupInitialInputMode();
			resetDoubleTappingControls();
		}
	}

	private void newgamepanel_enterGame(boolean resetLandscape) {
		// Switches the menu system to game mode before the field is built.
		Menu.performMenuAction(Actions.ACTION_START_GAME, -1);
		eaglview_startGame(resetLandscape);
	}

	// -------------------------------------------------------------------------
	// gamefield
	// -------------------------------------------------------------------------

	private int gamefield_getWeaponSlot() {
		// First empty weapon slot, or -1 when all 250 are taken, in which case addWeapon drops the
		// weapon.
		for (int t = 0; t < gamefield_weapons.length; t++) {
			if (gamefield_weapons[t] == null) {
				return t;
			}
		}

		return -1;
	}

	public void gamefield_addWeapon(Weapon weapon) {
		int slot = gamefield_getWeaponSlot();
		if (slot != -1) {
			gamefield_weapons[slot] = weapon;
		}
	}

	public Tank[] gamefield_getTanks() {
		return gamefield_tanks;
	}

	public DirtFieldBase currentDirtField() {
		return gamefield_dirtField;
	}

	public void gamefield_initWithWidth(int width, int height) {
		// The dirt field is created once and reinitialised each time; its width is the sky image
		// width, no wider than the width passed in.
		if (null == gamefield_dirtField) {
			gamefield_dirtField = new DirtField_RGBBuffer();
		}

		boolean empty = false;
		int gamefieldWidth = gamefield_getWidth();
		if (gamefieldWidth > width) {
			gamefieldWidth = width;
		}
		gamefield_dirtField.init(gamefieldWidth, gamefield_getHeight(), empty);
		// Each new field replays the border shutter and starts with empty tank and weapon lists.
		mShutterStartFrame = GCanvas.getGlobalFrameCount();

		gamefield_tanks = new Tank[4];
		gamefield_weapons = new Weapon[MAX_NUM_WEAPONS];
	}

	public void gamefield_reset() {
		int t;
		for (t = 0; t < gamefield_tanks.length; t++) {
			gamefield_tanks[t] = null;
		}
		for (t = 0; t < gamefield_weapons.length; t++) {
			gamefield_weapons[t] = null;
		}
		// Also clears the dirt clods held by Weapon.
		Weapon.dirtclods_reset();
	}

	/**
	 * Next human slot after start, or -1 when there is none.
	 */
	public int gamefield_getNextHumanPlayer(int start) {
		for (int i = start + 1; i < gamestate_players.length; i++) {
			if (gamestate_players[i] != null && gamestate_players[i].controller == Tank.TANKCONTROL_LOCAL) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Counts all non-empty tank slots, not just the leading ones, less the CPU tanks.
	 */
	public int gamefield_humanPlayers() {
		int numValidTanks = 0;
		for (int t = 0; t < gamefield_tanks.length; t++) {
			if (gamefield_tanks[t] != null) {
				numValidTanks++;
			}
		}
		return numValidTanks - gamefield_getCpuPlayers();
	}

	public int gamefield_getCpuPlayers() {
		int numCpuPlayers = 0;
		for (int t = 0; t < gamefield_tanks.length; t++) {
			if (gamefield_tanks[t] != null && gamefield_tanks[t].controller == Tank.TANKCONTROL_CPU) {
				numCpuPlayers++;
			}
		}
		return numCpuPlayers;
	}

	/**
	 * The field is ready once no weapon is live, no quote shows, the dirt field has settled, any
	 * whiteout is over and the sound pause has passed.
	 */
	public boolean gamefield_isReady() {
		return count(gamefield_weapons) == 0 && quote_isFinished() && gamefield_dirtField.isReady()
		  && Weapon.whiteout_isFinished() && sfxSoundReady();
	}

	/**
	 * Queues a flashing explosion circle in screen coordinates, but only if its square touches the
	 * screen; weapons call this from gamefield_render, which empties the queue before drawing
	 * them.
	 */
	public void gamefield_renderExplosion(int lx, int ly, int radius, int phase) {
		int ix = logicalToScreenX(lx);
		int iy = logicalToScreenY(ly);
		int iradius = logicalToDirtFieldX(radius);
		int width = iradius * 2;
		int startX = ix - iradius;
		int startY = iy - iradius;

		// only queue explosions that are visible
		if (startX + width >= 0 && startX <= GCanvas.getWidth() && startY + width >= 0 && startY <= GCanvas.getHeight()) {
			int offset = gamefield_numExplosions * 3;
			gamefield_numExplosions++;
			gamefield_explosions[offset] = startX;
			gamefield_explosions[offset + 1] = startY;
			gamefield_explosions[offset + 2] = width;
			gamefield_explosions[offset + 3] = phase;
		}
	}

	public void gamefield_render(Graphics g) {
		int vp_w = viewportGetWidth();
		int vp_h = viewportGetHeight();

		// the landscape is cached in an offscreen buffer
		boolean force_redraw = false;
		// The landscape lives in an offscreen image the size of the viewport, recreated when that
		// size changes; sky and dirt are redrawn into it only when forced or dirty, so a quiet
		// frame costs one image copy.
		if (mLandscapeBuffer == null || vp_w != mLandscapeBuffer.getWidth() || vp_h != mLandscapeBuffer.getHeight()) {
			mLandscapeBuffer = Image.createImage(vp_w, vp_h);
			force_redraw = true;
		}

		Graphics imgGraphics = mLandscapeBuffer.getGraphics();
		if (force_redraw || gamefield_dirtField.isDirty()) {
			if (!GCanvas.cheatEnabled(-1)) {
				currentDirtField().renderSky(imgGraphics);
			}
			gamefield_dirtField.render(imgGraphics);
			gamefield_dirtField.setDirty(false);
		}
		g.drawImage(mLandscapeBuffer, viewportGetLeft(), viewportGetTop(), 0);

		int t;
		for (t = 0; t < gamefield_tanks.length; t++) {
			if (gamefield_tanks[t] != null) {
				gamefield_tanks[t].render(g);
			}
		}

		// The explosion queue is emptied before weapons render, because they add to it.
		gamefield_numExplosions = 0;
		for (t = 0; t < gamefield_weapons.length; t++) {
			if (gamefield_weapons[t] != null) {
				gamefield_weapons[t].render(g);
			}
		}
		// Sprites queued by tanks and weapons are flushed before the explosion circles, so the
		// circles land on top.
		mSpriteRenderer.flushBuffer();

		// flickering explosions
		g.setColor(GCanvas.getGlobalFrameCount() % 2 == 0 ? 0xa08000 : 0xffc0c0);
		// Explosions flicker between two colours on alternate global frames.
		for (t = 0; t < gamefield_numExplosions * 3; t += 3) {
			g.fillArc(gamefield_explosions[t], gamefield_explosions[t + 1], gamefield_explosions[t + 2],
			  gamefield_explosions[t + 2], 0, 360);
		}

		Weapon.whiteout_render(g);
		Weapon.dirtclods_render(g);
	}

	/**
	 * One update step of the field, skipped when GCanvas.cheatEnabled(-1) is true.
	 */
	public void gamefield_update() {
		if (!GCanvas.cheatEnabled(-1)) {
			if (!GCanvas.cheatEnabled(-1)) {
				gamefield_dirtField.update();
			}

			int t;
			if (!GCanvas.cheatEnabled(-1)) {
				// Lists are walked from the end because removeObject shifts later entries down;
				// those have already been updated and the next index is unaffected.
				for (t = gamefield_tanks.length - 1; t >= 0; t--) {
					if (gamefield_tanks[t] != null) {
						gamefield_tanks[t].update();
						if (gamefield_tanks[t].isFinished()) {
							removeObject(gamefield_tanks, t);
						}
					}
				}
			}

			for (t = gamefield_weapons.length - 1; t >= 0; t--) {
				if (gamefield_weapons[t] != null) {
					gamefield_weapons[t].update();
					if (gamefield_weapons[t].isFinished()) {
						removeObject(gamefield_weapons, t);
					}
				}
			}

			// A whiteout turns itself off once finished, and quotes age last.
			Weapon.dirtclods_update();
			if (Weapon.whiteout_isEnabled()) {
				Weapon.whiteout_update();
				if (Weapon.whiteout_isFinished()) {
					Weapon.whiteout_disable();
				}
			}
			quote_update();
		}
	}

	public int gamefield_getWidth() {
		return RM.getWidth(Res.IMG_SKY_CLOUDS);
	}

	private int gamefield_getBorderSafeHeight(int height) {
		// In fullscreen a field shorter than the screen is held to leave room for two softkey
		// rows, each a font height plus 2.
		if (gamefield_fullscreen && height < GCanvas.getHeight()) {
			int softkeyHeight = GCanvas.getFontHeight(0) + 2;
			int maxLandscapeHeight = GCanvas.getHeight() - softkeyHeight * 2;
			height = Math.min(height, maxLandscapeHeight);
		}
		return height;
	}

	/**
	 * The field height is the space between the viewport's outer edges, no taller than the sky
	 * image.
	 */
	public int gamefield_getHeight() {
		int maxHeight = viewportGetBottomWithoutBorder() - viewportGetTopWithoutBorder();
		maxHeight = Math.min(maxHeight, RM.getHeight(Res.IMG_SKY_CLOUDS));
		return gamefield_getBorderSafeHeight(maxHeight);
	}

	// -------------------------------------------------------------------------
	// viewport
	// -------------------------------------------------------------------------

	public int viewportGetTop() {
		return viewportGetTopWithoutBorder() + viewportGetBorderHeight();
	}

	public int viewportGetBottom() {
		return viewportGetBottomWithoutBorder() - viewportGetBorderHeight();
	}

	public int viewportGetLeft() {
		return viewportGetLeftWithoutBorder() + viewportGetBorderWidth();
	}

	public int viewportGetRight() {
		return viewportGetRightWithoutBorder() - viewportGetBorderWidth();
	}

	/**
	 * In fullscreen the spare height is split between top and bottom, rounding an odd value up: 7
	 * spare rows give 4 on each side.
	 */
	public int viewportGetBorderHeight() {
		int idealViewPortHeight = viewportGetBottomWithoutBorder() - viewportGetTopWithoutBorder();
		int borderHeight = idealViewPortHeight - gamefield_dirtField.getPixelHeight();
		borderHeight = Math.max(0, borderHeight);
		if (gamefield_fullscreen) {
			if ((borderHeight & 1) == 1) {
				borderHeight++;
			}
			borderHeight >>= 1;
		}
		return borderHeight;
	}

	/**
	 * Spare width is always split, rounding up: 9 spare columns give 5 on each side.
	 */
	public int viewportGetBorderWidth() {
		int idealViewPortWidth = viewportGetRightWithoutBorder() - viewportGetLeftWithoutBorder();
		int borderWidth = idealViewPortWidth - gamefield_dirtField.getPixelWidth();
		borderWidth = Math.max(0, borderWidth);
		if ((borderWidth & 1) == 1) {
			borderWidth++;
		}
		return borderWidth >> 1;
	}

	public int viewportGetTopWithoutBorder() {
		return 0;
	}

	/**
	 * Fullscreen uses the whole height; otherwise the softkey row, or on touch screens the taller
	 * of it and the fire button, plus the weapon bar are kept free at the bottom.
	 */
	public int viewportGetBottomWithoutBorder() {
		int spriteH = GCanvas.getSpriteHeight(GCanvas.isTouchscreenEnabled() ? Sprites.SPRITE_WEAPON_SELECTION : Sprites.SPRITE_UPDOWN);
		int weaponBarHeight = Math.max(GCanvas.getFontHeight(0), spriteH) + 4;
		int bottom;
		if (gamefield_fullscreen) {
			bottom = GCanvas.getHeight();
		} else {
			boolean isTouch = GCanvas.isTouchscreenEnabled();
			if (isTouch) {
				int fireButtonHeight = Math.max(GCanvas.getSpriteHeight(Sprites.SPRITE_SETTINGS_LEFT_RIGHT), RM.getHeight(Res.IMG_MENU_FIRE));
				bottom = GCanvas.getHeight() - Math.max(GCanvas.getFontHeight(0) + 4, fireButtonHeight)
				  - weaponBarHeight;
			} else {
				bottom = GCanvas.getHeight() - GCanvas.getFontHeight(0) - 4 - weaponBarHeight;
				if (isTouch) {
					bottom -= RM.getHeight(Res.IMG_MENU_FIRE);
				}
			}
		}
		return bottom;
	}

	public int viewportGetLeftWithoutBorder() {
		return 0;
	}

	public int viewportGetRightWithoutBorder() {
		return getGameWidth();
	}

	public int viewportGetWidth() {
		return viewportGetRight() - viewportGetLeft();
	}

	public int viewportGetHeight() {
		return viewportGetBottom() - viewportGetTop();
	}

	// -------------------------------------------------------------------------
	// constants and state
	// -------------------------------------------------------------------------

	private static final int CAMERA_SCROLL_SPEED_X = 10;

	/**
	 * The border shutter length in global frames.
	 */
	private static final int SHUTTER_NUM_FRAMES = 10;

	/**
	 * The weapon switch length in mFrame ticks, one per onInput.
	 */
	private static final int WEAPON_SWITCH_DURATION = 5;

	public static final int SFX_CATEGORY_WEAPON = 0;

	public static final int SFX_CATEGORY_EXPLOSION = 1;

	public static final int SFX_CATEGORY_COUNT = 2;

	public static final int HUD_BOTTOM = 4;
	public static final int HUD_WIND_LEFT = 8;
	public static final int HUD_WIND_TOP = 2;
	public static final int HUD_WIND_SPACING = 3;
	/**
	 * Number of height samples in the detailed minimap.
	 */
	public static final int HUD_MINIMAP_RESOLUTION = 30;

	public static final int HUD_MINIMAP_COLOR_SELECTED = 0x00ffffff;
	public static final int HUD_MINIMAP_COLOR_BRIGHT = 0x0000ff00;
	public static final int HUD_MINIMAP_COLOR_DARK = 0x00003300;

	/**
	 * Reused buffers: the minimap heights, and the minimap clip as left, top, right and bottom.
	 */
	private int[] mHudMinimap = new int[HUD_MINIMAP_RESOLUTION];
	private int[] mHudMinimapClip = new int[4];

	protected static final boolean SPRITES_REALTIME = false;

	/**
	 * About 24 frames per second.
	 */
	public static final long DESIRED_FRAME_TIME = 42;
	public static final int TIME_FACTOR = 1500;

	private static final int MAX_NUM_EXPLOSIONS = 500;

	/**
	 * Weapon slots; gamefield_addWeapon drops weapons beyond these.
	 */
	private static final int MAX_NUM_WEAPONS = 250;

	private static final int MENU_BAR_ANIM_SPEED = 800; // 1024 is maximum

	/**
	 * Explosion queue filled by gamefield_renderExplosion and drawn by gamefield_render.
	 */
	private int[] gamefield_explosions = new int[2000];
	private int gamefield_numExplosions = 0;

	/**
	 * Settings being edited, reset to the NEWGAME defaults each time the settings menu opens.
	 */
	private int newgamepanel_humans = 1;
	private int newgamepanel_cpus = 1;
	private int newgamepanel_difficulty = 1;
	private int newgamepanel_rounds = 5;

	/**
	 * Four CPU tanks made once by newgamepanel_createCpuTanks.
	 */
	private Tank[] newgamepanel_cpuTanks;

	/**
	 * Colour masks for player slots 0 to 3.
	 */
	private static int sPlayerColors[] = { 0xff7fffff, 0xffff7fff, 0xff7fff7f, 0xffffff7f };

	/**
	 * Attract-mode scroll position and direction, +1 or -1.
	 */
	private int mMenuDirtFieldX;
	private int mMenuDirtFieldScrollX;

	private static final String[] timeValues = new String[3];

	private ISpriteRenderer mSpriteRenderer;

	private Image mLandscapeBuffer;

	// -------------------------------------------------------------------------
	// game state
	// -------------------------------------------------------------------------

	public int gamestate_gravity = 20;

	public int gamestate_turn;

	public int gamestate_rounds;

	/**
	 * Four slots, filled front-first.
	 */
	public Tank gamestate_players[];

	public boolean gamestate_vibration;
	public boolean gamestate_sound;

	private boolean gamestate_showTutorial;
	/**
	 * Scaled wind from gamelayer_resetWithRandomLandscape; chrome_wind holds the display value,
	 * about ten times this one.
	 */
	public int gamestate_wind;
	public int gamestate_round;
	/**
	 * True from round start to round end, and saved inverted.
	 */
	private boolean gamestate_roundInProgress = false;

	public int gamestate_currentPlayerIndex;

	/**
	 * True while the title scene runs; touch input, quotes and logic sounds are off then.
	 */
	public boolean gamestate_atTitleScreen;
	public boolean gamestate_showPowerAlertDisplayed;

	public int gamestate_humans;

	public int gamestate_cpus;

	public int gamestate_difficulty;

	/**
	 * Set when a shot is fired and cleared when the turn passes.
	 */
	public boolean gamestate_waitingForWeapons;

	public int gamestate_spawnedWeapons;

	// -------------------------
	// gamefield
	// -------------------------
	private DirtFieldBase gamefield_dirtField;
	/**
	 * Tanks on the field; finished tanks are removed and the rest move down.
	 */
	public Tank[] gamefield_tanks;
	/**
	 * True on the title screen and false once a game starts; it changes how the border height is
	 * split and where the viewport ends.
	 */
	public boolean gamefield_fullscreen = false;
	public boolean gamefield_ready = false;

	private Weapon gamefield_weapons[];

	// -------------------------
	// gamelayer
	// -------------------------

	private boolean gamelayer_gameInProgress;

	private boolean gamelayer_stopped;

	private int gamelayer_currentSeed;

	GameSprite gamelayer_angleIndicator;

	private boolean gamelayer_chromeVisible;

	private static final int NEWGAME_DEFAULT_NUM_HUMANS = 1;
	private static final int NEWGAME_DEFAULT_NUM_CPU = 3;
	private static final int NEWGAME_DEFAULT_NUM_ROUNDS = 5;
	private static final int NEWGAME_DEFAULT_DIFFICULTY = 1;

	/**
	 * Common header of the save array.
	 */
	private static final int SAVEGAME_NUM_HUMANS = 0;
	private static final int SAVEGAME_NUM_CPU = 1;
	private static final int SAVEGAME_NUM_ROUNDS = 2;
	private static final int SAVEGAME_CURRENT_ROUND = 3;
	private static final int SAVEGAME_CURRENT_ROUND_FINISHED = 4;
	private static final int SAVEGAME_DIFFICULTY = 5;
	private static final int SAVEGAME_RANDOM_SEED = 6;
	private static final int SAVEGAME_SHOW_TUTORIAL = 7;
	private static final int SAVEGAME_COMMON_DATA_COUNT = 8;

	/**
	 * Offsets inside each player record of 7 ints.
	 */
	private static final int SAVEGAME_TANK_CASH = 0;
	private static final int SAVEGAME_TANK_WINS = 1;
	private static final int SAVEGAME_TANK_STYLE = 2;
	private static final int SAVEGAME_TANK_KILLS = 3;
	private static final int SAVEGAME_TANK_DEATHS = 4;
	private static final int SAVEGAME_TANK_NUM_WEAPONS = 5;
	private static final int SAVEGAME_TANK_ID = 6;
	private static final int SAVEGAME_TANK_DATA_COUNT = 7;

	/**
	 * Offsets inside each 2-int weapon pair.
	 */
	private static final int SAVEGAME_WEAPON_TYPE = 0;
	private static final int SAVEGAME_WEAPON_AMMO = 1;
	private static final int SAVEGAME_WEAPON_STRIDE = 2;

	private int mLastFrameWithLogicsound = -1;
	private boolean[] mSfxPlayed = new boolean[SFX_CATEGORY_COUNT];

	/**
	 * -1 until calcAspectRatio runs.
	 */
	private int mAspectRatio = -1;

	/**
	 * Blends two 0xRRGGBB colours by factor in 1024ths: 0 gives cstart and 1024 gives cend.
	 */
	public static int interpolateColor(int cstart, int cend, int factor) {
		// Each channel is moved to bits 10 to 17, so the weighted sum shifted down by 20 gives an
		// 8-bit channel. Green from 0x00ff00 to 0x003300 at 512: (512 * 255 + 512 * 51) * 1024 >>
		// 20 = 153, giving 0x009900.
		final int rs = (cstart & 0x00ff0000) >> 6;
		final int gs = ((cstart & 0x0000ff00) << 2);
		final int bs = ((cstart & 0x000000ff) << 10);
		final int re = (cend & 0x00ff0000) >> 6;
		final int ge = ((cend & 0x0000ff00) << 2);
		final int be = ((cend & 0x000000ff) << 10);

		int r = ((1024 - factor) * rs + re * factor) >> 20;
		int g = ((1024 - factor) * gs + ge * factor) >> 20;
		int b = ((1024 - factor) * bs + be * factor) >> 20;

		return (r << 16) | (g << 8) | b;
	}

	/**
	 * Puts obj in the first empty slot; a full list drops it without notice.
	 */
	public static final void addObject(Object[] list, Object obj) {
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				if (null == list[i]) {
					list[i] = obj;
					break;
				}
			}
		}
	}

	/**
	 * Removes index and shifts the rest down until an empty slot moves in, then empties the last
	 * slot: removing 0 from [A, B, C, null] gives [B, C, null, null].
	 */
	public static final void removeObject(Object[] q, int index) {
		if (q != null) {
			for (int i = index; i < q.length - 1; i++) {
				q[i] = q[i + 1];
				if (null == q[i]) {
					break;
				}
			}
			q[q.length - 1] = null;
		}
	}

	/**
	 * Counts entries up to the first empty slot, so the list must be packed.
	 */
	public static final int count(Object[] q) {
		int c = 0;
		if (q != null) {
			for (int i = 0; i < q.length; i++) {
				if (q[i] != null) {
					++c;
				} else {
					break;
				}
			}
		}
		return c;
	}

	public static final void removeAllObjects(Object[] list) {
		if (list != null) {
			for (int i = 0; i < list.length; ++i) {
				list[i] = null;
			}
		}
	}

	public int logicalToScreenX(int logicalX) {
		return currentDirtField().logicalToScreenX(logicalX);
	}

	public int logicalToScreenY(int logicalY) {
		return currentDirtField().logicalToScreenY(logicalY);
	}

	public int logicalToDirtFieldX(int logicalX) {
		return currentDirtField().logicalToDirtFieldX(logicalX);
	}

	public int logicalToDirtFieldY(int logicalY) {
		return currentDirtField().logicalToDirtFieldY(logicalY);
	}

	public ISpriteRenderer spriteRenderer() {
		return mSpriteRenderer;
	}

	/**
	 * Degrees to 1024ths of a turn: 90 becomes 256.
	 */
	public static int fastSin(int a) {
		a = (a * 1024) / 360;
		return GCanvas.sin(a);
	}

	public static int fastCos(int a) {
		a = (a * 1024) / 360;
		return GCanvas.cos(a);
	}

	/**
	 * From 1024ths of a turn back to degrees: 256 becomes 90.
	 */
	public static int atan2(int y, int x) {
		int a = GCanvas.mathAtan2Unit(y, x);
		return (a * 360) / 1024;
	}

	/**
	 * Normalises the point made from a and 1024 and returns its mathAtan2Unit angle in degrees.
	 */
	public static int atan(int a) {
		final Point2D p = Point2D.getLocal(a, 1024);
		p.unit();

		a = GCanvas.mathAtan2Unit(p.y, p.x);
		Point2D.freeLocal(p);
		return (a * 360) / 1024;
	}

	@Override
	public void menuModifyCaption(int id) {
	}

	/**
	 * The left softkey returns true only when GCanvas.cheatEnabled(-1) is true; the right one also
	 * returns true in game mode.
	 */
	@Override
	public boolean drawCustomSoftkeyLeft(Graphics g, int font, String caption, int x, int y, int align) {
		return GCanvas.cheatEnabled(-1);
	}

	@Override
	public boolean drawCustomSoftkeyRight(Graphics g, int font, String caption, int x, int y, int align) {
		return GCanvas.cheatEnabled(-1) ? true : Menu.getMode() == Modes.MODE_GAME;
	}

	// -------------------------------------------------------------------------
	// sound
	// -------------------------------------------------------------------------

	private void sfxReset() {
	}

	/**
	 * While humans play, the field stays unready until 10 global frames after the last logic
	 * sound.
	 */
	public boolean sfxSoundReady() {
		return gamefield_humanPlayers() == 0 || GCanvas.getGlobalFrameCount() - mLastFrameWithLogicsound >= 10;
	}

	/**
	 * Plays the sound and vibration mapped to soundid, but not on the title screen or in games
	 * without humans. Only one logic sound plays per 10 global frames, except high-priority ones.
	 */
	public void sfxPlayLogicSound(int soundid, int category) {
		if (!gamestate_atTitleScreen && gamefield_humanPlayers() != 0) {
			int priority = RM.getValue(Res.DATA_SOUNDMAPPING, soundid, SoundMapping.LOGICSOUND_PRIORITY);
			int currentFrame = GCanvas.getGlobalFrameCount();

			// limit the rate of logic sounds unless they have priority
			if (priority == SoundMapping.PRIORITY_HIGH || mLastFrameWithLogicsound < 0 || currentFrame - mLastFrameWithLogicsound >= 10) {
				mLastFrameWithLogicsound = currentFrame;
				int internalSoundId = RM.getValue(Res.DATA_SOUNDMAPPING, soundid, SoundMapping.LOGICSOUND_SOUNDID);
				int vibraId = RM.getValue(Res.DATA_SOUNDMAPPING, soundid, SoundMapping.LOGICSOUND_VIBRA);
				// A negative mapped sound id plays no sound, and a vibration id of 0 gives no
				// vibration.
				if (internalSoundId >= 0) {
					Menu.playSound(internalSoundId);
				}
				if (vibraId != 0) {
					int vibraDuration = RM.getValue(Res.DATA_VIBRA, vibraId);
					GCanvas.vibrate(vibraDuration);
				}
			}
		}
	}

	// -------------------------------------------------------------------------
	// menu layout
	// -------------------------------------------------------------------------

	@Override
	public int menuGetTextSpacingForMenu(int menuid, int font) {
		// Row heights: settings rows fit the arrow sprite or the font, touch shop rows fit a
		// button and two text lines, and key shop rows fit one text line plus the taller of the
		// arrow and the text. Other menus return -1.
		switch (menuid) {
		case Menus.MNU_GAME_SETTINGS: {
			int fh = GCanvas.getFontHeight(font);
			return Math.max(GCanvas.getSpriteHeight(Sprites.SPRITE_SETTINGS_LEFT_RIGHT), fh);
		}
		case Menus.MNU_SHOP: {
			int fh = GCanvas.getFontHeight(font);
			return GCanvas.isTouchscreenEnabled() ? GCanvas.getSpriteHeight(Sprites.SPRITE_SHOP_BUY) + fh + fh
			  : Math.max(GCanvas.getSpriteHeight(-1), fh) + fh;
		}
		default:
			return -1;
		}
	}

	@Override
	public boolean menuItemsCustomDrawn(int menuid) {
		switch (menuid) {
		case Menus.MNU_GAME_SETTINGS:
		case Menus.MNU_SHOP:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean menuHotspotPerItem(int menuid) {
		// Shop and settings rows register their own hotspots while drawing, so per-item hotspots
		// are off for them.
		return menuid == Menus.MNU_SHOP ? false : menuid != Menus.MNU_GAME_SETTINGS;
	}

	@Override
	public boolean menuEnableDragInMenu(int menuid) {
		// Only the shop list can be dragged.
		return menuid == Menus.MNU_SHOP;
	}

	public int getAspectRatio() {
		return mAspectRatio;
	}

	public void calcAspectRatio(int x, int y) {
		// Width over height times 100, shifted up by 10 bits: 480 by 320 gives 150 << 10 = 153600.
		mAspectRatio = x * 100 / y << 10;
	}

	@Override
	public int menuGetCustomItemBottom(int menuid) {
		switch (menuid) {
		case Menus.MNU_SHOP:
			// The shop list ends one font row above the screen bottom.
			return GCanvas.getHeight() - GCanvas.getFontHeight(0);
		default:
			return -1;
		}
	}

	@Override
	public int menuGetCustomItemTop(int menuid) {
		switch (menuid) {
		case Menus.MNU_SHOP: {
			int font = 0;
			int numLines = 2;
			// Matches the header height drawn by drawShopCaption.
			return GCanvas.getFontHeight(font) * numLines + SHOP_TITLE_PADDING_TOP
			  + SHOP_TITLE_PADDING_BOTTOM;
		}
		default:
			return -1;
		}
	}
}
