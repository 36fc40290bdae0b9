/*
 * Holds the measured placeables of one lazy layout item and places them once a position is known.
 * The constructor records the largest placeable extent as crossAxisSizeValue and packs
 * mainAxisSize and that extent into packedOffset. placeItem or updatePosition must run before
 * placeItems, because it stores the position, packs the item offset into packedPosition and sets
 * the visible bounds. placeItems then places each placeable at packedPosition plus itemOffset,
 * going through its animation and graphics layer when the animation provider returns one for that
 * placeable.
 */
package unnamed;

import java.util.List;

public final class MeasuredLazyItem implements LazyLayoutItemInfo {

    public final int afterContentPadding;
    public final int beforeSpacing;
    public final int crossAxisSizeValue;
    public final LazyAnimationProvider animationProvider;
    public final int crossAxisSize;
    public final HorizontalDirection layoutDirection;
    public final int mainAxisSize;
    public final int spacing;
    public final int spanCount;
    public final long itemOffset;
    public final List placeables;
    public final int maxCrossAxisSize;
    public final int offsetIndex;
    public final long packedOffset;
    public final long size;
    public final Object itemKey;
    public final Object key;
    public final int span;
    public final int index;
    public int maxOffset;
    public int minOffset;
    public int position;
    public int x;
    public int y;
    public long packedPosition;
    public boolean finished;

    public MeasuredLazyItem(int index, Object key, int crossAxisSize, int beforeSpacing, HorizontalDirection layoutDirection, int spacing, int afterContentPadding, List placeables, long offset, Object itemKey, LazyAnimationProvider animationProvider, long size, int span, int spanCount) {
        this.index = index;
        this.key = key;
        this.crossAxisSize = crossAxisSize;
        this.layoutDirection = layoutDirection;
        this.spacing = spacing;
        this.afterContentPadding = afterContentPadding;
        this.placeables = placeables;
        this.itemOffset = offset;
        this.itemKey = itemKey;
        this.animationProvider = animationProvider;
        this.size = size;
        this.span = span;
        this.spanCount = spanCount;
        // Integer.MIN_VALUE marks an unplaced item, and placeItems rejects it.
        this.position = Integer.MIN_VALUE;
        int placeableCount = placeables.size();
        int maxSize = 0;
        for (int i = 0; i < placeableCount; i++) {
            MeasuredPlaceable placeable = (MeasuredPlaceable) placeables.get(i);
            // An empty placeables list leaves the extent at 0.
            maxSize = Math.max(maxSize, placeable.extent);
        }
        this.maxCrossAxisSize = maxSize;
        this.beforeSpacing = beforeSpacing;
        this.crossAxisSizeValue = maxSize;
        this.mainAxisSize = this.crossAxisSize;
        this.offsetIndex = 0;
        // The high 32 bits hold mainAxisSize and the low 32 bits crossAxisSizeValue, masked to
        // stop sign extension: sizes 100 and 40 pack to (100 << 32) | 40.
        this.packedOffset = ((long) this.mainAxisSize << 32) | (this.crossAxisSizeValue & 4294967295L);
        this.packedPosition = 0L;
        this.x = -1;
        this.y = -1;
    }

    @Override
    public final int getSpanCount() {
        return this.spanCount;
    }

