/*
 * Measures its content with no height limit and reports a height capped at the incoming maximum.
 * It then hands placement to SwitchFunction6 along with the measured placeable and that capped
 * height. It keeps the scroll position state, cursor offset, transformed text and a provider of
 * the text layout result. Equality and hashing cover these four values.
 */
package unnamed;

public final class VerticalScrollLayoutModifier implements IntrinsicHeightMeasurer {

    public final ScrollPositionState scrollerPosition;
    public final int cursorOffset;
    public final MappedText transformedText;
    public final NoArgFunction textLayoutResultProvider;

    public VerticalScrollLayoutModifier(ScrollPositionState scrollerPosition, int cursorOffset, MappedText transformedText, NoArgFunction textLayoutResultProvider) {
        super();
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override()
    public final LayoutResult measure(ViewCreator scope, MeasurableItem measurable, long constraints) {
        // measured with an unbounded max height, then clipped to the incoming max height
        final Dimensions2 placeable = measurable.measure(Constraints2.createConstraints(constraints, 0, 0, 0, Integer.MAX_VALUE, 7));
        // Example: content measuring 800 tall under a maximum height of 300 reports 300. The
        // placeable keeps its full 800, and the placement function receives both values.
        final int height = java.lang.Math.min(placeable.height, Constraints2.maxHeightOf(constraints));
        // The width is the content's measured width, taken without clamping here.
        final int width = placeable.width;
        return scope.create(width, height, ComposeDefaults.EMPTY, new SwitchFunction6(this, placeable, height, 5));
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset
                + ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")";
    }

    @java.lang.Override()
    public final int hashCode() {
        // Chains the four fields with the multiplier 31. scrollerPosition contributes through
        // hashCode, even though equals compares it by reference.
        int hash = this.scrollerPosition.hashCode() * 31;
        int withOffset = HashUtils.combineInt(cursorOffset, hash, 31);
        int withText = (transformedText.hashCode() + withOffset) * 31;
        return textLayoutResultProvider.hashCode() + withText;
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this != other) {
            if (!(other instanceof VerticalScrollLayoutModifier)) return false;
            final VerticalScrollLayoutModifier verticalScrollLayoutModifier = (VerticalScrollLayoutModifier) other;
            // The scroll state must be the same instance, the text provider is compared through
            // MediaUtils2.areEqual, and the transformed text through equals.
            if (scrollerPosition != verticalScrollLayoutModifier.scrollerPosition) return false;
            if (cursorOffset != verticalScrollLayoutModifier.cursorOffset) return false;
            if (!transformedText.equals(verticalScrollLayoutModifier.transformedText)) return false;
            if (!MediaUtils2.areEqual(textLayoutResultProvider, verticalScrollLayoutModifier.textLayoutResultProvider)) return false;
            return true;
        }
        return true;
    }
}
