/*
 * Measures its single child with the incoming constraints. When the node is attached and the
 * enforce local reads true, it widens the reported width and height to at least the minimum
 * touch-target size in pixels, then places the child through OffsetDrawAction.
 */
package unnamed;

public final class CenteredMeasureNode extends ModifierNode implements MeasurePolicy2, LocalReader {
    @Override // unnamed.MeasurePolicy2
    public final MeasureResult measure(
            MeasureScope measureScope,
            Measurable measurable,
            long j
    ) {
        boolean booleanValue = isAttached && ((Boolean) CurrencyContent.currentValueOf(this, TouchTargetDefaults.enforceLocal)).booleanValue();
        long j2 = TouchTargetDefaults.minimumSize;
        Dimensions2 placeable = measurable.measure(j);
        int i = placeable.width;
        if (booleanValue) {
            i = Math.max(i, measureScope.roundToPx(PointUtil.widthOf(j2)));
        }
        int i2 = placeable.height;
        if (booleanValue) {
            i2 = Math.max(i2, measureScope.roundToPx(PointUtil.heightOf(j2)));
        }
        return measureScope.create(i, i2, ComposeDefaults.emptyMap, new OffsetDrawAction(i, placeable, i2, 2));
    }
}
