/*
 * Adapts an android.media.Image to the ImageProxy interface. The constructor wraps each image
 * plane once in a CallbackAdapter and builds fixed metadata from the image timestamp. The format,
 * size, close and image accessors forward straight to the wrapped Image.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.Image;

public final class CameraImageProxy implements ImageProxy {
    public final Image image;
    public final CallbackAdapter[] planes;
    public final ImageMetadata metadata;

    @Override
    public RawFrame[] getPlanes() {
        // Returns the array built in the constructor itself, not a copy.
        return planes;
    }

    /** Creates a new instance by wrapping around {@link Image}. */
    public CameraImageProxy(Image image) {
        this.image = image;
        Image.Plane[] planes = image.getPlanes();
        // A null plane array becomes an empty array, so getPlanes never returns null.
        if (planes != null) {
            this.planes = new CallbackAdapter[planes.length];
            for (int i = 0; i < planes.length; i++) {
                this.planes[i] = new CallbackAdapter(planes[i]);
            }
        } else {
            this.planes = new CallbackAdapter[0];
        }
        // Metadata takes only the timestamp from the image; the other values are
        // TagContainer.EMPTY, zeros and a fresh identity Matrix.
        this.metadata =
                new ImageMetadata(TagContainer.EMPTY, image.getTimestamp(), 0, new Matrix(), 0);
    }

    @Override
    public void close() {
        image.close();
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public ImageInfo getImageInfo() {
        return metadata;
    }

    @Override
    public Image getImage() {
        return image;
    }

}
