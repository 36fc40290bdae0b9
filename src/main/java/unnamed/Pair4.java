/*
 * Holds two objects and treats pairs as equal when both components are equal. Both components must
 * be non-null, because equals and hashCode call methods on them.
 */
package unnamed;

public final class Pair4 {
    public final Object first;
    public final Object second;

    public Pair4(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Pair4) {
            Pair4 pair = (Pair4) o;
            // The other pair's components receive the equals calls, so a null component in it
            // throws.
            return pair.first.equals(this.first) && pair.second.equals(this.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.first.hashCode();
        // XOR is symmetric, so (a, b) and (b, a) share a hash code even though they are not equal.
        return this.second.hashCode() ^ hashCode;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
