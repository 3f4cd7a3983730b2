/*
 * Indices for a landscape and portrait text translation table, with every value set to -1.
 */
package telvavio;

public interface LandscapeTextTranslations
{
  public static final int LSTEXT_TRANSLATION_COUNT  = -1;
  public static final int LSTEXT_TRANSLATION_STRIDE = -1;
  public static final int LSTRS_ID_LANDSCAPE        = -1;
  public static final int LSTRS_ID_PORTRAIT         = -1;
}
