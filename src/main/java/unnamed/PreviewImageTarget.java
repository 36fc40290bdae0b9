/*
 * Image-load target that shows results in the preview fragment's zoomable image view. A cleared
 * load shows the placeholder drawable, and a finished load shows the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ortiz.touch.TouchImageView;

public final class PreviewImageTarget extends ResourceTarget {
    public final PreviewFragment host;

    public PreviewImageTarget(PreviewFragment fragment) {
        super();
        this.host = fragment;
    }

    @Override public final void onLoadCleared(Drawable placeholder) {
        TouchImageView imageView = this.host.previewImageView;
        // The view is read when the callback runs. If the fragment has not set it yet, the
        // uninitialized-property helper gets the field name and the method throws instead of
        // drawing.
        if (imageView == null) {
            MediaUtils2.throwUninitializedProperty("previewImageView");
            throw null;
        }
        imageView.setImageDrawable(placeholder);
    }

    @Override public final void onResourceReady(Object resource, Transition transition) {
        // The resource is cast to Bitmap, so this target fits only loads that deliver bitmaps.
        Bitmap bitmap = (Bitmap) resource;
        TouchImageView imageView = this.host.previewImageView;
        if (imageView == null) {
            MediaUtils2.throwUninitializedProperty("previewImageView");
            throw null;
        }
        imageView.setImageBitmap(bitmap);
    }
}
