/*
 * Stores an x,y offset as two float bit patterns in one long, with x in the upper 32 bits and y in
 * the lower, and compares, hashes and prints by that long.
 */
package unnamed;

public final class PackedDpOffset {
    public final long packedValue;

    public PackedDpOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final float unpackX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float unpackY(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static String formatPacked(long packed) {
        // packed value of an unspecified offset
        if (packed == 9205357640488583168L) {
            return "DpOffset.Unspecified";
        }
        // Other values print as (x, y), with each half unpacked and formatted through DpUnits.
        return StringFormatter.concat("(", DpUnits.format(unpackX(packed)), ", ", DpUnits.format(unpackY(packed)), ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof PackedDpOffset) && this.packedValue == ((PackedDpOffset) obj).packedValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        // Folds the two halves together by XOR, as Long.hashCode does.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return formatPacked(this.packedValue);
    }
}
