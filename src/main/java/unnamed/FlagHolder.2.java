/*
 * Keeps an int bit set in a snapshot record. setFlag sets or clears the bits of mask n and skips
 * unchanged values; otherwise it writes the new value under SnapshotHelper.lock and releases the
 * snapshot afterwards.
 */
package unnamed;

public final class FlagHolder implements j2f {
    public FlagRecord record;

    public final void setFlag(final int n, final boolean b) {
        int n3;
        if (b) {
            n3 = n;
        } else {
            n3 = 0;
        }
        final int flags = ((FlagRecord)SnapshotHelper.readRecord(this.record)).flags;
        // Bits outside n are kept and bits inside n take n3. For example, flags 0b101 with n 0b100
        // and b false give 0b001.
        final int updated = n3 | (flags & ~n);
        if (flags == updated) {
            return;
        }
        final FlagRecord record = this.record;
        final StateSnapshot takeSnapshot;
        synchronized (SnapshotHelper.lock) {
            takeSnapshot = SnapshotHelper.takeSnapshot();
            ((FlagRecord)SnapshotHelper.writeRecord(record, this, takeSnapshot)).flags = updated;
        }
        SnapshotHelper.releaseSnapshot(takeSnapshot, this);
    }

    @Override
    public final void setRecord(final CacheNode2 cacheNode2) {
        cacheNode2.getClass();
        this.record = (FlagRecord)cacheNode2;
    }

    @Override
    public final CacheNode2 getRecord() {
        return this.record;
    }
}
