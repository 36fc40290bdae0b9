/*
 * Lays out a top bar from three children found by layout id: navigationIcon, actionIcons and
 * title. The two icon groups are measured first, because the title's width limit is the space left
 * between them after padding. The height is the title height or the titleInset minimum, whichever
 * is larger, plus vertical padding, shifted by the titleHeightProvider value when the height is
 * bounded. The sizes are then handed to a TopBarPlacementBlock that places the children. Methods a
 * and c add up child values for a given height, while d and e take the largest child value for a
 * given width, never below titleInset.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class TopBarMeasurePolicy implements MeasurePolicy {
    /**
     * Read on every measure pass; a NaN result counts as no offset.
     */
    public final FloatSupplier titleHeightProvider;
    /**
     * Converted with roundToPx. It is the floor for the title area height and for the results of d
     * and e.
     */
    public final float titleInset;
    /**
     * Supplies start and end padding through the DragCallback helpers, and the two vertical values
     * through getMaxValue and getMinValue.
     */
    public final MeasureProvider contentPadding;

    public TopBarMeasurePolicy(FloatSupplier titleHeightProvider, float titleInset, MeasureProvider contentPadding) {
        this.titleHeightProvider = titleHeightProvider;
        this.titleInset = titleInset;
        this.contentPadding = contentPadding;
    }

    @Override // unnamed.MeasurePolicy
    public final int a(ViewFactory viewFactory, List list, int height) {
        Iterator it = list.iterator();
        int sum = 0;
        while (it.hasNext()) {
            sum += ((Measurable) it.next()).I(height);
        }
        return sum;
    }

    @Override
    public final MeasureResult b(ViewCreator receiver, List measurables, long constraints) {
        Object next;
        int titleMaxWidth;
        Iterator it = measurables.iterator();
        // Linear search for the navigationIcon child. If it is missing, the throwNoSuchElement
        // helper is called, so all three ids must be present among the children.
        while (true) {
            if (!it.hasNext()) {
                CollectionHelpersKt.throwNoSuchElement("Collection contains no element matching the predicate.");
                Assertions.unreachable();
                return null;
            }
            next = it.next();
            if (MediaUtils2.areEqual(ListUtils5.getLayoutId((Measurable) next), "navigationIcon")) {
                break;
            }
        }
        // Measured with a copy of the incoming constraints, and before the title, because its
        // width feeds the title's width limit.
        Dimensions2 startItemPlaceable = ((Measurable) next).L(Constraints2.copy(constraints, 0, 0, 0, 0, 14));
        Iterator it2 = measurables.iterator();
        while (true) {
            if (!it2.hasNext()) {
                CollectionHelpersKt.throwNoSuchElement("Collection contains no element matching the predicate.");
                Assertions.unreachable();
                return null;
            }
            Object next2 = it2.next();
            if (MediaUtils2.areEqual(ListUtils5.getLayoutId((Measurable) next2), "actionIcons")) {
                Dimensions2 actionsPlaceable = ((Measurable) next2).L(Constraints2.copy(constraints, 0, 0, 0, 0, 14));
                TextDirection layoutDirection = receiver.getLayoutDirection();
                MeasureProvider measureProvider = this.contentPadding;
                float startPadding = DragCallback.calculateStartPadding(measureProvider, layoutDirection);
                float endPadding = DragCallback.calculateEndPadding(measureProvider, receiver.getLayoutDirection());
                int minStartWidth = receiver.roundToPx(TopAppBarKt.spacingLarge);
                // The start slot is at least spacingLarge wide, so a narrow navigation icon still
                // reserves that much width.
                int startWidth = Math.max(startItemPlaceable.width, minStartWidth);
                // An unbounded max width is passed through unchanged, because subtracting from
                // Integer.MAX_VALUE would not give a usable limit.
                if (Constraints2.maxWidth(constraints) == Integer.MAX_VALUE) {
                    titleMaxWidth = Constraints2.maxWidth(constraints);
                } else {
                    // Example: a max width of 400 px, a start width of 48, actions 96 wide and 16
                    // px of start and end padding give 400 - 48 - 96 - 16 - 16 = 224. A negative
                    // result is clamped to 0.
                    int remaining = ((Constraints2.maxWidth(constraints) - startWidth) - actionsPlaceable.width) - receiver.roundToPx(startPadding);
                    int remainingWidth = remaining - receiver.roundToPx(endPadding);
                    titleMaxWidth = remainingWidth < 0 ? 0 : remainingWidth;
                }
                Iterator it3 = measurables.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        CollectionHelpersKt.throwNoSuchElement("Collection contains no element matching the predicate.");
                        Assertions.unreachable();
                        return null;
                    }
                    Object next3 = it3.next();
                    if (MediaUtils2.areEqual(ListUtils5.getLayoutId((Measurable) next3), "title")) {
                        // Only the title is measured with the computed titleMaxWidth passed into
                        // the constraint copy.
                        Dimensions2 titlePlaceable = ((Measurable) next3).L(Constraints2.copy(constraints, 0, titleMaxWidth, 0, 0, 12));
                        DelegatingWrapper baseline = AlignmentLines.baseline;
                        // Integer.MIN_VALUE from the baseline lookup means the title has no
                        // baseline, so 0 is used in its place.
                        int titleBaseline = titlePlaceable.get(baseline) != Integer.MIN_VALUE ? titlePlaceable.get(baseline) : 0;
                        float heightOffset = this.titleHeightProvider.invoke();
                        // Example: an offset of -20.4 rounds to -20, and NaN becomes 0.
                        int heightOffsetPx = Float.isNaN(heightOffset) ? 0 : DiffCallbackBase.roundToInt(heightOffset);
                        int topPadding = receiver.roundToPx(measureProvider.getMaxValue());
                        int bottomPadding = receiver.roundToPx(measureProvider.getMinValue());
                        // Example: vertical padding of 8 and 8 px, a titleInset of 64 px and a
                        // title 24 px tall give 8 + 8 + max(64, 24) = 80.
                        int maxLayoutHeight = bottomPadding + topPadding + Math.max(receiver.roundToPx(this.titleInset), titlePlaceable.height);
                        int layoutHeight;
                        // With an unbounded height the offset is ignored. Otherwise it is added
                        // and the sum is clamped at 0, so 80 with an offset of -20 gives 60, and
                        // with -100 gives 0.
                        if (Constraints2.maxHeight(constraints) == Integer.MAX_VALUE) {
                            layoutHeight = maxLayoutHeight;
                        } else {
                            int offsetHeight = heightOffsetPx + maxLayoutHeight;
                            layoutHeight = offsetHeight >= 0 ? offsetHeight : 0;
                        }
                        // The padding is converted again for placement. The third block argument
                        // is the layout height plus the getMaxValue padding minus the getMinValue
                        // padding.
                        int topPx = receiver.roundToPx(measureProvider.getMaxValue());
                        int bottomPx = receiver.roundToPx(measureProvider.getMinValue());
                        int startPx = receiver.roundToPx(DragCallback.calculateStartPadding(measureProvider, receiver.getLayoutDirection()));
                        int endPx = receiver.roundToPx(DragCallback.calculateEndPadding(measureProvider, receiver.getLayoutDirection()));
                        int width = Constraints2.maxWidth(constraints);
                        TopBarPlacementBlock placement = new TopBarPlacementBlock(startItemPlaceable, startPx, (topPx + layoutHeight) - bottomPx, titlePlaceable, actionsPlaceable, constraints, endPx, this, titleBaseline, maxLayoutHeight);
                        // The width is always the constraint's max width, so the bar fills the
                        // space offered across.
                        return receiver.create(width, layoutHeight, ComposeDefaults.empty, placement);
                    }
                }
            }
        }
    }

    @Override
    public final int d(ViewFactory viewFactory, List list, int width) {
        // Floor for the result: an empty list or small children still return the titleInset size
        // in pixels.
        int minHeight = viewFactory.roundToPx(this.titleInset);
        Integer maxChildHeight = null;
        if (!list.isEmpty()) {
            // Boxes each child's b value at the given width and keeps the largest, starting from
            // the first child.
            Integer current = Integer.valueOf(((Measurable) list.get(0)).b(width));
            int size = list.size();
            for (int index = 1; index < size; index++) {
                Integer candidate = Integer.valueOf(((Measurable) list.get(index)).b(width));
                if (current.compareTo(candidate) < 0) {
                    current = candidate;
                }
            }
            maxChildHeight = current;
        }
        return Math.max(minHeight, maxChildHeight != null ? maxChildHeight.intValue() : 0);
    }

    @Override
    public final int e(ViewFactory viewFactory, List list, int width) {
        int minHeight = viewFactory.roundToPx(this.titleInset);
        Integer maxChildHeight = null;
        if (!list.isEmpty()) {
            // Same maximum search as d, using each child's A value.
            Integer current = Integer.valueOf(((Measurable) list.get(0)).A(width));
            int size = list.size();
            for (int index = 1; index < size; index++) {
                Integer candidate = Integer.valueOf(((Measurable) list.get(index)).A(width));
                if (current.compareTo(candidate) < 0) {
                    current = candidate;
                }
            }
            maxChildHeight = current;
        }
        return Math.max(minHeight, maxChildHeight != null ? maxChildHeight.intValue() : 0);
    }

    @Override
    public final int c(ViewFactory viewFactory, List list, int height) {
        // Same summing as a, using each child's F value at the given height.
        Iterator it = list.iterator();
        int sum = 0;
        while (it.hasNext()) {
            sum += ((Measurable) it.next()).F(height);
        }
        return sum;
    }
}
