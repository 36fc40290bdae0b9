/*
 * Wraps a single long so that instances compare, hash and print by value: two are equal exactly
 * when their values match, and a value of 5 prints TimestampNs(value=5).
 */
package unnamed;

public final class TimestampNs {
    public final long value;

    public TimestampNs(long value) {
        this.value = value;
    }

    public static String describe(long value) {
        return "TimestampNs(value=" + value + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TimestampNs) {
            long otherValue = ((TimestampNs) other).value;
            return this.value == otherValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }
}
