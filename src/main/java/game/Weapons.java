/*
 * Constants for the weapon table: slot offsets within a record of WEAPONS_STRIDE 25, one id for
 * each of the 52 weapons 0 to 51, the WEAPONTYPE_ codes and the 1/0 boolean encoding. Slot offsets
 * and weapon ids share the WEAPON_ prefix and are declared interleaved, so the value alone does
 * not show which kind a constant is.
 */
package game;

public interface Weapons {

    /**
     * A class implementing both Rules and Weapons must write Weapons.B_TRUE or Rules.B_TRUE,
     * because Java rejects the bare name as ambiguous even though the values agree.
     */
    static final int B_FALSE = 0;
    static final int B_TRUE = 1;
    static final int WEAPONS_STRIDE = 25;
    static final int WEAPON_NAME = 0;
    static final int WEAPON_TYPE = 1;
    static final int WEAPON_PRICE = 2;
    /**
     * WEAPON_PRICE and WEAPON_MEGA_MORTAR are both 2, and WEAPON_BURST_POWER and
     * WEAPON_MELTDOWN_STAGE_2 are both 16. Check which list a name belongs to before renumbering
     * it.
     */
    static final int WEAPON_MEGA_MORTAR = 2;
    static final int WEAPON_TACTICAL_NUKE = 3;
    static final int WEAPON_DAMAGE = 4;
    static final int WEAPON_BLAST_RADIUS = 5;
    static final int WEAPON_NUKE = 4;
    static final int WEAPON_PLANET_BUSTER = 5;
    static final int WEAPON_DESCRIPTION = 12;
    static final int WEAPON_EXPLOSION_TEXTURE = 7;
    static final int WEAPON_EXPLOSION_SOUND = 8;
    static final int WEAPON_LAUNCH_SOUND = 9;
    static final int WEAPON_CLUSTER_BOMB = 9;
    static final int WEAPON_DOOM_BRINGER = 12;
    static final int WEAPON_DIRT_CLODS = 10;
    static final int WEAPON_BOMBLET = 8;
    static final int WEAPON_SUBMUNITION = 13;
    static final int WEAPON_APEX_FUSE = 14;
    static final int WEAPON_DELAY_FUSE = 15;
    static final int WEAPON_BURST_POWER = 16;
    static final int WEAPON_MELTDOWN_STAGE_2 = 16;
    static final int WEAPON_BURST_POWER_Y = 17;
    static final int WEAPON_GRAND_SLAM = 15;
    static final int WEAPON_SMOKE_ENABLED = 11;
    static final int WEAPON_MINI_BOMBLET = 6;
    static final int WEAPON_MINI_BOMBLET_2 = 10;
    static final int WEAPON_MINI_BOMBLET_3 = 13;
    static final int WEAPON_MINI_CLUSTER_BOMB_DELAYED = 11;
    static final int WEAPON_SHIVA_SHELL = 18;
    static final int WEAPON_MINI_CLUSTER_BOMB = 7;
    static final int WEAPON_MINI_CLUSTER_BOMB_DELAYED_1 = 14;
    static final int WEAPON_MELTDOWN = 17;
    static final int WEAPON_SHIVA_STAGE_2 = 19;
    static final int WEAPON_SHIVA_BOMB = 20;
    /**
     * WEAPON_POWER_VARIANCE at 24 is the last slot that fits in WEAPONS_STRIDE 25, so any new slot
     * needs the stride raised.
     */
    static final int WEAPON_ANGLE_VARIANCE = 23;
    static final int WEAPON_POWER_VARIANCE = 24;
    static final int WEAPON_SHOTS_PER_GROUP = 21;
    static final int WEAPON_DELAY_BETWEEN_GROUPS = 22;
    static final int WEAPON_GROUPS = 20;
    static final int WEAPON_DIRT_BALL = 21;
    static final int WEAPON_MEGA_ROLLER = 33;
    static final int WEAPON_PORTABLE_MOUNTAIN = 22;
    static final int WEAPON_IMAGE = 3;
    /**
     * The WEAPONTYPE_ codes run 0 to 12 with no gaps, and each value is used once.
     */
    static final int WEAPONTYPE_SHELL = 0;
    static final int WEAPONTYPE_NUKE = 1;
    static final int WEAPONTYPE_CLUSTER_BOMB = 2;
    static final int WEAPONTYPE_GROUND_BURST = 3;
    static final int WEAPONTYPE_SKYLANCE = 4;
    static final int WEAPONTYPE_MACHINE_GUN = 5;
    static final int WEAPONTYPE_ROLLER = 6;
    static final int WEAPONTYPE_ROLLER_BALL = 7;
    static final int WEAPONTYPE_PENETRATOR = 8;
    static final int WEAPONTYPE_FUEL = 9;
    static final int WEAPONTYPE_DUD = 10;
    static final int WEAPONTYPE_TANKDEATH = 11;
    static final int WEAPONTYPE_TITLESHOT = 12;
    static final int WEAPON_KEY = 19;
    static final int WEAPON_SHOTGUN = 29;
    static final int WEAPON_STINGER_MUNITION = 34;
    static final int WEAPON_CLAYMORE = 30;
    static final int WEAPON_GIANT_EXCAVATOR = 24;
    static final int WEAPON_GREAT_WALL = 25;
    static final int WEAPON_DUD = 40;
    static final int WEAPON_BULLET_4 = 26;
    static final int WEAPON_VULCAN_CANNON = 31;
    static final int WEAPON_STINGER = 35;
    static final int WEAPON_BULLET_2 = 28;
    static final int WEAPON_MINI_MORTAR = 0;
    static final int WEAPON_FUEL = 41;
    static final int WEAPON_TANK_DEATH = 42;
    static final int WEAPON_KINETIC_PENETRATOR = 38;
    static final int WEAPON_ROLLER = 32;
    static final int WEAPON_ROLLER_BALL = 39;
    static final int WEAPON_EXCAVATOR = 23;
    /**
     * Ids 44 to 51 all carry the DEFAULT_ prefix, one each for shell, penetrator, cluster bomb,
     * ground burst, skylance, machine gun, roller and nuke.
     */
    static final int WEAPON_DEFAULT_PENETRATOR = 45;
    static final int WEAPON_TITLE_SHOT = 43;
    static final int WEAPON_COUNT = 6;
    /**
     * WEAPONS_COUNT is one past the highest id, 51. WEAPON_COUNT is a separate constant whose
     * value is 6, so the two names are not interchangeable.
     */
    static final int WEAPONS_COUNT = 52;
    static final int WEAPON_SIXGUN = 27;
    static final int WEAPON_DEFAULT_NUKE = 51;
    static final int WEAPON_DEFAULT_MACHINE_GUN = 49;
    static final int WEAPON_DEFAULT_ROLLER = 50;
    static final int WEAPON_DEFAULT_SHELL = 44;
    static final int WEAPON_HELLFIRE = 37;
    static final int WEAPON_HELLFIRE_MUNITION = 36;
    static final int WEAPON_MORTAR = 1;
    static final int WEAPON_DEFAULT_CLUSTER_BOMB = 46;
    static final int WEAPON_DEFAULT_SKYLANCE = 48;
    static final int WEAPON_DEFAULT_GROUND_BURST = 47;
}
