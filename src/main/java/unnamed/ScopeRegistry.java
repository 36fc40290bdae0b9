/*
 * Static access to one shared RegistryState whose static keys set records strings. registerKey and
 * registerName behave the same way, adding a string only if it is not already present, and
 * ensureLoaded only reads two static fields.
 */
package unnamed;

import java.util.HashSet;

public abstract class ScopeRegistry {
    public static final RegistryState sharedRegistry = new RegistryState();

    public static final void ensureLoaded() {
        sharedRegistry.getClass();
        ModeSetting registry = FieldConstants.defaultMode;
    }

    public static final void registerKey(String str) {
        sharedRegistry.getClass();
        HashSet keys = RegistryState.keys;
        if (keys.contains(str)) {
            return;
        }
        keys.add(str);
    }

    public static final void registerName(String str) {
        sharedRegistry.getClass();
        HashSet keys = RegistryState.keys;
        if (keys.contains(str)) {
            return;
        }
        keys.add(str);
    }
}
