package telvavio;

/**
 * Features that are available on the different BREW platforms.
 * Each entry holds a platform id and the feature flags of that platform.
 */
public interface BrewRuntimeFeatures
{
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Platform identifiers.
    
    /** Java emulation of the BREW platform */
    public static final int JAVA_EMULATION = -1;
    /** Default for unknown platforms. */
    public static final int DEFAULT = 0;
    
    /**
     * Ids go in the PLATFORM_ID slot of an entry. DEFAULT (0) covers platforms not listed, and
     * JAVA_EMULATION is -1 so it can never match a table entry.
     */
    public static final int LGVX9800 = 1;
    public static final int LGVX9900 = 2;
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Indices within an entry
    
    public static final int PLATFORM_ID = 0;
    /**
     * Each entry takes BREWRUNTIMEFEATURES_STRIDE ints, so field f of entry n sits at n * 2 + f.
     */
    public static final int FLAGS = 1;
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Flag bits for the FLAGS feature
    
    public static final int FLAG_TOUCHSCREEN = 1;
    /**
     * Flags are single bits combined with |. Test one with (flags & FLAG_QWERTY) != 0. A new flag
     * must take the next free bit, 4.
     */
    public static final int FLAG_QWERTY = 2;
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // General.
    
    public static final int	BREWRUNTIMEFEATURES_COUNT  = 3;
    /**
     * The table has 3 entries of 2 ints each, 6 ints in all. The stride must equal the number of
     * entry indices above.
     */
    public static final int	BREWRUNTIMEFEATURES_STRIDE = 2;
}
