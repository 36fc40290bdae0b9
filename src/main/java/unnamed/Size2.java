/*
 * Immutable width and height pair with value equality; UNSPECIFIED holds SizeValue.UNSPECIFIED in
 * both dimensions.
 */
package unnamed;

public final class Size2 {
    public static final Size2 UNSPECIFIED;
    public final DragCallback height;
    public final DragCallback width;

    static {
        SizeValue sizeValue = SizeValue.UNSPECIFIED;
        UNSPECIFIED = new Size2(sizeValue, sizeValue);
    }

    public Size2(DragCallback dragCallback, DragCallback dragCallback2) {
        this.width = dragCallback;
        this.height = dragCallback2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Size2) {
                Size2 size = (Size2) obj;
                // equals and hashCode call methods on both fields directly, so a null width or
                // height throws NullPointerException.
                return this.width.equals(size.width) && this.height.equals(size.height);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is width * 31 + height, so swapping the two dimensions normally changes it.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
