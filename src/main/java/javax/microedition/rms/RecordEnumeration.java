/*
 * A cursor over a list of record ids, read once from the first id to the last.
 */
package javax.microedition.rms;

public interface RecordEnumeration {
	boolean hasNextElement();

	int nextRecordId() throws InvalidRecordIDException;

	void destroy();
}
