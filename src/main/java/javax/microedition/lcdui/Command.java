/*
 * A labelled soft command whose type and priority are fixed at construction; CommandComparator
 * sorts by priority, the lower value first.
 */
package javax.microedition.lcdui;

public class Command {
	/**
	 * Alert.DISMISS_COMMAND uses OK and List.SELECT_COMMAND uses SCREEN.
	 */
	public static final int SCREEN = 1;
	public static final int BACK = 2;
	public static final int CANCEL = 3;
	public static final int OK = 4;
	public static final int HELP = 5;
	public static final int STOP = 6;
	public static final int EXIT = 7;
	public static final int ITEM = 8;

	private final String label;
	private final int commandType;
	private final int priority;

	public Command(String label, int commandType, int priority) {
		this.label = label;
		this.commandType = commandType;
		this.priority = priority;
	}

	public String getLabel() {
		return label;
	}

	public int getCommandType() {
		return commandType;
	}

	public int getPriority() {
		return priority;
	}
}
