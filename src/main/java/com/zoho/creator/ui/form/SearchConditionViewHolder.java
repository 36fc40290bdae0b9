/*
 * Holds the views of one search-condition row. SearchConditionAdapter fills its fields in
 * onCreateViewHolder, sets adapterPosition to -1 there, and stores the bound position in
 * onBindViewHolder.
 */
package com.zoho.creator.ui.form;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class SearchConditionViewHolder extends RecyclerView.ViewHolder {
    public ZCCustomTextView fieldNameTextView;
    public FrameLayout deleteIconContainer;
    public ZCCustomTextView searchConditionTextView;
    public int adapterPosition;

    public SearchConditionViewHolder(View itemView) {
        super(itemView);
    }
}
