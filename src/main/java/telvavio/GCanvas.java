package telvavio;

import game.Game;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import handson.Handson;
import lannonia.AndroidDebug;
import telvavio.math3d.Point2D;
import telvavio.midp20.AGameCanvasNoPaint;
import telvavio.midp20.AGameCanvasNoPaintTouchscreen;
import telvavio.mmapi.Sound;

/**
 * Static engine facade: canvas and game loop, virtual keys and the touch ring, clip stack, fonts,
 * sprites, fixed-point math (1024 = 1.0, 1024 angle units per turn), random numbers and timing.
 * It cannot be the Canvas itself (its static key and notify methods would clash with
 * Displayable's), so the canvas is the AGameCanvasNoPaintTouchscreen that init creates.
 */
public final class GCanvas {

	/** The game, created by init once the pack is loaded. Menu makes its callbacks on it. */
	public static Game game;

	/** The telvavio.mmapi.Sound created by init. */
	public static ISoundTB sound;

	/** Softkey records (text hi, text lo, icon, action), installed by RM.loadMenuData. */
	public static byte[][] softkeys;

	/** Softkeys selected with setSoftButton (SOFT_* ids, -1 = none), read by Menu in game mode. */
	public static int softButtonLeft;
	public static int softButtonRight;

	/**
	 * Ring of TOUCHSCREEN_EVENT_BUFFER records of 3 ints (state 1 pressed / 2 dragged / 3
	 * released, x, y). The canvas writes a record and only then publishes its index in
	 * sCurrentTouchscreenEvent (the last slot before the first event, as a reader starting from
	 * -1 takes the published index as read); readers keep their own cursor.
	 */
	public static int[] sTouchscreenEvents;
	/**
	 * Volatile, so a reader that sees the new index also sees the record written before it.
	 */
	public static volatile int sCurrentTouchscreenEvent;

	private static final String[] STORE_NAMES = { "options", "highscore", "savegame" };

	private static final int POINT2D_LOCALS = 16;

	private static Tinlet sMidlet;
	private static AGameCanvasNoPaintTouchscreen sCanvas;
	private static int sWidth;
	private static int sHeight;
	private static int sForcedWidth;
	private static int sForcedHeight;

	/** The running loop thread; a thread that is no longer this one ends after its frame. */
	private static volatile Thread sThread;
	/** Set by the first showNotify; before it, the canvas being shown starts nothing. */
	private static boolean sShown;
	/** Held for a whole frame, and by pause and resume, so they never overlap a frame. */
	private static final Object sLoopLock = new Object();

	private static int sGlobalFrameCount;
	private static long sFrameDif;
	private static long sLastFrameTime;
	private static long sStartTime;

	/** VKeys masks: held by key, held by touch, pressed since the last frame, this frame's edges. */
	private static volatile int sKeysHeld;
	private static volatile int sTouchKeysHeld;
	/**
	 * Presses gathered from the input threads, under sKeyLock, until the next frame takes them.
	 */
	private static int sKeysPending;
	/**
	 * The frame's snapshot of the pending presses; consumeKey clears bits from it.
	 */
	private static int sKeysLatched;
	private static final Object sKeyLock = new Object();
	private static volatile boolean sRedKeyPressed;

	/** Saved clips, 4 ints (x, y, w, h) each. */
	private static int[] sClipStack;
	/**
	 * Set back to 0 at the start of each frame, so an unbalanced push does not carry over.
	 */
	private static int sClipDepth;

	/** Per Fonts id: the BitmapFontConfig row, or a native font with its colour. */
	private static int[] sFontMetrics;
	private static Font[] sNativeFonts;
	private static int[] sFontColors;

	private static Random sRandom;

	/** sin over one turn of 1024 units, scaled by 1024. */
	private static final int[] SIN = new int[1024];
	static {
		for (int i = 0; i < 1024; i++) {
			// For example SIN[256] = 1024, SIN[512] = 0 and SIN[768] = -1024.
			SIN[i] = (int) Math.round(Math.sin(i * Math.PI / 512) * 1024);
		}
	}

	private static int sSpriteLeft;
	private static int sSpriteTop;

