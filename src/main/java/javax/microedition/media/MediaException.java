/*
 * Checked exception that Player's state and media-time calls declare.
 */
package javax.microedition.media;

public class MediaException extends Exception {

	public MediaException() {
	}

	public MediaException(String reason) {
		super(reason);
	}
}
