/*
 * Base view holder; the adapter sets the data field to the row's object before calling bind with
 * it.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public Object data;

    public BindableViewHolder(LinearLayout itemView) {
        super(itemView);
    }

    public abstract void bind(Object obj);
}
