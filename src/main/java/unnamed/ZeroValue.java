/*
 * Singleton zero marker: isZero is always true, isNegative is always false, and every ZeroValue
 * instance counts as equal.
 */
package unnamed;

public final class ZeroValue implements ZeroCheckable {
    public static final ZeroValue INSTANCE = new ZeroValue();

    @Override
    public final boolean isNegative() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZeroValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, because all instances compare equal.
        return -1333490341;
    }

    @Override
    public final boolean isZero() {
        return true;
    }

    @Override
    public final String toString() {
        return "Zero";
    }
}
