/*
 * A full-screen dialog that shows one record value's image on a zoomable view with a back button
 * that tapping the image shows or hides. onCreate chooses the image in order: first the bitmap
 * cached by the form fragment in the host activity, then the bitmap decoded from the record's file
 * path, and otherwise the bitmap given to the constructor while a background task is started. The
 * isVisible flag is shared by the tap toggle and the system UI listener, and it decides whether
 * the back button is visible. Pressing back cancels the background task before the dialog closes.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ortiz.touch.TouchImageView;
import com.zoho.creator.jframework.ZCRecordValue;

public class ImageViewerDialog extends Dialog{
    private TouchImageView previewImageview = null;
    private boolean isVisible = false;
    private com.zoho.creator.a.ProximaNovaTextView backImageView = null;
    private static final int UI_ANIMATION_DELAY = 300;
    private final Handler mHideHandler = new Handler();
    private Bitmap bitmap = null;
    private Context context = null;
    private ZCRecordValue recordValue;

    /**
     * Set only when no cached or local bitmap exists; cancelAsyncTask reads it.
     */
    private ImageViewerForFileUploadActivity.OriginalBitmapDownloadTask originalImageLoadTask;

    public ImageViewerDialog(Context context,int theme,Bitmap bitmap,ZCRecordValue recordValue) {
        super(context,theme);
        this.context = context;
        this.bitmap = bitmap;
        this.recordValue = recordValue;
    }

    public ImageViewerDialog(Context context,Bitmap bitmap,ZCRecordValue recordValue) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        this.recordValue = recordValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_image_viewer_dialog_layout);
        isVisible = true;
        previewImageview = (TouchImageView)findViewById(R.id.previewImageview);
        backImageView = (ProximaNovaTextView)findViewById(R.id.toolbar_back_imageview);
        backImageView.setTextColor(Color.WHITE);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        previewImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
        Bitmap eachBitmap = null;

        // Status bar colour can only be set on API 21 and above, so older devices skip this.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(context.getResources().getColor(R.color.transparent));
        }
        previewImageview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        FormFragment formFragmentInstance = null;
        // When recordValue is non-null, the context must be an AppCompatActivity, or the cast
        // below throws ClassCastException.
        if(context != null && recordValue != null){
            Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
            if(fragment instanceof  FormFragment){
                formFragmentInstance = (FormFragment) fragment;
                String imageKey = formFragmentInstance.getCacheKeyForBitmap(recordValue.getField());
                if(imageKey != null){
                    // The cache key is computed a second time here, so the null check above only
                    // guards against an empty lookup.
                    eachBitmap = formFragmentInstance.getBitmapFromCache(formFragmentInstance.getCacheKeyForBitmap(recordValue.getField()));
                }
            }
        }
        previewImageview.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                // OR-ing in the fullscreen bit leaves i unchanged only when that bit is already
                // set. So a value with FULLSCREEN and HIDE_NAVIGATION hides the back button, while
                // 0 becomes different and shows it.
                if ((i | View.SYSTEM_UI_FLAG_FULLSCREEN) == i) {
                    isVisible = true;
                    if(backImageView != null) {
                        backImageView.setVisibility(View.GONE);
                    }
                } else {
                    isVisible = false;
                    if(backImageView != null) {
                        backImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Falls back to decoding the local file only when the cache gave nothing and a non-empty
        // path exists.
        if(eachBitmap == null && (recordValue.getFilePath() != null && !recordValue.getFilePath().isEmpty())){
            eachBitmap = MobileUtil.getFinalImageFromPath(recordValue.getFilePath());
        }
        if(eachBitmap == null){
            // The form fragment passed here is null when the placed fragment isn't a FormFragment.
            // Until the task ends, the constructor's bitmap is shown as a placeholder.
            originalImageLoadTask = new ImageViewerForFileUploadActivity.OriginalBitmapDownloadTask(recordValue.getField(), previewImageview, formFragmentInstance);
            originalImageLoadTask.execute();
            previewImageview.setImageBitmap(bitmap);
        }else{
            previewImageview.setImageBitmap(eachBitmap);
        }
        // The dialog starts with the back button hidden and isVisible false, so the first tap on
        // the image shows it.
        isVisible = false;
        if(backImageView != null){
            backImageView.setVisibility(View.GONE);
        }

    }

    /**
     * isVisible true means the back button is showing, so a tap hides it. Otherwise the tap shows
     * it.
     */
    public void toggle() {
        if (isVisible) {
            hideSystemBar();
        } else {
            showSystemBar();
        }
    }

    private void hideSystemBar() {
        isVisible = false;
        if(backImageView != null) {
            backImageView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InlinedApi")
    private void showSystemBar() {
        isVisible = true;
        if(backImageView != null) {
            backImageView.setVisibility(View.VISIBLE);
        }
    }

    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // Removal of status and navigation bar.
            // The flags are inlined at compile-time, so they are safe to use
            // on earlier devices.
            previewImageview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            previewImageview.setClickable(true);
        }
    };

    private final Runnable mShowPart2Runnable = new Runnable() {
        @Override
        public void run() {
            isVisible = true;
            previewImageview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            previewImageview.setClickable(true);
        }
    };


    /**
     * Only a task that was created and hasn't finished is cancelled. Passing true lets a running
     * background thread be interrupted.
     */
    public void cancelAsyncTask() {
        if(originalImageLoadTask != null && originalImageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            originalImageLoadTask.cancel(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The task is cancelled first so it stops before the dialog is dismissed by super.
        cancelAsyncTask();
        super.onBackPressed();
    }

}
