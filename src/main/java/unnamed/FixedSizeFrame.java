/*
 * Image wrapper that reports a fixed width and height, taken from the given Size or, when that is
 * null, from the wrapped image, and returns the supplied metadata as its image info.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class FixedSizeFrame extends ForwardingImage {
    public final int height;
    public final FrameMetadata imageFormat;
    public final Object lock2 = new Object();
    public final int width;

    public FixedSizeFrame(ImageProxy imageProxy, Size size, FrameMetadata frameMetadata) {
        super(imageProxy);
        if (size == null) {
            this.width = this.delegate.getWidth();
            this.height = this.delegate.getHeight();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.imageFormat = frameMetadata;
    }

    public final void applyCropRect(Rect rect) {
        if (rect != null) {
            Rect rect2 = new Rect(rect);
            // The copy is clipped to 0..width × 0..height, and a crop lying wholly outside is made
            // empty. Example: (-10,-10,50,50) on a 100×100 frame becomes (0,0,50,50).
            if (!rect2.intersect(0, 0, this.width, this.height)) {
                rect2.setEmpty();
            }
        }
        synchronized (this.lock2) {
        }
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final FrameMetadata getImageInfo() {
        return this.imageFormat;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
