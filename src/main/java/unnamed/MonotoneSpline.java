/*
 * Piecewise-linear interpolation over ascending knots, where values[i] is the sample at knots[i]
 * with one entry per dimension. Inside the knot range, each evaluation finds the first segment
 * whose right knot lies past x and blends its two endpoints by the fraction travelled. Outside the
 * range it extends the line of the end segment. The tangents array is scratch space that the
 * vector evaluators overwrite with that end slope on each out-of-range call.
 */
package unnamed;

public final class MonotoneSpline extends MiscHelpers {
    /**
     * Sample positions, assumed ascending; equal neighbours would make a segment width of zero.
     */
    public double[] knots;
    /**
     * Scratch buffer for the end-segment slope; it needs at least values[0].length entries.
     */
    public double[] tangents;
    /**
     * Every row must be as long as values[0], which sets the output dimension.
     */
    public double[][] values;

    /**
     * Slope of the first dimension only, with d clamped into the knot range.
     */
    public final double slopeAt(double d) {
        double bound = this.knots[0];
        int length = this.knots.length;
        // The assignment inside the condition runs only when d is not below the first knot, so
        // bound is the first knot when clamping low and the last knot when clamping high.
        if (d < bound || d >= (bound = this.knots[length - 1])) {
            d = bound;
        }
        double d2 = 0;
        int i = 0;
        // Knots {0,2,4} and values {0,4,6} with d=3 give (6-4)/(4-2)=1; an interior knot takes the
        // left segment's slope.
        while (i < length - 1) {
            if (d <= this.knots[i + 1]) {
                return (this.values[i + 1][0] - this.values[i][0]) / (this.knots[i + 1] - this.knots[i]);
            }
            i++;
        }
        // Reached only with fewer than two knots, giving slope 0.
        return d2;
    }

    @Override
    public final double evaluateAt(double x) {
        double d2 = 0;
        double evaluateAt;
        double knot0 = this.knots[0];
        int length = this.knots.length - 1;
        // Knots {0,2} and values {0,4} with x=-1 give 0+2*(-1)=-2.
        if (x <= knot0) {
            evaluateAt = this.values[0][0] + slopeAt(knot0) * (x - knot0);
        } else if (x >= this.knots[length]) {
            evaluateAt = this.values[length][0] + slopeAt(this.knots[length]) * (x - this.knots[length]);
        } else {
            int i = 0;
            while (i < length) {
                // An exact knot returns its sample directly.
                if (x == this.knots[i]) {
                    return this.values[i][0];
                } else if (x < this.knots[i + 1]) {
                    // With knots {0,2}, values {0,4} and x=0.5, d6=0.25 and the result is 1.0.
                    double d6 = (x - this.knots[i]) / (this.knots[i + 1] - this.knots[i]);
                    evaluateAt = ((1 - d6) * this.values[i][0]) + (this.values[i + 1][0] * d6);
                    return evaluateAt;
                } else {
                    i++;
                }
            }
            // A NaN x fails every comparison and ends here with 0.
            return d2;
        }
        return evaluateAt;
    }

    @Override
    public final void evaluateInto(double x, double[] outVal) {
        // The scratch buffer receives the end-segment slope used for extrapolation.
        double[] evaluateDerivativeInto = this.tangents;
        int length = this.knots.length;
        int length2 = this.values[0].length;
        double knot0 = this.knots[0];
        if (x <= knot0) {
            evaluateDerivativeInto(knot0, evaluateDerivativeInto);
            for (int i = 0; i < length2; i++) {
                outVal[i] = this.values[0][i] + (evaluateDerivativeInto[i] * (x - this.knots[0]));
            }
        } else if (x >= this.knots[length - 1]) {
            int i = length - 1;
            evaluateDerivativeInto(this.knots[i], evaluateDerivativeInto);
            for (int i2 = 0; i2 < length2; i2++) {
                outVal[i2] = this.values[i][i2] + (evaluateDerivativeInto[i2] * (x - this.knots[i]));
            }
        } else {
            int i = 0;
            while (i < length - 1) {
                // An exact knot copies its sample but does not return; the next check interpolates
                // with fraction 0 and writes the same values again.
                if (x == this.knots[i]) {
                    for (int i3 = 0; i3 < length2; i3++) {
                        outVal[i3] = this.values[i][i3];
                    }
                }
                // If no segment matches, as with a NaN x, outVal is left unchanged.
                if (x < this.knots[i + 1]) {
                    double d2 = (x - this.knots[i]) / (this.knots[i + 1] - this.knots[i]);
                    for (int i4 = 0; i4 < length2; i4++) {
                        outVal[i4] = (this.values[i][i4] * (1 - d2)) + (this.values[i + 1][i4] * d2);
                    }
                    return;
                }
                i++;
            }
        }
    }

    @Override
    public final void evaluateFloatInto(double x, float[] outVal) {
        double[] evaluateDerivativeInto = this.tangents;
        int length = this.knots.length;
        int length2 = this.values[0].length;
        double knot0 = this.knots[0];
        if (x <= knot0) {
            evaluateDerivativeInto(knot0, evaluateDerivativeInto);
            for (int i = 0; i < length2; i++) {
                outVal[i] = (float) (this.values[0][i] + (evaluateDerivativeInto[i] * (x - this.knots[0])));
            }
        } else if (x >= this.knots[length - 1]) {
            int i = length - 1;
            evaluateDerivativeInto(this.knots[i], evaluateDerivativeInto);
            for (int i2 = 0; i2 < length2; i2++) {
                outVal[i2] = (float) (this.values[i][i2] + (evaluateDerivativeInto[i2] * (x - this.knots[i])));
            }
        } else {
            int i = 0;
            while (i < length - 1) {
                if (x == this.knots[i]) {
                    for (int i3 = 0; i3 < length2; i3++) {
                        outVal[i3] = (float) this.values[i][i3];
                    }
                }
                if (x < this.knots[i + 1]) {
                    double d2 = (x - this.knots[i]) / (this.knots[i + 1] - this.knots[i]);
                    for (int i4 = 0; i4 < length2; i4++) {
                        outVal[i4] = (float) ((this.values[i][i4] * (1 - d2)) + (this.values[i + 1][i4] * d2));
                    }
                    return;
                }
                i++;
            }
        }
    }

    /**
     * Writes the per-dimension slope of the segment containing d, so beyond either end the end
     * segment's slope is used.
     */
    @Override
    public final void evaluateDerivativeInto(double d, double[] dArr) {
        int length = this.knots.length;
        int length2 = this.values[0].length;
        double bound = this.knots[0];
        if (!(d <= bound)) {
            bound = this.knots[length - 1];
            if (d >= bound) {
                d = bound;
            }
        } else {
            d = bound;
        }
        int i = 0;
        while (i < length - 1) {
            // A d equal to an interior knot takes the left segment; with knots {0,2,4}, d=2 uses
            // segment 0.
            if (!(d <= this.knots[i + 1])) {
                i++;
                continue;
            }
            double d2 = this.knots[i + 1] - this.knots[i];
            for (int i2 = 0; i2 < length2; i2++) {
                dArr[i2] = (this.values[i + 1][i2] - this.values[i][i2]) / d2;
            }
            break;
        }
    }

    /**
     * Returns the knots array itself, so changes made by the caller affect later evaluations.
     */
    @Override
    public final double[] getCoefficients() {
        return this.knots;
    }
}
