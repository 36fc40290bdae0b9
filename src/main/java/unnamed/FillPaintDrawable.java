/*
 * Fills a given path with a solid anti-aliased paint whose color is set at construction. Alpha and
 * color filter changes go straight to that paint, and bounds are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public final class FillPaintDrawable implements PathPainter {
    public final Paint fillPaint;

    public FillPaintDrawable(int i) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(i);
        this.fillPaint = paint;
    }

    @Override
    public final void setBounds(Rect rect) {
    }

    @Override
    public final void setAlpha(int i) {
        // Only the alpha channel of the constructor color is replaced, so setAlpha(128) on an
        // opaque color gives a half-transparent fill.
        this.fillPaint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public final void draw(Canvas canvas, Path shapePath) {
        shapePath.getClass();
        canvas.drawPath(shapePath, this.fillPaint);
    }
}
