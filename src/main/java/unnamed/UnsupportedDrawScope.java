/*
 * Singleton CanvasOps in which every drawing, path, clip and state operation throws
 * UnsupportedOperationException. Nothing is ever drawn or recorded. Any code that receives this
 * scope fails on its first call, so it suits only paths that must never draw.
 */
package unnamed;

import java.util.ArrayList;

public final class UnsupportedDrawScope implements CanvasOps {
    /**
     * Shared instance; it has no fields, so one object serves all callers.
     */
    public static final UnsupportedDrawScope INSTANCE = new UnsupportedDrawScope();

    @Override
    public final void clipPath(CanvasPath canvasPath, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void close() {
        // close() throws as well, so cleanup code that closes this scope fails too.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float f, float f2, float f3, float f4, float f5, float f6, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArcTo(float f, float f2, float f3, float f4, float f5, float f6, boolean z, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawColor(float f, long j, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(BitmapHolder bitmapHolder, long j, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImageRect(BitmapHolder bitmapHolder, long j, long j2, long j3, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(float f, float f2, float f3, float f4, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawOval(AnimationValue animationValue, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPathShape(CanvasPath canvasPath, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPoints(ArrayList pointsData, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(long j, long j2, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float f, float f2, float f3, float f4, CanvasPaint canvasPaint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void lineTo(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void moveTo(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
        // reset() fails like the path-building calls, so a path cannot be started, cleared or
        // reused here.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(float f) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void save() {
        // save() and restore() both throw, so no save/restore pair can be made through this scope.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void transform(float[] matrix) {
        // The matrix argument is never read; the call throws before any check of its length or
        // contents.
        throw new UnsupportedOperationException();
    }
}
