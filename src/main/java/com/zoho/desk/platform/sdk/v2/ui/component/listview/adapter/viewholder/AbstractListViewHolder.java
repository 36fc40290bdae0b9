/*
 * Base holder for list rows built in a MinHeightLinearLayout. Subclasses fill that layout in bind,
 * which receives the adapter position and the change payloads.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;

import java.util.List;

public abstract class AbstractListViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public AbstractListViewHolder(final MinHeightLinearLayout view) {
        super(view);
    }

    public abstract void bind(final int position, final List payloads);
}
