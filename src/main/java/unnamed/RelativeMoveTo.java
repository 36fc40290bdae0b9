/*
 * Path segment holding a relative move by dx and dy, compared and hashed by those two floats.
 */
package unnamed;

public final class RelativeMoveTo extends PathSegment {
    public final float dx;
    public final float dy;

    public RelativeMoveTo(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RelativeMoveTo)) {
            return false;
        } else {
            RelativeMoveTo that = (RelativeMoveTo)other;
            // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0, which
            // matches Float.hashCode.
            if (Float.compare(this.dx, that.dx) != 0) {
                return false;
            } else {
                return Float.compare(this.dy, that.dy) == 0;
            }
        }
    }

    public int hashCode() {
        // For dx 1.0 and dy 0.0 this is Float.hashCode(1.0f) * 31 + 0.
        return Float.hashCode(this.dx) * 31 + Float.hashCode(this.dy);
    }

    public String toString() {
        return "RelativeMoveTo(dx=" + this.dx + ", dy=" + this.dy + ")";
    }
}
