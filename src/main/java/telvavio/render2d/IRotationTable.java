/*
 * Gives rotation entries a width of two values: cosine at 0, sine at 1.
 */
package telvavio.render2d;

public interface IRotationTable {
    
    public static final int IROTATIONTABLE_COUNT = 0;
    public static final int IROTATIONTABLE_STRIDE = 2;
    public static final int ROT_COS = 0;
    public static final int ROT_SIN = 1;
    
}
