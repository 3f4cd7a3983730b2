/*
 * Composes sprites into one square ARGB int buffer that sits at a movable screen position
 * (bufferClip), then writes its changed part (dirtyRect) to the bound Graphics. init sizes the
 * buffer from the sprite table, begin binds a Graphics and records its clip, the draw calls
 * follow, and end flushes and unbinds. Each draw except the scaled frame-sprite path goes through
 * prepareBlit. prepareBlit culls against the recorded clip, flushes and re-centres the buffer when
 * the sprite does not fit, refills it through clearBuffer, and grows dirtyRect. blit then copies
 * or blends pixel rows, while blitTransformed inverse-maps buffer pixels through a 3x2 fixed-point
 * matrix.
 */
package telvavio.render2d.sprites.midp20;

import static telvavio.render2d.sprites.midp20.IRSprites.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import telvavio.GCanvas;
import telvavio.RM;
import telvavio.math3d.Point2D;
import telvavio.midp20.MIDP20Proxy;
import telvavio.render2d.sprites.ISpriteRenderer;

public class SpriteRenderer implements ISpriteRenderer {

	//------------------------------------------------------------------------
	// Fields
	//------------------------------------------------------------------------
	private static final boolean BLENDING_SUPPORTED = true;
	/**
	 * Scratch scale for drawParticle, reused so no Point2D is allocated per call; being static, it
	 * is shared by every renderer instance.
	 */
	private static final Point2D objScale = new Point2D();

	/**
	 * Side of the square buffer in pixels, fixed by init.
	 */
	private int bufferSize;

	private int blendState;
	/**
	 * Flat sprite table, IRSPRITES_STRIDE shorts per sprite.
	 */
	private short[] rsprites;
	/**
	 * Rows 0 and 1 hold the linear part and row 2 the translation, all in 10-bit fixed point;
	 * every transformed blit overwrites it.
	 */
	private int[][] transformMatrix = new int[3][2];

	/**
	 * Screen rectangle the buffer currently covers, as x1, y1, x2, y2; its size stays bufferSize
	 * square and only its origin moves.
	 */
	private int[] bufferClip;
	/**
	 * Clip of the bound Graphics as recorded by begin; culling uses this copy.
	 */
	private int[] screenClip;
	/**
	 * Union of the screen areas drawn into the buffer since the last flush, clipped to bufferClip;
	 * while it is empty the buffer may be moved.
	 */
	private int[] dirtyRect;
	/**
	 * Scratch rectangles; prepareBlit also uses srcRect to pass the sprite rectangle on to
	 * matchBufferPos.
	 */
	private int[] srcRect;
	private int[] dstRect;

	private static final int BUFFER_SIZE_ADDITIONAL = 32;
	/**
	 * Row-major bufferSize by bufferSize pixels, with its origin at the top-left of bufferClip.
	 */
	private int[] buffer;   //aa rrgg bb

	private Graphics boundGraphics;

	//------------------------------------------------------------------------
	public SpriteRenderer() {
		blendState = BLENDSTATE_SRC_OVER;
	}

	//------------------------------------------------------------------------
	// Static
	//------------------------------------------------------------------------
	public static void globalStaticReset() {
	}

	//------------------------------------------------------------------------
	// ISpriteRenderer interface implementation
	//------------------------------------------------------------------------
	public void init(int rsprites_id) {
		dirtyRect = new int[4];
		bufferClip = new int[4];
		screenClip = new int[4];
		srcRect = new int[4];
		dstRect = new int[4];

		rsprites = RM.getShorts(rsprites_id);
		int elements = RM.getHeight(rsprites_id);
		// Only native rows set the size, through their diameter field; e.g. a largest diameter of
		// 64 gives bufferSize 96 and a buffer of 9216 ints.
		bufferSize = Integer.MIN_VALUE;
		for (int i = 0; i < elements; ++i){
			int type = RM.getValue(rsprites_id, i, RSPRITES_TYPE);
			if (type == RSPRITES_TYPE_NATIVE){			
				int diagonal = RM.getValue(rsprites_id, i, RSPRITES_DIAMETER);
				bufferSize = Math.max(diagonal, bufferSize);
			}
		}
		bufferSize += BUFFER_SIZE_ADDITIONAL;
		RM.setRect(bufferClip, 0, 0, bufferSize, bufferSize);
		buffer = new int[bufferSize * bufferSize];

	}
	//------------------------------------------------------------------------
	public void begin(Graphics graphics) {
		boundGraphics = graphics;

		// The clip is read once here, so clip changes made after begin do not affect culling.
		updateScreenClip();

	}

