/*
 * Adapts a SizedDrawable to a painter. h reports the drawable's intrinsic size packed into one
 * long: the width's float bits in the upper 32 bits and the height's in the lower 32. A dimension
 * that is not positive is reported as NaN. i scales the canvas so that the intrinsic size fills
 * the draw area, draws the drawable, then restores the canvas.
 */
package unnamed;

public final class SizedPainter extends gyb {
    public final SizedDrawable target;

    public SizedPainter(SizedDrawable target) {
        this.target = target;
    }

    @Override // unnamed.gyb
    public final long h() {
        SizedDrawable sizedDrawable = this.target;
        int width = sizedDrawable.getWidth();
        // A width of 100 puts the bits of 100.0f in the upper half. A width of 0 puts NaN there
        // instead.
        long widthBits = ((long) Float.floatToRawIntBits(width > 0 ? (float) width : Float.NaN)) << 32;
        int height = sizedDrawable.getHeight();
        return widthBits | (Float.floatToRawIntBits(height > 0 ? (float) height : Float.NaN) & 4294967295L);
    }

    @Override // unnamed.gyb
    public final void i(DrawScope2 scope) {
        SizedDrawable sizedDrawable = this.target;
        int width = sizedDrawable.getWidth();
        // Scale is the draw area width divided by the drawable width. For example, 200 / 100 gives
        // 2. A non-positive width falls back to 1 rather than dividing by it.
        float scaleX = width > 0 ? Float.intBitsToFloat((int) (scope.getSizeCode() >> 32)) / width : 1.0f;
        int height = sizedDrawable.getHeight();
        float scaleY = height > 0 ? Float.intBitsToFloat((int) (scope.getSizeCode() & 4294967295L)) / height : 1.0f;
        ThemeWrapper densityScope = scope.getDensityScope();
        long savedState = densityScope.I();
        densityScope.D().q();
        try {
            ((TypedHolder) densityScope.a).E(0L, scaleX, scaleY);
            sizedDrawable.draw(p20.a(scope.getDensityScope().D()));
        } finally {
            // Runs in finally, so the scale transform is undone even if draw throws.
            ErrorMessages.resetAndSeek(densityScope, savedState);
        }
    }
}
