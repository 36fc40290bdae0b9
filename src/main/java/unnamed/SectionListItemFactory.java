/*
 * Creates and binds rows for a section list. Each row is a vertical LinearLayout with a text label
 * above a separator view whose background is an inset line. createViewHolder builds the row with
 * header-like sizes. bindViewHolder then sets the text and restyles the label size, top padding
 * and separator insets for a header or a plain item, so a recycled holder fits either kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class SectionListItemFactory implements ViewHolderDelegate {
    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext(), null);
        // Orientation 1 is LinearLayout.VERTICAL, which stacks the label above the separator.
        layout.setOrientation(1);
        Context layoutContext = layout.getContext();
        View separator = new View(layoutContext);
        // The 9.5dp top and bottom insets inside a 20dp minimum height leave a thin line centred
        // in the separator.
        InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(layoutContext.getColor(R.color.sectionlist_design_component_line_separator_color)), 0, ZCBaseUtil.dpToPx(9.5f, layoutContext), 0, ZCBaseUtil.dpToPx(9.5f, layoutContext));
        separator.setBackground(insetDrawable);
        separator.setMinimumHeight(ZCBaseUtil.dpToPx(20.0f, layoutContext));
        Context context = layout.getContext();
        ZCCustomTextView label = new ZCCustomTextView(context, null);
        label.setId(R.id.textview);
        label.setTextSize(16.0f);
        label.setTextColor(context.getColor(R.color.sectionlist_design_component_text_color));
        label.setPadding(0, ZCBaseUtil.dpToPxInt(context, 10), 0, 0);
        // The label is added first, so it is drawn above the separator.
        layout.addView(label);
        layout.addView(separator);
        return new LabelledLayoutHolder(layout, label, separator);
    }

    @Override
    public final void bindViewHolder(ViewHolderScope parent, ChannelConfig item, ItemViewHolder holder, DeCurve payloads) {
        SectionListItem sectionItem = (SectionListItem) item;
        InsetDrawable sepDrawable;
        // Holders of any other type are left unchanged.
        if (holder instanceof LabelledLayoutHolder) {
            View itemView2 = holder.itemView;
            Context context = itemView2.getContext();
            ZCCustomTextView textView = ((LabelledLayoutHolder) holder).label;
            View separator = ((LabelledLayoutHolder) holder).separator;
            textView.setText(sectionItem.text);
            // The separator's minimum height is the rounded base line height plus both insets.
            // When dp(1) is 2px, a header adds 20 + 20 and a plain item adds round(15) + round(19)
            // = 34.
            int height = DiffCallbackBase.roundToInt(ZCBaseUtil.getDimensionFloat(context, 1));
            ColorDrawable drawable = new ColorDrawable(context.getColor(R.color.sectionlist_design_component_line_separator_color));
            // Headers use size 16, 10dp top padding and equal 10dp insets. Plain items use size
            // 14, 15dp top padding and insets of 7.5dp on top and 9.5dp below.
            if (sectionItem.isHeader) {
                int margin = DiffCallbackBase.roundToInt(ZCBaseUtil.dpToPxFloat(10.0f, context));
                textView.setTextSize(16.0f);
                textView.setPadding(0, ZCBaseUtil.dpToPxInt(context, 10), 0, 0);
                sepDrawable = new InsetDrawable(drawable, 0, margin, 0, margin);
                height += margin * 2;
            } else {
                int marginTop = DiffCallbackBase.roundToInt(ZCBaseUtil.dpToPxFloat(7.5f, context));
                int marginBottom = DiffCallbackBase.roundToInt(ZCBaseUtil.dpToPxFloat(9.5f, context));
                textView.setTextSize(14.0f);
                textView.setPadding(0, ZCBaseUtil.dpToPxInt(context, 15), 0, 0);
                sepDrawable = new InsetDrawable(drawable, 0, marginTop, 0, marginBottom);
                height += marginTop + marginBottom;
            }
            // A new InsetDrawable is made on each bind, so changing one row's separator never
            // affects another row.
            separator.setMinimumHeight(height);
            separator.setBackground(sepDrawable);
        }
    }
}
