/*
 * One segment of semaphore cells, each holding MAX_BATCH_SIZE slots. A cleaned slot gets the
 * CANCELLED marker before the segment's cleanup runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

// Segment of cells used by the semaphore
public final class SemaphoreSegment extends Segment3 {
    /**
     * Its length equals getSegmentSize, so valid positions run from 0 to MAX_BATCH_SIZE - 1.
     */
    public final AtomicReferenceArray acquired;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        this.acquired = new AtomicReferenceArray(BatchAccumulator.MAX_BATCH_SIZE);
    }

    @Override
    public final int getSegmentSize() {
        return BatchAccumulator.MAX_BATCH_SIZE;
    }

    @Override
    public final void onSlotCleaned(int position, Pipeline semaphore) {
        AtomicReferenceArray acquired = this.acquired;
        LabelledOption labelledOption = BatchAccumulator.CANCELLED;
        acquired.set(position, labelledOption);
        cleanup();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
