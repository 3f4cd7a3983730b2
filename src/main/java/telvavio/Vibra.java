/*
 * Vibration identifiers numbered 0 to 3; VIBRA_COUNT is four, counting VIBRAID_NONE.
 */
package telvavio;

// Vibration IDs
public interface Vibra
{
	static final int VIBRAID_NONE		= 0;
	static final int VIBRAID_SHORT		= 1;
	static final int VIBRAID_MED		= 2;
	static final int VIBRAID_LONG		= 3;
	static final int VIBRA_COUNT		= 4;
}
