/*
 * Keeps destructible terrain as one ARGB int per pixel in mField, stored row by row with
 * mPixelWidth ints per row; a pixel is solid when its alpha byte is nonzero. The spline or image
 * builders fill the field, the carve and fill methods change it, and render draws the visible
 * window with drawRGB. mScanHeight holds, for each column, the lowest row that update must rescan
 * for loose pixels, or -1 once that column has stopped moving; isReady reports when every column
 * has settled. Carving raises those scan rows and settling writes ground rows into mCachedHeights.
 * init must run first because it allocates the arrays.
 */
package game.dirtfield;

import game.Game;
import game.Rules;

import javax.microedition.lcdui.Graphics;

import telvavio.GCanvas;
import telvavio.RM;
import telvavio.Res;
import telvavio.math3d.AutoBezier;
import telvavio.math3d.Point2D;

public class DirtField_RGBBuffer extends DirtFieldBase {

    // global initialization
    public static void globalStaticReset() {
    }

    public void init(int width, int height, boolean reset) {
        // A reset on an existing field swaps in the current size, so the size test below fails and
        // only reset() runs; the pixel buffer is allocated only when reset is false.
        if(reset && mField != null) {
            width = mPixelWidth;
            height = mPixelHeight;
        }
        if(mField == null || mPixelWidth != width || mPixelHeight != height) {
            allocCachedHeights(width);
            super.init(width, height, reset);
            if(!reset) {
                mField = new int[width*height];
                mWallTexture = Res.IMG_DIRT;
                mScanHeight = new short[mPixelWidth];
            }
        } else {
            reset();
        }
    }

    /**
     * Starting every column's scan at the bottom row makes the next update pass look at whole
     * columns, so loose pixels in a new landscape fall until they rest.
     */
    public void reset() {
        for(int t = 0; t < mScanHeight.length; t++) {
            mScanHeight[t] = (short) (mPixelHeight-1);
        }
        initCachedHeights();
    }

    // mutators
    public void addClodAtColumn(int column_index, int r, int g, int b) {
        // The clod rolls toward a neighbour whose ground row is larger, which is lower on screen,
        // and ties favour the left. With left=50, mid=40 and right=50, it lands in the left column
        // at row 49, just above that ground.
        if(column_index >= 0 && column_index < mPixelWidth) {
            int y = 0;
            int left = getCachedGroundLevelForColumn(column_index-1);
            int mid = getCachedGroundLevelForColumn(column_index);
            int right = getCachedGroundLevelForColumn(column_index+1);
            if(left > mid && left >= right) {
                column_index--;
                y = left - 1;
            } else if(right > mid && right >= left) {
                column_index++;
                y = right-1;
            } else {
                y = mid - 1;
            }
            if(y >= 0) { // falls out of screen: no ground accumulation
                // Each channel is masked to 8 bits before shifting, so r=300 is stored as 44, and
                // the full alpha makes the pixel solid.
                int i = mPixelWidth * y + column_index;
                mField[i] = ((r&0xff)<<RED_SHIFT)|((g&0xff)<<GREEN_SHIFT)|((b&0xff)<<BLUE_SHIFT)|ALPHA_MASK;
            }
        }
    }

