/*
 * Animates between two matrices by interpolating each of their nine values with the animation
 * fraction, and records that fraction on the target view at every step.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final MatrixView target;
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix tempMatrix;

    public MatrixEvaluator(MatrixView matrixView) {
        this.target = matrixView;
        // Scratch arrays and matrix are reused on each call, so the returned matrix is the same
        // object every time and is overwritten by the next evaluation.
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.tempMatrix = new Matrix();
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix matrix = (Matrix) obj;
        Matrix matrix2 = (Matrix) obj2;

        // Stored before interpolation so the view sees the fraction that matches the returned
        // matrix.
        this.target.animationFraction = f;
        matrix.getValues(this.startValues);
        matrix2.getValues(this.endValues);

        float[] startValues = this.startValues;
        float[] endValues = this.endValues;

        // Interpolates each entry, writing the result back into endValues
        for (int i = 0; i < 9; i++) {
            float startComponent = startValues[i];
            float endComponent = endValues[i];
            float interpolatedValue = ToastUtil.interpolate(endComponent, startComponent, f, startComponent);
            endValues[i] = interpolatedValue;
        }

        float[] values = endValues;
        Matrix matrix3 = this.tempMatrix;
        // Results are written only into tempMatrix; the start and end matrices passed in are just
        // read.
        matrix3.setValues(values);

        return matrix3;
    }
}
