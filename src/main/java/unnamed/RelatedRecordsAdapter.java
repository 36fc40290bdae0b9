/*
 * Feeds a RecyclerView with rows that look like one card: the first row gets rounded top corners
 * and a top margin, the last data row gets rounded bottom corners and a bottom margin, and rows in
 * between get a flat background. The renderer fills each data row's content: an
 * AbstractLayoutBuilder binds field values into a view it built, and a DetailTableRenderer
 * refreshes a TableLayout. An optional footerView adds one extra last row with view type 50.
 * onCreateViewHolder makes the views with fixed side margins, then onBindViewHolder sets
 * per-position margins, backgrounds and content.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RelatedRecordsAdapter extends RecyclerView.Adapter {

    public final RelatedRecordsListActivity activity;
    public final FieldCallback viewConfig;
    public final ArrayList items;
    public final XmlElementInfo recordMap;
    public final AppConfig3 renderer;
    public final float cornerRadius;
    /**
     * Pixel margins indexed as left, top, right, bottom: 8dp on each side, 18dp above the first
     * row and 25dp below the last row or footer.
     */
    public final int[] itemMargins;
    /**
     * headerDrawable and footerDrawable are created on the first bind that needs them and are
     * reused for every later bind of the first or last row.
     */
    public GradientDrawable headerDrawable;
    public GradientDrawable footerDrawable;
    /**
     * Optional extra row after all items; while it is non-null it adds one to the count and takes
     * view type 50.
     */
    public View footerView;


    public RelatedRecordsAdapter(RelatedRecordsListActivity activity, FieldCallback viewConfig, XmlElementInfo recordMap2, AppConfig3 renderer, ArrayList dataList) {
        this.activity = activity;
        this.viewConfig = viewConfig;
        this.recordMap = recordMap2;
        this.renderer = renderer;
        this.items = new ArrayList();
        this.cornerRadius = ZCBaseUtil.dpToPxInt(activity, 3);
        this.itemMargins = new int[4];

        int dpToPxInt = ZCBaseUtil.dpToPxInt(activity, 8);
        this.itemMargins[0] = dpToPxInt;
        this.itemMargins[2] = dpToPxInt;
        this.itemMargins[1] = ZCBaseUtil.dpToPxInt(activity, 18);
        this.itemMargins[3] = ZCBaseUtil.dpToPxInt(activity, 25);

        this.items.clear();
        // Copies the element references into the adapter's own list, so later adds or removals on
        // dataList do not reach this adapter.
        this.items.addAll(dataList);
    }

    @Override
    public final int getItemCount() {
        // Example: three items and a footer give a count of 4, with the footer at position 3.
        return this.items.size() + (this.footerView != null ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if ((this.footerView != null) && (position == this.getItemCount() - 1)) {
            // 50 marks the footer row. Every other position keeps the RecyclerView.Adapter default
            // type, which is 0.
            return 50;
        }

        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These getClass calls act as null checks and throw NullPointerException before any work
        // is done.
        holder.getClass();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.getClass();
        // The cast relies on onCreateViewHolder having given every item view, the footer included,
        // MarginParams.
        MarginParams topMargin = (MarginParams) layoutParams;

        boolean b = getItemViewType(position) == 50;

        // The footer only gets its bottom margin; its background and content are left as they are.
        if (b) {
            topMargin.bottomMargin = this.itemMargins[3];
            return;
        }

        float f = this.cornerRadius;
        if (position == 0) {
            topMargin.topMargin = this.itemMargins[1];
            topMargin.bottomMargin = 0;
            View view = holder.itemView;
            if (this.headerDrawable == null) {
                GradientDrawable drawable = new GradientDrawable();
                this.headerDrawable = drawable;
                drawable.getClass();
                // Radii come in x,y pairs starting at the top-left corner and going clockwise, so
                // only the two top corners are rounded by cornerRadius.
                drawable.setCornerRadii(new float[]{f, f, f, f, 0.0F, 0.0F, 0.0F, 0.0F});
                GradientDrawable drawable2 = this.headerDrawable;
                drawable2.getClass();
                Context context = this.activity;
                drawable2.setColor(context.getColor(R.color.detail_view_related_records_item_bg_color));
                ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                GradientDrawable drawable3 = this.headerDrawable;
                drawable3.getClass();
                ZCBaseUtilKt.tintDrawable(context, drawable3, R.color.nine_percent_white);
            }
            GradientDrawable drawable4 = this.headerDrawable;
            drawable4.getClass();
            drawable4.mutate();
            GradientDrawable drawable5 = this.headerDrawable;
            drawable5.getClass();
            view.setBackground(drawable5);
            if (this.footerView == null && this.items.size() == 1) {
                // A lone row is both first and last, so it closes the card on its own.
                topMargin.bottomMargin = this.itemMargins[3];
                // Unlike the cached header and footer drawables, this fully rounded one is built
                // anew on every bind.
                GradientDrawable single = new GradientDrawable();
                single.setCornerRadius(f);
                single.setColor(this.activity.getColor(R.color.detail_view_related_records_item_bg_color));
                ZCBaseUtilKt.tintDrawable(this.activity, single, R.color.nine_percent_white);
                view.setBackground(single);
            }
        } else if ((this.footerView != null) || position + 1 != this.items.size()) {
            topMargin.bottomMargin = 0;
            topMargin.topMargin = 0;
            View view2 = holder.itemView;
            ZCBaseUtilKt zcBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
            Drawable createColorDrawable = ZCBaseUtilKt.createColorDrawable(this.activity, R.color.detail_view_related_records_item_bg_color, R.color.nine_percent_white);
            view2.setBackground(createColorDrawable);
        } else {
            topMargin.topMargin = 0;
            topMargin.bottomMargin = this.itemMargins[3];
            View view3 = holder.itemView;
            if (this.footerDrawable == null) {
                GradientDrawable drawable6 = new GradientDrawable();
                this.footerDrawable = drawable6;
                drawable6.getClass();
                // This uses the same pair order as the header, so only the bottom-right and
                // bottom-left corners are rounded.
                drawable6.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, f, f, f, f});
                GradientDrawable drawable7 = this.footerDrawable;
                drawable7.getClass();
                Context activity = this.activity;
                drawable7.setColor(activity.getColor(R.color.detail_view_related_records_item_bg_color));
                ZCBaseUtilKt zcBaseUtilKt3 = ZCBaseUtilKt.INSTANCE;
                GradientDrawable drawable8 = this.footerDrawable;
                drawable8.getClass();
                ZCBaseUtilKt.tintDrawable(activity, drawable8, R.color.nine_percent_white);
            }
            GradientDrawable drawable9 = this.footerDrawable;
            drawable9.getClass();
            drawable9.mutate();
            GradientDrawable drawable10 = this.footerDrawable;
            drawable10.getClass();
            view3.setBackground(drawable10);
        }

        View view4 = holder.itemView;
        // Footer positions have already returned, so here position indexes items directly.
        FieldInfo item = (FieldInfo) this.items.get(position);
        AppConfig3 renderer = this.renderer;
        FieldCallback callback = this.viewConfig;
        XmlElementInfo recordMap2 = this.recordMap;

        view4.getClass();
        item.getClass();
        renderer.getClass();
        callback.getClass();
        recordMap2.getClass();

        // A renderer of neither type leaves the row's content untouched, so only the margins and
        // background change.
        if ((renderer instanceof AbstractLayoutBuilder)) {
            ((AbstractLayoutBuilder) renderer).bindFieldValues(view4, item, recordMap2, callback);
            return;
        }
        // The TableLayout cast holds because onCreateViewHolder builds a TableLayout whenever the
        // renderer is a DetailTableRenderer.
        if ((renderer instanceof DetailTableRenderer)) {
             ((DetailTableRenderer) renderer).refreshTable((TableLayout) view4, item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();

        RelatedRecordsListActivity activity = this.activity;
        View buildItemView;
        // The footer row reuses the single footerView instance. If footerView is null, the blank
        // View fallback below is used.
        if (viewType == 50) {
            buildItemView = this.footerView;
        } else {
            activity.getClass();
            this.viewConfig.getClass();
            this.recordMap.getClass();
            AppConfig3 renderer = this.renderer;
            renderer.getClass();
            if ((renderer instanceof DetailTableRenderer)) {
                TableLayout tableLayout = new TableLayout(activity);
                // -1 is opaque white as an ARGB int.
                tableLayout.setBackgroundColor(-1);
                tableLayout.setPadding(0, ZCBaseUtil.dpToPxInt(activity, 12), 0, ZCBaseUtil.dpToPxInt(activity, 14));
                tableLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((DetailTableRenderer) renderer).populateTable(tableLayout);
                buildItemView = tableLayout;
            } else {
                // Any other renderer yields no view, which falls back to an empty View below, so a
                // holder is always returned.
                buildItemView = (renderer instanceof AbstractLayoutBuilder)
                        ? ((AbstractLayoutBuilder) renderer).buildItemView()
                        : null;
            }
        }

        View view;
        if (buildItemView != null) {
            view = buildItemView;
        } else {
            view = new View(activity);
        }
        float dp = ZCBaseUtil.dpToPxInt(activity, 2);
        WeakHashMap tags = ViewRegistry.viewMap;
        view.setElevation(dp);
        // Width fills the parent and height wraps the content. Only the side margins are set here;
        // top and bottom margins are set per position at bind time.
        MarginParams newLayoutParams = new MarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] iArr = this.itemMargins;
        newLayoutParams.leftMargin = iArr[0];
        newLayoutParams.rightMargin = iArr[2];
        view.setLayoutParams(newLayoutParams);

        return new ItemViewHolder5(view);
    }
}
