/*
 * Provides one shared registry, chosen the first time getInstance runs. The volatile instance
 * field gives a lock-free fast path. On a miss, the class lock is taken and the field is checked
 * again, so only one thread makes the choice. The choice calls getEmptyRegistry by reflection when
 * RegistryClassLookup.registryClass is non-null, and uses EMPTY_REGISTRY otherwise, on failure, or
 * on a null result.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryHolder {
    public final Map emptyMap;
    public static final ExtensionRegistryHolder EMPTY_REGISTRY = new ExtensionRegistryHolder();
    public static volatile ExtensionRegistryHolder instance = null;

    public ExtensionRegistryHolder() {
        this.emptyMap = Collections.EMPTY_MAP;
    }

    public static ExtensionRegistryHolder getInstance() {
        ExtensionRegistryHolder extensionRegistryLite = instance;
        if (extensionRegistryLite != null) {
            return extensionRegistryLite;
        }
        synchronized (ExtensionRegistryHolder.class) {
            ExtensionRegistryHolder extensionRegistryLite2 = instance;
            if (extensionRegistryLite2 != null) {
                return extensionRegistryLite2;
            }
            // Ask the optional registry class for its empty registry when it is available.
            Class registryClass = RegistryClassLookup.registryClass;
            ExtensionRegistryHolder extensionRegistry = null;
            if (registryClass != null) {
                try {
                    // Any exception here, including a failed cast of the result, is caught, and
                    // the fallback below applies.
                    extensionRegistry = (ExtensionRegistryHolder) registryClass
                            .getDeclaredMethod("getEmptyRegistry", null)
                            .invoke(null, null);
                } catch (Exception e) {
                    // falls back to the built-in empty registry below
                }
            }
            if (extensionRegistry == null) {
                extensionRegistry = EMPTY_REGISTRY;
            }
            // The field is written only after a value is chosen, and every later call returns it.
            instance = extensionRegistry;
            return extensionRegistry;
        }
    }
}
