/*
 * Mutable rectangle and visibility flag, starting as an all-zero rectangle and visible.
 */
package unnamed;

import android.graphics.RectF;

public final class VisibleBounds {

    public final RectF bounds;
    public boolean visible;

    public VisibleBounds() {
        visible = true;
        bounds = new RectF();
    }
}
