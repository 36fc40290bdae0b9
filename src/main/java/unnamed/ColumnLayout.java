/*
 * Places measured items row by row. Each entry of columns is a list of (key, width) pairs that is
 * laid out horizontally. The matching entry of heights sets how far y advances before the next
 * row. Final sizes come from viewSizes by key, and each one is passed to ItemMeasureScope.place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * heights must have at least as many entries as columns, and they are matched by position.
 */
public final class ColumnLayout implements UnaryFunction {
    public final ArrayList columns;
    public final ArrayList heights;
    public final int gap;
    public final int totalWidth;
    public final int verticalGap;
    public final LinkedHashMap viewSizes;

    public ColumnLayout(ArrayList columns, ArrayList heights, int gap, int totalWidth, int verticalGap, LinkedHashMap viewSizes) {
        this.columns = columns;
        this.heights = heights;
        this.gap = gap;
        this.totalWidth = totalWidth;
        this.verticalGap = verticalGap;
        this.viewSizes = viewSizes;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemMeasureScope itemMeasureScope = (ItemMeasureScope) obj;
        // Forces a NullPointerException early if the scope is null.
        itemMeasureScope.getClass();
        int index = 0;
        int y = 0;

        for (Object column : this.columns) {
            int nextIndex = index + 1;

            // Guards against the row counter wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                ListUtils4.throwIndexOverflow();
                throw null;
            }

            List list = (List) column;
            int intValue = ((Number) this.heights.get(index)).intValue();
            int size = list.size();
            Iterable iterable = list;
            int gap = this.gap;
            // Every row must be non-empty, because size 0 makes this division throw
            // ArithmeticException. For totalWidth 300, gap 10 and three items, 280 is available
            // and the average is 93.
            int availableWidth = this.totalWidth - (gap * (size - 1));
            int averageWidth = availableWidth / size;

            Iterator iterator = iterable.iterator();

            // Scans for an item wider than the average share; the result is not used further.
            while (iterator.hasNext()) {
                Object next = iterator.next();

                if (((Number) ((Pair3) next).second).intValue() > averageWidth) {
                    break;
                }
            }

            int elementX = 0;
            Iterator iterator2 = iterable.iterator();

            while (iterator2.hasNext()) {
                NameValueEntry nameValueEntry = (NameValueEntry) ((Pair3) iterator2.next()).first;
                Object dimension = this.viewSizes.get(nameValueEntry);
                // Each key must have an entry in viewSizes; a missing one throws
                // NullPointerException here.
                dimension.getClass();

                Dimensions2 dimension2 = (Dimensions2) dimension;
                ItemMeasureScope.place(itemMeasureScope, dimension2, elementX, y);
                // Items with widths 50 and 80 and a gap of 10 land at x=0 and x=60.
                elementX += dimension2.width + gap;
            }

            y += this.verticalGap + intValue;
            index = nextIndex;
        }
        return UnitValue.INSTANCE;
    }
}
