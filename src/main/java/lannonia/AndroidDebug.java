/*
 * Offers a static log method whose body ignores its message.
 */
package lannonia;

public class AndroidDebug {
	public static void log(String msg)
	{
	}
	
	private static final String TAG = "iShoot";
}
