/*
 * Keeps SerializedValue2 values under string keys, in the order the keys were first added.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class NamedRegistry {
    public final LinkedHashMap entries;

    /**
     * Both cases create the same empty LinkedHashMap, so kind does not change behaviour.
     */
    public NamedRegistry(int kind) {
        switch (kind) {
            case 1:
                this.entries = new LinkedHashMap();
                return;
            default:
                this.entries = new LinkedHashMap();
                return;
        }
    }

    /**
     * Replaces any value under the same key and returns the value it replaced, or null for a new
     * key; a replaced key keeps its original position.
     */
    public SerializedValue2 register(SerializedValue2 v, String str) {
        return (SerializedValue2) this.entries.put(str, v);
    }
}
