package telvavio;

public interface HighscoreFormats
{
  /**
   * Index 0 is reserved for the score format; other formats must come after it.
   */
  public static final int HSFORMAT_SCORE = 0; // Points format (remember, first format always must be score)
}
