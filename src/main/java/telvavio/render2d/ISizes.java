package telvavio.render2d;

/**
 * Contains a list of widths and heights of each respective image.
 */
public interface ISizes {
    
    /**
     * Each entry holds an image id, width and height at these offsets, stride three.
     */
    public static final int ISIZES_COUNT = 0;
    public static final int ISIZES_STRIDE = 3;
    public static final int IMAGEID = 0;
    public static final int WIDTH = 1;
    public static final int HEIGHT = 2;
    
}
