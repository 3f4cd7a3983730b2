package telvavio;

/**
 * Fixed-point arithmetic constants, used instead of floating point.
 */
public interface FM
{
    /**
     * Booleans kept as ints: 0 for false, 1 for true.
     */
    public static final int B_FALSE = 0;
    public static final int B_TRUE = 1;
    
    // number of fractional bits
    public static final int FIX = 10;
    
    // constants for 1/3, 1/2, 1 and 2.
    public static final int ONE_THIRD = (1 << FIX) / 3;
    /**
     * With FIX = 10, ONE is 1024, HALF is 512 and TWO is 2048. ONE_THIRD is 1024 / 3 = 341,
     * truncated.
     */
    public static final int HALF = (1 << FIX) >> 1;
    public static final int ONE = (1 << FIX) ;
    public static final int TWO = (1 << (FIX + 1));
    
    // largest fraction, used to round up
    public static final int CEIL = (1 << FIX) - 1;
    
    // angles, a full turn is 1024
    public static final int PI_HALF = 256;
    /**
     * Angles wrap with & (TWO_PI - 1), because 1024 is a power of two.
     */
    public static final int PI      = 512;
    public static final int PI_QUART = 128;
    public static final int TWO_PI = 1024;
    
    /**
     * 0x3ff is 1023, the low FIX bits, and equals CEIL. DOUBLE is 1 << 20, ONE squared, the scale
     * of a product of two fixed values before shifting back by FIX.
     */
    public static final int FRACTIONMASK = 0x000003ff;
    public static final int EPS = 10;
    public static final int DOUBLE = 1 << 20;
}
