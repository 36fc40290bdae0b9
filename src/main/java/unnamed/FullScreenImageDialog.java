/*
 * Shows one image full screen in a TouchImageView, using the first source that yields a bitmap.
 * onCreate first looks in the hosting FormFragment's fileBitmapCache under the key built for the
 * field, then decodes the non-empty label of imageSource. Only if both give nothing does it start
 * an ImageLoadTask, showing placeholderBitmap or hiding the view meanwhile. The fields activity,
 * imageSource, placeholderBitmap, imageId, imageUrl, imageName and fileInfo are read in onCreate,
 * so they need values before the dialog is shown. The running task stays in loadTask so that
 * onBackPressed can cancel it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ortiz.touch.TouchImageView;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;

import java.lang.ref.WeakReference;

public final class FullScreenImageDialog extends Dialog {
    public ImageLoadTask loadTask;
    public RelativeLayout progressLayout;
    public boolean isLoading;
    public TouchImageView imageView;
    public ZCCustomTextView backButton;
    public Activity activity;
    public EditableMessageState imageSource;
    public Bitmap placeholderBitmap;
    public AppDetails fileInfo;
    public String imageId;
    public String imageUrl;
    public String imageName;

    /**
     * A load that is still pending or running is cancelled, with interruption allowed, before the
     * dialog closes; a finished task or a null loadTask is left alone.
     */
    @Override
    public void onBackPressed() {
        AsyncTask asyncTask = this.loadTask;
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            AsyncTask asyncTask2 = this.loadTask;
            asyncTask2.cancel(true);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bitmap placeholderBitmap = this.placeholderBitmap;
        EditableMessageState imageSource = this.imageSource;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_image_viewer_dialog_layout);
        this.isLoading = true;
        View previewProgBar = findViewById(R.id.previewActivityProgressBar);
        this.progressLayout = (RelativeLayout) previewProgBar;
        View previewImgViewObj = findViewById(R.id.previewImageview);
        this.imageView = (TouchImageView) previewImgViewObj;
        View backButtonObj = findViewById(R.id.toolbar_back_imageview);
        this.backButton = (ZCCustomTextView) backButtonObj;
        ZCCustomTextView zCCustomTextView = this.backButton;
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        zCCustomTextView.setTextColor(-1);
        ZCCustomTextView zCCustomTextView2 = this.backButton;
        zCCustomTextView2.setOnClickListener(new ImageClickListener(this, 0));
        TouchImageView touchImageView = this.imageView;
        touchImageView.setOnClickListener(new ImageClickListener(this, 1));
        Window window = getWindow();
        Activity activity = this.activity;
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        TouchImageView touchImageView2 = this.imageView;
        // 1024 is View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so the image is laid out behind the now
        // transparent status bar.
        touchImageView2.setSystemUiVisibility(1024);
        Bitmap bitmap = null;
        androidx.fragment.app.o findFragmentById;
        FormFragment formFragment;
        // The cache is consulted only when the fragment in R.id.fragment_place is a FormFragment.
        // The activity must be a HostActivity for this cast. When the fragment is not a
        // FormFragment, formFragment stays null and the load task keeps its record id of "-1".
        if (imageSource != null && (findFragmentById = ((HostActivity) activity).getSupportFragmentManager().D(R.id.fragment_place)) instanceof FormFragment) {
            formFragment = (FormFragment) findFragmentById;
            // A null key or a null fileBitmapCache skips the cache and leaves bitmap null.
            if (formFragment.buildFileFieldKey(imageSource.field) != null) {
                String buildFileFieldKey = formFragment.buildFileFieldKey(imageSource.field);
                KeyedCache bitmapCache = formFragment.fileBitmapCache;
                if (bitmapCache != null) {
                    bitmap = (Bitmap) bitmapCache.get(buildFileFieldKey);
                }
            }
        } else {
            formFragment = null;
        }
        TouchImageView touchImageView3 = this.imageView;
        touchImageView3.setOnSystemUiVisibilityChangeListener(new FullScreenDialogSystemUiVisibilityHandler(this, 1));
        // The label is the second source and is passed to BitmapUtil.decodeBitmap; an empty label
        // skips the decode.
        if (bitmap == null && imageSource.getLabel().length() != 0) {
            bitmap = BitmapUtil.decodeBitmap(imageSource.getLabel());
        }
        if (bitmap == null) {
            FormField field = imageSource.field;
            RelativeLayout progressLayout = this.progressLayout;
            TouchImageView touchImageView4 = this.imageView;
            String imageId = this.imageId;
            String imageUrl = this.imageUrl;
            String imageName = this.imageName;
            AppDetails fileInfo = this.fileInfo;
            // String fields get defaults first; the record id is replaced only when a FormFragment
            // was found, while imageId, imageUrl and imageName are overwritten with the dialog's
            // own values whatever they hold.
            ImageLoadTask imageLoadTask = new ImageLoadTask();
            imageLoadTask.recordId = "-1";
            imageLoadTask.imageId = "";
            imageLoadTask.imageUrl = "";
            imageLoadTask.imageName = "";
            if (formFragment != null) {
                imageLoadTask.recordId = formFragment.getRecordId();
            }
            imageLoadTask.field = field;
            // A WeakReference lets the task reach the view without keeping it alive after the
            // dialog is gone.
            imageLoadTask.imageViewRef = new WeakReference<>(touchImageView4);
            imageLoadTask.progressLayout = progressLayout;
            FieldValue fieldValue = field.fieldValue;
            // The field's value is cast to EditableMessageState to get its file value, so any
            // other FieldValue type throws ClassCastException here.
            imageLoadTask.fileValue = ((EditableMessageState) fieldValue).getFileValue();
            imageLoadTask.imageId = imageId;
            imageLoadTask.imageUrl = imageUrl;
            imageLoadTask.imageName = imageName;
            imageLoadTask.fileInfo = fileInfo;
            // loadTask is assigned before execute, so onBackPressed can cancel the task from the
            // moment it starts.
            this.loadTask = imageLoadTask;
            imageLoadTask.execute();
            TouchImageView touchImageView5 = this.imageView;
            if (placeholderBitmap == null) {
                // 8 is View.GONE: with no placeholder the view is removed from layout until the
                // task supplies an image.
                touchImageView5.setVisibility(8);
            } else {
                touchImageView5.setImageBitmap(placeholderBitmap);
            }
        } else {
            TouchImageView touchImageView6 = this.imageView;
            touchImageView6.setImageBitmap(bitmap);
        }
        this.isLoading = false;
        ZCCustomTextView zCCustomTextView3 = this.backButton;
        if (zCCustomTextView3 != null) {
            zCCustomTextView3.setVisibility(8);
        }
    }

    public FullScreenImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
