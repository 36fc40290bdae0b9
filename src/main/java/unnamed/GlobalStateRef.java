/*
 * Holds one process-wide AtomicReference that starts out pointing at DataSourceType.sharedLock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class GlobalStateRef {
    public static final AtomicReference current = new AtomicReference<>(DataSourceType.sharedLock);
}
