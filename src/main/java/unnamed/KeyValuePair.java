/*
 * Immutable key/value pair with value-based equality; the key is normalised through LogTags when
 * the pair is built.
 */
package unnamed;

import java.util.Objects;

public final class KeyValuePair {

    static {
        // Class initialisation calls keyForIndex for indexes 0 and 1 and discards both results.
        LogTags.keyForIndex(0);
        LogTags.keyForIndex(1);
    }

    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        // Because keys are normalised here, two pairs built from keys that normalise to the same
        // string compare equal.
        this.key = LogTags.normalize(key);
        this.value = value;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || KeyValuePair.class != o.getClass()) {
            return false;
        }
        KeyValuePair kvPair = (KeyValuePair) o;
        return Objects.equals(this.key, kvPair.key) && Objects.equals(this.value, kvPair.value);
    }

    public int hashCode() {
        int result = this.value.hashCode() * 31;
        String k = this.key;
        // A null key adds nothing, so the hash is then just value.hashCode() times 31.
        return k != null ? k.hashCode() + result : result;
    }
}
