/*
 * Wraps one long holding two ints, in the high 32 bits and the low 32 bits, and offers static
 * helpers that read a range straight from the raw long; the instance itself serves equals,
 * hashCode and toString.
 */
package unnamed;

public final class PackedTextRange {
    public PackedTextRange(long packed) {
        this.packed = packed;
    }

    /**
     * Equal only to another PackedTextRange with the identical long, so a range and its reverse,
     * with the same ends, are not equal.
     */
    public static boolean equalsImpl(long packed, Object obj) {
        if (!(obj instanceof PackedTextRange)) {
            return false;
        }
        return packed == ((PackedTextRange) obj).packed;
    }

    public static final boolean rangesEqual(long first, long second) {
        return first == second;
    }

    /**
     * Example: high half 7 and low half 3 give min 3, max 7 and length 4, and isReversed is true.
     */
    public static final int getLength(long packed) {
        return getMax(packed) - getMin(packed);
    }

    public static final int getMax(long packed) {
        // The low half is cast to int, so its sign bit is kept and negative ends compare
        // correctly.
        return Math.max((int) (packed >> 32), (int) (packed & 4294967295L));
    }

    public static final int getMin(long packed) {
        return Math.min((int) (packed >> 32), (int) (packed & 4294967295L));
    }

    public static final boolean isCollapsed(long packed) {
        return (int) (packed >> 32) == ((int) (packed & 4294967295L));
    }

    public static final boolean isReversed(long packed) {
        return ((int) (packed >> 32)) > ((int) (packed & 4294967295L));
    }

    public static String toStringImpl(long packed) {
        return ViewAndMathUtils.buildFiveParts((int) (packed >> 32), (int) (packed & 4294967295L), "TextRange(", ", ", ")");
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsImpl(this.packed, obj);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return toStringImpl(this.packed);
    }

    public final long packed;

    public static final int Unset;

    public static final long Zero;

    static {
        Zero = ComposeUtilsKt.packRange(0, 0);
        Unset = 0;
    }
}
