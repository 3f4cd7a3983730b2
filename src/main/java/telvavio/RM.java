/*
 * Loads and serves the game's resources from a packed stream, keeps the localized string tables,
 * caches small byte stores in the record management system, and offers rectangle, bitfield, fill
 * and copy helpers. All state is static: setupPreLoading or load reads an index of id, type, size
 * and offset per entry, then fills the parallel resTypes, resWidths, resHeights and resources
 * arrays. Typed getters read those arrays and lazily fetch external or placeholder entries on
 * demand. Every body passes through one decoder that handles raw and LZ-compressed data and hands
 * text and menu blocks to setLocale and loadMenuData. Record stores are cached per slot with
 * loaded and dirty bitmasks and written only when dirty; failures stay in lastRMSError until
 * getRMSError reads and clears them.
 */
package telvavio;

import com.ixrorel.iShootDemo.xyzApplication;

import handson.Handson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Every member is static, so the class is used without instances and globalStaticReset is the only
 * way to start over.
 */
public final class RM {
    /**
     * Slot positions inside the Object[] body of an array-to-variable resource; getVarType reads
     * the byte array at slot 1.
     */
    private static final int ARRAY2VAR_DATA = 2;
    private static final int ARRAY2VAR_INDEX = 1;
    private static final int ARRAY2VAR_TYPE = 0;
    /**
     * Suffix used by getResfileName(id), so resource 7 lives in "/r7.bin".
     */
    private static final String DEFAULT_RESFILE_EXTENSION = ".bin";
    private static final String RESPACK = "/iShoot.bar";
    private static final String RESPACK_ANDROID = "/iShoot";
    private static final String RESPACK_IPHONE = "/ishoot";
    private static final String RESPACK_J2ME = "/ishoot";
    private static final String RESPACK_WINMO = "iShoot";
    private static final String RESTEXT = "/iShoot_txt.bar";
    /**
     * A stored type byte keeps the resource kind in its low five bits (RES_FLAG_MASK) and flags
     * above them: 32 marks an LZ-compressed body, 64 a sub-pack member and 128 a body kept in its
     * own file. For entries unloaded by unloadSubPack the low bits hold the sub-pack's id instead
     * of a kind.
     */
    private static final int RES_FLAG_COMPRESSED = 32;
    private static final int RES_FLAG_EXTERNAL = 128;
    private static final int RES_FLAG_MASK = 31;
    private static final int RES_FLAG_SUBPACKED = 64;
    /**
     * Kind codes for the low five bits; the largest is 19, so each one fits under RES_FLAG_MASK.
     */
    public static final byte RES_TYPE_ALIAS = (byte) 19;
    public static final byte RES_TYPE_ARRAY2VAR = (byte) 16;
    public static final byte RES_TYPE_BYTES = (byte) 2;
    public static final byte RES_TYPE_EXTPACK = (byte) 18;
    public static final byte RES_TYPE_IMAGE = (byte) 1;
    public static final byte RES_TYPE_IMAGE_FROM_INT = (byte) 13;
    public static final byte RES_TYPE_IMAGE_PALETTED_INT = (byte) 5;
    public static final byte RES_TYPE_IMAGE_PALETTED_SHORT = (byte) 6;
    public static final byte RES_TYPE_INTS = (byte) 4;
    public static final byte RES_TYPE_MENU = (byte) 7;
    public static final byte RES_TYPE_PLACEHOLDER = (byte) 17;
    public static final byte RES_TYPE_PLAIN = (byte) 12;
    public static final byte RES_TYPE_SHORTS = (byte) 3;
    public static final byte RES_TYPE_SUBPACK = (byte) 14;
    public static final byte RES_TYPE_TEXT = (byte) 10;
    public static final byte RES_TYPE_TILESET = (byte) 8;
    public static final byte RES_TYPE_UBYTES = (byte) 9;
    public static final byte RES_TYPE_USHORTS = (byte) 15;
    /**
     * Values of lastRMSError; getRMSError hands one out and resets it to RMS_ERROR_NONE.
     */
    public static final int RMS_ERROR_NONE = 0;
    public static final int RMS_ERROR_NOSPACE = 2;
    public static final int RMS_ERROR_NOSTORE = 1;
    public static final int RMS_ERROR_UNKNOWN = 3;
    /**
     * Store slots, used as indexes into storeNames and stores and as bit positions in rmsLoaded
     * and rmsDirty; STORE_MAX equals the number of slots defined here.
     */
    public static final int STORE_HIGHSCORE = 1;
    public static final int STORE_MAX = 3;
    public static final int STORE_OPTIONS = 0;
    public static final int STORE_SAVEGAME = 2;
    /**
     * Counts of getValue(id, y, x) calls that reused or replaced the cached table; printCacheRatio
     * reports them and sets both back to zero.
     */
    private static int cacheHits = 0;
    private static int cacheMisses = 0;
    /**
     * The table last fetched by getValue(id, y, x), held in the field matching its element type;
     * only the field named by lastAccessedType is current.
     */
    private static byte[] cachedBytes = null;
    private static int[] cachedInts = null;
    private static short[] cachedShorts = null;
    /**
     * Id of the sub-pack whose members are in memory, or -1 when none is.
     */
    private static int currentSubPack = -1;
    private static int currentTileset = 0;
    private static int dbgTilesetHeight = 0;
    private static int dbgTilesetWidth = 0;
    /**
     * Fixed-size pool filled in order by createDynamicString and sized by flushDynamicStrings; dt
     * reads it by slot.
     */
    private static String[] dynamicStrings = null;
    /**
     * Forty slots, created on the first fitString call and read back with getFittedString.
     */
    private static String[] fittedStrings = null;
    /**
     * Code of the current locale; setLocale(String) and loadLocale drop the string tables only
     * when this changes.
     */
    public static String language = null;
    public static int languageIndex = 0;
    /**
     * Starts at -1, so the first getValue(id, y, x) call always counts as a miss and fills the
     * cache.
     */
    private static int lastAccessedId = -1;
    private static int lastAccessedType = 0;
    private static int lastAccessedWidth = 0;
    private static int lastRMSError = 0;
    private static int loadingProgress = 0;
    /**
     * RESOURCE_COUNT plus 16 spare slots, the size of each per-resource array.
     */
    private static int maxResources = 0;
    private static int nextDynamicString = 0;
    private static int numResources = 0;
    /**
     * Parallel arrays indexed by resource id. For tables, resWidths and resHeights hold the raw
     * header shorts. For a sub-pack, resHeights holds the member count and resources a short[] of
     * member ids. For an alias, resources holds the parent id as an Integer until the second pass
     * of load() resolves it.
     */
    private static short[] resHeights = null;
    private static byte[] resTypes = null;
    private static short[] resWidths = null;
    private static Object[] resources = null;
    /**
     * One bit per store slot: dirty means the cached bytes differ from what was last written.
     */
    private static int rmsDirty = 0;
    private static boolean rmsDisabled = false;
    /**
     * One bit per store slot, set once the cached bytes in stores reflect the record store or a
     * setRMS call.
     */
    private static int rmsLoaded = 0;
    /**
     * Last screen size passed to screenSizeChanged, which does nothing while the size stays the
     * same.
     */
    private static int sCHeight = 0;
    private static int sCWidth = 0;
    /**
     * Index read by loadIndex, one entry per index position: the resource id, type byte, byte size
     * and pack offset. sIndexExtId starts as the entry's own id and is redirected by
     * setResTranslation.
     */
    private static short[] sIndexExtId = null;
    private static short[] sIndexIDs = null;
    private static int[] sIndexOffsets = null;
    private static short[] sIndexParents = null;
    private static int[] sIndexSizes = null;
    private static byte[] sIndexTypes = null;
    /**
     * storeNames[i] names the record store behind slot i, and stores[i] caches its single record.
     */
    private static String[] storeNames = null;
    private static byte[][] stores = null;
    /**
     * Strings of the current language. For template ids below Text.VARCOUNT, this holds the last
     * formatted text while varStrings keeps the template.
     */
    private static String[] strings = null;
    /**
     * Scratch rectangle shared by the intersectRect overloads that take a position and size.
     */
    private static final int[] tmpRect = new int[4];
    private static Image tileset = null;
    private static String[] varStrings = null;
    private static int minMemory = Integer.MAX_VALUE;
    /**
     * One-element out parameter reused by the decoders to pass back each variable-length number
     * without allocating.
     */
    private static final int[] LZ_RET = new int[1];

    /**
     * Puts every non-final field back to its declared value, dropping resources, string tables,
     * the index and cached stores; store bytes not yet written by saveStore or flushRMS are lost.
     */
    public static void globalStaticReset() {
        currentSubPack = -1;
        tileset = null;
        currentTileset = 0;
        dbgTilesetWidth = 0;
        dbgTilesetHeight = 0;
        resWidths = null;
        resHeights = null;
        resTypes = null;
        resources = null;
        maxResources = 0;
        numResources = 0;
        loadingProgress = 0;
        language = null;
        languageIndex = 0;
        strings = null;
        varStrings = null;
        dynamicStrings = null;
        nextDynamicString = 0;
        fittedStrings = null;
        lastRMSError = 0;
        storeNames = null;
        stores = null;
        rmsLoaded = 0;
        rmsDirty = 0;
        rmsDisabled = false;
        minMemory = Integer.MAX_VALUE;
        sIndexIDs = null;
        sIndexParents = null;
        sIndexTypes = null;
        sIndexExtId = null;
        sIndexSizes = null;
        sIndexOffsets = null;
        sCWidth = 0;
        sCHeight = 0;
        lastAccessedId = -1;
        lastAccessedType = 0;
        lastAccessedWidth = 0;
        cachedInts = null;
        cachedShorts = null;
        cachedBytes = null;
        cacheMisses = 0;
        cacheHits = 0;
    }

    public static int getNumResources() {
        return numResources;
    }

    /**
     * Number of bodies decoded so far by load(); aliases and placeholders are only counted in its
     * second pass.
     */
    public static int getCurrentLoading() {
        return loadingProgress;
    }

    /**
     * Negative ids come from values stored as signed bytes and are masked back to 0..255, so -3
     * reads slot 253. Returns null while no table is loaded, and for -1.
     */
    public static final String t(int id) {
        return strings == null ? null : id == -1 ? null : strings[id < 0 ? id & 255 : id];
    }

    /**
     * -1 maps to null, which matches what createDynamicString returns for an empty value.
     */
    public static final String dt(int id) {
        return id == -1 ? null : dynamicStrings[id];
    }

    /**
     * Ids below Text.VARCOUNT are templates with %n placeholders that prepareVarText fills; the
     * same byte masking as in t applies.
     */
    public static final boolean isVarText(int id) {
        return id == -1 ? false : (id < 0 ? id & 255 : id) < Text.VARCOUNT;
    }

    /**
     * Needs a loaded table; unlike t there is no null check.
     */
    public static final int getNumStrings() {
        return strings.length;
    }

