/*
 * Builds a 101-entry lookup table for a cubic Bezier easing curve with x control points 0.175 and
 * 0.35 and y control points 0.5 and 1, then answers queries by linear interpolation. The static
 * block solves x(t) = i/100 for each i and stores y(t). evaluate clamps its input, picks the table
 * cell and returns the eased value together with that cell's slope as an EasingSample.
 */
package unnamed;

public abstract class BezierEasing {
    public static final float[] SAMPLE_TABLE = new float[101];

    // Both tables are filled by bisecting the cubic curve for each of the 100 sample points.
    static {
        final float[] secondaryTable = new float[101];
        float low1 = 0.0f;
        // The low bounds carry over between iterations. Targets rise with i, so the previous root
        // is still a valid lower bound; only the high bound resets to 1.
        float low2 = 0.0f;
        for (int i = 0; i < 100; ++i) {
            final float target = i / 100.0f;
            float high1 = 1.0f;
            float t1;
            float u1;
            float cube1;
            float w1;
            while (true) {
                t1 = ToastUtil.bisect(high1, low1, 2.0f, low1);
                u1 = 1.0f - t1;
                w1 = t1 * 3.0f * u1;
                cube1 = t1 * t1 * t1;
                final float value1 = (t1 * 0.35000002f + u1 * 0.175f) * w1 + cube1;
                // The loop stops once the curve value is within 1e-5 of the target; otherwise the
                // bound on the overshooting side moves to t.
                if (Math.abs(value1 - target) < 1e-05) {
                    break;
                }
                if (value1 > target) {
                    high1 = t1;
                    continue;
                }
                low1 = t1;
            }
            SAMPLE_TABLE[i] = (u1 * 0.5f + t1) * w1 + cube1;
            float high2 = 1.0f;
            float u2;
            float w2;
            float cube2;
            float t2;
            while (true) {
                t2 = ToastUtil.bisect(high2, low2, 2.0f, low2);
                u2 = 1.0f - t2;
                w2 = t2 * 3.0f * u2;
                cube2 = t2 * t2 * t2;
                final float value2 = (u2 * 0.5f + t2) * w2 + cube2;
                if (Math.abs(value2 - target) < 1e-05) {
                    break;
                }
                if (value2 > target) {
                    high2 = t2;
                    continue;
                }
                low2 = t2;
            }
            secondaryTable[i] = (t2 * 0.35000002f + u2 * 0.175f) * w2 + cube2;
        }
        secondaryTable[100] = 1.0f;
        SAMPLE_TABLE[100] = 1.0f;
    }

    public static EasingSample evaluate(final float n) {
        float a = 0.0f;
        float n3 = 1.0f;
        final float r = ButtonContent.clamp(n, 0.0f, 1.0f);
        // Example: r = 0.255 gives cell 25, left point 0.25 and slope (T[26] − T[25]) / 0.01. For
        // r = 1 the cell is 100, so the branch is skipped and the result is value 1 with slope 0.
        final int n2 = (int)(100.0f * r);
        if (n2 < 100) {
            final float n4 = n2 / 100.0f;
            final int n5 = n2 + 1;
            final float[] table = BezierEasing.SAMPLE_TABLE;
            final float n6 = table[n2];
            a = (table[n5] - n6) / (n5 / 100.0f - n4);
            n3 = ToastUtil.interpolate(r, n4, a, n6);
        }
        return new EasingSample(n3, a);
    }
}