	//------------------------------------------------------------------------
	public void drawSprite(int id, Point2D pos) {
		if(id < 0) return;
		
		// Start of the sprite's row in the flat table; e.g. id 3 reads entries 21 to 27.
		int ptr = id * IRSPRITES_STRIDE;

		int type = rsprites[ptr + RSPRITES_TYPE];
		// Every type other than image takes the pixel-copy path, placed at its reference offset
		// from pos with no transform.
		if(type == RSPRITES_TYPE_IMAGE){
			drawSpriteImage(id, pos);
		} else {
			int px = rsprites[ptr + RSPRITES_REFX] + pos.x;
			int py = rsprites[ptr + RSPRITES_REFY] + pos.y;
			int dataid = rsprites[ptr + RSPRITES_DATA];

			int w = rsprites[ptr + RSPRITES_WIDTH];
			int h = rsprites[ptr + RSPRITES_HEIGHT];

			if(prepareBlit(id, px, py, w, h)){
				int[] data = RM.getInts(dataid);
				blit(data, w, h, px, py);
			}
		}
	}

	private void drawSpriteImage(int id, Point2D pos){
		
		int ptr = id * IRSPRITES_STRIDE;

		int px = rsprites[ptr + RSPRITES_REFX] + pos.x;
		int py = rsprites[ptr + RSPRITES_REFY] + pos.y;
		
		int w = rsprites[ptr + RSPRITES_WIDTH];
		int h = rsprites[ptr + RSPRITES_HEIGHT];
		
		int img = rsprites[ptr + RSPRITES_DATA];

		// prepareBlit still culls against the clip and places the buffer, even though these pixels
		// go straight to the Graphics.
		if(prepareBlit(id, px, py, w, h)){
			// The image goes straight to the Graphics, so the buffer is written out first; a later
			// flush would paint it over the image.
			flushBuffer();
			GCanvas.drawImage(boundGraphics, img, px, py, false, Graphics.LEFT | Graphics.TOP);
		}
	}
	//------------------------------------------------------------------------
	public void drawSpriteRotated(int id, Point2D rot, Point2D pos, int colormask) 
	{
		if(id < 0) return;

		int ptr = id * IRSPRITES_STRIDE;

		int dx = rsprites[ptr + RSPRITES_REFX];
		int dy = rsprites[ptr + RSPRITES_REFY];

		// rot carries the cosine and sine in 10-bit fixed point, where 1024 means 1.0.
		int cos = rot.x;
		int sin = rot.y;

		// Rotates the reference offset about pos; e.g. an offset of (10, 0) with cos 0 and sin
		// 1024 lands at (pos.x, pos.y + 10).
		int px = ((dx * cos - sin * dy) >> 10) + pos.x;
		int py = ((sin * dx + cos * dy) >> 10) + pos.y;

		// The diameter field bounds the sprite at any angle, so a d by d square centred on the
		// rotated point is reserved.
		int d  = rsprites[ptr + RSPRITES_DIAMETER];

		if(prepareBlit(id, d, px, py)){
			int dataid = rsprites[ptr + RSPRITES_DATA];
			int w = rsprites[ptr + RSPRITES_WIDTH];
			int h = rsprites[ptr + RSPRITES_HEIGHT];
			int[] data = RM.getInts(dataid);

			blitRotated(data, w, h, d, cos, sin, px, py, colormask);
		}
	}
	//------------------------------------------------------------------------
	public void drawSpriteRotated(int id, Point2D angles, Point2D pos, byte[] rbox, int boxid, int colormask) 
	{
		drawSpriteRotated(id, angles, pos, colormask);
	}
	//------------------------------------------------------------------------
	public void drawSpriteScaled(int id, Point2D pos, Point2D scale, int colormask) 
	{
		int ptr = id * IRSPRITES_STRIDE;

		int type = rsprites[ptr + RSPRITES_TYPE];
		// Frame sprites pick one pre-drawn frame instead of resampling pixels.
		if(type == RSPRITES_TYPE_SPRITE){
			drawSpriteScaledSprite(boundGraphics, id, pos, scale);
		} else {		
		int dataid = rsprites[ptr + RSPRITES_DATA];
		int w = rsprites[ptr + RSPRITES_WIDTH];
		int h = rsprites[ptr + RSPRITES_HEIGHT];

		// Scaled size in pixels, clamped to at least 1 so the step divisions below never divide by
		// zero; e.g. w 32 at scale 512 gives ws 16.
		int ws = (scale.x * w) >> 10;
		if(ws < 1) ws = 1;

		int hs = (scale.y * h) >> 10;
		if(hs < 1) hs = 1;

		int d = ws;
		if(hs > d) d = hs;

		//scale = ref center
		int px = pos.x;
		int py = pos.y;

		if(prepareBlit(id, d, px, py)){
			int[] data = RM.getInts(dataid);
			// Source pixels per destination pixel in 10-bit fixed point; w 32 with ws 16 gives
			// 2048, two source pixels per step.
			int sx = (w << 10) / ws;
			int sy = (h << 10) / hs;
			blitScaled(data, px, py, sx, sy, d, w, h, colormask);
		}
		}
	}
	private void drawSpriteScaledSprite(Graphics g, int id, Point2D pos, Point2D scale) {
		
		int ptr = id * IRSPRITES_STRIDE;

		int px = rsprites[ptr + RSPRITES_REFX] + pos.x;
		int py = rsprites[ptr + RSPRITES_REFY] + pos.y;
		
		int spr = rsprites[ptr + RSPRITES_DATA];
		int fact = rsprites[ptr + RSPRITES_DIAMETER];
		
		final int frames = GCanvas.getSpriteFrames(spr);
		
		int s = scale.x; 
		if (scale.y > s) s = scale.y;
		
		// Picks a frame from the larger scale axis times the row's diameter field, both 10-bit
		// fixed point; e.g. s 1024, fact 1024, 8 frames gives f = 8, which the clamp brings down to
		// the last frame, 7.
		int f = ((s * fact) >> 10) * frames;
		f >>= 10;
		
		if (f < 0) {
			f = 0;
		} else if (f >= frames) {
			f = frames - 1;
		}
		
		GCanvas.drawSprite(g, spr, px, py, f);
	}
	//------------------------------------------------------------------------
	public void drawSpriteSheared(int id, Point2D pos, Point2D shear, int colormask ) 
	{
		int ptr = id * IRSPRITES_STRIDE;

		int px = rsprites[ptr + RSPRITES_REFX] + pos.x;
		int py = rsprites[ptr + RSPRITES_REFY] + pos.y;

		int dataid = rsprites[ptr + RSPRITES_DATA];

		int w = rsprites[ptr + RSPRITES_WIDTH];
		int h = rsprites[ptr + RSPRITES_HEIGHT];

		// Sheared extents: shear.x/1024 of the height is added to the width and shear.y/1024 of
		// the width to the height, and the larger becomes the square side d.
		int ws = w + ((shear.x * h) >> 10);
		int hs = h + ((shear.y * w) >> 10);

		int d = Math.max(ws, hs);

		if(prepareBlit(id, d, px, py)){
			int[] data = RM.getInts(dataid);
			blitSheared(data, px, py, shear.x, shear.y, d, w, h, colormask);
		} 
	}
	//------------------------------------------------------------------------
	public void drawParticle(int id, Point2D pos, int scale, int blend) 
	{
		objScale.set(scale, scale);
		// A colormask of -1 leaves the pixels untinted.
		drawSpriteScaled(id, pos, objScale, -1);
	}
	//------------------------------------------------------------------------

