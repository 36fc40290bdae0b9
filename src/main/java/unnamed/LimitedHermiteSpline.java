/*
 * Interpolates one or more value dimensions over ascending sample positions with cubic Hermite
 * segments. The constructor turns the samples into one tangent per point and dimension, kept in
 * hermiteSlopes. evaluateAt and the evaluate...Into methods find the segment holding x and blend
 * its end values and tangents with interpolateHermite. derivativeAt and evaluateDerivativeInto use
 * integrateHermite, which is the u-derivative of that blend. Outside the sample range the curve is
 * extended linearly with the end derivative, and endSlopes is a scratch buffer shared by those
 * extrapolating calls.
 */
package unnamed;

public final class LimitedHermiteSpline extends MiscHelpers {
   public final double[][] hermiteSlopes;
   public final double[] xs;
   public final double[][] ys;
   public final double[] endSlopes;

   public LimitedHermiteSpline(double[] xs, double[][] ys) {
      // Needs at least two samples, since deltas[n - 2] fails otherwise, and strictly increasing
      // xs, since each gap h is a divisor.
      int n = xs.length;
      int dims = ys[0].length;
      this.endSlopes = new double[dims];
      double[][] deltas = new double[n - 1][dims];
      double[][] slopes = new double[n][dims];

      // Tangents start as the average of the two neighbouring secant slopes, and the end points
      // use their one-sided secant; secants 2 and 4 around a point give 3.
      for(int k = 0; k < dims; ++k) {
         for(int i = 0; i < n - 1; ++i) {
            double h = xs[i + 1] - xs[i];
            deltas[i][k] = (ys[i + 1][k] - ys[i][k]) / h;
            if (i == 0) {
               slopes[i][k] = deltas[i][k];
            } else {
               slopes[i][k] = (deltas[i - 1][k] + deltas[i][k]) / (double)2;
            }
         }

         slopes[n - 1][k] = deltas[n - 2][k];
      }

      // Scale down tangents that are too steep relative to the segment slope
      for(int k = 0; k < n - 1; ++k) {
         for(int j = 0; j < dims; ++j) {
            // A flat segment forces both of its end tangents to zero, so the curve stays level
            // across it.
            if (deltas[k][j] == 0.0D) {
               slopes[k][j] = 0.0D;
               slopes[k + 1][j] = 0.0D;
            } else {
               double alpha = slopes[k][j] / deltas[k][j];
               double beta = slopes[k + 1][j] / deltas[k][j];
               // alpha and beta are the end tangents in units of the segment slope. When the
               // length of (alpha, beta) exceeds 9, both are multiplied by 3 / length, which
               // brings that length to 3. For example, alpha 12 and beta 0 give length 12 and tau
               // 0.25, so the tangents become 3 and 0 times the slope.
               double squaredDistance = Math.hypot(alpha, beta);
               if (squaredDistance > (double)9) {
                  double tau = (double)3 / squaredDistance;
                  slopes[k][j] = tau * alpha * deltas[k][j];
                  slopes[k + 1][j] = tau * beta * deltas[k][j];
               }
            }
         }
      }

      this.xs = xs;
      this.ys = ys;
      this.hermiteSlopes = slopes;
   }

   /**
    * Returns the derivative of interpolateHermite with respect to u rather than an integral;
    * callers divide by h to get d/dx. At u = 0 it reduces to dydx0 * h.
    */
   public static double integrateHermite(double h, double u, double y0, double y1, double dydx0, double dydx1) {
      return dydx0 * h * u * u * (double)3 + dydx1 * h * u * u * (double)3 - (double)4 * dydx0 * h * u - (double)2 * dydx1 * h * u + (u * u * (double)6 * y0 - u * u * (double)6 * y1 + u * (double)6 * y1 - u * (double)6 * y0) + dydx0 * h;
   }

   /**
    * Cubic Hermite blend for u in [0, 1], with tangents scaled by the segment width h; u = 0
    * yields y0 and u = 1 yields y1.
    */
   public static double interpolateHermite(double h, double u, double y0, double y1, double dydx0, double dydx1) {
      return dydx0 * h * u * u * u + dydx1 * h * u * u * u - (double)2 * dydx0 * h * u * u - dydx1 * h * u * u + dydx0 * h * u + (u * u * (double)2 * u * y0 - u * u * (double)2 * u * y1 + u * u * (double)3 * y1 - u * u * (double)3 * y0 + y0);
   }

   public final double derivativeAt(double x) {
      int n = this.xs.length;
      // Clamping makes any x outside the range use the derivative at the nearest end knot; a NaN x
      // matches no segment and returns 0.
      double clampedX = x < this.xs[0] ? this.xs[0] : (x >= this.xs[n - 1] ? this.xs[n - 1] : x);

      for(int i = 0; i < n - 1; ++i) {
         if (clampedX <= this.xs[i + 1]) {
            double h = this.xs[i + 1] - this.xs[i];
            double u = (clampedX - this.xs[i]) / h;
            return integrateHermite(h, u, this.ys[i][0], this.ys[i + 1][0], this.hermiteSlopes[i][0], this.hermiteSlopes[i + 1][0]) / h;
         }
      }

      return (double)0;
   }

