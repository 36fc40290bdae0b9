/*
 * Adds a straight segment to (lineX, lineY) in the path's untransformed coordinates: the path is
 * mapped back through the inverse of matrix, extended with lineTo, then mapped forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class TransformedLinePath extends PathTransform {
    public float lineX;
    public float lineY;

    @Override
    public void transform(final Matrix matrix, final Path path) {
        final Matrix matrix2 = this.matrix;
        // The inverse is written into the reused this.matrix; if matrix cannot be inverted, invert
        // returns false and leaves this.matrix unchanged.
        matrix.invert(matrix2);
        path.transform(matrix2);
        path.lineTo(lineX, lineY);
        path.transform(matrix);
    }
}
