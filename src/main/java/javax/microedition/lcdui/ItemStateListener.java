/*
 * Callback told which Item has changed its state.
 */
package javax.microedition.lcdui;

public interface ItemStateListener {
	void itemStateChanged(Item item);
}
