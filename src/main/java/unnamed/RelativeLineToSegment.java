/*
 * Immutable path segment holding a relative line offset dx, dy, with value equality, a hash and a
 * readable string built from both components.
 */
package unnamed;

public final class RelativeLineToSegment extends PathSegment {
    public final float dx;
    public final float dy;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeLineToSegment)) {
            return false;
        }

        RelativeLineToSegment other = (RelativeLineToSegment) obj;
        // Float.compare rather than ==, so NaN equals NaN and 0.0f differs from -0.0f, matching
        // Float.hashCode.
        if (Float.compare(this.dx, other.dx) != 0) {
            return false;
        }

        return Float.compare(this.dy, other.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // For dx=1, dy=0 the hash is 31 * Float.hashCode(1f) + Float.hashCode(0f).
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override
    public final String toString() {
        return "RelativeLineTo(dx=" + this.dx + ", dy=" + this.dy + ")";
    }

    public RelativeLineToSegment(float dx, float dy) {
        // The superclass receives the same fixed value 3 for every instance.
        super(3);
        this.dx = dx;
        this.dy = dy;
    }
}
