package javax.microedition.lcdui;

/**
 * Only the dismiss command is used; Displayable labels it "Dismiss".
 */
public class Alert {
	/**
	 * One shared instance, so a command can be matched against it by reference.
	 */
	public static final Command DISMISS_COMMAND = new Command("Dismiss", Command.OK, 0);
}
