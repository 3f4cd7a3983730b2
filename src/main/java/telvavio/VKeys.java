package telvavio;

// ***** VKEY *****
// a virtual key is a abstracted version of real keys on the phone
// Every key press uses a v-key
public interface VKeys
{

	// directional keys
	static final int VKEY_UP					= 1 << 0;
	/**
	 * Each key is a distinct bit so pressed keys can be combined into one int mask and tested with
	 * AND.
	 */
	static final int VKEY_RIGHT					= 1 << 1;
	static final int VKEY_DOWN					= 1 << 2;
	static final int VKEY_LEFT					= 1 << 3;
	static final int VKEY_FIRE					= 1 << 4;

	//  keys 0-9 and '*' and '#'
	static final int VKEY_NUM0					= 1 << 5;
	static final int VKEY_NUM1					= 1 << 6;
	static final int VKEY_NUM2					= 1 << 7;
	static final int VKEY_NUM3					= 1 << 8;
	static final int VKEY_NUM4					= 1 << 9;
	static final int VKEY_NUM5					= 1 << 10;
	static final int VKEY_NUM6					= 1 << 11;
	static final int VKEY_NUM7					= 1 << 12;
	static final int VKEY_NUM8					= 1 << 13;
	static final int VKEY_NUM9					= 1 << 14;
	static final int VKEY_STAR					= 1 << 15;
	static final int VKEY_POUND				= 1 << 16;

	// soft keys
	static final int VKEY_SOFT_LEFT			= 1 << 17;
	static final int VKEY_SOFT_RIGHT			= 1 << 18;
	static final int VKEY_SOFT_BACK			= 1 << 19;
	static final int VKEY_SOFT_MIDDLE			= 1 << 20;

	// ingame only keys
	static final int VKEY_SOFT_LEFT_INGAME	= 1 << 21;
	static final int VKEY_SOFT_RIGHT_INGAME	= 1 << 22;

	// jog dial
	static final int VKEY_JOGDIAL_UP			= 1 << 23;
	/**
	 * Highest bit used is 24, leaving bits up to 30 free for new keys in a positive int mask.
	 */
	static final int VKEY_JOGDIAL_DOWN			= 1 << 24;
}