    public void createCircle(int x, int y, int radius) {
        int[] buffer = mField;
        int wall_width = RM.getWidth(mWallTexture);
        int wall_height = RM.getHeight(mWallTexture);
        int[] ints = RM.getInts(mWallTexture);

        // Tanks are checked with logical coordinates, before these are converted to field pixels
        // below.
        checkForFallingTanks(x, radius);

        x = logicalToDirtFieldX(x);
        y = logicalToDirtFieldY(y);
        radius = logicalToDirtFieldX(radius);
        int left = Math.max(0, x-radius);
        int right = Math.min(mPixelWidth-1, x+radius);
        int top = Math.max(0, y-radius);
        int bottom = Math.min(mPixelHeight-1, y+radius);

        // goffset points at the bottom-left of the clamped box; each column is walked upward by
        // stepping offset back one row at a time.
        int goffset = bottom*mPixelWidth + left;
        for(int cx = left; cx <= right; cx++) {
            boolean hit = false;
            int offset = goffset;
            for(int cy = bottom; cy >= top; cy--) {
                int xlen = cx - x;
                int ylen = cy - y;
                int len = GCanvas.sqrt(((xlen*xlen)+(ylen*ylen))<<10)>>10;
                // The strict comparison leaves pixels whose computed len equals radius unchanged.
                if (len < radius) {
                    // The cached ground row only moves up, to the highest row filled in this
                    // column.
                    mCachedHeights[cx] = (short) Math.min(cy, mCachedHeights[cx]);
                    if (!hit) {
                        hit = true;
                        // The first hit is the lowest filled pixel of the column; if the pixel one
                        // row below it is empty, the new dirt may float. The scan finds the first
                        // solid pixel below and raises mScanHeight to the row above it, so update
                        // drops the dirt later; if nothing solid lies below, mScanHeight is left
                        // as it was.
                        if(cy < mPixelHeight-1 && (buffer[mPixelWidth + offset]&ALPHA_MASK) == 0) {
                            // check for possible free-fall if tile under current
                            for(int t = cy+1; t < mPixelHeight; t++) {
                                int p = t * mPixelWidth + cx;
                                if((buffer[p]&ALPHA_MASK) != 0) {
                                    mScanHeight[cx] = (short) Math.max(mScanHeight[cx], t - 1);
                                    break;
                                }
                            }
                        }
                    }

                    // ----- apply texture to transparent pixels ----- //

                    if ((buffer[offset]&ALPHA_MASK) == 0) {
                        // The texture is tiled by taking field coordinates modulo its size, so
                        // neighbouring fills join without seams.
                        int so = (cx % wall_width) + (cy % wall_height) * wall_width;
                        int c = ints[so];
                        buffer[offset] = c|ALPHA_MASK;
                    }
                }
                offset -= mPixelWidth;
            }
            goffset++;
        }

        setDirty(true);
    }

    /* creates a landscape using a bezier curve
     * to generate a spline */
    public void createSplineLandscape() {
        setDirty(true);

        GCanvas.dbgLog("I>createSplineLandscape");

        AutoBezier spline = setupSpline();

        // clear entire field so we have no crud left over
        clear();

        int x = 0;
        int y = 0;
        int pieces = spline.getNumSegments();
        // The ground texture is picked at random between the two rule values.
        mGroundTexture = GCanvas.getRandom(Game.instance.getRuleValueInt(Rules.RULES_FIRST_GROUND), Game.instance.getRuleValueInt(Rules.RULES_LAST_GROUND));

        int tex_width = RM.getWidth(mGroundTexture);
        int tex_height = RM.getHeight(mGroundTexture);
        int [] ints = RM.getInts(mGroundTexture);
        int [] buffer = mField;

        int lasty = 0;

        Point2D out = new Point2D();
        // f runs from 0 to (pieces+1)*1024 in steps of 10, which is about 102 samples for each
        // 1024 units of f.
        for (int f = 0; f < (pieces+1)<<10; f+=10) {
            spline.getPoint2D(f, out);
            // When the curve steps backwards in x, the previous height is reused and the fill loop
            // below has no columns to cover.
            if(out.x >= x) {
                y = Math.max(0, Math.min(out.y, mPixelHeight-1));
                lasty = out.y;
            } else {
                y = lasty;
            }

            // Samples outside the field skip filling, but x still advances to out.x.
            if(out.x >= 0 && out.x < mPixelWidth) {
                // Columns from the previous x up to, but not including, out.x are filled from row
                // y to the bottom. The texture row counts from the surface; with mPixelHeight=200
                // and y=150, 50 rows are filled.
                for (int tx = x; tx < out.x; tx++) {
                    int o = mPixelWidth*y + tx;
                    for (int ty = 0; ty < mPixelHeight-y; ty++) {
                        int so = (tx % tex_width) + (ty % tex_height) * tex_width;
                        buffer[o] = ints[so] | ALPHA_MASK;
                        o += mPixelWidth;
                    }
                }
            }

            x = out.x;
        }
        // Columns right of the last sample are filled at the last height.
        if(x < mPixelWidth) {
            for (int tx = x; tx < mPixelWidth; tx++) {
                int o = mPixelWidth*y + tx;
                for (int ty = 0; ty < mPixelHeight-y; ty++) {
                    int so = (tx % tex_width) + (ty % tex_height) * tex_width;
                    buffer[o] = ints[so] | ALPHA_MASK;
                    o += mPixelWidth;
                }
            }
        }

        reset();
    }

