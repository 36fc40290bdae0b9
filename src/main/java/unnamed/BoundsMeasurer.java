/*
 * Contract for deriving a single float value from a rectangle given as a RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface BoundsMeasurer {
    float measure(RectF rectF);
}
