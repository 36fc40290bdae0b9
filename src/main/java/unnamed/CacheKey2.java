/*
 * Immutable cache key made of a string and a map of extras. Two keys are equal only when both
 * parts are equal.
 */
package unnamed;

import java.util.Map;

public final class CacheKey2 {
    public final Map extras;
    public final String key;

    public CacheKey2(String key, Map extras) {
        this.key = key;
        // Extras go through StringUtils3.immutableMapCopy, so equality and hashing use the map
        // that helper returns.
        this.extras = StringUtils3.immutableMapCopy(extras);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey2)) {
            return false;
        }
        CacheKey2 cacheKey2 = (CacheKey2) obj;
        return StringUtils3.areEqual(this.key, cacheKey2.key) && StringUtils3.areEqual(this.extras, cacheKey2.extras);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as key*31+extras. This matches equals, which compares the same two
        // fields.
        return (this.key.hashCode() * 31) + this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "Key(key=" + this.key + ", extras=" + this.extras + ')';
    }
}
