/*
 * Wraps an integer pointer-icon type as a value object whose equality and hash derive from that
 * number alone.
 */
package unnamed;

public final class PointerIconType implements PointerIconTypeSource {
    public final int type;

    public PointerIconType(int type) {
        this.type = type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires exactly this class, so another PointerIconTypeSource carrying the same number
        // never compares equal.
        if (!PointerIconType.class.equals(other != null ? other.getClass() : null)) {
            return false;
        }
        if (this.type != ((PointerIconType)other).type) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashing by the type alone gives equal objects equal hashes.
        return this.type;
    }

    public String toString() {
        return StringFormatter.concatIntAndTwo(this.type, "AndroidPointerIcon(type=", ")");
    }
}
