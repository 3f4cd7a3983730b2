/*
 * Gives each localized text a fixed integer id as a compile-time constant, so code names a text by
 * constant and reads its string from a per-language table in the same order. Real ids run from 0
 * up to TEXT_COUNT - 1. Names whose text is not carried are aliased to IDS_NULL (-1) and take no
 * slot. The supported languages are defined twice: once as two-letter codes packed into an int,
 * and once as small indices from 0 to LANGCOUNT - 1. Classes that implement the interface can use
 * every constant unqualified.
 */
package telvavio;

//language files must be built with matching index
public interface Text {

	/**
	 * Marker for a text that has no entry. -1 lies outside the 0 to TEXT_COUNT - 1 range of real
	 * ids, so a caller must test for it before using an id as an array index. Many names further
	 * down are set equal to it rather than given a slot of their own.
	 */
	public static final int IDS_NULL = -1;
	/**
	 * Ids 0 to 24 form an early block of version, sound, format and other scattered texts placed
	 * ahead of the menu texts. What matters is their numeric order, which the string order in each
	 * language file must follow, not how the names are grouped.
	 */
	public static final int IDS_ABOUT_VERSION = 0; 
	public static final int IDS_MUSIC = 1;
	public static final int IDS_SFX = 2;

	/**
	 * This help text takes slot 3 in the early block, although the other help-control texts sit at
	 * 62 to 74. Ids follow their numbers, not the grouping their names suggest.
	 */
	public static final int IDS_HELP_CONTROLS_GAME_SOFTKEYS = 3;
	public static final int IDS_VIBRA = 4;
	public static final int IDS_WILDCARD = 5;
	public static final int IDS_DISTANCEFORMAT = 6;
	public static final int IDS_TIMEFORMAT = 7;
	public static final int IDS_TIMEFORMAT_SHORT = 8;
	public static final int IDS_CHEAT_TEXT = 9;
	public static final int IDS_MULTIPLIER = 10;
	/**
	 * Phrase 0 of this kill group sits at 11, while phrases 1 and 2 sit at 216 and 217. A phrase
	 * therefore cannot be found by adding an offset to one base id; use the constants, or a table
	 * built from them.
	 */
	public static final int IDS_COLONEL_MUSTARD_KILL_PHRASE_0 = 11;
	/**
	 * The same split as the group above: phrase 0 is at 12, phrases 1 and 2 are at 294 and 295,
	 * and the rest of that group starts at 287.
	 */
	public static final int IDS_DARTH_TANK_KILL_PHRASE_0 = 12;
	public static final int IDS_SHOP_CASH = 13;
	public static final int IDS_PLAYER = 14;
	public static final int IDS_SCORE_BOARD_TEXT = 15;
	public static final int IDS_ROUNDS = 16;
	public static final int IDS_WIND = 17;
	public static final int IDS_GAME_OVER_TEXT = 18;
	public static final int IDS_DEMO_EXPIRED = 19;
	public static final int IDS_SHELLOUT = 20;
	public static final int IDS_SHELLOUT_PLACEHOLDER = 21;
	public static final int IDS_HELP_CONTROLS_MENU_TEXT_DEMO_MODE = 22;
	public static final int IDS_HELP_CONTROLS_MENU_TEXT_MORE_GAMES = 23;
	public static final int IDS_HELP_CONTROLS_MENU_TEXT_PLACEHOLDER = 24;
	public static final int IDS_MAINMENU_TITLE = 25; 

