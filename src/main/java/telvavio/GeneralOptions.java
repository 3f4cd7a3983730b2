package telvavio;

/**
 * Indices chain by +1 from 0, so SOUND_ON to SCREEN_ORIENTATION are 0 to 5 and
 * GENERALOPTIONS_COUNT is 6. A new option inserted into the chain shifts later indices, and the
 * count follows it.
 */
public interface GeneralOptions
{
    /***********************************************************
     * General options indices
     **********************************************************/
    /** Sound (On/Off) */
    public static final int GENERALOPTION_SOUND_ON			= 0;
    /** Music volume */
    public static final int GENERALOPTION_VOLUME_MUSIC		= GENERALOPTION_SOUND_ON          + 1;
    /** Sound effects volume */
    public static final int GENERALOPTION_VOLUME_SOUND		= GENERALOPTION_VOLUME_MUSIC      + 1;
    /** Vibra */
    public static final int GENERALOPTION_VIBRA				= GENERALOPTION_VOLUME_SOUND      + 1;
    /** Language */
    public static final int GENERALOPTION_LANG				= GENERALOPTION_VIBRA             + 1;
    /** Screen orientation */
    public static final int GENERALOPTION_SCREEN_ORIENTATION = GENERALOPTION_LANG             + 1;
    /** total of entries in general options */
    public static final int	GENERALOPTIONS_COUNT		    = GENERALOPTION_SCREEN_ORIENTATION + 1;
}
