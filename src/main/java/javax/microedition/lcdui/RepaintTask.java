package javax.microedition.lcdui;

import java.util.TimerTask;

/**
 * Repaints a displayable each time its timer fires.
 */
public class RepaintTask extends TimerTask {
	private final Displayable displayable;

	public RepaintTask(Displayable d) {
		displayable = d;
	}

	public void run() {
		// Runs on the timer's thread, so repaint has to accept calls from outside the UI thread.
		displayable.repaint();
	}
}
