package telvavio;

public interface LandscapeOrientations
{
  /**
   * Values 1-3 are plain rotations; 4-6 are the same angles mirrored, each 3 higher than its plain
   * form.
   */
  public static final int LANDSCAPE_ORIENTATION_180 = 2; // Rotate 180 degrees from normal

  /** !! This must be extended to handle 270 */
  public static final int LANDSCAPE_ORIENTATION_270 = 3;
  /**
   * The actual turn direction differs between platforms, as the note says.
   */
  public static final int LANDSCAPE_ORIENTATION_90  = 1; // Rotate 90 degrees on blackberry, 270 on symbian
  public static final int LANDSCAPE_ORIENTATION_MIRROR_180 = 5; // Rotate 180 Mirror
  public static final int LANDSCAPE_ORIENTATION_MIRROR_270 = 6; // Rotate 270 Mirror
  public static final int LANDSCAPE_ORIENTATION_MIRROR_90 = 4; // Rotate 90 Mirror

  /** or anything else */
  public static final int LANDSCAPE_ORIENTATION_NONE = 0; // No rotation a.k.a. "Portrait"
}
