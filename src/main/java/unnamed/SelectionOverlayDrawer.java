/*
 * Draws a selection box with four square corner handles onto a canvas and hit-tests touch points
 * against the same geometry. drawSelection divides every size by the zoom, so the box and handles
 * keep the same on-screen size as the canvas is scaled. findAction turns a touch into a corner
 * resize action, a drag move or null, using a touch margin that is scaled by the zoom in the same
 * way. Both methods read the drawHandles flag, so turning it off removes the handles from the
 * drawing and from the hit test.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.quartz.R;

public final class SelectionOverlayDrawer implements ShapeOverlay {
    /**
     * Read from the same dimension as strokeWidth; it is set on the fill paint used for the handle
     * interiors.
     */
    public final float fillStrokeWidth;
    public final Paint fillPaint;
    public boolean drawBorder;
    public final float handleSize;
    public final float handleTouchAreaSize;
    public final float strokeWidth;
    /**
     * Color of the outer box outline; handle outlines use borderColor instead.
     */
    public int handleColor;
    public boolean drawHandles;
    public final int borderColor;
    /**
     * One scratch rect reused for each of the four handles in turn, so drawSelection allocates no
     * rect per call.
     */
    public final RectF handleRect = new RectF();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; this paint draws outlines and changes color between the box
     * and the handles.
     */
    public final Paint strokePaint = new Paint(1);

    public SelectionOverlayDrawer(Context context) {
        this.strokeWidth = context.getResources().getDimension(R.dimen.editor_widget_selection_line_size);
        this.fillStrokeWidth = context.getResources().getDimension(R.dimen.editor_widget_selection_line_size);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setColor(context.getColor(R.color.editor_widget_selection_color));
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(this.fillStrokeWidth);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white, used to fill the handle squares.
        this.fillPaint.setColor(-1);
        this.handleSize = context.getResources().getDimension(R.dimen.editor_widget_selection_handle_size);
        this.handleTouchAreaSize = context.getResources().getDimension(R.dimen.editor_widget_selection_handle_touch_area_size);
        this.drawBorder = true;
        // Read once here, so later theme changes do not reach the handle outline color.
        this.borderColor = TypefaceProvider.getDefaultFontFamily(context).accentColor;
        this.handleColor = context.getColor(R.color.editor_widget_selection_color);
        this.drawHandles = true;
    }

    public final void drawSelection(RectF selectionBounds, Canvas canvas, float zoom, float rotationDegree) {
        // Sizes are in screen terms and are divided by zoom for the canvas; a handle size of 24 at
        // zoom 2 becomes 12 canvas units.
        float handleSize = this.handleSize * (1.0f / zoom);
        float strokeWidth = this.strokeWidth * (1.0f / zoom);
        this.strokePaint.setStrokeWidth(strokeWidth);
        float fillStrokeWidth = (1.0f / zoom) * this.fillStrokeWidth;
        Paint paint = this.fillPaint;
        paint.setStrokeWidth(fillStrokeWidth);
        if (this.drawBorder) {
            // strokePaint is shared, so its color is set each time before use: handleColor for the
            // box, then borderColor for the handles.
            this.strokePaint.setColor(this.handleColor);
            canvas.drawRect(selectionBounds, this.strokePaint);
        }
        if (this.drawHandles) {
            this.strokePaint.setColor(this.borderColor);
            // Each handle is a square centered on one corner and then shifted by rotationDegree
            // toward the inside of the box: it is added on the left and top, subtracted on the
            // right and bottom. With left 100, top 50, handle size 12 and offset 0, this square
            // spans 94 to 106 and 44 to 56.
            this.handleRect.left = (selectionBounds.left - (handleSize / 2.0f)) + rotationDegree;
            this.handleRect.top = (selectionBounds.top - (handleSize / 2.0f)) + rotationDegree;
            RectF rectF = this.handleRect;
            rectF.right = rectF.left + handleSize;
            rectF.bottom = rectF.top + handleSize;
            // The white fill is drawn before the outline so the outline stays visible on top.
            canvas.drawRect(rectF, paint);
            canvas.drawRect(this.handleRect, this.strokePaint);
            this.handleRect.left = (selectionBounds.right - (handleSize / 2.0f)) - rotationDegree;
            this.handleRect.top = (selectionBounds.top - (handleSize / 2.0f)) + rotationDegree;
            RectF rectF2 = this.handleRect;
            rectF2.right = rectF2.left + handleSize;
            rectF2.bottom = rectF2.top + handleSize;
            canvas.drawRect(rectF2, paint);
            canvas.drawRect(this.handleRect, this.strokePaint);
            this.handleRect.left = (selectionBounds.left - (handleSize / 2.0f)) + rotationDegree;
            this.handleRect.top = (selectionBounds.bottom - (handleSize / 2.0f)) - rotationDegree;
            RectF rectF3 = this.handleRect;
            rectF3.right = rectF3.left + handleSize;
            rectF3.bottom = rectF3.top + handleSize;
            canvas.drawRect(rectF3, paint);
            canvas.drawRect(this.handleRect, this.strokePaint);
            this.handleRect.left = (selectionBounds.right - (handleSize / 2.0f)) - rotationDegree;
            this.handleRect.top = (selectionBounds.bottom - (handleSize / 2.0f)) - rotationDegree;
            RectF rectF4 = this.handleRect;
            rectF4.right = rectF4.left + handleSize;
            rectF4.bottom = rectF4.top + handleSize;
            canvas.drawRect(rectF4, paint);
            canvas.drawRect(this.handleRect, this.strokePaint);
        }
    }

    @Override
    public final MediaUtils findAction(EditorShape shape, float f, float f2, float f3) {
        if (shape instanceof RectShape3) {
            RectF rectF = ((RectShape3) shape).rect;
            // A margin of 48 at zoom 2 gives 24 canvas units around each edge and corner.
            float f4 = (1.0f / f3) * this.handleTouchAreaSize;
            // Grow the rect by the touch area for the hit test, then shrink it back.
            rectF.inset(-f4, -f4);
            boolean contains = rectF.contains(f, f2);
            rectF.inset(f4, f4);
            // Points outside even the enlarged rect return null at once.
            if (contains) {
                if (this.drawHandles) {
                    float left = rectF.left;
                    // A corner hits when the point lies within f4 of both edges: with left 100,
                    // top 50 and f4 24, the point (110, 60) gives the top-left action.
                    if (f <= left + f4 && left - f4 <= f) {
                        float top = rectF.top;
                        if (f2 <= top + f4 && top - f4 <= f2) {
                            return new TypefaceFontLoader(EdgeAlignment.TOP, SlideDirection.LEFT);
                        }
                        float bottom = rectF.bottom;
                        if (f2 <= bottom + f4 && bottom - f4 <= f2) {
                            return new TypefaceFontLoader(EdgeAlignment.BOTTOM, SlideDirection.LEFT);
                        }
                    } else {
                        float right = rectF.right;
                        if (f <= right + f4 && right - f4 <= f) {
                            float top = rectF.top;
                            if (f2 <= top + f4 && top - f4 <= f2) {
                                return new TypefaceFontLoader(EdgeAlignment.TOP, SlideDirection.RIGHT);
                            }
                            float bottom = rectF.bottom;
                            if (f2 <= bottom + f4 && bottom - f4 <= f2) {
                                return new TypefaceFontLoader(EdgeAlignment.BOTTOM, SlideDirection.RIGHT);
                            }
                        }
                    }
                    // A point in the margin band but not on a corner, outside the real rect, gives
                    // null; inside the rect it falls through to a drag.
                    if (!rectF.contains(f, f2)) {
                        return null;
                    }
                }
                // When handles are hidden, any point inside the enlarged rect starts a drag,
                // margin included.
                return DragMove.INSTANCE;
            }
            return null;
        }
        // Only RectShape3 carries the rect this test needs; other shapes are reported and yield no
        // action.
        Logger8.reportError("Rect shape is expected to find transformation action");
        return null;
    }
}
