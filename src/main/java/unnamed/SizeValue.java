/*
 * Value pair of width and height Dimensions with field-based equality, hashing and a readable
 * toString. ZERO uses the unspecified dimension for both sides.
 */
package unnamed;

public final class SizeValue {

    /**
     * ZERO holds UnspecifiedDimension.INSTANCE in both fields, not numeric zero sizes.
     */
    public static final SizeValue ZERO;
    public final Dimension height;
    public final Dimension width;

    public SizeValue(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z9;
        if (this == obj) {
            return true;
        }
        if (obj instanceof SizeValue) {
            SizeValue sizeValue = (SizeValue) obj;
            if (this.width.equals(sizeValue.width) && this.height.equals(sizeValue.height)) {
                z9 = true;
                return z9;
            }
        }
        z9 = false;
        return z9;
    }

    @Override
    public final int hashCode() {
        // The hash is width * 31 + height, built from the same two fields equals compares, so
        // equal sizes hash alike.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }

    static {
        UnspecifiedDimension noSpecifiedDimension = UnspecifiedDimension.INSTANCE;
        ZERO = new SizeValue(noSpecifiedDimension, noSpecifiedDimension);
    }
}
