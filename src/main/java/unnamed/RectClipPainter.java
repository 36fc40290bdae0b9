/*
 * Draws the inherited shape with the state's cutout rectangle excluded. An empty cutoutBounds
 * draws normally. Otherwise the cutout is clipped away between save and restore, so the clip does
 * not affect later drawing on the canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

public final class RectClipPainter extends ClipDrawableBase {
    public RectClipPainter(ShapeDrawableState2 shapeDrawableState2) {
        super(shapeDrawableState2);
    }

    @Override
    public final void drawShape(Canvas canvas) {
        ShapeDrawableState state = this.shapeState;
        if (state.cutoutBounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        canvas.save();
        // clipOutRect exists from API 26; older versions get the same exclusion through clipRect
        // with Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(state.cutoutBounds);
        } else {
            canvas.clipRect(state.cutoutBounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }
}
