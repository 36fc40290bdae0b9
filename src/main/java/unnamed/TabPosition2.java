/*
 * Value type for a tab's horizontal placement in Dp, given by its left edge and width. The right
 * edge is derived, not stored.
 */
package unnamed;

public final class TabPosition2 {
    public final float left;
    public final float width;

    public TabPosition2(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof TabPosition2) {
            TabPosition2 that = (TabPosition2)other;
            // Both fields are compared with Dp.isEqual rather than ==.
            return Dp.isEqual(this.left, that.left)
                    && Dp.isEqual(this.width, that.width);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int leftHash = Float.hashCode(left);
        int widthHash = Float.hashCode(width);
        // first * 31 + second
        return leftHash * 31 + widthHash;
    }

    @Override
    public final String toString() {
        float left = this.left;
        float width = this.width;
        // right is left plus width: with left 16 and width 80, right prints as 96.
        return "TabPosition(left="
                + Dp.formatDp(left)
                + ", right="
                + Dp.formatDp(left + width)
                + ", width="
                + Dp.formatDp(width)
                + ")";
    }
}
