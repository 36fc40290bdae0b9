/*
 * Declares a drawing surface made of abstract primitives (rects, round rects, circles, arcs,
 * lines, paths, images and points) plus static helpers that fill in defaulted arguments before
 * calling those primitives. Each Default helper tests fixed bits of its mask; a set bit swaps the
 * caller's value for a fixed one (a zero offset, alpha 1, FillStyle.INSTANCE, a null filter or a
 * fixed mode number). Defaulted sizes are computed as getSize() minus the chosen top-left through
 * offsetDifference. getSize and getCenter both read getDrawingContext, so an implementation
 * supplies the context and the primitives, and record passes this scope and its layout direction
 * to a LayerRecorder.
 */
package unnamed;

import java.util.ArrayList;

public interface DrawScope2 extends DensityConverter {
    static void recordLayer(NodeDrawScope scope, LayerRecorder layer, OneArgFunction block) {
        // The canvas size is converted to integer dimensions before recording; note the call
        // passes size, block, layer in record's own order, not this helper's.
        scope.record(SizeConversions.toIntSize(scope.canvasScope.getSize()), block, layer);
    }

    static void drawRectWithBrushDefault(DrawScope2 scope, FillBrush brush, long topLeft, long size, float alpha, PaintStyle style,
            TintFilter filter, int mode, int mask) {
        // topLeft is resolved first because a defaulted size (bit 4) depends on it: with bits 2
        // and 4 both set the rect starts at 0 and covers the whole scope size.
        long offset = (mask & 2) != 0 ? 0L : topLeft;
        scope.drawRectWithBrush(brush, offset, (mask & 4) != 0 ? offsetDifference(scope.getSize(), offset) : size,
                (mask & 8) != 0 ? 1.0F : alpha, (mask & 0x10) != 0 ? FillStyle.INSTANCE : style,
                (mask & 0x20) != 0 ? null : filter, (mask & 0x40) != 0 ? 3 : mode);
    }

    static void drawCircleDefault(DrawScope2 scope, long color, float radius, long center, PaintStyle style, int mask) {
        // Bit 2 makes the radius half the smaller side of the scope, so the circle fits the
        // drawing area; bit 4 places it at getCenter.
        scope.drawCircle(color, (mask & 2) != 0 ? SizeMath.minDimension(scope.getSize()) / 2.0F : radius,
                (mask & 4) != 0 ? scope.getCenter() : center, (mask & 0x10) != 0 ? FillStyle.INSTANCE : style);
    }

