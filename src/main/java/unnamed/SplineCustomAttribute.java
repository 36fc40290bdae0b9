/*
 * Animates a custom view attribute along a spline through keyframes, adding a periodic wave on
 * top. setup must run first. It builds the curve from constraintSetsArray and keyFrameValues, with
 * two extra slots per point after the attribute's values, and sizes cache to the value count.
 * setProperty then samples the curve at x, moves the wave phase forward by the elapsed time, and
 * writes the results to the view through the first entry of constraintSetsArray.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class SplineCustomAttribute extends BaseTouchHandler {
    public String attributeName;
    public SparseArray constraintSetsArray;
    public SparseArray keyFrameValues;
    public float[] splineValues;

    @Override
    public final void setPoint(float skew, float scaled, float translationX, int cameraDistanceDegrees, int constraintSet) {
        throw new RuntimeException("Wrong call for custom attribute");
    }

    @Override
    public final boolean setProperty(float x, long time, CustomVariableStore views, View focusView) {
        this.curveFit.getPos(x, this.splineValues);
        // The two slots after the attribute's values hold the wave rate and the offset added to
        // every output value.
        final float elevation = this.splineValues[this.splineValues.length - 2];
        final float dz = this.splineValues[this.splineValues.length - 1];
        final long deltaMS = time - this.lastTime;
        // A NaN phase is seeded from the view's current attribute value, and set to 0 if that is
        // also NaN.
        if (Float.isNaN(this.lastCycle) && Float.isNaN(this.lastCycle = views.getValue(focusView, this.attributeName))) {
            this.lastCycle = 0.0f;
        }
        // The phase grows by elapsed time × 1e-9 × rate and wraps modulo 1. For example, a delta
        // of 250,000,000 at rate 2 adds 0.5, so a phase of 0.75 becomes 0.25.
        this.lastCycle = (float) ((deltaMS * 1.0E-9 * elevation + this.lastCycle) % 1.0);
        this.lastTime = time;
        final float spliceValue = this.calcWave(this.lastCycle);
        this.continuous = false;
        // Only the first cache.length slots are used, which leaves out the rate and offset. The
        // result counts as continuous when any of those values is non-zero, or when the rate is
        // non-zero.
        for (int i = 0; i < this.cache.length; ++i) {
            this.continuous |= (this.splineValues[i] != 0.0f);
            this.cache[i] = this.splineValues[i] * spliceValue + dz;
        }
        CloseableUtils.setInterpolatedValue((androidx.constraintlayout.widget.a) this.constraintSetsArray.valueAt(0), focusView, this.cache);
        if (elevation != 0.0f) {
            this.continuous = true;
        }
        final boolean b2 = this.continuous;
        return b2;
    }

    @Override
    public final void setup(int ostPositionArraySum) {
        final int size = this.constraintSetsArray.size();
        int length = ((androidx.constraintlayout.widget.a) this.constraintSetsArray.valueAt(0)).c();
        final double[] array = new double[size];
        this.splineValues = new float[length + 2];
        this.cache = new float[length];
        final double[][] array2 = (double[][]) Array.newInstance(Double.TYPE, new int[] { size, this.splineValues.length });
        for (int i = 0; i < size; ++i) {
            final int key = this.constraintSetsArray.keyAt(i);
            final androidx.constraintlayout.widget.a attribute = (androidx.constraintlayout.widget.a) this.constraintSetsArray.valueAt(i);
            final float[] array3 = (float[]) this.keyFrameValues.valueAt(i);
            // Keys are scaled by 0.01 into curve positions; for example, key 50 becomes 0.5.
            array[i] = key * 0.01;
            attribute.b(this.splineValues);
            for (int j = 0; j < this.splineValues.length; ++j) {
                array2[i][j] = this.splineValues[j];
            }
            // In each row, the last two columns are overwritten with the keyframe's first two
            // entries, which become the rate and offset.
            array2[i][length] = array3[0];
            array2[i][length + 1] = array3[1];
        }
        // The int argument of setup is passed straight through as the first argument to
        // createInterpolator.
        this.curveFit = MiscHelpers.createInterpolator(ostPositionArraySum, array, array2);
    }
}
