/*
 * Contract with one method that takes MediaUtils, two rectangles, a point and a float.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

public interface PathBuilder3 {
    Object build(MediaUtils mediaUtils, RectF rectF, RectF rectF2, PointF pointF, float f);
}