	public static void globalStaticReset() {
		game = null;
		sound = null;
		softkeys = null;
		softButtonLeft = -1;
		softButtonRight = -1;
		sTouchscreenEvents = new int[Config.TOUCHSCREEN_EVENT_BUFFER * 3];
		// The last slot, so the first event is written to slot 0.
		sCurrentTouchscreenEvent = Config.TOUCHSCREEN_EVENT_BUFFER - 1;

		sMidlet = null;
		sCanvas = null;
		sWidth = 0;
		sHeight = 0;
		sForcedWidth = 0;
		sForcedHeight = 0;
		// An old loop thread sees it is no longer sThread and ends.
		sThread = null;
		sShown = false;

		sGlobalFrameCount = 0;
		sFrameDif = 0;
		sLastFrameTime = 0;
		sStartTime = System.currentTimeMillis();

		sKeysHeld = 0;
		sTouchKeysHeld = 0;
		sKeysPending = 0;
		sKeysLatched = 0;
		sRedKeyPressed = false;

		sClipStack = new int[Config.CLIPSTACK_DEPTH_MAX * 4];
		sClipDepth = 0;

		sFontMetrics = null;
		sNativeFonts = null;
		sFontColors = null;

		sRandom = new Random();
	}

	// -------------------------------------------------------------------------
	// lifecycle
	// -------------------------------------------------------------------------

	/**
	 * Creates and shows the canvas, sets up RMS and loads the pack (RM.load reports its progress to
	 * Menu), the fonts, the game and the sound. The loop starts with showNotify.
	 */
	public static void init(Tinlet midlet) {
		sMidlet = midlet;
		sCanvas = new AGameCanvasNoPaintTouchscreen();
		// Sizes read here may still be provisional; frame picks up the real ones on its first run.
		Display.getDisplay(midlet).setCurrent(sCanvas);
		sWidth = sCanvas.getWidth();
		sHeight = sCanvas.getHeight();
		AGameCanvasNoPaint.setBufferSize(getWidth(), getHeight());

		RM.initRMS(STORE_NAMES);
		// A text block is only read for the current language when the pack holds several, so one
		// is set before loading; Menu may switch it later with RM.loadLocale.
		RM.setLocale(0);
		RM.setupPreLoading();
		RM.screenSizeChanged(getWidth(), getHeight());
		RM.load();

		BitmapFont.init(Res.DATA_FONT_CONFIG);
		initFonts(Res.DATA_FONTS);
		// The pool of Point2D.getLocal; AutoBezier holds the most at once (4).
		Point2D.locInit(POINT2D_LOCALS);

		// resume uses game and sound, so init must finish before showNotify.
		game = new Game();
		sound = new Sound();
	}

	/** First start (Tinlet): from now on the canvas being shown resumes the loop. */
	public static void showNotify() {
		sShown = true;
		resume();
	}

	/** Pause (Tinlet.pauseApp, or the canvas hidden): stops the loop and the sound. */
	public static void hideNotify() {
		synchronized (sLoopLock) {
			// Already paused: a second hideNotify does nothing.
			if (sThread == null) {
				return;
			}
			// Taking sLoopLock waits out a running frame; the loop then sees it is no longer
			// sThread and ends.
			sThread = null;
			sound.pause();
			game.notify(false);
		}
	}

	/**
	 * The canvas was shown again (the platform's showNotify on every start of the MIDlet). Tinlet
	 * calls showNotify only on the first start, so this is what restarts a paused loop.
	 */
	public static void canvasShown() {
		if (sShown) {
			resume();
		}
	}

	private static void resume() {
		synchronized (sLoopLock) {
			// Already running: a repeated show starts no second thread.
			if (sThread != null) {
				return;
			}
			// Keys released while paused never reported their release.
			sKeysHeld = 0;
			sTouchKeysHeld = 0;
			// 0 makes the first frame after the pause report the desired frame time rather than
			// the length of the pause.
			sLastFrameTime = 0;
			game.notify(true);
			if (game.resumeMusicAfterInterrupt()) {
				Sound.resumeMusic();
			}
			Thread t = new Thread(new Runnable() {
				public void run() {
					loop();
				}
			});
			// Set inside the lock and before start, so the new thread's first check finds itself
			// current.
			sThread = t;
			t.start();
		}
	}

