/*
 * Shows a list of filter choices and returns the one tapped to the hosting activity. When there
 * are extra names, a header row and those names follow the filter choices. Filter rows hold
 * numeric codes that are turned into labels, while every extra row uses code 5 and is told apart
 * by its name. The selected code and name are kept in the adapter and decide which row shows the
 * check icon at its end.
 */
package com.zoho.creator.app;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.FilterItemViewHolder;
import unnamed.FilterHeaderViewHolder;

public final class ApplicationFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ZCBaseActivity activity;
    public final FontIconDrawable checkIcon;
    /**
     * These are the names shown after the header. Null or empty means there is no header row and
     * no extra rows.
     */
    public final List extraItems;
    public final ArrayList items;
    public final LayoutInflater inflater;
    /**
     * This holds a filter code, not a row index. The -1 set in the constructor matches none of the
     * labelled codes.
     */
    public int selectedPosition;
    /**
     * The name is compared only for code 5 rows, where it tells the extras apart.
     */
    public String selectedName;

    public ApplicationFilterAdapter(ZCBaseActivity activity, ArrayList items, ArrayList extraItems) {
        this.activity = activity;
        this.items = items;
        this.extraItems = extraItems;
        this.inflater = LayoutInflater.from(activity);
        this.selectedPosition = -1;
        // A size-15 font icon in the theme colour, shared by every checked row as its end
        // drawable.
        this.checkIcon = new FontIconDrawable(activity, activity.getResources().getString(R.string.icon_checkbox_tick), 15, activity.getColor(R.color.default_creator_theme_color));
    }

    @Override // unnamed.BaseRecyclerAdapter
    public int getItemCount() {
        int i;
        // With 3 filter items and 2 extras this gives 3 + 2 + 1 = 6 rows, the 1 being the header.
        // With no extras the count is just 3.
        if (this.extraItems == null || this.extraItems.isEmpty()) {
            i = 0;
        } else {
            i = this.extraItems.size() + 1;
        }
        return i + this.items.size();
    }

    @Override // unnamed.BaseRecyclerAdapter
    public int getItemViewType(int position) {
        // The header sits directly after the filter items. When there are no extras, that position
        // lies past the row count, so type 2 never appears.
        return position == this.items.size() ? 2 : 1;
    }

    @Override // unnamed.BaseRecyclerAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String label;
        if (viewHolder instanceof FilterItemViewHolder) {
            // The extra item's text goes with its click; filter rows have none.
            String name = null;
            ZCBaseActivity activity = this.activity;
            int intValue;
            // Positions below items.size() are filter rows. The header position never reaches this
            // branch, because it gets a FilterItemViewHolder only for other types.
            if (position < this.items.size()) {
                ArrayList items = this.items;
                FilterItemViewHolder itemHolder = (FilterItemViewHolder) viewHolder;
                intValue = ((Number) items.get(position)).intValue();
                // Codes 0 and 5, and any code not listed, get an empty label.
                switch (intValue) {
                    case 0:
                    default:
                        label = "";
                        break;
                    case 1:
                        label = activity.getString(R.string.creatordashboard_label_allmyapplications);
                        break;
                    case 2:
                        label = activity.getString(R.string.creatordashboard_label_ownedbyme);
                        break;
                    case 3:
                        label = activity.getString(R.string.creatordashboard_label_sharedwithme);
                        break;
                    case 4:
                        label = activity.getString(R.string.creatordashboard_label_sharedwithmygroupes);
                        break;
                    case 6:
                        label = activity.getString(R.string.creatordashboard_label_createdbyme);
                        break;
                }
                itemHolder.getTextView().setText(label);
                // The end drawable is set or cleared on every bind, because a recycled holder may
                // still show the check from another row.
                if (this.selectedPosition == intValue) {
                    itemHolder.getTextView().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, this.checkIcon, (Drawable) null);
                } else {
                    itemHolder.getTextView().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                }
            } else {
                List extras = this.extraItems;
                // Extra items follow the filter items and the header row.
                name = (String) extras.get(position - this.items.size() - 1);
                ((FilterItemViewHolder) viewHolder).getTextView().setText(name);
                // With 3 filter items, position 5 reads extras index 1. That row is checked only
                // when the selection is code 5 with the same name.
                if (this.selectedPosition == 5 && Objects.equals(this.selectedName, name)) {
                    ((FilterItemViewHolder) viewHolder).getTextView().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, this.checkIcon, (Drawable) null);
                } else {
                    ((FilterItemViewHolder) viewHolder).getTextView().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                }
                // Every extra shares code 5, which the click hands back together with the row's
                // name.
                intValue = 5;
            }
            // The picked filter code and workspace name go back to the dashboard, which applies them.
            final int option = intValue;
            final String workspaceName = name;
            viewHolder.itemView.setOnClickListener(view -> {
                // The selection is stored before the result is set and the activity finishes.
                this.selectedPosition = option;
                this.selectedName = workspaceName;
                this.activity.setResult(android.app.Activity.RESULT_OK, new android.content.Intent()
                        .putExtra("Selected_Option", option).putExtra("Selected_Workspace_Name", workspaceName));
                this.activity.finish();
            });
        } else if (viewHolder instanceof FilterHeaderViewHolder) {
            ZCCustomTextView headerTextView = ((FilterHeaderViewHolder) viewHolder).textView;
            // If the header text view is unbound, binding ends with an exception.
            if (headerTextView!= null) {
                headerTextView.setText(this.activity.getString(R.string.creatordashboard_label_workspaces));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("headerTextView");
                throw null;
            }
        }
    }

    @Override // unnamed.BaseRecyclerAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = this.inflater;
        // View type 2 gets the header layout. Every other type gets the filter-item layout, and
        // its text view is looked up once here rather than on each bind.
        if (i == 2) {
            View headerView = layoutInflater.inflate(R.layout.application_filter_header_layout, viewGroup, false);
            FilterHeaderViewHolder textViewHolder2 = new FilterHeaderViewHolder(headerView);
            View headerTextView = headerView.findViewById(R.id.application_filter_header_item_textView);
            textViewHolder2.textView = (ZCCustomTextView) headerTextView;
            return textViewHolder2;
        }
        View itemView = layoutInflater.inflate(R.layout.application_filter_item_layout, viewGroup, false);
        FilterItemViewHolder itemHolder = new FilterItemViewHolder(itemView);
        View itemTextView = itemView.findViewById(R.id.application_filter_item_textView);
        itemHolder.textView = (ZCCustomTextView) itemTextView;
        return itemHolder;
    }
}
