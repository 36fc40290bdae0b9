/*
 * Turns a drag delta into a snapped scroll offset: the delta goes through a delegate calculator
 * first, and the result is then aligned to whole pages of the controlled state. If the adjusted
 * delta is zero or the drag does not reach a bound, the offset to the nearest page edge is
 * returned, clamped to plus or minus maxBound. Otherwise the offset steps from the current page
 * edge by pageStep until it passes the adjusted delta. Right-to-left horizontal layouts measure
 * the page offset from the opposite side.
 */
package unnamed;

public final class SnapOffsetCalculator implements OffsetCalculator {
    public final AnimationController state;
    public final OffsetCalculator delegate;
    public final TextDirection direction;

    public SnapOffsetCalculator(AnimationController state, OffsetCalculator delegate, TextDirection direction) {
        this.state = state;
        this.delegate = delegate;
        this.direction = direction;
    }

    @Override
    public final float calculate(float dragDelta, float currentSize, float maxBound) {
        float delegateAdjustedDelta = this.delegate.calculate(dragDelta, currentSize, maxBound);
        boolean isAtBound = false;
        // A positive drag reaches the bound once delta plus currentSize exceeds maxBound; any
        // other drag reaches it once that sum drops to 1 or below.
        if ((double) dragDelta > 0.0D) {
            isAtBound = (double) (dragDelta + currentSize) > (double) maxBound;
        } else {
            isAtBound = (double) ((float) (dragDelta + currentSize)) <= 1.0F;
        }

        float absDelta = Math.abs(delegateAdjustedDelta);
        AnimationController currentState;
        int pageOffset;
        float pageStep;
        float snapOffset;
        float offsetValue;
        float result;
        if ((double) absDelta == 0.0D || !isAtBound) {
            // The state is already within 1e-6 of a page edge, so no offset is needed.
            if (Math.abs(this.state.firstPageOffset) < 1e-06) {
                return 0.0F;
            }

            if (this.direction == TextDirection.Rtl && this.state.layoutInfo().orientation == Orientation4.Horizontal) {
                // For right-to-left horizontal layouts, the offset is mirrored within one page
                // step.
                pageOffset = -this.state.firstPageOffset + this.state.pageStep();
            } else {
                pageOffset = this.state.firstPageOffset;
            }

            offsetValue = (float) pageOffset;
            snapOffset = offsetValue * -1.0F;
            currentState = this.state;
            if (this.direction == TextDirection.Rtl && currentState.layoutInfo().orientation == Orientation4.Horizontal) {
                // The direction flag adds a full page step; in the right-to-left horizontal case
                // the step is added when the flag is false instead of when it is true.
                if (!(Boolean) this.state.directionState.getValue()) {
                    pageStep = (float) this.state.pageStep();
                    snapOffset += pageStep;
                }
            } else if ((Boolean) this.state.directionState.getValue()) {
                pageStep = (float) this.state.pageStep();
                snapOffset += pageStep;
            }

            result = ButtonContent.clamp(snapOffset, -maxBound, maxBound);
        } else {
            if (this.direction == TextDirection.Rtl && this.state.layoutInfo().orientation == Orientation4.Horizontal) {
                pageOffset = -this.state.firstPageOffset + this.state.pageStep();
            } else {
                pageOffset = this.state.firstPageOffset;
            }

            offsetValue = (float) pageOffset;
            pageStep = offsetValue * -1.0F;

            // Step by whole pages until the offset passes the delegate's value
            for (snapOffset = pageStep; (double) delegateAdjustedDelta > 0.0D && (double) snapOffset < (double) delegateAdjustedDelta; snapOffset += (float) this.state.pageStep()) {
            }

            // Negative deltas step backward by whole pages until the offset is at or below the
            // delta. Example: firstPageOffset 30, pageStep 100 and delta -150 in left-to-right
            // give -30, then -130, then -230.
            while ((double) delegateAdjustedDelta < 0.0D && (double) snapOffset > (double) delegateAdjustedDelta) {
                snapOffset -= (float) this.state.pageStep();
            }

            result = snapOffset;
        }

        return result;
    }
}
