/*
 * Weighs each cache entry by the byte count of its Bitmap value; the key is only null-checked.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapLruCache extends BaseLruCache {

    @Override // unnamed.BaseLruCache

    public final int sizeOf(Object obj, Object obj2) {

        Bitmap bitmap = (Bitmap) obj2;

        obj.getClass();

        bitmap.getClass();

        return bitmap.getByteCount();

    }

    public BitmapLruCache(int i) {

        super(i);

    }

}
