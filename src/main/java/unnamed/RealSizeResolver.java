/*
 * Action that always yields the size it was built with and ignores the continuation, so it never
 * suspends. Equality, hashing and text all derive from that size alone.
 */
package unnamed;

public final class RealSizeResolver implements ActionFactory {
    public final SizeValue size;

    public RealSizeResolver(SizeValue size) {
        this.size = size;
    }

    @Override
    public Object perform(Continuation continuation) {
        return this.size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RealSizeResolver)) return false;
        RealSizeResolver other = (RealSizeResolver) obj;
        // Dereferences size, so both instances are expected to hold a non-null size.
        return this.size.equals(other.size);
    }

    @Override
    public int hashCode() {
        return this.size.hashCode();
    }

    @Override
    public String toString() {
        return "RealSizeResolver(size=" + this.size + ")";
    }
}
