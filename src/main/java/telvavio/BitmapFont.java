/*
 * Draws and measures text in bitmap fonts whose metrics live in byte arrays and whose glyphs are
 * cut from one image per font. init loads each font's metrics and image id and builds a table of
 * character record offsets. drawString and the width methods map each character to a record index
 * with a binary search over the font's sorted character codes. All state is static, so init must
 * run before any drawing or measuring, and globalStaticReset drops it.
 */
package telvavio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import telvavio.util.GLTB;

public class BitmapFont {
  /**
   * Shared scratch array filled by cacheStringIds. Strings of 32 or more characters are not
   * cached, and their ids are looked up while drawing.
   */
  private static final int STRING_ID_CACHE_LENGTH = 32;
  private static final short[] sStringIDCache = new short[STRING_ID_CACHE_LENGTH];


  /**
   * Byte offsets into a font's metrics array. The character code table starts at byte 12, followed
   * by the record offset table and then the character records.
   */
  private static final int HEADER_LEADING = 3;
  private static final int HEADER_ASCENT = 4;
  private static final int HEADER_DESCENT = 5;
  private static final int HEADER_SPACE = 6;
  private static final int HEADER_CSPACE = 7;
  private static final int HEADER_NUMCHARS = 8;
  private static final int HEADER_CHARS_START =
      12;

  /**
   * Each character record holds an advance byte and a glyph count byte, then glyph records of six
   * bytes each.
   */
  private static final int CHAR_ADVANCE = 0;
  private static final int CHAR_NUM_GLYPHS = 1;

  private static final int GLYPH_X = 0;
  private static final int GLYPH_Y = 1;
  private static final int GLYPH_RX = 2;
  private static final int GLYPH_RY = 3;
  private static final int GLYPH_W = 4;
  private static final int GLYPH_H = 5;
  private static final int GLYPH_STRIDE = 6;

  private static Image[] mImages;

  private static byte[] mNumCharacterPerFont;
  private static int[] mImageIds;
  private static short[][] mCharOffsets;
  private static byte[][] mFontData;

  public static void globalStaticReset() {
    mFontData = null;

    mNumCharacterPerFont = null;
    mCharOffsets = null;
    mImages = null;
    mImageIds = null;
  }


  /**
   * Negative ids returned by charID, so they never clash with record indices, which start at 0.
   */
  static final int SPECIAL_INVALID = -1;
  static final int SPECIAL_SPACE = -2;
  static final int SPECIAL_SKIP = -3;
  public static final int SPECIAL_LINE_BREAK = 0x92;
  public static final int SPECIAL_SPACE_NO_BREAK = 0x93;

  public static final boolean isSpacingNeeded() {
    return false;
  }

  /**
   * Must run before any other method here. The value RM.getHeight returns for the handle sets how
   * many fonts are loaded, and each font's metrics bytes and image id are read from its row.
   */
  public static final void init(final int fontDataHandle) {
    final int numFonts = RM.getHeight(fontDataHandle);

    mFontData = new byte[numFonts][];
    mImageIds = new int[numFonts];
    mNumCharacterPerFont = new byte[numFonts];
    mCharOffsets = new short[numFonts][];

    for (int i = 0; i < numFonts; i++) {
      {
        final int did =
            RM.getValue(fontDataHandle, i, BitmapFontConfig.FONTS_METRICS);
        final byte[] data = RM.getBytes(did);
        mFontData[i] = data;
      }

      {
        final int image =
            RM.getValue(fontDataHandle, i, BitmapFontConfig.FONTS_IMAGE);
        mImageIds[i] = image;
      }

      {
        final int numChars =
            RM.getShortFromBytes(mFontData[i], HEADER_NUMCHARS);
        // Stored as a byte and read back with & 0xFF, so counts up to 255 come through intact.
        mNumCharacterPerFont[i] = (byte) numChars;

        mCharOffsets[i] = new short[numChars];

        for (int c = 0; c < numChars; c++) {
          // Turns each stored relative offset into an absolute one. With 10 characters the codes
          // sit at bytes 12 to 31, character 3's offset is read at 12+20+6 = 38, and records start
          // at 12+40 = 52, so a stored 14 becomes 66.
          final int offs = HEADER_CHARS_START + 2 * numChars + 2 * c;
          mCharOffsets[i][c] = (short) (HEADER_CHARS_START + 4 * numChars +
              RM.getShortFromBytes(mFontData[i], offs));
        }
      }
    }
  }

