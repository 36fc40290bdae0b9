/*
 * Builds a loading placeholder row entirely in code: a 42dp square next to a column of two thin
 * bars, with a 1dp line along the bottom, all inside a SkeletonLayout that getSkeletonContainer
 * returns. The constructor does all the work, and only when theme details are found for the
 * context; otherwise the view stays empty and skeletonLayout stays null. Every block gets a
 * drawable from createRoundedBackground in the theme's border colour, and every size goes through
 * toDp, so the layout numbers are dp values.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zoho.creator.customviews.skeleton.SkeletonLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import java.util.Objects;

public final class KanbanSkeletonView extends FrameLayout {

    public SkeletonLayout skeletonLayout;

    public KanbanSkeletonView(Context context) {
        super(context, null);
        // The theme's border colour is needed for every block, so without theme details nothing is
        // built or added.
        ThemeHolder theme = ContextExtensionsKt.findThemeDetails(context);
        if (theme != null) {
            setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SkeletonLayout skeletonLayout = new SkeletonLayout(Objects.requireNonNull(getContext()), null, 6);
            // The fixed id lets other code find the container with findViewById.
            skeletonLayout.setId(R.id.kanban_skeleton_container);
            skeletonLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.skeletonLayout = skeletonLayout;

            LinearLayout skeleton = new LinearLayout(getContext());
            skeleton.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The row sits 14dp from the left edge and 16dp from the top and bottom, with no right
            // margin.
            params1.setMargins(toDp(14), toDp(16), 0, toDp(16));
            skeleton.setLayoutParams(params1);

            View view = new View(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(toDp(42), toDp(42)));
            view.setBackground(createRoundedBackground(this, theme));

            skeleton.addView(view);

            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The column sits 8dp right of the square and 10dp below the row's top, so the first
            // bar starts 16 + 10 = 26dp below this view's top.
            params2.setMargins(toDp(8), toDp(10), 0, toDp(10));
            column.setLayoutParams(params2);

            View view1 = new View(getContext());
            view1.setLayoutParams(new LinearLayout.LayoutParams(toDp(80), toDp(8)));
            view1.setBackground(createRoundedBackground(this, theme));
            column.addView(view1);

            View view2 = new View(getContext());
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(toDp(160), toDp(8));
            // A 10dp gap separates the bars; the second bar, at 160dp, is twice the width of the
            // first.
            params3.topMargin = toDp(10);
            view2.setLayoutParams(params3);
            view2.setBackground(createRoundedBackground(this, theme));

            column.addView(view2);

            skeleton.addView(column);

            skeletonLayout.addView(skeleton);

            View border = new View(getContext());
            // A full-width, 1dp-high line with bottom gravity and a half-dp inset at each end.
            FrameLayout.LayoutParams params4 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toDp(1));
            params4.gravity = Gravity.BOTTOM;
            params4.setMarginStart(ZCBaseUtil.dpToPx(0.5f, border.getContext()));
            params4.setMarginEnd(ZCBaseUtil.dpToPx(0.5f, border.getContext()));
            border.setLayoutParams(params4);
            ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
            // Uses the same colour as the placeholders but passes 0 where createRoundedBackground
            // passes a 6dp size.
            border.setBackground(ZCBaseUtilKt.createStrokedDrawable(theme.getColors().border.getContent(), 0, ZCBaseUtil.dpToPxInt(getContext(), 0), 0, 0));

            skeletonLayout.addView(border);

            // The container is attached only after the row and the line have been added to it.
            addView(this.skeletonLayout);
        }
    }

    /**
     * Uses the view only for its Context, which converts the 6dp size to pixels for
     * createStrokedDrawable.
     */
    public static GradientDrawable createRoundedBackground(KanbanSkeletonView kanbanSkeletonView, ThemeHolder theme) {
        ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
        return ZCBaseUtilKt.createStrokedDrawable(theme.getColors().border.getContent(), 0, ZCBaseUtil.dpToPxInt(kanbanSkeletonView.getContext(), 6), 0, 0);
    }

    /**
     * Passes the value and this view's context to dpToPxInt; every layout size above goes through
     * here.
     */
    public final int toDp(int i) {
        return ZCBaseUtil.dpToPxInt(getContext(), i);
    }

    /**
     * Returns null when the constructor found no theme.
     */
    public final SkeletonLayout getSkeletonContainer() {
        return skeletonLayout;
    }
}