    /**
     * Returns the unformatted template for template ids and the plain text for all others, after
     * the same byte masking as t.
     */
    public static final String getRawString(int id) {
        if (id < 0) {
            id &= 255;
        }
        return id < Text.VARCOUNT ? varStrings[id] : strings[id];
    }

    /**
     * Stores src, or a shortened copy ending in three dots, in slot dst (0..39). The kept prefix
     * grows until its measured width reaches width minus three dot widths, then drops back one
     * character. Example with 5-pixel characters and dots and width 50: maxWidth is 35, the loop
     * stops at length 7 (35 px), length 6 is kept (30 px), and the result measures 30 + 15 = 45
     * px.
     */
    public static final void fitString(String src, int dst, int width, int font) {
        if (fittedStrings == null) {
            fittedStrings = new String[40];
        }
        int w = GCanvas.getStringWidth(src, font);
        if (w > width) {
            int maxWidth = width - (GCanvas.getCharWidth('.', font) * 3);
            int maxLen = src.length();
            int len = 0;
            while (len < maxLen && GCanvas.getSubstringWidth(src, 0, len, font) < maxWidth) {
                len++;
            }
            len--;
            fittedStrings[dst] = src.substring(0, len) + "...";
            return;
        }
        fittedStrings[dst] = src;
    }

    public static final String getFittedString(int index) {
        return fittedStrings[index];
    }

    /**
     * Inverse of encodeStringToInt: splits value into four big-endian bytes, skips the leading
     * zero bytes and decodes the rest with the platform default charset. For example 0x6162 gives
     * 00 00 61 62 and the string "ab". Zero returns null, so at least one byte is nonzero and the
     * skip loop always stops inside the array.
     */
    public static final String getStringFromInt(int value) {
        if (value == 0) {
            return null;
        }
        byte[] tmp = new byte[]{(byte) ((-16777216 & value) >> 24), (byte) ((16711680 & value) >> 16), (byte) ((65280 & value) >> 8), (byte) (value & 255)};
        int offs = 0;
        while (tmp[offs] == (byte) 0) {
            offs++;
        }
        return new String(tmp, offs, 4 - offs);
    }

    /**
     * Packs each char into the next 8 bits, first char highest: "ab" gives 0x6162. Only strings of
     * up to four chars, each below 256, come back unchanged from getStringFromInt; with more chars
     * the earliest are shifted out. null gives 0.
     */
    public static final int encodeStringToInt(String str) {
        if (str != null) {
            int value = 0;
            int numChars = str.length();
            for (int i = 0; i < numChars; i++) {
                value = (value << 8) | str.charAt(i);
            }
            return value;
        }
        return 0;
    }

    /**
     * Replaces placeholders in dst in place, left to right, and returns how many it used; it stops
     * after values.length placeholders. For example "Lap %1 of %2" with {"3", "5"} becomes "Lap 3
     * of 5" and returns 2. A null value just removes its placeholder.
     */
    public static final int formatString(StringBuffer dst, String[] values) {
        int count = 0;
        int len = values.length;
        for (int i = 0; i < dst.length() - 1 && count < len; i++) {
            if (dst.charAt(i) == '%' && Character.isDigit(dst.charAt(i + 1))) {
                // Digit d selects values[d - 1]; both placeholder characters are deleted at i
                // before the value is inserted at the same position.
                int idx = (dst.charAt(i + 1) - 48) - 1;
                dst.deleteCharAt(i);
                dst.deleteCharAt(i);
                if (values[idx] != null) {
                    dst.insert(i, values[idx]);
                } else {
                    // nothing inserted: the next character is scanned from i
                    i--;
                }
                // A placeholder with a null value still counts towards the values.length limit.
                count++;
            }
        }
        return count;
    }

    public static final void prepareVarText(int id, String value) {
        prepareVarText(id, new String[]{value});
    }

    public static final void prepareVarText(int id, String value1, String value2) {
        prepareVarText(id, new String[]{value1, value2});
    }

    /**
     * Fills the template with the current texts of two other string ids.
     */
    public static final void prepareVarText(int id, int id1, int id2) {
        prepareVarText(id, new String[]{t(id1), t(id2)});
    }

    /**
     * Always starts from the template in varStrings, so repeated calls never see an earlier
     * substitution. The result goes to strings[id], where t(id) finds it.
     */
    public static final void prepareVarText(int id, String[] values) {
        StringBuffer buf = new StringBuffer(varStrings[id]);
        formatString(buf, values);
        setString(id, buf.toString());
    }

    /**
     * Overwrites the current text; for template ids the template in varStrings is not touched.
     */
    public static final void setString(int id, String value) {
        strings[id] = value;
    }

    /**
     * Resets the pool; a count of 0 or less leaves no pool at all. Ids handed out earlier no
     * longer refer to the same text.
     */
    public static final void flushDynamicStrings(int count) {
        nextDynamicString = 0;
        dynamicStrings = count > 0 ? new String[count] : null;
    }

    /**
     * Appends value to the pool and returns its slot for dt; null or empty returns -1. The pool
     * never grows, so at most the count given to flushDynamicStrings fits between flushes.
     */
    public static final int createDynamicString(String value) {
        if (value == null || value.length() == 0) {
            return -1;
        }
        dynamicStrings[nextDynamicString] = value;
        int i = nextDynamicString;
        nextDynamicString = i + 1;
        return i;
    }

    public static final int getNextDynamicString() {
        return nextDynamicString;
    }

    /**
     * Only records the language code from the table; the text itself is read when a text resource
     * is next decoded.
     */
    public static void setLocale(int localIndex) {
        setLocale(Handson.HANDSON_LANGUAGE_CODES[localIndex]);
    }

    /**
     * Text layout: a language count byte, a string count short, then per language two code bytes
     * and an offset short, and then the UTF strings. A single-language block is always used.
     * Otherwise the entry whose position matches the current language code is used. Errors are
     * swallowed, and the first 25 strings are copied into varStrings afterwards when a string
     * table was read.
     */
    public static void setLocale(DataInputStream in) {
        String locale = language;
        try {
            int l;
            int langCount = in.readUnsignedByte();
            int stringCount = in.readShort();
            boolean localeFound = false;
            int offset = 0;
            // Each header entry is two code bytes plus a two-byte offset. The code bytes are read
            // and dropped, and the match uses the entry's position in HANDSON_LANGUAGE_CODES. If
            // several entries match, the last one's offset and index win.
            for (l = 0; l < langCount; l++) {
                in.readByte();
                in.readByte();
                if (langCount == 1 || (locale != null && locale.equals(Handson.HANDSON_LANGUAGE_CODES[l]))) {
                    localeFound = true;
                    languageIndex = l;
                    offset = in.readShort() & 65535;
                } else {
                    in.read();
                    in.read();
                }
            }
            if (localeFound) {
                // An existing array is reused, which is why setLocale(String) and loadLocale set
                // strings to null when the language changes.
                if (strings == null) {
                    strings = new String[stringCount];
                }
                // The offset counts from the byte after the last header entry, so the header must
                // be read completely before skipping.
                in.skipBytes(offset);
                for (l = 0; l < stringCount; l++) {
                    strings[l] = in.readUTF();
                }
            }
        } catch (Exception e) {
        }
        // Rebuilt on every call; when no table was read, its slots stay null.
        varStrings = new String[Text.VARCOUNT];
        if (strings != null) {
            System.arraycopy(strings, 0, varStrings, 0, Text.VARCOUNT);
        }
    }

    /**
     * The same code again changes nothing, so the loaded tables stay; a new code drops them until
     * text is decoded again.
     */
    public static void setLocale(String locale) {
        if (language == null || !language.equals(locale)) {
            strings = null;
            varStrings = null;
            language = locale;
        }
    }

    /**
     * Unlike setLocale(String), this also reads resource 0 at once when the language changes.
     */
    public static void loadLocale(int localeIndex) {
        String locale = Handson.HANDSON_LANGUAGE_CODES[localeIndex];
        if (language == null || !language.equals(locale)) {
            strings = null;
            varStrings = null;
            language = locale;
            // loadExt reads only when the slot is null. The text branch of the decoder never fills
            // its slot, so a text resource in slot 0 is read again here for the new language.
            loadExt(0);
        }
    }

    /**
     * Formats a time as two-digit minutes, seconds and hundredths through the IDS_TIMEFORMAT
     * template: 3 min, 7 s and 45 hundredths give "03", "07" and "45". The text lives in strings,
     * so the next tts call replaces it.
     */
    public static final String tts(int time) {
        int m = GCanvas.getMinute(time);
        int s = GCanvas.getSecond(time);
        int h = GCanvas.getHundrets(time);
        String minute = m < 10 ? "0" + m : String.valueOf(m);
        String second = s < 10 ? "0" + s : String.valueOf(s);
        String hundret = h < 10 ? "0" + h : String.valueOf(h);
        prepareVarText(Text.IDS_TIMEFORMAT, new String[]{minute, second, hundret});
        return t(Text.IDS_TIMEFORMAT);
    }

    public static final Image getImage(int id) {
        return (Image) get(id);
    }

    /**
     * The id is not used; the bytes are handed to Image.createImage as encoded image data.
     */
    private static final Image createImage(byte[] data, int id) {
        return Image.createImage(data, 0, data.length);
    }

    /**
     * Records the image's size too, so getWidth and getHeight agree with the new image.
     */
    public static final void setImage(int id, Image img) {
        resources[id] = img;
        resWidths[id] = (short) img.getWidth();
        resHeights[id] = (short) img.getHeight();
    }

    public static final Image createImage(int width, int height) {
        return Image.createImage(width, height);
    }

    public static final Image getTileset(int id) {
        return null;
    }

    /**
     * Strips the flag bits. For a member unloaded by unloadSubPack this yields its sub-pack id,
     * not a kind.
     */
    public static final int getType(int id) {
        return resTypes[id] & RES_FLAG_MASK;
    }

    public static final byte[] getBytes(int id) {
        return (byte[]) get(id);
    }

    public static final byte[] getUBytes(int id) {
        return (byte[]) get(id);
    }

    public static final short[] getShorts(int id) {
        return (short[]) get(id);
    }

    public static final short[] getUShorts(int id) {
        return (short[]) get(id);
    }

    public static final int[] getInts(int id) {
        return (int[]) get(id);
    }

    /**
     * INTS and PLAIN entries are returned as the stored int[] itself. Other kinds are copied
     * element by element through getValue into array, which is reused when long enough (its tail
     * past the length stays as it was) or replaced by a new array of getLength(id) ints.
     */
    public static final int[] getIntsForced(int id, int[] array) {
        int rtype = getType(id);
        if (rtype == RES_TYPE_INTS || rtype == RES_TYPE_PLAIN) {
            return (int[]) get(id);
        }
        int i;
        int l = getLength(id);
        if (array == null || array.length < l) {
            array = new int[l];
        }
        for (i = 0; i < l; i++) {
            array[i] = getValue(id, i);
        }
        return array;
    }

