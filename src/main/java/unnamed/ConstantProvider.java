/*
 * SizeResolver whose size call returns Size2.UNSPECIFIED at once, without using the continuation.
 */
package unnamed;

public final class ConstantProvider implements SizeResolver {

    public ConstantProvider() {
        Size2 size = Size2.UNSPECIFIED;
    }

    @Override
    public final Object size(ResolveContinuation continuation) {
        return Size2.UNSPECIFIED;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ConstantProvider) {
            Size2 size = Size2.UNSPECIFIED;
            return size.equals(size);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes to the constant's hash, so every instance has the same hash code.
        return Size2.UNSPECIFIED.hashCode();
    }
}
