/*
 * Maps extensions by a key of their own number and their type's number; a later register with the
 * same pair replaces the earlier one.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    public static final int UNSET_VALUE;
    public final Map entries;

    static {
        UNSET_VALUE = 0;
        new ExtensionRegistry(0);
    }

    public ExtensionRegistry() {
        this.entries = new HashMap();
    }

    public final void register(Extension extension) {
        this.entries.put(new ExtensionKey(extension.number, extension.type.number), extension);
    }

    /**
     * The int constructor shares the immutable empty map, so register on such an instance throws
     * UnsupportedOperationException.
     */
    public ExtensionRegistry(int i) {
        this.entries = Collections.EMPTY_MAP;
    }
}
