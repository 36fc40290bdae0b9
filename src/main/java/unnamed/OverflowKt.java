/*
 * Applies per-axis overflow modes to a modifier. The horizontal axis is handled first and the
 * vertical axis is layered on that result; each axis gets scroll behavior, hiding, or no change.
 */
package unnamed;

public abstract class OverflowKt {
    public static final OverflowHandler DefaultOverflowHandler = new OverflowHandler(0);

    /**
     * Constraints without upper bounds on either axis
     */
    public static final long InfiniteConstraints = SizeHelper.fromMinMax(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

    public static final Modifier2 applyOverflow(Modifier2 modifier, ScrollMode overflowX, ScrollMode overflowY, BufferedFlowCollector scrollX, BufferedFlowCollector scrollY) {
        Modifier2 scrollMod$match;
        if (ScrollModeExtensions.isScrollMode(overflowX)) {

            // For scroll-capable modes, the boolean passed is true when the mode is exactly Scroll
            // or when that axis's collector reports it is scrolling.
            scrollMod$match = AnimatorListener.applyScroll(modifier, scrollX, Orientation4.Horizontal, overflowX == ScrollMode.Scroll || scrollX.isScrolling(), null, 120);

        } else {
            // Hidden adds hiding on this axis, and every other non-scroll mode passes the modifier
            // through unchanged.
            scrollMod$match = (overflowX == ScrollMode.Hidden) ? AnimatorListener.applyHidden(modifier, Orientation4.Horizontal) : modifier;
        }

        Modifier2 result;
        if (ScrollModeExtensions.isScrollMode(overflowY)) {

            result = AnimatorListener.applyScroll(scrollMod$match, scrollY, Orientation4.Vertical, overflowY == ScrollMode.Scroll || scrollY.isScrolling(), null, 120);

        } else if (overflowY == ScrollMode.Hidden) {

            result = AnimatorListener.applyHidden(scrollMod$match, Orientation4.Vertical);

        } else {

            // The vertical step mirrors the horizontal one but starts from the horizontal result,
            // so both axes can apply to the same chain.
            result = scrollMod$match;

        }

        return result;
    }
}
