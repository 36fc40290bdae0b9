/*
 * Wraps a byte and treats it as 0 to 255 for printing and ordering, while equality and hashing use
 * the raw byte.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        if ((other instanceof UnsignedByte) && this.value == ((UnsignedByte) other).value) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Byte.hashCode(this.value);
    }

    public final String toString() {
        // Masking with 0xFF removes sign extension, so byte -1 prints as 255.
        return String.valueOf(this.value & 0xFF);
    }

    public final int compareTo(Object other) {
        byte otherValue = ((UnsignedByte) other).value;
        // Both sides are masked before comparing, so byte -1 (255) orders above byte 1, unlike a
        // signed byte comparison.
        return MediaUtils2.compareInts(this.value & 0xFF, otherValue & 0xFF);
    }
}
