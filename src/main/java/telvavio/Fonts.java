/*
 * Numbers the game's twelve font roles from 0 to 11, and names the five columns of a per-font
 * record: definition, size, style, colour and native.
 */
package telvavio;

/**
 * Bitmap and native font definitions.
 */
public interface Fonts
{
    public static final int FONT_DEFAULT = 0;
    public static final int FONT_SMALL  = 1;
    public static final int FONT_MENU_CAPTION                   = 2;
    public static final int FONT_MENU_ITEMS_NORMAL              = 3;
    public static final int FONT_MENU_ITEMS_SELECTED            = 4;
    
    public static final int FONT_MENU_ITEMS_DISABLED            = 5;
    public static final int FONT_TEXT                           = 6;
    public static final int FONT_SPLASH                         = 7;
    public static final int FONT_INGAME                         = 8;
    
    public static final int FONT_INGAME_DISABLED                = 9;
    public static final int FONT_SOFTKEYS                       = 10;
    public static final int FONT_LOADING                        = 11;
    
    public static final int	FONTS_COUNT = 12;
    /**
     * FONTS_STRIDE equals the number of column indices, 0 to 4. In a flat table a font's column
     * would sit at id * 5 + column; for example, the colour of FONT_MENU_CAPTION would be at 2 * 5
     * + 3 = 13.
     */
    public static final int	FONTS_STRIDE = 5;
    
    public static final int FONTS_DEF = 0;
    public static final int FONTS_SIZE    = FONTS_DEF + 1;
    public static final int FONTS_STYLE   = FONTS_SIZE + 1;
    public static final int FONTS_COLOR   = FONTS_STYLE + 1;
    public static final int FONTS_NATIVE  = FONTS_COLOR + 1;
}
