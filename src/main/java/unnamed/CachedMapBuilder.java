/*
 * Synchronized builder that turns its entry set into an immutable map, with a shared instance slot
 * and a class logger.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Logger;

public final class CachedMapBuilder {
    public static final Logger LOGGER;
    public static CachedMapBuilder instance;
    public final LinkedHashSet entries = new LinkedHashSet();
    public ImmutableMap map = ImmutableMaps.EMPTY;

    static {
        Logger logger = Logger.getLogger(CachedMapBuilder.class.getName());
        logger.getClass();
        LOGGER = logger;
    }

    public final synchronized void build() {
        HashMap hashMap = new HashMap();
        Iterator it = this.entries.iterator();
        // An empty entry set produces an empty immutable map.
        if (!it.hasNext()) {
            this.map = ImmutableMap.copyOf(hashMap);
            return;
        }
        if (it.next() == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
