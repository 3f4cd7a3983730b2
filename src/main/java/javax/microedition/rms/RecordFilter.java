/*
 * enumerateRecords keeps only the ids whose record bytes match, or every id when no filter is
 * given.
 */
package javax.microedition.rms;

public interface RecordFilter {
	boolean matches(byte[] candidate);
}
