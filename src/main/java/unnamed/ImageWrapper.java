/*
 * Adapts an android.media.Image to ImageProxy2 and reads the format, size and timestamp once at
 * construction, so toString makes no further calls on the image. close releases the wrapped image.
 * unwrap returns the image itself when the Image type is requested. For other types it defers to
 * DeviceCompat above API 27 and returns null at API 27 and below.
 */
package unnamed;

import android.media.Image;
import android.os.Build;

public final class ImageWrapper implements ImageProxy2 {
    public final Image image;
    public final int format;
    public final int width;
    public final int height;
    public final long timestamp;

    public ImageWrapper(Image image) {
        this.image = image;
        this.format = image.getFormat();
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.timestamp = image.getTimestamp();
    }

    @Override
    public void close() {
        image.close();
    }

    @Override
    public String toString() {
        return "Image-" + ImageFormatNames.nameOf(format) + "-w" + width + "h" + height + "-t" + timestamp;
    }

    @Override
    public Object unwrap(ReflectType reflectType) {
        reflectType.getClass();
        if (!reflectType.equals(ImplementationLoader.implementation.kotlinClassOf(Image.class))) {
            return Build.VERSION.SDK_INT > 27 ? DeviceCompat.getHardwareBufferIfType(image, reflectType) : null;
        }
        return image;
    }
}
