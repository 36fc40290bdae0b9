/*
 * Measures keyed items and lays them out in rows of at most two across the maximum width, with an
 * optional trailing item on a final row of its own. Measurement runs in two passes: each item is
 * first subcomposed under a "probe_" key and measured to learn its width, which decides the row
 * grouping; then it is subcomposed again under a "layout_" key and measured at a fixed width
 * chosen for its row. Each row is as tall as its tallest placeable, rows are separated by the
 * vertical gap, and ColumnLayout receives the rows, heights, gaps, width and placeables to place
 * them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class FlowMeasurePolicy2 implements TwoArgFunction {
    public final DensityConverter density;
    public final float horizontalGap;
    public final List items;
    public final NameValueEntry trailingItem;
    public final float verticalGap;
    public final ComposableLambda3 content;

    public FlowMeasurePolicy2(DensityConverter density, List items, NameValueEntry trailingItem, float horizontalGap, float verticalGap, ComposableLambda3 content) {
        this.density = density;
        this.items = items;
        this.trailingItem = trailingItem;
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
        this.content = content;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Measurer Layout = (Measurer) obj;
        Constraints2 constraints = (Constraints2) obj2;
        DensityConverter densityConverter = this.density;
        // Both gaps are rounded to whole pixels once, so all row arithmetic below is in integers.
        int roundToPx = densityConverter.roundToPx(this.horizontalGap);
        int roundToPx2 = densityConverter.roundToPx(this.verticalGap);
        int maxWidth = Constraints2.getMaxWidth(constraints.packed);
        // arrayList collects finished rows of (item, width) pairs, arrayList2 is the row being
        // filled, and linkedHashMap keeps each item's probed width for the second pass.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = this.items.iterator();
        int rowWidth = 0;
        // Group items into rows of at most two; an item at least as wide as the layout gets a row of its own
        while (it.hasNext()) {
            NameValueEntry nameValueEntry2 = (NameValueEntry) it.next();
            List measurables = Layout.subcompose(new ComposableLambda3(2122590003, true, new ProbeLambda(this.content, nameValueEntry2, 0)), "probe_" + nameValueEntry2);
            int measuredWidth = ((Measurable) ListUtils3.single(measurables)).measure(SizeHelper.fromBounds(0, 0, 0, 0, 15)).width;
            int halfWidth = maxWidth / 2;
            // The open row is closed before this item if it already holds two items, or if the new
            // width or the row's width so far, plus one horizontal gap, exceeds half the max
            // width; with maxWidth 400 and gap 8, a row at 150 accepts a 190-wide item (158 and
            // 198 are within 200) but a 195-wide item closes it (203).
            if (!arrayList2.isEmpty() && (arrayList2.size() >= 2 || measuredWidth + roundToPx > halfWidth || rowWidth + roundToPx > halfWidth)) {
                arrayList.add(ListUtils3.toList(arrayList2));
                arrayList2.clear();
                rowWidth = 0;
            }
            // An item at least as wide as the layout becomes its own row with its width clamped to
            // maxWidth and does not join the open row, so rowWidth is unchanged; its unclamped
            // probed width is still stored below.
            if (measuredWidth >= maxWidth) {
                arrayList.add(ListUtils4.singletonList(new Pair3(nameValueEntry2, Integer.valueOf(maxWidth))));
            } else {
                arrayList2.add(new Pair3(nameValueEntry2, Integer.valueOf(measuredWidth)));
                rowWidth += measuredWidth;
            }
            linkedHashMap.put(nameValueEntry2, Integer.valueOf(measuredWidth));
        }
        // The last open row is added directly rather than copied, since arrayList2 is not touched
        // again.
        if (!arrayList2.isEmpty()) {
            arrayList.add(arrayList2);
        }
        NameValueEntry nameValueEntry = this.trailingItem;
        // The trailing item is probed like the others but is always appended as a separate final
        // row at its natural width, without clamping.
        if (nameValueEntry != null) {
            List measurables2 = Layout.subcompose(new ComposableLambda3(-1111215308, true, new ProbeLambda(this.content, nameValueEntry, 1)), "probe_" + nameValueEntry);
            Dimensions2 trailingSize = ((Measurable) ListUtils3.single(measurables2)).measure(SizeHelper.fromBounds(0, 0, 0, 0, 15));
            linkedHashMap.put(nameValueEntry, Integer.valueOf(trailingSize.width));
            arrayList.add(ListUtils4.singletonList(new Pair3(nameValueEntry, Integer.valueOf(trailingSize.width))));
        }
        ArrayList arrayList3 = new ArrayList();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        int rowIndex = 0;
        for (Object obj3 : arrayList) {
            int nextRowIndex = rowIndex + 1;
            if (rowIndex < 0) {
                ListUtils4.throwIndexOverflow();
                throw null;
            }
            List list2 = (List) obj3;
            int size = list2.size();
            // One gap is subtracted for each neighbouring pair: a two-item row with maxWidth 400
            // and gap 8 has 392 to share, 196 each.
            int availableWidth = maxWidth - (size - 1) * roundToPx;
            // Equal share of the row, or null when some item is wider than its share
            Integer equalWidth;
            check: {
                if (!list2.isEmpty()) {
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        // The share uses integer division, so an odd remainder is dropped; 393
                        // split over two items gives 196 each.
                        if (((Number) ((Pair3) it2.next()).second).intValue() > availableWidth / size) {
                            equalWidth = null;
                            break check;
                        }
                    }
                }
                equalWidth = availableWidth / size;
            }
            Iterator it3 = list2.iterator();
            int rowHeight = 0;
            int column = 0;
            int usedWidth = 0;
            while (it3.hasNext()) {
                Object next = it3.next();
                int nextColumn = column + 1;
                if (column < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                NameValueEntry nameValueEntry3 = (NameValueEntry) ((Pair3) next).first;
                List measurables3 = Layout.subcompose(new ComposableLambda3(1967096272, true, new ProbeLambda(this.content, nameValueEntry3, 2)), "layout_" + nameValueEntry3);
                Measurable measurable = (Measurable) ListUtils3.single(measurables3);
                int itemWidth;
                // Without an equal share, earlier items keep their probed width and the last item
                // takes the remainder, so the row still sums to availableWidth; 392 available with
                // a 250-wide first item leaves 142 for the second.
                if (equalWidth != null) {
                    itemWidth = equalWidth;
                } else if (column == list2.size() - 1) {
                    itemWidth = availableWidth - usedWidth;
                } else {
                    Integer num = (Integer) linkedHashMap.get(nameValueEntry3);
                    itemWidth = num != null ? num.intValue() : 0;
                }
                // A lone final item directly after a two-item row, with no trailing item, is
                // narrowed to half a two-item row when its probed width fits, aligning it with the
                // column above; with maxWidth 400 and gap 8 that is (400 - 8) / 2 = 196, matching
                // the share of the row above.
                if (rowIndex == arrayList.size() - 1 && nameValueEntry == null && arrayList.size() > 1 && ((List) ListUtil.elementFromEnd(2, arrayList)).size() == 2 && size == 1) {
                    int firstWidth = ((Number) ((Pair3) list2.get(0)).second).intValue();
                    int halfRowWidth = (availableWidth - roundToPx) / 2;
                    if (firstWidth <= halfRowWidth) {
                        itemWidth = halfRowWidth;
                    }
                }
                usedWidth += itemWidth;
                // The remainder can go negative when earlier probed widths exceed availableWidth;
                // this stops with the "width must be >= 0" failure before measuring.
                if (itemWidth < 0) {
                    Failures.failIllegalArgument("width must be >= 0");
                }
                // Both width arguments are itemWidth and the height runs from 0 to
                // Integer.MAX_VALUE; each placeable is stored by item for ColumnLayout.
                Dimensions2 placeable = measurable.measure(SizeHelper.fixedWidth(itemWidth, itemWidth, 0, Integer.MAX_VALUE));
                linkedHashMap2.put(nameValueEntry3, placeable);
                rowHeight = Math.max(rowHeight, placeable.height);
                column = nextColumn;
            }
            arrayList3.add(Integer.valueOf(rowHeight));
            rowIndex = nextRowIndex;
        }
        int sumOf = ListUtils3.sumOf(arrayList3);
        // Three rows of heights 40, 30 and 50 with a vertical gap of 12 give 120 + 2 * 12 = 144;
        // with no rows the gap term is clamped to 0.
        int totalHeight = Math.max(arrayList.size() - 1, 0) * roundToPx2 + sumOf;
        ColumnLayout columnLayout = new ColumnLayout(arrayList, arrayList3, roundToPx, maxWidth, roundToPx2, linkedHashMap2);
        // The reported width is always maxWidth, however narrow the rows are.
        return Layout.layout(maxWidth, totalHeight, ComposeDefaults.emptyMap, columnLayout);
    }
}