	/**
	 * Ids from 26 onward are the menu, softkey and dialog texts. Slot 25 is taken by the title
	 * just above, so the numbering runs on without a gap.
	 */
	public static final int IDS_EXIT = 26;
	public static final int IDS_BACK = 27;
	public static final int IDS_PLAY = 28;
	public static final int IDS_OPTIONS = 29;
	public static final int IDS_HELP = 30;
	public static final int IDS_HELP_CONTROLS_MENU = 31;
	public static final int IDS_HELP_CONTROLS_GAME = 32;
	public static final int IDS_ABOUT = 33;
	public static final int IDS_OK = 34;
	public static final int IDS_SELECT = 35;
	public static final int IDS_CANCEL = 36;
	public static final int IDS_CONFIRM_EXITTO_MAINMENU_CAPTION = 37;
	public static final int IDS_CONFIRM_EXITTO_MAINMENU_TEXT = 38;
	public static final int IDS_RESUME_SK = 39;
	public static final int IDS_RESUME = 40;
	public static final int IDS_CONTINUE_SK = 41;
	public static final int IDS_CONTINUE = 42;
	public static final int IDS_ACCEPT = 43;
	/**
	 * The yes/no pair is numbered in reverse order of declaration: IDS_NO is 45 and IDS_YES is 44.
	 * Code that steps from one to the other must use 44 for yes and 45 for no.
	 */
	public static final int IDS_NO = 45;
	public static final int IDS_YES = 44;
	public static final int IDS_PAUSE = 46;
	public static final int IDS_RESTART = 47;
	public static final int IDS_LANGUAGE = 48;
	public static final int IDS_ON = 49;
	public static final int IDS_OFF = 50;
	public static final int IDS_OFF_MUSIC = 51;
	public static final int IDS_SOUND_SPLASH = 52;
	public static final int IDS_CONGRATULATIONS = 53;
	public static final int IDS_RESET = 54;
	public static final int IDS_CONFIRM_RESET = 55;
	public static final int IDS_START = 56;
	public static final int IDS_TIME = 57;
	public static final int IDS_SCORE = 58;
	public static final int IDS_KEYDESC_HOLD = 59;
	public static final int IDS_KEYDESC_PRESS = 60;
	public static final int IDS_KEYDESC_SMASH = 61;
	public static final int IDS_HELP_GAME = 62;
	public static final int IDS_HELP_CONTROLS_DPAD_TEXT = 63;
	public static final int IDS_HELP_CONTROLS_MENU_BACK_KEY = 64;
	public static final int IDS_HELP_CONTROLS_MENU_TEXT = 65;
	public static final int IDS_HELP_CONTROLS_GAME_INTRO_TEXT = 66;
	public static final int IDS_HELP_CONTROLS_GAME_CONTROLS_TEXT_OVERVIEW_MAP = 67;
	public static final int IDS_HELP_CONTROLS_GAME_CONTROLS_TEXT_WIND = 68;
	public static final int IDS_HELP_CONTROLS_GAME_CONTROLS_TEXT = 69;
	public static final int IDS_HELP_TUTORIAL = 70;
	public static final int IDS_HELP_SAVEGAME = 71;
	public static final int IDS_HELP_CONTROLS_GAME_INTRO_TITLE = 72;
	public static final int IDS_HELP_CONTROLS_GAME_CONTROLS_TITLE = 73;
	public static final int IDS_HELP_CONTROLS_GAME_MODES_TITLE = 74;
	public static final int IDS_ABOUT_SUPPORT = 75;
	public static final int IDS_ABOUT_TEAM = 76;
	public static final int IDS_ABOUT_XENDEX = 77;
	public static final int IDS_LOADING = 78;
	public static final int IDS_SAVING = 79;
	public static final int IDS_DELETING = 80;
	public static final int IDS_EXIT_MAINMENU = 81;
	public static final int IDS_CHOOSE_EVENT = 82;
	public static final int IDS_TRAINING = 83;
	public static final int IDS_REPLAY = 84;
	public static final int IDS_NEXT = 85;
	public static final int IDS_BESTRESULT = 86;
	public static final int IDS_INGAME_START = 87;
	public static final int IDS_TUTORIAL = 88;
	/**
	 * Language names here run EN, FR, DE, IT, ES (99 to 103), unlike the IT-before-DE order of
	 * LANGUAGEINDEX_ below. For example, IDS_EN + LANGUAGEINDEX_DE gives 102, which is the IT
	 * entry. Mapping an index to its name therefore needs an explicit table.
	 */
	public static final int IDS_RIGHT = 89;
	public static final int IDS_LEFT = 90;
	public static final int IDS_PRESS_KEY_SPLASH = 91;
	public static final int IDS_PRESS_KEY_GAME = 92;
	public static final int IDS_RATING = 93;
	/**
	 * The four groups from 104 to 127 each hold one lead id followed by five entries in EN, FR,
	 * DE, IT, ES order. That makes six ids per group, starting at 104, 110, 116 and 122.
	 */
	public static final int IDS_RESULT_CAPTION = 94;
	public static final int IDS_MISSED_VALUE = 95;
	public static final int IDS_RESULT_VALUE = 96;
	public static final int IDS_RATING_VALUE = 97;
	public static final int IDS_TRANSLATION_CHECK = 98;
	public static final int IDS_EN = 99;
	/**
	 * Second group of six with the same language order. For example, the FR entry is 110 + 2 =
	 * 112.
	 */
	public static final int IDS_FR = 100;
	public static final int IDS_DE = 101;
	public static final int IDS_IT = 102;
	public static final int IDS_ES = 103;
	public static final int IDS_CHOOSE_LANG = 104; 
	public static final int IDS_CHOOSE_LANG_EN = 105;
	/**
	 * Third group of six, 116 to 121, with the same language order.
	 */
	public static final int IDS_CHOOSE_LANG_FR = 106;
	public static final int IDS_CHOOSE_LANG_DE = 107;
	public static final int IDS_CHOOSE_LANG_IT = 108;
	public static final int IDS_CHOOSE_LANG_ES = 109;
	public static final int IDS_SELECT_LANG = 110; 
	public static final int IDS_SELECT_EN = 111;
	/**
	 * Fourth group, 122 to 127. The last id, 127, is followed directly by 128 below.
	 */
	public static final int IDS_SELECT_FR = 112;
	public static final int IDS_SELECT_DE = 113;
	public static final int IDS_SELECT_IT = 114;
	public static final int IDS_SELECT_ES = 115;
	public static final int IDS_BACK_LANG = 116; 
	public static final int IDS_BACK_EN = 117;
	public static final int IDS_BACK_FR = 118;
	public static final int IDS_BACK_DE = 119;
	public static final int IDS_BACK_IT = 120;
	public static final int IDS_BACK_ES = 121;
	public static final int IDS_LOADING_LANG = 122; 
	public static final int IDS_LOADING_EN = 123;
	public static final int IDS_LOADING_FR = 124;
	public static final int IDS_LOADING_DE = 125;
	public static final int IDS_LOADING_IT = 126;
	public static final int IDS_LOADING_ES = 127;
	/**
	 * Of these four names, only the choose and loading entries get slots, 128 and 129. The select
	 * and back entries are aliased to IDS_NULL and have no text. The next real id, 130, follows
	 * 129 directly.
	 */
	public static final int IDS_CHOOSE_LANG_EN_BACKUP___ = 128;
	public static final int IDS_SELECT_EN_BACKUP___ = IDS_NULL;
	public static final int IDS_BACK_EN_BACKUP____ = IDS_NULL;
	public static final int IDS_LOADING_EN_BACUP____ = 129;
	public static final int IDS_TIMEFORMAT_INVALID = 130;
	public static final int IDS_MESSAGE_CAPTION = 131;
	public static final int IDS_MESSAGE = 132;
	public static final int IDS_CHEAT_RESOLUTION = 133;
	public static final int IDS_CHEAT_FPS = 134;
	public static final int IDS_CHEAT_ALL_MISSIONS = 135;
	public static final int IDS_CHEAT_MAP_COORDS = 136;
	public static final int IDS_RMS_WARNING = 137;
	public static final int IDS_DEFAULT_RULES = 138;
	/**
	 * Weapon names occupy 139 to 175, which is 37 ids, but only 26 have a matching _DESCRIPTION id
	 * (176 to 201). The 11 without one are the bomblets, the delayed cluster bomb, the three SHIVA
	 * entries, the two bullet entries and the two munition entries, so a caller needs a fallback
	 * for those.
	 */
	public static final int IDS_MINI_MORTAR = 139;
	public static final int IDS_MORTAR = 140;
	public static final int IDS_MEGA_MORTAR = 141;
	public static final int IDS_TACTICAL_NUKE = 142;
	public static final int IDS_NUKE = 143;
	public static final int IDS_PLANET_BUSTER = 144;
	public static final int IDS_MINI_BOMBLET = 145;
	public static final int IDS_MINI_CLUSTER_BOMB = 146;
	public static final int IDS_BOMBLET = 147;
	public static final int IDS_CLUSTER_BOMB = 148;
	public static final int IDS_MINI_BOMBLET_2 = 149;
	public static final int IDS_MINI_CLUSTER_BOMB_DELAYED = 150;
	public static final int IDS_DOOM_BRINGER = 151;
	public static final int IDS_GRAND_SLAM = 152;
	public static final int IDS_MELTDOWN_STAGE_2 = 153;
	public static final int IDS_MELTDOWN = 154;
	public static final int IDS_SHIVA_SHELL = 155;
	public static final int IDS_SHIVA_STAGE_2 = 156;
	public static final int IDS_SHIVA_BOMB = 157;
	public static final int IDS_DIRT_BALL = 158;
	public static final int IDS_PORTABLE_MOUNTAIN = 159;
	public static final int IDS_EXCAVATOR = 160;
	public static final int IDS_GIANT_EXCAVATOR = 161;
	public static final int IDS_GREAT_WALL = 162;
	public static final int IDS_SIXGUN = 163;
	public static final int IDS_SHOTGUN = 164;
	public static final int IDS_BULLET_2 = 165;
	public static final int IDS_BULLET_4 = 166;
	public static final int IDS_CLAYMORE = 167;
	public static final int IDS_VULCAN_CANNON = 168;
	public static final int IDS_ROLLER = 169;
	public static final int IDS_MEGA_ROLLER = 170;
	public static final int IDS_STINGER_MUNITION = 171;
	public static final int IDS_STINGER = 172;
	public static final int IDS_HELLFIRE_MUNITION = 173;
	public static final int IDS_HELLFIRE = 174;
	public static final int IDS_KINETIC_PENETRATOR = 175;
	/**
	 * Descriptions are not a fixed distance from their names. 139 to 176 is 37, but 146 to 182 is
	 * 36 and 175 to 201 is 26, because names without a description are skipped. Pair a name with
	 * its description by constant, not by arithmetic.
	 */
	public static final int IDS_MINI_MORTAR_DESCRIPTION = 176;
	public static final int IDS_MORTAR_DESCRIPTION = 177;
	public static final int IDS_MEGA_MORTAR_DESCRIPTION = 178;
	public static final int IDS_TACTICAL_NUKE_DESCRIPTION = 179;
	public static final int IDS_NUKE_DESCRIPTION = 180;
	public static final int IDS_PLANET_BUSTER_DESCRIPTION = 181;
	public static final int IDS_MINI_CLUSTER_BOMB_DESCRIPTION = 182;
	public static final int IDS_CLUSTER_BOMB_DESCRIPTION = 183;
	public static final int IDS_DOOM_BRINGER_DESCRIPTION = 184;
	public static final int IDS_GRAND_SLAM_DESCRIPTION = 185;
	public static final int IDS_MELTDOWN_STAGE_2_DESCRIPTION = 186;
	public static final int IDS_MELTDOWN_DESCRIPTION = 187;
	public static final int IDS_DIRT_BALL_DESCRIPTION = 188;
	public static final int IDS_PORTABLE_MOUNTAIN_DESCRIPTION = 189;
	/**
	 * Ids 202 to 211 are fallback descriptions per weapon category, plus one for a random weapon.
	 * None is tied to a single weapon id above.
	 */
	public static final int IDS_EXCAVATOR_DESCRIPTION = 190;
	public static final int IDS_GIANT_EXCAVATOR_DESCRIPTION = 191;
	public static final int IDS_GREAT_WALL_DESCRIPTION = 192;
	public static final int IDS_SIXGUN_DESCRIPTION = 193;
	public static final int IDS_SHOTGUN_DESCRIPTION = 194;
	public static final int IDS_CLAYMORE_DESCRIPTION = 195;
	public static final int IDS_VULCAN_CANNON_DESCRIPTION = 196;
	public static final int IDS_ROLLER_DESCRIPTION = 197;
	public static final int IDS_MEGA_ROLLER_DESCRIPTION = 198;
	public static final int IDS_STINGER_DESCRIPTION = 199;
	/**
	 * From 212 to 313, each character has a name id followed by its shot, kill and death phrases,
	 * in that order. The counts differ per character: this group has three shot phrases and three
	 * death phrases, while the group at 239 has six shot, four kill and four death phrases.
	 * Picking a random phrase therefore needs each group's own count.
	 */
	public static final int IDS_HELLFIRE_DESCRIPTION = 200;
	public static final int IDS_KINETIC_PENETRATOR_DESCRIPTION = 201;
	public static final int IDS_SHELL_DEFAULT_DESCRIPTION = 202;
	public static final int IDS_PENETRATOR_DEFAULT_DESCRIPTION = 203;
	public static final int IDS_CLUSTER_BOMB_DEFAULT_DESCRIPTION = 204;
	public static final int IDS_GROUND_BURST_DEFAULT_DESCRIPTION = 205;
	public static final int IDS_SKYLANCE_DEFAULT_DESCRIPTION = 206;
	public static final int IDS_MACHINE_GUN_DEFAULT_DESCRIPTION = 207;
	public static final int IDS_ROLLER_DEFAULT_DESCRIPTION = 208;
	/**
	 * Group layout: name at 221, shot phrases 222 to 223, kill phrases 224 to 226, death phrases
	 * 227 to 228, nine ids in all.
	 */
	public static final int IDS_NUKE_DEFAULT_DESCRIPTION = 209;
	public static final int IDS_SHIVA_DEFAULT_DESCRIPTION = 210;
	public static final int IDS_WEAPON_RANDOM_DESCRIPTION = 211;
	public static final int IDS_COLONEL_MUSTARD = 212;
	public static final int IDS_COLONEL_MUSTARD_SHOT_PHRASE_0 = 213;
	public static final int IDS_COLONEL_MUSTARD_SHOT_PHRASE_1 = 214;
	public static final int IDS_COLONEL_MUSTARD_SHOT_PHRASE_2 = 215;
	public static final int IDS_COLONEL_MUSTARD_KILL_PHRASE_1 = 216;
	public static final int IDS_COLONEL_MUSTARD_KILL_PHRASE_2 = 217;
	public static final int IDS_COLONEL_MUSTARD_DEATH_PHRASE_0 = 218;
	public static final int IDS_COLONEL_MUSTARD_DEATH_PHRASE_1 = 219;
	public static final int IDS_COLONEL_MUSTARD_DEATH_PHRASE_2 = 220;
	public static final int IDS_PINK_PANZER = 221;
	public static final int IDS_PINK_PANZER_SHOT_PHRASE_0 = 222;
	public static final int IDS_PINK_PANZER_SHOT_PHRASE_1 = 223;
	public static final int IDS_PINK_PANZER_KILL_PHRASE_0 = 224;
	public static final int IDS_PINK_PANZER_KILL_PHRASE_1 = 225;
	public static final int IDS_PINK_PANZER_KILL_PHRASE_2 = 226;
	/**
	 * The largest group here: name at 239, shot phrases 240 to 245, kill phrases 246 to 249, death
	 * phrases 250 to 253, fifteen ids in all.
	 */
	public static final int IDS_PINK_PANZER_DEATH_PHRASE_0 = 227;
	public static final int IDS_PINK_PANZER_DEATH_PHRASE_1 = 228;
	public static final int IDS_ROBOTANK = 229;
	public static final int IDS_ROBOTANK_SHOT_PHRASE_0 = 230;
	public static final int IDS_ROBOTANK_SHOT_PHRASE_1 = 231;
	public static final int IDS_ROBOTANK_SHOT_PHRASE_2 = 232;
	public static final int IDS_ROBOTANK_KILL_PHRASE_0 = 233;
	public static final int IDS_ROBOTANK_KILL_PHRASE_1 = 234;
	public static final int IDS_ROBOTANK_KILL_PHRASE_2 = 235;
	public static final int IDS_ROBOTANK_DEATH_PHRASE_0 = 236;
	public static final int IDS_ROBOTANK_DEATH_PHRASE_1 = 237;
	public static final int IDS_ROBOTANK_DEATH_PHRASE_2 = 238;
	public static final int IDS_SPAZBOT = 239;
	public static final int IDS_SPAZBOT_SHOT_PHRASE_0 = 240;
	public static final int IDS_SPAZBOT_SHOT_PHRASE_1 = 241;
	public static final int IDS_SPAZBOT_SHOT_PHRASE_2 = 242;
	public static final int IDS_SPAZBOT_SHOT_PHRASE_3 = 243;
	public static final int IDS_SPAZBOT_SHOT_PHRASE_4 = 244;
	public static final int IDS_SPAZBOT_SHOT_PHRASE_5 = 245;
	public static final int IDS_SPAZBOT_KILL_PHRASE_0 = 246;
	public static final int IDS_SPAZBOT_KILL_PHRASE_1 = 247;
	public static final int IDS_SPAZBOT_KILL_PHRASE_2 = 248;
	public static final int IDS_SPAZBOT_KILL_PHRASE_3 = 249;
	public static final int IDS_SPAZBOT_DEATH_PHRASE_0 = 250;
	public static final int IDS_SPAZBOT_DEATH_PHRASE_1 = 251;
	public static final int IDS_SPAZBOT_DEATH_PHRASE_2 = 252;
	public static final int IDS_SPAZBOT_DEATH_PHRASE_3 = 253;
	public static final int IDS_TERMINATOR = 254;
	public static final int IDS_TERMINATOR_SHOT_PHRASE_0 = 255;
	public static final int IDS_TERMINATOR_SHOT_PHRASE_1 = 256;
	public static final int IDS_TERMINATOR_SHOT_PHRASE_2 = 257;
	public static final int IDS_TERMINATOR_SHOT_PHRASE_3 = 258;
	public static final int IDS_TERMINATOR_KILL_PHRASE_0 = 259;
	public static final int IDS_TERMINATOR_KILL_PHRASE_1 = 260;
	public static final int IDS_TERMINATOR_DEATH_PHRASE_0 = 261;
	public static final int IDS_TERMINATOR_DEATH_PHRASE_1 = 262;
	public static final int IDS_HIPPIEBOT = 263;
	public static final int IDS_HIPPIEBOT_SHOT_PHRASE_0 = 264;
	public static final int IDS_HIPPIEBOT_SHOT_PHRASE_1 = 265;
	public static final int IDS_HIPPIEBOT_SHOT_PHRASE_2 = 266;
	public static final int IDS_HIPPIEBOT_KILL_PHRASE_0 = 267;
	public static final int IDS_HIPPIEBOT_KILL_PHRASE_1 = 268;
	/**
	 * This group has two shot phrases, two kill phrases and a single death phrase at 286. The next
	 * name follows at 287.
	 */
	public static final int IDS_HIPPIEBOT_KILL_PHRASE_2 = 269;
	public static final int IDS_HIPPIEBOT_DEATH_PHRASE_0 = 270;
	public static final int IDS_HIPPIEBOT_DEATH_PHRASE_1 = 271;
	public static final int IDS_PATTON = 272;
	public static final int IDS_PATTON_SHOT_PHRASE_0 = 273;
	public static final int IDS_PATTON_SHOT_PHRASE_1 = 274;
	public static final int IDS_PATTON_SHOT_PHRASE_2 = 275;
	public static final int IDS_PATTON_KILL_PHRASE_0 = 276;
	public static final int IDS_PATTON_KILL_PHRASE_1 = 277;
	public static final int IDS_PATTON_KILL_PHRASE_2 = 278;
	public static final int IDS_PATTON_DEATH_PHRASE_0 = 279;
	public static final int IDS_PATTON_DEATH_PHRASE_1 = 280;
	public static final int IDS_ROMMEL = 281;
	public static final int IDS_ROMMEL_SHOT_PHRASE_0 = 282;
	public static final int IDS_ROMMEL_SHOT_PHRASE_1 = 283;
	public static final int IDS_ROMMEL_KILL_PHRASE_0 = 284;
	public static final int IDS_ROMMEL_KILL_PHRASE_1 = 285;
	public static final int IDS_ROMMEL_DEATH_PHRASE_0 = 286;
	/**
	 * The last character group: name at 299, five shot phrases, four kill phrases and five death
	 * phrases, ending at 313.
	 */
	public static final int IDS_DARTH_TANK = 287;
	public static final int IDS_DARTH_TANK_SHOT_PHRASE_0 = 288;
	public static final int IDS_DARTH_TANK_SHOT_PHRASE_1 = 289;
	public static final int IDS_DARTH_TANK_SHOT_PHRASE_2 = 290;
	public static final int IDS_DARTH_TANK_SHOT_PHRASE_3 = 291;
	public static final int IDS_DARTH_TANK_SHOT_PHRASE_4 = 292;
	public static final int IDS_DARTH_TANK_SHOT_PHRASE_5 = 293;
	public static final int IDS_DARTH_TANK_KILL_PHRASE_1 = 294;
	public static final int IDS_DARTH_TANK_KILL_PHRASE_2 = 295;
	public static final int IDS_DARTH_TANK_DEATH_PHRASE_0 = 296;
	public static final int IDS_DARTH_TANK_DEATH_PHRASE_1 = 297;
	public static final int IDS_DARTH_TANK_DEATH_PHRASE_2 = 298;
	public static final int IDS_STAR_TANK = 299;
	public static final int IDS_STAR_TANK_SHOT_PHRASE_0 = 300;
	public static final int IDS_STAR_TANK_SHOT_PHRASE_1 = 301;
	public static final int IDS_STAR_TANK_SHOT_PHRASE_2 = 302;
	public static final int IDS_STAR_TANK_SHOT_PHRASE_3 = 303;
	public static final int IDS_STAR_TANK_SHOT_PHRASE_4 = 304;
	public static final int IDS_STAR_TANK_KILL_PHRASE_0 = 305;
	public static final int IDS_STAR_TANK_KILL_PHRASE_1 = 306;
	public static final int IDS_STAR_TANK_KILL_PHRASE_2 = 307;
	/**
	 * The four difficulty labels sit in ascending order at 326 to 329. Difficulty n from 0 to 3
	 * can thus be reached as IDS_GAME_SETTINGS_DIFFICULTY_EASY + n; for example, n = 2 gives 328.
	 */
	public static final int IDS_STAR_TANK_KILL_PHRASE_3 = 308;
	public static final int IDS_STAR_TANK_DEATH_PHRASE_0 = 309;
	public static final int IDS_STAR_TANK_DEATH_PHRASE_1 = 310;
	public static final int IDS_STAR_TANK_DEATH_PHRASE_2 = 311;
	public static final int IDS_STAR_TANK_DEATH_PHRASE_3 = 312;
	public static final int IDS_STAR_TANK_DEATH_PHRASE_4 = 313;
	public static final int IDS_SHOP_TITLE = 314;
	public static final int IDS_SHOP_HELP = 315;
	public static final int IDS_SHOP_BUY = 316;
	public static final int IDS_SHOP_SELL = 317;
	public static final int IDS_SHOP_INFO = 318;
	public static final int IDS_FUEL = 319;
	public static final int IDS_GAME_SETTINGS = 320;
	public static final int IDS_GAME_SETTINGS_DESCRIPTION = 321;
	public static final int IDS_GAME_SETTINGS_NUM_PLAYERS = 322;
	public static final int IDS_GAME_SETTINGS_NUM_CPUPLAYERS = 323;
	public static final int IDS_GAME_SETTINGS_NUM_ROUNDS = 324;
	public static final int IDS_GAME_SETTINGS_DIFFICULTY = 325;
	public static final int IDS_GAME_SETTINGS_DIFFICULTY_EASY = 326;
	public static final int IDS_GAME_SETTINGS_DIFFICULTY_MEDIUM = 327;
	public static final int IDS_GAME_SETTINGS_DIFFICULTY_HARD = 328;
	public static final int IDS_GAME_SETTINGS_DIFFICULTY_EXTREME = 329;
	public static final int IDS_SCORE_BOARD = 330;
	public static final int IDS_WINS = 331;
	/**
	 * IDS_EMPTY has a real slot, 344, unlike IDS_NULL. A language file must still hold an entry at
	 * this position to keep every later id aligned.
	 */
	public static final int IDS_KILLS = 332;
	public static final int IDS_DEATHS = 333;
	public static final int IDS_INPUTMODE_SCROLL = 334;
	public static final int IDS_INPUTMODE_SELECT = 335;
	public static final int IDS_GAME_OVER = 336;
	public static final int IDS_SHOP_NO_INFO_AVAILABLE = 337;
	public static final int IDS_START_NEW_GAME = 338;
	public static final int IDS_DEMOMODE = 339;
	public static final int IDS_DEMO_EXPIRED_CLICK_BUY = 340;
	public static final int IDS_DEMO_EXPIRED_BUY_FROM_OPERATOR = 341;
	public static final int IDS_DEMO_BUY = 342;
	public static final int IDS_DEMO_BUY_FULL = 343;
	public static final int IDS_EMPTY = 344;
	public static final int IDS_CONFIRM_SHELLOUT_CAPTION = 345;
	public static final int IDS_CONFIRM_SHELLOUT = 346;
	public static final int IDS_HANDSON_COPYRIGHT = 347;
	/**
	 * 348 is the highest real id, which is why TEXT_COUNT below is 349.
	 */
	public static final int IDS_HANDSON_URL = 348;
	
	
	/**
	 * Every name from here to IDS_LANDSCAPE is aliased to IDS_NULL, so none takes a slot and code
	 * that uses them must handle -1. Giving one a real id means adding its string at that position
	 * in each language file and raising TEXT_COUNT.
	 */
	public static final int IDS_KEY_ACCEPT = IDS_NULL;
	public static final int IDS_TEST_EN = IDS_NULL;
	public static final int IDS_TEST_FR = IDS_NULL;
	public static final int IDS_TEST_DE = IDS_NULL;
	public static final int IDS_TEST_IT = IDS_NULL;
	public static final int IDS_TEST_ES = IDS_NULL;
	public static final int IDS_TEST_PL = IDS_NULL;
	public static final int IDS_TEST_CS = IDS_NULL;
	public static final int IDS_TEST_TR = IDS_NULL;
	public static final int IDS_TEST_RU = IDS_NULL;
	public static final int IDS_TEST_PT = IDS_NULL;	
	public static final int IDS_HELP_CONTROLS_GREENKEY_TEXT = IDS_NULL;
	public static final int IDS_HELP_CONTROLS_MENU_VOLUME_TEXT = IDS_NULL;
	public static final int IDS_CHEAT_PROFILE = IDS_NULL;
	public static final int IDS_CHEAT_NO_DRAW = IDS_NULL;
	public static final int IDS_CHEAT_NO_BACKGROUND = IDS_NULL;
	
