/*
 * Wraps a long holding two 32-bit ints, x in the high half and y in the low half, with static
 * helpers that work on the packed form directly. add and subtract work on each half with int
 * wraparound, so a carry or borrow never crosses from y into x.
 */
package unnamed;

public final class LongValue {
    public final long value;

    /**
     * Bit value 1 takes x from packedValue and bit value 2 takes y from it; an unset bit keeps the
     * old value. E.g. bits = 1 with packed (5, 9) and old (0, 0) gives (5, 0).
     */
    public static long pack(long packedValue, int oldXValue, int oldYValue, int specifiedDimensionsBits) {
        int x = (specifiedDimensionsBits & 1) != 0 ? (int) (packedValue >> 32) : oldXValue;
        int y = (specifiedDimensionsBits & 2) != 0 ? (int) (packedValue & 4294967295L) : oldYValue;
        return (((long) x) << 32) | (((long) y) & 4294967295L);
    }

    public static final boolean isEqualPacked(long packed, long other) {
        return packed == other;
    }

    public static final long subtract(long packed, long other) {
        return (((long) ((int) ((packed >> 32) - (other >> 32)))) << 32) | (((long) ((int) ((packed & 4294967295L) - (other & 4294967295L)))) & 4294967295L);
    }

    public static final long add(long packed, long other) {
        return (((long) ((int) ((packed >> 32) + (other >> 32)))) << 32) | (((long) ((int) ((packed & 4294967295L) + (other & 4294967295L)))) & 4294967295L);
    }

    public static String format(long packed) {
        return ViewAndMathUtils.buildFiveParts((int) (packed >> 32), (int) (packed & 4294967295L), "(", ", ", ")");
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LongValue && this.value == ((LongValue) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return format(this.value);
    }

    public LongValue(long value) {
        this.value = value;
    }
}
