/*
 * Pairs a Bitmap with a raw tag Map and an int generation in three final fields, set by the
 * constructor without any checks.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapCacheEntry {
    public final Bitmap bitmap;
    public final int generation;
    public final Map tags;

    public BitmapCacheEntry(Bitmap bitmap, Map tags, int generation) {
        this.bitmap = bitmap;
        this.tags = tags;
        this.generation = generation;
    }
}
