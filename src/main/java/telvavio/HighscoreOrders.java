package telvavio;

public interface HighscoreOrders
{
  /**
   * The sign gives the sort direction: negative lists the lowest value first.
   */
  public static final int HSORDER_ASCENT = -1; // The first value listed in the highscoretable is lowest
  public static final int HSORDER_DESCENT = 1; // The first value listed in the highscoretable is highest
}
