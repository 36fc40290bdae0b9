/*
 * Converts a packed long color from the source space to the destination space. The constructor
 * precomputes one 3x3 matrix. When both spaces share a white point, that matrix is the
 * destination's fromXyz times the source's toXyz; otherwise each side is first chromatically
 * adapted to a reference white. transform then linearizes red, green and blue with the source's
 * toLinear, multiplies them by the matrix, encodes the result with the destination's fromLinear
 * and repacks it with the original alpha.
 */
package unnamed;

/**
 * A color transform that linearizes its source colors, applies a 3x3 matrix
 * built in the constructor, then encodes the result into its destination space.
 */
public final class ColorSpaceTransform extends ColorTransform {
    public final ValueMapperOwner source;
    public final ValueMapperOwner destination;
    /**
     * Stored column-major (element column*3+row), which is how the products in transform read it.
     */
    public final float[] matrix;

    public ColorSpaceTransform(ValueMapperOwner value0, ValueMapperOwner value1) {
        super(value1, value0, value1, null);
        source = value0;
        destination = value1;
        float[] colorMatrix = (float[]) ProxyCallbacks.colorMatrix.matrixValues;
        WhitePointRef value2 = value0.whitePoint;
        float[] iArray = value0.toXyzMatrix;
        WhitePointRef value3 = value1.whitePoint;
        float[] jArray = value1.fromXyzMatrix;
        float[] array;
        if (DragHelperFactory.same(value2, value3)) {
            array = DragHelperFactory.multiply(jArray, iArray);
        } else {
            // The white points are expressed as XYZ values, which feed the adaptation matrices
            // built below.
            float[] sourceXyz = value2.toXyz();
            float[] destinationXyz = value3.toXyz();
            WhitePointRef whitePointE = ComposeHelpers2.whitePointE;
            // Both sides are adapted to the D50 reference white unless they already use it
            float[] sourceToReference = !DragHelperFactory.same(value2, whitePointE)
                    ? DragHelperFactory.multiply(DragHelperFactory.adapt(colorMatrix, sourceXyz,
                            new float[]{0.964212f, 1.0f, 0.825188f}), iArray)
                    : iArray;
            // The right operand acts first: it takes the source to the reference white, then the
            // inverse of the destination's adapted toXyz carries that into the destination space.
            array = DragHelperFactory.multiply(!DragHelperFactory.same(value3, whitePointE)
                    ? DragHelperFactory.inverse(DragHelperFactory.multiply(DragHelperFactory.adapt(colorMatrix,
                            destinationXyz, new float[]{0.964212f, 1.0f, 0.825188f}), value1.toXyzMatrix))
                    : jArray, sourceToReference);
        }
        matrix = array;
    }

    @Override
    public final long transform(long value0) {

        float value1 = Color2.red(value0);
        float value2 = Color2.green(value0);
        float value3 = Color2.blue(value0);
        float value4 = Color2.alpha(value0);
        DoubleTransfer imd0 = source.toLinear;
        float value5 = (float) imd0.apply(value1);
        float value6 = (float) imd0.apply(value2);
        float value7 = (float) imd0.apply(value3);

        float[] fArray = matrix;
        // Row r is m[r]*R + m[r+3]*G + m[r+6]*B; with an identity matrix (1 at indices 0, 4 and 8)
        // the linear values pass through unchanged.
        float value8 = fArray[0] * value5 + fArray[3] * value6 + fArray[6] * value7;
        float value9 = fArray[1] * value5 + fArray[4] * value6 + fArray[7] * value7;
        float value10 = fArray[2] * value5 + fArray[5] * value6 + fArray[8] * value7;
        ValueMapperOwner a = this.destination;

        DoubleTransfer imd1 = a.fromLinear;
        float value11 = (float) imd1.apply(value8);
        imd1 = a.fromLinear;
        float value12 = (float) imd1.apply(value9);
        float value13 = (float) imd1.apply(value10);
        return ColorUtils.colorFromComponents(value11, value12, value13, value4, a);

    }
}
