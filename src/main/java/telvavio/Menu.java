package telvavio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import handson.Handson;

/**
 * Static menu engine: the start-up and splash sequence, the menus of resource 280 (filled in by
 * RM.loadMenuData), softkeys, touch hotspots, options and menu sounds. GCanvas runs one frame of
 * it per loop pass through tick (splash and menu mode) or beginFrame/drawSoftkeys (game mode).
 * Every game callback goes to GCanvas.game in Game's parameter order.
 */
public class Menu implements Menus, MenuTypes, Actions, Conditions, Softkeys, Options, Splashes,
			SplashModes, Modes, Fonts, VKeys, Skin
{
	// filled in by RM.loadMenuData; menuItems == null makes the next load install them again
	public static byte[][] menus;
	public static byte[][][] menuItems;
	public static byte[][] icons;
	public static byte[] iconBases;

	/** Index of the item being drawn, set before each menuDrawItem call. */
	public static int sCurrentDrawnItem;

	// hotspot types, single bits above the VKeys range
	private static final int HOTSPOT_ITEM = 1 << 25;		// id is an item index: select that row
	private static final int HOTSPOT_ACTION = 1 << 28;		// id is an ACTION_* code, performed on tap

	private static final int HOTSPOT_STRIDE = 6;
	private static final int HOTSPOT_MAX = 64;

	private static final int HISTORY_MAX = 16;
	private static final int SCROLLER_SLOTS = 6;
	private static final int SCROLLER_SPEED = 2;			// pixels per frame
	private static final int SCROLLER_PAUSE = 20;			// frames held at either end

	private static final int TOUCH_EVENTS = Config.TOUCHSCREEN_EVENT_BUFFER;
	private static final int POINTER_TOLERANCE = Device.POINTER_TOLERANCE;
	private static final int SOFTKEY_INFLATE = 12;			// GenericConfig.TOUCHSCREEN_SOFTKEY_INFLATE_X/Y
	private static final int SOFTKEY_X = 3;					// GenericDevice.SOFTKEY_LEFTX / SOFTKEY_RIGHTX
	private static final int CAPTION_TOP = Device.MENU_CAPTION_TOP;
	private static final int ITEM_MARGIN = Config.MENU_SELECTION_BAR_PADDING_X;
	private static final int SPLASH_TIME_FINAL = Device.SPLASH_TIME_FINAL;
	private static final int[] RMS_CHECK_SIZES = { Config.SAVEGAME_RMS_CHECK_SIZE };

	private static int sMode;
	private static int sCurrentMenu;
	private static int sSelection;
	private static int sMainSelection;
	private static int[] sDefaultSelection;
	private static int[] sHistory;
	private static int[] sHistorySelection;
	private static int sHistoryCount;

	// the outro (menu -1) has no record in menus
	private static int sOutroLSK;
	private static int sOutroRSK;

	private static int sCaptionImage;
	private static int sCaptionOffset;
	private static int sItemBottom;
	private static int sItemOverlayWidth;
	private static boolean sShowArrows;

	// layout of the current menu, refreshed every frame
	private static int sItemTop;
	private static int sClipTop;
	private static int sClipBottom;
	private static int sScroll;
	private static int sScrollMax;
	private static boolean sEnsureVisible;
	private static int[] sItemY;
	private static int[] sItemHeight;
	private static int[] sLines;

	private static int[] sHotspots;
	private static int sHotspotCount;

	// touch ring cursor and the gesture in progress
	private static int sTouchEvent;
	private static int sTouchDownY;
	private static int sTouchLastY;
	private static boolean sTouchDragged;
	private static int sTouchAction;
	private static int sTouchItem;

	private static int[] sOptions;
	private static boolean sOptionsLoaded;
	private static boolean sMusicPlaying;
	private static boolean sGameRunning;

	private static int sSplashStage;
	private static int sSplashScreen;
	private static int sSplashTime;
	private static int sSplashFrame;
	private static boolean sSplashWaiting;

	private static int sLoadingTotal;
	private static int sLoadingProgress;

	private static int[] sScrollerPos;
	private static int[] sScrollerFrame;

	private static String[] sMidletInfo;

	public static void globalStaticReset()
	{
		menus = null;
		menuItems = null;
		icons = null;
		iconBases = null;
		sCurrentDrawnItem = 0;

		sCurrentMenu = MNU_MAIN;
		sSelection = 0;
		sMainSelection = 0;
		sDefaultSelection = new int[MENUS_COUNT];
		sHistory = new int[HISTORY_MAX];
		sHistorySelection = new int[HISTORY_MAX];
		sHistoryCount = 0;
		sOutroLSK = SOFT_NULL;
		sOutroRSK = SOFT_OUTRO_EXIT;

		sCaptionImage = MENU_IMAGE;
		sCaptionOffset = 0;
		sItemBottom = -1;
		sItemOverlayWidth = 0;
		sShowArrows = false;

		sItemTop = 0;
		sClipTop = 0;
		sClipBottom = 0;
		sScroll = 0;
		sScrollMax = 0;
		sEnsureVisible = false;
		// Room for 41 items; layout grows both arrays for larger menus.
		sItemY = new int[41];
		sItemHeight = new int[41];
		// 200 ints hold 100 start/end pairs for breakLine.
		sLines = new int[200];

		sHotspots = new int[HOTSPOT_MAX * HOTSPOT_STRIDE];
		sHotspotCount = 0;

		sTouchEvent = -1;
		sTouchDownY = 0;
		sTouchLastY = 0;
		sTouchDragged = false;
		sTouchAction = -1;
		sTouchItem = -1;

		sOptions = new int[OPTIONS_COUNT];
		sOptionsLoaded = false;
		sMusicPlaying = false;
		sGameRunning = false;

		// Loading the class leaves Menu in splash mode at SPLASH_INIT.
		start();

		sLoadingTotal = 0;
		sLoadingProgress = 0;

		sScrollerPos = new int[SCROLLER_SLOTS];
		sScrollerFrame = new int[SCROLLER_SLOTS];

		sMidletInfo = null;
	}

	static
	{
		globalStaticReset();
	}

	// -------------------------------------------------------------------------
	// lifecycle and JAD
	// -------------------------------------------------------------------------

	/**
	 * Caches the MIDlet name, vendor and version, then lets Handson read its JAD setup (language,
	 * buy setup, demo flag).
	 */
	public static void loadJadParams()
	{
		sMidletInfo = new String[] { readJad("MIDlet-Name"), readJad("MIDlet-Vendor"),
					readJad("MIDlet-Version") };
		Handson.init();
	}

	/** The app property, or null when it is not set. */
	public static String readJad(String key)
	{
		return Tinlet.instance.getCustomAppProperty(key);
	}

	/** 0 MIDlet-Name, 1 MIDlet-Vendor, 2 MIDlet-Version. */
	public static String getMidletInfo(int which)
	{
		// Null until loadJadParams has run; which is 0..2.
		return sMidletInfo[which];
	}

	/**
	 * Enters splash mode. The start-up stages run on the loop thread, one pass per tick.
	 */
	public static void start()
	{
		sMode = MODE_SPLASH;
		sSplashStage = SPLASH_INIT;
		sSplashScreen = 0;
		sSplashTime = 0;
		sSplashFrame = 0;
		sSplashWaiting = false;
	}

	/**
	 * Called from Tinlet.destroyApp: saves the options and every dirty store, silences the sound
	 * and releases the game's resources. Options are only written once they were loaded, so an
	 * early exit does not overwrite them with blanks.
	 */
	public static void stop()
	{
		if (sOptionsLoaded)
		{
			saveOptions();
		}
		RM.flushRMS();
		GCanvas.sound.stop();
		sMusicPlaying = false;
		GCanvas.game.freeSounds(GCanvas.sound);
		GCanvas.game.releaseResources();
	}

	// -------------------------------------------------------------------------
	// modes and frames
	// -------------------------------------------------------------------------

	public static int getMode()
	{
		return sMode;
	}

	public static void changeMode(int mode, int param)
	{
		sMode = mode;
	}

	public static int getCurrentSplashScreen()
	{
		return sSplashScreen;
	}

	/**
	 * One splash or menu frame: input first, then the hotspot list is cleared, then drawing
	 * registers the hotspots the next frame's input is tested against.
	 */
	public static void tick(Graphics g)
	{
		if (sMode == MODE_SPLASH && !sSplashWaiting)
		{
			splashFrame(g);
		}
		else
		{
			menuFrame(g);
		}
	}

	/** Clears the per-frame hotspot list; GCanvas calls it before game.onDraw. */
	public static void beginFrame()
	{
		sHotspotCount = 0;
	}

	private static void menuFrame(Graphics g)
	{
		if (!GCanvas.game.peekInput())
		{
			menuInput();
		}
		if (sMode == MODE_MENU)
		{
			Handson.menuProcessActions();
		}
		// an action may have started the game; it is drawn from the next frame on
		if (sMode == MODE_GAME)
		{
			return;
		}

		beginFrame();
		drawMenu(g);
	}

	/**
	 * Game-mode softkeys: the pair Game sets with GCanvas.setSoftButton (SOFT_INGAME_PAUSE on the
	 * left, SOFT_SWITCH_INPUTMODE on the right, which Game hides), their keys and taps, and the
	 * BACK key that pauses. The softkeys are drawn first, so their hotspots are already in this
	 * frame's list when the touch ring is read.
	 */
	public static void drawSoftkeys(Graphics g)
	{
		drawSoftkey(g, GCanvas.softButtonLeft, true);
		drawSoftkey(g, GCanvas.softButtonRight, false);
		GCanvas.game.demoHandleDemoMode(g);

		if (GCanvas.consumeKey(VKEY_SOFT_LEFT))
		{
			softkeyAction(GCanvas.softButtonLeft);
		}
		else if (GCanvas.consumeKey(VKEY_SOFT_RIGHT))
		{
			softkeyAction(GCanvas.softButtonRight);
		}
		else if (GCanvas.consumeKey(VKEY_SOFT_BACK))
		{
			performMenuAction(ACTION_PAUSE, -1);
		}
		else
		{
			touchInput();
		}
	}

	// -------------------------------------------------------------------------
	// start-up and splash sequence
	// -------------------------------------------------------------------------

	private static void splashFrame(Graphics g)
	{
		// stages without a screen run straight through
		while (sMode == MODE_SPLASH && !sSplashWaiting && sSplashStage < SPLASH_SPLASH_SEQUENCE)
		{
			runStage(sSplashStage++);
		}
		if (sMode != MODE_SPLASH || sSplashWaiting)
		{
			return;
		}

		beginFrame();
		// -1 sets every key bit, so any pending key edge counts as a skip and is used up here.
		boolean skip = GCanvas.consumeKey(-1);
		skip |= touchInput();

		// entering a screen: screens the data leaves out are passed over
		while (sSplashScreen < SPLASH_FINAL && sSplashTime == 0)
		{
			if (enterSplash(sSplashScreen))
			{
				break;
			}
			// A screen that opened a question menu leaves here without advancing; continueSplash
			// moves past it once the question is answered.
			if (sMode != MODE_SPLASH || sSplashWaiting)
			{
				return;
			}
			sSplashScreen++;
		}

		final int dif = (int) GCanvas.getFrameDif();
		final int s = sSplashScreen;
		if (s < SPLASH_FINAL)
		{
			drawSplashScreen(g, s);
			sSplashTime += dif;
			// The screen ends once its summed frame time reaches SPLASHES_TIME, or at once on a
			// skip when the screen is marked skippable.
			if (sSplashTime >= RM.getValue(Res.DATA_SPLASHES, s, SPLASHES_TIME)
						|| (skip && RM.getValue(Res.DATA_SPLASHES, s, SPLASHES_SKIPPABLE) != 0))
			{
				sSplashScreen++;
				sSplashTime = 0;
			}
		}
		else
		{
			if (sSplashFrame == 0)
			{
				playMusic();
			}
			GCanvas.game.drawFinalSplash(g, sSplashTime, sSplashFrame++);
			sSplashTime += dif;
			// The final screen ends on any skip; no skippable flag is checked.
			if (sSplashTime > SPLASH_TIME_FINAL || skip)
			{
				splashFinished();
			}
		}
	}

	/**
	 * The stages before the splash screens. GCanvas.init has already set up RMS, loaded the pack
	 * (menu tables included) and created the game.
	 */
	private static void runStage(int stage)
	{
		switch (stage)
		{
			case SPLASH_OPTIONS:
				loadOptions();
				if (!RM.checkRMS(RMS_CHECK_SIZES))
				{
					// nothing can be stored: warn, and save nothing from now on
					RM.disableRMS(true);
					showSplashMenu(MNU_RMS_WARNING);
				}
				break;

			case SPLASH_LANGUAGE:
			{
				final String forced = Handson.getForcedLocale();
				if (forced != null)
				{
					for (int i = 0; i < Handson.HANDSON_LANGUAGE_CODES.length; i++)
					{
						if (Handson.HANDSON_LANGUAGE_CODES[i].equals(forced))
						{
							// Every code is compared, so with duplicate codes the last match wins.
							// An unknown code leaves the stored language.
							sOptions[GENERALOPTION_LANG] = i;
						}
					}
				}

				// -1 means no language chosen yet, the default from setOptionDefaults.
				if (sOptions[GENERALOPTION_LANG] >= 0)
				{
					RM.loadLocale(sOptions[GENERALOPTION_LANG]);
				}
				else
				{
					// no language chosen yet: ask
					showSplashMenu(MNU_LANGUAGE);
				}
				break;
			}

			case SPLASH_INIT_GAME:
				// prepareOptionTexts reads sMidletInfo[2], so loadJadParams must have run before
				// this stage.
				GCanvas.game.init();
				GCanvas.game.onLanguageChanged();
				prepareOptionTexts();
				GCanvas.game.prepareSounds(GCanvas.sound);
				GCanvas.sound.prepare(Res.SND_TUNE1, false);
				break;
		}
	}

	/**
	 * Returns true when splash screen s is to be shown for its time. The MRC screen runs
	 * Handson's licence check when the JAD asks for it, and the sound screen asks with
	 * MNU_SOUND_SPLASH when its CUSTOM field is set.
	 */
	private static boolean enterSplash(int s)
	{
		switch (s)
		{
			case SPLASH_HOM_MRC:
				Handson.mrcReadJadParams();
				if (Handson.mrcUse())
				{
					Handson.mrcHandleLicense();
				}
				return false;

			case SPLASH_SOUND:
				if (RM.getValue(Res.DATA_SPLASHES, s, SPLASHES_CUSTOM) != 0)
				{
					showSplashMenu(MNU_SOUND_SPLASH);
				}
				return false;
		}
		// Screens with no time are passed over. The MRC and sound screens are never shown as timed
		// screens.
		return RM.getValue(Res.DATA_SPLASHES, s, SPLASHES_TIME) > 0;
	}

	private static void drawSplashScreen(Graphics g, int s)
	{
		final int w = GCanvas.getWidth();
		final int h = GCanvas.getHeight();
		g.setClip(0, 0, w, h);
		g.setColor(RM.getValue(Res.DATA_SPLASHES, s, SPLASHES_BACKGROUND_COLOR));
		g.fillRect(0, 0, w, h);

		final int image = RM.getValue(Res.DATA_SPLASHES, s, SPLASHES_IMAGE);
		if (image != -1 && RM.getImage(image) != null)
		{
			GCanvas.drawImage(g, image, w >> 1, h >> 1, Graphics.HCENTER | Graphics.VCENTER);
		}
		else
		{
			final String text = RM.t(RM.getValue(Res.DATA_SPLASHES, s, SPLASHES_STRING_IF_NO_IMAGES));
			if (text != null)
			{
				GCanvas.drawString(g, FONT_SPLASH, text, w >> 1, h >> 1,
							Graphics.HCENTER | Graphics.VCENTER);
			}
		}
	}

	/** Shows a question menu inside the start-up sequence, which waits for its answer. */
	private static void showSplashMenu(int menu)
	{
		sSplashWaiting = true;
		changeMenu(menu, false);
	}

	private static void continueSplash()
	{
		sSplashWaiting = false;
		// Only inside the screen sequence does an answer also finish the screen that asked. During
		// the earlier stages the stage loop just resumes.
		if (sSplashStage == SPLASH_SPLASH_SEQUENCE)
		{
			sSplashScreen++;
			sSplashTime = 0;
		}
	}

	/** Leaves the splash sequence for the main menu, through the normal menu change. */
	public static void splashFinished()
	{
		sSplashStage = SPLASH_DONE;
		sSplashWaiting = false;
		sMode = MODE_MENU;
		changeMenu(MNU_MAIN, false);
	}

	// -------------------------------------------------------------------------
	// loading screens
	// -------------------------------------------------------------------------

	public static void onLoadingStart(int total)
	{
		sLoadingTotal = total;
		sLoadingProgress = 0;
		drawLoadingBar();
	}

	public static void onLoadingStep(int progress)
	{
		sLoadingProgress = progress;
		drawLoadingBar();
	}

	public static void onLoadingDone()
	{
		sLoadingTotal = 0;
	}

	/**
	 * Paints the loading bar into the back buffer straight away, since RM.load runs on the
	 * caller's thread. Only rectangles: neither fonts nor texts are loaded yet.
	 */
	private static void drawLoadingBar()
	{
		final Image buffer = GCanvas.getBackBuffer();
		// A total of 0 or less means no loading in progress, including after onLoadingDone. It
		// also guards the division below.
		if (buffer == null || sLoadingTotal <= 0)
		{
			return;
		}
		final Graphics g = buffer.getGraphics();
		final int w = buffer.getWidth();
		final int h = buffer.getHeight();

		// the bar height is 1 per mille; keep it visible, and inside the screen at top 1000
		final int barH = Math.max(4, h * SPLASH_LOADINGBAR_HEIGHT_PERCENT / 1000);
		final int barW = w * SPLASH_LOADINGBAR_WIDTH_PERCENT / 1000;
		final int x = w * SPLASH_LOADINGBAR_FRAMELEFT_PERCENT / 1000;
		// A top of 990 per mille on 320 px gives 316, which a 4 px bar caps at 320 - 8 = 312.
		final int y = Math.min(h * SPLASH_LOADINGBAR_FRAMETOP_PERCENT / 1000, h - barH * 2);

		g.setColor(SPLASH_LOADINGBAR_BACKGROUND);
		g.fillRect(x, y, barW, barH);
		g.setColor(SPLASH_LOADINGBAR_FOREGROUND);
		// Progress is clamped to the total: 3 of 8 on a 200 px bar fills 75 px.
		g.fillRect(x, y, barW * Math.min(sLoadingProgress, sLoadingTotal) / sLoadingTotal, barH);
	}

	/** A blocking loading screen with a text, drawn into the back buffer. */
	public static void startLoading(int textId)
	{
		final Image buffer = GCanvas.getBackBuffer();
		final String text = RM.t(textId);
		if (buffer == null || text == null)
		{
			return;
		}
		final Graphics g = buffer.getGraphics();
		final int w = buffer.getWidth();
		final int h = buffer.getHeight();
		g.setColor(MENU_COLOR_BACKGROUND);
		g.fillRect(0, 0, w, h);
		GCanvas.drawString(g, FONT_LOADING, text, w >> 1, h >> 1, Graphics.HCENTER | Graphics.VCENTER);
	}

	/** The next frame draws over the loading screen. */
	public static void stopLoading()
	{
	}

	// -------------------------------------------------------------------------
	// navigation
	// -------------------------------------------------------------------------

	public static int getCurrentMenu()
	{
		return sCurrentMenu;
	}

	/**
	 * Switches to a menu; from game mode this is also the switch back to menu mode. With
	 * keepHistory the current menu (and its selection) is saved for ACTION_BACK. The main menu
	 * clears the history and remembers its own selection. -1 is the outro before exit.
	 */
	public static void changeMenu(int menuId, boolean keepHistory)
	{
		if (keepHistory && sHistoryCount < HISTORY_MAX)
		{
			// Up to HISTORY_MAX (16) levels are kept. Deeper pushes are dropped, so BACK later
			// skips those menus.
			sHistory[sHistoryCount] = sCurrentMenu;
			sHistorySelection[sHistoryCount++] = sSelection;
		}
		if (sCurrentMenu == MNU_MAIN)
		{
			// Leaving the main menu by any path stores its selection for the next return.
			sMainSelection = sSelection;
		}
		if (menuId == MNU_MAIN)
		{
			sHistoryCount = 0;
			// COND_GAME_RUNNING and COND_RESET_ENABLED flip here and in enterGame.
			sGameRunning = false;
		}
		enterMenu(menuId, -1);
	}

	/**
	 * selection -1 takes the menu's default (the remembered one for the main menu), read after
	 * onPrepareMenuChange so that setDefaultSelection made there counts.
	 */
	private static void enterMenu(int menuId, int selection)
	{
		final int oldMenu = sCurrentMenu;
		// sSelection is -1 while onPrepareMenuChange runs. The outro keeps -1, so SELECT does
		// nothing there.
		sCurrentMenu = menuId;
		if (sMode == MODE_GAME)
		{
			flushInput();
		}
		// The outro can also be entered from splash mode; it always runs in menu mode.
		if (sMode == MODE_GAME || menuId == MNU_POST_EXIT_OUTRO)
		{
			sMode = MODE_MENU;
		}
		sScroll = 0;
		sCaptionOffset = 0;
		sEnsureVisible = false;
		sSelection = -1;

		GCanvas.game.onPrepareMenuChange(menuId, oldMenu);
		if (menuId == MNU_POST_EXIT_OUTRO)
		{
			return;
		}

		if (selection == -1)
		{
			selection = menuId == MNU_MAIN ? sMainSelection : sDefaultSelection[menuId];
		}
		sSelection = selection;
		refreshMenu();
		sEnsureVisible = true;

		// Coming through splashFinished, the mode is already MODE_MENU here. sMusicPlaying keeps a
		// tune that is already playing from restarting.
		if (menuId == MNU_MAIN && sMode == MODE_MENU)
		{
			playMusic();
		}
	}

	private static void back()
	{
		// With an empty history, BACK does nothing.
		if (sHistoryCount > 0)
		{
			sHistoryCount--;
			enterMenu(sHistory[sHistoryCount], sHistorySelection[sHistoryCount]);
		}
	}

	private static void enterGame()
	{
		if (GCanvas.game.musicShouldStop(sCurrentMenu))
		{
			stopMusic();
		}
		sHistoryCount = 0;
		sMode = MODE_GAME;
		sGameRunning = true;
		flushInput();
		GCanvas.game.notify(true);
	}

	/**
	 * Drops key edges and touches left from the other mode: a FIRE edge Game never consumes must
	 * not pick the first item of the pause menu.
	 */
	private static void flushInput()
	{
		GCanvas.consumeKey(-1);
		// Jumping to the ring's current index skips every record written so far.
		sTouchEvent = GCanvas.sCurrentTouchscreenEvent;
		sTouchAction = -1;
		sTouchItem = -1;
	}

	/** Same as performMenuAction(action, -1). */
	public static void performMenuAction(int action)
	{
		performMenuAction(action, -1);
	}

	/**
	 * The game (and through it Handson) gets the action first; what it leaves is handled here.
	 * Re-entrant: the game's handlers call back into it.
	 */
	public static void performMenuAction(int action, int target)
	{
		// onPerformMenuAction follows every action once per call, whether or not the game took it.
		// For SELECT, the chosen item's action is reported first and SELECT itself after it.
		if (GCanvas.game.performMenuAction(action, target))
		{
			GCanvas.game.onPerformMenuAction(action, target);
			return;
		}

		switch (action)
		{
			case ACTION_SELECT:
				if (sCurrentMenu != MNU_POST_EXIT_OUTRO && isSelectable(sCurrentMenu, sSelection))
				{
					// Action and target are signed bytes, so a stored 0xFF target arrives as -1.
					final byte[] item = menuItems[sCurrentMenu][sSelection];
					performMenuAction(item[MENUITEM_ACTION], item[MENUITEM_TARGET]);
				}
				break;

			case ACTION_OK:
			case ACTION_BACK:
				// In splash mode, OK and BACK answer the waiting question (the storage warning
				// among them) and resume the start-up.
				if (sMode == MODE_SPLASH)
				{
					continueSplash();
				}
				else
				{
					back();
				}
				break;

			case ACTION_RESUME:
				enterGame();
				break;

			case ACTION_PAUSE:
				changeMenu(MNU_PAUSE_GAME, false);
				break;

			case ACTION_CHANGEMENU:
				changeMenu(target, true);
				break;

			case ACTION_JUMPTOMENU:
				changeMenu(target, false);
				break;

			case ACTION_BACKTOMENU:
				sHistoryCount = 0;
				changeMenu(target, false);
				break;

			case ACTION_START_GAME:
				GCanvas.game.initGame(false);
				enterGame();
				break;

			case ACTION_RESTART:
				GCanvas.game.restart(true);
				enterGame();
				break;

			case ACTION_EXITTO_MAINMENU:
				changeMenu(MNU_MAIN, false);
				break;

			case ACTION_EXIT:
				// the outro comes first; its timer (Handson) asks for the exit again
				if (sCurrentMenu != MNU_POST_EXIT_OUTRO)
				{
					changeMenu(MNU_POST_EXIT_OUTRO, false);
				}
				else if (Tinlet.instance != null)
				{
					try
					{
						Tinlet.instance.destroyApp(true);
					}
					catch (Exception e)
					{
					}
				}
				break;

			case ACTION_RESETGAME:
				GCanvas.game.onGameReset();
				// the options go back to their defaults too, all but the language being shown
				final int lang = sOptions[GENERALOPTION_LANG];
				setOptionDefaults();
				sOptions[GENERALOPTION_LANG] = lang;
				soundSwitched();
				prepareOptionTexts();
				saveOptions();
				back();
				break;

			case ACTION_TOGGLE_OPTION:
				// Any positive value becomes 0; anything else becomes 1.
				sOptions[target] = sOptions[target] > 0 ? 0 : 1;
				if (target == GENERALOPTION_SOUND_ON)
				{
					soundSwitched();
				}
				prepareOptionTexts();
				saveOptions();
				break;

			case ACTION_TOGGLE_VIBRA:
				sOptions[GENERALOPTION_VIBRA] = sOptions[GENERALOPTION_VIBRA] > 0 ? 0 : 1;
				prepareOptionTexts();
				saveOptions();
				break;

			case ACTION_ACTIVATE_SOUND:
			case ACTION_DEACTIVATE_SOUND:
				sOptions[GENERALOPTION_SOUND_ON] = action == ACTION_ACTIVATE_SOUND ? 1 : 0;
				soundSwitched();
				prepareOptionTexts();
				saveOptions();
				// Answering the sound question also resumes the start-up past the sound screen.
				if (sMode == MODE_SPLASH)
				{
					continueSplash();
				}
				break;

			case ACTION_SHELLOUT_IPLAY:
				Handson.moreGamesLaunch();
				break;

			case ACTION_SETLANGUAGE:
				sOptions[GENERALOPTION_LANG] = target;
				RM.loadLocale(target);
				GCanvas.game.onLanguageChanged();
				prepareOptionTexts();
				saveOptions();
				if (sMode == MODE_SPLASH)
				{
					continueSplash();
				}
				else
				{
					back();
				}
				break;
		}

		GCanvas.game.onPerformMenuAction(action, target);
	}

	private static void softkeyAction(int softkey)
	{
		// Negative ids have no softkey record.
		if (softkey >= 0)
		{
			final int action = GCanvas.softkeys[softkey][SOFTKEY_ACTION];
			if (action != ACTION_NONE)
			{
				performMenuAction(action, -1);
			}
		}
	}

	/** The softkey ids of the current menu, less any the game disables. */
	private static int getSoftkey(boolean left)
	{
		final int menu = sCurrentMenu;
		int softkey;
		if (menu == MNU_POST_EXIT_OUTRO)
		{
			softkey = left ? sOutroLSK : sOutroRSK;
		}
		else
		{
			softkey = menus[menu][left ? MENU_LSK : MENU_RSK];
		}

		// Asked on every call, so the game can disable a softkey from one frame to the next. The
		// disable bit overrides the menu's own softkey.
		final int state = GCanvas.game.updateSoftButtonState(IMenuExtension.SK_NOCHANGE);
		if ((state & (left ? IMenuExtension.LSK_FORCE_DISABLED : IMenuExtension.RSK_FORCE_DISABLED)) != 0)
		{
			softkey = SOFT_NULL;
		}
		return softkey;
	}

	/**
	 * Re-checks the item conditions of the current menu and moves the selection off an item that
	 * is no longer selectable.
	 */
	public static void refreshMenu()
	{
		final int menu = sCurrentMenu;
		if (menu == MNU_POST_EXIT_OUTRO || isSelectable(menu, sSelection))
		{
			return;
		}
		// With nothing selectable, the selection stays -1; SELECT then does nothing and no row is
		// drawn as selected.
		sSelection = -1;
		final int count = menuItems[menu].length;
		for (int i = 0; i < count; i++)
		{
			if (isSelectable(menu, i))
			{
				sSelection = i;
				break;
			}
		}
	}

	/** Every frame is drawn anew, so there is nothing to schedule. */
	public static void scheduleMenuRefresh()
	{
	}

	// -------------------------------------------------------------------------
	// items
	// -------------------------------------------------------------------------

	private static int textId(byte hi, byte lo)
	{
		// hi keeps its sign and lo is masked so it adds only 0..255: hi 1 and lo (byte) 0xF4 give
		// 256 + 244 = 500. Without the mask a negative lo would sign-extend and set every high
		// bit.
		return (hi << 8) | (lo & 0xFF);
	}

	public static int getSelection()
	{
		return sSelection;
	}

	public static void setSelection(int index)
	{
		sSelection = index;
		sEnsureVisible = true;
	}

	public static void setDefaultSelection(int menuId, int index)
	{
		sDefaultSelection[menuId] = index;
	}

	public static int findMenuItem(int menuId, int captionTextId)
	{
		final byte[][] items = menuItems[menuId];
		for (int i = 0; i < items.length; i++)
		{
			if (textId(items[i][MENUITEM_CAPTION_HI], items[i][MENUITEM_CAPTION_LO]) == captionTextId)
			{
				return i;
			}
		}
		return -1;
	}

	/** The item whose caption text equals text (the untruncated string menuDrawItem was given). */
	public static int getMenuItemIndex(int menuId, String text)
	{
		final byte[][] items = menuItems[menuId];
		for (int i = 0; i < items.length; i++)
		{
			// text must not be null. An item whose caption has no text never matches.
			if (text.equals(RM.t(textId(items[i][MENUITEM_CAPTION_HI], items[i][MENUITEM_CAPTION_LO]))))
			{
				return i;
			}
		}
		return -1;
	}

	public static int getMenuItemCaption(int menuId, int index)
	{
		if (index < 0 || index >= menuItems[menuId].length)
		{
			return -1;
		}
		final byte[] item = menuItems[menuId][index];
		return textId(item[MENUITEM_CAPTION_HI], item[MENUITEM_CAPTION_LO]);
	}

	public static int getMenuItemCount(int menuId)
	{
		return menuItems[menuId].length;
	}

	/** Appends a selectable item without condition; this build has no item icons. */
	public static void addMenuItem(int menuId, int captionTextId, int action, int target, int icon)
	{
		final byte[][] items = menuItems[menuId];
		final byte[][] grown = new byte[items.length + 1][];
		// Only the outer array is new; the existing rows are shared with the old one.
		System.arraycopy(items, 0, grown, 0, items.length);
		// This byte order must match the MENUITEM_* positions. Captions keep only their low 16
		// bits, and action and target one byte each, so 200 is stored as -56.
		grown[items.length] = new byte[] { (byte) (captionTextId >> 8), (byte) captionTextId,
					(byte) action, (byte) target, 1, CONDITION_NONE };
		menuItems[menuId] = grown;
	}

	/** Replaces caption, action and target; the enabled flag and condition stay. */
	public static void replaceMenuItem(int menuId, int index, int captionTextId, int action, int target, int icon)
	{
		final byte[] item = menuItems[menuId][index];
		item[MENUITEM_CAPTION_HI] = (byte) (captionTextId >> 8);
		item[MENUITEM_CAPTION_LO] = (byte) captionTextId;
		item[MENUITEM_ACTION] = (byte) action;
		item[MENUITEM_TARGET] = (byte) target;
	}

	public static void setSoftkeys(int menuId, int lsk, int rsk)
	{
		menus[menuId][MENU_LSK] = (byte) lsk;
		menus[menuId][MENU_RSK] = (byte) rsk;
	}

	/**
	 * Writes a byte of a menu record (3 MENU_LSK, 4 MENU_RSK). The outro (-1) has no record and
	 * keeps its softkeys apart.
	 */
	public static void setMenuOption(int menuId, int field, byte value)
	{
		if (menuId == MNU_POST_EXIT_OUTRO)
		{
			if (field == MENU_LSK)
			{
				sOutroLSK = value;
			}
			else if (field == MENU_RSK)
			{
				sOutroRSK = value;
			}
		}
		else
		{
			menus[menuId][field] = value;
		}
	}

	public static void setMenuCaptionImage(int imageId)
	{
		sCaptionImage = imageId;
	}

	private static boolean isVisible(int menu, int index)
	{
		final byte[] item = menuItems[menu][index];
		final int condition = item[MENUITEM_CONDITION];
		// Only a result of -1 hides an item; 0 and every other result show it.
		return condition == CONDITION_NONE || evaluateCondition(condition, item[MENUITEM_TARGET]) != -1;
	}

	/** Enabled items are selectable rows; the others are text paragraphs. */
	private static boolean isSelectable(int menu, int index)
	{
		return index >= 0 && index < menuItems[menu].length
					&& menuItems[menu][index][MENUITEM_ENABLED] != 0 && isVisible(menu, index);
	}

	/**
	 * Menu's own conditions first, then the game's (which asks Handson). A language choice is
	 * offered when Handson has no forced locale and more than one language is available.
	 */
	private static int evaluateCondition(int condition, int target)
	{
		switch (condition)
		{
			case COND_PLAYABLE:
				return 1;
			case COND_RESET_ENABLED:
				return sGameRunning ? -1 : 1;
			case COND_HIGHSCORE_EXISTS:
			case COND_LANDSCAPE_ENABLED:
			case COND_IS_LANDSCAPE:
				return -1;
			case COND_GAME_RUNNING:
				return sGameRunning ? 1 : -1;
		}

		int result = GCanvas.game.evaluateCondition(condition, target);
		// The language condition falls back to counting Handson's languages only when the game
		// answers 0.
		if (result == 0 && condition == COND_LANGUAGE_ENABLED)
		{
			int languages = 0;
			for (int i = 0; i < Handson.LANG_COUNT; i++)
			{
				if (Handson.languageIsAvailable(i))
				{
					languages++;
				}
			}
			result = languages > 1 ? 1 : -1;
		}
		return result;
	}

	// -------------------------------------------------------------------------
	// input
	// -------------------------------------------------------------------------

	private static void menuInput()
	{
		if (touchInput())
		{
			return;
		}

		// One key per frame: the checks run in this order, and the first match ends them.
		if (GCanvas.consumeUP())
		{
			moveSelection(-1);
		}
		else if (GCanvas.consumeDOWN())
		{
			moveSelection(1);
		}
		else if (GCanvas.consumeKey(VKEY_LEFT | VKEY_NUM4))
		{
			leftRight(-1);
		}
		else if (GCanvas.consumeKey(VKEY_RIGHT | VKEY_NUM6))
		{
			leftRight(1);
		}
		else if (GCanvas.consumeKey(VKEY_FIRE | VKEY_NUM5))
		{
			performMenuAction(ACTION_SELECT, -1);
		}
		else if (GCanvas.consumeKey(VKEY_SOFT_LEFT))
		{
			softkeyAction(getSoftkey(true));
		}
		else if (GCanvas.consumeKey(VKEY_SOFT_RIGHT))
		{
			softkeyAction(getSoftkey(false));
		}
		else if (GCanvas.consumeKey(VKEY_SOFT_BACK))
		{
			// BACK does what the right softkey does, or goes back
			final int rsk = getSoftkey(false);
			if (rsk != SOFT_NULL)
			{
				softkeyAction(rsk);
			}
			else
			{
				performMenuAction(ACTION_BACK, -1);
			}
		}
	}

	/**
	 * Up/down moves to the previous/next selectable item. Past the first or last one it scrolls
	 * the text a line, or wraps round when the menu has no scrolled text.
	 */
	private static void moveSelection(int dir)
	{
		final int menu = sCurrentMenu;
		if (menu == MNU_POST_EXIT_OUTRO)
		{
			return;
		}
		final int count = menuItems[menu].length;
		// From selection -1 going up, this loop does not run, and the wrap below picks the last
		// row.
		for (int i = sSelection + dir; i >= 0 && i < count; i += dir)
		{
			if (isSelectable(menu, i))
			{
				setSelection(i);
				return;
			}
		}

		// In scrolled text, moving past the end scrolls a text line instead of wrapping; layout
		// clamps it.
		if (sScrollMax > 0)
		{
			sScroll += dir * GCanvas.getFontHeight(FONT_TEXT);
			return;
		}
		for (int i = dir > 0 ? 0 : count - 1; i >= 0 && i < count; i += dir)
		{
			if (isSelectable(menu, i))
			{
				setSelection(i);
				return;
			}
		}
	}

	/** Left/right cycle a cycle menu, otherwise they are the custom actions 27/28. */
	private static void leftRight(int dir)
	{
		if (GCanvas.game.isCycleMenu(sCurrentMenu))
		{
			GCanvas.game.menuCycled(sCurrentMenu, dir);
		}
		else
		{
			performMenuAction(dir < 0 ? ACTION_CUSTOM_MENU_LEFT : ACTION_CUSTOM_MENU_RIGHT, -1);
		}
	}

	/**
	 * Reads the touch ring with Menu's own cursor, as Game does. In splash mode a press only asks
	 * to skip. In menus a tap (press and release on the same hotspot, no drag) performs an action
	 * hotspot or picks a row; a drag scrolls where the menu allows it. In game mode only the
	 * action hotspots (softkeys) are handled. Returns true once something happened; the rest of
	 * the events wait for the next frame, whose hotspots fit the menu then shown.
	 */
	private static boolean touchInput()
	{
		// the cursor starts at -1 like the ring's index, so the very first record is read too
		while (sTouchEvent != GCanvas.sCurrentTouchscreenEvent)
		{
			// The cursor points at the last record already handled, so it advances before reading
			// and wraps to 0 at TOUCH_EVENTS.
			sTouchEvent++;
			if (sTouchEvent >= TOUCH_EVENTS)
			{
				sTouchEvent = 0;
			}

			// The ring holds TOUCH_EVENTS records of three ints: state (1 pressed, 2 dragged, 3
			// released), x and y.
			final int offset = sTouchEvent * 3;
			final int state = GCanvas.sTouchscreenEvents[offset];
			final int x = GCanvas.sTouchscreenEvents[offset + 1];
			final int y = GCanvas.sTouchscreenEvents[offset + 2];

			if (sMode == MODE_SPLASH && !sSplashWaiting)
			{
				if (state == 1)
				{
					return true;
				}
				continue;
			}

			switch (state)
			{
				case 1: // pressed
					sTouchDownY = y;
					sTouchLastY = y;
					sTouchDragged = false;
					// Both hotspot kinds are remembered at the press. A release counts only when
					// it lands on the same id, so sliding off a hotspot before lifting cancels the
					// tap.
					sTouchAction = pickHotspots(x, y, HOTSPOT_ACTION);
					sTouchItem = pickHotspots(x, y, HOTSPOT_ITEM);
					break;

				case 2: // dragged
					// Only vertical travel counts. Once past the tolerance, the gesture stays a
					// drag until the next press, and its release never taps.
					if (Math.abs(y - sTouchDownY) > POINTER_TOLERANCE)
					{
						sTouchDragged = true;
					}
					if (sTouchDragged && sMode != MODE_GAME && sCurrentMenu != MNU_POST_EXIT_OUTRO
								&& (GCanvas.game.menuEnableDragInMenu(sCurrentMenu)
									|| menus[sCurrentMenu][MENU_TYPE] == MENUTYPE_TEXT))
					{
						// A finger moving up (y falling) raises sScroll. The value may leave
						// 0..sScrollMax here; the next layout clamps it.
						sScroll -= y - sTouchLastY;
					}
					sTouchLastY = y;
					break;

				case 3: // released
				{
					if (sTouchDragged)
					{
						break;
					}
					final int action = pickHotspots(x, y, HOTSPOT_ACTION);
					if (action != -1 && action == sTouchAction)
					{
						performMenuAction(action, -1);
						// The remaining records stay unread. The cursor already sits on this one,
						// so the next call resumes after it.
						return true;
					}
					final int item = pickHotspots(x, y, HOTSPOT_ITEM);
					if (sMode != MODE_GAME && item != -1 && item == sTouchItem)
					{
						setSelection(item);
						// rows Menu registers itself are picked and chosen in one tap
						if (GCanvas.game.menuHotspotPerItem(sCurrentMenu))
						{
							performMenuAction(ACTION_SELECT, -1);
						}
						return true;
					}
					break;
				}
			}
		}
		return false;
	}

	// -------------------------------------------------------------------------
	// hotspots
	// -------------------------------------------------------------------------

	/** A corner-to-corner rectangle in screen coordinates (x2, y2 exclusive). */
	public static void addHotspot(int x1, int y1, int x2, int y2, int type, int id)
	{
		// Past HOTSPOT_MAX (64), further hotspots are dropped for the frame. Empty or inverted
		// rectangles are never stored, which also drops a hotspot lying wholly outside g's clip in
		// the Graphics overload.
		if (sHotspotCount < HOTSPOT_MAX && x1 < x2 && y1 < y2)
		{
			// Each hotspot takes HOTSPOT_STRIDE (6) ints: x1, y1, x2, y2, type, id.
			final int o = sHotspotCount++ * HOTSPOT_STRIDE;
			sHotspots[o] = x1;
			sHotspots[o + 1] = y1;
			sHotspots[o + 2] = x2;
			sHotspots[o + 3] = y2;
			sHotspots[o + 4] = type;
			sHotspots[o + 5] = id;
		}
	}

	/** The same in g's coordinates: clipped to g's clip, then translated to the screen. */
	public static void addHotspot(Graphics g, int x1, int y1, int x2, int y2, int type, int id)
	{
		final int tx = g.getTranslateX();
		final int ty = g.getTranslateY();
		// Example: with clip 0,40 to 240,280 and translate 0,10, the rectangle 0,20,240,60 is
		// stored as 0,50,240,70.
		addHotspot(Math.max(x1, g.getClipX()) + tx, Math.max(y1, g.getClipY()) + ty,
					Math.min(x2, g.getClipX() + g.getClipWidth()) + tx,
					Math.min(y2, g.getClipY() + g.getClipHeight()) + ty, type, id);
	}

	/** The id of the last registered (topmost) hotspot of the types in typeMask under x, y, or -1. */
	public static int pickHotspots(int x, int y, int typeMask)
	{
		// Walking backwards makes the last registered hotspot win where rectangles overlap, such
		// as a softkey drawn after the rows.
		for (int i = sHotspotCount - 1; i >= 0; i--)
		{
			final int o = i * HOTSPOT_STRIDE;
			if ((sHotspots[o + 4] & typeMask) != 0 && x >= sHotspots[o] && y >= sHotspots[o + 1]
						&& x < sHotspots[o + 2] && y < sHotspots[o + 3])
			{
				return sHotspots[o + 5];
			}
		}
		return -1;
	}

	// -------------------------------------------------------------------------
	// layout
	// -------------------------------------------------------------------------

	public static int getMenuItemTop()
	{
		return sItemTop;
	}

	public static void setMenuCaptionOffset(int dy)
	{
		sCaptionOffset = dy;
	}

	/** The separator sits under the caption bar. */
	public static int getMenuSeperatorTop(int menuId)
	{
		return GCanvas.getFontHeight(FONT_MENU_CAPTION);
	}

	public static int getMenuClipTop()
	{
		return sClipTop;
	}

	public static int getMenuClipBottom()
	{
		return sClipBottom;
	}

	public static void resetItemBottom()
	{
		sItemBottom = -1;
	}

	public static void setMenuItemOverlayWith(int w)
	{
		sItemOverlayWidth = w;
	}

	public static void showUpDownArrows(boolean show)
	{
		sShowArrows = show;
	}

	private static int softkeyHeight()
	{
		// Caption font height plus 4: a 12 px font gives 16.
		return GCanvas.getFontHeight(FONT_SOFTKEYS) + 4;
	}

	/** Height of one row of the current menu, from the game or from the item font. */
	private static int rowHeight(int menu)
	{
		final int spacing = GCanvas.game.menuGetTextSpacingForMenu(menu, FONT_MENU_ITEMS_NORMAL);
		if (spacing != -1)
		{
			return spacing;
		}
		final int fh = GCanvas.getFontHeight(FONT_MENU_ITEMS_NORMAL);
		// Font height plus half: 12 gives 18.
		return fh + (fh >> 1);
	}

	private static String itemText(int menu, int index)
	{
		final byte[] item = menuItems[menu][index];
		return RM.t(textId(item[MENUITEM_CAPTION_HI], item[MENUITEM_CAPTION_LO]));
	}

	/**
	 * Places the visible items of the current menu: item area between caption and softkeys (or
	 * the game's custom top/bottom), centred when it fits and is a plain list, otherwise top
	 * aligned and scrolled. The caption offset pushes the items down as a whole.
	 */
	private static void layout(int menu)
	{
		final int w = GCanvas.getWidth();
		final int count = menuItems[menu].length;
		// The arrays only grow; entries past count keep stale values that are never read.
		if (sItemY.length < count)
		{
			sItemY = new int[count];
			sItemHeight = new int[count];
		}

		int areaTop = GCanvas.game.menuGetCustomItemTop(menu);
		if (areaTop == -1)
		{
			areaTop = GCanvas.getFontHeight(FONT_MENU_CAPTION) + 2;
		}
		int areaBottom = GCanvas.game.menuGetCustomItemBottom(menu);
		if (areaBottom == -1)
		{
			// The game's custom bottom comes first, then one set in sItemBottom (cleared by
			// resetItemBottom), then the line above the softkeys.
			areaBottom = sItemBottom != -1 ? sItemBottom : GCanvas.getHeight() - softkeyHeight();
		}

		final int rowH = rowHeight(menu);
		final int lineH = GCanvas.getFontHeight(FONT_TEXT);
		int contentH = 0;
		for (int i = 0; i < count; i++)
		{
			int h = 0;
			if (isVisible(menu, i))
			{
				if (menuItems[menu][i][MENUITEM_ENABLED] != 0)
				{
					h = rowH;
				}
				else
				{
					final String text = itemText(menu, i);
					if (text != null)
					{
						// A paragraph is its wrapped line count times the text line height. A
						// hidden item, or one without text, gets height 0 and takes no space.
						h = breakLine(sLines, FONT_TEXT, text, w - ITEM_MARGIN * 2) * lineH;
					}
				}
			}
			// Offsets are relative to the content top; drawItems adds sItemTop.
			sItemY[i] = contentH;
			sItemHeight[i] = h;
			contentH += h;
		}

		sClipTop = areaTop + sCaptionOffset;
		sClipBottom = areaBottom;
		final int viewH = sClipBottom - sClipTop;
		// Example: content 300 high in a 240 view gives sScrollMax 60. Content that fits gives 0,
		// and only then can a plain list be centred below.
		sScrollMax = Math.max(0, contentH - viewH);

		// Only after a menu change or setSelection: the selected row is pulled into view with the
		// least scroll, upward or downward.
		if (sEnsureVisible && sSelection >= 0 && sSelection < count)
		{
			final int y = sItemY[sSelection];
			if (y < sScroll)
			{
				sScroll = y;
			}
			else if (y + sItemHeight[sSelection] > sScroll + viewH)
			{
				sScroll = y + sItemHeight[sSelection] - viewH;
			}
		}
		// Also clamps the scrolling done by drags and moveSelection, so those may overshoot.
		sScroll = Math.max(0, Math.min(sScroll, sScrollMax));

		if (sScrollMax == 0 && menus[menu][MENU_TYPE] != MENUTYPE_TEXT
					&& !GCanvas.game.menuItemsCustomDrawn(menu))
		{
			// Example: area 40..280 with content 120 puts the items at 40 + (240 - 120) / 2 = 100,
			// plus the caption offset.
			sItemTop = areaTop + ((areaBottom - areaTop - contentH) >> 1) + sCaptionOffset;
		}
		else
		{
			sItemTop = sClipTop - sScroll;
		}
	}

	// -------------------------------------------------------------------------
	// drawing
	// -------------------------------------------------------------------------

	private static void drawMenu(Graphics g)
	{
		final int menu = sCurrentMenu;
		final int w = GCanvas.getWidth();
		final int h = GCanvas.getHeight();

		g.setClip(0, 0, w, h);
		g.setColor(MENU_COLOR_BACKGROUND);
		g.fillRect(0, 0, w, h);
		GCanvas.game.drawCustomMenuBackground(g, menu, sSelection, 0);

		if (menu != MNU_POST_EXIT_OUTRO)
		{
			layout(menu);
			g.setClip(0, 0, w, h);
			int info = GCanvas.game.drawCustomMenu(g, menu, sSelection, 0);
			info |= Handson.drawCustomMenu(g, menu, 0, sItemTop);
			// the game may have moved the items down
			layout(menu);
			// Cleared only after both passes, so the second one still scrolls the selection into
			// view.
			sEnsureVisible = false;

			drawItems(g, menu);

			// caption, unless the game drew its own (bit 2)
			final String caption = RM.t(textId(menus[menu][MENU_CAPTION_HI], menus[menu][MENU_CAPTION_LO]));
			// The caption and its image are limited to the band above the item area.
			g.setClip(0, 0, w, sClipTop);
			if (sCaptionImage != -1)
			{
				GCanvas.drawImage(g, sCaptionImage, w >> 1, 0, Graphics.HCENTER | Graphics.TOP);
			}
			GCanvas.game.menuModifyCaption(menu);
			if ((info & 2) == 0 && caption != null)
			{
				// a menu the game draws itself gets its caption left aligned as well
				final boolean custom = GCanvas.game.menuItemsCustomDrawn(menu);
				// -1 in sCurrentDrawnItem marks the caption, not a row, as the text being drawn.
				sCurrentDrawnItem = -1;
				if (!GCanvas.game.menuDrawItem(g, FONT_MENU_CAPTION, caption, custom ? 0 : w >> 1, CAPTION_TOP,
							custom ? Graphics.LEFT | Graphics.TOP : Graphics.HCENTER | Graphics.TOP, 1))
				{
					GCanvas.drawString(g, FONT_MENU_CAPTION, caption, w >> 1, CAPTION_TOP,
								Graphics.HCENTER | Graphics.TOP);
				}
			}
		}

		g.setClip(0, 0, w, h);
		drawSoftkey(g, getSoftkey(true), true);
		drawSoftkey(g, getSoftkey(false), false);
		GCanvas.game.demoHandleDemoMode(g);
	}

	/**
	 * Rows go through the game's menuDrawItem (type 0, or 2 when selected) with the clip set to
	 * the row; menus the game draws itself get the row top and left alignment, the others a
	 * centred text. Paragraphs are drawn line by line.
	 */
	private static void drawItems(Graphics g, int menu)
	{
		final int w = GCanvas.getWidth();
		final int count = menuItems[menu].length;
		final boolean custom = GCanvas.game.menuItemsCustomDrawn(menu);
		final boolean rowHotspots = GCanvas.game.menuHotspotPerItem(menu);
		final int lineH = GCanvas.getFontHeight(FONT_TEXT);
		final int rowW = w - ITEM_MARGIN * 2 - sItemOverlayWidth;

		for (int i = 0; i < count; i++)
		{
			final int y = sItemTop + sItemY[i];
			final int ih = sItemHeight[i];
			// Rows of height 0 and rows wholly outside the item area are skipped. Text is
			// therefore never null in the paragraph branch.
			if (ih == 0 || y + ih <= sClipTop || y >= sClipBottom)
			{
				continue;
			}
			final int y1 = Math.max(y, sClipTop);
			final int y2 = Math.min(y + ih, sClipBottom);
			final String text = itemText(menu, i);
			sCurrentDrawnItem = i;

			if (menuItems[menu][i][MENUITEM_ENABLED] == 0)
			{
				g.setClip(0, y1, w, y2 - y1);
				final int lines = breakLine(sLines, FONT_TEXT, text, w - ITEM_MARGIN * 2);
				for (int l = 0; l < lines; l++)
				{
					final String line = text.substring(sLines[l * 2], sLines[l * 2 + 1]);
					final int ly = y + l * lineH;
					if (!GCanvas.game.menuDrawItemSimple(g, FONT_TEXT, line, w >> 1, ly,
								Graphics.HCENTER | Graphics.TOP))
					{
						GCanvas.drawString(g, FONT_TEXT, line, w >> 1, ly, Graphics.HCENTER | Graphics.TOP);
					}
				}
				continue;
			}

			final boolean selected = i == sSelection;
			if (selected && GCanvas.game.menuHighlightSelection(menu))
			{
				// The bar gets the whole item area as clip and the row's unclipped y, so a
				// half-hidden row shows its visible part of the bar.
				g.setClip(0, sClipTop, w, sClipBottom - sClipTop);
				GCanvas.game.menuDrawSelectionBar(g, 0, y, ih);
			}

			g.setClip(ITEM_MARGIN, y1, rowW, y2 - y1);
			final int font = selected ? FONT_MENU_ITEMS_SELECTED : FONT_MENU_ITEMS_NORMAL;
			if (custom)
			{
				GCanvas.game.menuDrawItem(g, font, text, ITEM_MARGIN, y, Graphics.LEFT | Graphics.TOP,
							selected ? 2 : 0);
			}
			else
			{
				// Centred in the row: an 18 px row with a 12 px font puts the text 3 px down.
				final int ty = y + ((ih - GCanvas.getFontHeight(font)) >> 1);
				if (!GCanvas.game.menuDrawItem(g, font, text, w >> 1, ty, Graphics.HCENTER | Graphics.TOP,
							selected ? 2 : 0))
				{
					GCanvas.drawString(g, font, text, w >> 1, ty, Graphics.HCENTER | Graphics.TOP);
				}
			}

			if (rowHotspots)
			{
				// Only the visible slice y1..y2 is registered, so taps on the caption or softkey
				// bands never reach a half-hidden row.
				addHotspot(0, y1, w, y2, HOTSPOT_ITEM, i);
			}
		}
	}

	/**
	 * A softkey caption at the bottom corner, unless the game draws it; a tap on it (inflated for
	 * fingers) performs its action.
	 */
	private static void drawSoftkey(Graphics g, int softkey, boolean left)
	{
		if (softkey < 0)
		{
			return;
		}
		final byte[] record = GCanvas.softkeys[softkey];
		final String caption = RM.t(textId(record[SOFTKEY_TEXT_HI], record[SOFTKEY_TEXT_LO]));
		final int w = GCanvas.getWidth();
		final int h = GCanvas.getHeight();
		// Each softkey sits SOFTKEY_X in from its edge and 2 px above the bottom.
		final int x = left ? SOFTKEY_X : w - SOFTKEY_X;
		final int y = h - 2;
		final int anchor = Graphics.BOTTOM | (left ? Graphics.LEFT : Graphics.RIGHT);

		final boolean drawn = left
					? GCanvas.game.drawCustomSoftkeyLeft(g, FONT_SOFTKEYS, caption, x, y, anchor)
					: GCanvas.game.drawCustomSoftkeyRight(g, FONT_SOFTKEYS, caption, x, y, anchor);
		// A softkey the game draws itself registers no hotspot here.
		if (drawn || caption == null)
		{
			return;
		}
		GCanvas.drawString(g, FONT_SOFTKEYS, caption, x, y, anchor);

		final int action = record[SOFTKEY_ACTION];
		if (action != ACTION_NONE)
		{
			final int sw = GCanvas.getStringWidth(caption, FONT_SOFTKEYS);
			final int x1 = left ? 0 : x - sw - SOFTKEY_INFLATE;
			final int x2 = left ? x + sw + SOFTKEY_INFLATE : w;
			// The tap area runs from the screen edge to SOFTKEY_INFLATE (12) past the text, and
			// starts 12 above the bar. With a 12 px font on a 320 px screen, it starts at 320 - 16
			// - 12 = 292.
			addHotspot(x1, h - softkeyHeight() - SOFTKEY_INFLATE, x2, h, HOTSPOT_ACTION, action);
		}
	}

	// -------------------------------------------------------------------------
	// text helpers
	// -------------------------------------------------------------------------

	public static void lineScrollerInit(int slot)
	{
		sScrollerPos[slot] = 0;
		// Stamping the current frame keeps the first draw in this frame from advancing the slot.
		sScrollerFrame[slot] = GCanvas.getGlobalFrameCount();
	}

	/**
	 * Draws text, sliding it to and fro inside width when it does not fit, and returns true while
	 * it does so. A slot advances once per frame, so several texts may share it; each slides by
	 * its own overflow.
	 */
	public static boolean lineScrollerDraw(int slot, Graphics g, String text, int font, int x, int y, int anchor,
				int width)
	{
		final int overflow = GCanvas.getStringWidth(text, font) - width;
		if (overflow <= 0)
		{
			GCanvas.drawString(g, font, text, x, y, anchor);
			return false;
		}

		final int frame = GCanvas.getGlobalFrameCount();
		if (sScrollerFrame[slot] != frame)
		{
			sScrollerFrame[slot] = frame;
			// The position advances at most once per global frame, however many texts draw through
			// this slot in that frame.
			sScrollerPos[slot]++;
		}

		// hold, slide left, hold, slide back
		final int slide = (overflow + SCROLLER_SPEED - 1) / SCROLLER_SPEED;
		final int period = (SCROLLER_PAUSE + slide) * 2;
		int t = sScrollerPos[slot] % period;
		int offset;
		if (t < SCROLLER_PAUSE)
		{
			offset = 0;
		}
		else if (t < SCROLLER_PAUSE + slide)
		{
			offset = (t - SCROLLER_PAUSE) * SCROLLER_SPEED;
		}
		else if (t < SCROLLER_PAUSE * 2 + slide)
		{
			offset = overflow;
		}
		else
		{
			offset = overflow - (t - SCROLLER_PAUSE * 2 - slide) * SCROLLER_SPEED;
		}
		offset = Math.max(0, Math.min(offset, overflow));

		int left = x;
		if ((anchor & Graphics.HCENTER) != 0)
		{
			// left is the window's left edge for the caller's horizontal anchor; the text's own
			// width plays no part here.
			left = x - (width >> 1);
		}
		else if ((anchor & Graphics.RIGHT) != 0)
		{
			left = x - width;
		}

		GCanvas.pushClip(g);
		if (GCanvas.clipRect(g, left, g.getClipY(), width, g.getClipHeight()))
		{
			// Redrawn left-anchored at the window edge shifted by offset, keeping the caller's
			// vertical anchor bits.
			GCanvas.drawString(g, font, text, left - offset, y,
						(anchor & ~(Graphics.HCENTER | Graphics.RIGHT)) | Graphics.LEFT);
		}
		GCanvas.popClip(g);
		return true;
	}

	/**
	 * Word-wraps text to width: writes start and end (exclusive) offsets of each line as pairs into
	 * lines and returns the number of lines (at most lines.length / 2). Lines break at '\n', else
	 * at the last space that fits, else inside a word.
	 */
	public static int breakLine(int[] lines, int font, String text, int width)
	{
		final int len = text.length();
		final int max = lines.length >> 1;
		int count = 0;
		int start = 0;
		// At most lines.length / 2 lines are written. With sLines (200 ints), text past 100 lines
		// is neither measured nor drawn.
		while (start < len && count < max)
		{
			int end = start;
			int lastSpace = -1;
			while (end < len && text.charAt(end) != '\n')
			{
				// Measures the line including character end. The first character that makes it
				// wider than width ends the line before it.
				if (GCanvas.getSubstringWidth(text, start, end - start + 1, font) > width)
				{
					break;
				}
				if (text.charAt(end) == ' ')
				{
					lastSpace = end;
				}
				end++;
			}
			// overflow inside a word: back to the last space, or at least one character
			if (end < len && text.charAt(end) != '\n' && text.charAt(end) != ' ')
			{
				if (lastSpace > start)
				{
					// lastSpace > start, so a space at the very start of the line never produces
					// an empty line.
					end = lastSpace;
				}
				else if (end == start)
				{
					// Even a single character wider than width becomes a line of its own, so start
					// always moves on.
					end = start + 1;
				}
			}
			lines[count * 2] = start;
			lines[count * 2 + 1] = end;
			count++;

			start = end;
			// One separating space or newline is dropped. A '\n' right after another gives an
			// empty line, since start == end.
			if (start < len && (text.charAt(start) == '\n' || text.charAt(start) == ' '))
			{
				start++;
			}
		}
		return count;
	}

	// -------------------------------------------------------------------------
	// options and sound
	// -------------------------------------------------------------------------

	/**
	 * Reads the options from store 0 (one byte each). Without stored options: sound on (the
	 * sound splash asks anyway), volumes 50, vibra on, no language yet.
	 */
	private static void loadOptions()
	{
		final byte[] data = RM.getRMS(RM.STORE_OPTIONS, false);
		RM.getRMSError();
		// A store of any other length is ignored, and the defaults are used.
		if (data != null && data.length == OPTIONS_COUNT)
		{
			for (int i = 0; i < OPTIONS_COUNT; i++)
			{
				// Bytes are read back signed, so a stored language of -1 survives. Option values
				// must stay within -128..127.
				sOptions[i] = data[i];
			}
		}
		else
		{
			setOptionDefaults();
		}
		sOptionsLoaded = true;
	}

	private static void setOptionDefaults()
	{
		sOptions[GENERALOPTION_SOUND_ON] = 1;
		sOptions[GENERALOPTION_VOLUME_MUSIC] = 50;
		sOptions[GENERALOPTION_VOLUME_SOUND] = 50;
		sOptions[GENERALOPTION_VIBRA] = 1;
		sOptions[GENERALOPTION_LANG] = -1;
		sOptions[GENERALOPTION_SCREEN_ORIENTATION] = 0;
		GCanvas.game.setOptionDefaults();
	}

	public static void saveOptions()
	{
		final byte[] data = new byte[OPTIONS_COUNT];
		for (int i = 0; i < OPTIONS_COUNT; i++)
		{
			data[i] = (byte) sOptions[i];
		}
		RM.setRMS(RM.STORE_OPTIONS, data);
		RM.saveStore(RM.STORE_OPTIONS);
	}

	public static int getOption(int index)
	{
		return sOptions[index];
	}

	/** The option captions: 0 version, 1 and 2 sound, 4 vibra. */
	private static void prepareOptionTexts()
	{
		final String on = RM.t(Text.IDS_ON);
		final String off = RM.t(Text.IDS_OFF);
		RM.prepareVarText(Text.IDS_ABOUT_VERSION, sMidletInfo[2]);
		// Music and effects both show the one sound switch.
		RM.prepareVarText(Text.IDS_MUSIC, sOptions[GENERALOPTION_SOUND_ON] > 0 ? on : off);
		RM.prepareVarText(Text.IDS_SFX, sOptions[GENERALOPTION_SOUND_ON] > 0 ? on : off);
		RM.prepareVarText(Text.IDS_VIBRA, sOptions[GENERALOPTION_VIBRA] > 0 ? on : off);
	}

	/** Sound switched on: confirmation sound, and the menu music at once in menus. Off: silence. */
	private static void soundSwitched()
	{
		if (sOptions[GENERALOPTION_SOUND_ON] > 0)
		{
			GCanvas.sound.play(GCanvas.game.getSoundConfirmation(), true, false);
			if (sMode == MODE_MENU)
			{
				playMusic();
			}
		}
		else
		{
			stopMusic();
		}
	}

	/** A sound effect, when sound is on. */
	public static void playSound(int soundId)
	{
		if (sOptions[GENERALOPTION_SOUND_ON] > 0)
		{
			GCanvas.sound.play(soundId, false, false);
		}
	}

	private static void playMusic()
	{
		// The flag stops the tune from restarting. Only stopMusic, stop and the reset clear it.
		if (sOptions[GENERALOPTION_SOUND_ON] > 0 && !sMusicPlaying)
		{
			GCanvas.sound.play(Res.SND_TUNE1, true, true);
			sMusicPlaying = true;
		}
	}

	public static void stopMusic()
	{
		GCanvas.sound.stop();
		sMusicPlaying = false;
	}
}