  /**
   * The spacing byte is signed in Java, so a negative value pulls characters closer together.
   */
  public static final int getCharacterSpacing(final int metricsID) {
    int charSpace = mFontData[metricsID][HEADER_CSPACE];
    if (0 < charSpace && (charSpace & 0x80) != 0) {
      charSpace = -(256 - charSpace);
    }
    return charSpace;
  }


  /**
   * Draws str so the anchor point lands at (xOffset, yOffset), using the cached ids when the
   * string is short enough.
   */
  public static final void drawString(final Graphics g, final int metricsId,
      final String str, int xOffset, int yOffset, final int anchor) {
    final byte[] metrics = mFontData[metricsId];
    final int numChars = mNumCharacterPerFont[metricsId] & 0xFF;
    final int ascent = metrics[HEADER_ASCENT];
    final short[] cids = cacheStringIds(numChars, metrics, str);


    // An anchor of 0 leaves the point as the top-left corner. Horizontally HCENTER wins over
    // RIGHT; vertically BOTTOM comes first, then BASELINE, then VCENTER.
    if (0 != anchor) {
      if (0 != (anchor & Graphics.HCENTER)) {
        xOffset -= getStringWidthInternal(metricsId, str, cids) >> 1;
      } else if (0 != (anchor & Graphics.RIGHT)) {
        xOffset -= getStringWidthInternal(metricsId, str, cids);
      }
      if (0 != (anchor & Graphics.BOTTOM)) {
        yOffset -= getHeight(metricsId);
      } else if (0 != (anchor & Graphics.BASELINE)) {
        yOffset -= ascent;
      } else if (0 != (anchor & Graphics.VCENTER)) {
        yOffset -= getHeight(metricsId) >> 1;
      }
    }

    // From here on yOffset is the baseline. With BASELINE anchoring at y 50 and ascent 10, it
    // drops to 40 above and comes back to 50 here.
    yOffset += ascent;

    final int charSpace = getCharacterSpacing(metricsId);

    final int max = str.length();

    final int imageId = mImageIds[metricsId];
    final short[] charOffsets = mCharOffsets[metricsId];

    // pushClip pairs with the popClip after the loop, so the loop must not return early.
    GCanvas.pushClip(g);

    for (int i = 0; i < max; i++) {
      final int charID = cids == null ? charID(numChars, metrics, str.charAt(i))
                                      : cids[i];

      switch (charID) {
        case SPECIAL_SPACE:
          xOffset += metrics[HEADER_SPACE] + charSpace;
          break;

        // A character missing from the font is drawn as a red box one space wide and ascent high.
        case SPECIAL_INVALID:
          if (GCanvas.clipRect(g, xOffset, yOffset - ascent, metrics[HEADER_SPACE],
                  ascent)) {
            g.setColor(GLTB.GFX_COLOR_RED);
            g.fillRect(
                xOffset, yOffset - ascent, metrics[HEADER_SPACE], ascent);
          }

          xOffset += metrics[HEADER_SPACE] + charSpace;
          break;

        case SPECIAL_SKIP:
          break;

        default: {
          final int co = charOffsets[charID];
          final int width = metrics[co + CHAR_ADVANCE];

          final int numGlyphs = metrics[co + CHAR_NUM_GLYPHS];

          // glyph records follow the advance and glyph count bytes
          int g_co = co + 2;

          for (int glyph = 0; glyph < numGlyphs; glyph++, g_co += GLYPH_STRIDE) {
            // Source position and size are read as unsigned bytes, while the offsets rx and ry and
            // the advance are signed.
            final int sx = metrics[g_co + GLYPH_X] & 0xFF;
            final int sy = metrics[g_co + GLYPH_Y] & 0xFF;
            final int rx = metrics[g_co + GLYPH_RX];
            final int ry = metrics[g_co + GLYPH_RY];

            final int w = metrics[g_co + GLYPH_W] & 0xFF;
            final int h = metrics[g_co + GLYPH_H] & 0xFF;

            // The glyph's bottom edge sits ry pixels above the baseline. Clipping to the glyph box
            // and drawing the image shifted by the source position shows only that glyph; for
            // example, x 100 with sx 30 draws the image at 70.
            final int x = xOffset + rx;
            final int y = yOffset - h - ry;

            if (GCanvas.clipRect(g, x, y, w, h)) {
              final int sx1 = x - sx;
              final int sy1 = y - sy;

              GCanvas.drawImage(g, imageId, sx1, sy1, Graphics.LEFT | Graphics.TOP);
            }
          }

          xOffset += width + charSpace;
        } break;
      }
    }

    GCanvas.popClip(g);
  }

