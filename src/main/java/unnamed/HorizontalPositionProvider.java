/*
 * Computes a horizontal offset from the anchor bounds and two al1 values, and defines value
 * equality over those two values.
 */
package unnamed;

public final class HorizontalPositionProvider implements paa {
    public final al1 menuAlignment;
    public final al1 anchorAlignment;

    public HorizontalPositionProvider(al1 menuAlignment, al1 anchorAlignment) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
    }

    @Override
    public final int a(xd8 anchorBounds, long windowSize, int popupContentSize, c49 layoutDirection) {
        // The result is anchorBounds.a plus the anchor offset minus the popup offset. For example,
        // with a at 100, an anchor offset of 40 and a popup offset of 30, the result is 110.
        int anchorAlignmentOffset = this.anchorAlignment.a(0, anchorBounds.d(), layoutDirection);
        int menuAlignmentOffset = -this.menuAlignment.a(0, popupContentSize, layoutDirection);
        return anchorBounds.a + anchorAlignmentOffset + menuAlignmentOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalPositionProvider)) {
            return false;
        }
        HorizontalPositionProvider horizontalPositionProvider = (HorizontalPositionProvider) other;
        return this.menuAlignment.equals(horizontalPositionProvider.menuAlignment) && this.anchorAlignment.equals(horizontalPositionProvider.anchorAlignment);
    }

    @Override
    public final int hashCode() {
        // Hashes the float field a of each alignment and combines the two with multiplier 31.
        return (Float.hashCode(this.menuAlignment.a) * 31) + Float.hashCode(this.anchorAlignment.a);
    }

    @Override
    public final String toString() {
        return "Horizontal(menuAlignment=" + this.menuAlignment + ", anchorAlignment=" + this.anchorAlignment + ')';
    }
}
