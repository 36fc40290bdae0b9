/*
 * Custom view holding a center color and a circle color, each set and read through plain
 * accessors; the setters do not trigger a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public final class ColorCircleView2 extends View {
    /**
     * Both colors stay 0 until set.
     */
    public int centerColor;
    public int circleColor;

    public ColorCircleView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public int getCenterColor() {
        return this.centerColor;
    }

    public int getCircleColor() {
        return this.circleColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        getWidth();
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }
}