    static void drawPathDefault(DrawScope2 scope, ShapePath path, long color, float alpha, PaintStyle style, int mask) {
        scope.drawPath(path, color, (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? FillStyle.INSTANCE : style);
    }

    static void drawRectDefault(DrawScope2 scope, long color, long topLeft, long size, float alpha, ShapeStyle style,
            TintFilter filter, int mode, int mask) {
        // topLeft is overwritten before the size is computed so that a defaulted size fills from
        // the effective origin to the far corner; for a 200x100 scope and topLeft (20,10), bit 4
        // gives size (180,90).
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        scope.drawRect(color, topLeft, (mask & 4) != 0 ? offsetDifference(scope.getSize(), topLeft) : size,
                (mask & 8) != 0 ? 1.0F : alpha, (mask & 0x10) != 0 ? FillStyle.INSTANCE : style,
                (mask & 0x20) != 0 ? null : filter, (mask & 0x40) != 0 ? 3 : mode);
    }

    static void drawRoundRectDefault(DrawScope2 scope, long color, long topLeft, long size, long cornerRadius, PaintStyle style,
            int mask) {
        // Size and cornerRadius pass through unchanged here, and the mode comes from bit 0x80
        // alone: 3 when set, 0 otherwise.
        scope.drawRoundRect(color, (mask & 2) != 0 ? 0L : topLeft, size, cornerRadius,
                (mask & 0x10) != 0 ? FillStyle.INSTANCE : style, (mask & 0x80) != 0 ? 3 : 0);
    }

    static void drawPathWithBrushDefault(DrawScope2 scope, ShapePath path, FillBrush brush, float alpha, ShapeStyle style,
            TintFilter filter, int mode, int mask) {
        scope.drawPathWithBrush(path, brush, (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? FillStyle.INSTANCE : style,
                (mask & 0x10) != 0 ? null : filter, (mask & 0x20) != 0 ? 3 : mode);
    }

    static void drawImageRectDefault(DrawScope2 scope, RasterImage image, long size, long targetSize, float alpha,
            TintFilter filter, int mode, int mask) {
        // The source offset is always 0; bit 0x10 reuses the source size as the destination size,
        // and bit 0x200 gives mode 1 rather than the 3 the other helpers use.
        scope.drawImageRect(image, 0L, size, (mask & 0x10) != 0 ? size : targetSize, (mask & 0x20) != 0 ? 1.0F : alpha,
                filter, (mask & 0x200) != 0 ? 1 : mode);
    }

    static void drawArcDefault(DrawScope2 scope, long color, float startAngle, float sweepAngle, boolean useCenter, long topLeft,
            long size, float alpha, ShapeStyle style, int mask) {
        // Arc mask bits sit higher than in the rect helpers: 0x10 for topLeft, 0x20 for size, 0x40
        // for alpha and 0x80 for style.
        if ((mask & 0x10) != 0) {
            topLeft = 0L;
        }
        scope.drawArc(color, startAngle, sweepAngle, useCenter, topLeft,
                (mask & 0x20) != 0 ? offsetDifference(scope.getSize(), topLeft) : size, (mask & 0x40) != 0 ? 1.0F : alpha,
                (mask & 0x80) != 0 ? FillStyle.INSTANCE : style);
    }

    static void drawRoundRectWithBrushDefault(DrawScope2 scope, FillBrush brush, long topLeft, long size, long cornerRadius,
            float alpha, PaintStyle style, TintFilter filter, int mode, int mask) {
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        scope.drawRoundRectWithBrush(brush, topLeft, (mask & 4) != 0 ? offsetDifference(scope.getSize(), topLeft) : size,
                cornerRadius, (mask & 0x10) != 0 ? 1.0F : alpha, (mask & 0x20) != 0 ? FillStyle.INSTANCE : style,
                (mask & 0x40) != 0 ? null : filter, (mask & 0x80) != 0 ? 3 : mode);
    }

    // Subtracts two pairs of floats packed into longs, component by component.
    static long offsetDifference(long first, long second) {
        // x is read from the high 32 bits and y from the low 32 bits as raw float bits; first
        // (100,50) minus second (10,20) packs to (90,30).
        float x = Float.intBitsToFloat((int) (first >> 32)) - Float.intBitsToFloat((int) (second >> 32));
        float y = Float.intBitsToFloat((int) (first & 0xffffffffL)) - Float.intBitsToFloat((int) (second & 0xffffffffL));
        // The low half is masked with 0xffffffff so a y whose bit pattern is negative does not
        // sign-extend over the x half.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    static void drawImageDefault(DrawScope2 scope, RasterImage image, long topLeft, float alpha, TintFilter filter, int mode,
            int mask) {
        scope.drawImage(image, (mask & 2) != 0 ? 0L : topLeft, (mask & 4) != 0 ? 1.0F : alpha,
                (mask & 0x10) != 0 ? null : filter, (mask & 0x20) != 0 ? 3 : mode);
    }

    static void drawLineDefault(DrawScope2 scope, long color, long start, long end, float strokeWidth, int mask) {
        // This helper takes no cap or mode parameter, so only the mask picks them: cap 0 when bit
        // 0x10 is set, else 1; mode 3 when bit 0x100 is set, else 0.
        scope.drawLine(color, start, end, strokeWidth, (mask & 0x10) != 0 ? 0 : 1, (mask & 0x100) != 0 ? 3 : 0);
    }

    default long getCenter() {
        // Derived from the same context size that getSize returns, so the two stay consistent.
        return SizeCenter.centerOf(getDrawingContext().getSize());
    }

    default long getSize() {
        return getDrawingContext().getSize();
    }

    default void record(long size, OneArgFunction block, LayerRecorder layer) {
        // The block is wrapped together with this scope in a RecordBlock before the recorder
        // receives it along with the current layout direction and the given size.
        layer.record(this, getLayoutDirection(), size, new RecordBlock(3, this, block));
    }

    void drawPoints(ArrayList points, long color, float strokeWidth);

    void drawRect(long color, long topLeft, long size, float alpha, PaintStyle style, TintFilter filter, int mode);

    void drawLine(long color, long start, long end, float strokeWidth, int cap, int mode);

    void drawRectWithBrush(FillBrush brush, long topLeft, long size, float alpha, PaintStyle style, TintFilter filter, int mode);

    void drawImageRect(RasterImage image, long offset, long size, long targetSize, float alpha, TintFilter filter, int mode);

    void drawRoundRectWithBrush(FillBrush brush, long topLeft, long size, long cornerRadius, float alpha, PaintStyle style,
            TintFilter filter, int mode);

    void drawPath(ShapePath path, long color, float alpha, PaintStyle style);

    void drawArc(long color, float startAngle, float sweepAngle, boolean useCenter, long topLeft, long size, float alpha,
            PaintStyle style);

    LayoutDirectionValue getLayoutDirection();

    void drawCircle(long color, float radius, long center, PaintStyle style);

    void drawPathWithBrush(ShapePath path, FillBrush brush, float alpha, PaintStyle style, TintFilter filter, int mode);

    void drawRoundRect(long color, long topLeft, long size, long cornerRadius, PaintStyle style, int mode);

    void drawImage(RasterImage image, long topLeft, float alpha, TintFilter filter, int mode);

    DrawingContext getDrawingContext();
}
