/*
 * Draws a filled circle with a small dot at its centre and keeps the view square. invalidate()
 * sets the fill colour, which is circleViewColor or a night-mode grey. It takes the dot colour
 * from colorProvider when one is set and picks the radius scale. onDraw() squares the layout
 * params, works out the centre and radius on the first ready draw, and paints both circles with
 * the one shared paint. The geometry is computed only once, so later changes to size or scale do
 * not move it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

public final class ColorCircleView extends View {
    public Integer circleViewColor;
    public CircleColorProvider colorProvider;
    public int circleColor;
    public int centerColor;
    public final Paint paint = new Paint();

    public float circleRadiusScale;
    public boolean isEnabled;
    public boolean isReady;

    public boolean hasSized;
    public int centerX;
    public int centerY;
    public int radius;

    public ColorCircleView(Context context) {
        super(context);
    }

    public final Integer getCircleViewColor() {
        return this.circleViewColor;
    }

    public final void setCircleViewColor(Integer value) {
        this.circleViewColor = value;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        Context context = getContext();
        // Masks the night-mode bits of uiMode (48 = 0x30) and compares them with the night-yes
        // value (32 = 0x20), so an undefined night mode is treated as light.
        boolean isDark = (context.getResources().getConfiguration().uiMode & 48) == 32;
        int defaultCircleColor = isDark ? 0x55 : 0xF5;
        int defaultColor = Color.rgb(defaultCircleColor, defaultCircleColor, defaultCircleColor);

        // An explicit circleViewColor wins; otherwise a dark grey (0x55) is used in night mode and
        // a light grey (0xF5) in day mode.
        int circleColor = (this.circleViewColor != null) ? this.circleViewColor : defaultColor;
        this.circleColor = circleColor;

        CircleColorProvider provider = this.colorProvider;
        // With no provider the dot keeps whatever colour it had before.
        this.centerColor = (provider != null) ? provider.getColor() : this.centerColor;

        this.paint.setAntiAlias(true);

        CircleColorProvider colorProvider = this.colorProvider;
        // Setting a provider forces isEnabled to false, which selects the 0.82 scale below;
        // without a provider the flag is left as it was.
        this.isEnabled = (colorProvider == null) ? this.isEnabled : false;

        this.circleRadiusScale = this.isEnabled ? 0.85f : 0.82f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getWidth() == 0) {
            return;
        }

        if (!this.isReady) {
            return;
        }

        int totalHeight = getHeight();
        int totalWidth = getWidth();
        int baseDim = Math.min(totalHeight, totalWidth);

        totalHeight = getHeight();
        totalWidth = getWidth();
        int minDim = Math.min(totalHeight, totalWidth);

        // Replaces the params with square FrameLayout params of the smaller side, so a 200x300
        // view asks to become 200x200.
        if (getLayoutParams().height != minDim || getLayoutParams().width != minDim) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(minDim, minDim);
            setLayoutParams(layoutParams);
        }

        // Example: baseDim 200 with isEnabled true gives a centre of (100, 100) and a radius of
        // (int)(100 * 0.85) = 85.
        if (!this.hasSized) {
            this.centerX = baseDim / 2;
            this.centerY = this.centerX;
            this.radius = (int) (this.centerX * this.circleRadiusScale);
            this.hasSized = true;
        }

        this.paint.setColor(this.circleColor);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);

        // The centre dot has a fixed radius of 8 canvas pixels, whatever the view size.
        this.paint.setColor(this.centerColor);
        canvas.drawCircle(this.centerX, this.centerY, 8.0f, this.paint);
    }
}
