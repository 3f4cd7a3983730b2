/*
 * Holds a sprite's logical position, size and tint settings, and draws the sprite rotated. init
 * gets the pixel size from the sprite renderer and converts it to a logical size through the
 * current dirt field, so Game.instance and that field must exist first. render maps x and y to
 * screen pixels, builds a direction from angle, and passes both to drawSpriteRotated. An id of -1
 * skips the size lookup, and render then draws nothing.
 */
package game;

import javax.microedition.lcdui.Graphics;

import telvavio.math3d.Point2D;

public class GameSprite {
    public int id;
    public String name;
    int x, y;            // Logical
    int state;
    int brightness;
    int redFilter;
    int greenFilter;
    int blueFilter;
    int angle;
    boolean alpha;
    boolean flipX;
    boolean flipY;
    boolean cached;
    int anchorX;
    int anchorY;

    int pixelWidth, pixelHeight;       // Dirtfield
    int logicalWidth, logicalHeight;   // Logical
    boolean immortal;
    int textureWidth, textureHeight;

    public void render(Graphics g, int colormask) {
        if (id == -1) {
            return;
        }

        int pixelX = Game.instance.logicalToScreenX(x);
        int pixelY = Game.instance.logicalToScreenY(y);
        // Example: angle 30 gives _angle 60, so dir becomes (fastSin(60), fastCos(60)).
        int _angle = ((- angle) + 90);

        Point2D pos = Point2D.getLocal(pixelX, pixelY);
        Point2D dir = Point2D.getLocal(Game.fastSin(_angle),
                                       Game.fastCos(_angle));

        Game.instance.spriteRenderer().drawSpriteRotated(id,
                                                         dir,
                                                         pos,
                                                         colormask);
        // Each pooled Point2D taken by getLocal above is handed back here, in the reverse order of
        // acquisition.
        Point2D.freeLocal(dir);
        Point2D.freeLocal(pos);
    }

    public GameSprite(int spriteid) {
        init(spriteid);
    }

    public void init(int spriteid) {
        id = spriteid;

        if (id != -1) {
            pixelWidth = Game.instance.spriteRenderer().getWidth(id);
            pixelHeight = Game.instance.spriteRenderer().getHeight(id);
            textureWidth = pixelWidth;
            textureHeight = pixelHeight;
            logicalWidth = Game.instance.currentDirtField().dirtFieldToLogicalX(pixelWidth);
            logicalHeight = Game.instance.currentDirtField().dirtFieldToLogicalY(pixelHeight);
        }

        // Only state, brightness, the three colour filters and alpha are reset here. Position,
        // angle, flips and anchors keep their earlier values, so a re-initialised sprite keeps its
        // placement.
        state = 0;
        brightness = 1024;
        redFilter = 1024;
        greenFilter = 1024;
        blueFilter = 1024;
        alpha = true;
    }

    public static void globalStaticReset() {
    }


}
