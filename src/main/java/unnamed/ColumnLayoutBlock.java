/*
 * Places up to four measured children in one vertical column within totalWidth pixels. The
 * optional start, middle and end children are stacked flush against the far end, and the required
 * center child is centered in the space left before them, shifted by horizontalBias.
 */
package unnamed;

public final class ColumnLayoutBlock implements UnaryFunction {
    public final Dimensions2 centerChild;
    public final Dimensions2 endChild;
    public final float horizontalBias;
    public final Dimensions2 middleChild;
    public final Dimensions2 startChild;
    public final int totalWidth;

    public ColumnLayoutBlock(int i, Dimensions2 dimensions2, Dimensions2 dimensions22, Dimensions2 dimensions23, float f, Dimensions2 dimensions24) {
        this.totalWidth = i;
        this.startChild = dimensions2;
        this.middleChild = dimensions22;
        this.endChild = dimensions23;
        this.horizontalBias = f;
        this.centerChild = dimensions24;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        int i2 = 0;
        ItemMeasureScope layout = (ItemMeasureScope) obj;
        layout.getClass();
        Dimensions2 dimensions2 = this.startChild;
        if (dimensions2 != null) {
            i = dimensions2.height;
        } else {
            i = 0;
        }
        int i3 = this.totalWidth - i;
        Dimensions2 dimensions22 = this.middleChild;
        if (dimensions22 != null) {
            i2 = dimensions22.height;
        }
        // i4 is the free space left after subtracting each present optional child's height; e.g.
        // totalWidth 100 with start 10, middle 20 and end 30 leaves 40.
        int i4 = (i3 - i2) - (this.endChild != null ? this.endChild.height : 0);
        int i5 = i4;
        // Centers within the free space: with i4 40, a bias rounding to 0 px and a center child 20
        // high, y = (40 + 0 - 20) / 2 = 10; centerChild must not be null.
        int i6 = ((i4 + layout.roundToPx(this.horizontalBias)) - this.centerChild.height) / 2;
        Dimensions2 dimensions23 = this.centerChild;
        ItemMeasureScope.place(layout, dimensions23, 0, i6);
        // The stack begins where the free space ends and runs end, middle, start, so with the
        // numbers above they land at y 40, 70 and 90.
        int i7 = i5;
        Dimensions2 dimensions24 = this.endChild;
        if (dimensions24 != null) {
            ItemMeasureScope.place(layout, dimensions24, 0, i7);
            i7 += dimensions24.height;
        }
        Dimensions2 dimensions25 = this.middleChild;
        if (dimensions25 != null) {
            ItemMeasureScope.place(layout, dimensions25, 0, i7);
            i7 += dimensions25.height;
        }
        Dimensions2 dimensions26 = this.startChild;
        if (dimensions26 != null) {
            ItemMeasureScope.place(layout, dimensions26, 0, i7);
        }
        return UnitValue.INSTANCE;
    }
}
