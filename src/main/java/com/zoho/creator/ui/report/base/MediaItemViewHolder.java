/*
 * A plain holder for the views of one media item; its fields are public and unset at construction,
 * so callers must assign them before calling showDownloadState.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class MediaItemViewHolder {
    public LinearLayout container;
    public CustomProgressBar progressBar;
    public ZCCustomImageView primaryIconView;
    public ZCCustomImageView secondaryIconView;
    public View rootView;
    public String title;

    public ZCCustomTextView primaryText;
    public ZCCustomTextView secondaryText;
    public ZCCustomImageView imageView;

    /**
     * The progress bar and the primary icon always end with opposite visibility: true shows
     * progress and hides the icon, false does the reverse, and the container is made visible in
     * both cases.
     */
    public final void showDownloadState(boolean isDownloading) {
        ZCCustomImageView zcCustomImageView = this.primaryIconView;
        CustomProgressBar customProgressBar = this.progressBar;
        if (isDownloading) {
            customProgressBar.setVisibility(View.VISIBLE);
            zcCustomImageView.setVisibility(View.GONE);
        } else {
            customProgressBar.setVisibility(View.GONE);
            zcCustomImageView.setVisibility(View.VISIBLE);
        }
        this.container.setVisibility(View.VISIBLE);
    }
}
