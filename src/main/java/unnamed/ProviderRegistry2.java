/*
 * Keeps registry entries in a concurrent map keyed by each entry's own key, with a shared default
 * built from two entries.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ProviderRegistry2 {
    public static final ProviderRegistry2 DEFAULT = new ProviderRegistry2(new AutomationIds(28), FormLookupHelper.INSTANCE_TEN);
    public final ConcurrentHashMap handlers = new ConcurrentHashMap();

    public ProviderRegistry2(RegistryEntry... entries) {
        // Only entries[0] and entries[1] are registered, so fewer than two throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            RegistryEntry entry = entries[i];
            this.handlers.put(entry.getKey(), entry);
        }
    }
}