	private static void loop() {
		final Thread self = Thread.currentThread();
		while (sThread == self && !Tinlet.threadTerminationRequested()) {
			long start = System.currentTimeMillis();
			synchronized (sLoopLock) {
				// Checked again under the lock, since hideNotify may have cleared sThread while
				// this thread was waiting.
				if (sThread != self) {
					break;
				}
				frame();
			}
			// For example, a desired 60 ms with a 45 ms frame sleeps 15 ms; a 70 ms frame gives
			// -10, which is raised to MIN_FRAMEDELAY so the loop always sleeps.
			long wait = game.getDesiredFrameTime() - (System.currentTimeMillis() - start);
			if (wait < Device.MIN_FRAMEDELAY) {
				wait = Device.MIN_FRAMEDELAY;
			}
			try {
				// An interrupt only cuts the sleep short; the loop condition decides whether to go
				// on.
				Thread.sleep(wait);
			} catch (InterruptedException e) {
			}
		}
		synchronized (sLoopLock) {
			// Still current means the MIDlet was destroyed (Menu.stop has silenced the sound).
			if (sThread == self) {
				sThread = null;
			}
		}
	}

	private static void frame() {
		long now = System.currentTimeMillis();
		sFrameDif = sLastFrameTime == 0 ? game.getDesiredFrameTime() : now - sLastFrameTime;
		sLastFrameTime = now;
		sGlobalFrameCount++;

		// The view gets its real size on its first draw, without a sizeChanged call.
		int w = sCanvas.getWidth();
		int h = sCanvas.getHeight();
		if (w != sWidth || h != sHeight) {
			sWidth = w;
			sHeight = h;
			// The game's back buffer is rebuilt only when setBufferSize returns true.
			if (AGameCanvasNoPaint.setBufferSize(getWidth(), getHeight())) {
				game.initBackbuffer();
			}
			RM.screenSizeChanged(getWidth(), getHeight());
			game.screenSizeChanged();
		}

		synchronized (sKeyLock) {
			// Presses that arrive during this frame stay pending for the next one.
			sKeysLatched = sKeysPending;
			sKeysPending = 0;
		}
		if (sRedKeyPressed) {
			sRedKeyPressed = false;
			Menu.performMenuAction(Actions.ACTION_EXIT);
		}
		sound.tick();

		Graphics g = AGameCanvasNoPaint.getBufferGraphics();
		synchronized (AGameCanvasNoPaint.BUFFER_LOCK) {
			// Undoes any translation left over from the last frame, so drawing starts at the
			// buffer origin.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, getWidth(), getHeight());
			// The clip stack starts empty, matching the full-buffer clip just set.
			sClipDepth = 0;

			if (Menu.getMode() == Modes.MODE_GAME) {
				game.onInput();
				// Hotspots drawn last frame were picked by onInput; this frame's are added now.
				Menu.beginFrame();
				game.onDraw(g);
				Menu.drawSoftkeys(g);
			} else {
				Menu.tick(g);
			}
		}
		sCanvas.flushGraphics();
	}

	public static int getWidth() {
		// A positive forced size overrides the canvas size.
		return sForcedWidth > 0 ? sForcedWidth : sWidth;
	}

	public static int getHeight() {
		return sForcedHeight > 0 ? sForcedHeight : sHeight;
	}

	/** The game then draws into a w x h buffer at the top left of the screen. */
	public static void setForcedSize(int w, int h) {
		sForcedWidth = w;
		sForcedHeight = h;
		// the next frame redoes the size handling
		sWidth = 0;
	}

	public static Image getBackBuffer() {
		return AGameCanvasNoPaint.getBackBuffer();
	}

	public static boolean isTouchscreenEnabled() {
		return Config.TOUCHSCREEN_SUPPORTED;
	}

	// -------------------------------------------------------------------------
	// input
	// -------------------------------------------------------------------------

	public static void keyPressed(int keyCode) {
		// KEY_END also goes through getVKey like any other key.
		if (keyCode == Canvas.KEY_END) {
			setRedKeyPressed();
		}
		int vkey = getVKey(keyCode);
		synchronized (sKeyLock) {
			// Held feeds the is* queries; pending feeds consumeKey.
			sKeysHeld |= vkey;
			sKeysPending |= vkey;
		}
	}

	public static void keyReleased(int keyCode) {
		int vkey = getVKey(keyCode);
		synchronized (sKeyLock) {
			// Only the held bit is cleared; the press stays pending, so a tap shorter than a frame
			// still counts once.
			sKeysHeld &= ~vkey;
		}
	}

