/*
 * Moves a collapsing toolbar's children and its two text helpers in step with the app bar's
 * vertical offset. On each change the listener stores the offset on the view, shifts each child by
 * its layout order, asks the view to refresh, and redraws the scrim when there is a top inset. It
 * then gives both text helpers the same scrim fraction, vertical offset and expansion fraction.
 * The view's lastInsets, currentOffset and helper fields are shared state read and written here.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener2 implements AppBarOffsetListener {
    public final CollapsingToolbarView toolbarLayout;

    public AppBarOffsetListener2(CollapsingToolbarView collapsingToolbarView) {
        this.toolbarLayout = collapsingToolbarView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int i2;
        CollapsingToolbarView collapsingToolbarView = this.toolbarLayout;
        CollapsingTextHelper collapsingTextHelper = collapsingToolbarView.expandedTextHelper;
        CollapsingTextHelper collapsingTextHelper2 = collapsingToolbarView.collapsingTextHelper;
        collapsingToolbarView.currentOffset = i;
        WindowInsetsCompat windowInsetsCompat = collapsingToolbarView.lastInsets;
        if (windowInsetsCompat != null) {
            i2 = windowInsetsCompat.getTop();
        } else {
            i2 = 0;
        }
        int childCount = collapsingToolbarView.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            View childAt = collapsingToolbarView.getChildAt(i3);
            WeightedLayoutParams weightedLayoutParams = (WeightedLayoutParams) childAt.getLayoutParams();
            ViewOffsetHelper viewOffsetHelper = CollapsingToolbarView.getViewOffsetHelper(childAt);
            int i5 = weightedLayoutParams.order;
            // Order 1 pushes the child down by the scroll distance, clamped between 0 and the room
            // left below it. With height 300, initialTop 50, child height 100 and bottom margin 0
            // the limit is 150, so i = -200 gives 150. Order 2 moves the child by a weighted share
            // of the scroll, so weight 0.5 at i = -40 gives 20. Children with any other order are
            // not moved.
            if (i5 != 1) {
                if (i5 == 2) {
                    viewOffsetHelper.setTopOffset(Math.round((-i) * weightedLayoutParams.weight));
                }
            } else {
                ViewOffsetHelper viewOffsetHelper2 = CollapsingToolbarView.getViewOffsetHelper(childAt);
                FrameLayout.LayoutParams layoutParams = (WeightedLayoutParams) childAt.getLayoutParams();
                viewOffsetHelper.setTopOffset(AnimationSpecFactory.clamp(-i, 0, collapsingToolbarView.getHeight() - viewOffsetHelper2.initialTop - childAt.getHeight() - layoutParams.bottomMargin));
            }
        }
        collapsingToolbarView.refreshLayout();
        if (collapsingToolbarView.contentScrim != null && i2 > 0) {
            collapsingToolbarView.postInvalidateOnAnimation();
        }
        int height2 = collapsingToolbarView.getHeight();
        int i6 = height2 - collapsingToolbarView.getMinimumHeight() - i2;
        int height3 = height2 - collapsingToolbarView.getScrimVisibleHeightTrigger();
        int i7 = collapsingToolbarView.currentOffset + i6;
        // This is the fraction of the collapsible range already scrolled. With height 300, minimum
        // height 56 and top inset 24, i6 is 220, so i = -110 gives 0.5.
        float abs = Math.abs(i) / (float) i6;
        float f = height3 / (float) i6;
        float min = Math.min(1.0f, f);
        collapsingTextHelper2.fraction = min;
        collapsingTextHelper2.interpolatedFraction = ToastUtil.interpolate(1.0f, min, 0.5f, min);
        collapsingTextHelper2.verticalOffset = i7;
        collapsingTextHelper2.setExpansionFraction(abs);
        float min2 = Math.min(1.0f, f);
        collapsingTextHelper.fraction = min2;
        collapsingTextHelper.interpolatedFraction = ToastUtil.interpolate(1.0f, min2, 0.5f, min2);
        collapsingTextHelper.verticalOffset = i7;
        collapsingTextHelper.setExpansionFraction(abs);
    }
}
