/*
 * Lookup over a map held in a volatile field that starts as ComposeDefaults.INSTANCE; get reads a
 * key from whichever map is current.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateMap {
    private volatile Object current;

    static {
        AtomicReferenceFieldUpdater.newUpdater(StateMap.class, Object.class, "current");
    }

    public StateMap() {
        super();
        this.current = ComposeDefaults.INSTANCE;
    }

    public final Object get(FormApiClient kProperty) {
        // A null key is rejected before the lookup.
        kProperty.getClass();
        return ((Map)this.current).get(kProperty);
    }
}
