/*
 * Constants for a flat short table of sprites: each sprite takes seven consecutive entries, read
 * at id * stride + field offset, and the type field picks a pixel-array, image or frame sprite.
 */
package telvavio.render2d.sprites.midp20;

public interface IRSprites {
	// RSprite type
	public static final int RSPRITES_TYPE_NATIVE = 0;
	public static final int RSPRITES_TYPE_IMAGE = 1;
	public static final int RSPRITES_TYPE_SPRITE = 2;
	public static final int IRSPRITES_STRIDE = 7;			// elements
	
	// RSprite Constants
	public static final int IRSPRITES_COUNT = 0;
	
	// RSprite Field Offsets
	public static final int RSPRITES_TYPE = 0;
	public static final int RSPRITES_DATA = 1;
	public static final int RSPRITES_REFX = 2;
	public static final int RSPRITES_REFY = 3;
	public static final int RSPRITES_WIDTH = 4;
	public static final int RSPRITES_HEIGHT = 5;
	public static final int RSPRITES_DIAMETER = 6;
}
