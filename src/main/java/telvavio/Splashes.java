/*
 * Splash screen identifiers and the field offsets of a fixed-size record that describes each one.
 */
package telvavio;

public interface Splashes
{
        public static final int SPLASH_PUBLISHER = 0;
        public static final int SPLASH_NAUGHTYBITS = 1;
        public static final int SPLASH_XENDEX = 2;
        public static final int SPLASH_HOM_MRC = 3;
        public static final int SPLASH_SOUND = 4;

        public static final int SPLASH_FINAL = 5;

        /**
         * Offsets 0 to 5 below fill one six-int record, so the time field of SPLASH_XENDEX (2) is
         * at 2 * 6 + 3 = 15.
         */
        public static final int SPLASHES_STRIDE = 6;

        public static final int SPLASHES_IMAGE = 0;
        public static final int SPLASHES_BACKGROUND_COLOR = 1;
        public static final int SPLASHES_SKIPPABLE = 2;
        public static final int SPLASHES_TIME = 3;
        public static final int SPLASHES_CUSTOM = 4;
        public static final int SPLASHES_STRING_IF_NO_IMAGES = 5;

        /**
         * Six, counting the identifiers 0 to 5 including SPLASH_FINAL.
         */
        public static final int SPLASHES_COUNT = 6;
}
