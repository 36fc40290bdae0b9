/*
 * Converts colors between this three-component space and a linear space using two 3x3 matrices and
 * a cube step. convertTo maps its inputs through xyzMatrix, takes a cube root of each channel,
 * maps the result through rgbMatrix, and passes it with alpha to ColorUtils.colorFromComponents.
 * packRgb and toLinear run the same steps backwards, using the inverse matrices and cubing instead
 * of cube roots. Both backward paths first clamp component 0 to [0, 1] and components 1 and 2 to
 * [-0.5, 0.5].
 */
package unnamed;

public final class CieXyzColorSpace extends ColorSpace2 {
    /**
     * Product of a fixed matrix and the adaptationMatrix built from
     * ProxyCallbacks.colorMatrix.transform and two three-value vectors. Every matrix here is read
     * column-major, so output k is m[k]*x + m[k+3]*y + m[k+6]*z.
     */
    public static final float[] xyzMatrix = DragHelperFactory.multiply(new float[]{0.818933f, 0.032984544f, 0.0482003f, 0.36186674f, 0.9293119f, 0.26436627f, -0.12885971f, 0.03614564f, 0.6338517f},
            DragHelperFactory.adaptationMatrix((float[]) ProxyCallbacks.colorMatrix.transform, new float[]{0.964212f, 1.0f, 0.8251883f}, new float[]{0.95042855f, 1.0f, 1.0889004f}));
    public static final float[] rgbMatrix = {0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f, 0.78277177f, -0.004072047f, 0.4505937f, -0.80867577f};
    /**
     * The inverses are computed once at class load, so packRgb and toLinear can undo convertTo's
     * matrix steps without inverting on each call.
     */
    public static final float[] xyzMatrixInverse = DragHelperFactory.inverse3x3(xyzMatrix);
    public static final float[] rgbMatrixInverse = DragHelperFactory.inverse3x3(rgbMatrix);

    @Override
    public final float getMinValue(int i) {
        return i == 0 ? 1.0f : 0.5f;
    }

    @Override
    public final float getMaxValue(int i) {
        return i == 0 ? 0.0f : -0.5f;
    }

    @Override
    public final long packRgb(float f, float f2, float f3) {
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        if (f2 < -0.5f) {
            f2 = -0.5f;
        }
        // f4 ends as component 2 clamped to [-0.5, 0.5]. It starts at the upper bound and is
        // replaced by f3 unless f3 exceeds it, so packRgb(1.4, -0.7, 0.2) works on (1.0, -0.5,
        // 0.2).
        float f4 = 0.5f;
        if (f2 > 0.5f) {
            f2 = 0.5f;
        }
        if (f3 < -0.5f) {
            f3 = -0.5f;
        }
        if (!(f3 > 0.5f)) {
            f4 = f3;
        }
        float[] fArr = rgbMatrixInverse;
        float f5 = (fArr[6] * f4) + ((fArr[3] * f2) + (fArr[0] * f));
        float f6 = (fArr[7] * f4) + ((fArr[4] * f2) + (fArr[1] * f));
        float f7 = (fArr[8] * f4) + ((fArr[5] * f2) + (fArr[2] * f));
        // Cubing undoes the per-channel cube roots taken in convertTo.
        float f8 = f5 * f5 * f5;
        float f9 = f6 * f6 * f6;
        float f10 = f7 * f7 * f7;
        float[] fArr2 = xyzMatrixInverse;
        // Output 0 goes into the high 32 bits and output 1 into the low 32 bits, both as raw float
        // bits. The mask stops a negative low int from filling the high half. The third output is
        // not packed here; toLinear returns it.
        return (long) Float.floatToRawIntBits((fArr2[6] * f10) + ((fArr2[3] * f9) + (fArr2[0] * f8))) << 32 | 4294967295L & Float.floatToRawIntBits((fArr2[7] * f10) + ((fArr2[4] * f9) + (fArr2[1] * f8)));
    }

    @Override
    public final float toLinear(float f, float f2, float f3) {
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        if (f2 < -0.5f) {
            f2 = -0.5f;
        }
        float f4 = 0.5f;
        if (f2 > 0.5f) {
            f2 = 0.5f;
        }
        if (f3 < -0.5f) {
            f3 = -0.5f;
        }
        if (!(f3 > 0.5f)) {
            f4 = f3;
        }
        float[] fArr = rgbMatrixInverse;
        float f5 = (fArr[6] * f4) + ((fArr[3] * f2) + (fArr[0] * f));
        float f6 = (fArr[7] * f4) + ((fArr[4] * f2) + (fArr[1] * f));
        float f7 = (fArr[8] * f4) + ((fArr[5] * f2) + (fArr[2] * f));
        float[] fArr2 = xyzMatrixInverse;
        return (fArr2[8] * (f7 * f7 * f7)) + ((fArr2[5] * (f6 * f6 * f6)) + (fArr2[2] * (f5 * f5 * f5)));
    }

    @Override
    public final long convertTo(float f, float f2, float f3, float f4, ColorSpace2 colorSpace) {
        float[] fArr = xyzMatrix;
        float f5 = (fArr[6] * f3) + ((fArr[3] * f2) + (fArr[0] * f));
        float f6 = (fArr[7] * f3) + ((fArr[4] * f2) + (fArr[1] * f));
        float f7 = (fArr[8] * f3) + ((fArr[5] * f2) + (fArr[2] * f));
        float n = StyleResolver.cubeRoot(f5);
        float n2 = StyleResolver.cubeRoot(f6);
        float n3 = StyleResolver.cubeRoot(f7);
        float[] fArr2 = rgbMatrix;
        return ColorUtils.colorFromComponents((fArr2[6] * n3) + ((fArr2[3] * n2) + (fArr2[0] * n)), (fArr2[7] * n3) + ((fArr2[4] * n2) + (fArr2[1] * n)), (fArr2[8] * n3) + ((fArr2[5] * n2) + (fArr2[2] * n)), f4, colorSpace);
    }

    public CieXyzColorSpace(String str, long id, int i) {
        super(str, id, i);
    }
}
