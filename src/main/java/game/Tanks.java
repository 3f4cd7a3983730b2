/*
 * Constants for tank definitions: slot offsets for name, style and colour mask within a record of
 * TANKS_STRIDE 6, ten tank ids 0 to 9 matching TANKS_COUNT, and counts of death, kill and shot
 * phrases.
 */
package game;

public interface Tanks {

    static final int TANK_COLOR_MASK = 5;
    static final int TANK_STYLE = 1;
    static final int TANK_NAME = 0;
    static final int TANK_COLONEL_MUSTARD = 0;
    static final int TANK_PINK_PANZER = 1;
    static final int TANK_ROBOTANK = 2;
    static final int TANK_SPAZBOT = 3;
    static final int TANK_TERMINATOR = 4;
    static final int TANK_HIPPIEBOT = 5;
    static final int TANK_PATTON = 6;
    static final int TANK_ROMMEL = 7;
    static final int TANK_DARTH_TANK = 8;
    static final int TANK_STAR_TANK = 9;
    static final int TANK_DEATH_PHRASE_COUNT = 4;
    static final int TANK_KILL_PHRASE_COUNT = 3;
    static final int TANK_SHOT_PHRASE_COUNT = 2;
    static final int TANKS_COUNT = 10;
    static final int TANKS_STRIDE = 6;
}