  /**
   * Line height is ascent plus descent plus leading.
   */
  public static final int getHeight(final int metricsID) {
    final byte[] metrics = mFontData[metricsID];
    return metrics[HEADER_ASCENT] + metrics[HEADER_DESCENT] +
        metrics[HEADER_LEADING];
  }

  public static final int getStringWidth(final int metricsID, final String s) {
    return getSubstringWidth(metricsID, s, 0, s.length());
  }

  /**
   * Clamps the end to the string length and adds the spacing once per character in range. Braces
   * take no width and cancel their spacing: for "a{b}" with spacing 1 the total is 2 plus the
   * advances of a and b.
   */
  public static final int getSubstringWidth(final int metricsID,
      final String str, final int offset, final int len) {
    int curr = 0;
    final int max = str.length();
    final int smax = offset + len;
    final int sLen = smax > max ? max : smax;
    final int charSpace = getCharacterSpacing(metricsID);
    curr += ((sLen - offset) * charSpace);
    final byte[] metrics = mFontData[metricsID];
    final int numChars = mNumCharacterPerFont[metricsID] & 0xFF;
    for (int i = offset; i < sLen; i++) {
      final char sc = str.charAt(i);
      if ('{' == sc || '}' == sc) {
        curr -= charSpace;
        continue;
      }
      final int charID = charID(numChars, metrics, sc);
      switch (charID) {
        case SPECIAL_SPACE:
        case SPECIAL_INVALID:
          curr += metrics[HEADER_SPACE];
          break;

        case SPECIAL_SKIP:
          break;

        default: {
          final int co = mCharOffsets[metricsID][charID];
          curr += metrics[co + CHAR_ADVANCE];
        } break;
      }
    }

    return curr;
  }

  /**
   * Measures the whole string for anchoring in drawString. When cids is given it must come from
   * cacheStringIds for the same string and font, because its entries index the offset table
   * directly.
   */
  private static final int getStringWidthInternal(
      final int metricsID, final String str, final short[] cids) {
    int curr = 0;
    final int max = str.length();
    final byte[] metrics = mFontData[metricsID];
    final int charSpace = getCharacterSpacing(metricsID);
    curr += (max * charSpace);

    if (null == cids) {
      final int numChars = mNumCharacterPerFont[metricsID] & 0xFF;
      for (int i = 0; i < max; i++) {
        final char sc = str.charAt(i);
        final int charID = charID(numChars, metrics, sc);
        switch (charID) {
          case SPECIAL_SPACE:
          case SPECIAL_INVALID:
            curr += metrics[HEADER_SPACE];
            break;

          case SPECIAL_SKIP:
            break;

          default: {
            final int co = mCharOffsets[metricsID][charID];
            curr += metrics[co + CHAR_ADVANCE];
          } break;
        }
      }
    } else {
      for (int i = 0; i < max; i++) {
        final int charID = cids[i];
        switch (charID) {
          case SPECIAL_SPACE:
          case SPECIAL_INVALID:
            curr += metrics[HEADER_SPACE];
            break;

          case SPECIAL_SKIP:
            break;

          default: {
            final int co = mCharOffsets[metricsID][charID];
            curr += metrics[co + CHAR_ADVANCE];
          } break;
        }
      }
    }

    return curr;
  }

