/*
 * Builds one shared STANDARD set of color-appearance viewing parameters at class load, following
 * the CAM16 viewing-condition formulas. The inputs are ListUtils.whitePoint, ListUtils.rgbMatrix
 * and ListUtils.midLuminance. The constructor only stores the computed values.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions STANDARD;
    public final float aw;
    public final float c;
    public final float fl;
    public final float flRoot;
    public final float n;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float z;

    static {

        float[] d65WhitePoint = ListUtils.whitePoint;

        // Adapting luminance is midLuminance times a fixed factor, divided by 100.
        float adaptingLuminance = (float) (ListUtils.midLuminance() * 63.66197723675813 / 100.0);

        float[][] d65Matrix = ListUtils.rgbMatrix;
        // Each channel's white response is the white point dotted with one row of the matrix.
        float rW = d65WhitePoint[0] * d65Matrix[0][0] + d65WhitePoint[1] * d65Matrix[0][1] + d65WhitePoint[2] * d65Matrix[0][2];
        float gW = d65WhitePoint[0] * d65Matrix[1][0] + d65WhitePoint[1] * d65Matrix[1][1] + d65WhitePoint[2] * d65Matrix[1][2];
        float bW = d65WhitePoint[0] * d65Matrix[2][0] + d65WhitePoint[1] * d65Matrix[2][1] + d65WhitePoint[2] * d65Matrix[2][2];

        float div = (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f);
        float f = ChildViews.blend(div, 0.2777778f, 1.0f, 1.0f);
        double d = f;
        // The degree-of-adaptation value is clamped to 0..1, so 1.2 becomes 1 and -0.1 becomes 0.
        if (d > 1.0d) {
            f = 1.0f;
        } else if (d < 0.0d) {
            f = 0.0f;
        }

        // Per-channel gain is f*100/channelWhite + 1 - f: with f = 1 it is 100/rW, and with f = 0
        // every channel gets 1.
        float[] rgbD = {
            100.0f / rW * f + 1.0f - f,
            100.0f / gW * f + 1.0f - f,
            100.0f / bW * f + 1.0f - f
        };

        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float oneMinusK4 = 1.0f - k4;
        // Luminance-level adaptation: k = 1/(5*La + 1), then fl blends La and the cube root of
        // 5*La, weighted by k^4.
        float fl = (k4 * adaptingLuminance) + (0.1f * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(adaptingLuminance * 5.0));
        float flRoot = (float) Math.pow(fl, 0.25);

        float n = ListUtils.midLuminance() / d65WhitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        // n is midLuminance over the white point's Y, and both z and ncb derive from it.
        float ncb = 0.725f / (float) Math.pow(n, 0.2);

        float[] rgbComp = new float[3];
        rgbComp[0] = (float) Math.pow((rgbD[0] * fl * rW) / 100.0, 0.42);
        rgbComp[1] = (float) Math.pow((rgbD[1] * fl * gW) / 100.0, 0.42);
        rgbComp[2] = (float) Math.pow((rgbD[2] * fl * bW) / 100.0, 0.42);

        // Each adapted white is first raised to 0.42, then compressed as 400x/(x + 27.13).
        float[] rgbCompResponse = {
            (rgbComp[0] * 400.0f) / (rgbComp[0] + 27.13f),
            (rgbComp[1] * 400.0f) / (rgbComp[1] + 27.13f),
            (rgbComp[2] * 400.0f) / (rgbComp[2] + 27.13f)
        };

        float aw = (0.05f * rgbCompResponse[2] + (rgbCompResponse[0] * 2.0f + rgbCompResponse[1])) * ncb;
        float c = 0.69f;

        // nbb and ncb both receive ncb, while c is fixed at 0.69 and nc at 1.0.
        ViewingConditions standard = new ViewingConditions(n, aw, ncb, ncb, c, 1.0f, fl, flRoot, z, rgbD);
        STANDARD = standard;
    }

    public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float fl, float flRoot, float z, float[] rgbD) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        // The array is stored as given, so STANDARD.rgbD is the same array computed above.
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
