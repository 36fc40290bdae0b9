/*
 * Holds an int in a volatile field that the shared static updater changes atomically.
 * decrementAndGet is an atomic read-modify-write, while reset, getValue and toString use plain
 * volatile writes and reads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicCounter {
    public static final AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(AtomicCounter.class, "value");
    private volatile int value;

    public AtomicCounter(int initialValue) {
        this.value = initialValue;
    }

    public final int decrementAndGet() {
        return updater.decrementAndGet(this);
    }

    public final int getValue() {
        return value;
    }

    public final void reset() {
        value = 0;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
