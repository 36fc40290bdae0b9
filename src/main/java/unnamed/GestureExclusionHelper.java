/*
 * Marks the header's whole area, from its top-left corner to the given width and height, as
 * excluded from system gestures.
 */
package unnamed;

import android.graphics.Rect;

public class GestureExclusionHelper extends CreatorAppHelper {
    @Override
    public final void onItemRangeChanged(GestureHostView rvHeader, int headerWidth, int headerHeight) {
        rvHeader.setSystemGestureExclusionRects(ListUtils4.listOf(new Rect[]{new Rect(0, 0, headerWidth, headerHeight)}));
    }
}
