/*
 * Read access to an image's planes, format, size, platform Image and metadata, closable when done.
 */
package unnamed;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    ImagePlane[] getPlanes();

    int getFormat();

    int getHeight();

    int getWidth();

    Image getImage();

    ImageMetadata getImageInfo();
}
