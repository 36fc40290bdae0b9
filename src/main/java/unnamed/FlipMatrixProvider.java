/*
 * Returns a new Matrix on each call that keeps x and negates y, mirroring across the x axis.
 */
package unnamed;

import android.graphics.Matrix;

public final class FlipMatrixProvider implements TransformProvider {
    @Override
    public final Matrix getTransform() {
        Matrix object = new Matrix();
        object.setScale(1.0f, -1.0f);
        return object;
    }
}
