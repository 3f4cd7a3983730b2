package javax.microedition.io;

import java.io.IOException;

/**
 * Opens http connections only.
 */
public class Connector {
	public static final int READ = 1;
	public static final int WRITE = 2;
	public static final int READ_WRITE = 3;

	/**
	 * No instances; only the static open methods are used.
	 */
	private Connector() {
	}

	public static Connection open(String name) throws IOException {
		return open(name, READ_WRITE, false);
	}

	public static Connection open(String name, int mode) throws IOException {
		return open(name, mode, false);
	}

	/**
	 * HttpConnectionImpl takes output on bit 1 and input on bit 2, the other way round from the
	 * MIDP mode, so the bits are swapped here.
	 */
	public static Connection open(String name, int mode, boolean timeouts) throws IOException {
		// READ (1) gives 2, WRITE (2) gives 1, READ_WRITE (3) gives 3; any other mode bits are
		// dropped.
		int bits = ((mode & READ) != 0 ? 2 : 0) | ((mode & WRITE) != 0 ? 1 : 0);
		return new HttpConnectionImpl(name, bits, timeouts);
	}
}
