package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Light and dark grey squares of cellSize pixels over the bounds, the backdrop that shows a
 * colour swatch is translucent.
 */
public final class CheckerboardDrawable extends Drawable {
    private final int cellSize;
    private final Paint lightPaint = new Paint();
    private final Paint darkPaint = new Paint();

    public CheckerboardDrawable(int cellSize) {
        // A size below one pixel would never advance the loops below.
        this.cellSize = Math.max(1, cellSize);
        lightPaint.setColor(0xFFFFFFFF);
        darkPaint.setColor(0xFFCCCCCC);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, lightPaint);
        int row = 0;
        for (int top = bounds.top; top < bounds.bottom; top += cellSize, row++) {
            // Rows alternate which column starts dark, so neighbouring cells never share a shade.
            int column = row % 2;
            for (int left = bounds.left + column * cellSize; left < bounds.right; left += 2 * cellSize) {
                canvas.drawRect(left, top, Math.min(left + cellSize, bounds.right), Math.min(top + cellSize, bounds.bottom), darkPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        lightPaint.setAlpha(alpha);
        darkPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        lightPaint.setColorFilter(colorFilter);
        darkPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
