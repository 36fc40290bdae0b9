/*
 * Holds the views of one item in a multi-image summary field and switches them between loading and
 * loaded. The info text is hidden on every state change, so any message shown there lasts only
 * until the next call.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class SummaryMultiImageViewHolder {
    public final ZCCustomImageView errorIconView;
    public final ZCCustomTextView infoTextView;
    public final View itemView;
    public final ImageView imageView;
    public final LinearLayout progressLayout;

    public SummaryMultiImageViewHolder(View view) {
        this.itemView = view;
        this.imageView = (ImageView) view.findViewById(R.id.summary_multi_image_field_item_imageview);
        this.progressLayout = (LinearLayout) view.findViewById(R.id.summary_multi_image_field_item_progressbar);
        this.infoTextView = (ZCCustomTextView) view.findViewById(R.id.summary_multi_image_field_item_info_textview);
        this.errorIconView = (ZCCustomImageView) view.findViewById(R.id.error_icon_view);
        // Clips drawing to the view's outline so children are cut to the item's background shape.
        view.setClipToOutline(true);
    }

    public final void updateLoadingState(boolean isLoading, boolean keepImageVisible) {
        this.infoTextView.setVisibility(View.GONE);
        View imageView = this.imageView;
        if (isLoading) {
            this.progressLayout.setVisibility(View.VISIBLE);
            // With keepImageVisible true the current image stays visible alongside the progress
            // layout while loading; the loaded state always shows the image again.
            if (!keepImageVisible) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            this.progressLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
