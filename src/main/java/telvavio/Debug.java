package telvavio;

/**
 * No import is used, so GenericDebug must be in package telvavio.
 */
public interface Debug extends GenericDebug
{
    /**
     * GENERAL DEBUG FLAGS
     */
    
    /** Turn the debug feature on or off */
    public static final boolean ENABLED = false;
    // Developer mode
    public static final boolean DEVELOPER = false;
    
    /** Show messages */
    public static final boolean SHOWMESSAGES   = false;
    
    /** Force specified locale if not -1 */
    public static final int HOM_FORCED_LOCALE  = -1;
    /**
     * All four HOM overrides are false, like ENABLED and DEVELOPER. HOM_DEMO_OFF false leaves
     * Config.HOM_DEMO_MODE as the setting in effect.
     */
    public static final boolean HOM_DEMO_OFF     = false;
    public static final boolean HOM_MORE_GAMES_MENU = false;
    public static final boolean HOM_MORE_GAMES_EXIT = false;
    public static final boolean HOM_MULTILANG_EGS   = false;
    
    /** Verbose logging while loading */
    public static final boolean LOADING_VERBOSE  = false;
    
    /** Report requested resource ids and found resource names */
    public static final boolean RESOURCES = false;
    
    /** Debug key handling */
    public static final boolean KEYS   = false;
    
    /** Debug tanks */
    public static final boolean TANK         = false;
}
