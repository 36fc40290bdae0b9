/*
 * Runnable that sizes the item rows to fill a scroll view. Once the view has a measured height,
 * each row gets one sixth of the height left after reservedHeight, raised to at least
 * minItemHeight and to its own itemWeights entry. The container is then laid out again.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

public final class ResizeItemsTask implements Runnable {
    public final NestedScrollView scrollView;
    public final int reservedHeight;
    public final int minItemHeight;
    public final ArrayList itemViews;
    public final ArrayList itemWeights;
    public final LinearLayout container;

    public ResizeItemsTask(NestedScrollView scrollView, int reservedHeight, int minItemHeight, ArrayList itemViews, ArrayList itemWeights, LinearLayout container) {
        this.scrollView = scrollView;
        this.reservedHeight = reservedHeight;
        this.minItemHeight = minItemHeight;
        this.itemViews = itemViews;
        this.itemWeights = itemWeights;
        this.container = container;
    }

    @Override
    public final void run() {
        NestedScrollView nestedScrollView = this.scrollView;
        int measuredHeight = nestedScrollView.getMeasuredHeight();
        // A measured height of 0 or less skips the whole pass.
        if (measuredHeight > 0) {
            // For example, height 960 and reservedHeight 120 give 140; with minItemHeight 100, a
            // row whose weight is 180 gets 180, and rows with smaller weights get 140.
            int itemHeight = (measuredHeight - this.reservedHeight) / 6;
            int height = Math.max(this.minItemHeight, itemHeight);
            ArrayList views = this.itemViews;
            int size = views.size();
            for (int i = 0; i < size; i++) {
                ((LinearLayout) views.get(i)).getLayoutParams().height = Math.max(height, ((Number) this.itemWeights.get(i)).intValue());
            }
            this.container.requestLayout();
        }
    }
}
