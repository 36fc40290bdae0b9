/*
 * Wraps an ArrayMap of tags. EMPTY is one shared instance over an empty map, and toString returns
 * the same fixed string whatever the map holds.
 */
package unnamed;

import android.util.ArrayMap;

public class TagContainer {
    public static final TagContainer EMPTY = new TagContainer(new ArrayMap());
    public final ArrayMap tags;

    public TagContainer(ArrayMap arrayMap) {
        this.tags = arrayMap;
    }

    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
