/*
 * Defines a 2D sprite drawing contract keyed by integer sprite ids and Point2D positions. In
 * SpriteRenderer, init loads the sprite data once, begin binds a Graphics and records its clip,
 * draw calls follow, and end restores the clip and unbinds, so draws belong between begin and end.
 */
package telvavio.render2d.sprites;

import javax.microedition.lcdui.Graphics;

import telvavio.math3d.Point2D;

public interface ISpriteRenderer {
    
    public static final int BLENDSTATE_SRC_OVER = 0;
    public static final int BLENDSTATE_SRC_HALF = 1;
    public static final int BLENDSTATE_SRC_ADD = 2;
    
    public void init(int spritesinstancesid);

    public void begin(Graphics g);
    
    public void drawParticle(int particleid, Point2D pos, int scale, int colormask);
    
    public void drawSprite(int sprite, Point2D position);
    public void drawSpriteRotated(int sprite, Point2D rotvector, Point2D position, int colormask);
    /**
     * In SpriteRenderer, rotstate[rotindex] seeds the frame search with the last chosen frame and
     * receives the new one.
     */
    public void drawSpriteRotated(int sprite, Point2D rotvector, Point2D position, byte[] rotstate, int rotindex, int colormask);
    public void drawSpriteScaled(int sprite, Point2D position, Point2D scalevector, int colormask);
    public void drawSpriteSheared(int sprite, Point2D position, Point2D shearvector, int colormask);

    public int getHeight(int spriteid);
    public int getRefX(int spriteid);
    public int getRefY(int spriteid);
    public int getWidth(int spriteid);

    public boolean isInView(int[] vertexcache);

    public void setRenderState(int spriteid, int renderstateid);
    public void setBlendState(int blendStateId);
    
    public void flushBuffer();  
    
    public void end();
    
}
