/*
 * Placeholder view for a kanban column title: a full-width skeleton container holding a short bar
 * and a thin bottom divider, colored from the context's theme. The whole tree is built in the
 * constructor, and only when theme details are found. Without them the view stays empty and
 * getSkeletonContainer returns null. Sizes are given in dp and converted through toPx.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zoho.creator.customviews.skeleton.SkeletonLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import java.util.Objects;

public final class KanbanTitleSkeletonView extends FrameLayout {
    public SkeletonLayout skeletonContainer;

    public KanbanTitleSkeletonView(Context context) {
        super(context, null);
        ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(context);
        if (themeDetails != null) {
            ThemeColorGroups themeColors = themeDetails.getColors();
            // Full width, height fitting content.
            setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SkeletonLayout skeletonLayout = new SkeletonLayout(Objects.requireNonNull(getContext()), null, 6);
            skeletonLayout.setId(R.id.kanban_title_skeleton_container);
            skeletonLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            skeletonLayout.setBackground(new ColorDrawable(themeColors.surface.getBackgroundColor()));
            this.skeletonContainer = skeletonLayout;
            View titleView = new View(getContext());
            // The bar is 80 by 8 dp. With 17 dp above and below, the row is 42 dp tall, and a 14
            // dp left margin insets the bar.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toPx(80), toPx(8));
            layoutParams.setMargins(toPx(14), toPx(17), 0, toPx(17));
            titleView.setLayoutParams(layoutParams);
            ThemeColorRoles borderColors = themeColors.border;
            titleView.setBackground(ZCBaseUtilKt.createStrokedDrawable(borderColors.getContent(), 0, ZCBaseUtil.dpToPxInt(getContext(), 6), 0, 0));
            this.skeletonContainer.addView(titleView);
            View divider = new View(getContext());
            FrameLayout.LayoutParams dividerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(1));
            // Bottom gravity, so the one-unit divider sits along the lower edge.
            dividerLayoutParams.gravity = Gravity.BOTTOM;
            // Half-dp start and end margins keep the divider just inside the container's side
            // edges.
            dividerLayoutParams.setMarginStart(ZCBaseUtil.dpToPx(0.5f, divider.getContext()));
            dividerLayoutParams.setMarginEnd(ZCBaseUtil.dpToPx(0.5f, divider.getContext()));
            divider.setLayoutParams(dividerLayoutParams);
            divider.setBackground(ZCBaseUtilKt.createStrokedDrawable(borderColors.getStrokeColor(), 0, 0, 0, 0));
            this.skeletonContainer.addView(divider);
            addView(this.skeletonContainer);
        }
    }

    /**
     * Converts dp to whole pixels with this view's context; for example, toPx(8) gives 16 at a
     * density of 2.
     */
    public final int toPx(int i) {
        return ZCBaseUtil.dpToPxInt(getContext(), i);
    }

    /**
     * Returns null when the constructor found no theme details.
     */
    public final SkeletonLayout getSkeletonContainer() {
        return this.skeletonContainer;
    }
}
