/*
 * Three int size constants for big, medium and small fonts.
 */
package telvavio;

public interface BitmapFontSizes {
        int FNT_SIZE_BIG = 16;

        int FNT_SIZE_MED = 1;

        int FNT_SIZE_SMALL = 8;
}
