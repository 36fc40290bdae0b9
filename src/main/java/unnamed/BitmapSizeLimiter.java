/*
 * Measures cache entries of string keys and bitmaps by their pixel memory, in kilobytes, for a
 * size-bounded cache.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSizeLimiter extends SizeLimiterBase {
    public final int kind;

    public BitmapSizeLimiter(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    public int sizeOf(Object key, Object value) {
        // Both kinds compute the same size; for example, a 400x300 bitmap at four bytes per pixel
        // is 480000 bytes, so 480000 / 1024 gives 468. A null key or value throws
        // NullPointerException from getClass, and any other kind defers to the base class.
        switch (this.kind) {
            case 0:
                String k = (String) key;
                Bitmap v = (Bitmap) value;
                k.getClass();
                v.getClass();
                return v.getByteCount() / 1024;
            case 1:
                String k2 = (String) key;
                Bitmap v2 = (Bitmap) value;
                k2.getClass();
                v2.getClass();
                return v2.getByteCount() / 1024;
            default:
                return super.sizeOf(key, value);
        }
    }
}
