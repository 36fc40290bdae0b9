/*
 * Interpolation helpers for points packed into a long: x sits in the high 32 bits and y in the low
 * 32, each stored as raw float bits.
 */
package unnamed;

public abstract class LerpUtils {

    public static final ResourceHolder vectorConverter = new ResourceHolder(SingletonProvider.nullProvider);

    /**
     * Places a fractional offset inside the bounds that sourceRect.w returns for workingRect: x =
     * left + (right - left) * fractionX, so left 10, right 30 and fraction 0.5 give 20. y works
     * the same way on top and bottom.
     */
    public static final long lerpPointInRect(final LayoutCoordinates workingRect, final LayoutCoordinates sourceRect, final long targetOffset) {
        AnimationValue targetBounds = sourceRect.w(workingRect, false);
        float targetLeft = targetBounds.left;
        float targetRight = targetBounds.right;
        float xPosition = (targetRight-targetLeft)*FractionUtils.fractionX(targetOffset)+targetLeft;
        float targetTop = targetBounds.top;
        float targetBottom = targetBounds.bottom;
        float yPosition = (targetBottom-targetTop)*FractionUtils.fractionY(targetOffset)+targetTop;
        long packedResult = Float.floatToRawIntBits(xPosition);
        // Masking y keeps its sign-extended upper bits from overwriting x.
        return packedResult << 32 | Float.floatToRawIntBits(yPosition) & 0xffffffffL;
    }

    /**
     * Computes coordValue2 + (coordValue1 - coordValue2) * fraction per axis, so fraction 0 yields
     * coordValue2 and fraction 1 yields coordValue1. An x of 10 against 0 at fraction 0.25 gives
     * 2.5.
     */
    public static final long lerpPackedPoint(final float fraction, final long coordValue1, final long coordValue2) {
        float interpolatedX = (Float.intBitsToFloat(((int) (coordValue1 >> 32)))
                - Float.intBitsToFloat(((int) (coordValue2 >> 32)))) * fraction
                + Float.intBitsToFloat(((int) (coordValue2 >> 32)));
        // Adding 0.0f turns a -0.0f result into 0.0f.
        float zero = 0.0f;
        float x = zero + interpolatedX;
        float interpolatedY = Float.intBitsToFloat(((int) (coordValue2 & 0xFFFFFFFFL)))
                + (Float.intBitsToFloat(((int) (coordValue1 & 0xFFFFFFFFL)))
                - Float.intBitsToFloat(((int) (coordValue2 & 0xFFFFFFFFL)))) * fraction;
        float y = zero + interpolatedY;

        return ((long) Float.floatToRawIntBits(x)) << 32 | (((long) Float.floatToRawIntBits(y)) & 0xFFFFFFFFL);
    }
}