    @Override
    public final int getCrossAxisSize() {
        return this.crossAxisSizeValue;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final void setFinished() {
        this.finished = true;
    }

    @Override
    public final void placeItem(int mainAxisSize, int crossAxisSize, int layoutMainAxisSize, int beforeContentPadding) {
        // Passes beforeContentPadding as the position and -1 for x and y.
        updatePosition(mainAxisSize, crossAxisSize, layoutMainAxisSize, beforeContentPadding, -1, -1);
    }

    @Override
    public final int getOffsetIndex() {
        return this.offsetIndex;
    }

    @Override
    public final List getPlaceables() {
        return this.placeables;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final long getPackedOffset(int i) {
        // Ignores the placeable index, so every placeable shares packedPosition.
        return this.packedPosition;
    }

    @Override
    public final int getSpan() {
        return this.span;
    }

    @Override
    public final int getBeforeSpacing() {
        return this.beforeSpacing;
    }

    @Override
    public final int getMainAxisSize() {
        return this.mainAxisSize;
    }

    public final int getEndOffset() {
        return this.beforeSpacing + this.crossAxisSizeValue;
    }

    public final void placeItems(ItemMeasureScope scope, boolean isAnimatingScroll) {
        ItemLayer graphicsLayer;
        if (this.position == Integer.MIN_VALUE) {
            ErrorUtil.throwIllegalArgument("position() should be called first");
        }
        List placeables = this.placeables;
        int size = placeables.size();
        for (int i = 0; i < size; i++) {
            MeasuredPlaceable element = (MeasuredPlaceable) placeables.get(i);
            // The lower bound is moved back by the placeable's extent, so a placeable counts as
            // below it only when it ends at or before minOffset.
            int minBound = this.minOffset - element.extent;
            int maxBound = this.maxOffset;
            long offset = this.packedPosition;
            AnimatableValueHolderState animation = this.animationProvider.getAnimation(i, this.key);
            if (animation != null) {
                // During an animated scroll the current offset becomes the animation's target, and
                // the placeable is placed without the animated delta.
                if (isAnimatingScroll) {
                    animation.targetOffset = offset;
                } else {
                    // Starts from the stored target unless it equals the constant checked here, in
                    // which case it starts from the current offset, then adds the animation's
                    // current value.
                    long startOffset = !LongValue.isEqual(animation.targetOffset, 9223372034707292159L) ? animation.targetOffset : offset;
                    long animatedOffset = LongValue.add(startOffset, ((LongValue) animation.time.getValue()).value);
                    int currentMainOffset = (int) (offset & 4294967295L);
                    // Launch the animation only when the item stays outside the visible bounds.
                    if ((currentMainOffset <= minBound && ((int) (animatedOffset & 4294967295L)) <= minBound
                            || currentMainOffset >= maxBound && ((int) (animatedOffset & 4294967295L)) >= maxBound)
                            && ((Boolean) animation.isStarted.getValue()).booleanValue()) {
                        CoroutineLauncher.launch(animation.scope, null, null, new DelayedActionRunner(animation, null, 1), 3);
                    }
                    offset = animatedOffset;
                }
                graphicsLayer = animation.layer;
            } else {
                graphicsLayer = null;
            }
            // itemOffset is added after the animation step, so it shifts animated and static
            // placement alike.
            long finalOffset = LongValue.add(offset, this.itemOffset);
            // placementOffset is recorded only outside animated scrolls.
            if (!isAnimatingScroll && animation != null) {
                animation.placementOffset = finalOffset;
            }
            if (graphicsLayer != null) {
                scope.getClass();
                // Layered placement also adds the placeable's apparentOffset, while plain
                // placement uses finalOffset as is.
                ItemMeasureScope.prepareForPlacement(scope, element);
                element.placeWithLayer(LongValue.add(finalOffset, element.apparentOffset), 0.0f, graphicsLayer);
            } else {
                ItemMeasureScope.placeWithOffset(scope, element, finalOffset);
            }
        }
    }

    public final void updatePosition(int mainAxisOffset, int crossAxisOffset, int layoutWidth, int position, int x, int y) {
        this.position = position;
        // In Rtl the cross offset is mirrored within layoutWidth: width 1080, offset 0 and
        // crossAxisSize 200 give 880. The cross offset goes in the high 32 bits and the main
        // offset in the low 32 bits, masked so that -5 cannot spill into the high half.
        this.packedPosition = (((long) (this.layoutDirection == HorizontalDirection.Rtl ? (layoutWidth - crossAxisOffset) - this.crossAxisSize : crossAxisOffset)) << 32) | (mainAxisOffset & 4294967295L);
        this.x = x;
        this.y = y;
        // The visible bounds run from -spacing to position plus afterContentPadding, and
        // placeItems tests animated offsets against them.
        this.minOffset = -this.spacing;
        this.maxOffset = position + this.afterContentPadding;
    }
}
