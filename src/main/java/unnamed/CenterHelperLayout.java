/*
 * Sizes a container from its first widget and centres that widget. layoutContainer resolves width
 * and height from each requested mode and size. applyConstraints ties all four edges of the widget
 * to the container with 0.5 biases before each solve.
 */
package unnamed;

public final class CenterHelperLayout extends ConstraintLayoutBase {
    @Override // unnamed.ConstraintLayoutBase
    public final void layoutContainer(int i, int size, int i2, int size2) {
        // Content size is the container's own offsets plus the first widget's size, and minWidth
        // or minHeight then acts as a floor.
        int i3 = this.baselineOffset + this.guideOffset;
        int i4 = this.paddingLeft + this.paddingTop;
        if (this.widgetCount > 0) {
            i3 += this.widgets[0].getWidth();
            i4 += this.widgets[0].getHeight();
        }
        int iMax = Math.max(this.minWidth, i3);
        int iMax2 = Math.max(this.minHeight, i4);
        // Mode 1073741824 keeps the requested size, Integer.MIN_VALUE caps it at the content size
        // (content 120 with limit 100 gives 100), mode 0 uses the content size, and any other mode
        // gives 0.
        if (i != 1073741824) {
            if (i == Integer.MIN_VALUE) {
                size = Math.min(iMax, size);
            } else if (i != 0) {
                size = 0;
            } else {
                size = iMax;
            }
        }
        if (i2 != 1073741824) {
            if (i2 == Integer.MIN_VALUE) {
                size2 = Math.min(iMax2, size2);
            } else if (i2 != 0) {
                size2 = 0;
            } else {
                size2 = iMax2;
            }
        }
        this.measureMode = size;
        this.measureFlags = size2;
        setWidth(size);
        setHeight(size2);
        // A remeasure is flagged only when there is a widget to measure.
        this.needsMeasure = this.widgetCount > 0;
    }

    @Override // unnamed.ConstraintLayoutBase
    public final void applyConstraints(ConstraintSolver solver, boolean z) {
        super.applyConstraints(solver, z);
        if (this.widgetCount > 0) {
            NodeBase nodeBase = this.widgets[0];
            // Anchors are reset first, so each solve starts from only these four connections.
            nodeBase.resetAnchors();
            nodeBase.verticalBias = 0.5f;
            nodeBase.horizontalBias = 0.5f;
            AnchorType left = AnchorType.LEFT;
            nodeBase.connect(left, this, left, 0);
            AnchorType right = AnchorType.RIGHT;
            nodeBase.connect(right, this, right, 0);
            AnchorType top = AnchorType.TOP;
            nodeBase.connect(top, this, top, 0);
            AnchorType bottom = AnchorType.BOTTOM;
            nodeBase.connect(bottom, this, bottom, 0);
        }
    }
}
