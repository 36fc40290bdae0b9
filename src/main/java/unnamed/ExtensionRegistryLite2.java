/*
 * Provides one shared extension registry, resolved lazily with double-checked locking on the
 * volatile emptyInstance. It first calls a static getEmptyRegistry on a class supplied by
 * ExtensionRegistryLoader through reflection, and falls back to EMPTY when that class is absent,
 * the call throws or it returns null. The result is cached, so the lookup runs at most once.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite2 {

    public static volatile ExtensionRegistryLite2 emptyInstance;
    public static final ExtensionRegistryLite2 EMPTY = new ExtensionRegistryLite2();
    public final Map entries = Collections.EMPTY_MAP;

    public static ExtensionRegistryLite2 getInstance() {
        ExtensionRegistryLite2 result = emptyInstance;
        if (result == null) {
            synchronized (ExtensionRegistryLite2.class) {
                result = emptyInstance;
                if (result == null) {
                    Class clazz = ExtensionRegistryLoader.extensionRegistryClass;
                    result = null;

                    if (clazz != null) {
                        try {
                            result = (ExtensionRegistryLite2) clazz.getDeclaredMethod("getEmptyRegistry", (Class[]) null).invoke(null, (Object[]) null);
                        } catch (Exception e) {
                        }
                    }
                    if (result == null) {
                        result = EMPTY;
                    }
                    emptyInstance = result;

                }
                return result;
            }
        }
        return result;
    }


    /**
     * entries is the empty map, so this lookup always returns null.
     */
    public final ExtensionInfo findExtension(int position, MessageType type) {
        IdentityKey id = new IdentityKey(position, type);
        return (ExtensionInfo) entries.get(id);

    }

}
