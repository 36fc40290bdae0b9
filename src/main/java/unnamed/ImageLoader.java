/*
 * Defines a loader whose isSupported check rejects every pair of ints unless an implementation
 * overrides it, and whose load call returns an ImageLoadResult or throws FrameError.
 */
package unnamed;

import android.content.Context;

public interface ImageLoader extends BaseLoader {
    default boolean isSupported(int first, int second) {
        return false;
    }

    ImageLoadResult load(Context context, boolean force) throws FrameError;
}
