/*
 * Divider decoration for a comment list. It indents each divider by an amount chosen from the
 * adapter's item types, mirrors the indent for right-to-left layouts, and skips dividers for view
 * type 2202 and for fading views. It also draws a divider under the last item when the list cannot
 * scroll and that item is selected. Spacing values are read from the adapter once, at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;

public final class SeparatorItemDecoration extends BottomDividerDecoration {
    public final CommentsPopupHost adapterHost;
    public boolean firstItemSeen;
    public boolean headerMeasured;
    public final int groupSpacing;
    public final CommentsAdapter itemProvider;
    public final int regularSpacing;

    public SeparatorItemDecoration(CommentsPopupHost commentsPopupHost, CommentsAdapter commentsAdapter, Context context, ShapeDrawable shapeDrawable) {
        commentsPopupHost.getClass();
        context.getClass();
        super(context, shapeDrawable);
        this.adapterHost = commentsPopupHost;
        this.itemProvider = commentsAdapter;
        this.drawLastItem = true;
        SpacingProvider spacingProvider = commentsAdapter.spacingProvider;
        this.regularSpacing = spacingProvider.getRegularSpacing();
        this.groupSpacing = spacingProvider.getGroupSpacing();
    }

    @Override
    public final void adjustDividerBounds(View view, int i, RecyclerView recyclerView, Rect outRect) {
        int sidePadding;
        view.getClass();
        outRect.getClass();
        // The layout direction is read once, on the first call, and cached in firstItemSeen; a
        // later direction change is not picked up.
        if (!this.headerMeasured) {
            this.headerMeasured = true;
            this.firstItemSeen = ZCBaseUtil.isRtl(recyclerView);
        }
        int childCount = recyclerView.getChildCount();
        CommentsPopupHost commentsPopupHost = this.adapterHost;
        CommentsAdapter commentsAdapter = this.itemProvider;
        int inset = commentsPopupHost.getDividerInset(commentsAdapter);
        RecyclerView.ViewHolder viewHolder = com.zoho.creator.ui.form.R(view);
        int i2 = i + 1;
        // The last visible child has no next child and keeps the host's inset. Otherwise, two
        // grouped neighbours use regularSpacing, a type-1 item whose comment has a parentComment
        // uses groupSpacing, and anything else uses the host's inset.
        if (i2 < childCount) {
            RecyclerView.ViewHolder nextViewHolder = com.zoho.creator.ui.form.R(recyclerView.getChildAt(i2));
            if (commentsAdapter.isGroupedType(viewHolder.getItemViewType()) && commentsAdapter.isGroupedType(nextViewHolder.getItemViewType())) {
                sidePadding = this.regularSpacing;
            } else {
                sidePadding = (viewHolder.getItemViewType() == 1 && commentsAdapter.getCommentAt(viewHolder.getBindingAdapterPosition()).parentComment != null) ? this.groupSpacing : inset;
            }
            inset = sidePadding;
        }
        // In RTL the right edge is pulled in by the inset; in LTR the left edge is set to it. With
        // inset 16 and bounds 0..400, LTR gives 16..400 and RTL gives 0..384.
        if (this.firstItemSeen) {
            outRect.right -= inset;
        } else {
            outRect.left = inset;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, ListState state) {
        canvas.getClass();
        parent.getClass();
        state.getClass();
        // Skips drawing when the content is taller than the list, that is, when the list can
        // scroll.
        if (parent.computeVerticalScrollRange() > parent.getHeight()) {
            return;
        }
        int childCount = parent.getChildCount();
        if (childCount > 0) {
            View childAt = parent.getChildAt(childCount - 1);
            if (childAt.isSelected() && RecyclerView.P(childAt) == this.itemProvider.getItemCount() - 1) {
                drawDivider(canvas, parent, childAt, childCount - 1);
            }
        }
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView recyclerView, View view, int i) {
        view.getClass();
        RecyclerView.ViewHolder viewHolder = com.zoho.creator.ui.form.R(view);
        viewHolder.getClass();
        this.itemProvider.getClass();
        if (viewHolder.getItemViewType() != 2202) {
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            // Draws unless an animation is running and the view is more than 5% transparent, so a
            // view at alpha 0.5 mid-fade gets no divider while one at alpha 1.0 does.
            if (itemAnimator == null || !itemAnimator.isRunning() || view.getAlpha() >= 0.95f) {
                return true;
            }
        }
        return false;
    }
}
