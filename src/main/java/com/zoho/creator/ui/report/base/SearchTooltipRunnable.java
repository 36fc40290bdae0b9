/*
 * When run, it looks up the view holder at position and acts only if it is a
 * SearchFieldViewHolder. It then builds a TooltipView with dp-based padding, arrow size and
 * offsets. The tooltip is anchored to the container's last child when that child is a TextView.
 * Its x offset comes from the caption width of the last subfield that has a layout. After the
 * tooltip is shown, the SHOW_ADD_MORE_SUBFIELDS_IN_SEARCH report preference is disabled; if no
 * anchor is found, nothing is shown and the preference is left as it was.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;

import unnamed.ActionClickListener;
import unnamed.SearchFieldViewHolder;
import unnamed.TooltipView;
import unnamed.FormField3;
import unnamed.ToastUtil;

public final class SearchTooltipRunnable implements Runnable {
    public final Context context;
    public final int position;
    public final RecyclerView recyclerView;
    /**
     * Its children are scanned from the end to find the caption the arrow points at.
     */
    public final FormField3 search;

    public SearchTooltipRunnable(RecyclerView recyclerView, int i, Context context, FormField3 search) {
        this.recyclerView = recyclerView;
        this.position = i;
        this.context = context;
        this.search = search;
    }

    @Override // java.lang.Runnable
    public void run() {
        RecyclerView.ViewHolder holder = this.recyclerView.L(this.position);
        ViewGroup viewGroup;
        View view;
        // A null holder or any other holder type leaves both views null, and run does nothing.
        if (holder instanceof SearchFieldViewHolder) {
            viewGroup = ((SearchFieldViewHolder) holder).container;
            view = holder.itemView;
        } else {
            viewGroup = null;
            view = null;
        }
        if (viewGroup != null && view != null) {
            int i = TooltipView.NONE;
            Context context = this.context;
            TooltipView tooltipViewF = new TooltipView(context);
            tooltipViewF.setText(context.getResources().getString(R.string.recordlisting_customsearch_subfieldsearch_walkthroughinfo));
            tooltipViewF.setTypeface(TypefaceManager.Companion.getTypeface(context, ZCCustomTextStyle.NORMAL));
            tooltipViewF.setTooltipColor(context.getResources().getColor(R.color.tooltip_default_color));
            tooltipViewF.setTextPadding(ZCBaseUtil.dpToPxInt(context, 10), ZCBaseUtil.dpToPxInt(context, 8), ZCBaseUtil.dpToPxInt(context, 10), ZCBaseUtil.dpToPxInt(context, 9));
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
            tooltipViewF.setTextColor(-1);
            tooltipViewF.setTooltipElevation(ZCBaseUtil.dpToPxInt(context, 2));
            int iDpToPxInt = ZCBaseUtil.dpToPxInt(context, 17);
            int iDpToPxInt2 = ZCBaseUtil.dpToPxInt(context, 9);
            // The dp results are clamped at zero because they are assigned straight to the arrow
            // fields below rather than passed through a setter.
            if (iDpToPxInt < 0) {
                iDpToPxInt = 0;
            }
            tooltipViewF.arrowBaseWidth = iDpToPxInt;
            if (iDpToPxInt2 < 0) {
                iDpToPxInt2 = 0;
            }
            tooltipViewF.arrowSize = iDpToPxInt2;
            tooltipViewF.setArrowRadius(ZCBaseUtil.dpToPxInt(context, 2));
            tooltipViewF.setCornerRadius(ZCBaseUtil.dpToPxInt(context, 5));
            tooltipViewF.setBackgroundTouchable(true);
            tooltipViewF.setMaxXOffset(ZCBaseUtil.dpToPxInt(context, 12));
            tooltipViewF.setyOffset(ZCBaseUtil.dpToPxInt(context, 2));
            tooltipViewF.setWindowManager(null);
            // Only the container's last child can be the anchor. With no children, getChildAt(-1)
            // returns null, the instanceof check fails and nothing is shown.
            View childAt = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                // Point the arrow at the caption of the last child that has a layout
                for (int i2 = this.search.children.size() - 1; i2 >= 0; i2--) {
                    FormField3 child = (FormField3) this.search.children.get(i2);
                    // Children with a null layout are skipped. If none has a layout, setXOffset is
                    // never called and the tooltip keeps its default x offset.
                    if (child.layout != null) {
                        float fMeasureText = textView.getPaint().measureText(child.caption);
                        float paddingLeft = textView.getPaddingLeft();
                        // centerOffset receives the caption's measured pixel width, the TextView's
                        // measured width, a factor of 2 and the left padding; its result is
                        // truncated to int.
                        tooltipViewF.setXOffset((int) ToastUtil.centerOffset(fMeasureText, textView.getMeasuredWidth(), 2.0f, paddingLeft));
                        break;
                    }
                }
                tooltipViewF.show(textView);
                // The click listener gets both the holder and this tooltip, and it is attached
                // after show.
                tooltipViewF.setTooltipClickListener(new ActionClickListener(holder, tooltipViewF, false, 7));
                // This is reached only when a TextView anchor existed, so the preference stays
                // enabled if the tooltip could not be shown.
                ReportUtils.disableReportPreference(context, "SHOW_ADD_MORE_SUBFIELDS_IN_SEARCH");
            }
        }
    }
}
