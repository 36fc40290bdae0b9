/*
 * Builds a placeholder kanban board for loading screens. It has two fixed columns, each a
 * 300dp-wide vertical stack with one title skeleton and seven card skeletons. Every skeleton
 * container is given the same orchestrator. Binding does no work because the placeholders carry no
 * data.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.skeleton.SkeletonLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

public final class KanbanSkeletonAdapter extends RecyclerView.Adapter {

    public final int itemCount;

    public final int skeletonRows;

    public final SkeletonOrchestrator orchestrator;

    public KanbanSkeletonAdapter(SkeletonOrchestrator orchestrator) {
        // The item count is fixed at two columns and each column at seven card rows; neither
        // depends on any data.
        this.itemCount = 2;
        this.skeletonRows = 7;
        this.orchestrator = orchestrator;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SkeletonItemViewHolder) holder).getClass();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        Context context = viewGroup.getContext();
        context.getClass();
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context);
        // 12dp is used both as the background's corner value and as the border's corner radius.
        int dpToPxInt = ZCBaseUtil.dpToPxInt(context, 12);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Each column is 300dp wide and fills the list's height, with 4dp side margins and 16dp
        // top and bottom margins.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ZCBaseUtil.dpToPxInt(context, 300), ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginStart(ZCBaseUtil.dpToPxInt(context, 4));
        params.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 4));
        params.topMargin = ZCBaseUtil.dpToPxInt(context, 16);
        params.bottomMargin = ZCBaseUtil.dpToPxInt(context, 16);
        linearLayout.setLayoutParams(params);
        // Clipping to the outline keeps child skeletons inside the rounded shape set as the
        // background below.
        linearLayout.setClipToOutline(true);
        // Without theme details, the column has no background or border drawable, only its layout.
        if (findThemeDetails != null) {
            ThemeColorGroups themeColors = findThemeDetails.getColors();
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            linearLayout.setBackground(ZCBaseUtilKt.createStrokedDrawable(themeColors.surface.getBackgroundColor(), 0, dpToPxInt, 0, 0));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(dpToPxInt);
            // The 1dp border is set as the foreground so it is drawn over the child skeletons
            // rather than under them.
            gradientDrawable.setStroke(ZCBaseUtil.dpToPxInt(context, 1), themeColors.border.getStrokeColor());
            linearLayout.setForeground(gradientDrawable);
        }
        KanbanTitleSkeletonView kanbanSkeletonView2 = new KanbanTitleSkeletonView(context);
        kanbanSkeletonView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SkeletonLayout skeletonContainer = kanbanSkeletonView2.getSkeletonContainer();
        // The title and every card row use the same orchestrator instance, passed in at
        // construction.
        if (skeletonContainer != null) {
            skeletonContainer.setOrchestrator(this.orchestrator);
        }
        linearLayout.addView(kanbanSkeletonView2);
        int rowCount = this.skeletonRows;
        for (int i = 0; i < rowCount; i++) {
            KanbanSkeletonView kanbanSkeletonView = new KanbanSkeletonView(context);
            kanbanSkeletonView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SkeletonLayout skeletonContainer2 = kanbanSkeletonView.getSkeletonContainer();
            if (skeletonContainer2 != null) {
                skeletonContainer2.setOrchestrator(this.orchestrator);
            }
            linearLayout.addView(kanbanSkeletonView);
        }
        return new SkeletonItemViewHolder(linearLayout);
    }
}
