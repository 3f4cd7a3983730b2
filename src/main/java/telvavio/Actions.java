/*
 * Integer ids 0 to 41 for menu and game actions, from ACTION_NONE through ACTION_SETLANGUAGE. They
 * are interface constants, so implementing classes can use the names unqualified. The ids run
 * without gaps and ACTION_NONE is 0, so a default int field or array entry reads as no action.
 */
package telvavio;

public interface Actions {
        int ACTION_NONE = 0;
        int ACTION_SELECT = 1;
        int ACTION_OK = 2;
        int ACTION_BACK = 3;
        int ACTION_RESUME = 4;
        int ACTION_PAUSE = 5;
        int ACTION_CHANGEMENU = 6;
        int ACTION_JUMPTOMENU = 7;
        int ACTION_BACKTOMENU = 8;
        int ACTION_START_GAME = 9;
        int ACTION_RESTART = 10;
        int ACTION_EXITTO_MAINMENU = 11;
        int ACTION_EXIT = 12;
        int ACTION_RESETGAME = 13;
        int ACTION_CHANGE_VOLUME = 14;

        int ACTION_TOGGLE_OPTION = 15;

        int ACTION_TOGGLE_VIBRA = 16;
        int ACTION_TOGGLE_LANDSCAPE = 17;
        int ACTION_TRANSLATION_MENU = 18;
        int ACTION_TRANSLATION_NEXTSTRING = 19;
        int ACTION_OPEN_DEBUG_LOG = 20;
        int ACTION_CHEAT_MENU = 21;
        int ACTION_TOGGLE_CHEAT = 22;
        int ACTION_ACTIVATE_SOUND = 23;
        int ACTION_DEACTIVATE_SOUND = 24;
        int ACTION_ITEM_INFO = 25;
        int ACTION_LEAVE_SHOP = 26;
        int ACTION_CUSTOM_MENU_LEFT = 27;
        int ACTION_CUSTOM_MENU_RIGHT = 28;
        int ACTION_SHOW_GAME_SETTINGS = 29;
        int ACTION_CONFIRM_GAME_SETTINGS = 30;
        int ACTION_SWITCH_INPUTMODE = 31;
        int ACTION_LOAD_GAME = 32;
        int ACTION_CONFIRM_NEW_GAME = 33;
        int ACTION_ROUND_ENDED = 34;
        int ACTION_BACK_TO_MAIN_MENU = 35;
        int ACTION_END_TOTURIAL = 36;
        int ACTION_DEMO_EXIT = 37;
        int ACTION_SHELLOUT_IPLAY = 38;
        int ACTION_EXIT_CHECK_DEMO = 39;
        int ACTION_SHOW_OUTRO_CHECK_DEMO = 40;

        int ACTION_SETLANGUAGE = 41;
        /**
         * One more than the highest id, usable as the length of an array indexed by action id.
         */
        int ACTIONS_COUNT = 42;



}
