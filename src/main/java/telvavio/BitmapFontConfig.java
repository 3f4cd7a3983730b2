/*
 * Font slot ids 0 to 4, and the two column indices BitmapFont.init reads per font: image id and
 * metrics data.
 */
package telvavio;

public interface BitmapFontConfig {

        int BITMAPFONTCONFIG_STRIDE = 2;

        int BITMAPFONTCONFIG_COUNT = 5;

        int FONT_TEXT_NORMAL = 0;
        int FONT_TEXT_SMALL = 1;
        int FONT_MENU_NORMAL = 2;
        int FONT_MENU_SELECTED = 3;
        int FONT_MENU_DISABLED = 4;

        int FONTS_IMAGE = 0;

        int FONTS_METRICS = 1;
}
