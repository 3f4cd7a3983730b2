/*
 * Describes a 20-entry table of cosine, sine pairs with a fixed angle step of 22.
 */
package telvavio.render2d;

public interface RotationTableAdaptive {
    
    public static final int ROTATIONTABLEADAPTIVE_COUNT = 20;
    public static final int ROTATIONTABLEADAPTIVE_STRIDE = 2;
    public static final int ANGLE_STEP = 22;
    public static final int ROT_COS = 0;
    public static final int ROT_SIN = 1;
    
}
