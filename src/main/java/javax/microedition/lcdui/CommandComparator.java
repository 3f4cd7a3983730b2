package javax.microedition.lcdui;

import java.util.Comparator;

/**
 * Orders commands by priority, the lower value (more important) first. Equal priorities keep the
 * order they were added in, since the sort is stable.
 */
public class CommandComparator implements Comparator<Command> {

	/**
	 * owner is not used; the order depends on priority alone.
	 */
	public CommandComparator(Displayable owner) {
	}

	public int compare(Command a, Command b) {
		// Integer.compare rather than subtraction, so extreme priorities cannot overflow.
		return Integer.compare(a.getPriority(), b.getPriority());
	}
}
