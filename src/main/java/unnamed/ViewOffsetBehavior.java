/*
 * Lays out a CoordinatorLayout child normally, then reapplies the offsets kept by a
 * ViewOffsetHelper. It also applies any top offset requested before the first layout.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    /**
     * Returns 0 until the first layout has created the helper.
     */
    public final int getOffsetValue() {
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.topOffset;
        }
        return 0;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        coordinatorLayout.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        View view = viewOffsetHelper.view;
        // The child's freshly laid-out position becomes the new baseline, and applyOffsets then
        // restores the stored offsets on top of it.
        viewOffsetHelper.initialTop = view.getTop();
        viewOffsetHelper.initialLeft = view.getLeft();
        this.offsetHelper.applyOffsets();
        // A pending offset is applied once and cleared, so later layouts keep only the helper's
        // own offset.
        int i = this.pendingOffset;
        if (i != 0) {
            this.offsetHelper.setTopOffset(i);
            this.pendingOffset = 0;
        }
        return true;
    }

    public ViewOffsetBehavior(int i) {
    }
}
