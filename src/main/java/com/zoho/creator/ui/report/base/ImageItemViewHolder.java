/*
 * Caches the child views of one image item, found by id in the given view once, so later binding
 * reaches them without searching the layout again.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ImageItemViewHolder {
    public final View itemView;
    public final ZCCustomTextView imageNameTextView;
    public final ImageView imageView;
    public final ViewGroup progressLayout;
    public final ImageView errorIconView;

    /**
     * Each cast assumes the layout gives these ids the matching view types; a mismatch throws
     * ClassCastException here.
     */
    public ImageItemViewHolder(View view) {
        this.itemView = view;
        this.imageView = (ImageView) view.findViewById(R.id.image_view);
        this.imageNameTextView = (ZCCustomTextView) view.findViewById(R.id.image_name_text_view);
        this.progressLayout = (ViewGroup) view.findViewById(R.id.progressBarLayout);
        this.errorIconView = (ImageView) view.findViewById(R.id.error_icon_view);
    }
}
