/*
 * Groups static helpers for bit tests and edits, for counting and finding bits, and for decoding a
 * signed variable-length integer format from byte arrays, plus color constants and debug-print
 * state. packedBinGetIncrement and packedBinGetValue test the same lead-byte patterns, so one
 * tells how far to step and the other what value sits at that index. The debug print and draw
 * methods have empty bodies. The two setters and globalStaticReset are the only code that writes
 * the shared static fields.
 */
package telvavio.util;

import javax.microedition.lcdui.Font;

import telvavio.GCanvas;

public class GLTB {
	
    public static final boolean DBG_PRINT_ON = false;
	private static final boolean DBG_PROGRESS_ON = false;
	
    public static final int 
	    GFX_COLOR_BLACK = 0xff000000,
	    GFX_COLOR_WHITE = 0xffffffff,
	    GFX_COLOR_RED =   0xffff0000,
		GFX_COLOR_GREEN = 0xff00ff00,
		GFX_COLOR_BLUE =  0xff0000ff,
		GFX_COLOR_CYAN =  0xff00ffff,
		GFX_COLOR_MAGENTA =   0xffff00ff,
		GFX_COLOR_YELLOW =    0xffffff00,
		GFX_COLOR_GREY =      0xff808080,
		GFX_COLOR_LIGHT_GREY =0xffaaaaaa,
		GFX_COLOR_DARK_GREY = 0xff555555,
        GFX_COLOR_ORANGE =    0xffffaf1f;
	
	public static final int BITS_ALL_BITS_SET = 0xFFFFFFFF;
	
	private static final int DBG_PRINT_NUM_STRINGS = 0x09;
    private static String[] sDbgPrintStrings = null;
    private static Font sDbgFont = null;
    private static int sDbgPrintCurrentLine = 0;
    private static int sDbgPrintDisplayTime = 0;
	private static int sDbgPrintTimer = 0;
    private static long sDbgHeapMemory = 0;
    private static boolean sDbgPrintForceRedraw = false;
    
    /**
     * Restores every debug field to its starting value, so static state left by an earlier run
     * does not carry over.
     */
    public static void globalStaticReset()
    {
        sDbgPrintStrings = null;
        sDbgFont = null;
        sDbgPrintCurrentLine 	= 0x00;
        sDbgPrintDisplayTime 	= 0x00;
        sDbgPrintTimer  	    = 0x00;
        sDbgHeapMemory       	= 0;
        sDbgPrintForceRedraw 	= false;
    }
	
	/**
	 * Moves a one-bit mask up from bit 0 and returns the first index where the input bit is clear;
	 * -1 when all 32 bits are set. Example: 0b0111 returns 3.
	 */
	public static int bitsFind1stZeroBit(int bit)
    {
        int i = 1;
        
        for (int j = 0; j < 32; j++)
        {
            if ((i & bit) == 0) { return j; }
            
            i <<= 1;
        }
        
        return -1;
    }
    
    /**
     * Starts the search at -1, so bit 0 is tested first; an input of 0 returns -1.
     */
    public static int bitsFind1stSetBit(int bit) { return bitsGetNextSetBitIdx(-1, bit); }
    
    /**
     * Searches only the positions above startBitIdx, so -1 starts at bit 0. It returns -1 when no
     * later bit is set or when startBitIdx is below -1. Example: start 1 with 0b1010 returns 3.
     */
    public static int bitsGetNextSetBitIdx(int startBitIdx, int bit)
    {
        int i = startBitIdx + 1;
        
        if (i > -1)
        {
            for (; i < 32; ++i)
            {
                if ((bit & (1 << i)) != 0)
                {
                    return i;
                }
            }
        }
        
        return -1;
    }
    
    /**
     * Java masks shift distances, so the int overload uses idx modulo 32 and the long overload
     * uses idx modulo 64.
     */
    public static boolean bitsBitIsSet(int bind, int idx) { return ((1  << idx) & bind) != 0; }
    public static boolean bitsBitIsSet(long bind, int idx) { return ((1L << idx) & bind) != 0; }
    
    /// <summary>
    /// Returns a new integer with the bitNum bit set
    /// </summary>
    public static int bitsGetWithBitSet(int bitInt, int bitNum)
    {
        return bitInt | (1  << bitNum);
    }

    /// <summary>
    /// Returns a new integer with the badBit zeroed
    /// </summary>
    public static int bitsGetWithZeroedBit(int bitInt, int badBit)
    {
        // Example: bitInt 0b1111 with badBit 2 gives 0b1011.
        return (bitInt & (~(1 << badBit)));
    }

