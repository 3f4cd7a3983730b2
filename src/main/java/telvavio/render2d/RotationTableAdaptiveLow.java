/*
 * Repeats the rotation table constant names of RotationTableAdaptive, but sets every one, counts,
 * stride and offsets alike, to -1.
 */
package telvavio.render2d;

public interface RotationTableAdaptiveLow {
    
    public static final int ROTATIONTABLEADAPTIVELOW_COUNT = -1;
    public static final int ROTATIONTABLEADAPTIVELOW_STRIDE = -1;
    public static final int ANGLE_STEP = -1;
    public static final int ROT_COS = -1;
    public static final int ROT_SIN = -1;
    
}
