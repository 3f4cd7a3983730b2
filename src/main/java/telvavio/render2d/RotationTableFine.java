/*
 * Describes a 32-entry table of cosine, sine pairs; ANGLE_STEP is 360 / 32 = 11, as integer
 * division drops the .25.
 */
package telvavio.render2d;

public interface RotationTableFine {
    
    public static final int ROTATIONTABLEFINE_COUNT = 32;
    public static final int ROTATIONTABLEFINE_STRIDE = 2;
    public static final int ANGLE_STEP = 360 / ROTATIONTABLEFINE_COUNT;
    public static final int ROT_COS = 0;
    public static final int ROT_SIN = 1;
    
}
