package telvavio;

/**
 * Game constants.
 */
public interface GameConstants
{
    /**
     * 256 equals FM.ONE / 4 under FIX = 10.
     */
    public static final int SHOT_TALK_FREQUENCY	            = 256;
    public static final int ASPECT_RATIO				= 153600;
    
    // Buyback price factor (fixed point, 768 = 0.75)
    public static final int BUYBACK_PRICE = 768;
    
    // Gravity, used in projectile trajectory calculations: vertical deceleration
    public static final int ORIG_GRAVITY = 0;
    public static final int GRAVITY	         	= 20;
    public static final int INV_ORIG_GRAVITY	= 5120;
    
    // Wind scale, used in projectile trajectory calculations: horizontal drift acceleration
    public static final int ORIG_WIND_SCALE = 0;
    
    // This allows to get rid of floating points arithmetic
    public static final int WIND_SCALE_DENOMINATOR    = (1000000);
    
    /** Desired power scale */
    public static final int POWER_SCALE = 0;
    
    /**
     * 1 << 12 = 4096, a scale two bits wider than FM.ONE.
     */
    public static final int POWER_SCALE_FIX = (1 << 12);
    
    // Powers have a minimum and maximum at given increments
    public static final int	MIN_POWER	   = 1024000;
    /**
     * The range of 10240000 - 1024000 = 9216000 is exactly 40 steps of POWER_INCREMENT, so
     * stepping up from the minimum lands on the maximum.
     */
    public static final int	MAX_POWER	   = 10240000;
    public static final int	POWER_INCREMENT	= 230400;
    
    // Weapon inventory is restricted to the following maximum allowances
    public static final int	MAX_WEAPONS	    = 250;
    /**
     * MAX_TANKS equals TITLE_SCREEN_TANKS, both 4. Features.MAX_TWO_TANKS is false.
     */
    public static final int	MAX_TANKS		= 4;
    public static final int	MAX_ROUNDS		= 20;
    
    // Terrain subdivisions
    public static final int	DIRT_DIVISIONS_X	    = 12;
    /**
     * 12 x 12 gives 144 terrain cells.
     */
    public static final int	DIRT_DIVISIONS_Y	    = 12;
    public static final int DEFAULT_DIRT_CLODS		    = 20;
    
    // Number of random grounds
    public static final int	RANDOM_GROUNDS	    = 5;
    public static final int	SCORCH_WIDTH	    = 512;
    /**
     * 0x0200 is 512, the same number as SCORCH_WIDTH.
     */
    public static final int	SCORCH_DARKNESS	    = 0x0200;
    
    // Smoke emitted from a tank: frequency and the life spans of its three puffs.
    public static final int SMOKE_FREQUENCY             = 2;
    /**
     * Puff lifetimes grow in steps of 5: 5, 10, 15.
     */
    public static final int SMOKE_PUFF_1_LIFE           = (5);
    public static final int SMOKE_PUFF_2_LIFE           = (10);
    public static final int SMOKE_PUFF_3_LIFE           = (15);
    
    // Maximum height difference a tank drives over.
    public static final int DRIVE_MAX_HEIGHT_DIFFERENT		= 2048;
    
    // MAX_SLOPE is the maximum slope an obstacle is allowed before tanks refuse to climb it.
    public static final int	MAX_SLOPE		        = (60);
    
    // Threshold for treating ground as solid.
    public static final int SOLID_THRESHOLD     = (200);
    
    // Frame skip and damage tick ratio when only CPU tanks play.
    public static final int CPU_ONLY_FRAME_SKIP = 5;
    /**
     * The ratio 1/10 is kept as two ints. Multiply by the numerator before dividing, or small
     * values truncate to 0.
     */
    public static final int CPU_ONLY_DAMAGE_TICK_NUMERATOR    = 1;
    public static final int CPU_ONLY_DAMAGE_TICK_DENOMINATOR  = 10;
    
    // Duration a quote is shown
    public static final int QUOTE_DURATION	        = (180);
    
    /**
     * Equal to MAX_TANKS, so the title screen can fill every tank slot.
     */
    public static final int TITLE_SCREEN_TANKS      = 4;
    
    // Weapons definitions.
    public static final int	KINETIC_WEAPON_SCALE	    = 50;
    
    // Scale of the world coordinates.
    public static final int WORLD_SCALE	= 100;
}
