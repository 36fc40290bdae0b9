/*
 * Contract for a sample source that reads data into a buffer, skips to a position in microseconds,
 * reports readiness and resets.
 */
package unnamed;

public abstract interface SampleRenderer {

    public abstract int readData(CallbackWrapper holder, ReadBuffer buffer, int flags);

    public abstract int skipData(long positionUs);

    public abstract boolean isReady();

    public abstract void reset();
}
