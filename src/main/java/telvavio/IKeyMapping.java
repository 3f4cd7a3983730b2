package telvavio;

public interface IKeyMapping
{
  public static final int IKEYMAPPING_COUNT         = 0;
  /**
   * Each mapping takes three ints in a flat table; an entry's field is base +
   * KEYMAPPINGS_KEY/VKEY/MODE.
   */
  public static final int IKEYMAPPING_STRIDE        = 3;
  public static final int KEYMAPPINGS_KEY           = 0;    // mapped raw ASCII value in MIDP or motorola encoding
  public static final int KEYMAPPINGS_MODE          = 2;    // menu, game or any mode
  public static final int KEYMAPPINGS_VKEY          = 1;    // virtual key to set in keystate-array

  // statemodes that will be combined with an mapping
  public static final int KEYMODE_ALL               = 127;
  public static final int KEYMODE_GAME              = 2;
  public static final int KEYMODE_MENU              = 1;
}