	public static final int IDS_CHEAT_FREECAM = IDS_NULL;
	public static final int IDS_CHEAT_FREE_FLY = IDS_NULL;
	public static final int IDS_CHEAT_NO_HUD = IDS_NULL;
	public static final int IDS_CHEAT_NO_RENDERING = IDS_NULL;
	public static final int IDS_CHEAT_NO_SCENE_UPDATES = IDS_NULL;
	public static final int IDS_CHEAT_NO_TUTORIAL = IDS_NULL;
	public static final int IDS_DEV_CHEATS = IDS_NULL;
	public static final int IDS_HOM_MRC_CHECKING = IDS_NULL;
	public static final int IDS_HOM_MRC_FAILURE = IDS_NULL;
	public static final int IDS_SPLASH_HANDSON = IDS_NULL;
	public static final int IDS_SPLASH_NAUGHTYBITS = IDS_NULL;
	public static final int IDS_SPLASH_XENDEX = IDS_NULL;
	public static final int IDS_LANDSCAPE_UNSOPPORTED_MESSAGE = IDS_NULL;
	public static final int IDS_LANDSCAPE_UNSOPPORTED_MESSAGE_CAPTION = IDS_NULL;
	public static final int IDS_CONFIRM_EXIT = IDS_NULL;
	
