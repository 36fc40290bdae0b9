/*
 * Places each non-null placeable in the layout's measured groups when invoked with an
 * ItemMeasureScope. It first trims the layout info's primary and secondary collectors to limits
 * built from the offsets and sizes. It then reads their states as negated x and y shifts and adds
 * those shifts to every item's position. Items are placed through a layer only when either
 * collector reports active.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChildrenPlacer implements UnaryFunction {
    public final LazyLayoutInfo layoutInfo;
    public final boolean reverse;
    public final int startOffset;
    public final int endOffset;
    public final boolean scrollable;
    public final int containerSize;
    public final int contentSize;
    public final ResultHolder2 items;

    public ChildrenPlacer(LazyLayoutInfo layoutInfo, boolean reverse, int startOffset, int endOffset, boolean scrollable, int containerSize, int contentSize, ResultHolder2 items) {
        this.layoutInfo = layoutInfo;
        this.reverse = reverse;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.scrollable = scrollable;
        this.containerSize = containerSize;
        this.contentSize = contentSize;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemMeasureScope placeItemsScope = (ItemMeasureScope) obj;
        LazyLayoutInfo lazyLayoutInfo = this.layoutInfo;
        BufferedFlowCollector primary = lazyLayoutInfo.primaryCollector;
        BufferedFlowCollector secondary = lazyLayoutInfo.secondaryCollector;
        // The primary limit is the start-minus-end offset gap and applies only in reverse mode.
        // For example, start 300 and end 120 give 180, while a negative gap or a non-reverse
        // layout gives 0.
        int primaryLimit = this.startOffset - this.endOffset;
        if (!this.reverse || primaryLimit < 0) {
            primaryLimit = 0;
        }
        primary.trimTo(primaryLimit);
        // The secondary limit follows the same rule: container 500 and content 400 give 100 when
        // scrollable, and 0 when not scrollable or when the content is larger than the container.
        int secondaryLimit = this.containerSize - this.contentSize;
        if (!this.scrollable || secondaryLimit < 0) {
            secondaryLimit = 0;
        }
        secondary.trimTo(secondaryLimit);
        // Both states are read after the two trimTo calls, so the shifts see whatever the trimming
        // stored; a state value of 40 moves every item 40 pixels toward negative x.
        int offsetX = -primary.state.getIntValue();
        int offsetY = -secondary.state.getIntValue();
        List groups = (List) this.items.value;
        OrientationSource orientationSource = lazyLayoutInfo.orientationSource;
        boolean withLayer = primary.isActive() || secondary.isActive();

        Iterator it = groups.iterator();
        while (it.hasNext()) {
            for (PlaceableInfo placeableInfo : (ArrayList<PlaceableInfo>) ((PlaceableGroup) it.next()).placeables) {
                Dimensions2 placeable = placeableInfo.placeable;
                if (placeable == null) {
                    continue;
                }
                ResolvedEdgeInsets offset = placeableInfo.offset;
                int insetY = offset.y;
                int insetX = offset.x;
                int x;
                int y;
                // In vertical orientation the main-axis position feeds x and the cross position
                // feeds y; horizontal swaps them. Each coordinate also adds the item's own inset
                // and the collector shift, so main 10, inset 5 and shift -40 give x = -25.
                if (orientationSource.isVertical()) {
                    x = placeableInfo.mainPosition + insetX + offsetX;
                    y = placeableInfo.crossPosition + insetY + offsetY;
                } else {
                    x = placeableInfo.crossPosition + insetX + offsetX;
                    y = placeableInfo.mainPosition + insetY + offsetY;
                }
                if (withLayer) {
                    ItemMeasureScope.placeWithLayer(placeItemsScope, placeable, x, y, null, 12);
                } else {
                    ItemMeasureScope.place(placeItemsScope, placeable, x, y);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
