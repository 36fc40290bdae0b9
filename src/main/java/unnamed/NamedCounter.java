/*
 * Pairs a name with an AtomicInteger; the counter is kept by reference, so every holder of the
 * same instance sees the same count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class NamedCounter {

    public final AtomicInteger counter;

    public final String name;

    public NamedCounter(String name, AtomicInteger counter) {
        this.name = name;
        this.counter = counter;
    }
}
