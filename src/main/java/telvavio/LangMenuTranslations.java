package telvavio;

public interface LangMenuTranslations
{
  /** COUNT does not need to be adjusted, because it doesn't affect the array size in any way */
  public static final int LANGMENUTRANSLATIONS_COUNT = 5;
  /**
   * Five ints per language row, one per LMTS_* string, so a row is LMT_* index * 5 + LMTS_*
   * offset.
   */
  public static final int LANGMENUTRANSLATIONS_STRIDE = 5;
  public static final int LMTS_BACK                 = 3;     // STR_BACK translations
  public static final int LMTS_CAPTION              = 1;     // STR_LANGUAGE_MENU_CAPTION translations
  /**
   * Column offsets run 0 to 4 and must stay below the stride.
   */
  public static final int LMTS_LANG                 = 0;     // STR_LANGUAGE_MENU_LANG translations
  public static final int LMTS_LOADING              = 4;     // STR_LANG_MENU_LOADING translations
  public static final int LMTS_SELECT               = 2;     // STR_SELECT translations
  public static final int LMT_DE                    = 2;     // German
  /**
   * Row indices run 0 to 4; adding a language needs a new row in the table.
   */
  public static final int LMT_EN                    = 0;     // English
  public static final int LMT_ES                    = 4;     // Spanish
  public static final int LMT_FR                    = 1;     // French
  public static final int LMT_IT                    = 3;     // Italiano
}
