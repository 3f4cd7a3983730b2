package telvavio;

/**
 * Interface for matrix elements in touchscreen icons array
 *
 */
public interface TouchscreenIcons
{
	/**
	 * Layout of one icon record: COUNT and SPRITE share slot 0, FRAME is 1, KEY is 2.
	 */
	static final int TOUCHSCREENICONS_COUNT			= 0;
	static final int TOUCHSCREENICONS_FRAME			= 1;
	static final int TOUCHSCREENICONS_KEY			= 2;
	static final int TOUCHSCREENICONS_SPRITE		= 0;
	/**
	 * Each record takes three ints, so record n starts at n * STRIDE.
	 */
	static final int TOUCHSCREENICONS_STRIDE		= 3;
}
