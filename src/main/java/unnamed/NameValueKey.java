/*
 * Base for keys that compare by name and value, where equal keys must also share the exact runtime
 * class. Array values compare element by element, and toString renders "name: value".
 */
package unnamed;

import java.util.Arrays;

public abstract class NameValueKey {
    public final String name;
    public final Object value;

    public NameValueKey(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses getClass rather than instanceof, so two different subclasses with equal name and
        // value are never equal.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        NameValueKey key = (NameValueKey) other;
        Object otherValue = key.value;
        if (this.name.equals(key.name)) {
            Object value = this.value;
            if (value != null) {
                // Object arrays go through Arrays.deepEquals, so nested arrays compare by contents
                // instead of by reference.
                if (value instanceof Object[]) {
                    return Arrays.deepEquals((Object[]) value, (Object[]) otherValue);
                }
                return value.equals(otherValue);
            }
            // A null value equals only another null value.
            return otherValue == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) with a null value gives 97 * 31 + 0 = 3007.
        int result = this.name.hashCode() * 31;
        Object value = this.value;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return String.format("%s: %s", this.name, this.value);
    }
}
