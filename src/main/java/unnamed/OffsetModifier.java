/*
 * Measures the child inside four pixel-converted insets, then reports the child size plus the
 * inset sums, clamped to the incoming constraints.
 */
package unnamed;

public final class OffsetModifier extends ModifierNode implements MeasurePolicy2 {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean clipToBounds;

    @Override
    public final MeasureResult modifyMeasure(ViewCreator viewCreator, Measurable measurable, long j) {
        int i = viewCreator.toPx(this.left);
        int i2 = viewCreator.toPx(this.right) + i;
        int i3 = viewCreator.toPx(this.top);
        int i4 = viewCreator.toPx(this.bottom) + i3;
        // Example: left 8px and right 4px give i2 = 12, so the child sees constraints offset by
        // -12 and a 100px-wide child reports 112.
        long offsetConstraints = SizeHelper.offset(-i2, -i4, j);
        Dimensions2 placeable = measurable.measure(offsetConstraints);
        return viewCreator.create(SizeHelper.constrainWidth(placeable.width + i2, j), SizeHelper.constrainHeight(placeable.height + i4, j), ComposeDefaults.EMPTY, new DispatchingLambda2(0, this, placeable));
    }
}