    public void loadLandscapeFromFile(int ID) {
        setDirty(true);

        int width = RM.getWidth(ID);
        int height = RM.getHeight(ID);
        clear();

        final int ground_percent = 80;
        final int max_y = (mPixelHeight*ground_percent)/100;
        // This aligns the image's bottom with the field's bottom. With mPixelHeight=200, max_y is
        // 160; an image 100 rows high gives toff_y=60+40=100 and fills rows 100..199, while an
        // image 300 rows high gives toff_y=40 and copies only its first 160 rows.
        final int toff_y = Math.max(0, max_y-height)+Math.max(0, mPixelHeight-max_y);
        int offset = toff_y*mPixelWidth;
        int soffset = 0;

        if(width != mPixelWidth) {
            short [] src = RM.getShorts(ID);

            int lines = Math.min(height, max_y);
            for(int y = 0; y < lines; y++) {
                // The image is centred across the field: it is cropped evenly on both sides when
                // wider and padded when narrower. A width of 240 on a 176-pixel field gives
                // src_xoff=32.
                int src_xoff = Math.max(0, width-mPixelWidth)>>1;
                int dest_xoff = Math.max(0, mPixelWidth-width)>>1;
                int w = Math.min(width, mPixelWidth);

                for(int x = 0, lso = soffset+src_xoff, o = offset+dest_xoff; x < w; x++) {
                    int argb = src[lso++];
                    // The top nibble of the 16-bit value goes to the alpha byte and the lowest
                    // nibble to blue. 0xF84C becomes 0xF08040C0, and after the nibble copy below
                    // it becomes 0xFF8844CC.
                    int r = (argb&0xF000)<<16;
                    int g = (argb&0x0F00)<<12;
                    int b = (argb&0x00F0)<<8;
                    int a = (argb&0x000F)<<4;
                    argb = r|g|b|a;
                    // OR-ing with argb>>>4 copies each high nibble into the low nibble, so 0xF
                    // becomes 0xFF and 0x8 becomes 0x88, spreading 4 bits over the full 0..255
                    // range.
                    mField[o++] = (argb | (argb>>>4));
                }

                offset += mPixelWidth;
                soffset += width;
            }
        } else {
            // When the widths match, the rows sit back to back in both arrays, so one run of
            // width*rows values is copied.
            int limit = Math.min(width,mPixelWidth);
            limit *= Math.min(height,max_y);

            int[] buffer = mField;
            short [] src = RM.getShorts(ID);

            for(int t = 0; t < limit; t++) {
                int argb = src[soffset++];
                int r = (argb&0xF000)<<16;
                int g = (argb&0x0F00)<<12;
                int b = (argb&0x00F0)<<8;
                int a = (argb&0x000F)<<4;
                argb = r|g|b|a;
                buffer[offset++] = (argb | (argb>>>4));
            }
        }

        reset();
    }

    public void createWall(int x, int width) {
        int wall_width = RM.getWidth(mWallTexture);
        int wall_height = RM.getHeight(mWallTexture);
        int [] ints = RM.getInts(mWallTexture);

        int [] buffer = mField;
        x = logicalToDirtFieldX(x);
        width = logicalToDirtFieldX(width);
        // Half the width goes on each side of x, so a width of 10 covers x-5..x+5, which is 11
        // columns.
        int left = Math.max(0, x-(width/2));
        int right = Math.min(mPixelWidth-1, x+(width/2));
        int top = 0;
        int bottom = mPixelHeight-1;

        for(int cx = left; cx <= right; cx++) {
            for (int cy = bottom; cy >= top; cy--) {

                int offset = cy * mPixelWidth + cx;

                // ----- apply texture to transparent pixels ----- //

                if ((buffer[offset]&ALPHA_MASK) == 0) {
                    int so = (cx % wall_width) + (cy % wall_height) * wall_width;
                    int c = ints[so];
                    buffer[offset] = c|ALPHA_MASK;
                    // Any column that gets filled has its cached ground set to the top row, since
                    // the wall spans the full height.
                    mCachedHeights[cx] = (short) top;
                }
            }
        }
        setDirty(true);
    }

