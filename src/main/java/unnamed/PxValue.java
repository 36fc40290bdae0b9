/*
 * An immutable pixel integer with value equality. Two instances are equal exactly when their ints
 * match, and hashCode follows the int, so instances work correctly as map or set keys.
 */
package unnamed;

public final class PxValue {
    public final int value;

    public PxValue(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PxValue)) {
            return false;
        }
        PxValue pxValue = (PxValue) obj;
        return this.value == pxValue.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Produces text such as PxValue(value=12).
        return StringFormatter.format(this.value, "PxValue(value=", ")");
    }
}
