/*
 * Holds a float measure and gives it ordering, equality and text, treating NaN as an ordinary
 * value shown as unspecified.
 */
package unnamed;

public final class Dp implements Comparable {

    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public static int compare(float value, float other) {
        // NaN compares as equal only to NaN and orders after every other value, consistent
        // with equals, which uses Float.compare.
        if (Float.isNaN(value) || Float.isNaN(other)) {
            return Float.isNaN(value) ? (Float.isNaN(other) ? 0 : 1) : -1;
        }
        return Float.compare(value, other);
    }

    public static final boolean areEqual(float value, float other) {
        // Uses Float.compare, not ==, so NaN equals NaN and 0.0f differs from -0.0f.
        return Float.compare(value, other) == 0;
    }

    public static String format(float value) {
        if (Float.isNaN(value)) {
            return "Dp.Unspecified";
        }
        // For example, 16f gives "16.0.dp".
        return value + ".dp";
    }

    @Override
    public final int compareTo(Object obj) {
        return compare(this.value, ((Dp) obj).value);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Dp && Float.compare(this.value, ((Dp) other).value) == 0;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode agrees with the Float.compare-based equals, NaN included.
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return format(this.value);
    }
}