   @Override
   public final double evaluateAt(double x) {
      int n = this.xs.length;
      // Beyond the samples the curve continues as a straight line with the end slope. For example,
      // xs {0, 1} and ys {5, 7} give slope 2 at 0, so x = -1 yields 3.
      if (x <= this.xs[0]) {
         return this.ys[0][0] + this.derivativeAt(this.xs[0]) * (x - this.xs[0]);
      } else if (x >= this.xs[n - 1]) {
         return this.ys[n - 1][0] + this.derivativeAt(this.xs[n - 1]) * (x - this.xs[n - 1]);
      } else {
         for(int i = 0; i < n - 1; ++i) {
            if (x == this.xs[i]) {
               return this.ys[i][0];
            }

            if (x < this.xs[i + 1]) {
               double h = this.xs[i + 1] - this.xs[i];
               double u = (x - this.xs[i]) / h;
               return interpolateHermite(h, u, this.ys[i][0], this.ys[i + 1][0], this.hermiteSlopes[i][0], this.hermiteSlopes[i + 1][0]);
            }
         }

         // Reached only when x falls in no segment, as with NaN.
         return (double)0;
      }
   }

   @Override
   public final void evaluateInto(double x, double[] _result) {
      int n = this.xs.length;
      int dims = this.ys[0].length;
      if (x <= this.xs[0]) {
         // Overwrites the shared endSlopes buffer; _result must hold at least dims entries.
         this.evaluateDerivativeInto(this.xs[0], this.endSlopes);

         for(int j = 0; j < dims; ++j) {
            _result[j] = this.ys[0][j] + this.endSlopes[j] * (x - this.xs[0]);
         }

      } else if (x >= this.xs[n - 1]) {
         this.evaluateDerivativeInto(this.xs[n - 1], this.endSlopes);

         for(int j = 0; j < dims; ++j) {
            _result[j] = this.ys[n - 1][j] + this.endSlopes[j] * (x - this.xs[n - 1]);
         }

      } else {
         for(int i = 0; i < n - 1; ++i) {
            if (x == this.xs[i]) {
               for(int jx = 0; jx < dims; ++jx) {
                  _result[jx] = this.ys[i][jx];
               }
            }

            if (x < this.xs[i + 1]) {
               double h = this.xs[i + 1] - this.xs[i];
               double u = (x - this.xs[i]) / h;

               for(int j = 0; j < dims; ++j) {
                  _result[j] = interpolateHermite(h, u, this.ys[i][j], this.ys[i + 1][j], this.hermiteSlopes[i][j], this.hermiteSlopes[i + 1][j]);
               }

               return;
            }
         }

      }
   }

   /**
    * Uses the same lookup as evaluateInto, computing in double and narrowing each result to float.
    */
   @Override
   public final void evaluateFloatInto(double x, float[] _result) {
      int n = this.xs.length;
      int dims = this.ys[0].length;
      if (x <= this.xs[0]) {
         this.evaluateDerivativeInto(this.xs[0], this.endSlopes);

         for(int j = 0; j < dims; ++j) {
            _result[j] = (float)(this.ys[0][j] + this.endSlopes[j] * (x - this.xs[0]));
         }

      } else if (x >= this.xs[n - 1]) {
         this.evaluateDerivativeInto(this.xs[n - 1], this.endSlopes);

         for(int j = 0; j < dims; ++j) {
            _result[j] = (float)(this.ys[n - 1][j] + this.endSlopes[j] * (x - this.xs[n - 1]));
         }

      } else {
         for(int i = 0; i < n - 1; ++i) {
            if (x == this.xs[i]) {
               for(int jx = 0; jx < dims; ++jx) {
                  _result[jx] = (float)this.ys[i][jx];
               }
            }

            if (x < this.xs[i + 1]) {
               double h = this.xs[i + 1] - this.xs[i];
               double u = (x - this.xs[i]) / h;

               for(int j = 0; j < dims; ++j) {
                  _result[j] = (float)interpolateHermite(h, u, this.ys[i][j], this.ys[i + 1][j], this.hermiteSlopes[i][j], this.hermiteSlopes[i + 1][j]);
               }

               return;
            }
         }

      }
   }

   @Override
   public final void evaluateDerivativeInto(double x, double[] _result) {
      int n = this.xs.length;
      int dims = this.ys[0].length;
      // Outside the range this is the derivative at the nearest end knot, the same slope used for
      // extrapolation; if no segment matches, nothing is written.
      double clampedX = x < this.xs[0] ? this.xs[0] : (x >= this.xs[n - 1] ? this.xs[n - 1] : x);

      for(int i = 0; i < n - 1; ++i) {
         if (clampedX <= this.xs[i + 1]) {
            double h = this.xs[i + 1] - this.xs[i];
            double u = (clampedX - this.xs[i]) / h;

            for(int j = 0; j < dims; ++j) {
               _result[j] = integrateHermite(h, u, this.ys[i][j], this.ys[i + 1][j], this.hermiteSlopes[i][j], this.hermiteSlopes[i + 1][j]) / h;
            }

            return;
         }
      }

   }

   /**
    * Returns the stored xs array itself, so changes made by the caller alter the spline's knots.
    */
   @Override
   public final double[] getCoefficients() {
      return this.xs;
   }
}
