package telvavio;

/**
 * Enabled cheats need distinct positive ids (1, 2, 3 here). All the -1 ids share one value, so
 * they cannot be told apart.
 */
public interface Cheats
{
    // Cheat identifiers
    
    /** Show resolution info */
    public static final int CHEAT_SHOW_RESOLUTION		= 1;
    /** Show debug types */
    public static final int CHEAT_SHOW_DEBUG_TYPE   	= 2; 

    // cheats with the value -1 are excluded from the build
	/** Disable tank updates */
	public static final int CHEAT_NO_TANK_UPDATE		= -1;
	/** Disable scene updates. */
	public static final int CHEAT_NO_SCENE_UPDATES		= -1;
	/** Disable rendering */
	public static final int CHEAT_NO_RENDERING		    = -1;
	/** Disable landscape update (static building map). */
	public static final int CHEAT_NO_LANDSCAPE_UPDATE	= -1;
	/** Disable background */
	public static final int CHEAT_NO_BACKGROUND		    = -1;
	/** Disable HUD */
	public static final int CHEAT_NO_HUD				= -1;
	/** Show FPS */
	public static final int CHEAT_SHOW_FPS			    = 3;
	/** Start with Cheat menu */
	public static final int CHEAT_CHEAT_MENU            = -1;
	/** Debug log */
	public static final int CHEAT_DBGLOG                = -1;
        
    // Fixed line elements
    
    public static final int CHEAT_TEXT	    = 0;
    
    /**
     * A cheat row holds four ints at offsets 0 to 3: key, name, action-only and action-add. Field
     * f of row n is at n * CHEATS_STRIDE + f.
     */
    public static final int CHEATS_KEY	    = 0;
    public static final int CHEATS_NAME	    = CHEATS_KEY + 1;
    public static final int CHEATS_ACTION_ONLY = CHEATS_NAME + 1;
    public static final int CHEATS_ACTION_ADD = CHEATS_ACTION_ONLY + 1;
    
    public static final int	CHEATS_COUNT  = 4;
    /**
     * The stride equals the field count because each row holds exactly the four fields above.
     * Adding a field means raising both.
     */
    public static final int	CHEATS_STRIDE = CHEATS_COUNT;
}
