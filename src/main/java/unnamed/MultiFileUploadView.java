/*
 * Compound view for one uploaded file: a file name plus either an image area (thumbnail or
 * placeholder) or a text file-type icon. The constructor inflates the layout into this view and
 * caches its children. setBitmap and setFileTypeIcon switch between the two modes, and whichever
 * ran last decides what is visible. The text setters change only the file name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.R;

import kotlin.jvm.internal.Intrinsics;

public final class MultiFileUploadView extends FrameLayout {
    public final ZCCustomTextView fileNameView;
    public final ZCCustomTextView fileTypeIconView;
    public final FrameLayout imageParentLayout;
    public final ZCCustomTextView placeholderView;
    public final CustomProgressBar progressBar;
    public final ShapeableImageView thumbnailView;

    public MultiFileUploadView(Context context) {
        super(context, null, 0);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.multi_file_upload_value_layout, this, true);
        View findViewById = findViewById(R.id.file_type_icon_view);
        // Each lookup is null-checked, so a layout missing any of these ids fails here at
        // construction rather than on later use. The casts also require each id to have the
        // matching view type.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.fileTypeIconView = (ZCCustomTextView) findViewById;
        View fileNameTextview = findViewById(R.id.file_name_textview);
        Intrinsics.checkNotNullExpressionValue(fileNameTextview, "findViewById(...)");
        this.fileNameView = (ZCCustomTextView) fileNameTextview;
        View imageParentLayoutView = findViewById(R.id.imageParentLayout);
        Intrinsics.checkNotNullExpressionValue(imageParentLayoutView, "findViewById(...)");
        this.imageParentLayout = (FrameLayout) imageParentLayoutView;
        View thumbnailImageView = findViewById(R.id.thumbnailImageView);
        Intrinsics.checkNotNullExpressionValue(thumbnailImageView, "findViewById(...)");
        this.thumbnailView = (ShapeableImageView) thumbnailImageView;
        View progressBarView = findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(...)");
        this.progressBar = (CustomProgressBar) progressBarView;
        View multiImagePlaceHolder = findViewById(R.id.multi_image_place_holder);
        Intrinsics.checkNotNullExpressionValue(multiImagePlaceHolder, "findViewById(...)");
        this.placeholderView = (ZCCustomTextView) multiImagePlaceHolder;
    }

    public final void setBitmap(Bitmap bitmap) {
        // Image mode shows the image area and hides the file-type icon, whether or not a bitmap is
        // given.
        this.imageParentLayout.setVisibility(View.VISIBLE);
        this.fileTypeIconView.setVisibility(View.GONE);
        if (bitmap != null) {
            ShapeableImageView shapeableImageView = this.thumbnailView;
            // The placeholder is hidden here, so a placeholder shown by an earlier null call does
            // not stay visible.
            shapeableImageView.setImageBitmap(bitmap);
            shapeableImageView.setVisibility(View.VISIBLE);
            this.placeholderView.setVisibility(View.GONE);
            return;
        }
        // With a null bitmap the thumbnail is hidden and the placeholder text is shown in its
        // place.
        this.thumbnailView.setVisibility(View.GONE);
        this.placeholderView.setVisibility(View.VISIBLE);
    }

    public final void setFileName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.fileNameView.setText(fileName);
    }

    public final void setFileTypeIcon(String icon) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        ZCCustomTextView zCCustomTextView = this.fileTypeIconView;
        zCCustomTextView.setText(icon);
        // Icon mode hides the thumbnail and its parent area, undoing setBitmap. The icon text
        // takes the theme's text colour from this view's context.
        zCCustomTextView.setVisibility(View.VISIBLE);
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        zCCustomTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context));
        this.thumbnailView.setVisibility(View.GONE);
        this.imageParentLayout.setVisibility(View.GONE);
    }

    public final void setTextColour(int color) {
        // Only the file name changes colour; the icon keeps the theme colour set in
        // setFileTypeIcon.
        this.fileNameView.setTextColor(color);
    }

    public final void setTextSize(float textSize) {
        // textSize is taken as raw px.
        this.fileNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
