/*
 * Immutable tab geometry of left edge, width and content width, compared field by field.
 */
package unnamed;

public final class TabPosition {
    public final float left;
    public final float width;
    public final float contentWidth;

    public TabPosition(float left, float width, float contentWidth) {
        this.left = left;
        this.width = width;
        this.contentWidth = contentWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) obj;
        // All three fields must match under v65.b.
        return v65.b(this.left, tabPosition.left) && v65.b(this.width, tabPosition.width) && v65.b(this.contentWidth, tabPosition.contentWidth);
    }

    @Override
    public final int hashCode() {
        // Combines the three float hashes with multiplier 31, in left, width, contentWidth order.
        return (((Float.hashCode(this.left) * 31) + Float.hashCode(this.width)) * 31) + Float.hashCode(this.contentWidth);
    }

    @Override
    public final String toString() {
        // right is derived rather than stored: left 10 with width 40 prints right as v65.c(50).
        return "TabPosition(left=" + v65.c(this.left) + ", right=" + v65.c(this.left + this.width) + ", width=" + v65.c(this.width) + ", contentWidth=" + v65.c(this.contentWidth) + ")";
    }
}