  /**
   * Advance of one character without character spacing; unknown characters and spaces count as one
   * space width.
   */
  public static final int getCharWidth(final int metricsID, final char c) {
    int retval = 0;
    final byte[] metrics = mFontData[metricsID];
    final int numChars = mNumCharacterPerFont[metricsID] & 0xFF;
    final int charID = charID(numChars, metrics, c);

    switch (charID) {
      case SPECIAL_SPACE:
      case SPECIAL_INVALID:
        retval += metrics[HEADER_SPACE];
        break;

      case SPECIAL_SKIP:
        break;

      default: {
        final int co = mCharOffsets[metricsID][charID];
        retval += metrics[co + CHAR_ADVANCE];
      } break;
    }

    return retval;
  }

  /**
   * Sums advances over chars from offset, stopping at the array end, and adds no character
   * spacing.
   */
  public static final int getCharsWidth(final int metricsID, final char[] chars,
      final int offset, final int len) {
    int retval = 0;
    final int max = chars.length;
    final int smax = offset + len;
    final int sLen = smax > max ? max : smax;
    final byte[] metrics = mFontData[metricsID];
    final int numChars = mNumCharacterPerFont[metricsID] & 0xFF;
    for (int i = offset; i < sLen; i++) {
      final int charID = charID(numChars, metrics, chars[i]);
      switch (charID) {
        case SPECIAL_SPACE:
        case SPECIAL_INVALID:
          retval += metrics[HEADER_SPACE];
          break;

        case SPECIAL_SKIP:
          break;

        default: {
          final int co = mCharOffsets[metricsID][charID];
          retval += metrics[co + CHAR_ADVANCE];
        } break;
      }
    }

    return retval;
  }

  /**
   * Binary search over the font's character code table, which must be sorted ascending. Each code
   * is two bytes, high byte first. It returns the record index, or SPECIAL_INVALID once the range
   * is empty. With 4 characters the first probe is i 2, read from bytes 16 and 17.
   */
  private static final int charID(
      final int numChars, final byte[] metrics, final char c) {
    int retval = SPECIAL_INVALID;

    switch (c) {
      case ' ':
      case SPECIAL_SPACE_NO_BREAK:
        retval = SPECIAL_SPACE;
        break;

      case SPECIAL_LINE_BREAK:
        retval = SPECIAL_SKIP;
        break;

      default: {
        int l = 0;
        int r = numChars;
        int i;
        while (l < r && retval == SPECIAL_INVALID) {
          i = (l + r) >> 1;

          final int ptr = HEADER_CHARS_START + 2 * i;

          int cc = (metrics[ptr + 0] & 0xFF) << 8;
          cc |= metrics[ptr + 1] & 0xFF;

          if (cc == c) {
            retval = i;
          } else if (c < cc) {
            r = i;
          } else {
            l = i + 1;
          }
        }
      } break;
    }

    return retval;
  }


  /**
   * Returns the shared cache filled with ids for strings under 32 characters, or null otherwise.
   * The next call overwrites it, so use the result before calling again.
   */
  private static final short[] cacheStringIds(
      final int numChars, final byte[] metrics, final String str) {
    short[] ret = null;
    final int max = str.length();

    if (max < STRING_ID_CACHE_LENGTH) {
      ret = sStringIDCache;

      for (int i = 0; i < max; i++) {
        ret[i] = (short) charID(numChars, metrics, str.charAt(i));
      }
    }

    return ret;
  }
}
