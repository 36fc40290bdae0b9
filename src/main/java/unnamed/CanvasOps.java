/*
 * Declares the drawing surface the code renders through. It covers path building with moveTo,
 * lineTo, close and reset, clipping, saving and restoring state, rotation and matrix transforms,
 * and drawing shapes, points and images with a paint handle. Rectangle and image positions and
 * sizes are passed as single long values rather than float pairs.
 */
package unnamed;

import java.util.ArrayList;

public interface CanvasOps {
    void moveTo(float x, float y);

    void drawColor(float factor, long color, PaintHandle paintHandle);

    void clipPath(AndroidPath pathHandle, int operation);

    void drawArc(float left, float top,
                 float right, float bottom,
                 float radiusX,
                 float radiusY,
                 PaintHandle paintHandle);

    void drawRect(long topLeft, long size, PaintHandle paintHandle);

    void drawLine(float left, float top, float right, float bottom, int operation);

    void lineTo(float x, float y);

    void drawImage(BitmapHolder img, long topLeft, PaintHandle pHandle);

    void save();

    void drawPoints(ArrayList listOfOffset, PaintHandle paintHandle);

    void drawOval(AnimationValue rect, PaintHandle paintHandle);

    void restore();

    void rotate(float degrees);

    void drawImageRect(BitmapHolder imageBitmap, long topLeft, long sizeInPx, long dstSize, PaintHandle paint);

    void drawArcTo(float left, float top, float right,
                   float bottom, float startAngle, float sweepAngle,
                   boolean b, PaintHandle paintHandle);

    void drawPathShape(AndroidPath outline, PaintHandle paintHandle);

    void close();

    void reset();

    void drawRoundRect(float a, float b, float c, float d, PaintHandle paintHandle);

    void transform(float[] toMatrix);

    /**
     * Draws nothing itself. It passes the value's left, top, right and bottom to drawLine with
     * operation 1.
     */
    public static void drawPath(CanvasOps drawScope, AnimationValue drawable) {
        drawScope.drawLine(drawable.left, drawable.top, drawable.right, drawable.bottom, 1);
    }
}