	private boolean prepareBlit(int id, int maxWidth, int px, int py){
		//locate position
		int mwh = maxWidth >> 1;
		// Reserves a maxWidth square centred on (px, py); e.g. maxWidth 40 at (100, 100) covers 80
		// to 120 on both axes.
		return prepareBlit(id, px - mwh, py - mwh, maxWidth, maxWidth);
	}

	private boolean prepareBlit(int id, int x, int y, int w, int h){
		boolean result;

		// srcRect serves as scratch, holding the target as x1, y1, x2, y2 in screen coordinates.
		int[] rc = srcRect;		
		rc[0] = x;
		rc[1] = y;
		rc[2] = x + w;
		rc[3] = y + h;

		if(RM.intersects(screenClip, rc)){
			// With nothing pending, the buffer is re-centred on the rect; e.g. a 96-pixel buffer
			// and a rect from (200,100) to (240,140) give bufferClip (172,72)-(268,168).
			matchBufferPos(rc);

			// make sure that the dest rect falls into bufferSize
			if(!RM.rectContains(bufferClip, rc)){
				// shift bufferclip
				flushBuffer();
				// The flush has just emptied dirtyRect, so this call always re-centres the buffer
				// on the rect.
				matchBufferPos(rc);
			}
			RM.expandRect(dirtyRect, rc);
			// Clipping to bufferClip keeps the later flush within pixels the buffer actually
			// holds.
			RM.intersectRect(dirtyRect, bufferClip);
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	private void blitRotated(int[] src, int srcWidth, int srcHeight, int d, int cos, int sin, int px, int py, int colormask){
		// Sprite centre in buffer coordinates.
		int dx = px - bufferClip[0];
		int dy = py - bufferClip[1];

		// keep center point
		int dh = d >> 1;
		RM.setRect(dstRect, dx - dh, dy - dh, d, d);

		int[][] transform = transformMatrix;
		transform[0][0] = cos;
		transform[0][1] = -sin;
		transform[1][0] = sin;
		transform[1][1] = cos;
		// The matrix maps each buffer pixel back into the sprite: u = cos*(x-dx) + sin*(y-dy) +
		// w/2 and v = -sin*(x-dx) + cos*(y-dy) + h/2. This is the inverse rotation about the
		// centre, and w<<9 is half the width in 10-bit fixed point.
		transform[2][0] = (-cos * dx - sin * dy) + (srcWidth << 9);
		transform[2][1] = (sin * dx - cos * dy) + (srcHeight << 9);

		blitTransformed(src, transform, dstRect, srcWidth, srcHeight, colormask);
	}

	private void blitScaled(int[] src, int px, int py, int sx, int sy, int d, int srcWidth, int srcHeight, int colormask){
        int dh = d >> 1;
        RM.setRect(dstRect, px - dh, py - dh, d, d);
        RM.moveRect(dstRect, -bufferClip[0], -bufferClip[1]);
        int dx = dstRect[0] + dh;
        int dy = dstRect[1] + dh;

        int[][] transform = transformMatrix;
        transform[0][0] = sx;
        transform[0][1] = 0;
        transform[1][0] = 0;
        transform[1][1] = sy;
        // u = sx*(x-dx) + w/2, so buffer point dx lands on the source centre and each column
        // advances sx/1024 source pixels.
        transform[2][0] = ((-dx * sx)) + (srcWidth << 9);
        transform[2][1] = ((-dy * sy)) + (srcHeight << 9);

		blitTransformed(src, transform, dstRect, srcWidth, srcHeight, colormask);
	}

    private void blitSheared(int[] src, int px, int py, int sx, int sy, int d, int srcWidth, int srcHeight, int colormask){

        int dh = d >> 1;
        RM.setRect(dstRect, px - dh, py - dh, d, d);
        RM.moveRect(dstRect, -bufferClip[0], -bufferClip[1]);
        int dx = dstRect[0] + dh;
        int dy = dstRect[1] + dh;

        int[][] transform = transformMatrix;
        // u steps 1024 per column plus shear.x per row, and v steps 1024 per row plus shear.y per
        // column.
        transform[0][0] = 1024;
        transform[0][1] = sy;
        transform[1][0] = sx;
        transform[1][1] = 1024;
        int sdw = ((srcWidth >> 1) + srcWidth) * sy;
        int sdh = ((srcWidth >> 1) + srcWidth) * sx;
        transform[2][0] = (-(dx << 10) - (sdh)) + (srcWidth << 9);
        transform[2][1] = (-(dy << 10) - (sdw)) + (srcHeight << 9);

		blitTransformed(src, transform, dstRect, srcWidth, srcHeight, colormask);	
	}

	private void blitTransformed(int[] src, int[][] transform, int[] dstRect, int srcWidth, int srcHeight, int colormask){

		// Clips the destination square to the buffer, so a sprite partly outside bufferClip is cut
		// short instead of being written out of bounds.
		RM.intersectRect(dstRect, 0, 0, bufferSize, bufferSize);
		final int shift = 6;
		// Shifting the translation up 6 bits puts u and v in 16-bit fixed point, since the
		// coordinates below carry 6 fractional bits and the matrix carries 10.
		transform[2][0] <<= shift;
		transform[2][1] <<= shift;
		
		// Adding half a pixel samples at pixel centres; e.g. x 3 becomes 3*64+32 = 224.
		int y1 = (dstRect[1] << shift) + (1 << (shift - 1));//0x0020
		int y2 = (dstRect[3] << shift) + (1 << (shift - 1));
		int x1 = (dstRect[0] << shift) + (1 << (shift - 1));
		int x2 = (dstRect[2] << shift) + (1 << (shift - 1));

		int u0 = transformMatrix[0][0] * x1 + transformMatrix[1][0] * y1 + transformMatrix[2][0];
		int v0 = transformMatrix[0][1] * x1 + transformMatrix[1][1] * y1 + transformMatrix[2][1];
		int dudx = transformMatrix[0][0] << shift;
		int dvdx = transformMatrix[0][1] << shift;
		int dudy = transformMatrix[1][0] << shift;
		int dvdy = transformMatrix[1][1] << shift;

		// local access
		int dstStride = bufferSize;
		int[] dstPixels = buffer;
		int[] srcPixels = src;

		int colormask_a = 0;
		int colormask_r = 0;
		int colormask_g = 0;
		int colormask_b = 0;
		
		if(colormask != -1){
			colormask_a = (colormask >> 24) & 0xff;
			colormask_r = (colormask >> 16) & 0xff;
			colormask_g = (colormask >> 8) & 0xff;
			colormask_b = (colormask) & 0xff;
		}

		final int bs = blendState;

		for(int dy = y1; dy != y2; dy += (1 << shift)) {
			int dest = (dy >> shift) * dstStride + (x1 >> shift);
			int u = u0, v = v0;
			for(int dx = x1; dx != x2; dx += (1 << shift)) {
				// The unsigned shift turns negative coordinates into huge values, so the single <
				// test below rejects both sides of the sprite, and texels outside it read as 0.
				int ix = u >>> 16, iy = v >>> 16;

				int s = 0, p = dstPixels[dest];
				if (ix < srcWidth && iy < srcHeight)
						s = srcPixels[iy * srcWidth + ix];

				// Long arithmetic stops the alpha product from overflowing an int; e.g. a red of
				// 0x80 under a mask red of 0x80 becomes 0x40.
				if(colormask != -1) {
					// scale each channel separately and keep it inside its own bits
					s = (int) ((0xffL & ((long) (s & 0xff) * colormask_b / 255L)) |
						(0xff00L & ((long) (s & 0xff00) * colormask_g / 255L)) |
						(0xff0000L & ((long) (s & 0xff0000) * colormask_r / 255L)) |
						(~0xffffffL & ((long) (s & ~0xffffff) * colormask_a / 255L)));
				}
				// Zero texels, zero-alpha texels and opaque pure black are all skipped, and a
				// blend state other than the three known ones writes nothing.
				if(s != 0) {
					if((s & 0xff000000) != 0) {
						if((s & 0xffffff) != 0) {
							if (bs != BLENDSTATE_SRC_OVER) {
								if(bs == BLENDSTATE_SRC_ADD) {
									// Saturating add: dropping each channel's low bit leaves a
									// free bit where a carry lands, and e - (e >> 8) turns each
									// carry into 0xff for its channel; e.g. red 0xc0 + 0x80
									// carries at 0x01000000 and ends as 0xff.
									int d = (s & 0xfefefe) + (p & 0xfefefe);
									int e = d & 0x01010100;
									dstPixels[dest] = 0xff000000 | (d | (e - (e >> 8)));
								}
								else if(bs == BLENDSTATE_SRC_HALF) {
									// Averages the two pixels per channel; masking the low bits
									// first stops each shift from leaking a bit into the channel
									// below, so 0xff and 0x01 give 0x7f.
									dstPixels[dest] = 0xff000000 | (((p & 0xfefefefe) >>> 1) + ((s & 0xfefefefe) >>> 1));
								}
							}
							else {
								dstPixels[dest] = s;
							}
						}
					}
				}

				u += dudx;
				v += dvdx;
				dest++;
			}
			u0 += dudy;
			v0 += dvdy;
		}		
	}

	private void blit(int[] src, int srcWidth, int srcHeight, int px, int py){
		// dstRect is clipped in screen space, srcRect becomes the matching offset inside the
		// sprite, and dstRect then moves to buffer coordinates.
		RM.setRect(dstRect, px, py, srcWidth, srcHeight);
		RM.intersectRect(dstRect, bufferClip);
		RM.setRect(srcRect, dstRect);
		RM.moveRect(srcRect, -px, -py);
		RM.moveRect(dstRect, -bufferClip[0], -bufferClip[1]);

		final int srcStride = srcWidth;
		final int dstStride = bufferSize;
		int[] dstPixels = buffer;
		int[] srcPixels = src;

		int psrc = srcRect[0] + srcRect[1] * srcStride;
		int pdst = dstRect[0] + dstRect[1] * dstStride;
		int w = RM.getRectWidth(dstRect);
		int h = RM.getRectHeight(dstRect);

		//blit
		if (BLENDING_SUPPORTED) {
			// Unlike blitTransformed, this copies opaque black texels and skips only zero-alpha
			// ones; an unknown blend state returns without drawing.
			int bs = blendState;
			if (bs != BLENDSTATE_SRC_OVER) {
				if (bs != BLENDSTATE_SRC_ADD) {
					if (bs == BLENDSTATE_SRC_HALF) {
						for (int y = 0; y < h; ++y) 
						{
							for(int x = 0, ps = psrc, pd = pdst; x < w; x++, ps++, pd++) {
								int texel = srcPixels[ps];
								if(texel != 0) {
									if((texel & 0xff000000) != 0) {
									    int old = dstPixels[pd];
									    dstPixels[pd] = 0xff000000 | (((old & 0xfefefefe) >>> 1) + ((texel & 0xfefefefe) >>> 1));
									}
								}
							}
							psrc += srcStride;
							pdst += dstStride;
						}
						return;
					}
					return;
				}		
				for (int y = 0; y < h; ++y) 
				{
					for(int x = 0, ps = psrc, pd = pdst; x < w; x++, ps++, pd++) {
						int texel = srcPixels[ps];
						if(texel != 0) {
							if((texel & 0xff000000) != 0) {
								int old = dstPixels[pd];
								int d = (texel & 0xfefefe) + (old & 0xfefefe);
								int e = d & 0x01010100;
								dstPixels[pd] = 0xff000000 | (d | (e - (e >> 8)));
							}
						}
					}
					psrc += srcStride;
					pdst += dstStride;
				}
				return;
			}
		}
		// SRC_OVER: any texel with nonzero alpha replaces the buffer pixel outright.
		for (int y = 0; y < h; ++y) 
		{
			for(int x = 0, ps = psrc, pd = pdst; x < w; x++, ps++, pd++) {
				int texel = srcPixels[ps];
				if(texel != 0) {
					if((texel & 0xff000000) != 0) {
						dstPixels[pd] = texel;
					}
				}
			}
			psrc += srcStride;
			pdst += dstStride;
		}

	}
	//------------------------------------------------------------------------
	public void end()
	{
		// Writes out pending pixels before the Graphics is released, so end must follow the draws
		// of each begin.
		flushBuffer();
		boundGraphics = null;
	}
	//------------------------------------------------------------------------
	// Buffered rendering helper methods
	//------------------------------------------------------------------------
	public void setRenderState(int state, int unused) 
	{
	}
	//------------------------------------------------------------------------
	public void setBlendState (int state) {
		//if state changed flush buffer
		if(blendState != state && boundGraphics != null){
			// Pending pixels are written first; with no bound Graphics there is nothing to flush
			// to, so only the state is stored.
			flushBuffer();
		}
		blendState = state;
	}

	//------------------------------------------------------------------------
	public void flushBuffer() {
		if(!RM.isRectEmpty(dirtyRect)){

			int dx = dirtyRect[0];
			int dy = dirtyRect[1];
			// Offset of the dirty area inside the buffer; s is the buffer's row stride.
			int sx = dx - bufferClip[0];
			int sy = dy - bufferClip[1];
			int w = RM.getRectWidth(dirtyRect);
			int h = RM.getRectHeight(dirtyRect); 
			int s = RM.getRectWidth(bufferClip);

			MIDP20Proxy.drawImage(boundGraphics, buffer, dx, dy, sx, sy, w, h, s, true);

			// Emptying dirtyRect lets the next prepareBlit move the buffer.
			RM.setRectEmpty(dirtyRect);
		}
	}

	private void clearBuffer(){

		int[] rc = bufferClip;		
		Image backbuffer = GCanvas.getBackBuffer();
		//check if buffer doesn't fall outside the back buffer
		RM.setRect(dstRect, rc);
		// Converts bufferClip into back-buffer coordinates using the Graphics translation.
		RM.moveRect(dstRect, boundGraphics.getTranslateX(), boundGraphics.getTranslateY());

		int dx = dstRect[0];
		int dy = dstRect[1];
		RM.intersectRect(dstRect, 0, 0, backbuffer.getWidth(), backbuffer.getHeight());
		// dx and dy become how far clipping moved the left and top edges, which is where the copy
		// starts inside buffer; e.g. a bufferClip left edge at -10 gives dx 10.
		dx =  dstRect[0] - dx;
		dy =  dstRect[1] - dy;

		// Loads buffer from the back-buffer region under bufferClip, using the buffer width as row
		// stride.
		MIDP20Proxy.getRegion(GCanvas.getBackBuffer(), RM.getRectWidth(rc), dx, dy, dstRect, buffer);
	}

	private void matchBufferPos(int[] srcRect){
		// The buffer moves only while nothing is pending, since moving it earlier would strand
		// pixels already drawn at the old position.
		if(RM.isRectEmpty(dirtyRect)){
			int bufferWidth = RM.getRectWidth(bufferClip);
			int bufferHeight = RM.getRectHeight(bufferClip);

			// center the buffer on the srcrect
			int l = srcRect[0] - ((bufferWidth - RM.getRectWidth(srcRect)) >> 1);
			int t = srcRect[1] - ((bufferHeight - RM.getRectHeight(srcRect)) >> 1);

			RM.setRect(bufferClip, l, t, bufferWidth, bufferHeight);
			clearBuffer();
		}
	}

    private void updateScreenClip() {
    	Graphics g = boundGraphics;
        RM.setRect(screenClip, g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    }
    
	private void checkScreenClip() {
		Graphics g = boundGraphics;
		int[] clip = screenClip;

		if (g.getClipX() != clip[0] ||
			g.getClipY() != clip[1] ||
			g.getClipWidth()  != RM.getRectWidth(clip) ||
			g.getClipHeight() != RM.getRectHeight(clip)) {
			throw new IllegalArgumentException("Clip of bound graphics has been changed!");
		}
	}

	public boolean isInView(int[] aabb){
        // Tests against the clip recorded by begin.
        return RM.intersects(screenClip, aabb);
    }

    public int getHeight(int spriteid)
    {
    	// These getters return the raw table fields, the same values the draw methods read.
    	int ptr = spriteid * IRSPRITES_STRIDE;
        return rsprites[ptr + RSPRITES_HEIGHT];
    }

    public int getWidth(int spriteid)
    {
    	int ptr = spriteid * IRSPRITES_STRIDE;
        return rsprites[ptr + RSPRITES_WIDTH];
    }

    public int getRefX(int spriteid)
    {
    	int ptr = spriteid * IRSPRITES_STRIDE;
        return rsprites[ptr + RSPRITES_REFX];
    }

    public int getRefY(int spriteid)
    {
    	int ptr = spriteid * IRSPRITES_STRIDE;
        return rsprites[ptr + RSPRITES_REFY];
    }
}
