/*
 * Reports the current and minimum scale and the bounds. It returns ZoomJob objects that animate
 * the matrix or the scale toward a ZoomRegion.
 */
package unnamed;

import android.graphics.Rect;

public interface ZoomBounds {
    float getScale();

    float getMinScale();

    Rect getBounds();

    ZoomJob getMatrixAnimator(ZoomRegion region);

    ZoomJob animateScale(float newScale, ZoomRegion region);
}