    /**
     * Paletted image bodies are an Object[] holding the palette at slot 0 and the pixel bytes at
     * slot 1.
     */
    public static final int[] getPaletteInt(int id) {
        return (int[]) ((Object[]) get(id))[0];
    }

    public static final short[] getPaletteShort(int id) {
        return (short[]) ((Object[]) get(id))[0];
    }

    public static final byte[] getPixels(int id) {
        return (byte[]) ((Object[]) get(id))[1];
    }

    /**
     * True only when the body is in memory and the type has neither the external nor the sub-pack
     * flag; isLoaded checks only the slot.
     */
    public static final boolean isAvailable(int id) {
        return !(resources[id] == null || (resTypes[id] & RES_FLAG_EXTERNAL) != 0 || (resTypes[id] & RES_FLAG_SUBPACKED) != 0);
    }

    /**
     * Also false before any resource array exists, so it can be called before loading.
     */
    public static final boolean isLoaded(int id) {
        return id >= 0 && resources != null && resources[id] != null;
    }

    /**
     * An empty slot whose type has the external flag is read from its own file, "/r<id>.bin". Once
     * the slot is filled, later calls return it without reading. Placeholders and sub-pack members
     * are not fetched here and return whatever the slot holds.
     */
    private static final Object get(int id) {
        Object data = resources[id];
        if (data == null && (resTypes[id] & RES_FLAG_EXTERNAL) != 0) {
            String file = getResfileName(id);
            load(file, id);
            data = resources[id];
        }
        return data;
    }

    /**
     * The file starts with its own type byte. The external flag is cleared so the decoder reads
     * the body instead of recording the entry as external again. Any read error leaves the slot
     * unchanged.
     */
    private static final void load(String file, int id) {
        DataInputStream din = getNamedResource(file);
        try {
            byte type = din.readByte();
            type = (byte) (type & ~RES_FLAG_EXTERNAL);
            load(din, id, type);
        } catch (Exception e) {
        } finally {
            closeInputStream(din);
        }
    }

    /**
     * Makes sure the index exists (reading only the index, no bodies) and then reads one resource
     * from the pack or from its own file.
     */
    public static final void preload(int id) {
        if (resTypes == null) {
            setupPreLoading();
        }
        loadExt(id);
    }

    /**
     * Does nothing before Tinlet.instance exists or when the slot is already filled.
     */
    private static final void loadExt(int id) {
        if (Tinlet.instance != null) {
            if (resources[id] == null) {
                DataInputStream din = null;
                try {
                    String file;
                    byte type = sIndexTypes[id];
                    int externalId = sIndexExtId[id];
                    // An entry redirected by setResTranslation points at another index entry, and
                    // that entry's type decides where the body lives.
                    if (externalId != id) {
                        type = sIndexTypes[externalId];
                    }
                    // The file is named after the target id, but the body is decoded into id's
                    // slots.
                    if ((type & RES_FLAG_EXTERNAL) != 0) {
                        file = getResfileName(sIndexExtId[id]);
                        load(file, id);
                    } else {
                        file = getPackfileName();
                        din = getNamedResource(file);
                        // Cleared because the decoder sets resTypes only when it is still 0, so
                        // the kind read here is recorded.
                        resTypes[id] = 0;
                        // sIndexOffsets is indexed by index position rather than by resource id.
                        // For a redirected entry, setResTranslation has already copied the
                        // source's offset into it.
                        int indexID = getIndexID(id);
                        int offset = sIndexOffsets[indexID];
                        // Offsets count from the start of the pack stream.
                        skipBytes(din, offset);
                        type = din.readByte();
                        // For a sub-pack member, the type byte in the pack carries the flag, so
                        // the type from the index entry is used instead.
                        if ((type & RES_FLAG_SUBPACKED) != 0) {
                            type = sIndexTypes[id];
                        }
                        type = (byte) (type & ~RES_FLAG_EXTERNAL);
                        load(din, id, type);
                    }
                } catch (IOException e) {
                } finally {
                    closeInputStream(din);
                }
            }
        }
    }

    /**
     * For an entry marked by unloadSubPack, the low five bits name its sub-pack, which is then
     * swapped in.
     */
    private static final void handlePackedID(int id) {
        if ((resTypes[id] & RES_FLAG_SUBPACKED) != 0) {
            swapSubPack(resTypes[id] & RES_FLAG_MASK);
        }
    }

    /**
     * Keeps at most one sub-pack in memory: the current one is unloaded before the new one is
     * loaded.
     */
    private static final void swapSubPack(int id) {
        if (id != currentSubPack) {
            if (currentSubPack >= 0) {
                unloadSubPack(currentSubPack);
            }
            loadSubPack(id);
        }
    }

