/*
 * Immutable time range with a dirty flag. Merging produces a new checkpoint that is dirty if
 * either input was.
 */
package unnamed;

public final class SyncCheckpoint {
    public final long minTime;
    public final long maxTime;
    public final boolean dirty;

    public SyncCheckpoint(long minTime, long maxTime, boolean dirty) {
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.dirty = dirty;
    }


    /**
     * maxTime takes the larger value, but minTime comes from ColorScheme.combine rather than
     * Math.min.
     */
    public final SyncCheckpoint merge(SyncCheckpoint syncCheckpoint) {
        return new SyncCheckpoint(ColorScheme.combine(this.minTime, syncCheckpoint.minTime), Math.max(this.maxTime, syncCheckpoint.maxTime), this.dirty || syncCheckpoint.dirty);
    }
}
