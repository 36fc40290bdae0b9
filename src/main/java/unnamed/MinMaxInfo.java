/*
 * Immutable pair of int bounds with value equality. EMPTY is a shared (0, 0) instance.
 */
package unnamed;

public final class MinMaxInfo {
    public static final MinMaxInfo EMPTY = new MinMaxInfo(0, 0);
    public final int min;
    public final int max;

    public MinMaxInfo(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MinMaxInfo)) {
            return false;
        } else {
            if (this.min != ((MinMaxInfo) other).min) {
                return false;
            } else {
                return this.max == ((MinMaxInfo) other).max;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31*min + max, so (1, 2) hashes to 33. Distinct pairs such as (0, 33) produce
        // the same hash.
        return this.min * 31 + this.max;
    }

    @Override
    public final String toString() {
        return TextFormat.formatIntPair(this.min, this.max, "MinMaxInfo(min=", ", max=", ")");
    }
}