    public void destroyCircle(int x, int y, int radius, int scorch_width) {
        int [] buffer = mField;
        
        checkForFallingTanks(x, radius);

        x = logicalToDirtFieldX(x);
        y = logicalToDirtFieldY(y);
        // The scorch reach is converted from the logical sum of radius and scorch_width, not from
        // the converted radius.
        int scorch = logicalToDirtFieldX(radius+scorch_width);
        radius = logicalToDirtFieldX(radius);
        int left = Math.max(0, x-scorch);
        int right = Math.min(mPixelWidth-1, x+scorch);
        int top = Math.max(0, y-scorch);
        int bottom = Math.min(mPixelHeight-1, y+scorch);

        int goffset = (bottom*mPixelWidth)+left;
        for(int cx = left; cx <= right; cx++) {
            boolean hit = false;
            int offset = goffset;
            for(int cy = bottom; cy >= top; cy--) {
                int xlen = cx - x;
                int ylen = cy - y;
                int len = GCanvas.sqrt(((xlen*xlen)+(ylen*ylen))<<10)>>10;
                if (len < radius) {
                    if (!hit) {
                        hit = true;
                        // The first pixel hit in a column is its lowest one; raising mScanHeight
                        // there makes update rescan from that row, so material above the hole
                        // falls.
                        mScanHeight[cx] = (short) Math.max(mScanHeight[cx], cy);
                    }
                    if((buffer[offset] & ALPHA_MASK) != 0) {
                        buffer[offset] = 0;
                    }
                } else if (len < scorch) {
                    if (!hit) {
                        hit = true;
                        mScanHeight[cx] = (short) Math.max(mScanHeight[cx], cy);
                    }
                    if((buffer[offset] & ALPHA_MASK) != 0) {
                        // Masking with 0xfefefe clears each channel's low bit so the shift cannot
                        // carry into the next channel, which halves each colour and keeps alpha:
                        // RGB 0x8844CC becomes 0x442266. Scorching again darkens further.
                        buffer[offset] = (buffer[offset] & ALPHA_MASK) | ((buffer[offset]&0xfefefe)>>1);
                    }
                }
                offset -= mPixelWidth;
            }
            goffset++;
        }
    }

    public void destroyWall(int x, int radius, int scorch_width) {
        int [] buffer = mField;
        checkForFallingTanks(x, radius);

        x = logicalToDirtFieldX(x);
        int scorch = logicalToDirtFieldX(radius+scorch_width);
        radius = logicalToDirtFieldX(radius);
        int left = Math.max(0, x-scorch);
        int right = Math.min(mPixelWidth-1, x+scorch);
        int top = 0;
        int bottom = mPixelHeight-1;

        for(int cx = left; cx <= right; cx++) {
            // The next update scans the column from the bottom row, so the cached ground level
            // follows the cleared column down.
            mScanHeight[cx] = (short) bottom;
            for (int cy = bottom; cy >= top; cy--) {
                // Only horizontal distance counts, so each affected column is cleared or darkened
                // over its full height.
                int len = Math.abs(cx - x);
                if (len < radius) {
                    int offset = cy * mPixelWidth + cx;
                    buffer[offset] = 0;
                } else if (len < scorch) {
                    int offset = cy * mPixelWidth + cx;
                    if((buffer[offset] & ALPHA_MASK) != 0) {
                        buffer[offset] = (buffer[offset] & ALPHA_MASK) | ((buffer[offset]&0xfefefe)>>1);
                    }
                }
            }
        }
    }

    // ************ accessors ************ //

    // returns y position of first non-solid 'tile' encountered
    // 0 if no non-solid 'tile' exists on screen
    public int getGroundLevelForColumn(int column_index) {
        // The scan runs upward from the bottom row and returns the row below the first empty
        // pixel, that is, the top of the solid run resting on the bottom. Solid pixels above a gap
        // are ignored. With rows 150..199 solid and row 149 empty it returns 150; a column with an
        // empty bottom row returns mPixelHeight, and a fully solid column returns 0.
        int [] buffer = mField;

        if(column_index >= 0 && column_index < mPixelWidth) {
            int offset = (mPixelHeight-1)*mPixelWidth+column_index;
            int y_step = mPixelWidth;
            for(int iy = mPixelHeight-1; iy >= 0; iy--) {
                int p = buffer[offset];
                if((p&ALPHA_MASK) == 0) {
                    return iy+1;
                }
                offset -= y_step;
            }
        }
        return 0;
    }

    public boolean isReady() {
        // A column reads -1 only after an update pass found nothing moving in it.
        for(int t = 0; t < mPixelWidth; t++) {
            if(mScanHeight[t] != -1) {
                return false;
            }
        }
        return true;
    }

