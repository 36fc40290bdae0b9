/*
 * Holds a log tag and a timeout of one hour, given in milliseconds.
 */
package unnamed;

public abstract class UnfinishedWorkConfig {
	public static final String TAG = Logger3.tag("UnfinishedWorkListener");
	public static final long TIMEOUT_MS;

	static {
		TIMEOUT_MS = 3600000L;
	}
}
