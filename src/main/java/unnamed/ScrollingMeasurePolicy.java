/*
 * Measures a single child inside padding resolved from scrollState and reports the padded size,
 * constrained to the incoming constraints. Placement is left to a CallbackDispatcher that holds
 * this node, the placeable and the padding.
 */
package unnamed;

public final class ScrollingMeasurePolicy extends ModifierNode implements MeasurePolicy2 {

    public DefaultFlowOrder scrollState;

    @Override
    public final MeasureResult measure(ViewCreator creator, Measurable measurable, long j) {
        int i;
        if (this.scrollState.isActive()) {
            Integer valueOf = Integer.valueOf(Constraints2.getMaxWidth(j));
            // Integer.MAX_VALUE means the width is unbounded, which sends the code down the
            // intrinsic-width path.
            if (valueOf.intValue() == Integer.MAX_VALUE) {
                valueOf = null;
            }
            if (valueOf != null) {
                i = valueOf.intValue();
            } else {
                // unbounded width: derive it from the content's intrinsic width at the available height
                int vertical = MiscHelpers.resolvePaddingValues(this.scrollState, creator, 0).vertical();
                int h = Constraints2.getMaxHeight(j) - vertical;
                if (h < 0) {
                    h = 0;
                }
                // An unbounded height stays unbounded instead of becoming MAX_VALUE minus the
                // padding.
                if (Constraints2.getMaxHeight(j) == Integer.MAX_VALUE) {
                    h = Integer.MAX_VALUE;
                }
                i = measurable.minIntrinsicWidth(h);
                if (i < 0) {
                    i = 0;
                }
            }
        } else {
            // An inactive scroll state resolves padding against a width of 0.
            i = 0;
        }
        ResolvedEdgeInsets resolvePaddingValues = MiscHelpers.resolvePaddingValues(this.scrollState, creator, i);
        Dimensions2 placeable = measurable.measure(SizeHelper.offset(-resolvePaddingValues.horizontal(), -resolvePaddingValues.vertical(), j));
        // For example, a 150-wide child with 16 of horizontal padding reports 166, which is then
        // constrained to the width limits in j.
        return creator.create(SizeHelper.constrainWidth(placeable.width + resolvePaddingValues.horizontal(), j), SizeHelper.constrainHeight(placeable.height + resolvePaddingValues.vertical(), j), ComposeDefaults.EMPTY, new CallbackDispatcher(this, placeable, resolvePaddingValues));
    }
}