	/** MIDP key code to VKeys bit; directions and fire come from the game action. */
	private static int getVKey(int keyCode) {
		switch (Displayable.getGameAction(keyCode)) {
		case Canvas.UP:
			return VKeys.VKEY_UP;
		case Canvas.DOWN:
			return VKeys.VKEY_DOWN;
		case Canvas.LEFT:
			return VKeys.VKEY_LEFT;
		case Canvas.RIGHT:
			return VKeys.VKEY_RIGHT;
		case Canvas.FIRE:
			return VKeys.VKEY_FIRE;
		}
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
			// For example KEY_NUM5 gives VKEY_NUM0 << 5; the ten digit bits must follow VKEY_NUM0
			// in order.
			return VKeys.VKEY_NUM0 << (keyCode - Canvas.KEY_NUM0);
		}
		if (keyCode == Canvas.KEY_STAR) {
			return VKeys.VKEY_STAR;
		}
		if (keyCode == Canvas.KEY_POUND) {
			return VKeys.VKEY_POUND;
		}
		if (keyCode == Device.SOFTKEY_LEFT) {
			return VKeys.VKEY_SOFT_LEFT;
		}
		if (keyCode == Handson.keycodeRSK()) {
			return VKeys.VKEY_SOFT_RIGHT;
		}
		if (keyCode == Device.SOFTKEY_BACK) {
			return VKeys.VKEY_SOFT_BACK;
		}
		// Unmapped keys give 0 and change no mask.
		return 0;
	}

	/** Red/End key: handled on the next frame as ACTION_EXIT. */
	public static void setRedKeyPressed() {
		sRedKeyPressed = true;
	}

	/** A one-shot press, seen by consumeKey from the next frame on. */
	public static void simulateVKeyPress(int vkeyMask) {
		synchronized (sKeyLock) {
			sKeysPending |= vkeyMask;
		}
	}

	/** A touch button held down; it counts as a press too. */
	public static void simulateVKeyPressTouch(int vkeyMask) {
		synchronized (sKeyLock) {
			sTouchKeysHeld |= vkeyMask;
			sKeysPending |= vkeyMask;
		}
	}

	public static void simulateVKeyReleaseTouch(int vkeyMask) {
		synchronized (sKeyLock) {
			sTouchKeysHeld &= ~vkeyMask;
		}
	}

	/** True once per press of any key in the mask during this frame; clears those presses. */
	public static boolean consumeKey(int vkeyMask) {
		synchronized (sKeyLock) {
			if ((sKeysLatched & vkeyMask) == 0) {
				return false;
			}
			// Clears every bit of the mask, so consumeKey(A | B) uses up both presses at once.
			sKeysLatched &= ~vkeyMask;
			return true;
		}
	}

	public static boolean consumeUP() {
		return consumeKey(Device.KEYS_UP);
	}

	public static boolean consumeDOWN() {
		return consumeKey(Device.KEYS_DOWN);
	}

	public static boolean isLEFT() {
		return ((sKeysHeld | sTouchKeysHeld) & Device.KEYS_LEFT) != 0;
	}

	public static boolean isRIGHT() {
		return ((sKeysHeld | sTouchKeysHeld) & Device.KEYS_RIGHT) != 0;
	}

	public static boolean isFIRE() {
		return ((sKeysHeld | sTouchKeysHeld) & Device.KEYS_FIRE) != 0;
	}

	public static void setSoftButton(int left, int right) {
		softButtonLeft = left;
		softButtonRight = right;
	}

	// -------------------------------------------------------------------------
	// clipping
	// -------------------------------------------------------------------------

	public static void pushClip(Graphics g) {
		// Holds at most Config.CLIPSTACK_DEPTH_MAX clips; every push needs a matching popClip.
		int p = sClipDepth++ * 4;
		sClipStack[p] = g.getClipX();
		sClipStack[p + 1] = g.getClipY();
		sClipStack[p + 2] = g.getClipWidth();
		sClipStack[p + 3] = g.getClipHeight();
	}

	public static void popClip(Graphics g) {
		// A pop without a push indexes below the array.
		int p = --sClipDepth * 4;
		g.setClip(sClipStack[p], sClipStack[p + 1], sClipStack[p + 2], sClipStack[p + 3]);
	}

	/**
	 * Sets the clip to the rectangle within the clip saved by the last pushClip (not within the
	 * current one, so that repeated calls do not shrink it). True when something is left.
	 */
	public static boolean clipRect(Graphics g, int x, int y, int w, int h) {
		int cx, cy, cw, ch;
		if (sClipDepth > 0) {
			int p = (sClipDepth - 1) * 4;
			cx = sClipStack[p];
			cy = sClipStack[p + 1];
			cw = sClipStack[p + 2];
			ch = sClipStack[p + 3];
		} else {
			cx = g.getClipX();
			cy = g.getClipY();
			cw = g.getClipWidth();
			ch = g.getClipHeight();
		}
		// For example, a saved clip of 0, 0, 100, 100 and a rect of 90, -10, 30, 30 give 90, 0,
		// 10, 20.
		int x2 = Math.min(x + w, cx + cw);
		int y2 = Math.min(y + h, cy + ch);
		x = Math.max(x, cx);
		y = Math.max(y, cy);
		// An empty overlap gives a zero size, never a negative one.
		w = Math.max(0, x2 - x);
		h = Math.max(0, y2 - y);
		g.setClip(x, y, w, h);
		return w > 0 && h > 0;
	}

	/** rect is left, top, right, bottom. */
	public static void setClip(Graphics g, int[] rect) {
		g.setClip(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
	}

	// -------------------------------------------------------------------------
	// images
	// -------------------------------------------------------------------------

	public static void drawImage(Graphics g, int imageId, int x, int y) {
		drawImage(g, imageId, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void drawImage(Graphics g, int imageId, int x, int y, int anchor) {
		// A negative id means no image, and nothing is drawn.
		Image img = imageId < 0 ? null : RM.getImage(imageId);
		if (img != null) {
			g.drawImage(img, x, y, anchor);
		}
	}

	/** mirrored: drawn flipped left to right. */
	public static void drawImage(Graphics g, int imageId, int x, int y, boolean mirrored, int anchor) {
		if (!mirrored) {
			drawImage(g, imageId, x, y, anchor);
			return;
		}
		Image img = imageId < 0 ? null : RM.getImage(imageId);
		if (img != null) {
			g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
		}
	}

	/** Tiles the image over left, top, right, bottom; without the image the rect is filled. */
	public static void fillRectWithImage(Graphics g, int imageId, int left, int top, int right, int bottom) {
		fillAreaWithImageWithOffset(g, imageId, left, top, right - left, bottom - top, 0, 0);
	}

	/** Tiles the image over x, y, w, h. */
	public static void fillAreaWithImage(Graphics g, int imageId, int x, int y, int w, int h) {
		fillAreaWithImageWithOffset(g, imageId, x, y, w, h, 0, 0);
	}

	/** Tiles the image over x, y, w, h with the pattern shifted by offX, offY. */
	public static void fillAreaWithImageWithOffset(Graphics g, int imageId, int x, int y, int w, int h,
			int offX, int offY) {
		Image img = imageId < 0 ? null : RM.getImage(imageId);
		// Pushed first, so clipRect cuts within the caller's clip and popClip restores it even
		// when nothing is left.
		pushClip(g);
		if (clipRect(g, x, y, w, h)) {
			if (img == null) {
				g.fillRect(x, y, w, h);
			} else {
				int iw = img.getWidth();
				int ih = img.getHeight();
				// The first tile starts at or left of x, leaving no gap: iw 16 with offX 5 gives
				// sx -11, and offX -5 keeps -5.
				int sx = offX % iw;
				if (sx > 0) {
					sx -= iw;
				}
				int sy = offY % ih;
				if (sy > 0) {
					sy -= ih;
				}
				for (int ty = y + sy; ty < y + h; ty += ih) {
					for (int tx = x + sx; tx < x + w; tx += iw) {
						g.drawImage(img, tx, ty, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
		popClip(g);
	}

	// -------------------------------------------------------------------------
	// fonts (Fonts ids; table 111 maps them to BitmapFont rows of table 110)
	// -------------------------------------------------------------------------

	private static void initFonts(int id) {
		int n = RM.getHeight(id);
		sFontMetrics = new int[n];
		sNativeFonts = new Font[n];
		sFontColors = new int[n];
		for (int i = 0; i < n; i++) {
			sFontMetrics[i] = RM.getValue(id, i, Fonts.FONTS_DEF);
			sFontColors[i] = RM.getValue(id, i, Fonts.FONTS_COLOR);
			// A non-zero native flag selects a system font; otherwise the row is drawn with
			// BitmapFont through sFontMetrics.
			if (RM.getValue(id, i, Fonts.FONTS_NATIVE) != 0) {
				sNativeFonts[i] = Font.getFont(Device.FONT_FACE_SMALL,
						RM.getValue(id, i, Fonts.FONTS_STYLE), RM.getValue(id, i, Fonts.FONTS_SIZE));
			}
		}
	}

	/** The bitmap fonts hold capitals only (Config.FONT_UPPERCASE_ONLY); lengths stay the same. */
	private static String fontString(String s) {
		if (!Config.FONT_UPPERCASE_ONLY) {
			return s;
		}
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Upper-cased one char at a time because String.toUpperCase can change the length (ß
			// becomes SS), which would break offsets.
			c[i] = Character.toUpperCase(c[i]);
		}
		return new String(c);
	}

	public static int getFontHeight(int font) {
		Font f = sNativeFonts[font];
		return f != null ? f.getHeight() : BitmapFont.getHeight(sFontMetrics[font]);
	}

	public static int getStringWidth(String s, int font) {
		Font f = sNativeFonts[font];
		return f != null ? f.stringWidth(s) : BitmapFont.getStringWidth(sFontMetrics[font], fontString(s));
	}

	public static int getSubstringWidth(String s, int offset, int len, int font) {
		Font f = sNativeFonts[font];
		return f != null ? f.stringWidth(s.substring(offset, offset + len))
				: BitmapFont.getSubstringWidth(sFontMetrics[font], fontString(s), offset, len);
	}

	public static int getCharWidth(char c, int font) {
		Font f = sNativeFonts[font];
		if (f != null) {
			return f.stringWidth(String.valueOf(c));
		}
		return BitmapFont.getCharWidth(sFontMetrics[font], Config.FONT_UPPERCASE_ONLY ? Character.toUpperCase(c) : c);
	}

	public static void drawString(Graphics g, int font, String s, int x, int y, int anchor) {
		Font f = sNativeFonts[font];
		if (f == null) {
			BitmapFont.drawString(g, sFontMetrics[font], fontString(s), x, y, anchor);
			return;
		}
		// MIDP text takes no VCENTER and needs both a horizontal and a vertical anchor.
		if ((anchor & Graphics.VCENTER) != 0) {
			// For example, a 14-pixel font moves y up by 7 to draw from the top.
			y -= f.getHeight() >> 1;
			anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
		}
		if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0) {
			anchor |= Graphics.TOP;
		}
		if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0) {
			anchor |= Graphics.LEFT;
		}
		g.setFont(f);
		g.setColor(sFontColors[font]);
		g.drawString(s, x, y, anchor);
	}

	// -------------------------------------------------------------------------
	// sprites (table 158, Sprites.java)
	// -------------------------------------------------------------------------

	public static int getSpriteWidth(int spr) {
		return spr < 0 ? 0 : RM.getValue(Res.DATA_SPRITES, spr, Sprites.FRAMEWIDTH);
	}

	public static int getSpriteHeight(int spr) {
		return spr < 0 ? 0 : RM.getValue(Res.DATA_SPRITES, spr, Sprites.FRAMEHEIGHT);
	}

	public static int getSpriteFrames(int spr) {
		return spr < 0 ? 0 : RM.getValue(Res.DATA_SPRITES, spr, Sprites.FRAMES);
	}

	/**
	 * Top left of the sprite drawn at x, y: its REFX/REFY point, moved by its ALIGN bits (which are
	 * Sprites.ALIGN_*, not Graphics anchors).
	 */
	private static void placeSprite(int spr, int x, int y) {
		int align = RM.getValue(Res.DATA_SPRITES, spr, Sprites.ALIGN);
		int refX = RM.getValue(Res.DATA_SPRITES, spr, Sprites.REFX);
		int refY = RM.getValue(Res.DATA_SPRITES, spr, Sprites.REFY);
		int w = getSpriteWidth(spr);
		int h = getSpriteHeight(spr);
		// For example, with w 20, ALIGN_HCENTER and REFX 2, refX becomes 12, and a sprite drawn at
		// x 100 starts at 88.
		if ((align & Sprites.ALIGN_HCENTER) != 0) {
			refX += w >> 1;
		} else if ((align & Sprites.ALIGN_RIGHT) != 0) {
			refX += w;
		}
		if ((align & Sprites.ALIGN_VCENTER) != 0) {
			refY += h >> 1;
		} else if ((align & Sprites.ALIGN_BOTTOM) != 0) {
			refY += h;
		}
		// Results go to sSpriteLeft and sSpriteTop, which the callers read straight after.
		sSpriteLeft = x - refX;
		sSpriteTop = y - refY;
	}

	public static void drawSprite(Graphics g, int spr, int x, int y, int frame) {
		if (spr < 0) {
			return;
		}
		placeSprite(spr, x, y);
		drawSprite(g, spr, sSpriteLeft, sSpriteTop, 0, 0, frame);
	}

	/**
	 * Pixel refX, refY of the frame lands on x, y. Frames are laid out left to right, then top to
	 * bottom, in the sprite's image; a frame past the last one draws the last.
	 */
	public static void drawSprite(Graphics g, int spr, int x, int y, int refX, int refY, int frame) {
		if (spr < 0) {
			return;
		}
		Image img = RM.getImage(RM.getValue(Res.DATA_SPRITES, spr, Sprites.IMAGE));
		int w = getSpriteWidth(spr);
		int h = getSpriteHeight(spr);
		if (img == null || w <= 0 || h <= 0) {
			return;
		}
		int frames = getSpriteFrames(spr);
		// Clamped to the last frame and then to 0, so a sprite with 0 frames draws frame 0.
		if (frame >= frames) {
			frame = frames - 1;
		}
		if (frame < 0) {
			frame = 0;
		}
		// For example, a 64-pixel-wide image with 16-pixel frames has 4 columns, so frame 6 is
		// taken from x 32 of the second row; an image narrower than a frame still counts as one
		// column.
		int cols = Math.max(1, img.getWidth() / w);
		g.drawRegion(img, (frame % cols) * w, (frame / cols) * h, w, h, Sprite.TRANS_NONE,
				x - refX, y - refY, Graphics.TOP | Graphics.LEFT);
	}

	/** Draws like drawSprite and registers a touch hotspot over the drawn rect (screen space). */
	public static void drawSpriteWithHotspot(Graphics g, int spr, int x, int y, int frame, int hotspotType,
			int hotspotValue) {
		if (spr < 0) {
			return;
		}
		drawSprite(g, spr, x, y, frame);
		// The translation is added so the hotspot is in screen space even when g is translated.
		int left = sSpriteLeft + g.getTranslateX();
		int top = sSpriteTop + g.getTranslateY();
		Menu.addHotspot(left, top, left + getSpriteWidth(spr), top + getSpriteHeight(spr), hotspotType,
				hotspotValue);
	}

	// -------------------------------------------------------------------------
	// math (FM.FIX = 10: 1024 = 1.0, angles 1024 per turn)
	// -------------------------------------------------------------------------

	public static int sin(int a) {
		// The mask wraps any angle, negative included: -256 & 1023 is 768, giving -1024.
		return SIN[a & 1023];
	}

	public static int cos(int a) {
		// cos is sin a quarter turn (256) ahead.
		return SIN[(a + 256) & 1023];
	}

	/** Angle of the vector, 1024 per turn, -512..512. */
	public static int mathAtan2Unit(int y, int x) {
		// For example, atan2(1, 0) gives 256, a quarter turn.
		return (int) Math.round(Math.atan2(y, x) * 512 / Math.PI);
	}

	/** Fixed-point root: floor(sqrt(a * 1024)), so sqrt(1024) = 1024. */
	public static int sqrt(int a) {
		if (a <= 0) {
			return 0;
		}
		// For example, a = 2048 (2.0) gives v = 2097152 and 1448, about 1.414 * 1024.
		long v = (long) a << 10;
		long r = (long) Math.sqrt(v);
		// These loops correct any rounding in the double root, so the result is the exact floor.
		while (r * r > v) {
			r--;
		}
		while ((r + 1) * (r + 1) <= v) {
			r++;
		}
		return (int) r;
	}

	public static int sqr(int a) {
		// The long product avoids int overflow, for example with 50000 * 50000.
		return (int) (((long) a * a) >> 10);
	}

	public static int mul(int a, int b) {
		return (int) (((long) a * b) >> 10);
	}

	/** (a << 10) / b; a zero divisor gives 0. */
	public static int div(int a, int b) {
		if (b == 0) {
			return 0;
		}
		// For example, div(1024, 2048) = 512, that is 1.0 / 2.0 = 0.5.
		return (int) (((long) a << 10) / b);
	}

	/**
	 * Easing of lambda 0..1024 (clamped) onto 0..1024: 1 ease-in, 2 ease-out, 3 ease-in-out,
	 * otherwise linear. The ends are exactly 0 and 1024.
	 */
	public static int ipGetLambda(int lambda, int type) {
		if (lambda <= 0) {
			return 0;
		}
		if (lambda >= 1024) {
			return 1024;
		}
		long l = lambda;
		switch (type) {
		// At lambda 512: ease-in 256, ease-out 768, ease-in-out 512.
		case 1:
			return (int) ((l * l) >> 10);
		case 2:
			return (int) (1024 - (((1024 - l) * (1024 - l)) >> 10));
		case 3:
			return (int) ((l * l * (3 * 1024 - 2 * l)) >> 20);
		default:
			return lambda;
		}
	}

	/** Distance from px, py to the segment x1, y1 - x2, y2. */
	public static int distanceFromLineToPoint(int px, int py, int x1, int y1, int x2, int y2) {
		long dx = x2 - x1;
		long dy = y2 - y1;
		long ax = px - x1;
		long ay = py - y1;
		long len2 = dx * dx + dy * dy;
		long t = ax * dx + ay * dy;
		// t <= 0 means the nearest point is x1, y1, and so does a zero-length segment.
		if (len2 == 0 || t <= 0) {
			return (int) Math.sqrt(ax * ax + ay * ay);
		}
		if (t >= len2) {
			long bx = px - x2;
			long by = py - y2;
			return (int) Math.sqrt(bx * bx + by * by);
		}
		// The cross product over the length is the perpendicular distance.
		return (int) (Math.abs(ax * dy - ay * dx) / Math.sqrt(len2));
	}

	/** v wrapped into [min, max), negative v included. */
	public static int mathModWrap(int v, int min, int max) {
		int range = max - min;
		if (range <= 0) {
			return min;
		}
		// Java's % keeps the sign of v, so -1 in [0, 10) gives -1 and then 9.
		int r = (v - min) % range;
		if (r < 0) {
			r += range;
		}
		return min + r;
	}

	/** v wrapped into [min, max], max included. */
	public static int mathWrap(int v, int min, int max) {
		return mathModWrap(v, min, max + 1);
	}

	/** With min > max (a field narrower than the screen) the result is min. */
	public static int clamp(int v, int min, int max) {
		// max is applied first, so min wins when min > max.
		if (v > max) {
			v = max;
		}
		if (v < min) {
			v = min;
		}
		return v;
	}

	// -------------------------------------------------------------------------
	// random
	// -------------------------------------------------------------------------

	/** In [lo, hi); lo when hi <= lo. */
	public static int getRandom(int lo, int hi) {
		if (hi <= lo) {
			return lo;
		}
		return lo + sRandom.nextInt(hi - lo);
	}

	/** The same seed gives the same sequence (a resumed game rebuilds its landscape). */
	public static void setRandomSeed(int seed) {
		sRandom.setSeed(seed);
	}

	public static void shuffle(int[] a) {
		// Fisher-Yates: each permutation is equally likely.
		for (int i = a.length - 1; i > 0; i--) {
			int j = sRandom.nextInt(i + 1);
			int t = a[i];
			a[i] = a[j];
			a[j] = t;
		}
	}

	/** count distinct values of [lo, hi). */
	public static int[] getUniqueRandomValues(int lo, int hi, int count) {
		// count must be at most hi - lo.
		int[] all = new int[hi - lo];
		for (int i = 0; i < all.length; i++) {
			all[i] = lo + i;
		}
		shuffle(all);
		int[] values = new int[count];
		System.arraycopy(all, 0, values, 0, count);
		return values;
	}

	// -------------------------------------------------------------------------
	// timing
	// -------------------------------------------------------------------------

	public static int getGlobalFrameCount() {
		return sGlobalFrameCount;
	}

	/** Milliseconds since the previous frame. */
	public static long getFrameDif() {
		return sFrameDif;
	}

	public static long getUptimeMillis() {
		return System.currentTimeMillis() - sStartTime;
	}

	public static int getMinute(int ms) {
		// For example, 125340 ms gives minute 2, second 5 and hundredths 34.
		return ms / 60000;
	}

	public static int getSecond(int ms) {
		return (ms / 1000) % 60;
	}

	public static int getHundrets(int ms) {
		return (ms / 10) % 100;
	}

	// -------------------------------------------------------------------------
	// debug, vibra, cheats
	// -------------------------------------------------------------------------

	public static void dbgLog(String s) {
		AndroidDebug.log(s);
	}

	public static void dbgMemLog(String s) {
		AndroidDebug.log(s);
	}

	/** Vibrates for durationMs when the vibra option is on. */
	public static void vibrate(int durationMs) {
		if (durationMs > 0 && Menu.getOption(GeneralOptions.GENERALOPTION_VIBRA) > 0) {
			Display.getDisplay(sMidlet).vibrate(durationMs);
		}
	}

	/**
	 * No cheat is ever switched on: the cheat menu is not in this build (MNU_DEV_CHEATS = -1), and
	 * -1 marks cheats excluded from the build.
	 */
	public static boolean cheatEnabled(int id) {
		return false;
	}
}
