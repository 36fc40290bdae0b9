/*
 * Mutable holder of a single int count with value-based equals, hashCode and text form; because
 * count is public and mutable, the hash changes whenever count does.
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public String toString() {
        return StringFormatter.join(this.count, "DeltaCounter(count=", ")");
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) obj).count;
    }
}
