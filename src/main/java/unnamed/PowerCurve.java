/*
 * Maps a double through a power curve. Mode 0 and any other mode invert each other for
 * non-negative inputs.
 */
package unnamed;

public final class PowerCurve implements DoubleMapping {
    public final int mode;
    public final double exponent;

    public PowerCurve(int mode, double exponent) {
        this.mode = mode;
        this.exponent = exponent;
    }

    // Mode 0 applies the inverse exponent; negative inputs are clamped to zero
    @Override
    public final double apply(double d) {
        switch (mode) {
            case 0:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, 1.0d / exponent);
            default:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                // Every mode other than 0 raises the value to the exponent itself. With exponent
                // 2, mode 0 maps 9 to 3 and the other modes map 3 back to 9.
                return Math.pow(d, exponent);
        }
    }
}
