/*
 * Decodes one of three input kinds chosen by index: 0 means File, 1 means Bitmap and any other
 * value means Drawable. The input is wrapped as a resource as it is, not transformed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class MultiSourceResourceDecoder implements ResourceDecoder {
    public final int index;

    public MultiSourceResourceDecoder(int index) {
        this.index = index;
    }

    @Override
    public final boolean a(Object obj, KeyedOptions options) {
        switch (index) {
            case 0:
                File file = (File) obj;
                return true;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            default:
                Drawable drawable = (Drawable) obj;
                return true;
        }
    }

    @Override
    public final Resource2 b(Object obj, int width, int height, KeyedOptions options) {
        switch (index) {
            case 0:
                return new WrappedResource((File) obj);
            case 1:
                return new WrappedResource((Bitmap) obj);
            default:
                Drawable drawable = (Drawable) obj;
                // A null Drawable produces null instead of a wrapped resource. The File and Bitmap
                // branches wrap whatever they are given.
                if (drawable != null) {
                    return new DrawableWrapperResource(1, drawable);
                }
                return null;
        }
    }
}
