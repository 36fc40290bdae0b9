/*
 * Layout modifier node that gives content a fixed width equal to its own intrinsic width, min or
 * max according to intrinsicSize, while height stays unbounded. Both intrinsic width queries and
 * the measurement constraints use the same choice, so a parent asking for either min or max
 * intrinsic width gets the width the content will actually be given.
 */
package unnamed;

public final class IntrinsicSizeModifier extends IntrinsicSizeNode {
    public boolean matchParent;
    public ConversationKey intrinsicSize;

    public IntrinsicSizeModifier(int i) {
        super(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int height) {
        return this.intrinsicSize == ConversationKey.Min ?
                measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int height) {
        return this.intrinsicSize == ConversationKey.Min ?
                measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final boolean enforceIncoming() {
        return this.matchParent;
    }

    @Override
    public final long calculateContentConstraints(Measurable measurable, long constraints) {
        int height = Constraints2.getMaxHeight(constraints);

        int w = this.intrinsicSize == ConversationKey.Min ?
                measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);

        if (w < 0) {
            w = 0;
        }

        if (w < 0) {
            Failures.failIllegalArgument("width must be >= 0");
        }

        // fixed width, unbounded height
        return SizeHelper.createConstraints(w, w, 0, Integer.MAX_VALUE);
    }
}
