package unnamed;

// Immutable window: start, end and an inclusive flag.
public final class TimeWindow {
    public final long startMs;
    public final long endMs;
    public final boolean isInclusive;

    /**
     * Neither ordering of start and end nor the meaning of isInclusive is enforced here.
     */
    public TimeWindow(long startMs, long endMs, boolean isInclusive) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.isInclusive = isInclusive;
    }
}
