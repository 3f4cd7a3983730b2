/*
 * Layout of menu icon records: two ints each, with base at offset 0 and frame at offset 1. The
 * record count here is 0.
 */
package telvavio;

public interface Icons
{
  public static final int MENUICONS_COUNT           = 0;
  public static final int MENUICON_BASE             = 0;
  public static final int MENUICON_BASE_COUNT       = 0;
  public static final int MENUICON_FRAME            = 1;
  public static final int MENUICON_STRIDE           = 2;
}
