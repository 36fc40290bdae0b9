/*
 * Reports a clicked list item together with its view holder and position.
 */
package com.zoho.quartz.editor.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewItemClickListener<T> {
    public void onItemClicked(T item, RecyclerView.ViewHolder viewHolder, int position);
}
