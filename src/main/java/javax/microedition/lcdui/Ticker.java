/*
 * Holds ticker text; getString gives back whatever was last set, null included.
 */
package javax.microedition.lcdui;

public class Ticker {
	String text;

	public Ticker(String str) {
		text = str;
	}

	public String getString() {
		return text;
	}

	public void setString(String str) {
		text = str;
	}
}
