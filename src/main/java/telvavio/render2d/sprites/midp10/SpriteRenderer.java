/*
 * Draws sprites from a resource table onto a bound Graphics. init copies the sprite table into
 * mSprites and derives a per-sprite info block in mSpriteInfo, loading rotation direction tables
 * into mTables. begin binds a Graphics, pushes its clip and copies it into mScreenClip; the image
 * and rotated draws cull or clip against it and push and pop their own clip; end pops the clip and
 * unbinds. Reference offsets shift every draw, and rotation and scale inputs are fixed point, 1024
 * meaning 1.0.
 */
package telvavio.render2d.sprites.midp10;

import javax.microedition.lcdui.Graphics;

import telvavio.GCanvas;
import telvavio.RM;
import telvavio.Res;
import telvavio.math3d.Point2D;
import telvavio.render2d.ISizes;
import telvavio.render2d.sprites.ISpriteRenderer;

public class SpriteRenderer implements ISpriteRenderer {

    /**
     * Each sprite owns INFO_STRIDE shorts in mSpriteInfo starting at sprite * 4.
     */
    private static final int INFO_WIDTH = 0x00;
    private static final int INFO_HEIGHT = 0x01;
    /**
     * RIMAGE rows hold an mTables slot or -1 here; SPRITE rows hold the raw TABLE_SCALEF value;
     * other rows hold -1.
     */
    private static final int INFO_TABLE = 0x02;
    private static final int INFO_FRAMES = 0x03;
    private static final int INFO_STRIDE = 0x04;
    static final int MBOOSTER_MAX_INSTANCES = 1;
    /**
     * Set by begin and cleared by end; every draw reads it.
     */
    private Graphics mBoundGraphics;
    /**
     * Raw sprite table, IRSPRITES_STRIDE shorts per row.
     */
    private short[] mSprites;
    private short[] mSpriteInfo;
    /**
     * One table of x, y direction pairs per RIMAGE row whose table id is 0 or more.
     */
    private short[][] mTables;
    /**
     * Clip x, y, width, height captured in begin, used for culling and restored by flushBuffer.
     */
    private int[] mScreenClip;

    public SpriteRenderer() {
    }

    public static void globalStaticReset() {
    }

    /**
     * Must run before any draw or getRef call. The first pass only counts RIMAGE rows with a table
     * so mTables is sized exactly; the second pass fills slots in the same row order.
     */
    public void init(int spritesid) {
        // Allocate and acquire resources.
        final int numSprites = RM.getHeight(spritesid);
        mSprites = RM.getShorts(spritesid);
        mScreenClip = new int[4];

        mSpriteInfo = new short[numSprites * INFO_STRIDE];
        {
            int numTables = 0;
            for (int i = 0; i < numSprites; i++) {
                int type = RM.getValue(spritesid, i, IRSprites.RSPRITES_TYPE);
                switch (type) {
                    case IRSprites.RSPRITES_TYPE_RIMAGE:
                        int table = RM.getValue(spritesid, i, IRSprites.RSPRITES_TABLE_SCALEF);
                        if (table >= 0) {
                            numTables++;
                        }
                        break;
                }
            }
            mTables = new short[numTables][];
        }

        int ptr = 0;
        int tableIdx = 0;
        for (int i = 0; i < numSprites; i++) {
            int type = RM.getValue(spritesid, i, IRSprites.RSPRITES_TYPE);
            // Parse source reference values.
            int imgspr = RM.getValue(spritesid, i, IRSprites.RSPRITES_IMAGE_SPRITE);
            // Rows of any other type keep zero size, no table and no frames.
            int w = 0, h = 0, t = -1, f = 0;
            switch (type) {
                case IRSprites.RSPRITES_TYPE_IMAGE:
                    w = RM.getWidth(imgspr);
                    h = RM.getHeight(imgspr);
                    break;
                case IRSprites.RSPRITES_TYPE_RIMAGE:
                    // Rotated images use a square frame whose side is the image width, with frames
                    // stacked vertically.
                    w = h = RM.getWidth(imgspr);
                    t = RM.getValue(spritesid, i, IRSprites.RSPRITES_TABLE_SCALEF);
                    if (t >= 0) {
                        // The resource id is replaced by its mTables slot, e.g. the third RIMAGE
                        // row with a table gets slot 2.
                        mTables[tableIdx] = RM.getShorts(t);
                        t = tableIdx++;
                    }
                    break;
                case IRSprites.RSPRITES_TYPE_SPRITE:
                    w = GCanvas.getSpriteWidth(imgspr);
                    h = GCanvas.getSpriteHeight(imgspr);
                    f = GCanvas.getSpriteFrames(imgspr);
                    // Kept raw as the fixed-point scale factor drawSpriteScaled reads.
                    t = RM.getValue(spritesid, i, IRSprites.RSPRITES_TABLE_SCALEF);
                    break;
            }
            // Write dest. info values.
            mSpriteInfo[ptr + INFO_WIDTH] = (short) w;
            mSpriteInfo[ptr + INFO_HEIGHT] = (short) h;
            mSpriteInfo[ptr + INFO_TABLE] = (short) t;
            mSpriteInfo[ptr + INFO_FRAMES] = (short) f;
            ptr += INFO_STRIDE;
        }
    }

