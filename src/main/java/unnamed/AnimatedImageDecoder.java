/*
 * Decodes an image source through the platform ImageDecoder, passing an fo4 built from the
 * requested width, height and options as the decode listener, and wraps an AnimatedImageDrawable
 * result in an AnimatedDrawableResource.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.List;

public final class AnimatedImageDecoder {
    public final List frames;
    public final BitmapPool2 decoder;

    public AnimatedImageDecoder(List frames, BitmapPool2 decoder) {
        this.frames = frames;
        this.decoder = decoder;
    }

    public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, KeyedOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new fo4(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        }
        // Any other drawable type is reported through Assertions, and the method then returns
        // null, so callers must handle null.
        Assertions.reportUnexpected(drawable, "Received unexpected drawable type for animated image, failing: ");
        return null;
    }
}
