/*
 * Combines several sequenceable loaders into one. Each loader is paired with a list of integer
 * source codes in a CompositeSampleStream. The next load position is the minimum over children
 * that have one, and isLoading is true when any child loads. The buffered position prefers
 * children whose sources include 1, 2 or 4. continueLoading keeps driving the children that are
 * furthest behind until none makes progress, and the last preferred buffered position is cached
 * between calls.
 */
package unnamed;

import java.util.List;

public final class CompositeSequenceableLoader implements SequenceableLoader {
    public final RegularImmutableList children;
    /**
     * Starts at Long.MIN_VALUE + 1, used as an unset marker. It changes only when a child with
     * source 1, 2 or 4 reports a position.
     */
    public long bufferedPositionUs;

    public CompositeSequenceableLoader(List list, List list2) {
        ImmutableListBuilder builder = ImmutableList.builder();
        // Both lists must have the same length, because loader i is paired with sources list i.
        ColorUtils3.checkArgument(list.size() == list2.size());
        for (int i = 0; i < list.size(); i++) {
            builder.add(new CompositeSampleStream((SequenceableLoader) list.get(i), (List) list2.get(i)));
        }
        this.children = builder.build();
        this.bufferedPositionUs = -9223372036854775807L;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long millis = Long.MAX_VALUE;
        for (int i = 0; i < this.children.size; i++) {
            long nextLoadPositionUs = ((CompositeSampleStream) this.children.get(i)).delegate.getNextLoadPositionUs();
            // A child returning Long.MIN_VALUE has nothing left to load and is ignored. Example:
            // children at 5000, MIN and 3000 give 3000. If every child is ignored, or there are
            // none, the result is Long.MIN_VALUE.
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                millis = Math.min(millis, nextLoadPositionUs);
            }
        }
        if (millis == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return millis;
    }

    @Override
    public final boolean isLoading() {
        for (int i = 0; i < this.children.size; i++) {
            if (((CompositeSampleStream) this.children.get(i)).delegate.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean continueLoading(ValueSnapshot valueSnapshot) {
        long nextLoadPositionUs;
        boolean z = false;
        boolean madeProgress;
        // Each pass loads every child whose next position equals the overall minimum or is at or
        // before the snapshot timestamp. Passes repeat while any child reports progress, and the
        // return value says whether any pass made progress.
        do {
            nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return z;
            }
            madeProgress = false;
            for (int i = 0; i < this.children.size; i++) {
                long nextLoadPositionUs2 = ((CompositeSampleStream) this.children.get(i)).delegate.getNextLoadPositionUs();
                // Example: with snapshot timestamp 4000 and children at 3000 and 6000, the minimum
                // is 3000, so only the first child loads in that pass.
                boolean z2 = nextLoadPositionUs2 != Long.MIN_VALUE && nextLoadPositionUs2 <= valueSnapshot.timestamp;
                if (nextLoadPositionUs2 == nextLoadPositionUs || z2) {
                    madeProgress |= ((CompositeSampleStream) this.children.get(i)).delegate.continueLoading(valueSnapshot);
                }
            }
            z |= madeProgress;
        } while (madeProgress);
        return z;
    }

    @Override
    public final long getBufferedPositionUs() {
        long j = Long.MAX_VALUE;
        long j2 = Long.MAX_VALUE;
        for (int i = 0; i < this.children.size; i++) {
            CompositeSampleStream compositeSampleStream = (CompositeSampleStream) this.children.get(i);
            long bufferedPositionUs = compositeSampleStream.delegate.getBufferedPositionUs();
            // j2 tracks children whose sources include 1, 2 or 4. j tracks every child that
            // reports a position.
            if ((compositeSampleStream.sources.contains(1) || compositeSampleStream.sources.contains(2) || compositeSampleStream.sources.contains(4)) && bufferedPositionUs != Long.MIN_VALUE) {
                j2 = Math.min(j2, bufferedPositionUs);
            }
            if (bufferedPositionUs != Long.MIN_VALUE) {
                j = Math.min(j, bufferedPositionUs);
            }
        }
        // The preferred minimum is cached so that later calls with no preferred child can still
        // return it.
        if (j2 != Long.MAX_VALUE) {
            this.bufferedPositionUs = j2;
            return j2;
        }
        // With no preferred child, the cached value is returned instead of the general minimum
        // once it has been set.
        if (j != Long.MAX_VALUE) {
            if (this.bufferedPositionUs != -9223372036854775807L) {
                return this.bufferedPositionUs;
            }
            return j;
        }
        // Reached only when no child reports a buffered position.
        return Long.MIN_VALUE;
    }

    @Override
    public final void reevaluateBuffer(long j) {
        for (int i = 0; i < this.children.size; i++) {
            ((CompositeSampleStream) this.children.get(i)).reevaluateBuffer(j);
        }
    }
}
