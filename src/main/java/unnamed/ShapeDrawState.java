/*
 * Abstract holder of public, mutable drawing fields (a path, bounds, paint, stroke width and
 * colour, and fill colour) with no behaviour of its own.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public abstract class ShapeDrawState {
    public Path path;
    public RectF bounds;
    public Paint paint;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
}
