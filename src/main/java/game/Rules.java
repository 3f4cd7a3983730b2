/*
 * Integer constants for reading a ruleset. There are field offsets 0 to 23, each used exactly once
 * and all below RULES_STRIDE, plus the 1/0 boolean encoding and the index of the single ruleset
 * counted by RULES_COUNT.
 */
package game;

public interface Rules {

    /**
     * Interface fields are implicitly public static final, so any class implementing Rules can
     * read these names unqualified.
     */
    static final int RULES_RULESET_NAME = 0;
    static final int RULES_FIRST_GROUND = 20;
    static final int RULES_LAST_GROUND = 21;
    static final int RULES_FIRST_SKY = 22;
    static final int RULES_LAST_SKY = 23;
    static final int RULES_FIRST_LANDSCAPE = 18;
    static final int RULES_LAST_LANDSCAPE = 19;
    static final int RULES_TANK_HEALTH = 1;
    static final int RULES_WEAPON_SMOKE = 4;
    static final int RULES_MAX_WIND = 2;
    static final int RULES_STEEP_DRIVING = 5;
    static final int RULES_TALKING_CPUS = 6;
    static final int RULES_WEAPONS_START = 16;
    static final int RULES_WEAPONS_END = 17;
    static final int RULES_FAST_FORWARD = 7;
    /**
     * Weapons declares the same B_TRUE and B_FALSE names with the same values.
     */
    static final int B_TRUE = 1;
    static final int B_FALSE = 0;
    static final int RULES_STARTING_CASH = 9;
    static final int RULES_GRAVITY = 8;
    static final int RULES_SPLINE_LANDSCAPE_FREQUENCY = 15;
    static final int RULES_DIRT_CLODS = 3;
    static final int RULES_CASH_PER_ROUND_INCREASE = 10;
    static final int RULES_MAX_CASH_PER_ROUND = 11;
    static final int RULES_CASH_PER_KILL = 12;
    static final int RULES_CASH_PER_DAMAGE = 13;
    static final int RULES_FUEL = 14;
    static final int RULESET_DEFAULT_RULES = 0;
    static final int RULES_COUNT = 1;
    static final int RULES_STRIDE = 24;
}
