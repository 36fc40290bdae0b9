/*
 * Interface for a layer drawn onto an Android Canvas, with clipping, snapshot, flush and destroy
 * operations.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasLayer {
    void destroy();
    boolean draw(Canvas canvas);
    void flush();
    CanvasLayer setClipped(boolean clipped);
    CanvasLayer snapshot();
}
