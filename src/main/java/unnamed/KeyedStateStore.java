/*
 * Pairs a screen tracker, null-checked in the constructor, with an empty HashMap cache.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedStateStore implements ValueStore {
    public final ScreenTracker delegate;

    public final HashMap cache;

    public KeyedStateStore(ScreenTracker screenTracker) {
        screenTracker.getClass();
        this.delegate = screenTracker;
        this.cache = new HashMap();
    }
}
