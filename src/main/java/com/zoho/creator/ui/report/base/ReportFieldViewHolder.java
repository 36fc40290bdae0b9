/*
 * Holds the views of one report field and sets which of them show while its value loads.
 * updateIconVisibility sets the progress bar and icon, then calls updateDetailsVisibility, which
 * uses the same two flags to show or hide the details layout and set the value text's end margin.
 * Fields must be assigned before either method runs.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ReportFieldViewHolder {
    public ImageView iconView;
    public View primaryView;
    public LinearLayout detailsLayout;
    public ProgressBar loadingProgressBar;
    public String currentValue;
    public ZCCustomTextView valueText;
    public View secondaryView;
    public ImageView imageView;
    public ZCCustomTextView titleText;
    public ProgressBar progressBar;
    public ImageView actionIconView;

    /**
     * Example: isLoading false and showIcon false hide the details layout and set the end margin
     * to 16 dp converted to pixels for the text's context; every other combination gives a margin
     * of 0.
     */
    public final void updateDetailsVisibility(boolean isLoading, boolean showIcon) {
        if (isLoading) {
            this.detailsLayout.setVisibility(View.VISIBLE);
        } else {
            this.detailsLayout.setVisibility(View.GONE);
        }
        ZCCustomTextView valueText = this.valueText;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) valueText.getLayoutParams();
        // This branch changes the existing params object and returns before the setLayoutParams
        // call below.
        if (showIcon) {
            marginLayoutParams.setMarginEnd(0);
            return;
        }
        if (isLoading) {
            marginLayoutParams.setMarginEnd(0);
        } else {
            marginLayoutParams.setMarginEnd(ZCBaseUtil.dpToPxInt(valueText.getContext(), 16));
        }
        valueText.setLayoutParams(marginLayoutParams);
    }

    public final void updateIconVisibility(boolean isLoading, boolean showIcon) {
        ImageView imageView = this.iconView;
        ProgressBar progressBar = this.loadingProgressBar;
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            if (showIcon) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        updateDetailsVisibility(isLoading, showIcon);
    }
}
