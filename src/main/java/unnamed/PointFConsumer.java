/*
 * Single-method callback that takes a PointF, so a lambda can implement it.
 */
package unnamed;

import android.graphics.PointF;

public interface PointFConsumer {
    void accept(PointF point);
}
