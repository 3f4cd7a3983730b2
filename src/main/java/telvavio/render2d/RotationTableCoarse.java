/*
 * Describes a 16-entry table of cosine, sine pairs; ANGLE_STEP is 360 / 16 = 22, as integer
 * division drops the .5.
 */
package telvavio.render2d;

public interface RotationTableCoarse {
    
    public static final int ROTATIONTABLECOARSE_COUNT = 16;
    public static final int ROTATIONTABLECOARSE_STRIDE = 2;
    public static final int ANGLE_STEP = 360 / ROTATIONTABLECOARSE_COUNT;
    public static final int ROT_COS = 0;
    public static final int ROT_SIN = 1;
    
}
