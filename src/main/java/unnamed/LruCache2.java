/*
 * LinkedHashMap whose removeEldestEntry caps its size by mode: mode 0 keeps at most 100 entries
 * and any other mode at most 10. For example, in mode 0 the 101st put removes the eldest entry.
 * The first constructor uses access order, so the entry removed is the least recently read or
 * written one.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache2 extends LinkedHashMap {
    public final int mode;

    public LruCache2(ActionHost actionHost, int capacity) {
        mode = 0;
        // The true flag selects access order, so a get moves an entry to the newest end.
        super(capacity, 0.75f, true);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        switch (mode) {
            case 0:
                return size() > 100;
            case 1:
                return size() > 10;
            default:
                return size() > 10;
        }
    }

    /**
     * Access order, mode and sizing are all chosen by the caller here.
     */
    public LruCache2(int capacity, float loadFactor, boolean accessOrder, int mode) {
        this.mode = mode;
        super(capacity, loadFactor, accessOrder);
    }
}
