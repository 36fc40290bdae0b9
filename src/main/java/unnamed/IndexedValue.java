/*
 * Immutable pair of an index and a value, with value-based equality. The value may be null.
 */
package unnamed;

/**
 * A value paired with its index.
 */
public final class IndexedValue {

    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IndexedValue) {
            IndexedValue indexedValue = (IndexedValue) other;
            // The index must match exactly, while the two values are compared through
            // MediaUtils2.areEqual.
            if (index == indexedValue.index && MediaUtils2.areEqual(this.value, indexedValue.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, index 3 with a null value hashes to 93. A non-null value adds its own
        // hashCode to index times 31.
        int result = index * 31;
        Object obj = value;
        return result + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }
}
