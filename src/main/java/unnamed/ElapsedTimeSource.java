/*
 * Reports the owner's currentTime field as its time in nanoseconds, instead of reading the wrapped
 * TimeSource.
 */
package unnamed;

public final class ElapsedTimeSource extends ForwardingSource {
    public final ClockOwner owner;

    public ElapsedTimeSource(ClockOwner clockOwner, TimeSource timeSource) {
        super(timeSource);
        this.owner = clockOwner;
    }

    @Override
    public final long getTimeNanos() {
        return this.owner.currentTime;
    }
}
