/*
 * Gives each condition that enables or disables a menu, page or string a plain int id from 0 to
 * 13, with 0 meaning no condition; the interface holds no state or logic.
 */
package telvavio;

/**
 * Conditions that enable or disable certain elements in the game.
 */
public interface Conditions
{
    public static final int CONDITION_NONE	        = 0;
    
    // Menu/page/string conditions.
    public static final int COND_PLAYABLE	        = 1;
    public static final int COND_RESET_ENABLED		= 2;
    public static final int COND_HIGHSCORE_EXISTS	= 3;
    public static final int COND_LANDSCAPE_ENABLED  = 4;
    public static final int COND_IS_LANDSCAPE	    = 5;
    public static final int COND_GAME_RUNNING		= 6;
    public static final int COND_SAVEGAME_PRESENT   = 7;
    public static final int COND_SHELLOUT_MENU		= 8;
    public static final int COND_BUY_SHELLOUT_MENU  = 9;
    /**
     * Demo state has one id for each polarity rather than a negation flag on a single id.
     */
    public static final int COND_DEMO_ACTIVE	    = 10;
    public static final int COND_NOT_DEMO_ACTIVE    = 11;
    public static final int COND_LANGUAGE_ENABLED  = 12;
    public static final int COND_PAUSE_MENU_HAS_OPTIONS_SUBMENU  = 13;
    
    public static final int CONDITIONS_COUNT = 14;
}