    /**
     * The clip pushed here is popped by end, and mScreenClip is refreshed so culling follows this
     * Graphics' current clip.
     */
    public void begin(Graphics g) {
        // Write graphics state.
        mBoundGraphics = g;
        GCanvas.pushClip(g);
        updateScreenClip();
    }

    /**
     * Negative ids draw nothing; the image is limited to its info width and height by a nested
     * clip.
     */
    public void drawSprite(int img, Point2D position) {
        if (img < 0) {
            return;
        }
        // Get source and dest. values.
        int ptr = img * IRSprites.IRSPRITES_STRIDE;
        int dptr = img * INFO_STRIDE;
        short[] sprites = mSprites;
        short[] info = mSpriteInfo;
        // Get source reference values.
        int rx = sprites[ptr + IRSprites.RSPRITES_REFX];
        int ry = sprites[ptr + IRSprites.RSPRITES_REFY];
        // Write vertex values.
        int px = position.x + rx;
        int py = position.y + ry;
        // Fetch dest. info values.
        int img_sprite = sprites[ptr + IRSprites.RSPRITES_IMAGE_SPRITE];
        int tw = info[dptr + INFO_WIDTH];
        int th = info[dptr + INFO_HEIGHT];
        // Save graphics state.
        Graphics g = mBoundGraphics;
        GCanvas.pushClip(g);
        // Render sprite.
        if (GCanvas.clipRect(g, px, py, tw, th)) {
            GCanvas.drawImage(g, img_sprite, px, py);
        }
        // Restore graphics.
        GCanvas.popClip(g);
    }

    /**
     * With no cache the frame search starts at entry 0 and nothing is stored.
     */
    public void drawSpriteRotated(int img, Point2D rotvector, Point2D position, int colormask) {
        drawSpriteRotated(img, rotvector, position, null, 0, colormask);
    }

