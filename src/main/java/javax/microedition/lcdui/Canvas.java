package javax.microedition.lcdui;

/**
 * The MIDP Canvas on top of Displayable, which already holds the key codes, game actions, key and
 * pointer callbacks, repaint and the size. Being shown or hidden calls showNotify / hideNotify.
 */
public abstract class Canvas extends Displayable {

	protected Canvas() {
		super();
	}

	/**
	 * The notify comes before Displayable's own switch, so showNotify runs before the displayable
	 * becomes current.
	 */
	public void setCurrent(boolean cur) {
		if (cur) {
			showNotify();
		} else {
			hideNotify();
		}
		super.setCurrent(cur);
	}

	/**
	 * The canvas already fills the activity's view; title and softkey bar appear only once set.
	 */
	public void setFullScreenMode(boolean mode) {
	}

	/**
	 * The whole view is redrawn.
	 */
	public final void repaint(int x, int y, int width, int height) {
		repaint();
	}

	/**
	 * Touch input reaches every canvas, so pointer events are always reported.
	 */
	public boolean hasPointerEvents() {
		return true;
	}

	public boolean hasPointerMotionEvents() {
		return true;
	}

	public boolean hasRepeatEvents() {
		return true;
	}

	public boolean isDoubleBuffered() {
		return true;
	}
}
