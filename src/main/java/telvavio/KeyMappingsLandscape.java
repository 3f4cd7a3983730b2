/*
 * Landscape counterpart of KeyMappings, with the same record field names, key indices, its own
 * count and stride, and every value set to -1.
 */
package telvavio;

public interface KeyMappingsLandscape
{
  /**
   * Count and stride are -1, so no record offset can be derived from them; any lookup has to test
   * for -1 before it indexes anything.
   */
  public static final int KEYMAPPINGSLANDSCAPE_COUNT = -1;
  public static final int KEYMAPPINGSLANDSCAPE_STRIDE = -1;
  /**
   * The same names exist in KeyMappings, and with other values in IKeyMapping. A type inheriting
   * from more than one of these must qualify them, or compilation fails on the ambiguous
   * reference.
   */
  public static final int KEYMAPPINGS_KEY           = -1;    // mapped raw ASCII value in MIDP or motorola encoding
  public static final int KEYMAPPINGS_MODE          = -1;    // menu, game or any mode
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
