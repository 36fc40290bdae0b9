/*
 * Sets up a shape draw state with an anti-aliased Paint (flag 1), an empty path and bounds, and
 * fillColor set to 4dp converted to pixels. Stroke width is 0.6 and the stroke color is
 * MEASURED_STATE_MASK, opaque black.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.view.ViewCompat;

public final class StrokeDrawable extends ShapeDrawState {
    public StrokeDrawable() {
        this.paint = new Paint(1);
        this.path = new Path();
        this.bounds = new RectF();
        ZmlViewUtils zmlViewUtilsInstance = ZmlViewUtils.instance;
        this.fillColor = zmlViewUtilsInstance.dpToPx(4.0f);
        this.strokeWidth = 0.6f;
        this.strokeColor = ViewCompat.MEASURED_STATE_MASK;
    }
}
