/*
 * Always reports a single item of view type 0, whose view is inflated from a layout, given a
 * height of itemHeight, disabled and filled with message when the view is created.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import unnamed.ItemViewHolder;
import unnamed.NonSelectableViewHolder;
import unnamed.RecordAdapter;

public final class NoRecordsAdapter extends RecordAdapter {
    public final Context context;
    public final float itemHeight;
    /**
     * Starts as the localized no-records text. It is read only when a view is created, so a change
     * made after that is not shown.
     */
    public String message;

    public NoRecordsAdapter(float itemHeight, Context context) {
        this.context = context;
        this.itemHeight = itemHeight;
        message = context.getString(R.string.commonerror_norecords);
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        // The single item only shows a fixed message; nothing to bind.
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.calender_no_records_available_view, null);
        // -1 makes the width match the parent; the float height is truncated, so 120.7 becomes
        // 120.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, (int) itemHeight);
        view.findViewById(R.id.norecordslayout).setLayoutParams(layoutParams);
        // The view is disabled and wrapped in a non-selectable holder, so the row does not react
        // as a record.
        view.setEnabled(false);
        View messageView = view.findViewById(R.id.textview_to_display_no_records_available);
        ((TextView) messageView).setText(message);
        return new NonSelectableViewHolder(view);
    }
}
