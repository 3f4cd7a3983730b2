/*
 * RecordStore throws this when an id has no record, and an enumeration throws it when read past
 * its last id.
 */
package javax.microedition.rms;

public class InvalidRecordIDException extends RecordStoreException {

	public InvalidRecordIDException() {
	}

	public InvalidRecordIDException(String message) {
		super(message);
	}
}
