/*
 * Colour space with two behaviours chosen by variant. Variant 0 converts between L*a*b* (L in
 * 0..100, a and b in -128..128) and XYZ relative to the d50Xyz white point. Any other variant
 * passes three components through, clamped to -2..2. toXy and toZ together produce a colour's XYZ,
 * with X and Y packed into one long, and xyzaToColor goes the other way and builds the colour
 * through ColorFactory.create.
 */
package unnamed;

public final class LabColorSpace extends ColorSpace2 {
    public final int variant;

    public LabColorSpace(long model, String name, int id, int variant) {
        super(name, model, id);
        this.variant = variant;
    }

    @Override
    public final float getMaxValue(int component) {
        switch (variant) {
            case 0:
                return component == 0 ? 100.0f : 128.0f;
            default:
                return 2.0f;
        }
    }

    @Override
    public final float getMinValue(int component) {
        switch (variant) {
            case 0:
                return component == 0 ? 0.0f : -128.0f;
            default:
                return -2.0f;
        }
    }

    @Override
    public final long toXy(float f, float f2, float f3) {
        long low;
        long high;
        switch (variant) {
            case 0:
                {
                    // f and f2 are L and a, each clamped to its range first; f3 (b) is not needed
                    // for X and Y and is ignored here.
                    if (f < 0.0f) {
                        f = 0.0f;
                    }
                    if (f > 100.0f) {
                        f = 100.0f;
                    }
                    if (f2 < -128.0f) {
                        f2 = -128.0f;
                    }
                    // Inverse L*a*b* step: fy comes from L, and fx adds a/500 (0.002). Each is
                    // cubed above the 0.20689656 threshold and mapped linearly below it, then
                    // scaled by the white point. For L=100 and a=0, fy = fx = 1, so X and Y equal
                    // the white point's first two components.
                    float fy = (f + 16.0f) / 116.0f;
                    float fx = (f2 > 128.0f ? 128.0f : f2) * 0.002f + fy;
                    float x = fx > 0.20689656f ? fx * fx * fx : (fx - 0.13793103f) * 0.12841855f;
                    float y = fy > 0.20689656f ? fy * fy * fy : (fy - 0.13793103f) * 0.12841855f;
                    float[] whitePoint = ArgumentChecker.d50Xyz;
                    float scaledX = x * whitePoint[0];
                    float scaledY = y * whitePoint[1];
                    long xBits = Float.floatToRawIntBits(scaledX);
                    low = Float.floatToRawIntBits(scaledY);
                    // X goes in the high 32 bits and Y in the low 32 bits as raw float bits. The &
                    // 0xffffffffL on return keeps a negative Y's sign extension from overwriting
                    // X.
                    high = xBits << 32;
                    break;
                }
            default:
                {
                    if (f < -2.0f) {
                        f = -2.0f;
                    }
                    float limit = 2.0f;
                    if (f > 2.0f) {
                        f = 2.0f;
                    }
                    if (f2 < -2.0f) {
                        f2 = -2.0f;
                    }
                    // In other variants, X and Y are simply the first two inputs clamped to -2..2.
                    float y = !(f2 > 2.0f) ? f2 : limit;
                    long xBits = Float.floatToRawIntBits(f);
                    low = Float.floatToRawIntBits(y);
                    high = xBits << 32;
                    break;
                }
        }
        return high | low & 0xffffffffL;
    }

    @Override
    public final float toZ(float f, float f2, float f3) {
        switch (variant) {
            case 0:
                {
                    if (f < 0.0f) {
                        f = 0.0f;
                    }
                    if (f > 100.0f) {
                        f = 100.0f;
                    }
                    if (f3 < -128.0f) {
                        f3 = -128.0f;
                    }
                    // fz subtracts b/200 (0.005) from the L term. For L=50 and b=0, fz = 66/116 ≈
                    // 0.569, which cubes to about 0.184 and is then scaled by the white point's Z.
                    float fz = (f + 16.0f) / 116.0f - (f3 > 128.0f ? 128.0f : f3) * 0.005f;
                    return (fz > 0.20689656f ? fz * fz * fz : 0.12841855f * (fz - 0.13793103f)) * ArgumentChecker.d50Xyz[2];
                }
            default:
                if (f3 < -2.0f) {
                    f3 = -2.0f;
                }
                // In other variants, Z is the third input clamped to -2..2; the first two inputs
                // are ignored.
                return f3 > 2.0f ? 2.0f : f3;
        }
    }

    @Override
    public final long xyzaToColor(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
        switch (variant) {
            case 0:
                {
                    float[] whitePoint = ArgumentChecker.d50Xyz;
                    // Forward step: each XYZ component is divided by the white point, then takes a
                    // cube root above 0.008856452 or a linear segment below it. The white point
                    // itself gives ratios of 1, so L=100 and a=b=0.
                    float xr = x / whitePoint[0];
                    float yr = y / whitePoint[1];
                    float zr = z / whitePoint[2];
                    float fx = xr > 0.008856452f ? (float) Math.cbrt(xr) : xr * 7.787037f + 0.13793103f;
                    float fy;
                    if (yr > 0.008856452f) {
                        fy = (float) Math.cbrt(yr);
                    } else {
                        fy = yr * 7.787037f + 0.13793103f;
                    }
                    float fz = zr > 0.008856452f ? (float) Math.cbrt(zr) : zr * 7.787037f + 0.13793103f;
                    float l = 116.0f * fy - 16.0f;
                    float a = (fx - fy) * 500.0f;
                    float b = (fy - fz) * 200.0f;
                    // Outputs are clamped to the L*a*b* ranges reported by getMinValue and
                    // getMaxValue before the colour is built.
                    if (l < 0.0f) {
                        l = 0.0f;
                    }
                    if (l > 100.0f) {
                        l = 100.0f;
                    }
                    if (a < -128.0f) {
                        a = -128.0f;
                    }
                    float limit = 128.0f;
                    if (a > 128.0f) {
                        a = 128.0f;
                    }
                    if (b < -128.0f) {
                        b = -128.0f;
                    }
                    return ColorFactory.create(l, a, !(b > 128.0f) ? b : limit, alpha, colorSpace);
                }
            default:
                {
                    // In other variants, each input is clamped to -2..2 and passed straight to
                    // ColorFactory.create.
                    if (x < -2.0f) {
                        x = -2.0f;
                    }
                    float limit = 2.0f;
                    if (x > 2.0f) {
                        x = 2.0f;
                    }
                    if (y < -2.0f) {
                        y = -2.0f;
                    }
                    if (y > 2.0f) {
                        y = 2.0f;
                    }
                    if (z < -2.0f) {
                        z = -2.0f;
                    }
                    return ColorFactory.create(x, y, !(z > 2.0f) ? z : limit, alpha, colorSpace);
                }
        }
    }
}
