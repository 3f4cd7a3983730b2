/*
 * The base of the record store exceptions; RecordStore wraps I/O failures in it, with the
 * failure's text as the message.
 */
package javax.microedition.rms;

public class RecordStoreException extends Exception {

	public RecordStoreException() {
	}

	public RecordStoreException(String message) {
		super(message);
	}
}
