/*
 * Base for state snapshots: it holds an id, a set of ids treated as invalid, a disposed flag and
 * an index into the shared pinning table. The constructor pins one id under SnapshotKernel.lock,
 * and release later disposes, removing the id from openSnapshots, then aborts, which unpins, all
 * under that same lock. makeCurrent installs this snapshot as the thread's current one and returns
 * the previous one, which recycle can put back. Subclasses supply close, the observers, nesting
 * and modification recording.
 */
package unnamed;

public abstract class StateSnapshot {
    public boolean disposed;
    public SnapshotIdSet invalidSet;
    public long id;
    public int pinnedIndex;

    public StateSnapshot(long id, SnapshotIdSet invalidSet) {
        this.invalidSet = invalidSet;
        this.id = id;
        CenterPlacementLambda root = SnapshotKernel.root;
        int index = -1;
        // Id 0 takes no pin, and pinnedIndex stays -1.
        if (id != 0) {
            // Pin the lowest id that is still invalid for this snapshot
            SnapshotIdSet currentInvalid = getInvalidSet();
            long lowerBound = currentInvalid.lowerBound;
            long[] belowBound = currentInvalid.belowBound;

            // Takes the first entry of belowBound when present, else the lowest set bit of
            // lowerBits plus lowerBound, else the lowest bit of upperBits plus lowerBound plus 64;
            // e.g. lowerBound 100 with lowerBits 0b1000 pins 103, and an empty set pins the
            // snapshot's own id.
            if (belowBound != null) {
                id = belowBound[0];
            } else {
                long lowerBits = currentInvalid.lowerBits;
                if (lowerBits != 0) {
                    id = ((long) Long.numberOfTrailingZeros(lowerBits)) + lowerBound;
                } else {
                    long upperBits = currentInvalid.upperBits;
                    if (upperBits != 0) {
                        id = ((long) Long.numberOfTrailingZeros(upperBits)) + lowerBound + 64;
                    }
                }
            }
            synchronized (SnapshotKernel.lock) {
                index = SnapshotKernel.pinningTable.add(id);
            }
        }
        this.pinnedIndex = index;
    }

    public static void recycle(StateSnapshot snapshot) {
        SnapshotKernel.threadSnapshot.set(snapshot);
    }

    public final void release() {
        synchronized (SnapshotKernel.lock) {
            dispose();
            abort();
        }
    }

    public void dispose() {
        SnapshotKernel.openSnapshots = SnapshotKernel.openSnapshots.clear(getId());
    }

    public SnapshotIdSet getInvalidSet() {
        return this.invalidSet;
    }

    public long getId() {
        return this.id;
    }

    public int getWriteCount() {
        return 0;
    }

    public final StateSnapshot makeCurrent() {
        AdapterMoveState pool = SnapshotKernel.threadSnapshot;
        StateSnapshot previous = (StateSnapshot)pool.get();
        pool.set(this);
        return previous;
    }

    public final void releasePinned() {
        int i = this.pinnedIndex;
        // A negative index means nothing is pinned; resetting it to -1 makes a second call do
        // nothing.
        if (i >= 0) {
            SnapshotKernel.releasePinningLocked(i);
            this.pinnedIndex = -1;
        }
    }

    public void abort() {
        releasePinned();
    }

    public void setInvalidSet(SnapshotIdSet invalidSet) {
        this.invalidSet = invalidSet;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * This base class keeps no write count: getWriteCount reports 0 and setting the count throws.
     */
    public void setWriteCount(int value) {
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public abstract void close();

    public abstract UnaryFunction getReadObserver();

    public abstract boolean isReadOnly();

    public abstract UnaryFunction getWriteObserver();

    public abstract void notifyInitialized();

    public abstract void activateNested();

    public abstract void deactivateNested();

    public abstract void recordModified(TrackedState state);

    public abstract StateSnapshot takeNestedSnapshot(UnaryFunction readObserver);
}
