/*
 * Offsets for a point stored as two ints, so point 3's y is at 3 * 2 + 1 = 7.
 */
package telvavio;

public interface Point
{
  public static final int SIZE                      = 2;
  public static final int X                         = 0;
  public static final int Y                         = 1;
}
