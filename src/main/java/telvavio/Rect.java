/*
 * Offsets for a rectangle stored as four ints, in the order left, top, right, bottom; rectangle
 * 2's bottom is at 2 * 4 + 3 = 11.
 */
package telvavio;

public interface Rect
{
  public static final int BOTTOM                    = 3;
  public static final int LEFT                      = 0;
  public static final int RIGHT                     = 2;
  public static final int SIZE                      = 4;
  public static final int TOP                       = 1;
}
