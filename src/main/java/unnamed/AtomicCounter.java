/*
 * Wraps a single AtomicInteger counter that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    public final AtomicInteger count = new AtomicInteger(0);
}
