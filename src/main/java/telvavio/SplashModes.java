/*
 * Consecutive, distinct mode codes from 0 to 7 for the startup sequence, with SPLASH_DONE taking
 * the highest value.
 */
package telvavio;

public interface SplashModes
{
        public static final int SPLASH_INIT = 0;

        public static final int SPLASH_OPTIONS = 1;

        public static final int SPLASH_RESOURCES = 2;

        public static final int SPLASH_INIT_MENU = 3;

        public static final int SPLASH_LANGUAGE = 4;

        public static final int SPLASH_INIT_GAME = 5;

        public static final int SPLASH_SPLASH_SEQUENCE = 6;

        public static final int SPLASH_DONE = 7;
}
