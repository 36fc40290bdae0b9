/*
 * Wraps two 32-bit ints packed in one long, comparing and hashing by the whole long.
 */
package unnamed;

public final class PackedSize {

    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static boolean equalsPacked(long packed, Object other) {
        return (other instanceof PackedSize) && packed == ((PackedSize) other).packedValue;
    }

    public static final boolean packedEquals(long packed1, long packed2) {
        return packed1 == packed2;
    }

    public static String formatPackedSize(long packedValue) {
        // The high half prints first and the low half second, so (10L << 32) | 20 prints "10 x
        // 20"; each half is read as a signed int.
        return ((int) (packedValue >> 32)) + " x " + ((int) (packedValue & 4294967295L));
    }

    public final boolean equals(Object other) {
        return equalsPacked(this.packedValue, other);
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return formatPackedSize(this.packedValue);
    }
}
