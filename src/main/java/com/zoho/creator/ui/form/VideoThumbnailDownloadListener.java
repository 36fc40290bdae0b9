/*
 * Runs when a form's video file finishes downloading or fails. On completion, if the fragment is
 * still attached, it marks the file as present and builds the cached path from the video cache dir
 * and the file name. It tries to make a thumbnail with ThumbnailUtils, hides the loading views,
 * shows the play icon and stores the path in the media state's label. On error it hides the
 * loading views and shows any non-empty message as a short toast.
 */
package com.zoho.creator.ui.form;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.io.File;

import unnamed.EditableMessageState;

public final class VideoThumbnailDownloadListener implements FileDownloader.FileDownloadStatusListener {
    public final FormFieldView fieldView;
    public final String filePath;
    public final View loadingView;
    public final ProgressBar progressBar;
    public final View thumbnailContainer;
    public final EditableMessageState mediaView;
    public final RelativeLayout thumbnailLayoutLeft;
    public final RelativeLayout thumbnailLayoutRight;
    public final ImageView thumbnailImageView;


    public VideoThumbnailDownloadListener(FormFieldView formFieldView, String filePath, View loadingView, ProgressBar progressBar, View thumbnailContainer, EditableMessageState mediaView, RelativeLayout thumbnailLayoutLeft, RelativeLayout thumbnailLayoutRight, ImageView thumbnailImageView) {
        this.fieldView = formFieldView;
        this.filePath = filePath;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.thumbnailContainer = thumbnailContainer;
        this.mediaView = mediaView;
        this.thumbnailLayoutLeft = thumbnailLayoutLeft;
        this.thumbnailLayoutRight = thumbnailLayoutRight;
        this.thumbnailImageView = thumbnailImageView;
    }


    @Override
    public void onComplete() {

        FormFieldView formFieldView = this.fieldView;

        // A detached fragment has no activity, so the completion is ignored and the views are left
        // as they are.
        if (formFieldView.getFragment().getActivity() != null) {
            FormFieldView formFieldView2 = this.fieldView;
            formFieldView2.setFileExist(true);
            // The cache dir string and filePath are joined directly, with no separator added here.
            String filePath = ZCBaseUtil.getEditFormVideoCacheDir(formFieldView2.getMActivity()).concat(this.filePath);
            File f = new File(filePath);
            // createVideoThumbnail returns null when the file can't be decoded; the old thumbnail
            // then stays, but the steps below still run.
            Bitmap thumbimage = ThumbnailUtils.createVideoThumbnail(f.getPath(), 2);
            if (thumbimage != null) {
                this.fieldView.setVideoThumbnail(thumbimage, this.thumbnailLayoutLeft, this.thumbnailLayoutRight, this.thumbnailImageView);
            }
            this.loadingView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            View v = this.thumbnailContainer;
            View findViewById = v.findViewById(R.id.playIconImageView);
            ((ZCCustomTextView) findViewById).setVisibility(View.VISIBLE);
            EditableMessageState editableMessageState = this.mediaView;
            String path = f.getPath();
            // The label gets the full cached path, which later playback can read.
            editableMessageState.setLabel(path);
        }
    }


    @Override
    public void onError(int statuscode, String message) {
        if (this.fieldView.getFragment().getActivity() != null) {
            this.loadingView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            // A null or empty message only hides the loading views, with no toast.
            if (message != null && message.length() > 0) {
                android.widget.Toast.makeText(this.fieldView.getMActivity(), message, android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }
}
