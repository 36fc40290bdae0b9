/*
 * Wraps a long value with equality, hash and string form based only on that value.
 */
package unnamed;

public final class DurationNs {
    public final long value;

    public DurationNs(long value) {
        this.value = value;
    }

    /**
     * Compares two raw longs, not wrappers: compare(3, 5) gives -1, equal values give 0.
     */
    public static final int compare(long first, long second) {
        if (first == second) {
            return 0;
        }
        return first < second ? -1 : 1;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof DurationNs) && this.value == ((DurationNs) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "DurationNs(value=" + this.value + ")";
    }
}
