/*
 * Extends ContentElement with two matrix-based operations: one given a RectF and a flag, one given
 * a Canvas, int and ShadowStyle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface RectDrawable extends ContentElement {
    void transformBounds(RectF rectF, Matrix matrix, boolean z);

    void drawWithMatrix(Canvas canvas, Matrix matrix, int i, ShadowStyle shadowStyle);
}