    /**
     * Rotates the reference offset by rotvector, a cosine, sine pair scaled by 1024, then picks
     * the frame whose table direction best matches it.
     */
    public void drawSpriteRotated(int img, Point2D rotvector, Point2D position, byte[] texindices, int texindex, int colormask) {
        if (img < 0) {
            return;
        }
        // Setup needed values.
        final short[] sprites = mSprites;
        final short[] info = mSpriteInfo;
        // Get source and dest. values.
        int ptr = img * IRSprites.IRSPRITES_STRIDE;
        int dptr = img * INFO_STRIDE;
        // Get source reference values.
        int rx = sprites[ptr + IRSprites.RSPRITES_REFX];
        int ry = sprites[ptr + IRSprites.RSPRITES_REFY];

        {
            int calcf = rotvector.x;
            int calcs = rotvector.y;

            // A zero vector has no direction, so nothing is drawn.
            if (calcf != 0 || calcs != 0) {
                // Write vertex values.
                int px = position.x + ((rx * calcf - ry * calcs) >> 10);
                int py = position.y + ((rx * calcs + ry * calcf) >> 10);

                // Fetch dest. info values.
                int maxd = info[dptr + INFO_WIDTH];

                // Culls a maxd square centred on (px, py) before any table search.
                if (prepareBlit(maxd, px, py)) {

                    // With slot -1, sy stays 0 and frame 0 is drawn.
                    int tableIndex = info[dptr + INFO_TABLE];
                    int img_sprite = sprites[ptr + IRSprites.RSPRITES_IMAGE_SPRITE];
                    int sy = 0;
                    if (tableIndex >= 0) {
                        short[] table = mTables[tableIndex];
                        int numTblEntries = table.length >> 1;
                        // First pass.
                        int i = texindices == null ? 0 : texindices[texindex];
                        int f = i << 1;
                        // Compare vectors in the table.
                        int tblx = table[f];
                        int tbly = table[f + 1];

                        // The dot product is largest for the table direction nearest in angle, so
                        // the search maximises it.
                        int mindx = (tblx * calcf + tbly * calcs);
                        int di = 1;
                        int dx;

                        i++;
                        // Check that we're still inside the table.
                        if (i >= numTblEntries) {
                            i = 0;
                        }
                        f = i << 1;
                        // Take the next angle and compare.
                        tblx = table[f];
                        tbly = table[f + 1];
                        dx = (tblx * calcf + tbly * calcs);
                        // If the next entry scores lower, search backwards: i returns to the start
                        // and dx equals mindx, so the loop accepts the start first.
                        if (dx < mindx) {
                            di = -1;
                            dx = mindx;
                            i--;
                        }

                        // A start at the last entry wrapped the probe to 0, so stepping back gives
                        // -1, mapped back to the last entry.
                        if (i < 0) {
                            i = numTblEntries - 1;
                        }

                        // Walk the table while the dot product keeps growing to find the closest frame.
                        while (dx >= mindx) {
                            // Ties keep walking; the loop stops at the first lower score, so sy is
                            // the local maximum reached from the start.
                            mindx = dx;
                            sy = i;
                            i += di;
                            if (i < 0) {
                                i = numTblEntries - 1;
                            }
                            if (i >= numTblEntries) {
                                i = 0;
                            }
                            f = i << 1;
                            tblx = table[f++];
                            tbly = table[f];
                            dx = (tblx * calcf + tbly * calcs);
                        }

                        // The byte cast holds indices 0 to 127.
                        if (texindices != null) {
                            texindices[texindex] = (byte) sy;
                        }
                    }

                    // Centre to top-left corner: maxd 32 moves it 16 left and 16 up.
                    int tx = (maxd >> 1);
                    int ty = tx;
                    px -= tx;
                    py -= ty;

                    // Seek the correct frame.
                    sy *= maxd;

                    // Save graphics state.
                    Graphics g = mBoundGraphics;
                    GCanvas.pushClip(g);
                    // Render sprite.
                    if (GCanvas.clipRect(g, px, py, maxd, maxd)) {
                        // Shifting the strip up by frame * maxd exposes one frame: frame 3 with
                        // maxd 32 draws 96 pixels higher, showing rows 96 to 127.
                        GCanvas.drawImage(g, img_sprite, px, py - sy);
                    }
                    // Restore graphics.
                    GCanvas.popClip(g);

                }
            }
        }
    }

    /**
     * Only matrixXY.x is used, as the scale.
     */
    public void drawSpriteScaled(int img, Point2D position, Point2D matrixXY, int colormask) {
        drawSpriteScaled(mBoundGraphics, img, position, matrixXY.x, colormask);
    }

