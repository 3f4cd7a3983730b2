/*
 * Fixes eleven column offsets, 0 through 10, for one particle effect row;
 * IPARTICLEEFFECTS2D_STRIDE of 11 is the row width, one slot per offset, so min and max pairs for
 * scale, damping and velocity sit in adjacent slots.
 */
package telvavio.render2d;

/**
 * Field offsets of a per-effect particle configuration entry.
 */
public interface IParticleEffects2D {
    public static final int IPARTICLEEFFECTS2D_COUNT = 0;
    public static final int IPARTICLEEFFECTS2D_STRIDE = 11;
    public static final int EFFECTS_RSPRITE = 0;
    public static final int EFFECTS_SPAWN_COUNT = 1;
    public static final int EFFECTS_SCALE = 2;
    public static final int EFFECTS_SCALE_MIN = 3;
    public static final int EFFECTS_GRAVITY = 4;
    public static final int EFFECTS_LIFE = 5;
    public static final int EFFECTS_LIFE_FADE = 6;
    public static final int EFFECTS_DAMP_MIN = 7;
    public static final int EFFECTS_DAMP_MAX = 8;
    public static final int EFFECTS_VELOCITY_MIN = 9;
    public static final int EFFECTS_VELOCITY_MAX = 10;
}
