/*
 * Holds one measure pass of a lazy list: the positioned items, the item main-axis size and extra
 * spacing, the viewport bounds, the first and last items, a fraction, a target index and two
 * prefetch lists. Size, entry map, execute and the three function getters all delegate to the
 * wrapped MeasureResult. withScrollOffset tries to reuse this pass for a small scroll by shifting
 * the items instead of measuring again. It returns null whenever the shift cannot be absorbed.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class LazyLayoutMeasureResult implements MeasureResult {
    public final List items;
    public final int mainAxisSize;
    public final int extraSpace;
    public final int visibleItemCount;
    public final Orientation4 orientation;
    public final int viewportStart;
    public final int viewportEnd;
    public final int beforeCount;
    public final PositionedItem firstItem;
    public final PositionedItem lastItem;
    public final float fraction;
    public final int targetIndex;
    public final boolean needsRelayout;
    public final CreatorHttpHelper helper;
    public final MeasureResult measureResult;
    public final boolean isLookahead;
    public final List prefetchBefore;
    public final List prefetchAfter;
    public final CoroutineScope2 scope;
    public final DensityConverter density;
    public final long constraints;

    public LazyLayoutMeasureResult(List items, int mainAxisSize, int extraSpace, int visibleItemCount, Orientation4 orientation, int viewportStart, int viewportEnd, int beforeCount, PositionedItem firstItem, PositionedItem lastItem, float fraction, int targetIndex, boolean needsRelayout, CreatorHttpHelper helper, MeasureResult measureResult, boolean isLookahead, List prefetchBefore, List prefetchAfter, CoroutineScope2 scope, DensityConverter density, long constraints) {
        this.items = items;
        this.mainAxisSize = mainAxisSize;
        this.extraSpace = extraSpace;
        this.visibleItemCount = visibleItemCount;
        this.orientation = orientation;
        this.viewportStart = viewportStart;
        this.viewportEnd = viewportEnd;
        this.beforeCount = beforeCount;
        this.firstItem = firstItem;
        this.lastItem = lastItem;
        this.fraction = fraction;
        this.targetIndex = targetIndex;
        this.needsRelayout = needsRelayout;
        this.helper = helper;
        this.measureResult = measureResult;
        this.isLookahead = isLookahead;
        this.prefetchBefore = prefetchBefore;
        this.prefetchAfter = prefetchAfter;
        this.scope = scope;
        this.density = density;
        this.constraints = constraints;
    }

    /**
     * Convenience form for a pass with no items. The item and prefetch lists are EmptyList, first
     * and last items are null, fraction and target index are zero, and the relayout and lookahead
     * flags are false. withScrollOffset therefore returns null for such a result.
     */
    public LazyLayoutMeasureResult(int mainAxisSize, int extraSpace, int visibleItemCount, Orientation4 orientation, int viewportStart, int viewportEnd, int beforeCount, CreatorHttpHelper helper, MeasureResult measureResult, CoroutineScope2 scope, DensityConverter density, long constraints) {
        this(EmptyList.INSTANCE, mainAxisSize, extraSpace, visibleItemCount, orientation, viewportStart, viewportEnd, beforeCount, (PositionedItem) null, (PositionedItem) null, 0.0f, 0, false, helper, measureResult, false, EmptyList.INSTANCE, EmptyList.INSTANCE, scope, density, constraints);
    }

    @Override
    public final Map getEntryMap() {
        return this.measureResult.getEntryMap();
    }

    @Override
    public final void execute() {
        this.measureResult.execute();
    }

    @Override
    public final UnaryFunction getPrimaryFunction() {
        return this.measureResult.getPrimaryFunction();
    }

    @Override
    public final TwoArgFunction getBinaryFunction() {
        return this.measureResult.getBinaryFunction();
    }

    @Override
    public final UnaryFunction getSecondaryFunction() {
        return this.measureResult.getSecondaryFunction();
    }

    @Override
    public final int getHeight() {
        return this.measureResult.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.measureResult.getWidth();
    }

    /**
     * Packs the width into the high 32 bits and the height into the low 32 bits; the mask stops a
     * negative height from sign-extending over the width bits. Width 1080 and height 1920 give
     * (1080 << 32) | 1920.
     */
    public final long getPackedSize() {
        return ((long) this.measureResult.getWidth()) << 32 | ((long) (this.measureResult.getHeight() & 4294967295L));
    }

    public final LazyLayoutMeasureResult withScrollOffset(int scrollDelta) {
        float fractionDelta;
        boolean relayout;
        // Item size plus spacing is the span one item takes on the main axis; both the target
        // index range and the fraction step are measured against it.
        int itemSizeWithSpacing = this.mainAxisSize + this.extraSpace;
        // Lookahead passes, empty item lists and a missing first item cannot be shifted, so null
        // tells the caller to measure again.
        if (this.isLookahead || this.items.isEmpty()) {
            return null;
        }
        if (this.firstItem == null) {
            return null;
        }
        // The target index moves opposite to the scroll and must stay within [0, span). With span
        // 120 and target 50, delta 10 gives 40 and passes, while delta 60 gives -10 and fails.
        int newTargetIndex = this.targetIndex - scrollDelta;
        if (newTargetIndex < 0 || newTargetIndex >= itemSizeWithSpacing) {
            return null;
        }
        if (itemSizeWithSpacing != 0) {
            fractionDelta = ((float) scrollDelta) / ((float) itemSizeWithSpacing);
        } else {
            fractionDelta = 0.0f;
        }
        // The fraction drops by delta over span, so 0.1 - 10/120 ≈ 0.017. Once it reaches ±0.5, or
        // when there is no last item, the shift is refused.
        float newFraction = this.fraction - fractionDelta;
        if (this.lastItem == null || newFraction >= 0.5f || newFraction <= -0.5f) {
            return null;
        }
        List list = this.items;
        PositionedItem first = (PositionedItem) ListUtils3.first(list);
        PositionedItem last = (PositionedItem) ListUtils3.last(list);
        int availableBefore = scrollDelta;
        int availableAfter = this.viewportEnd;
        int beforeDiff = this.viewportStart;
        // For a negative delta, its size must be below both the first item's offset plus span
        // minus the viewport start and the last item's offset plus span minus the viewport end.
        // For a non-negative delta, the viewport start minus the first offset and the viewport end
        // minus the last offset must both exceed the delta.
        if (scrollDelta < 0) {
            int beforeSpace = first.offset + itemSizeWithSpacing - beforeDiff;
            int afterSpace = last.offset + itemSizeWithSpacing - this.viewportEnd;
            if (Math.min(beforeSpace, afterSpace) <= (-availableBefore)) {
                return null;
            }
        } else {
            beforeDiff -= first.offset;
            int afterDiff = availableAfter - last.offset;
            if (Math.min(beforeDiff, afterDiff) <= availableBefore) {
                return null;
            }
        }
        // Only after every check passes is the delta handed to applyScrollDelta on each visible
        // item and on both prefetch lists; the new result reuses these same list instances.
        int itemCount = list.size();
        int index = 0;
        while (index < itemCount) {
            ((PositionedItem) list.get(index)).applyScrollDelta(availableBefore);
            index++;
        }
        List beforeList = this.prefetchBefore;
        int beforeCount = beforeList.size();
        int beforeIndex = 0;
        while (beforeIndex < beforeCount) {
            ((PositionedItem) beforeList.get(beforeIndex)).applyScrollDelta(availableBefore);
            beforeIndex++;
        }
        List afterList = this.prefetchAfter;
        int afterCount = afterList.size();
        int afterIndex = 0;
        while (afterIndex < afterCount) {
            ((PositionedItem) afterList.get(afterIndex)).applyScrollDelta(availableBefore);
            afterIndex++;
        }
        // Relayout is requested when this pass already needed it or when the delta is positive;
        // every other field is copied unchanged.
        if (this.needsRelayout || scrollDelta > 0) {
            relayout = true;
        } else {
            relayout = false;
        }
        return new LazyLayoutMeasureResult(this.items, this.mainAxisSize, this.extraSpace, this.visibleItemCount, this.orientation, this.viewportStart, this.viewportEnd, this.beforeCount, this.firstItem, this.lastItem, newFraction, newTargetIndex, relayout, this.helper, this.measureResult, this.isLookahead, this.prefetchBefore, this.prefetchAfter, this.scope, this.density, this.constraints);
    }
}
