/*
 * Image-load target for an ImageView that hands a loaded bitmap to a task posted on the view, and
 * reports failures through an optional callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class BitmapImageTarget extends ImageLoadTarget {
    public final ImageView imageView;
    public final ErrorCallback onError;

    public BitmapImageTarget(ImageView imageView, ErrorCallback onError) {
        super(imageView);
        imageView.getClass();
        this.imageView = imageView;
        this.onError = onError;
    }

    @Override
    public final void onResourceLoaded(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        // Posting defers applying the bitmap to the view's message queue instead of running it
        // inside the loader's callback.
        BitmapPostTask task = new BitmapPostTask(this, bitmap, false, 10);
        this.imageView.post((Runnable)task);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        if (onError != null) {
            // The callback receives the target view.
            onError.invoke(imageView);
        }

    }
}
