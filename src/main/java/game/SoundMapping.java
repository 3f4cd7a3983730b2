/*
 * Constants for the sound mapping. Offsets 0 to 2 select the sound id, vibration and priority
 * slots within a record of SOUNDMAPPING_STRIDE 3, and the logical sound ids 0 to 10 match
 * SOUNDMAPPING_COUNT 11.
 */
package game;

public interface SoundMapping {

    static final int LOGICSOUND_SOUNDID = 0;
    static final int LOGICSOUND_VIBRA = 1;
    static final int LOGICSOUND_PRIORITY = 2;
    /**
     * These are the two values used in the priority slot.
     */
    static final int PRIORITY_LOW = 0;
    static final int PRIORITY_HIGH = 1;
    static final int LOGICSOUND_ATOMIC_BLAST1 = 0;
    static final int LOGICSOUND_ATOMIC_BLAST2 = 1;
    static final int LOGICSOUND_EXPLOSION_SHORT1 = 2;
    static final int LOGICSOUND_EXPLOSION_SHORT2 = 3;
    static final int LOGICSOUND_EXPLOSION_SMALL1 = 4;
    static final int LOGICSOUND_EXPLOSION_SMALL2 = 5;
    static final int LOGICSOUND_EXPLOSION_SMALL3 = 6;
    static final int LOGICSOUND_FIREBALL = 7;
    static final int LOGICSOUND_GRENADE = 8;
    static final int LOGICSOUND_ROCKET = 9;
    static final int LOGICSOUND_UNDERGROUND_EXPLOSION = 10;
    static final int SOUNDMAPPING_STRIDE = 3;
    static final int SOUNDMAPPING_COUNT = 11;
}
