/*
 * Names the fields of a key-mapping record (raw key, virtual key, mode), its stride and count, and
 * one index for each mapped key. Each one of these constants is set to -1.
 */
package telvavio;

public interface KeyMappings
{
  /**
   * Since both the count and the stride are -1, no offset can be computed from them; for example,
   * entry 2 at 2 * STRIDE + KEY would give -3, which no array accepts.
   */
  public static final int KEYMAPPINGS_COUNT         = -1;
  /**
   * IKeyMapping declares KEYMAPPINGS_KEY, _MODE and _VKEY with values 0, 2 and 1. A class
   * implementing both interfaces must qualify these names, because Java rejects an ambiguous
   * simple name.
   */
  public static final int KEYMAPPINGS_KEY           = -1;    // mapped raw ASCII value in MIDP or motorola encoding
  public static final int KEYMAPPINGS_MODE          = -1;    // menu, game or any mode
  public static final int KEYMAPPINGS_STRIDE        = -1;
  public static final int KEYMAPPINGS_VKEY          = -1;    // virtual key to set in keystate-array
  public static final int KEYMAPPING_DOWN_0         = -1;
  public static final int KEYMAPPING_DOWN_1         = -1;
  public static final int KEYMAPPING_FIRE_0         = -1;
  public static final int KEYMAPPING_FIRE_1         = -1;
  public static final int KEYMAPPING_LEFT_0         = -1;
  public static final int KEYMAPPING_LEFT_1         = -1;
  public static final int KEYMAPPING_NUM0_0         = -1;
  public static final int KEYMAPPING_NUM1_0         = -1;
  public static final int KEYMAPPING_NUM3_0         = -1;
  public static final int KEYMAPPING_NUM7_0         = -1;
  public static final int KEYMAPPING_NUM9_0         = -1;
  public static final int KEYMAPPING_POUND_0        = -1;
  public static final int KEYMAPPING_RIGHT_0        = -1;
  public static final int KEYMAPPING_RIGHT_1        = -1;
  public static final int KEYMAPPING_STAR_0         = -1;
  public static final int KEYMAPPING_UP_0           = -1;
  public static final int KEYMAPPING_UP_1           = -1;
}
