/*
 * A shape node that draws nothing and reports empty bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ClearBoundsShapePath extends ParentNode {
    public ClearBoundsShapePath(RenderScope renderScope, ShapeConfig shapeConfig) {
        super(renderScope, shapeConfig);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i, ShadowStyle shadowStyle) {
        // Nothing to draw.
    }

    @Override
    public final void computeBounds(RectF rectF, Matrix matrix, boolean z) {
        super.computeBounds(rectF, matrix, z);
        // Whatever the parent computed is overwritten with an empty rectangle at the origin, so
        // this node adds no area.
        rectF.set(0.0F, 0.0F, 0.0F, 0.0F);
    }
}
