package javax.microedition.rms;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.midlet.xyzApplicationImpl;

/**
 * A record store kept as one file in the app's private files directory, so it outlives the
 * activity and the process. The whole store is read on open and written back after every change.
 * Record ids start at 1 and are never reused.
 */
public class RecordStore {
	private final File file;
	/**
	 * Stored in the file, so ids keep rising across reopens and process restarts.
	 */
	private int nextRecordId = 1;
	/**
	 * Sorted by id, so the file and a comparator-less enumeration both list records in ascending
	 * id order.
	 */
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	private static File storeFile(String name) {
		File dir = new File(xyzApplicationImpl.androidActivity.getFilesDir(), "rms");
		dir.mkdirs();
		// Encoded, so any store name is one plain file name.
		return new File(dir, Uri.encode(name));
	}

	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException {
		// Every call reads the file again; two instances opened on one store share no records, and
		// the last save wins.
		RecordStore rs = new RecordStore(storeFile(recordStoreName));
		if (!rs.file.exists()) {
			if (!createIfNecessary) {
				throw new RecordStoreNotFoundException(recordStoreName);
			}
			// Writes the empty store (next id 1, count 0, eight bytes), so the file exists from
			// now on.
			rs.save();
			return rs;
		}
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(rs.file));
			try {
				// Layout: next id, record count, then id, length and bytes per record, with ints
				// big-endian as DataOutputStream writes them.
				rs.nextRecordId = in.readInt();
				int n = in.readInt();
				for (int i = 0; i < n; i++) {
					int id = in.readInt();
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					rs.records.put(id, data);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
		return rs;
	}

	public static void deleteRecordStore(String recordStoreName)
			throws RecordStoreException, RecordStoreNotFoundException {
		// delete is false both for a missing file and for one that cannot be removed; both report
		// not found.
		if (!storeFile(recordStoreName).delete()) {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
	}

	private void save() throws RecordStoreException {
		try {
			// FileOutputStream truncates, so the file is always rewritten whole.
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
			try {
				out.writeInt(nextRecordId);
				out.writeInt(records.size());
				for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
					out.writeInt(e.getKey());
					out.writeInt(e.getValue().length);
					out.write(e.getValue());
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	/**
	 * Every change is already written, so nothing is left to do.
	 */
	public void closeRecordStore() throws RecordStoreException {
	}

	public int getNumRecords() {
		return records.size();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		int id = nextRecordId++;
		// Copied, so later changes to the caller's array do not reach the stored record.
		byte[] copy = new byte[numBytes];
		System.arraycopy(data, offset, copy, 0, numBytes);
		records.put(id, copy);
		save();
		return id;
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreException {
		if (!records.containsKey(recordId)) {
			throw new InvalidRecordIDException();
		}
		byte[] copy = new byte[numBytes];
		System.arraycopy(newData, offset, copy, 0, numBytes);
		records.put(recordId, copy);
		save();
	}

	/**
	 * A copy of the record; an empty record gives null, as in MIDP.
	 */
	public byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] data = records.get(recordId);
		if (data == null) {
			throw new InvalidRecordIDException();
		}
		return data.length == 0 ? null : data.clone();
	}

	/**
	 * Enumerates the ids of the records the filter matches (all with null), in the comparator's
	 * order (ascending ids with null). The enumeration is a snapshot.
	 */
	public RecordEnumeration enumerateRecords(final RecordFilter filter,
			final RecordComparator comparator, boolean keepUpdated) {
		final ArrayList<Integer> ids = new ArrayList<Integer>();
		for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
			if (filter == null || filter.matches(e.getValue())) {
				ids.add(e.getKey());
			}
		}
		if (comparator != null) {
			Collections.sort(ids, new Comparator<Integer>() {
				public int compare(Integer a, Integer b) {
					// Compares the stored arrays themselves, not copies.
					return comparator.compare(records.get(a), records.get(b));
				}
			});
		}
		return new RecordEnumeration() {
			private int index = 0;

			public boolean hasNextElement() {
				return index < ids.size();
			}

			public int nextRecordId() throws InvalidRecordIDException {
				if (index >= ids.size()) {
					throw new InvalidRecordIDException();
				}
				return ids.get(index++);
			}

			public void destroy() {
				// After destroy, hasNextElement is false and nextRecordId throws.
				ids.clear();
			}
		};
	}
}
