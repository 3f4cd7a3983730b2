/*
 * A record store exception with an optional message; catching RecordStoreException also catches
 * this one.
 */
package javax.microedition.rms;

public class RecordStoreFullException extends RecordStoreException {

	public RecordStoreFullException() {
	}

	public RecordStoreFullException(String message) {
		super(message);
	}
}
