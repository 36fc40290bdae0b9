/*
 * Pairs a lock object with a scheduled future and a counter that callers change. Nothing here
 * takes the lock.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class LockedHolder {
    public final Object lock;
    public ScheduledFuture future;
    public int count;

    public LockedHolder(Object lock) {
        this.lock = lock;
    }
}
