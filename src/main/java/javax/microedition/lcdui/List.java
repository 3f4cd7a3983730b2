package javax.microedition.lcdui;

/**
 * Only the select command is used; Displayable labels it "Select".
 */
public class List {
	/**
	 * Type SCREEN, priority 0, shared so it can be matched by reference.
	 */
	public static final Command SELECT_COMMAND = new Command("Select", Command.SCREEN, 0);
}
