/*
 * Wraps a long that packs two ints, with value equality and a "(high, low)" string form.
 */
package unnamed;

public final class PackedIntPair {
    public final long value;

    public PackedIntPair(long value) {
        this.value = value;
    }

    // High int in the upper 32 bits, low int in the lower 32 bits.
    public static long pack(int high, int low) {
        // Masking the low int stops sign extension; for example, pack(1, -1) gives 0x1FFFFFFFF
        // rather than -1.
        return (low & 4294967295L) | ((long) high << 32);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PackedIntPair) && this.value == ((PackedIntPair) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("(");
        long packed = this.value;
        // An arithmetic shift followed by the int cast recovers the signed high half.
        sb.append((int) (packed >> 32));
        sb.append(", ");
        return StringFormatter.format(sb, (int) (packed & 4294967295L), ')');
    }
}
