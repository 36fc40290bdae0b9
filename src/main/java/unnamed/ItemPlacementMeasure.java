/*
 * Measures one lazy-list item at a time. measureItem ignores its last two ints and delegates to
 * createPlaceable. That method gathers the item's key and content type, measures the item through
 * measureItems, and wraps the result in a PlaceableItem with alignment, arrangement, indices,
 * spacing and scroll state.
 */
package unnamed;

import java.util.List;

public final class ItemPlacementMeasure extends BaseFragmentProvider {
    public final int itemCount;
    public final long cacheSize;
    public final boolean reverse;
    public final MeasuredItemCache constraintsHolder;
    public final SizeCalculator alignment;
    public final int spacing;
    public final LayoutContext arrangement;
    public final int startIndex;
    public final int endIndex;
    public final long constraints;
    public final ItemListAdapter itemProvider;
    public final MeasuredItemCache layoutInfo;
    public final FlowState state;

    public ItemPlacementMeasure(long measureScope, boolean z, ItemListAdapter itemListAdapter, MeasuredItemCache flowMeasureResult, int i, int i2, SizeCalculator flowLayoutData2, LayoutContext horizontalAlignmentLine, int horizontalAlignmentLine2, int size, long mContentView, FlowState mResultCallback) {
        super(13);
        this.reverse = z;
        this.layoutInfo = flowMeasureResult;
        this.itemCount = i;
        this.spacing = i2;
        this.alignment = flowLayoutData2;
        this.arrangement = horizontalAlignmentLine;
        this.startIndex = horizontalAlignmentLine2;
        this.endIndex = size;
        this.constraints = mContentView;
        this.state = mResultCallback;
        this.itemProvider = itemListAdapter;
        this.constraintsHolder = flowMeasureResult;
        // Child constraints bound only one axis. With reverse true, width is capped at the scope's
        // max width and height is unbounded; otherwise width is unbounded and height is capped at
        // the scope's max height.
        this.cacheSize = SizeHelper.createConstraints(0, z ? Constraints2.maxWidth(measureScope) : Integer.MAX_VALUE, 0, !this.reverse ? Constraints2.maxHeight(measureScope) : Integer.MAX_VALUE, 5);
    }

    @Override
    public final MeasureResult measureItem(long j, int i, int i2, int i3) {
        return createPlaceable(i, j);
    }

    public final PlaceableItem createPlaceable(int i, long j) {
        Object k = this.itemProvider.getKey(i);
        Object o = this.itemProvider.intervalContent.getContentType(i);
        // layoutInfo and constraintsHolder hold the same object, so measurement and layout
        // direction come from one cache.
        List<Object> measureItems = measureItems(this.constraintsHolder, i, j);
        // No spacing follows the last item: with itemCount 5 and spacing 8, index 4 gets 0 and
        // indices 0 to 3 get 8.
        int spacing = i == this.itemCount - 1 ? 0 : this.spacing;
        TextDirection layoutDirection = this.layoutInfo.delegate.getLayoutDirection();
        ScrollState lazyLayoutMeasureScope = this.state.scrollState;
        return new PlaceableItem(i, measureItems, this.reverse, this.alignment, this.arrangement, layoutDirection, this.startIndex, this.endIndex, spacing, this.constraints, k, o, lazyLayoutMeasureScope, j);
    }
}
