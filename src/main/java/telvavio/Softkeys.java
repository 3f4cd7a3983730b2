/*
 * Softkey identifiers and the layout of a per-softkey record, kept as int constants in an
 * interface so implementing classes can use them unqualified. Identifiers run from 1 to 36, and
 * SOFT_NULL is -1.
 */
package telvavio;

public interface Softkeys
{
        /**
         * The value -1 lies outside 0 to 36, so it cannot collide with any identifier below.
         */
        public static final int SOFT_NULL = -1;
        public static final int SOFT_OK = 1;
        public static final int SOFT_SELECT = 4;
        public static final int SOFT_BACK = 3;
        public static final int SOFT_EXIT = 5;
        public static final int SOFT_RESUME = 6;
        public static final int SOFT_CONTINUE = 7;

        public static final int SOFT_SOUNDON = 8;
        public static final int SOFT_SOUNDOFF = 9;
        public static final int SOFT_INGAME_PAUSE = 10;
        public static final int SOFT_SWITCH_INPUTMODE = 11;
        public static final int SOFT_SELECT_NOICON = 12;
        public static final int SOFT_BACK_NOICON = 13;
        public static final int SOFT_CONTINUE_NOICON = 14;
        public static final int SOFT_MAINMENU_OK = 15;
        public static final int SOFT_MAINMENU_NO = 16;
        public static final int SOFT_ACCEPT = 17;
        public static final int SOFT_RESETGAME = 18;
        public static final int SOFT_SELECT_LANG = 19;
        public static final int SOFT_BACK_LANG = 20;
        public static final int SOFT_REJECT_WARNING = 21;
        public static final int SOFT_INFO = 22;
        
        public static final int SOFT_LEAVE_SHOP = 23;
        public static final int SOFT_END_TUTORIAL = 24;
        public static final int SOFT_CONFIRM_SETTINGS = 25;
        public static final int SOFT_BACK_TO_MAIN_MENU = 26;
        public static final int SOFT_CONFIRM_NEW_GAME = 27;
        
        public static final int SOFT_DEMO_BUY = 28;
        public static final int SOFT_DEMO_EXIT = 29;
        
        public static final int SOFT_OUTRO_MOREGAMES = 30;
        public static final int SOFT_OUTRO_EXIT = 31;
        
        public static final int SOFT_SHELLOUT_YES = 32;
        public static final int SOFT_SHELLOUT_NO = 33;
        
        public static final int SOFT_EXIT_NO = 34;
        public static final int SOFT_EXIT_YES = 35;
        public static final int SOFT_EXIT_YES_OUTRO = 36;

        /**
         * One more than the highest identifier, 36, so an array of this length can be indexed
         * directly by any of them.
         */
        public static final int SOFTKEYS_COUNT = 37;

        /**
         * The four offsets below fall in 0 to 3, giving one four-int record per softkey; for
         * example, offset 3 of SOFT_BACK (3) sits at 3 * 4 + 3 = 15.
         */
        public static final int SOFTKEY_STRIDE = 4;
        public static final int SOFTKEY_TEXT_HI = 0;
        public static final int SOFTKEY_TEXT_LO = 1;
        public static final int SOFTKEY_ICON = 2;
        public static final int SOFTKEY_ACTION = 3;

        /**
         * These reuse 0 and 2, values that no softkey identifier above takes, so they do not clash
         * with them.
         */
        public static final int SOFT_RETURN_TO_MAIN_MENU = 0;
        public static final int SOFT_ROUND_ENDED = 2;
}
