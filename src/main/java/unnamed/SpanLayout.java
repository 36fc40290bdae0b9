/*
 * Places a row of span items: the constructor records the largest item size and a padded size, and
 * position gives each item its start offset from a shared offsets array.
 */
package unnamed;

import java.util.List;

public final class SpanLayout {
    public final int lastPlacedIndexExcluded;
    public final SpanItem[] all;
    public final DialogHelper contentOrder;
    public final List dependencies;
    public final int gravity;

    public final int minVisibleSpacing;
    public final int fullPadding;

    public SpanLayout(int lastPlacedIndexExcluded, SpanItem[] viewList, DialogHelper dialogHelper, List list, int gravity) {
        this.lastPlacedIndexExcluded = lastPlacedIndexExcluded;
        this.all = viewList;
        this.contentOrder = dialogHelper;
        this.dependencies = list;
        this.gravity = gravity;
        int maxSize = 0;
        for (SpanItem viewPlacer: viewList) {
            maxSize = Math.max(maxSize, viewPlacer.size);
        }
        this.minVisibleSpacing = maxSize;
        int padded = maxSize + gravity;
        // Negative sums clamp to 0: sizes 10 and 24 with gravity -30 give -6, stored as 0.
        this.fullPadding = padded >= 0 ? padded : 0;
    }

    public final SpanItem[] position(int offset, int layoutWidth, int layoutHeight) {
        SpanItem[] viewList = this.all;
        int within = 0;
        int at = 0;
        for (SpanItem viewPlacer : viewList) {
            // Each item consumes span slots, so at accumulates spans; spans 1 and 2 place items at
            // offsets[0] and offsets[1], and a third would start at offsets[3]. dependencies needs
            // one entry per item.
            int span = ((int) ((SpanWeight) this.dependencies.get(within)).value);

            int orig = lastPlacedIndexExcluded;
            int start = ((int[]) this.contentOrder.offsets)[at];
            viewPlacer.place(offset, start, layoutWidth, layoutHeight, orig, at);

            at += span;
            within += 1;
        }
        return viewList;
    }
}
