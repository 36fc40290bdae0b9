/*
 * Holds the child views of one file list item, looked up once by id from the given item view, and
 * switches them between a loading look and a loaded look. The two state methods mirror each other:
 * the progress view and either the icon image or the media details layout swap visibility, and the
 * item view itself is made visible in both states.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class FileItemViewHolder {
    public final ZCCustomTextView fileIconText;
    public final ZCCustomImageView fileIconImage;
    /**
     * Unlike the view fields this can be reassigned, and it starts as an empty string rather than
     * null.
     */
    public String fileName = "";
    public final ViewGroup mainLayout;
    public final ViewGroup mediaDetailsLayout;
    public final ZCCustomTextView mediaLine1;
    public final ZCCustomTextView mediaLine2;
    public final View progressBar;
    public final View moreOptionsButton;
    public final View itemView;

    public FileItemViewHolder(View view) {
        this.itemView = view;
        this.fileIconText = (ZCCustomTextView) view.findViewById(R.id.fileIcon);
        this.fileIconImage = (ZCCustomImageView) view.findViewById(R.id.fileIconImage);
        this.mainLayout = (ViewGroup) view.findViewById(R.id.mainLayout1);
        this.mediaDetailsLayout = (ViewGroup) view.findViewById(R.id.mediaFieldDetailsLayout);
        this.mediaLine1 = (ZCCustomTextView) view.findViewById(R.id.mediaFieldLine1);
        this.mediaLine2 = (ZCCustomTextView) view.findViewById(R.id.mediaFieldLine2);
        this.progressBar = view.findViewById(R.id.progressBarDownloader);
        this.moreOptionsButton = view.findViewById(R.id.more_options_button);
    }

    /**
     * useIconImage picks which view is toggled; the other of the icon image and the details layout
     * keeps whatever visibility it already had, here and in showLoadingState.
     */
    public final void showLoadedState(boolean useIconImage) {
        this.progressBar.setVisibility(View.GONE);
        if (useIconImage) {
            this.fileIconImage.setVisibility(View.VISIBLE);
        } else {
            this.mediaDetailsLayout.setVisibility(View.VISIBLE);
        }
        this.itemView.setVisibility(View.VISIBLE);
    }

    public final void showLoadingState(boolean useIconImage) {
        this.progressBar.setVisibility(View.VISIBLE);
        if (useIconImage) {
            this.fileIconImage.setVisibility(View.GONE);
        } else {
            this.mediaDetailsLayout.setVisibility(View.GONE);
        }
        this.itemView.setVisibility(View.VISIBLE);
    }
}
