package com.zoho.quartz.editor.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewItemClickListener {
    /**
     * Receives the clicked item together with its view holder and adapter position.
     */
    public void onItemClicked(Object item, RecyclerView.ViewHolder viewHolder, int position);
}
