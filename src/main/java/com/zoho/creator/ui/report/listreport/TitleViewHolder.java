/*
 * Row holder for a title; titleTextView is not looked up here and stays null until other code
 * assigns it.
 */
package com.zoho.creator.ui.report.listreport;

import android.view.View;

import com.zoho.creator.ui.base.ZCCustomTextView;

import com.zoho.creator.customviews.customrecyclerview.BaseViewHolder;

public final class TitleViewHolder extends BaseViewHolder {
    public ZCCustomTextView titleTextView;

    public TitleViewHolder(View view) {
        super(view);
    }
}