    /**
     * Maps a scale to a strip frame: scale times the row's stored factor, then times the frame
     * count, each >> 10. Scale 512, factor 1024, 8 frames: 512, then 512 * 8 >> 10 = 4. No culling
     * or clipping happens here.
     */
    private void drawSpriteScaled(Graphics g, int img, Point2D position, int matrixXY, int colormask) {
        // Setup needed values.
        final short[] sprites = mSprites;
        final short[] info = mSpriteInfo;
        // Get source and dest. values.
        int ptr = img * IRSprites.IRSPRITES_STRIDE;
        int dptr = img * INFO_STRIDE;
        // Get source reference values.
        int rx = sprites[ptr + IRSprites.RSPRITES_REFX];
        int ry = sprites[ptr + IRSprites.RSPRITES_REFY];
        // Write vertex values.
        int px = position.x + rx;
        int py = position.y + ry;

        // Fetch dest. info values.
        int img_sprite = sprites[ptr + IRSprites.RSPRITES_IMAGE_SPRITE];
        // Offset 2 equals INFO_TABLE, where init stored the SPRITE row's raw scale value.
        int scale = info[dptr + IRSprites.RSPRITES_TABLE_SCALEF];
        int frames = info[dptr + INFO_FRAMES];
        int sx = (matrixXY * scale) >> 10;
        // Seek the correct frame.
        sx = (sx * frames) >> 10;
        // Results are clamped to the range 0 to frames - 1, the last frame.
        if (sx < 0) {
            sx = 0;
        } else if (sx >= frames) {
            sx = frames - 1;
        }
        // Render sprite.
        GCanvas.drawSprite(g, img_sprite, px, py, sx);
    }

    public void drawSpriteSheared(int img, Point2D position, Point2D shearRect, int colormask) {
    }

    /**
     * The particle id indexes the same sprite table, and scale feeds the frame selection.
     */
    public void drawParticle(int particleid, Point2D pos, int scale, int colormask) {
        // FIXME: This does not draw a rotatable image!
        drawSpriteScaled(mBoundGraphics, particleid, pos, scale, -1);
    }

    /**
     * e.g. maxd 32 at px 100 tests a square starting at x 84, 32 wide.
     */
    private boolean prepareBlit(int maxd, int px, int py) {
        int tx = (maxd >> 1);
        int ty = tx;

        return RM.intersects(mScreenClip, px - tx, py - ty, maxd, maxd);
    }


    /**
     * Pops the clip pushed in begin; draws before the next begin have no Graphics.
     */
    public void end() {
        // Restore graphics state.
        GCanvas.popClip(mBoundGraphics);
        mBoundGraphics = null;
    }

    public void setRenderState(int imageid, int renderstateid) {
    }

    public void setBlendState(int blendStateId) {
    }

    /**
     * Resets the bound Graphics clip to the rectangle captured at begin.
     */
    public void flushBuffer() {
        GCanvas.setClip(mBoundGraphics, mScreenClip);
    }

    private void updateScreenClip() {
        Graphics g = mBoundGraphics;
        RM.setRect(mScreenClip,
                g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    }

    /**
     * Reflects the clip of the most recent begin.
     */
    public boolean isInView(int[] aabb) {
        return RM.intersects(mScreenClip, aabb);
    }

    /**
     * Reads Res.DATA_RSPRITES, not the table passed to init, then the image's HEIGHT from
     * Res.IMAGE_SIZES keyed by ISizes.IMAGEID, so it uses no init state.
     */
    public int getHeight(int spriteid) {
        int imgid = RM.getValue(Res.DATA_RSPRITES, spriteid, IRSprites.RSPRITES_IMAGE_SPRITE);
        return RM.getLinkedValue(Res.IMAGE_SIZES, ISizes.IMAGEID, imgid, ISizes.HEIGHT);
    }

    /**
     * Same lookup as getHeight, returning the WIDTH column.
     */
    public int getWidth(int spriteid) {
        int imgid = RM.getValue(Res.DATA_RSPRITES, spriteid, IRSprites.RSPRITES_IMAGE_SPRITE);
        return RM.getLinkedValue(Res.IMAGE_SIZES, ISizes.IMAGEID, imgid, ISizes.WIDTH);
    }

    /**
     * Reads the init-loaded row at spriteid * IRSPRITES_STRIDE.
     */
    public int getRefX(int spriteid) {
        final short[] sprites = mSprites;
        int ptr = spriteid * IRSprites.IRSPRITES_STRIDE;
        return sprites[ptr + IRSprites.RSPRITES_REFX];
    }

    public int getRefY(int spriteid) {
        final short[] sprites = mSprites;
        int ptr = spriteid * IRSprites.IRSPRITES_STRIDE;
        return sprites[ptr + IRSprites.RSPRITES_REFY];
    }
}
