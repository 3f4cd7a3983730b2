/*
 * Numeric codes for sound data formats, shared as interface constants.
 */
package telvavio;

public interface SoundFormats
{
        /**
         * The codes from MIDI to MP3 are consecutive from 0 to 10, which SOUND_FORMAT_COUNT relies
         * on to equal 11.
         */
        public static final int SOUND_FORMAT_MIDI = 0x0000;

        public static final int SOUND_FORMAT_XMIDI = 0x0001;

        public static final int SOUND_FORMAT_SPMIDI = 0x0002;

        public static final int SOUND_FORMAT_WAV = 0x0003;

        public static final int SOUND_FORMAT_AMR = 0x0004;

        public static final int SOUND_FORMAT_NOKIATONE = 0x0005;

        public static final int SOUND_FORMAT_MMF = 0x0006;

        public static final int SOUND_FORMAT_SMAF_L1 = 0x0007;

        public static final int SOUND_FORMAT_SMAF_MA2 = 0x0008;

        public static final int SOUND_FORMAT_IMELODY = 0x0009;

        public static final int SOUND_FORMAT_MP3 = 0x000A;

        // Number of the sound formats listed above.
        public static final int SOUND_FORMAT_COUNT = SOUND_FORMAT_MP3 + 1;

        /**
         * The extended codes start at 12, beyond SOUND_FORMAT_COUNT, so a table sized by that
         * count has no slot for them.
         */
        public static final int SOUND_FORMATEX_IT = 0x000C;

        public static final int SOUND_FORMATEX_MOD = 0x000D;

        public static final int SOUND_FORMATEX_XM = 0x000E;
}
