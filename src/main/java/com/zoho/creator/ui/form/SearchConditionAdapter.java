/*
 * Shows search fields in a RecyclerView adapter. Fields that already have a condition (a non-null
 * thumbnail) come first, then a "choose a field" header row, then the rest. updateItems builds
 * this order and records validItemCount, and getItemViewType uses that count to place the header
 * (type 0) at exactly that position, with every other row type 1. Item rows show the field title
 * and, for items with a condition, the operator text, the value and a delete icon. The click and
 * delete listeners are attached only in onCreateViewHolder, so they must be set before rows are
 * created.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.base.SearchFormUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderViewHolder;
import unnamed.ListUtils;
import unnamed.ActionClickListener6;
import unnamed.MarginParams;
import unnamed.ListItem3;
import unnamed.BaseRecyclerAdapter;

public final class SearchConditionAdapter extends BaseRecyclerAdapter {
    public final Context context;
    /**
     * Attached to each item row as it is created; changing it later does not reach existing rows.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Wrapped with code 10 and the row's holder in an ActionClickListener6 for each delete icon.
     */
    public ScrollLayoutBinder deleteClickListener;
    public final ArrayList<ListItem3> items;
    /**
     * The number of items that have a condition, which is also the index of the header row.
     */
    public int validItemCount;
    /**
     * Header padding as left, top, right and bottom in px, from 20, 8, 15 and 8 dp.
     */
    public final int[] itemPadding;
    public final LayoutInflater layoutInflater;
    /**
     * Starts as gray, but the constructor overwrites it with its argument; it colours the delete
     * icon.
     */
    public int textColor;
    public final int deleteIconPadding;

    /**
     * updateItems uses neither the inflater nor the padding, so it can run before they are set.
     */
    public SearchConditionAdapter(Context context, List<ListItem3> items, int textColor) {
        this.items = new ArrayList<>();
        this.itemPadding = new int[4];
        this.textColor = Color.GRAY;
        this.context = context;
        this.updateItems(ListUtils.toMutableList(items));
        Object systemService = this.context.getSystemService("layout_inflater");
        this.layoutInflater = (LayoutInflater) systemService;
        this.itemPadding[0] = ZCBaseUtil.dpToPxInt(this.context, 20);
        this.itemPadding[1] = ZCBaseUtil.dpToPxInt(this.context, 8);
        this.itemPadding[2] = ZCBaseUtil.dpToPxInt(this.context, 15);
        this.itemPadding[3] = ZCBaseUtil.dpToPxInt(this.context, 8);
        this.deleteIconPadding = ZCBaseUtil.dpToPxInt(this.context, 15);
        this.textColor = textColor;
    }

    // Moves items with a search condition to the front and puts a null header slot after them.
    public final void updateItems(List<ListItem3> items) {
        // A null argument leaves the adapter empty.
        this.items.clear();
        if (items == null) {
            return;
        }
        int i = 0;
        this.validItemCount = 0;
        int size = items.size();
        // The list is partitioned stably in place, so the argument list is changed. Example: [A,
        // B*, C, D*] becomes [B*, A, C, D*], then [B*, D*, A, C]. A moved item always goes to an
        // earlier index, so index i+1 still holds the next unvisited item.
        for (; i < size; i++) {
            ListItem3 listItem3 = (ListItem3) items.get(i);
            if (listItem3.thumbnail != null) {
                if (this.validItemCount != i) {
                    items.remove(i);
                    items.add(this.validItemCount, listItem3);
                }
                this.validItemCount++;
            }
        }
        // The null header slot is added only when some items lack a condition; for [B*, D*, A, C]
        // it goes at index 2, giving [B*, D*, null, A, C].
        if (this.validItemCount != items.size()) {
            items.add(this.validItemCount, null);
        }
        this.items.addAll(ListUtils.toMutableList(items));
    }

    @Override
    public int getItemCount() {
        ArrayList items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // When every item has a condition, validItemCount equals the size, so no position matches
        // and no header row is shown.
        if (position == this.validItemCount) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        // Type 1 is an item row; any other type is ignored.
        if (viewType != 0) {
            if (viewType != 1) {
                return;
            }

            SearchConditionViewHolder searchConditionViewHolder = (SearchConditionViewHolder) holder;
            ZCCustomTextView fieldNameTextView = searchConditionViewHolder.fieldNameTextView;
            ZCCustomTextView searchConditionTextView = searchConditionViewHolder.searchConditionTextView;
            searchConditionViewHolder.adapterPosition = position;
            // The row's layout params must be MarginParams, or this cast throws.
            MarginParams layoutParams = (MarginParams) searchConditionViewHolder.itemView.getLayoutParams();
            // The first row gets 20 dp on top and 10 below, the last row 20 below, and the others
            // 10 below. Position 0 is checked first, so a one-row list uses the first-row margins.
            if (position == 0) {
                layoutParams.topMargin = ZCBaseUtil.dpToPxInt(this.context, 20);
                layoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(this.context, 10);
            } else if (position == this.items.size() - 1) {
                layoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(this.context, 20);
                layoutParams.topMargin = 0;
            } else {
                layoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(this.context, 10);
                layoutParams.topMargin = 0;
            }
            ListItem3 item = (ListItem3) this.items.get(position);
            fieldNameTextView.setText(item.title);
            FrameLayout deleteIconContainer = searchConditionViewHolder.deleteIconContainer;
            int paddingForNoOperator = deleteIconPadding;
            // Items without a condition hide the operator text and delete icon; both branches pad
            // the text by deleteIconPadding (15 dp).
            if (item.thumbnail == null) {
                deleteIconContainer.setVisibility(View.GONE);
                searchConditionTextView.setVisibility(View.GONE);
                fieldNameTextView.setPadding(paddingForNoOperator, 0, 0, 0);
                searchConditionTextView.setPadding(paddingForNoOperator, 0, 0, 0);
            } else {
                deleteIconContainer.setVisibility(View.VISIBLE);
                searchConditionTextView.setVisibility(View.VISIBLE);
                // Shown as the operator's display text, a space, then the subtitle as the value.
                searchConditionTextView.setText(SearchFormUtil.getOperatorDisplayText(item.thumbnail, this.context) + ' ' + item.subtitle);
                fieldNameTextView.setPadding(paddingForNoOperator, 0, 0, 0);
                searchConditionTextView.setPadding(paddingForNoOperator, 0, 0, 0);
            }
            return;
        }
        ZCCustomTextView headerTextView = ((HeaderViewHolder) holder).textView;
        headerTextView.setText(context.getString(R.string.multisearch_label_chooseafield));
        // A header at the very top gets 18 dp of top padding instead of 8.
        if (position == 0) {
            headerTextView.setPadding(this.itemPadding[0], ZCBaseUtil.dpToPxInt(this.context, 18), this.itemPadding[2], this.itemPadding[3]);
        } else {
            headerTextView.setPadding(this.itemPadding[0], this.itemPadding[1], this.itemPadding[2], this.itemPadding[3]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is built in code as a wrap-content text view with the same padding that
        // itemPadding holds.
        if (viewType == 0) {
            Context context = this.context;
            ZCCustomTextView headerTextView = new ZCCustomTextView(context, null);
            ViewGroup.LayoutParams recyclerParams = new ViewGroup.LayoutParams(-2, -2);
            headerTextView.setPadding(ZCBaseUtil.dpToPxInt(context, 20), ZCBaseUtil.dpToPxInt(context, 8), ZCBaseUtil.dpToPxInt(context, 15), ZCBaseUtil.dpToPxInt(context, 8));
            headerTextView.setLayoutParams(recyclerParams);
            HeaderViewHolder holder = new HeaderViewHolder(headerTextView);
            holder.textView = headerTextView;
            return holder;
        } else {
            LayoutInflater layoutInflater = this.layoutInflater;
            View v = layoutInflater.inflate(R.layout.multisearch_singleitem_layout, parent, false);
            SearchConditionViewHolder viewHolder = new SearchConditionViewHolder(v);
            // Set to -1 until onBindViewHolder stores the bound position.
            viewHolder.adapterPosition = -1;
            View searchConditionTextView = v.findViewById(R.id.fieldName_textview);
            viewHolder.fieldNameTextView = (ZCCustomTextView) searchConditionTextView;
            searchConditionTextView = v.findViewById(R.id.search_condition_textview);
            viewHolder.searchConditionTextView = (ZCCustomTextView) searchConditionTextView;
            searchConditionTextView = v.findViewById(R.id.delete_icon_container);
            viewHolder.deleteIconContainer = (FrameLayout) searchConditionTextView;
            searchConditionTextView = viewHolder.deleteIconContainer.findViewById(R.id.search_condition_delete_icon);
            ((ZCCustomTextView) searchConditionTextView).setTextColor(textColor);
            if (this.itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(this.itemClickListener);
            }
            ScrollLayoutBinder deleteClickListener = this.deleteClickListener;
            // With no delete listener set, any earlier click handler on the icon is removed.
            if (deleteClickListener == null) {
                viewHolder.deleteIconContainer.setOnClickListener(null);
                return viewHolder;
            }
            viewHolder.deleteIconContainer.setOnClickListener(new ActionClickListener6(10, deleteClickListener, viewHolder)
            );
            return viewHolder;
        }
    }

}
