/*
 * Immutable int wrapper compared by value: two instances are equal exactly when their ints match,
 * whatever else differs.
 */
package unnamed;

public final class BehaviorValue {
    public final int value;

    public BehaviorValue(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BehaviorValue) {
            int otherValue = ((BehaviorValue) other).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal values always share a hash.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ViewAndMathUtils.appendIntAndChar("Lock3ABehavior(value=", this.value, ')');
    }
}
