/*
 * Stateless shared listener that hands every image-available callback, with its ImageReader,
 * straight to SharedCamera.a.
 */
package unnamed;

import android.media.ImageReader;

import com.google.ar.core.SharedCamera;

public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {
    public static final ImageAvailableHandler INSTANCE = new ImageAvailableHandler();

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        SharedCamera.a(imageReader);
    }
}