    /**
     * Fast path when the index position equals the id; otherwise a linear search over all
     * RESOURCE_COUNT entries. Returns -1 when the id is not in the index.
     */
    private static final int getIndexID(int resid) {
        if (sIndexIDs[resid] == resid) {
            return resid;
        }
        short[] si = sIndexIDs;
        int i = 0;
        while (i < Res.RESOURCE_COUNT) {
            if (si[i] == resid) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Each member listed in the sub-pack's short[] is read through loadExt, which skips members
     * already in memory.
     */
    private static final void loadSubPack(int id) {
        currentSubPack = id;
        int n = resHeights[id];
        short[] index = (short[]) resources[id];
        for (int i = 0; i < n; i++) {
            loadExt(index[i]);
        }
    }

    /**
     * Drops each member's body and sizes and marks its type as id | RES_FLAG_SUBPACKED. That makes
     * isAvailable report it missing and lets handlePackedID find the pack again. Ends with a
     * garbage-collection hint.
     */
    private static final void unloadSubPack(int id) {
        int n = resHeights[id];
        short[] index = (short[]) resources[id];
        for (int i = 0; i < n; i++) {
            int resid = index[i];
            resources[resid] = null;
            resWidths[resid] = 0;
            resHeights[resid] = 0;
            resTypes[resid] = (byte) (id | RES_FLAG_SUBPACKED);
        }
        System.gc();
    }

    public static final void unloadCurrentSubPack() {
        if (currentSubPack >= 0) {
            unloadSubPack(currentSubPack);
            currentSubPack = -1;
        }
    }

    public static final String getResfileURL(int id, String ext) {
        return (resTypes[id] & RES_FLAG_EXTERNAL) != 0 ? "file://r" + id + ext : null;
    }

    private static final String getPackfileName() {
        return RESPACK_ANDROID;
    }

    public static final String getResfileName(int id) {
        return getResfileName(id, DEFAULT_RESFILE_EXTENSION);
    }

    public static final String getResfileName(int id, String ext) {
        return "/r" + id + ext;
    }

    /**
     * Only the body is dropped; type and size stay, so get reads it again only when the type has
     * the external flag. Negative ids are ignored.
     */
    public static final void forget(int id) {
        if (id >= 0) {
            resources[id] = null;
            System.gc();
        }
    }

    /**
     * Drops every body below numResources except the menu's and sets the count to 0, so another
     * purge clears nothing until load runs again. Types and sizes are kept.
     */
    public static final void purgeAll() {
        for (int i = 0; i < numResources; i++) {
            if (i != Res.MNU_MENU) {
                resources[i] = null;
            }
        }
        numResources = 0;
        loadingProgress = 0;
        System.gc();
    }

    /**
     * Installs an array built at run time with a plain kind, so getValue, getWidth and getHeight
     * treat it as a loaded table of w columns and h rows.
     */
    public static final void setData(int[] data, int resid, int w, int h) {
        resWidths[resid] = (short) w;
        resHeights[resid] = (short) h;
        resources[resid] = data;
        resTypes[resid] = RES_TYPE_INTS;
    }

    public static final void setData(byte[] data, int resid, int w, int h) {
        resWidths[resid] = (short) w;
        resHeights[resid] = (short) h;
        resources[resid] = data;
        resTypes[resid] = RES_TYPE_BYTES;
    }

    public static final void setData(short[] data, int resid, int w, int h) {
        resWidths[resid] = (short) w;
        resHeights[resid] = (short) h;
        resources[resid] = data;
        resTypes[resid] = RES_TYPE_SHORTS;
    }

    /**
     * External entries are read first so the size is known. The short is returned as 0..65535; for
     * a long-form table this is the raw header short with its top bit set.
     */
    public static final int getWidth(int id) {
        if ((resTypes[id] & RES_FLAG_EXTERNAL) != 0) {
            load(id);
        }
        return resWidths[id] & 65535;
    }

    public static final int getHeight(int id) {
        if ((resTypes[id] & RES_FLAG_EXTERNAL) != 0) {
            load(id);
        }
        return resHeights[id] & 65535;
    }

    /**
     * Uses the stored header shorts, so it is only meaningful for table kinds whose sizes came
     * from readHeader or setData.
     */
    public static final int getLength(int id) {
        return decodeHeaderLength(resWidths[id], resHeights[id]);
    }

    /**
     * Allocates the per-resource arrays with 16 spare slots above RESOURCE_COUNT and reads only
     * the index from the pack. Bodies come later through preload or loadExt. A read error leaves
     * the index partly filled.
     */
    protected static final void setupPreLoading() {
        numResources = Res.RESOURCE_COUNT;
        maxResources = numResources + 16;
        resTypes = new byte[maxResources];
        resWidths = new short[maxResources];
        resHeights = new short[maxResources];
        resources = new Object[maxResources];
        loadingProgress = 0;
        String file = getPackfileName();
        DataInputStream din = getNamedResource(file);
        try {
            loadIndex(din);
        } catch (Exception e) {
        } finally {
            closeInputStream(din);
        }
    }

    /**
     * Reads the whole pack front to back: the index (read on first use, skipped otherwise), then
     * one type byte and body per resource in id order, reporting progress to Menu. A second pass
     * fetches placeholders and copies or reloads aliases. Whenever Tinlet asks the thread to stop,
     * it returns early without calling Menu.onLoadingDone.
     */
    protected static final void load() {
        int i;
        String file = getPackfileName();
        DataInputStream din = getNamedResource(file);
        try {
            numResources = Res.RESOURCE_COUNT;
            if (resTypes == null) {
                maxResources = numResources + 16;
                resTypes = new byte[maxResources];
                resWidths = new short[maxResources];
                resHeights = new short[maxResources];
                resources = new Object[maxResources];
                Menu.onLoadingStart(numResources);
                if (Tinlet.threadTerminationRequested()) {
                    closeInputStream(din);
                    return;
                }
                loadIndex(din);
            } else {
                Menu.onLoadingStart(numResources);
                // loadIndex reads 11 bytes per entry (short, byte, int, int), so skipping
                // RESOURCE_COUNT * INDEX_STRIDE bytes lands on the first body only when the stride
                // equals that.
                skipIndex(din);
            }
            loadingProgress = 0;
            i = 0;
            while (i < numResources) {
                if (Tinlet.threadTerminationRequested()) {
                    closeInputStream(din);
                    return;
                }
                byte type = din.readByte();
                load(din, i, type);
                // Aliases and placeholders are counted in the second pass instead, so each
                // resource advances the progress once.
                if (type == RES_TYPE_ALIAS || type == RES_TYPE_PLACEHOLDER) {
                    i++;
                } else {
                    loadingProgress++;
                    Menu.onLoadingStep(loadingProgress);
                    i++;
                }
            }
            closeInputStream(din);
        } catch (OutOfMemoryError | Exception e) {
            closeInputStream(din);
        } catch (Throwable th) {
            closeInputStream(din);
            // Any other error is rethrown after the pack is closed.
            throw th;
        }
        // second pass: resolve placeholders and aliases
        i = 0;
        while (i < numResources) {
            if (Tinlet.threadTerminationRequested()) {
                return;
            }
            int type2 = resTypes[i];
            // Placeholders have no body in the pack stream; loadExt fetches it through the index
            // offset or the external file.
            if (type2 == RES_TYPE_PLACEHOLDER) {
                loadExt(i);
                loadingProgress++;
                Menu.onLoadingStep(loadingProgress);
            }
            if (type2 == RES_TYPE_ALIAS) {
                // If the parent is already loaded, the alias shares its body and sizes. Otherwise
                // the Integer is cleared so loadExt sees an empty slot and reads the alias through
                // the index.
                int parent = ((Integer) resources[i]).intValue();
                if (resources[parent] != null) {
                    copyLoadedResource(parent, i);
                } else {
                    resources[i] = null;
                    loadExt(i);
                }
                loadingProgress++;
                Menu.onLoadingStep(loadingProgress);
            }
            i++;
        }
        System.gc();
        Menu.onLoadingDone();
    }

    /**
     * Each entry is a short id, a type byte, an int size and an int offset, all big-endian as
     * DataInputStream reads them.
     */
    private static void loadIndex(DataInputStream in) throws IOException {
        sIndexIDs = new short[Res.RESOURCE_COUNT];
        sIndexTypes = new byte[Res.RESOURCE_COUNT];
        sIndexExtId = new short[Res.RESOURCE_COUNT];
        sIndexSizes = new int[Res.RESOURCE_COUNT];
        sIndexOffsets = new int[Res.RESOURCE_COUNT];
        for (int i = 0; i < Res.RESOURCE_COUNT; i++) {
            sIndexIDs[i] = in.readShort();
            // Every entry starts out pointing at itself; only setResTranslation changes this.
            sIndexExtId[i] = sIndexIDs[i];
            sIndexTypes[i] = in.readByte();
            sIndexSizes[i] = in.readInt();
            sIndexOffsets[i] = in.readInt();
        }
    }

    private static final void skipIndex(DataInputStream in) throws IOException {
        skipBytes(in, Res.RESOURCE_COUNT * Res.INDEX_STRIDE);
    }

    /**
     * Fetches an external entry if needed and discards the result; getWidth and getHeight use it
     * to fill sizes.
     */
    public static final void load(int id) {
        get(id);
    }

    public static final byte[] createByteArray(int len) {
        return new byte[len];
    }

    public static final short[] createShortArray(int len) {
        return new short[len];
    }

    public static final int[] createIntArray(int len) {
        return new int[len];
    }

    /**
     * Decodes one body whose type byte has already been read. Placeholders and entries flagged
     * external or sub-packed only have their type recorded, and no body is read. Otherwise the
     * compressed flag chooses LZ or raw reading and the kind chooses the container.
     */
    private static final void load(DataInputStream din, int id, byte type) throws IOException {
        byte[] data;
        int len = 0;
        int height = 0;
        int width = 0;
        if (type == RES_TYPE_PLACEHOLDER) {
            resTypes[id] = type;
        } else {
            boolean compressed = (type & RES_FLAG_COMPRESSED) != 0;
            if ((type & RES_FLAG_EXTERNAL) != 0 || (type & RES_FLAG_SUBPACKED) != 0) {
                resTypes[id] = type;
            } else {
                Image img;
                // Stripped so the kind comparisons below match; the recorded type therefore never
                // carries the compressed flag.
                type = (byte) (type & ~RES_FLAG_COMPRESSED);
                if (type == RES_TYPE_IMAGE) {
                    // An image body is a byte count followed by that many bytes of encoded image
                    // data.
                    len = din.readInt();
                    data = createByteArray(len);
                    if (compressed) {
                        decompressBytes(din, data);
                    } else {
                        getBytes(din, data);
                    }
                    img = createImage(data, id);
                    width = img.getWidth();
                    height = img.getHeight();
                    resources[id] = img;
                }
                if (type == RES_TYPE_BYTES || type == RES_TYPE_UBYTES) {
                    // readHeader also records width and height; the element count comes from
                    // decodeHeaderLength.
                    len = readHeader(din, id);
                    data = createByteArray(len);
                    if (compressed) {
                        decompressBytes(din, data);
                    } else {
                        getBytes(din, data);
                    }
                    resources[id] = data;
                }
                if (type == RES_TYPE_SHORTS || type == RES_TYPE_USHORTS) {
                    len = readHeader(din, id);
                    short[] sdata = createShortArray(len);
                    if (compressed) {
                        decompressShorts(din, sdata);
                    } else {
                        getShorts(din, sdata);
                    }
                    resources[id] = sdata;
                }
                if (type == RES_TYPE_INTS) {
                    len = readHeader(din, id);
                    int[] idata = createIntArray(len);
                    if (compressed) {
                        decompressInts(din, idata);
                    } else {
                        getInts(din, idata);
                    }
                    resources[id] = idata;
                }
                // Menu tables go to Menu and GCanvas, not to this resource's slot.
                if (type == RES_TYPE_MENU) {
                    loadMenuData(din);
                }
                if (type == RES_TYPE_ALIAS) {
                    // the body is the parent's id as a short, resolved by the second pass of load()
                    resources[id] = Integer.valueOf(din.readShort());
                }
                // Text fills strings and varStrings through setLocale and leaves the slot null. A
                // compressed block is first expanded whole into memory.
                if (type == RES_TYPE_TEXT) {
                    if (compressed) {
                        byte[] data1 = decompressBytes(din, null);
                        DataInputStream in = getDataInput(data1);
                        setLocale(in);
                        closeInputStream(in);
                    } else {
                        setLocale(din);
                    }
                }
            }
            // Types and sizes are filled only while still zero, so values already set by
            // readHeader, or a type that loadExt did not clear, are kept.
            if (resTypes[id] == 0) {
                resTypes[id] = type;
            }
            if (resWidths[id] == 0) {
                resWidths[id] = (short) width;
            }
            if (resHeights[id] == 0) {
                resHeights[id] = (short) height;
            }
        }
    }

    /**
     * The index size includes the type byte, which has already been consumed, hence the minus one.
     */
    private static void skipResource(DataInputStream din, int id) throws IOException {
        int indexID = getIndexID(id);
        int size = sIndexSizes[indexID] - 1;
        skipBytes(din, size);
    }

    /**
     * skip may skip fewer bytes than asked, so it is repeated until size is used up.
     */
    private static void skipBytes(DataInputStream din, long size) throws IOException {
        while (size > 0) {
            size -= din.skip(size);
        }
    }

    /**
     * Stores the raw shorts, including the long-form flag bit, so getLength can decode the same
     * count later.
     */
    private static final int readHeader(DataInputStream in, int id) throws IOException {
        short sw = in.readShort();
        short sh = in.readShort();
        resWidths[id] = sw;
        resHeights[id] = sh;
        return decodeHeaderLength(sw, sh);
    }

    // high bit of the width set: width and height form a 31-bit length, else length is width * height
    private static final int decodeHeaderLength(short sw, short sh) {
        // Example: width 10 and height 20 give 200 elements, while width 0x8001 and height 0x0002
        // give (1 << 16) | 2 = 65538.
        return (32768 & sw) != 0 ? (((sw & 32767) << 16) | (65535 & sh)) : (65535 & sw) * (65535 & sh);
    }

    /**
     * Reads, in order, the softkeys, icon bases, icons, menus and per-menu items, each as
     * fixed-stride byte records preceded by a count. The tables are installed only when Menu has
     * none yet, so a later menu resource is read through but ignored.
     */
    private static void loadMenuData(DataInputStream din) throws IOException {
        int l;
        byte[][] menus;
        int count = din.readUnsignedByte();
        byte[][] softkeys = new byte[count][Softkeys.SOFTKEY_STRIDE];
        for (int d = 0; d < count; d++) {
            getBytes(din, softkeys[d]);
        }
        byte[] iconBases = new byte[din.readUnsignedByte()];
        getBytes(din, iconBases);
        l = din.readUnsignedByte();
        byte[][] icons = new byte[l][Icons.MENUICON_STRIDE];
        for (int dIcon = 0; dIcon < l; dIcon++) {
            getBytes(din, icons[dIcon]);
        }
        count = din.readByte();
        menus = new byte[count][Menus.MENU_STRIDE];
        for (int dMenu = 0; dMenu < count; dMenu++) {
            getBytes(din, menus[dMenu]);
        }
        byte[][][] menuItems = new byte[count][][];
        for (int dm = 0; dm < count; dm++) {
            // Each menu's item count comes just before its items.
            menuItems[dm] = new byte[din.readByte()][Menus.MENUITEM_STRIDE];
            for (l = 0; l < menuItems[dm].length; l++) {
                getBytes(din, menuItems[dm][l]);
            }
        }
        if (Menu.menuItems == null) {
            GCanvas.softkeys = softkeys;
            Menu.iconBases = iconBases;
            Menu.icons = icons;
            Menu.menus = menus;
            Menu.menuItems = menuItems;
        }
    }

    /**
     * Big-endian and sign-extended from the high byte: bytes FF 10 give -240.
     */
    public static final int getShortFromBytes(byte[] data, int offset) {
        int hi = data[offset];
        int lo = data[offset + 1] & 255;
        return (hi << 8) | lo;
    }

    /**
     * Writes the low 16 bits of v big-endian, so -240 becomes FF 10.
     */
    public static final void storeShortToBytes(int v, byte[] data, int offset) {
        data[offset] = (byte) ((v >> 8) & 255);
        offset++;
        data[offset] = (byte) (v & 255);
    }

    /**
     * Big-endian: bytes 12 34 56 78 give 0x12345678.
     */
    public static final int getIntFromBytes(byte[] data, int offset) {
        int b3 = data[offset];
        offset++;
        int b2 = data[offset] & 255;
        offset++;
        int b1 = data[offset] & 255;
        return (b3 << 24) | (b2 << 16) | (b1 << 8) | (data[offset + 1] & 255);
    }

    public static final void storeIntToBytes(int v, byte[] data, int offset) {
        data[offset] = (byte) ((v >> 24) & 255);
        offset++;
        data[offset] = (byte) ((v >> 16) & 255);
        offset++;
        data[offset] = (byte) ((v >> 8) & 255);
        offset++;
        data[offset] = (byte) (v & 255);
    }

    public static final int getBytes(DataInputStream in, byte[] data) throws IOException {
        return getBytes(in, data, 0, data.length);
    }

    /**
     * len is the end position in data, not a count: it reads into data[offset..len) until full or
     * the stream ends. It returns the position reached, so a result below len means the stream
     * ended early.
     */
    public static final int getBytes(DataInputStream in, byte[] data, int offset, int len) throws IOException {
        do {
            int bytes = in.read(data, offset, len - offset);
            if (bytes == -1) {
                return offset;
            }
            offset += bytes;
        } while (offset < len);
        return offset;
    }

    /**
     * Reads data.length big-endian ints; an early end of stream throws.
     */
    public static final void getInts(DataInputStream in, int[] data) throws IOException {
        int len = data.length;
        for (int d = 0; d < len; d++) {
            data[d] = in.readInt();
        }
    }

    public static final void getShorts(DataInputStream in, short[] data) throws IOException {
        int len = data.length;
        for (int d = 0; d < len; d++) {
            data[d] = in.readShort();
        }
    }

    public static final DataInputStream getNamedResource(String name) {
        return new DataInputStream(xyzApplication.getResourceAsStreamWrapper(name));
    }

    /**
     * Reads row y, column x of a table stored row by row with getWidth(id) columns: width 4, y 2,
     * x 1 give index 9. The array, kind and width of the last id read are cached, so repeated
     * reads of one table skip the lookup, and those cached values stay in use until a different id
     * is read.
     */
    public static final int getValue(int id, int y, int x) {
        if (lastAccessedId != id) {
            cacheMisses++;
            int type = getType(id);
            // An entry still marked as a placeholder takes its kind from the index instead.
            if (type == RES_TYPE_PLACEHOLDER) {
                type = sIndexTypes[id];
            }
            lastAccessedWidth = getWidth(id);
            lastAccessedId = id;
            lastAccessedType = type;
            switch (type) {
                case RES_TYPE_BYTES:
                case RES_TYPE_UBYTES:
                    cachedBytes = (byte[]) get(id);
                    break;
                case RES_TYPE_SHORTS:
                case RES_TYPE_USHORTS:
                    cachedShorts = (short[]) get(id);
                    break;
                case RES_TYPE_INTS:
                    cachedInts = (int[]) get(id);
                    break;
            }
        } else {
            cacheHits++;
        }
        int w = lastAccessedWidth;
        switch (lastAccessedType) {
            case RES_TYPE_BYTES:
                return cachedBytes[(w * y) + x];
            case RES_TYPE_SHORTS:
                return cachedShorts[(w * y) + x];
            case RES_TYPE_INTS:
                return cachedInts[(w * y) + x];
            case RES_TYPE_UBYTES:
                return cachedBytes[(w * y) + x] & 255;
            case RES_TYPE_USHORTS:
                return cachedShorts[(w * y) + x] & 65535;
            // Other kinds, images for example, read as 0.
            default:
                return 0;
        }
    }

    public static final void printCacheRatio() {
        if ((GCanvas.getGlobalFrameCount() & 255) == 0 && cacheMisses != 0) {
            // Hits per miss of getValue's table cache, fixed point with 10 fractional bits, printed
            // as whole part and hundredths.
            int ratio = (cacheHits << 10) / cacheMisses;
            // Example: 250 hits and 100 misses give 2560, whole part 2, and (512 * 100) >> 10 =
            // 50, printed as "2.50". It prints only on frames whose count is a multiple of 256.
            int ratioCacheInt = ratio >> 10;
            GCanvas.dbgLog("Cache ratio: " + ratioCacheInt + "." + (((ratio & 1023) * 100) >> 10));
            cacheHits = 0;
            cacheMisses = 0;
        }
    }

    /**
     * Reads the type byte of row y from slot 1 of an array-to-variable body, as 0..255.
     */
    public static final int getVarType(int id, int y) {
        return ((byte[]) ((Object[]) get(id))[1])[y] & 255;
    }

    /**
     * Dispatches on the kind and widens the element, masking the unsigned kinds: a stored byte -1
     * reads as 255 for UBYTES. Other kinds give 0.
     */
    private static int getValue(int type, Object data, int x) {
        int value = 0;
        if (x < 0) {
            throwUnfeaturedAccessException();
        }
        switch (type) {
            case RES_TYPE_BYTES:
                value = ((byte[]) data)[x];
                break;
            case RES_TYPE_SHORTS:
                value = ((short[]) data)[x];
                break;
            case RES_TYPE_INTS:
                value = ((int[]) data)[x];
                break;
            case RES_TYPE_UBYTES:
                value = 255 & ((byte[]) data)[x];
                break;
            case RES_TYPE_USHORTS:
                value = 65535 & ((short[]) data)[x];
                break;
        }
        return value;
    }

    public static final int getValue(int id, int x) {
        return getValue(getType(id), get(id), x);
    }

    /**
     * Writes into the stored array directly, so only INTS and PLAIN bodies accept this.
     */
    public static final void setValue(int id, int x, int val) {
        getInts(id)[x] = val;
    }

    /**
     * Both kinds are short[] bodies; the stored bits are the same, and the kind only changes how
     * reads interpret them.
     */
    public static final void setValue(int id, int x, short val) {
        if (getType(id) == RES_TYPE_USHORTS) {
            getUShorts(id)[x] = val;
        } else {
            getShorts(id)[x] = val;
        }
    }

    public static final void setValue(int id, int x, byte val) {
        if (getType(id) == RES_TYPE_UBYTES) {
            getUBytes(id)[x] = val;
        } else {
            getBytes(id)[x] = val;
        }
    }

    /**
     * Same row-major index as getValue(id, y, x): column count times y plus x.
     */
    public static final void setValue(int id, int y, int x, int val) {
        getInts(id)[(getWidth(id) * y) + x] = val;
    }

    public static final void setValue(int id, int y, int x, short val) {
        if (getType(id) == RES_TYPE_USHORTS) {
            getUShorts(id)[(getWidth(id) * y) + x] = val;
        } else {
            getShorts(id)[(getWidth(id) * y) + x] = val;
        }
    }

    public static final void setValue(int id, int y, int x, byte val) {
        if (getType(id) == RES_TYPE_UBYTES) {
            getUBytes(id)[(getWidth(id) * y) + x] = val;
        } else {
            getBytes(id)[(getWidth(id) * y) + x] = val;
        }
    }

    /**
     * Reads any byte or short kind as unsigned, whatever its declared signedness; int tables and
     * other kinds give 0.
     */
    public static final int getUnsigned(int id, int x) {
        switch (getType(id)) {
            case RES_TYPE_BYTES:
                return getBytes(id)[x] & 255;
            case RES_TYPE_SHORTS:
                return getShorts(id)[x] & 65535;
            case RES_TYPE_UBYTES:
                return getUBytes(id)[x] & 255;
            case RES_TYPE_USHORTS:
                return getUShorts(id)[x] & 65535;
            default:
                return 0;
        }
    }

    public static final int getUnsigned(byte[] vals, int index) {
        return vals[index] & 255;
    }

    public static final int getUnsigned(short[] vals, int index) {
        return 65535 & vals[index];
    }

    private static final void throwUnfeaturedAccessException() {
    }

    /**
     * Scans rows 0 to getHeight - 1 and returns the first row whose column field equals key, or -1
     * when none does.
     */
    public static final int getLink(int data, int field, int key) {
        int numData = getHeight(data);
        for (int i = 0; i < numData; i++) {
            if (key == getValue(data, i, field)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like getLink, but a row must match both columns at once.
     */
    public static final int getLink2(int data, int field1, int key1, int field2, int key2) {
        int numData = getHeight(data);
        for (int i = 0; i < numData; i++) {
            if (key1 == getValue(data, i, field1) && key2 == getValue(data, i, field2)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A negative table id or no matching row gives -1, which looks the same as a stored -1.
     */
    public static final int getLinkedValue(int data, int keyfield, int key, int valueField) {
        if (data >= 0) {
            int numData = getHeight(data);
            for (int i = 0; i < numData; i++) {
                if (key == getValue(data, i, keyfield)) {
                    return getValue(data, i, valueField);
                }
            }
        }
        return -1;
    }

    private static final void checkResID(int id, byte type) {
    }

    /**
     * Runs a collection first so the logged free memory leaves out garbage still waiting to be
     * collected.
     */
    public static final void dumpMemory(String msg) {
        System.gc();
        int mem = (int) Runtime.getRuntime().freeMemory();
        GCanvas.dbgMemLog(msg + ": " + mem);
    }

    public static final DataInputStream getDataInput(byte[] data) {
        return new DataInputStream(new ByteArrayInputStream(data));
    }

    /**
     * Accepts null and swallows close errors, so it can sit in finally blocks.
     */
    public static final void closeInputStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    public static final void closeOutputStream(OutputStream out) {
        try {
            out.close();
        } catch (Exception e) {
        }
    }

    /**
     * Prints each byte as a decimal number followed by a space, until the end of the stream or the
     * first error.
     */
    public static final void dbgDump(InputStream in) {
        while (true) {
            try {
                int read = in.read();
                if (read == -1) {
                    return;
                }
                System.out.print(read + " ");
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Slot i maps to record store names[i]. The cache starts empty, but the loaded and dirty masks
     * are not reset here.
     */
    public static final void initRMS(String[] names) {
        storeNames = names;
        stores = new byte[storeNames.length][];
    }

    /**
     * Forces the next saveStore to write even if the bytes are unchanged, provided the store is
     * also marked loaded.
     */
    public static final void setStoreDirty(int store) {
        rmsDirty |= 1 << store;
    }

    /**
     * Drops the cached bytes and both flags, so the next getRMS reads the record store again and
     * pending changes are lost.
     */
    public static final void unloadRMS(int store) {
        stores[store] = null;
        int flag = 1 << store;
        rmsDirty &= ~flag;
        rmsLoaded &= ~flag;
    }

    public static final int getRMSError() {
        int ret = lastRMSError;
        lastRMSError = RMS_ERROR_NONE;
        return ret;
    }

    /**
     * Reads the store the first time it is asked for. The loaded bit is set only on success, so
     * after an error it returns null and the next call tries again. setDirty marks the store for
     * saveStore even without a change.
     */
    public static final byte[] getRMS(int store, boolean setDirty) {
        int flag = 1 << store;
        if ((rmsLoaded & flag) == 0) {
            stores[store] = getRMSBytes(storeNames[store]);
            if (lastRMSError == RMS_ERROR_NONE) {
                rmsLoaded |= flag;
            }
        }
        if (setDirty) {
            setStoreDirty(store);
        }
        return stores[store];
    }

    /**
     * Decodes the store as big-endian ints (length / 4, so trailing bytes are ignored) and then
     * drops the cached bytes, so the next read goes back to the record store. Returns null when
     * reading failed.
     */
    public static final int[] getRMSInts(int store) {
        int[] ints = null;
        byte[] data = getRMS(store, false);
        if (lastRMSError == RMS_ERROR_NONE) {
            DataInputStream in = getDataInput(data);
            int len = data.length >> 2;
            ints = new int[len];
            try {
                getInts(in, ints);
            } catch (Exception e) {
            } finally {
                closeInputStream(in);
            }
            unloadRMS(store);
        }
        return ints;
    }

    /**
     * Marks the store dirty only when the new data differs from the cached data: one side null, a
     * different length or any differing byte. The array is kept by reference and the store counts
     * as loaded, so a later saveStore writes it.
     */
    public static final void setRMS(int store, byte[] data) {
        int i;
        int flag = 1 << store;
        boolean dirty = false;
        if (stores[store] == null && data != null) {
            dirty = true;
        }
        if (stores[store] != null && data == null) {
            dirty = true;
        }
        if (stores[store] != null && data != null && stores[store].length != data.length) {
            dirty = true;
        }
        if (!dirty && stores[store] != null && data != null && stores[store].length == data.length) {
            int len = data.length;
            for (i = 0; i < len; i++) {
                if (stores[store][i] != data[i]) {
                    dirty = true;
                    break;
                }
            }
        }
        stores[store] = data;
        if (dirty) {
            rmsDirty |= flag;
        }
        rmsLoaded |= flag;
    }

    public static final void setRMS(int store, int[] data) {
        setRMS(store, data != null ? intsToBytes(data) : null);
    }

    /**
     * Four big-endian bytes per int: {1} becomes 00 00 00 01.
     */
    public static final byte[] intsToBytes(int[] data) {
        int i;
        int len = data.length;
        ByteArrayOutputStream bout = new ByteArrayOutputStream(len << 2);
        DataOutputStream out = new DataOutputStream(bout);
        try {
            for (i = 0; i < len; i++) {
                out.writeInt(data[i]);
            }
        } catch (Exception e) {
        } finally {
            closeOutputStream(out);
        }
        return bout.toByteArray();
    }

    /**
     * Reads length / 4 big-endian ints and ignores up to three trailing bytes.
     */
    public static final int[] bytesToInts(byte[] data) {
        int len = data.length >> 2;
        int[] ret = new int[len];
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            getInts(in, ret);
        } catch (Exception e) {
        } finally {
            closeInputStream(in);
        }
        return ret;
    }

    /**
     * Writes only stores that are both loaded and dirty. The dirty bit is cleared only after a
     * write without error, so a failed save is tried again on the next call.
     */
    public static final void saveStore(int store) {
        if (isDirty(store)) {
            writeRMSBytes(storeNames[store], stores[store]);
            if (lastRMSError == RMS_ERROR_NONE) {
                rmsDirty &= ~(1 << store);
            }
        }
    }

    /**
     * Both bits are needed, so a store marked dirty but never loaded or set is not written.
     */
    public static final boolean isDirty(int store) {
        int flag = 1 << store;
        return (rmsDirty & rmsLoaded & flag) != 0;
    }

    /**
     * Keeps each store as a single record: adds it to an empty store, otherwise overwrites the
     * first record the enumeration returns. Null data or disabled RMS writes nothing. When
     * disabled, lastRMSError is left as it was, so saveStore treats the store as written.
     */
    private static final void writeRMSBytes(String name, byte[] data) {
        if (!rmsDisabled) {
            lastRMSError = RMS_ERROR_NONE;
            RecordStore store = null;
            if (data != null) {
                try {
                    store = RecordStore.openRecordStore(name, true);
                    if (store == null) {
                        lastRMSError = RMS_ERROR_NOSPACE;
                    } else {
                        if (store.getNumRecords() == 0) {
                            store.addRecord(data, 0, data.length);
                        } else {
                            RecordEnumeration re = store.enumerateRecords(null, null, false);
                            int id = re.nextRecordId();
                            re.destroy();
                            store.setRecord(id, data, 0, data.length);
                        }
                        // Some platforms report write failures only through this check, not
                        // through an exception.
                        if (Tinlet.platformHasWriteErrorDetection() && Tinlet.writeErrorOccurred(store)) {
                            lastRMSError = RMS_ERROR_UNKNOWN;
                        }
                    }
                } catch (RecordStoreFullException e) {
                    lastRMSError = RMS_ERROR_NOSPACE;
                } catch (Exception e) {
                    lastRMSError = RMS_ERROR_UNKNOWN;
                } finally {
                    if (store != null) {
                        try {
                            store.closeRecordStore();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens without creating and returns record 1. A missing or empty store sets RMS_ERROR_NOSTORE
     * and returns null.
     */
    private static final byte[] getRMSBytes(String name) {
        lastRMSError = RMS_ERROR_NONE;
        byte[] data = null;
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            if (store == null) {
                lastRMSError = RMS_ERROR_NOSTORE;
            } else if (store.getNumRecords() == 0) {
                lastRMSError = RMS_ERROR_NOSTORE;
            } else {
                data = store.getRecord(1);
            }
        } catch (RecordStoreNotFoundException e) {
            lastRMSError = RMS_ERROR_NOSTORE;
        } catch (RecordStoreFullException e) {
            lastRMSError = RMS_ERROR_NOSPACE;
        } catch (Exception e) {
            lastRMSError = RMS_ERROR_UNKNOWN;
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                }
            }
        }
        return data;
    }

    /**
     * Errors, including a store that does not exist, are ignored.
     */
    private static final void deleteStore(String name) {
        if (name != null) {
            try {
                RecordStore.deleteRecordStore(name);
            } catch (Exception e) {
            }
        }
    }

    public static final void flushRMS() {
        int len = storeNames.length;
        for (int i = 0; i < len; i++) {
            saveStore(i);
        }
    }

    /**
     * Deletes the record store and also drops its cache and flags, so no later saveStore writes
     * the old bytes back.
     */
    public static final void deleteRecordStore(int store) {
        deleteStore(storeNames[store]);
        unloadRMS(store);
    }

    public static final void deleteAllRecordStores() {
        int len = storeNames.length;
        for (int i = 0; i < len; i++) {
            deleteRecordStore(i);
        }
    }

    /**
     * Affects writes only; getRMS still reads from the record system.
     */
    public static final void disableRMS(boolean disable) {
        rmsDisabled = disable;
    }

    /**
     * Writes one probe store per size, named check_0, check_1 and so on, filling byte i with
     * (byte) i. It then reads each back, compares and deletes it. A write error, missing store,
     * read error or mismatch makes the result false. Example: size 300 gives bytes 0..255 followed
     * by 0..43.
     */
    public static final boolean checkRMS(int[] sizes) {
        boolean ok = true;
        int numChecks = sizes.length;
        String[] names = new String[numChecks];
        int i = 0;
        while (i < numChecks) {
            names[i] = "check_" + i;
            int numBytes = sizes[i];
            byte[] test = new byte[numBytes];
            while (true) {
                numBytes--;
                if (numBytes < 0) {
                    break;
                }
                test[numBytes] = (byte) numBytes;
            }
            writeRMSBytes(names[i], test);
            if (getRMSError() != RMS_ERROR_NONE) {
                ok = false;
            }
            i++;
        }
        i = 0;
        while (i < numChecks) {
            int numBytes = sizes[i];
            byte[] test2 = getRMSBytes(names[i]);
            if (test2 == null) {
                ok = false;
            } else {
                if (getRMSError() == RMS_ERROR_NONE) {
                    while (true) {
                        numBytes--;
                        if (numBytes < 0) {
                            break;
                        } else if (test2[numBytes] != (byte) numBytes) {
                            ok = false;
                        }
                    }
                } else {
                    ok = false;
                }
            }
            deleteStore(names[i]);
            i++;
        }
        // Clears any error left by the last read so callers start from RMS_ERROR_NONE.
        getRMSError();
        return ok;
    }

    /**
     * Rectangles are int[4] {left, top, right, bottom}; moving shifts both corners by the same
     * amount.
     */
    public static final void moveRect(int[] rc, int dx, int dy) {
        rc[0] = rc[0] + dx;
        rc[1] = rc[1] + dy;
        rc[2] = rc[2] + dx;
        rc[3] = rc[3] + dy;
    }

    /**
     * Right and bottom are position plus size: x 10 and w 5 give edges 10 and 15, which
     * getRectWidth turns back into 5.
     */
    public static final void setRect(int[] rc, int x, int y, int w, int h) {
        rc[0] = x;
        rc[2] = x + w;
        rc[1] = y;
        rc[3] = y + h;
    }

    public static final void setRect(int[] dst, int[] src) {
        dst[0] = src[0];
        dst[1] = src[1];
        dst[2] = src[2];
        dst[3] = src[3];
    }

    /**
     * Inverted extremes make the rectangle empty for isRectEmpty and let the first expandRect call
     * set every edge.
     */
    public static final void setRectEmpty(int[] rc) {
        rc[1] = Integer.MAX_VALUE;
        rc[0] = Integer.MAX_VALUE;
        rc[3] = Integer.MIN_VALUE;
        rc[2] = Integer.MIN_VALUE;
    }

    /**
     * Arithmetic shift, so negative values stay negative: -5 >> 1 gives -3.
     */
    public static final void shiftRight(int[] values, int shift) {
        int len = values.length;
        for (int i = 0; i < len; i++) {
            values[i] = values[i] >> shift;
        }
    }

    public static final void shiftLeft(int[] values, int shift) {
        int len = values.length;
        for (int i = 0; i < len; i++) {
            values[i] = values[i] << shift;
        }
    }

    public static final void inflateRect(int[] rc, int inflate) {
        inflateRect(rc, inflate, inflate, inflate, inflate);
    }

    public static final void inflateRect(int[] rc, int il, int it, int ir, int ib) {
        rc[0] = rc[0] - il;
        rc[1] = rc[1] - it;
        rc[2] = rc[2] + ir;
        rc[3] = rc[3] + ib;
    }

    /**
     * Goes through the shared tmpRect, so it must not be used from two threads at once.
     */
    public static final void intersectRect(int[] dst, int x, int y, int w, int h) {
        setRect(tmpRect, x, y, w, h);
        intersectRect(dst, tmpRect);
    }

    public static final void intersectRect(int[] dst, int offset, int x, int y, int w, int h) {
        setRect(tmpRect, x, y, w, h);
        intersectRect(dst, offset, tmpRect, 0);
    }

    /**
     * Both edges count as inside, so a point on the right or bottom edge is contained.
     */
    public static final boolean rectContains(int[] rc, int x, int y) {
        return x >= rc[0] && x <= rc[2] && y >= rc[1] && y <= rc[3];
    }

    public static final boolean rectContains(int[] rc, int offset, int x, int y) {
        return x >= rc[offset + 0] && x <= rc[offset + 2] && y >= rc[offset + 1] && y <= rc[offset + 3];
    }

    /**
     * Right and bottom of other must lie strictly inside rc, while left and top may touch its
     * edges.
     */
    public static final boolean rectContains(int[] rc, int[] other) {
        return other[0] >= rc[0] && other[2] < rc[2] && other[1] >= rc[1] && other[3] < rc[3];
    }

    /**
     * Clamps dst to rc in place; the result can be empty, which isRectEmpty reports.
     */
    public static final void intersectRect(int[] dst, int[] rc) {
        if (dst[0] < rc[0]) {
            dst[0] = rc[0];
        }
        if (dst[1] < rc[1]) {
            dst[1] = rc[1];
        }
        if (dst[2] > rc[2]) {
            dst[2] = rc[2];
        }
        if (dst[3] > rc[3]) {
            dst[3] = rc[3];
        }
    }

    /**
     * For y-up rectangles, where top (index 1) is the larger y and bottom (index 3) the smaller,
     * the vertical clamps point the other way.
     */
    public static final void intersectRectYUp(int[] dst, int[] rc) {
        if (dst[0] < rc[0]) {
            dst[0] = rc[0];
        }
        if (dst[1] > rc[1]) {
            dst[1] = rc[1];
        }
        if (dst[2] > rc[2]) {
            dst[2] = rc[2];
        }
        if (dst[3] < rc[3]) {
            dst[3] = rc[3];
        }
    }

    /**
     * Same clamps on rectangles stored at offsets odst and orc inside larger arrays.
     */
    public static final void intersectRect(int[] dst, int odst, int[] rc, int orc) {
        if (dst[odst + 0] < rc[orc + 0]) {
            dst[odst + 0] = rc[orc + 0];
        }
        if (dst[odst + 1] < rc[orc + 1]) {
            dst[odst + 1] = rc[orc + 1];
        }
        if (dst[odst + 2] > rc[orc + 2]) {
            dst[odst + 2] = rc[orc + 2];
        }
        if (dst[odst + 3] > rc[orc + 3]) {
            dst[odst + 3] = rc[orc + 3];
        }
    }

    /**
     * Touching edges count as overlap: [0,0,10,10] and [10,0,20,10] intersect.
     */
    public static final boolean intersects(int[] rc1, int[] rc2) {
        return rc1[2] >= rc2[0] && rc1[3] >= rc2[1] && rc1[0] <= rc2[2] && rc1[1] <= rc2[3];
    }

    public static final boolean intersectsYUp(int[] rc1, int[] rc2) {
        return rc1[2] >= rc2[0] && rc1[3] <= rc2[1] && rc1[0] <= rc2[2] && rc1[1] >= rc2[3];
    }

    /**
     * Tests rc against the rectangle at l, t of size w by h, with touching edges counted as
     * overlap.
     */
    public static final boolean intersects(int[] rc, int l, int t, int w, int h) {
        return rc[2] >= l && rc[3] >= t && rc[0] <= l + w && rc[1] <= t + h;
    }

    /**
     * Grows dst to the bounding box of both rectangles.
     */
    public static final void expandRect(int[] dst, int[] rc) {
        if (dst[0] > rc[0]) {
            dst[0] = rc[0];
        }
        if (dst[1] > rc[1]) {
            dst[1] = rc[1];
        }
        if (dst[2] < rc[2]) {
            dst[2] = rc[2];
        }
        if (dst[3] < rc[3]) {
            dst[3] = rc[3];
        }
    }

    public static final void expandRect(int[] dst, int l, int t, int w, int h) {
        int r = l + w;
        int b = t + h;
        if (dst[0] > l) {
            dst[0] = l;
        }
        if (dst[1] > t) {
            dst[1] = t;
        }
        if (dst[2] < r) {
            dst[2] = r;
        }
        if (dst[3] < b) {
            dst[3] = b;
        }
    }

    /**
     * Grows dst to include the point; with a rectangle from setRectEmpty, the first point becomes
     * all four edges.
     */
    public static final void expandRect(int[] dst, int x, int y) {
        if (x < dst[0]) {
            dst[0] = x;
        }
        if (y < dst[1]) {
            dst[1] = y;
        }
        if (x > dst[2]) {
            dst[2] = x;
        }
        if (y > dst[3]) {
            dst[3] = y;
        }
    }

    public static final void expandRectYUp(int[] dst, int x, int y) {
        if (x < dst[0]) {
            dst[0] = x;
        }
        if (y > dst[1]) {
            dst[1] = y;
        }
        if (x > dst[2]) {
            dst[2] = x;
        }
        if (y < dst[3]) {
            dst[3] = y;
        }
    }

    public static final void scaleRect(int[] dst, int sw, int sh) {
        dst[0] = dst[0] * sw;
        dst[2] = dst[2] * sw;
        dst[1] = dst[1] * sh;
        dst[3] = dst[3] * sh;
    }

    /**
     * Shifts dst as a whole, without resizing, back inside borders. Example: borders [0,0,100,100]
     * and dst [-10,20,30,60] give dx 10 and dst [0,20,40,60]. When dst is wider than borders, both
     * corrections add up.
     */
    public static final void restrictRect(int[] dst, int[] borders) {
        int dx = 0;
        int dy = 0;
        if (dst[0] < borders[0]) {
            dx = 0 + (borders[0] - dst[0]);
        }
        if (dst[1] < borders[1]) {
            dy = 0 + (borders[1] - dst[1]);
        }
        if (dst[2] > borders[2]) {
            dx += borders[2] - dst[2];
        }
        if (dst[3] > borders[3]) {
            dy += borders[3] - dst[3];
        }
        moveRect(dst, dx, dy);
    }

    /**
     * Clips a w by h copy from (sx, sy) to (dx, dy) against both clip rects, leaving matching
     * areas in both. Example: dx 10, sx 0, w 20, h 10, dstClip [0,0,25,100], srcClip
     * [0,0,100,100]: dstClip becomes [10,0,25,10], srcClip is moved by 10, clipped to [10,0,25,10]
     * and moved back to [0,0,15,10]. Returns true.
     */
    public static final boolean prepareBlit(int[] dstClip, int[] srcClip, int dx, int dy, int sx, int sy, int w, int h) {
        intersectRect(dstClip, dx, dy, w, h);
        intersectRect(srcClip, sx, sy, w, h);
        int ox = dx - sx;
        int oy = dy - sy;
        moveRect(srcClip, ox, oy);
        intersectRect(dstClip, srcClip);
        intersectRect(srcClip, dstClip);
        moveRect(srcClip, -ox, -oy);
        return !(isRectEmpty(dstClip) || isRectEmpty(srcClip));
    }

    public static final int getRectWidth(int[] rc) {
        return rc[2] - rc[0];
    }

    public static final int getRectHeight(int[] rc) {
        return rc[3] - rc[1];
    }

    /**
     * A width or height of zero or less counts as empty.
     */
    public static final boolean isRectEmpty(int[] rc) {
        return rc[2] <= rc[0] || rc[3] <= rc[1];
    }

    public static final boolean isRectEmpty(int[] rc, int offset) {
        return rc[offset + 2] <= rc[offset + 0] || rc[offset + 3] <= rc[offset + 1];
    }

    /**
     * 40 bits need (40 + 31) / 32 = 2 ints. With true, the spare bits beyond numBits are set as
     * well.
     */
    public static final int[] createBitfield(int numBits, boolean initialValue) {
        int needed = (numBits + 31) / 32;
        int[] ret = new int[needed];
        if (initialValue) {
            fill(ret, -1);
        }
        return ret;
    }

    /**
     * Bit 37 lives in word 37 >> 5 = 1 at position 37 & 31 = 5.
     */
    public static final void setBit(int[] bitfield, int bit, boolean value) {
        if (value) {
            bitfield[bit >> 5] = bitfield[bit >> 5] | (1 << (bit & 31));
        } else {
            bitfield[bit >> 5] = bitfield[bit >> 5] & ((1 << (bit & 31)) ^ -1);
        }
    }

    public static final boolean isBitSet(int[] bitfield, int bit) {
        return (bitfield[bit >> 5] & (1 << (bit & 31))) != 0;
    }

    public static final void fill(short[] data, short value) {
        fill(data, 0, data.length, value);
    }

    /**
     * Fills data[start..end) from the end backwards; end at or below start writes nothing.
     */
    public static final void fill(short[] data, int start, int end, short value) {
        end--;
        while (end >= start) {
            data[end] = value;
            end--;
        }
    }

    public static final void fill(int[] data, int value) {
        fill(data, 0, data.length, value);
    }

    public static final void fill(int[] data, int start, int end, int value) {
        end--;
        while (end >= start) {
            data[end] = value;
            end--;
        }
    }

    public static final void fill(byte[] data, byte value) {
        fill(data, 0, data.length, value);
    }

    public static final void fill(byte[] data, int start, int end, byte value) {
        end--;
        while (end >= start) {
            data[end] = value;
            end--;
        }
    }

    // reads a big-endian 7-bit variable length number whose first byte is already known
    private static int _LZ_ReadVarSize(int[] x, int b, DataInputStream din) throws IOException {
        // Example: first byte 0x81 has its high bit set, so 0x05 is read next and the value
        // becomes (1 << 7) | 5 = 133. It returns 1, counting only the extra bytes, because the
        // caller already counted the first one.
        int y = b & 127;
        int num_bytes = 0;
        while ((b & 128) != 0) {
            b = din.readUnsignedByte();
            y = (y << 7) | (b & 127);
            num_bytes++;
        }
        x[0] = y;
        return num_bytes;
    }

    /**
     * Counts every byte it reads, the last one included: 0x81 0x05 gives 133 and returns 2.
     */
    private static int _LZ_ReadVarSize(int[] x, DataInputStream din) throws IOException {
        int y = 0;
        int num_bytes = 0;
        while (true) {
            int b = din.readUnsignedByte();
            y = (y << 7) | (b & 127);
            num_bytes++;
            if ((b & 128) == 0) {
                x[0] = y;
                return num_bytes;
            }
        }
    }

    // LZ stream: a marker byte followed by either 0 (literal marker) or a length and a back offset
    private static byte[] decompressBytes(DataInputStream din, byte[] out) throws IOException {
        // Both sizes are stored little-endian, hence be2le. inpos counts consumed input bytes, and
        // the loop ends once compressedSize bytes, the marker included, have been read. out is
        // allocated from originalSize when no array is given.
        int originalSize = be2le(din.readInt());
        int compressedSize = be2le(din.readInt());
        if (out == null) {
            out = createByteArray(originalSize);
        }
        int insize = compressedSize;
        int inpos = 0;
        int outpos = 0;
        int marker = din.readByte();
        inpos++;
        int[] lzret = LZ_RET;
        do {
            byte symbol = din.readByte();
            inpos++;
            if (symbol != marker) {
                out[outpos] = symbol;
                outpos++;
            } else {
                byte mem = din.readByte();
                inpos++;
                // A nonzero byte after the marker is the first byte of the match length; a zero
                // means the marker byte itself is the literal.
                if (mem != 0) {
                    int i;
                    inpos += _LZ_ReadVarSize(lzret, mem, din);
                    int length = lzret[0];
                    inpos += _LZ_ReadVarSize(lzret, din);
                    int offset = lzret[0];
                    // Copied one byte at a time so a match may overlap its own output: after "A",
                    // offset 1 and length 4 write "AAAA".
                    for (i = 0; i < length; i++) {
                        out[outpos] = out[outpos - offset];
                        outpos++;
                    }
                } else {
                    out[outpos] = (byte) marker;
                    outpos++;
                }
            }
        } while (inpos < insize);
        return out;
    }

    /**
     * Same stream as decompressBytes, but output bytes are packed big-endian into out, byte 2k
     * being the high half of out[k]. Bytes are ORed into the elements, so out must start zeroed,
     * as the arrays created by the decoder do. The original size is read and ignored.
     */
    private static void decompressShorts(DataInputStream din, short[] out) throws IOException {
        be2le(din.readInt());
        int insize = be2le(din.readInt());
        int inpos = 0;
        int outpos = 0;
        int marker = din.readByte();
        inpos++;
        int[] lzret = LZ_RET;
        do {
            byte symbol = din.readByte();
            inpos++;
            if (symbol != marker) {
                lz_writeByteToShorts(out, outpos, symbol);
                outpos++;
            } else {
                byte mem = din.readByte();
                inpos++;
                if (mem != 0) {
                    int i;
                    inpos += _LZ_ReadVarSize(lzret, mem, din);
                    int length = lzret[0];
                    inpos += _LZ_ReadVarSize(lzret, din);
                    int offset = lzret[0];
                    for (i = 0; i < length; i++) {
                        lz_writeByteToShorts(out, outpos, lz_readByteFromShorts(out, outpos - offset));
                        outpos++;
                    }
                } else {
                    lz_writeByteToShorts(out, outpos, (byte) marker);
                    outpos++;
                }
            }
        } while (inpos < insize);
    }

    /**
     * Same as decompressShorts with four bytes per element: byte 4k becomes the top byte of
     * out[k].
     */
    private static void decompressInts(DataInputStream din, int[] out) throws IOException {
        be2le(din.readInt());
        int insize = be2le(din.readInt());
        int inpos = 0;
        int outpos = 0;
        int marker = din.readByte();
        inpos++;
        int[] lzret = LZ_RET;
        do {
            byte symbol = din.readByte();
            inpos++;
            if (symbol != marker) {
                lz_writeByteToInts(out, outpos, symbol);
                outpos++;
            } else {
                byte mem = din.readByte();
                inpos++;
                if (mem != 0) {
                    int i;
                    inpos += _LZ_ReadVarSize(lzret, mem, din);
                    int length = lzret[0];
                    inpos += _LZ_ReadVarSize(lzret, din);
                    int offset = lzret[0];
                    for (i = 0; i < length; i++) {
                        lz_writeByteToInts(out, outpos, lz_readByteFromInts(out, outpos - offset));
                        outpos++;
                    }
                } else {
                    lz_writeByteToInts(out, outpos, (byte) marker);
                    outpos++;
                }
            }
        } while (inpos < insize);
    }

    // swaps the byte order of an int
    private static final int be2le(int v) {
        // Reverses the four bytes: 0x11223344 becomes 0x44332211.
        int r = 0 | ((v >> 24) & 255);
        return (((r | ((v >> 8) & 65280)) | ((v << 8) & 16711680)) | ((v << 24) & -16777216));
    }

    /**
     * Byte index 5 is the low half of dst[2], byte index 4 its high half; the value is ORed into
     * what is already there.
     */
    private static final void lz_writeByteToShorts(short[] dst, int byteIndex, byte value) {
        int shortIndex = byteIndex >> 1;
        int dstVal = dst[shortIndex];
        int v = value & 255;
        if ((byteIndex & 1) == 0) {
            dstVal = (v << 8) | dstVal;
        } else {
            dstVal |= v;
        }
        dst[shortIndex] = (short) dstVal;
    }

    /**
     * Byte index 6 lands in bits 8..15 of dst[1].
     */
    private static final void lz_writeByteToInts(int[] dst, int byteIndex, byte value) {
        int intIndex = byteIndex >> 2;
        int dstVal = dst[intIndex];
        int v = value & 255;
        switch (byteIndex & 3) {
            case 0:
                dstVal |= v << 24;
                break;
            case 1:
                dstVal |= v << 16;
                break;
            case 2:
                dstVal |= v << 8;
                break;
            case 3:
                dstVal |= v;
                break;
        }
        dst[intIndex] = dstVal;
    }

    /**
     * Byte index 4 reads the high half of src[2] and index 5 the low half, mirroring
     * lz_writeByteToShorts.
     */
    private static final byte lz_readByteFromShorts(short[] src, int byteIndex) {
        int shortIndex = byteIndex >> 1;
        return (byte) (((byteIndex & 1) == 0 ? src[shortIndex] >> 8 : src[shortIndex]) & 255);
    }

    /**
     * Byte index 6 reads bits 8..15 of src[1], mirroring lz_writeByteToInts.
     */
    private static final byte lz_readByteFromInts(int[] src, int byteIndex) {
        int intIndex = byteIndex >> 2;
        int srcVal = src[intIndex];
        switch (byteIndex & 3) {
            case 0:
                return (byte) ((srcVal >> 24) & 255);
            case 1:
                return (byte) ((srcVal >> 16) & 255);
            case 2:
                return (byte) ((srcVal >> 8) & 255);
            default:
                return (byte) (srcVal & 255);
        }
    }

    /**
     * Runs only when the size has changed. Each translation row whose width range [min, max) holds
     * width, and whose height range holds height or has a bound of 0 or less, is applied in row
     * order, so where targets overlap a later row overrides an earlier one. Example: width 240
     * matches a row with widths 176 to 320.
     */
    public static final void screenSizeChanged(int width, int height) {
        if (width != sCWidth || height != sCHeight) {
            sCWidth = width;
            sCHeight = height;
            if (!isLoaded(Res.DATA_RESTRANSLATIONS)) {
                preload(Res.DATA_RESTRANSLATIONS);
            }
            int numResTrans = getHeight(Res.DATA_RESTRANSLATIONS);
            for (int i = 0; i < numResTrans; i++) {
                int minWidth = getValue(Res.DATA_RESTRANSLATIONS, i, ResTranslations.RESTRANSLATIONS_TARGET_MIN_WIDTH);
                int maxWidth = getValue(Res.DATA_RESTRANSLATIONS, i, ResTranslations.RESTRANSLATIONS_TARGET_MAX_WIDTH);
                int minHeight = getValue(Res.DATA_RESTRANSLATIONS, i, ResTranslations.RESTRANSLATIONS_TARGET_MIN_HEIGHT);
                int maxHeight = getValue(Res.DATA_RESTRANSLATIONS, i, ResTranslations.RESTRANSLATIONS_TARGET_MAX_HEIGHT);
                if (width >= minWidth && width < maxWidth && (minHeight <= 0 || maxHeight <= 0 || (height >= minHeight && height < maxHeight))) {
                    setResTranslation(i);
                }
            }
        }
    }

    /**
     * Redirects the index entries of ids dstStart onward, one to one, to those of srcStart through
     * srcEnd. Each destination gets the source's id as its external id, plus the source's offset,
     * size and type with the external flag cleared, so later loads of the destination read the
     * source's body. Bodies already in memory stay, because loadExt skips filled slots.
     */
    public static final void setResTranslation(int rt) {
        load(Res.DATA_RESTRANSLATIONS);
        int srcStart = getValue(Res.DATA_RESTRANSLATIONS, rt, ResTranslations.RESTRANSLATIONS_ID_SRC_START);
        int srcEnd = getValue(Res.DATA_RESTRANSLATIONS, rt, ResTranslations.RESTRANSLATIONS_ID_SRC_END);
        int dstStart = getValue(Res.DATA_RESTRANSLATIONS, rt, ResTranslations.RESTRANSLATIONS_ID_DST_START);
        getValue(Res.DATA_RESTRANSLATIONS, rt, ResTranslations.RESTRANSLATIONS_ID_DST_END);
        while (srcStart <= srcEnd) {
            int idxSrc = getIndexID(srcStart);
            int idxDst = getIndexID(dstStart);
            sIndexExtId[idxDst] = sIndexIDs[idxSrc];
            sIndexTypes[idxDst] = sIndexTypes[idxSrc];
            sIndexOffsets[idxDst] = sIndexOffsets[idxSrc];
            sIndexSizes[idxDst] = sIndexSizes[idxSrc];
            sIndexTypes[idxDst] = (byte) (sIndexTypes[idxDst] & ~RES_FLAG_EXTERNAL);
            srcStart++;
            dstStart++;
        }
    }

    /**
     * The destination shares the source's body object, so changes made through one id show through
     * the other.
     */
    private static void copyLoadedResource(int idxSrc, int idxDst) {
        resTypes[idxDst] = resTypes[idxSrc];
        resWidths[idxDst] = resWidths[idxSrc];
        resHeights[idxDst] = resHeights[idxSrc];
        resources[idxDst] = resources[idxSrc];
    }

    /**
     * Looks up the row for the current platform in the runtime-feature table and tests flag
     * against its FLAGS column. Returns false when the table is not loaded or the platform has no
     * row.
     */
    public static final boolean isRuntimeFeatureSet(int flag) {
        if (isLoaded(Res.DATA_RUNTIME_FEATURES)) {
            int idx = getLink(Res.DATA_RUNTIME_FEATURES, BrewRuntimeFeatures.PLATFORM_ID, (int) Tinlet.brewPlatformID());
            if (idx >= 0) {
                return (getValue(Res.DATA_RUNTIME_FEATURES, idx, BrewRuntimeFeatures.FLAGS) & flag) != 0;
            }
        }
        return false;
    }

    /**
     * Copies len elements forward one at a time; len 0 copies nothing.
     */
    public static final void arraycopy(int[] src, int srcOffset, int[] dst, int dstOffset, int len) {
        while (true) {
            if (len != 0) {
                dst[dstOffset] = src[srcOffset];
                len--;
                dstOffset++;
                srcOffset++;
            } else {
                return;
            }
        }
    }

    public static final void arraycopy(short[] src, int srcOffset, short[] dst, int dstOffset, int len) {
        while (true) {
            if (len != 0) {
                dst[dstOffset] = src[srcOffset];
                len--;
                dstOffset++;
                srcOffset++;
            } else {
                return;
            }
        }
    }

    public static final void arraycopy(byte[] src, int srcOffset, byte[] dst, int dstOffset, int len) {
        while (true) {
            if (len != 0) {
                dst[dstOffset] = src[srcOffset];
                len--;
                dstOffset++;
                srcOffset++;
            } else {
                return;
            }
        }
    }

}
