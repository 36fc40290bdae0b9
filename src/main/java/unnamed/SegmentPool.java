/*
 * Pools BufferSegment objects in shards chosen by thread id masked with the shard count.
 * EMPTY_SEGMENT acts as a lock: a thread swaps it into its shard, edits the chain, then stores the
 * new head. take pops a pooled segment or makes a new one. recycle pushes an unshared, unlinked
 * segment while the shard holds under 65536 bytes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final int SHARD_COUNT;
    public static final BufferSegment EMPTY_SEGMENT = new BufferSegment(new byte[0], 0, 0, false, false);
    /**
     * The length is the highest power of two not above twice the processor count minus one. For
     * example, 4 processors give highestOneBit(7) = 4, so masking ids with count - 1 always stays
     * in range.
     */
    public static final AtomicReference[] shards = new AtomicReference[Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1)];

    static {
        int length = shards.length;
        SHARD_COUNT = length;
        AtomicReference[] buckets = shards;
        int bucketCount = buckets.length;
        for (int i = 0; i < bucketCount; i++) {
            buckets[i] = new AtomicReference();
        }
    }

    public static final BufferSegment take() {
        int index = (int) (Thread.currentThread().getId() & (SHARD_COUNT - 1));
        AtomicReference[] buckets = shards;
        AtomicReference reference = buckets[index];
        BufferSegment empty = EMPTY_SEGMENT;
        BufferSegment first = (BufferSegment) reference.getAndSet(empty);
        // The sentinel was already in place, meaning another caller holds the shard, so a new
        // segment is made instead of waiting.
        if (first == empty) {
            return new BufferSegment();
        }
        if (first == null) {
            buckets[index].set(null);
            return new BufferSegment();
        }
        buckets[index].set(first.next);
        // The segment is detached and emptied before return, so the caller gets an unlinked
        // segment with limit 0.
        first.next = null;
        first.limit = 0;
        return first;
    }

    public static final void recycle(BufferSegment segment) {
        BufferSegment first;
        if (!(segment.next == null && segment.prev == null)) {
            Requirements.fail("Failed requirement.");
            return;
        }
        // Shared segments are not pooled. If the shard is held by another caller, the segment is
        // dropped rather than waiting.
        if (segment.shared || (first = (BufferSegment) shards[(int) (Thread.currentThread().getId() & (SHARD_COUNT - 1))].getAndSet(EMPTY_SEGMENT)) == EMPTY_SEGMENT) {
            return;
        }
        int i = first != null ? first.limit : 0;
        // The head's limit carries the pooled byte total, and each push adds 8192. Once the total
        // reaches 65536, the segment is dropped and the old head restored. For example, a head
        // limit of 57344 lets one more push, giving 65536.
        if (i >= 65536) {
            shards[(int) (Thread.currentThread().getId() & (SHARD_COUNT - 1))].set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        segment.limit = i + 8192;
        shards[(int) (Thread.currentThread().getId() & (SHARD_COUNT - 1))].set(segment);
    }
}
