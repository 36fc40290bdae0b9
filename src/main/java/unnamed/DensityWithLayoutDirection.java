/*
 * Wraps a ViewFactory so that every unit conversion and density query is forwarded unchanged to
 * it, while the layout direction comes from a separately supplied TextDirection. It also builds
 * measured layouts from a width, a height and a map, clamping negative sizes and rejecting any
 * size that does not fit in 24 bits.
 */
package unnamed;

import java.util.Map;

public final class DensityWithLayoutDirection implements ViewCreator, ViewFactory {

    public final ViewFactory density;
    public final TextDirection layoutDirection;

    public DensityWithLayoutDirection(ViewFactory density, TextDirection textDirection) {
        this.density = density;
        layoutDirection = textDirection;
    }

    @Override
    public float dpToPx(float dp) {
        return this.density.dpToPx(dp);
    }

    @Override
    public float spToPx(long sp) {
        return this.density.spToPx(sp);
    }

    @Override
    public int roundSpToPx(long sp) {
        return this.density.roundSpToPx(sp);
    }

    @Override
    public long dpToSp(float dp) {
        return this.density.dpToSp(dp);
    }

    @Override
    public long pxToSp(float px) {
        return this.density.pxToSp(px);
    }

    @Override
    public float spToDp(long sp) {
        return this.density.spToDp(sp);
    }

    @Override
    public long toDpSize(long px) {
        return this.density.toDpSize(px);
    }

    @Override
    public float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public int roundDpToPx(float dp) {
        return this.density.roundDpToPx(dp);
    }

    @Override
    public float pxIntToDp(int px) {
        return this.density.pxIntToDp(px);
    }

    @Override
    public boolean isRtl() {
        // isRtl comes from the wrapped factory, not from layoutDirection, so the two answers are
        // independent.
        return this.density.isRtl();
    }

    @Override
    public long toPxSize(long dp) {
        return this.density.toPxSize(dp);
    }

    @Override
    public TextDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override
    public float pxToDp(float px) {
        return this.density.pxToDp(px);
    }

    /**
     * Negative sizes are clamped to 0, and a dimension with any bit set above the low 24 triggers
     * throwIllegalState. For example, a width of -5 becomes 0, while a width of 16777216
     * (0x1000000) fails the mask test.
     */
    @Override
    public MeasureResult createFull(int width, int height, Map map, UnaryFunction placement, UnaryFunction rulers) {
        int w = (width < 0) ? 0 : width;
        int h = (height < 0) ? 0 : height;
        if ((w & ~0xffffff) != 0 || (h & ~0xffffff) != 0) {
            Preconditions3.throwIllegalState("Size(" + w + " x " + h + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        return new MeasuredLayout(w, h, map, placement, 1);
    }

}
