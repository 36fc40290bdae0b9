/*
 * Abstract base combining request resolution, closing, and image-availability callbacks.
 */
package unnamed;

import android.media.ImageReader;

public abstract class ImageAvailableCloser implements RequestResolver, AutoCloseable, ImageReader.OnImageAvailableListener {
}