    /// <summary>
    /// Returns the total number of one bits in the given integer
    /// </summary>
    public static int bitsGetNumOnes(int value)
    {
        // count bits per 3-bit group, then sum the groups
        int ocount = value - ((value >>> 1) & 0xdb6db6db) - ((value >>> 2) & 0x49249249);
        // Adjacent 3-bit counts are added into 6-bit fields, and modulo 63 sums those fields
        // because 64 leaves remainder 1. The long mask keeps the operand non-negative. Example: 7
        // gives ocount 3, and 3 % 63 = 3.
        return (int) (((ocount + (ocount >>> 3)) & 0xc71c71c7L) % 63);
    }
    
    
    public static void dbgPrintInit()
    {
    }
    
    public static void dbgPrintSetDisplayTime(int time)
    {
    	sDbgPrintDisplayTime = time;
    }

    public static void dbgProgressAddString(String str) {
	}
    
    public static void dbgPrintForceRedraw(boolean b) { sDbgPrintForceRedraw = b; }
    
    public static void dbgPrint(String str)
    {
    }
    
    public static void dbgPrintDraw()
    {
    }
    
    // keeps feeding GCanvas.sin its own result until it exceeds 2000
    public static int dbgBreak()
    {
        int a = 3;
        
        do
        {
            a = GCanvas.sin(a);
        } while (a <= 2000);
        
        return a;
    }

    /// <summary>
    /// Returns the number of bytes that make up the packed integer starting at index,
    /// or 0 if the first byte is not a valid lead byte
    /// </summary>
    public static int packedBinGetIncrement(byte[] bytes, int index)
    {
        // Prefixes 0, 10, 110, 1110 and 1111 give 1 to 5 bytes, and together they match every byte
        // value. Example: 0xC5 matches 110 and returns 3.
        int currByte = bytes[index] & 0xff;
        
        if ((currByte & 0x80) == 0)
        {
            return 1;
        }
        else if ((currByte & 0xC0) == 0x80)
        {
            return 2;
        }
        else if ((currByte & 0xE0) == 0xC0)
        {
            return 3;
        }
        else if ((currByte & 0xF0) == 0xE0)
        {
            return 4;
        }
        else if ((currByte & 0xF0) == 0xF0)
        {
            return 5;
        }

        return 0;
    }

    // get an integer from PBIN B/C java can only read bytes
    public static int packedBinGetValue(byte[] bytes, int index) {
        int value = 0;
        
        // The lead byte uses the same prefixes as packedBinGetIncrement. The bit after the prefix
        // flags a negative value, and the rest, with the following bytes, is read big-endian.
        int firstByte = bytes[index] & 0xff;
        
        //one byte
        if ((firstByte & 0x80) == 0)
        {
            // When the 0x40 flag is set, the six low bits are complemented and the result is
            // -(that + 1), giving a range of -64 to 63. Example: 0x7F gives -1 and 0x40 gives -64.
            if ((firstByte & 0x40) > 0)
                value = -((firstByte & 0x3f ^ 0x3f) + 1);
            else
                value = firstByte & 0x3f;
        }
        //two bytes
        else if ((firstByte & 0xC0) == 0x80)
        {
            // Holds 13 bits, five from the lead byte and eight from the next byte. Example: 0xA0
            // 0x00 has the 0x20 flag set, so the result is -((0 ^ 0x1fff) + 1) = -8192.
            value = ((firstByte & 0x1f) << 8) | (bytes[index + 1] & 0xff);
            if ((firstByte & 0x20) > 0)
                value = -((value ^ 0x1fff) + 1);
        }
        //three bytes
        else if ((firstByte & 0xE0) == 0xC0)
        {
            // Holds 20 bits, four from the lead byte and two full bytes, with 0x10 as the sign
            // flag.
            value = ((firstByte & 0x0f) << 16) | (bytes[index + 1] & 0xff ) << 8 | (bytes[index + 2] & 0xff);
            if ((firstByte & 0x10) > 0)
                value = -((value ^ 0xfffff) + 1);
        }
        //four bytes
        else if ((firstByte & 0xF0) == 0xE0)
        {
            // Holds 27 bits, three from the lead byte and three full bytes; the 0x7ffffff mask
            // covers exactly those bits.
            value = ((firstByte & 0x07) << 24) | (bytes[index + 1] & 0xff) << 16 | (bytes[index + 2] & 0xff) << 8 | (bytes[index + 3] & 0xff);
            if ((firstByte & 0x08) > 0)
                value = -((value ^ 0x7ffffff) + 1);
        }
        //five bytes
        else if ((firstByte & 0xF0) == 0xF0)
        {
            // The four following bytes form the whole 32-bit value, and the lead byte adds only
            // its 0x08 flag test.
            value = (bytes[index + 1] & 0xff) << 24 | (bytes[index + 2] & 0xff) << 16 | (bytes[index + 3] & 0xff) << 8 | (bytes[index + 4] & 0xff);
            if ((firstByte & 0x08) > 0)
                value = -((value ^ 0xfffffff) + 1);
        }

        return value;
    }
}
