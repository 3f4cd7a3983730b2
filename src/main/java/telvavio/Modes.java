/*
 * Engine mode ids 0 to 2; MODE_MAX, 3, is one past the last, so it works as an array size or a
 * loop bound.
 */
package telvavio;

public interface Modes
{
  public static final int MODE_GAME                 = 2;
  public static final int MODE_MAX                  = 3;
  public static final int MODE_MENU                 = 1;
  public static final int MODE_SPLASH               = 0;

  // Globally used engine modes
}
