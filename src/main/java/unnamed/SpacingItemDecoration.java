/*
 * Item decoration that keeps the superclass spacing and then overrides one edge of two items. The
 * item whose RecyclerView.P value is 0 gets a custom leading offset, and the adapter's last index
 * gets a custom trailing offset. Sides are mirrored in right-to-left layouts.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends GridSpacingItemDecoration {
    public final int firstItemOffset;
    public final int lastItemOffset;

    public SpacingItemDecoration(int spacing, int firstItemOffset, int lastItemOffset) {
        super(spacing, 1, 0);
        this.firstItemOffset = firstItemOffset;
        this.lastItemOffset = lastItemOffset;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerState state) {
        super.getItemOffsets(rect, view, parent, state);
        // Direction 1 is View.LAYOUT_DIRECTION_RTL, where the leading side is the right.
        boolean isRtl = parent.getLayoutDirection() == 1;
        int pos = RecyclerView.P(view);
        if (pos == 0) {
            int firstItemOffSet = this.firstItemOffset;
            if (isRtl) {
                rect.right = firstItemOffSet;
            } else {
                rect.left = firstItemOffSet;
            }
        }
        androidx.recyclerview.widget.d adapter = parent.getAdapter();
        // With no adapter the trailing offset is skipped. A single item gets both offsets, since 0
        // is then also the last index.
        if (adapter != null && pos == adapter.getItemCount() - 1) {
            int lastItemOffSet = this.lastItemOffset;
            if (isRtl) {
                rect.left = lastItemOffSet;
                return;
            }
            rect.right = lastItemOffSet;
        }
    }
}
