/*
 * Adds an option count of 7 and a start index of 6 to the GeneralOptions constants.
 */
package telvavio;

public interface Options extends GeneralOptions
{
  public static final int OPTIONS_COUNT             = 7;
  public static final int OPTION_STARTINDEX         = 6;
}