    public boolean isSolid(int px, int py) {
        px = logicalToDirtFieldX(px);
        py = logicalToDirtFieldY(py);
        // Points above the field are open air, points below it count as solid ground, and points
        // beside it are not solid.
        if(py < 0) {
            return false;
        }
        if(py >= mPixelHeight) {
            return true;
        }
        if(px >= 0 && px < mPixelWidth) {
            return (mField[py*mPixelWidth+px] & ALPHA_MASK) != 0;
        }
        return false;
    }

    public void render(Graphics g) {
        int x = mViewX;
        int y = mViewY;
        getClampedCoordX(x, Game.instance.viewportGetWidth(), mPixelWidth, mOut);
        x = mOut[0];
        int w = mOut[1];
        getClampedCoordY(y, Game.instance.viewportGetHeight(), mPixelHeight, mOut);
        y = mOut[0];
        int h = mOut[1];
        
        int xoffset = 0;
        int yoffset = 0;
        
        // drawRGB starts at the view's top-left pixel, steps mPixelWidth ints per row and draws at
        // the screen origin; processAlpha is true so empty pixels show what lies behind.
        g.drawRGB(mField, (y*mPixelWidth)+x, mPixelWidth, xoffset, yoffset, w, h, true);
    }

    @Override
    public void renderDebug(Graphics g) {
        int x = mViewX;
        int y = mViewY;
        getClampedCoordX(x, Game.instance.viewportGetWidth(), mPixelWidth, mOut);
        x = mOut[0];
        int w = mOut[1];
        getClampedCoordY(y, Game.instance.viewportGetHeight(), mPixelHeight, mOut);
        y = mOut[0];
        int h = mOut[1];
    }

    // moves field piece by piece
    // once a column stops moving, stop updating it all together
    // returns true if any movement was done
    public boolean update() {
        int [] buffer = mField;
        boolean update_required = false;

        for(int x = 0; x < mPixelWidth; x++) {
            boolean moved_anchor = false;
            boolean in_freefall = false;
            int min_y = mPixelHeight;
            int max_y = -1;

            int mhy = mScanHeight[x];
            mhy = Math.min(mhy, mPixelHeight-1);
            // A settled column has mhy=-1, so its loop below does not run.
            int i = mhy*mPixelWidth + x;
            int yoff = mPixelWidth;

            for(int y = mhy; y >= 0; y--) {
                boolean is_empty = (buffer[i]&ALPHA_MASK) == 0;

                // in_freefall stays set while pixels are moved, so the whole solid run above a gap
                // shifts down one row per call; a pixel resting 5 rows above ground needs 5 calls.
                if(!is_empty && in_freefall) { // falling
                    buffer[i+yoff] = buffer[i];
                    buffer[i] = 0;
                    min_y = Math.min(min_y, y);
                    max_y = Math.max(max_y, y+1);
                    moved_anchor = true;
                } else {
                    // An empty pixel sitting on solid ground or on the bottom row marks a resting
                    // surface; its row goes into the cached heights, and the last such row
                    // written, the highest in the column, is the one kept.
                    if(is_empty && !in_freefall) { // piece was just dropped
                        if(y == mPixelHeight-1 || ((buffer[i+yoff]&ALPHA_MASK) != 0)) { // hit bottom
                            mCachedHeights[x] = (short) y; // record where last solid point is
                            update_required = true;
                        }
                    }
                    in_freefall = is_empty;
                }
                i -= yoff;
            }

            // A column that moved nothing is marked settled, so later calls skip it until a carve
            // or reset raises its scan row again.
            if(!moved_anchor) {
                mScanHeight[x] = -1;
            }

            update_required |= moved_anchor;
        }

        if(update_required) {
            setDirty(true);
        }

        return update_required;
    }

    public void clear() {
        int [] buffer = mField;
        // Zero has no alpha, so every pixel becomes empty.
        for(int t = 0; t < mPixelHeight*mPixelWidth; t++) {
            buffer[t] = 0;
        }
    }

    // ************ internal stuff ************ //

    private static final int ALPHA_SHIFT = 24;
    private static final int RED_SHIFT = 16;
    private static final int GREEN_SHIFT = 8;
    private static final int BLUE_SHIFT = 0;

    /**
     * The alpha mask is 0xFF000000; solidity tests use only these bits.
     */
    private static final int ALPHA_MASK = 0xFF<<ALPHA_SHIFT;

    private int mGroundTexture;
    private int mWallTexture;
    private int[] mField;
    /**
     * A value of -1 marks a settled column; any other value is the lowest row update starts from
     * in that column.
     */
    private short [] mScanHeight;
}
