/*
 * Measures and places each child independently, using its own parent data: optional start, end,
 * top and bottom insets, padding and alignments. For each child it resolves the insets and padding
 * against the incoming maximum size, gets per-axis size bounds from MeasureHelper.measureAxis,
 * measures the child and picks its x and y. The layout's size is the largest child extent clamped
 * to the constraints. Any overflow goes to the two BufferedFlowCollector fields through trimTo,
 * and the recorded placements are handed to layout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlowMeasurePolicy implements MeasurePolicy {
    public final BufferedFlowCollector horizontalMeasure;
    public final boolean reverse;
    public final BufferedFlowCollector verticalMeasure;

    public FlowMeasurePolicy(String str, boolean z, BufferedFlowCollector bufferedFlowCollector, BufferedFlowCollector bufferedFlowCollector2) {
        this.reverse = z;
        this.horizontalMeasure = bufferedFlowCollector;
        this.verticalMeasure = bufferedFlowCollector2;
    }

    @Override
    public final MeasureResult measure(ViewCreator viewCreator, List list, long constraints) {
        Pair3 horizontalSize;
        viewCreator.getClass();
        list.getClass();
        int maxWidth = Constraints2.getMaxWidth(constraints);
        int maxHeight = Constraints2.getMaxHeight(constraints);
        ArrayList placements = new ArrayList(list.size());
        int layoutWidth = 0;
        int layoutHeight = 0;
        for (Measurable measurable : (List<Measurable>) list) {
            Object parentData = measurable.getParentData();
            // A child without FlowData falls back to a default FlowParams instead of failing.
            FlowData flowData = parentData instanceof FlowData ? (FlowData) parentData : null;
            FlowParams flowParams = flowData != null ? flowData.params
                    : new FlowParams(DefaultElement.INSTANCE, DefaultElement.INSTANCE, null, null, null, null, DefaultFlowOrder.DEFAULT);
            DimensionConstraint bottom = flowParams.bottom;
            DimensionConstraint top = flowParams.top;
            DimensionConstraint end = flowParams.end;
            DimensionConstraint start = flowParams.start;
            boolean hasStart = start != null;
            boolean hasEnd = end != null;
            boolean hasTop = top != null;
            boolean hasBottom = bottom != null;
            // Each edge inset resolves against the matching maximum, using the bounded flag for
            // its own axis, and is 0 when that edge is absent.
            int startInset = start != null ? start.resolve(maxWidth, viewCreator, Constraints2.hasBoundedWidth(constraints)) : 0;
            int endInset = end != null ? end.resolve(maxWidth, viewCreator, Constraints2.hasBoundedWidth(constraints)) : 0;
            int topInset = top != null ? top.resolve(maxHeight, viewCreator, Constraints2.hasBoundedHeight(constraints)) : 0;
            int bottomInset = bottom != null ? bottom.resolve(maxHeight, viewCreator, Constraints2.hasBoundedHeight(constraints)) : 0;
            // Padding resolves against maxWidth only when the width is bounded; otherwise it
            // resolves against 0.
            ResolvedEdgeInsets padding = MiscHelpers.resolvePaddingValues(flowParams.padding, viewCreator, Constraints2.hasBoundedWidth(constraints) ? maxWidth : 0);
            int paddingBottom = padding.bottom;
            int paddingRight = padding.right;
            int paddingTop = padding.top;
            int paddingLeft = padding.left;
            // Each returned pair gives the child's min and max size on one axis, and the pairs
            // become its measurement constraints. Only the horizontal pass gets the measurable and
            // the reverse flag.
            horizontalSize = MeasureHelper.measureAxis(flowParams.horizontalAlignment, hasStart, hasEnd, startInset, endInset, paddingLeft, paddingRight, maxWidth, Constraints2.hasBoundedWidth(constraints), viewCreator, measurable, this.reverse, 1024);
            int minChildWidth = ((Number) horizontalSize.first).intValue();
            int maxChildWidth = ((Number) horizontalSize.second).intValue();
            Pair3 verticalSize = MeasureHelper.measureAxis(flowParams.verticalAlignment, hasTop, hasBottom, topInset, bottomInset, paddingTop, paddingBottom, maxHeight, Constraints2.hasBoundedHeight(constraints), viewCreator, null, false, 6144);
            Placeable placeable = measurable.measure(SizeHelper.makeConstraints(minChildWidth, maxChildWidth, ((Number) verticalSize.first).intValue(), ((Number) verticalSize.second).intValue()));
            // (!hasStart || !hasEnd) && !hasStart reduces to !hasStart, so a start inset always
            // wins: x = startInset + paddingLeft, e.g. 16 + 8 = 24. With only an end and a bounded
            // width, x = maxWidth - endInset - paddingRight - width, e.g. 400 - 10 - 6 - 100 =
            // 284. With neither, ToastUtil.centerOffset gives x when the width is bounded.
            // Unbounded cases use 0. y follows the same rules.
            int x = ((!hasStart || !hasEnd) && !hasStart) ? (hasEnd ? (Constraints2.hasBoundedWidth(constraints) ? (maxWidth - endInset) - paddingRight - placeable.width : 0) : (Constraints2.hasBoundedWidth(constraints) ? ToastUtil.centerOffset(maxWidth, placeable.width, 2, paddingLeft) : 0)) : startInset + paddingLeft;
            int y = ((!hasTop || !hasBottom) && !hasTop) ? (hasBottom ? (Constraints2.hasBoundedHeight(constraints) ? (maxHeight - bottomInset) - paddingBottom - placeable.height : 0) : (Constraints2.hasBoundedHeight(constraints) ? ToastUtil.centerOffset(maxHeight, placeable.height, 2, paddingTop) : 0)) : topInset + paddingTop;
            int right = placeable.width + x;
            // Negative padding is floored to 0 only for the size total, after x has already used
            // the raw value. For example, a child at x 24 with width 100 and paddingRight 6 needs
            // a layout width of 130.
            if (paddingRight < 0) {
                paddingRight = 0;
            }
            layoutWidth = Math.max(layoutWidth, right + paddingRight);
            int bottomEdge = placeable.height + y;
            if (paddingBottom < 0) {
                paddingBottom = 0;
            }
            layoutHeight = Math.max(layoutHeight, bottomEdge + paddingBottom);
            placements.add(new PlacementRecord(x, y, placeable));
        }
        int width = SizeHelper.constrainWidth(layoutWidth, constraints);
        int height = SizeHelper.constrainHeight(layoutHeight, constraints);
        // The excess of the content size over the constrained size, never negative, goes to the
        // matching collector's trimTo before layout.
        int overflowX = layoutWidth - width;
        if (overflowX < 0) {
            overflowX = 0;
        }
        BufferedFlowCollector horizontalCollector = this.horizontalMeasure;
        horizontalCollector.trimTo(overflowX);
        int overflowY = layoutHeight - height;
        if (overflowY < 0) {
            overflowY = 0;
        }
        BufferedFlowCollector verticalCollector = this.verticalMeasure;
        verticalCollector.trimTo(overflowY);
        return viewCreator.layout(width, height, ComposeDefaults.EMPTY, new MultiCaseLambda3(horizontalCollector, verticalCollector, placements, 8));
    }
}
