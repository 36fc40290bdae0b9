/*
 * Draws debug lines over a RecyclerView laid out by a CarouselLayoutManager, one line for each
 * entry in keylines. On every draw pass the paint's stroke width is reset from a dimension
 * resource. Each line lies on either the x = 0 or the y = 0 axis, depending on the layout
 * manager's o() result.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselKeylineDecoration extends RecyclerItemDecoration {
    public final Paint debugPaint = new Paint();
    public final List keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselKeylineDecoration() {
        // These are only starting values; onDrawOver replaces both the width and the color before
        // anything is drawn.
        this.debugPaint.setStrokeWidth(5.0f);
        this.debugPaint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerViewState state) {
        super.onDrawOver(c, parent, state);
        float dimension = parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.debugPaint;
        paint.setStrokeWidth(dimension);
        for (CarouselKeyline keyline : (List<CarouselKeyline>) this.keylines) {
            // Blend magenta towards blue with a weight of zero
            float f3 = 1.0f - 0.0f;
            // With weight 0, f3 is 1, so each channel works out to blue·0 + magenta·1. The paint
            // therefore takes the magenta color exactly.
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * f3;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * f3;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * f3;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * f3;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // When o() is true, the line is vertical along x = 0, from c.m() to c.h(). Otherwise
            // it is horizontal along y = 0, from c.i() to c.k().
            if (((CarouselLayoutManager) parent.getLayoutManager()).o()) {
                c.drawLine(0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).c.m(), 0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).c.h(), paint);
            } else {
                c.drawLine(((CarouselLayoutManager) parent.getLayoutManager()).c.i(), 0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).c.k(), 0.0f, paint);
            }
        }
    }
}
