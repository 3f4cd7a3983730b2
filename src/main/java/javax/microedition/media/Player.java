/*
 * The media player contract: realize, prefetch and start raise the state from UNREALIZED through
 * REALIZED and PREFETCHED to STARTED, stop drops it back to PREFETCHED, and close ends in CLOSED.
 */
package javax.microedition.media;

/**
 * The JSR-135 Player without the time base, which PlayerImpl does not have.
 */
public interface Player {
	int UNREALIZED = 100;
	int REALIZED = 200;
	int PREFETCHED = 300;
	int STARTED = 400;
	int CLOSED = 0;

	void realize() throws MediaException;

	void prefetch() throws MediaException;

	void start() throws MediaException;

	void stop() throws MediaException;

	void deallocate();

	void close();

	long setMediaTime(long now) throws MediaException;

	long getMediaTime();

	int getState();

	long getDuration();

	String getContentType();

	/**
	 * A count of -1 plays without end.
	 */
	void setLoopCount(int count);

	int getLoopCount();

	void addPlayerListener(PlayerListener playerListener);

	void removePlayerListener(PlayerListener playerListener);

	Control getControl(String controlType);

	Control[] getControls();
}
