/*
 * A PaintDelegate that fills paths with a two-colour linear gradient taken from a GradientSpec.
 * setBounds rebuilds the shader for each new rectangle; drawPath has no gradient until setBounds
 * has run. The colour filter and alpha go straight to the one Paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

public final class GradientPaintDelegate implements PaintDelegate {

    public final GradientSpec gradientSpec;
    public final Paint paint;

    public GradientPaintDelegate(GradientSpec gradientSpec) {
        this.gradientSpec = gradientSpec;
        this.paint = new Paint(1);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final void drawPath(Canvas canvas, Path path) {
        path.getClass();
        canvas.drawPath(path, this.paint);
    }

    @Override
    public final void setBounds(Rect rect) {
        float width = (float) rect.width();
        float height = (float) rect.height();

        GradientSpec spec = this.gradientSpec;
        // The gradient line passes through the rectangle's centre at spec.angle degrees, and each
        // end lies half the width or height away, scaled by cos or sin. Angle 0 runs from the left
        // edge to the right edge at mid height; angle 90 runs from top to bottom at mid width.
        double radians = Math.toRadians(spec.angle);

        float cosValue = (float) Math.cos(radians);
        float sinValue = (float) Math.sin(radians);

        float offsetX = cosValue * 0.5F;
        float offsetY = sinValue * 0.5F;

        // CLAMP extends the end colours past the line's ends.
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;

        LinearGradient shader = new LinearGradient(
                rect.left + (0.5F - offsetX) * width,
                rect.top + (0.5F - offsetY) * height,
                rect.left + (offsetX + 0.5F) * width,
                rect.top + (offsetY + 0.5F) * height,
                spec.startColor,
                spec.endColor,
                tileMode
        );

        this.paint.setShader(shader);
    }

    @Override
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }
}
