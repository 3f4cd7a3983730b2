/*
 * Keeps an abstract terrain field at pixel resolution and converts between logical, pixel and
 * screen coordinates, with a scroll view clamped to the field. init fixes the sizes.
 * allocCachedHeights must run before initCachedHeights, which fills the per-column height cache
 * that getGroundLevel, getHeights and getAngle read. Subclasses supply terrain storage, carving
 * and rendering. This class draws the sky, fits the slope under a point and flags tanks above a
 * blast as falling.
 */
package game.dirtfield;

import game.Game;
import game.Tank;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import telvavio.GCanvas;
import telvavio.RM;
import telvavio.math3d.AutoBezier;
import telvavio.math3d.Point2D;

public abstract class DirtFieldBase {

    /**
     * Scratch output for the clamp helpers: slot 0 gets the start and slot 1 the width. renderSky
     * reads it straight after each call, because the next call overwrites it.
     */
    protected int[] mOut = new int[2];

    /**
     * The width of the dirtfield in pixels.
     */
    protected int mPixelWidth;

    /**
     * Pixel height.
     */
    protected int mPixelHeight;

    /**
     * The width of the dirtfield in logical coordinates.
     */
    protected int mWidth;

    /**
     * The height of the dirtfield in logical coordinates.
     */
    protected int mHeight;

    /**
     * The area currently visible when rendered on screen. Will be a subset of
     * the pixel area.
     */
    protected int mViewX, mViewY;

    /**
     * Set by init and by any real move in setViewTopLeft. Nothing in this class clears it; callers
     * do that with setDirty(false).
     */
    private boolean mDirty;

    private int mSkyImage;

    private boolean mEmpty;

    public void init(int x, int y, boolean empty) {
        mEmpty = empty;
        mPixelWidth = x;
        mPixelHeight = y;

        // The aspect ratio must be computed before the conversions below, because
        // dirtFieldToLogicalX scales by it.
        Game.instance.calcAspectRatio(mPixelWidth, mPixelHeight);
        
        mWidth = dirtFieldToLogicalX(mPixelWidth);
        mHeight = dirtFieldToLogicalY(mPixelHeight);
        mSkyImage = Game.instance.gamelayer_randomSky();
        setDirty(true);
    }

