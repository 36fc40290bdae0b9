/*
 * List row holder whose views are assigned after construction and read through getters that throw
 * when a view was never set. It reports swipe support with a fixed threshold of 0.15 and no swipe
 * animation. setSelectedState switches the swipe layout and the inner container between a
 * highlighted look and a plain look.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ReorderableViewHolder extends ItemViewHolder {
    public SwipeMenuLayout swipeMenuLayout;
    public LinearLayout containerLayout;
    public ZCCustomTextView titleView;
    public ZCCustomTextView subtitleView;
    public ZCCustomTextView detailView;
    public ZCCustomTextView componentIconTextView;

    @Override
    public final boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public final Float getSwipeThreshold() {
        return 0.15f;
    }

    @Override
    public final boolean isSwipeAnimated() {
        return false;
    }

    /**
     * throw null is reached only if the helper returns, and it raises NullPointerException, so the
     * getter never hands back null.
     */
    public final ZCCustomTextView getComponentIconTextView() {
        ZCCustomTextView zCCustomTextView = this.componentIconTextView;
        if (zCCustomTextView != null) {
            return zCCustomTextView;
        }
        MediaUtils2.throwUninitializedProperty("componentIconTextView");
        throw null;
    }

    public ReorderableViewHolder(View itemView, SwipeMenuLayout swipeMenuLayout) {
        super(itemView, swipeMenuLayout);
    }

    public final SwipeMenuLayout getSwipeMenuLayout() {
        SwipeMenuLayout swipeMenuLayout = this.swipeMenuLayout;
        if (swipeMenuLayout != null) {
            return swipeMenuLayout;
        }
        MediaUtils2.throwUninitializedProperty("swipeMenuLayout");
        throw null;
    }


    /**
     * containerLayout must be assigned before this runs. In the selected branch, the swipe layout
     * background is already replaced by the time a missing container causes the throw.
     */
    public final void setSelectedState(boolean z) {
        if (z) {
            View swipeMenuLayout = getSwipeMenuLayout();
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            Context context = itemView.getContext();
            context.getClass();
            // The highlight drawable is built from two color resources through
            // createColorDrawable, using the item view's context.
            swipeMenuLayout.setBackground(ZCBaseUtilKt.createColorDrawable(context, R.color.dashboard_screen_bg_color, R.color.fifteen_percent_white));
            LinearLayout linearLayout = this.containerLayout;
            if (linearLayout != null) {
                linearLayout.setBackgroundResource(com.zoho.creator.ui.report.base.R.drawable.recently_accessed_list_item_bg_with_shadow);
                return;
            } else {
                MediaUtils2.throwUninitializedProperty("containerLayout");
                throw null;
            }
        }
        // Unselected rows use screen_bg on both views, which removes the highlight and the shadow
        // drawable left by an earlier selection.
        getSwipeMenuLayout().setBackgroundColor(itemView.getContext().getColor(R.color.screen_bg));
        LinearLayout linearLayout2 = this.containerLayout;
        if (linearLayout2 != null) {
            linearLayout2.setBackgroundColor(itemView.getContext().getColor(R.color.screen_bg));
        } else {
            MediaUtils2.throwUninitializedProperty("containerLayout");
            throw null;
        }
    }
}
