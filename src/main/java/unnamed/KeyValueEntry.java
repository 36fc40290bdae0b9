/*
 * Read-only key/value pair usable as a Map.Entry. Both parts are fixed at construction, and
 * setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class KeyValueEntry implements Map.Entry, KotlinCollection {
    public final Object key;
    public final Object value;

    public KeyValueEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another KeyValueEntry can be equal, and each part is compared with null-aware
        // equality.
        if (!(other instanceof KeyValueEntry)) {
            return false;
        }
        KeyValueEntry keyValueEntry = (KeyValueEntry) other;
        if (Intrinsics.areEqual(this.key, keyValueEntry.key) && Intrinsics.areEqual(this.value, keyValueEntry.value)) {
            return true;
        }
        return false;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // The hash is the key hash times 31 plus the value hash, with a null part counting 0. A
        // key hashing to 2 and a null value give 62.
        Object obj = this.key;
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.value;
        return iHashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final String toString() {
        return "MapEntry(key=" + this.key + ", value=" + this.value + ')';
    }

    @Override
    public final Object getKey() {
        return this.key;
    }
}