    public static void globalStaticReset() {
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    /**
     * Must run with a size of at least mPixelWidth before initCachedHeights or any cached read,
     * since both index mCachedHeights directly.
     */
    protected void allocCachedHeights(int size) {
        mCachedHeights = new short[size];
        for (int t=0; t<size; t++) {
            mCachedHeights[t] = 0;
        }
    }

    public abstract void loadLandscapeFromFile(int index);

    private static final int SPLINE_SMOOTHNES = 450;

    protected AutoBezier setupSpline() {
        AutoBezier spline = new AutoBezier(SPLINE_SMOOTHNES, false);

        // With mPixelHeight 320, dirtfieldHeight is 240 and dirtfieldOffset is 80, so each later
        // point gets y = 80 + 48 + getRandom(0, 96). The first point omits the offset.
        final int dirtfieldHeight = (mPixelHeight * 3) / 4;
        final int dirtfieldOffset = mPixelHeight/4;
        int x = 0;
        int y = dirtfieldHeight/5 + GCanvas.getRandom(0, dirtfieldHeight*4/10);
        final int pieces = GCanvas.getRandom(0, 6) + 2;

        spline.initBlank(pieces + 1);
        spline.setPoint(0, x, y);
        for (int i=0; i<pieces; i++) {
            // The last point snaps to the right edge so the division remainder is not lost. For
            // example, width 480 with 7 pieces steps 68, 136 and so on up to 408, then jumps to
            // 480.
            if (i == pieces -1) {
                x = mPixelWidth;
            } else {
                x += (mPixelWidth/pieces);
            }
            y = dirtfieldOffset + dirtfieldHeight/5 + GCanvas.getRandom(0, dirtfieldHeight*4/10);
            spline.setPoint(i+1, x, y);
        }

        spline.calculateWeights();

        return spline;
    }

    public int getGroundLevel(int x) {
        int groundY = getCachedGroundLevelForColumn(logicalToDirtFieldX(x));
        return dirtFieldToLogicalY(groundY);
    }

    public void getHeights(int[] heights) {
        // The step is mPixelWidth / (length - 1), so the array needs at least two entries. With
        // width 480 and five entries the step is 120, and the last sample, column 480, falls
        // outside the field and reads 0.
        int delta = mPixelWidth / (heights.length - 1);
        for (int i=0; i<heights.length; i++) {
            heights[i] = getCachedGroundLevelForColumn(i*delta);
        }
    }

    public int getAngle(int x) {
        int ix = logicalToDirtFieldX(x);

        int sumx = 0;
        int sumy = 0;
        int sumxx = 0;
        int sumyy = 0;
        int sumxy = 0;
        int count = 0;

        int tooLowForGrass = 287;

        // Samples every second column from ix-10 up to, but not including, ix+10 or the last
        // column, giving at most ten samples. The range is empty, and count stays 0, when ix is
        // ten or more columns outside the field.
        for (int i=Math.max(0, ix-10); i<Math.min(ix+10, mPixelWidth-1); i+=2) {
            count++;

            int py = getCachedGroundLevelForColumn(i);

            // Outside the title screen, the ground level is capped per column range
            if (!Game.instance.gamestate_atTitleScreen) {
                // The caps join without steps. The cap is 287 on columns 32-86 and 393-447. It
                // rises one per column from 288 at 87 to 297 at 96, holds at 297 across 97-382,
                // and then 680 - i falls from 297 at 383 to 288 at 392.
                if ((i >= 32 && i < 87) || i >= 393 && i < 448) {
                    py = Math.min(py, tooLowForGrass);
                } else if (i >= 97 && i < 383) {
                    py = Math.min(py, tooLowForGrass + 10);
                } else if (i >= 87 && i < 97) {
                    py = Math.min(py, tooLowForGrass + i - 86);
                } else if (i >= 383 && i < 393) {
                    py = Math.min(py, 680 - i);
                }
            }

            sumx += i;
            sumy += py;
            sumxx += i*i;
            sumyy += py*py;
            sumxy += i*py;
        }

        // The sums move to 10-bit fixed point, and the products below shift back by 10 so that Sxx
        // and Sxy stay on the same scale.
        long fsumx = sumx << 10;
        long fsumy = sumy << 10;
        long fsumxx = sumxx << 10;
        long fsumxy = sumxy << 10;

        int angle;

        if (count > 0) {
            // These are the least-squares terms sum(x^2) - sum(x)^2/n and sum(xy) -
            // sum(x)sum(y)/n. The vector (Sxx, Sxy) therefore lies along the fitted line of slope
            // Sxy/Sxx, and atan2 of its unit form gives the ground angle.
            int Sxx = (int) (fsumxx - ((fsumx * fsumx) >> 10)/count);
            int Sxy = (int) (fsumxy - ((fsumx * fsumy) >> 10)/count);
            Point2D dir = Point2D.getLocal(Sxx, Sxy);
            dir.unit();
            angle = Game.atan2(dir.y, dir.x);
            Point2D.freeLocal(dir);
        } else {
            angle = 0;
        }

        return angle;
    }

    public void renderSky(Graphics g) {
        {
            int left = 0;
            int top = 0;
            int x = mViewX;
            int y = mViewY;

            Image img = RM.getImage(mSkyImage);
            
            // The source rectangle follows the view but is clamped inside the image, and its
            // height is also capped at the field's pixel height. It is drawn at 0,0 with anchor 0,
            // which MIDP treats as top-left.
            getClampedCoordX(x, Game.instance.viewportGetWidth(), img.getWidth(), mOut);
            x = mOut[0];
            int w = mOut[1];

            getClampedCoordY(y, Game.instance.viewportGetHeight(), Math.min(img.getHeight(), mPixelHeight), mOut);
            y = mOut[0];
            int h = mOut[1];

            g.drawRegion(img, x, y, w, h, Sprite.TRANS_NONE, left, top, 0);
        }
    }

    public void checkForFallingTanks(int x, int radius) {
        Game game = Game.instance;
        Tank[] players = game.gamestate_players;

        for (int i=0; i<players.length; i++) {
            Tank tank = players[i];
            if (tank != null) {
                int tankX = tank.x;
                int halfWidth = tank.logicalWidth()/2;
                int tankLeft = tankX - halfWidth;
                int tankRight = tankX + halfWidth;
                int blastLeft = x - radius;
                int blastRight = x + radius;

                // Only horizontal overlap with the blast span counts; height is ignored and
                // falling is never cleared here. Example: a blast at x 1000 with radius 200 spans
                // 800-1200, and a 300-wide tank at 700 spans 550-850, so its right edge lies
                // inside and the tank falls.
                if ((tankLeft >= blastLeft && tankLeft <= blastRight)
                    || (tankRight >= blastLeft && tankRight <= blastRight)
                    || (tankLeft <= blastLeft && tankRight >= blastRight)) {
                    tank.falling = true;
                }
            }
        }
    }

    protected void getClampedCoordX(int coord, int screenlimit, int gfxlimit, int[] out) {
        // Example: coord 500 on a 240 screen over a 640 image gives start 400 and width 240. A 200
        // image on the same screen gives start 0 and width 200.
        int max = Math.max(0, Math.min(coord, gfxlimit - screenlimit));
        int w = Math.min(gfxlimit, screenlimit);
        if (w+max > gfxlimit) {
            w = gfxlimit - max;
        }
        out[0] = max;
        out[1] = w;
    }

    protected void getClampedCoordY(int coord, int screenlimit, int gfxlimit, int[] out) {
        getClampedCoordX(coord, screenlimit, gfxlimit, out);
    }
    
    public void setViewTopLeft(int x, int y) {
        // The view is clamped against the right and bottom edges, and the field is marked dirty
        // only when the position actually changes.
        int newX = GCanvas.clamp(x, 0, mPixelWidth - Game.instance.viewportGetWidth());
        int newY = GCanvas.clamp(y, 0, mPixelHeight - Game.instance.viewportGetHeight());


        if (newX != mViewX || newY != mViewY) {
            setDirty(true);
        }

        mViewX = newX;
        mViewY = newY;
      }
    
    public int getViewX() {
        return mViewX;
    }

    public int getViewY() {
        return mViewY;
    }
    
    public int getPixelWidth() {
        return mPixelWidth;
    }

    public int getPixelHeight() {
        return mPixelHeight;
    }

    public int getLogicalWidth() {
        return mWidth;
    }

    public int getLogicalHeight() {
        return mHeight;
    }

    public int logicalToScreenX(int logicalX) {
        return logicalToDirtFieldX(logicalX) - mViewX + Game.instance.viewportGetLeft();
    }

    public int logicalToScreenY(int logicalY) {
        return logicalToDirtFieldY(logicalY) - mViewY + Game.instance.viewportGetTop();
    }

    public int screenToLogicalX(int screenX) {
        return dirtFieldToLogicalX(screenX - Game.instance.viewportGetLeft() + mViewX);
    }

    public int screenToLogicalY(int screenY) {
        return dirtFieldToLogicalY(screenY - Game.instance.viewportGetTop() + mViewY);
    }

    public int logicalToDirtFieldX(int logicalX) {
        // The value is scaled by 1024 in long arithmetic and divided by the aspect ratio to get a
        // fraction of the full width, then multiplied by the pixel width and shifted back.
        // Truncation means a round trip through dirtFieldToLogicalX can lose a unit.
        return (int) (((((long) logicalX) << 10) / Game.instance.getAspectRatio())*mPixelWidth >> 10);
    }

    public int logicalToDirtFieldY(int logicalY) {
        // 102400 is what dirtFieldToLogicalY returns for a full mPixelHeight. Example with height
        // 320: logical 51200 gives 51200*1024/102400 = 512, and 512*320 >> 10 = 160.
        return (int) (((((long) logicalY) << 10) / 102400)*mPixelHeight >> 10);
    }

    public int dirtFieldToLogicalX(int dirtX) {
        return (((dirtX << 10)/mPixelWidth)*Game.instance.getAspectRatio()) >> 10;
    }

    public int dirtFieldToLogicalY(int dirtY) {
        return ((dirtY << 10)/mPixelHeight)*100;
    }

    abstract void clear();
    public abstract void reset();
    public abstract boolean update();
    public abstract void render(Graphics g);
    public abstract void renderDebug(Graphics g);

    public abstract boolean isReady();
    public abstract boolean isSolid(int x, int y);
    public abstract void createWall(int x, int height);
    public abstract void destroyWall(int x, int y, int depth);
    public abstract void destroyCircle(int x, int y, int radius, int type);
    public abstract void createCircle(int x, int y, int radius);
    public abstract void addClodAtColumn(int x, int radius, int density, int strength);
    protected short[] mCachedHeights; // Cached X -> Ground height mapping.
                                      // This is so we can minimize the number of calls to getGroundLevelForColumn

    public abstract int getGroundLevelForColumn(int x);
    public abstract void createSplineLandscape();

    public void initCachedHeights() {
        for (int t=0; t<mPixelWidth; t++) {
            // Stores one less than each column's ground level, narrowed to short.
            mCachedHeights[t] = (short) (getGroundLevelForColumn(t)-1);
        }
    }

    public int getCachedGroundLevelForColumn(int x) {
        // Columns outside 0..mPixelWidth-1 read as 0 instead of throwing.
        return (x < 0 || x >= mPixelWidth) ? 0 : mCachedHeights[x];
    }

    public boolean isDirty() {
        return mDirty;
    }

    public void setDirty(boolean dirty) {
        mDirty = dirty;
    }
    
    
}