	public static final int IDS_LANDSCAPE = IDS_NULL;
	
	/**
	 * The number of languages. It matches the five LANGUAGE_ codes and the five LANGUAGEINDEX_
	 * values, so valid indices run from 0 to 4.
	 */
	public static final int LANGCOUNT = 5;
	
	public static final int LANGUAGE_OFFSET_BYTES = 2;
	
	/**
	 * Each code packs two ASCII letters into one int, with the first letter in the high byte. 'E'
	 * is 0x45 and 'N' is 0x4E, giving 0x454E, or 17742. Each result fits in 16 bits, and the
	 * suffix of each code equals the LANGUAGEINDEX_ value of the same language.
	 */
	public static final int LANGUAGE_0 = (('E' << 8) | 'N');
	public static final int LANGUAGE_1 = (('F' << 8) | 'R');
	public static final int LANGUAGE_2 = (('I' << 8) | 'T');
	public static final int LANGUAGE_3 = (('D' << 8) | 'E');
	public static final int LANGUAGE_4 = (('E' << 8) | 'S');
	
	/**
	 * Index order is EN, FR, IT, DE, ES, the same as LANGUAGE_0 to LANGUAGE_4. This differs from
	 * the DE-before-IT order of the language name ids above.
	 */
	public static final int LANGUAGEINDEX_EN = 0;
	public static final int LANGUAGEINDEX_FR = 1;
	public static final int LANGUAGEINDEX_IT = 2;
	public static final int LANGUAGEINDEX_DE = 3;
	public static final int LANGUAGEINDEX_ES = 4;
	
	/**
	 * One past the highest real id, 348. A string table for one language therefore needs 349
	 * entries, indexed 0 to 348, and adding a text means raising this count too.
	 */
	public static final int TEXT_COUNT = 349;
	public static final int VARCOUNT = 25;
}
