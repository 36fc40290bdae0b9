/*
 * A layout modifier that takes its child's Placeable from the raw constraints. While the node is
 * attached and the minimum size is positive, it reports a size of at least that minimum and
 * records half of the extra width and height. The minimum comes from the
 * InteractiveSizeDefaults.minimumSize local. The offsets are stored under two alignment-line keys
 * in a map kept across passes, and placement goes through OffsetDrawAction.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AlignmentPaddingNode extends ModifierNode implements LocalConsumerNode, MeasurePolicy2 {
    public LinkedHashMap alignmentLines;

    @Override
    public final MeasureResult measure(MeasureScope MeasureScope2,
                                       Measurable Measurable2,
                                       long rawConstraints) {
        Dp dp = (Dp) NodeLocals.currentValueOf(this, InteractiveSizeDefaults.minimumSize);
        float alignmentDp = dp.a;
        // A negative minimum is clamped to 0, and the > 0 check below then turns padding off.
        if (alignmentDp < 0.0f) {
            alignmentDp = 0.0f;
        }

        Placeable placeable =
                Measurable2.L(rawConstraints);

        // padding only applies while attached and with a positive minimum size
        boolean needPadding =
                this.isAttached && !Float.isNaN(alignmentDp)
                        && Dp.a(alignmentDp, 0.0f) > 0;

        int horPadding = !Float.isNaN(alignmentDp)
                ? MeasureScope2.N(alignmentDp) : 0;

        int width = needPadding
                ? Math.max(placeable.a, horPadding)
                : placeable.a;

        int height = needPadding
                ? Math.max(placeable.b, horPadding)
                : placeable.b;

        if (needPadding) {
            // The map is created once, holding 2 entries, and reused afterwards; later padded
            // passes overwrite both keys.
            LinkedHashMap linkedHashMap =
                    this.alignmentLines;
            if (linkedHashMap == null) {
                linkedHashMap = new LinkedHashMap<>(2);
                this.alignmentLines = linkedHashMap;
            }

            // Example: a minimum of 48 after N and a child 30 wide give round((48-30)/2) = 9 under
            // horizontalLine. A child 50 wide gives -1, which is clamped to 0.
            int leftRatio =
                    Math.round(((horPadding - placeable.a) / 2f));
            if (leftRatio < 0) leftRatio = 0;

            linkedHashMap.put(InteractiveSizeDefaults.horizontalLine, leftRatio);

            int topRatio =
                    Math.round(((horPadding - placeable.b) / 2f));
            if (topRatio < 0) topRatio = 0;

            linkedHashMap.put(InteractiveSizeDefaults.verticalLine, topRatio);
        }

        // Any map filled by an earlier padded pass is returned here; the empty map is used only
        // while no map has been created.
        Map alignMap =
                this.alignmentLines;

        return MeasureScope2.x(
                width,
                height,
                alignMap != null
                        ? alignMap
                        : ComposeDefaults.emptyMap,
                new OffsetDrawAction(
                        width,
                        placeable,
                        height,
                        1));
    }
}
