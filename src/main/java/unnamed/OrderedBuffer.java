/*
 * Matches values offered under long keys with callbacks that request them by frame and key;
 * whether two keys match is decided by the comparator's matchesWithOffset. A request either takes
 * a stored value at once or waits in entries, and an offer either completes the first waiting
 * request whose key matches or is held in pending. Every change to the lists and counters happens
 * under lock, while waiter completions and callback deliveries run after the lock is released.
 * acknowledge and close end waiters early with Signal values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class OrderedBuffer implements AutoCloseable {

    /**
     * Waiting requests in registration order; each search takes the first match.
     */
    public final ArrayList entries;
    public boolean closed;
    public final OffsetComparator comparator;
    /**
     * Next sequence number handed to a request; starts at 1 and grows by one for each request that
     * is not a duplicate frame.
     */
    public long sequence;
    public long latestKey;
    public long latestFrame;
    public long acknowledgedId;
    public long lastRemovedKey;
    public final Object lock;
    /**
     * Values with no waiter yet, in insertion order, so the first key is the oldest one kept.
     */
    public final LinkedHashMap pending;

    public OrderedBuffer(OffsetComparator comparator) {
        comparator.getClass();
        this.comparator = comparator;
        this.lock = new Object();
        this.sequence = 1L;
        // These four start at Long.MIN_VALUE, so the first request is never behind; for example a
        // first frame of 7 is not below the minimum and becomes latestFrame.
        this.latestKey = -9223372036854775808L;
        this.latestFrame = -9223372036854775808L;
        this.acknowledgedId = -9223372036854775808L;
        this.lastRemovedKey = -9223372036854775808L;
        this.entries = new ArrayList();
        this.pending = new LinkedHashMap();
    }

    public final void acknowledge(long ackId) {
        Waiter removed;
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            // Recorded even if no waiter matches, so later requests for this frame are answered at
            // once instead of waiting.
            this.acknowledgedId = ackId;
            Iterator iterator = this.entries.iterator();
            removed = null;
            // Only a waiter that is the single one for the frame counts as a match
            boolean found = false;
            Object match = null;
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((Waiter) next).frame != ackId) {
                        continue;
                    }
                    if (!found) {
                        match = next;
                        found = true;
                        continue;
                    }
                } else if (found) {
                    break;
                }
                match = null;
                break;
            }

            Waiter waiter = (Waiter) match;
            if (waiter != null) {
                // The removed waiter's key becomes lastRemovedKey, which makes later offers
                // matching it be discarded and later requests with exactly this key be answered at
                // once.
                this.lastRemovedKey = waiter.minKey;
                this.entries.remove(waiter);
                removed = waiter;
            }
        }

        if (removed != null) {
            // Completed outside the lock with key -1 and Signal(10).
            removed.complete(-1L, new Signal(10));
        }
    }

    @Override
    public final void close() {
        ArrayList pendingValues;
        ArrayList waiters;
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }

            // Setting closed first makes a second close return early, and the snapshots let the
            // completions below run outside the lock.
            this.closed = true;
            pendingValues = CollectionHelper.toArrayList(this.pending.values());
            this.pending.clear();
            waiters = CollectionHelper.toArrayList(this.entries);
            this.entries.clear();
        }

        for (Pending entry : (ArrayList<Pending>) pendingValues) {
            Object value = entry.value;
        }

        for (Waiter waiter : (ArrayList<Waiter>) waiters) {
            // Each waiter still registered at close is completed with key -1 and Signal(11).
            waiter.complete(-1L, new Signal(11));
        }
    }

    public final void offer(long key, Object value) {
        Object dropped;
        Iterable drained;
        synchronized (this.lock) {
            // A closed buffer, or a key that matches the last removed key, gets neither a waiter
            // nor a pending slot; the value is only wrapped as dropped.
            if (!this.closed && !this.comparator.matchesWithOffset(this.lastRemovedKey, key)) {
                Iterator iterator = this.entries.iterator();
                Object match;
                do {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                } while (!this.comparator.matchesWithOffset(((Waiter) match).minKey, key));

                Waiter waiter = (Waiter) match;
                if (waiter != null) {
                    boolean exclusive = waiter.exclusive;
                    // Waiters with the same exclusive flag that were registered earlier and have a
                    // smaller key are removed as well, and completed with Signal(12) after the
                    // lock is released.
                    drained = this.drainMatching(waiter.seqNo, waiter.minKey, exclusive);
                    waiter.complete(key, value);
                    this.entries.remove(waiter);
                    dropped = null;
                } else {
                    this.pending.put(key, new Pending(value));
                    // For example with keys 1, 2 and 3 held, offering 4 makes the size 4 and
                    // evicts key 1; re-offering key 2 instead replaces its value in place, keeps
                    // its position and evicts nothing.
                    if (this.pending.size() <= 3) {
                        dropped = null;
                        drained = null;
                    } else {
                        // At most three unclaimed values are kept; the oldest one is evicted
                        long oldestKey = ((Number) CollectionHelper.first(this.pending.keySet())).longValue();
                        dropped = this.pending.remove(oldestKey);
                        drained = null;
                    }
                }
            } else {
                dropped = new Pending(value);
                drained = null;
            }
        }

        Pending droppedEntry = (Pending) dropped;
        if (droppedEntry != null) {
            Object droppedValue = droppedEntry.value;
            if (!(droppedValue instanceof Signal) && droppedValue != null) {
            }
        }

        if (drained != null) {
            for (Waiter waiter : (Iterable<Waiter>) drained) {
                waiter.complete(-1L, new Signal(12));
            }
        }
    }

    /**
     * Registers callback for a value under frame and key, or delivers one at once. A second
     * request for a frame that already has a waiter returns without delivering anything and
     * without consuming a sequence number.
     */
    public final void request(long frame, long upper, long key, Callback callback) {
        callback.getClass();
        boolean wasClosed;
        Pending dropped;
        Iterable drained;
        Object claimed;
        boolean deliver;
        synchronized (this.lock) {
            Iterator iterator = this.entries.iterator();
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (((Waiter) match).frame != frame);

            Waiter existing = (Waiter) match;
            if (existing != null) {
                FrameId.format(frame);
                existing.toString();
                return;
            }

            wasClosed = this.closed;
            long seqNo = this.sequence;
            this.sequence = seqNo + 1L;
            // Requests after close, for the acknowledged frame, or for exactly the last removed
            // key skip waiting and are delivered straight away.
            if (!wasClosed && this.acknowledgedId != frame && this.lastRemovedKey != key) {
                // Equal values count as current, so a repeated frame or key leaves exclusive false
                // when the other value is current too.
                boolean frameBehind = frame < this.latestFrame;
                if (!frameBehind) {
                    this.latestFrame = frame;
                }

                boolean keyBehind = key < this.latestKey;
                if (!keyBehind) {
                    this.latestKey = key;
                }

                // Set when the frame or the key is behind the latest one seen
                boolean exclusive = frameBehind || keyBehind;

                // The requested key is passed first to matchesWithOffset and the stored key
                // second, the same order offer uses with a waiter's key.
                Iterator keys = this.pending.keySet().iterator();
                Object keyMatch;
                do {
                    if (!keys.hasNext()) {
                        keyMatch = null;
                        break;
                    }
                    keyMatch = keys.next();
                } while (!this.comparator.matchesWithOffset(key, ((Number) keyMatch).longValue()));

                Long pendingKey = (Long) keyMatch;
                if (pendingKey == null) {
                    // No stored value matches, so the request waits until an offer completes it or
                    // acknowledge or close ends it.
                    this.entries.add(new Waiter(exclusive, frame, upper, seqNo, key, callback));
                    drained = null;
                    dropped = null;
                    claimed = null;
                    deliver = false;
                } else {
                    // A stored value is claimed, and earlier waiters with the same flag and a
                    // smaller key are drained, as in offer.
                    claimed = this.pending.remove(pendingKey);
                    drained = this.drainMatching(seqNo, key, exclusive);
                    dropped = null;
                    deliver = true;
                }
            } else {
                // A matching stored value is discarded here rather than delivered.
                Iterator keys = this.pending.keySet().iterator();
                Object keyMatch;
                do {
                    if (!keys.hasNext()) {
                        keyMatch = null;
                        break;
                    }
                    keyMatch = keys.next();
                } while (!this.comparator.matchesWithOffset(key, ((Number) keyMatch).longValue()));

                Long pendingKey = (Long) keyMatch;
                if (pendingKey != null) {
                    dropped = (Pending) this.pending.remove(pendingKey);
                } else {
                    dropped = null;
                }
                drained = null;
                claimed = null;
                deliver = true;
            }
        }

        if (drained != null) {
            for (Waiter waiter : (Iterable<Waiter>) drained) {
                waiter.complete(-1L, new Signal(12));
            }
        }

        if (dropped != null) {
            Object droppedValue = dropped.value;
            if (!(droppedValue instanceof Signal) && droppedValue != null) {
            }
        }

        // Delivery happens outside the lock: Signal(11) when closed, else the claimed value, else
        // Signal(10), which covers the acknowledged and last-removed cases.
        if (deliver) {
            Object result;
            if (wasClosed) {
                result = new Signal(11);
            } else {
                Pending claimedEntry = (Pending) claimed;
                result = claimedEntry != null ? claimedEntry.value : new Signal(10);
            }
            callback.deliver(result);
        }
    }

    /**
     * Removes and returns waiters with the given exclusive flag whose seqNo and minKey are both
     * strictly below the limits; for example with limits 5 and 100, a waiter with seqNo 3 and
     * minKey 90 is drained while one with seqNo 5 stays. Callers hold the lock and complete the
     * result after releasing it.
     */
    public final ArrayList drainMatching(long seqLimit, long keyLimit, boolean exclusive) {
        ArrayList matched = new ArrayList();
        ArrayList entries = this.entries;
        for (Object entry : entries) {
            Waiter waiter = (Waiter) entry;
            if (waiter.exclusive == exclusive && waiter.seqNo < seqLimit && waiter.minKey < keyLimit) {
                matched.add(entry);
            }
        }

        entries.removeAll(matched);
        return matched;
    }
}
