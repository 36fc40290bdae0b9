/*
 * Declares a bitmap memory cache keyed by ImageTransition, with lookup, insertion alongside a map,
 * clearing and trimming.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapMemoryCache {
    boolean contains2(ImageTransition imageTransition);

    CachedImage get2(ImageTransition imageTransition);

    void put(ImageTransition imageTransition, Bitmap bitmap, Map map);

    void clear();

    void trim(int i);
}
