/*
 * Hit-tests touches on a line shape in an editor and prepares the paints for drawing its
 * selection. findTransformAction checks the end handle, then the start handle, then the segment
 * body. It returns a handle move, a whole-shape move, or null. Both paints are anti-aliased: the
 * stroke uses a theme primary color, the fill is white.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.quartz.R;

public final class LineSelectionTool implements ShapeTransformHandler {

    public final float strokeWidth;
    public final float fillStrokeWidth;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final float handleSize;
    public final float touchAreaSize;
    public final RectF selectionBounds;

    public LineSelectionTool(Context context) {
        context.getClass();
        this.strokeWidth = context.getResources().getDimension(R.dimen.editor_widget_selection_line_size);
        this.fillStrokeWidth = context.getResources().getDimension(R.dimen.editor_widget_selection_line_size);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(this.strokeWidth);
        strokePaint.setColor(TypefaceProvider.getDefaultFontFamily(context).primaryColor);
        this.strokePaint = strokePaint;
        Paint fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(this.fillStrokeWidth);
        // -1 is 0xFFFFFFFF, opaque white.
        fillPaint.setColor(-1);
        this.fillPaint = fillPaint;
        this.handleSize = context.getResources().getDimension(R.dimen.editor_widget_selection_handle_size);
        this.touchAreaSize = context.getResources().getDimension(R.dimen.editor_widget_point_selection_handle_touch_area_size);
        this.selectionBounds = new RectF();
    }

    /**
     * Measures distance from (x, y) to the segment between p1 and p2, so points beyond either end
     * count as near only within the threshold of that end. The larger of touchAreaSize and
     * touchArea is the threshold.
     */
    public final boolean isNearLine(PointF p1, PointF p2, float x, float y, float touchArea) {
        p1.getClass();
        p2.getClass();
        float x1 = p1.x;
        float x2 = p2.x;
        float dx_px = x1 - x2;
        float y1 = p1.y;
        float y2 = p2.y;
        float dy_py = y1 - y2;
        // Zero length means p1 and p2 coincide. The closest point then stays at (x1, y2), which
        // equals p1 because y1 equals y2.
        float lenSq = dx_px * dx_px + dy_py * dy_py;
        float cx = x1;
        float cy = y2;
        if (lenSq != 0.0f) {
            // project the touch point onto the segment between p1 and p2
            float dx = x2 - x1;
            float dy = y2 - y1;
            // t is clamped to [0, 1] so the nearest point stays on the segment. With p1 (0,0), p2
            // (10,0) and touch (5,3), t is 0.5, the nearest point is (5,0) and the distance is 3.
            // For touch (14,0), t is 1.4, clamped to 1, giving (10,0) at distance 4.
            float t = Math.max(0.0f, Math.min(1.0f, (((y - y1) * dy) + ((x - x1) * dx)) / lenSq));
            cx = x1 + (dx * t);
            cy = y1 + (dy * t);
        }
        float distX = cx - x;
        float distY = cy - y;
        return (float) Math.sqrt((distY * distY) + (distX * distX)) <= Math.max(this.touchAreaSize, touchArea);
    }

    @Override
    public final TransformAction findTransformAction(EditorShape shape, float touchX, float touchY, float touchArea) {
        shape.getClass();
        // Any other shape is logged and yields no action.
        if (!(shape instanceof LineShape)) {
            Logger8.error("Line shape is expected to find transformation action");
            return null;
        }
        LineShape lineShape = (LineShape) shape;
        PointF endPoint = lineShape.end;
        float endPointX = endPoint.x;
        float endPointY = endPoint.y;
        float touchDx = touchX - endPointX;
        float touchDy = touchY - endPointY;
        // The end handle is tested first, so when both handles lie within touchAreaSize of the
        // touch, the end point wins.
        if ((float) Math.sqrt((double) ((touchDy * touchDy) + (touchDx * touchDx))) <= this.touchAreaSize) {
            return new HandleMoveAction(endPoint);
        }
        PointF startPoint = lineShape.start;
        float startPointX = startPoint.x;
        float startPointY = startPoint.y;
        float startTouchDx = touchX - startPointX;
        float startTouchDy = touchY - startPointY;
        if ((float) Math.sqrt((double) ((startTouchDy * startTouchDy) + (startTouchDx * startTouchDx))) <= this.touchAreaSize) {
            return new HandleMoveAction(startPoint);
        }
        // touchAreaSize is passed as the extra threshold, so every test here uses only
        // touchAreaSize.
        if (isNearLine(startPoint, lineShape.end, touchX, touchY, this.touchAreaSize)) {
            return DragMove.MOVE;
        }
        return null;
    }
}
