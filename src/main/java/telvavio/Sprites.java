/*
 * Sprite identifiers, the offsets of a seven-int record per sprite, and alignment bit flags.
 */
package telvavio;

public interface Sprites
{
        public static final int SPRITE_UPDOWN = 0;

        public static final int SPRITE_LEFTRIGHT = 1;

        public static final int SPRITE_SHOP_BUY = 2;

        public static final int SPRITE_SHOP_SELL = 3;

        public static final int SPRITE_SETTINGS_LEFT_RIGHT = 4;

        public static final int SPRITE_INDICATOR = 5;

        public static final int SPRITE_WEAPON_SELECTION = 6;

        public static final int SPRITE_SMOKE = 7;

        /**
         * Counts the identifiers 0 to 7; the -1 values further down fall outside this range.
         */
        public static final int SPRITES_COUNT = 8;

        /**
         * Fields 0 to 6 below; the FRAMEHEIGHT of SPRITE_SMOKE (7) is at 7 * 7 + 6 = 55.
         */
        public static final int SPRITES_STRIDE = 7;

        public static final int IMAGE = 0;
        public static final int FRAMES = 1;
        public static final int ALIGN = 2;
        public static final int REFX = 3;
        public static final int REFY = 4;
        public static final int FRAMEWIDTH = 5;
        public static final int FRAMEHEIGHT = 6;

        public static final int SPRITE_MENU = -1;
        public static final int SPRITE_SHOPINFO = -1;

        /**
         * LEFT and TOP are 0, meaning no bit is set, and the other flags are distinct powers of
         * two, so one horizontal and one vertical flag can be ORed together, as in ALIGN_HCENTER |
         * ALIGN_BOTTOM = 1 | 8 = 9.
         */
        public static final int ALIGN_LEFT = 0 << 0;
        public static final int ALIGN_HCENTER = 1 << 0;
        public static final int ALIGN_RIGHT = 1 << 2;

        public static final int ALIGN_TOP = 0 << 0;
        public static final int ALIGN_VCENTER = 1 << 1;
        public static final int ALIGN_BOTTOM = 1 << 3;
}
