/*
 * Base for overlay elements that draw an outline: it keeps the style, two paddings converted from
 * 8 and 4 by applyDimension with unit code 1, and a stroke-only paint whose width and color are
 * refreshed from the style state whenever the bounds change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

public abstract class StrokeBaseView extends OverlayElement {
    public final ParcelableBase4 style;
    public final float outerPadding;
    public final float innerPadding;
    public final Paint strokePaint;

    public StrokeBaseView(Context context, ParcelableBase4 parcelableBase4) {
        super(context, parcelableBase4);
        this.style = parcelableBase4;
        this.outerPadding = StringFormatter.applyDimension(context, 1, 8.0f);
        this.innerPadding = StringFormatter.applyDimension(context, 1, 4.0f);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint;
    }

    @Override
    public final void onBoundsChanged() {
        // The paint is refreshed before the subclass hook, so onBoundsUpdated sees the current
        // width and color.
        updatePaint();
        onBoundsUpdated();
    }

    public void updatePaint() {
        ParcelableBase4 style = this.style;
        int strokeWidth = style.getState().strokeWidth;
        Context context = this.context;
        context.getClass();
        // The converted width is truncated to an int before use, so 2.75 becomes 2.0.
        float width = (int) StringFormatter.applyDimension(context, 1, strokeWidth);
        Paint paint = this.strokePaint;
        paint.setStrokeWidth(width);
        paint.setColor(style.getState().color);
    }
}
