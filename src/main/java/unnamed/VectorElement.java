/*
 * Holds a path with its paint settings: the constructor sets full opacity, unit scale, mitre joins
 * and butt caps, while colours and dash offset start at zero and the gradient starts as null.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A copy of com.zoho.quartz.ui.illustration.VectorElement: one shape of an illustration and how
 * it is painted.
 */
public final class VectorElement {

    public final Path path;
    public float opacity;
    public int fillColor;
    public float scale;
    public int strokeColor;
    public Paint.Join join;
    public Paint.Cap cap;
    public float dashOffset;
    public LinearGradient gradient;

    public VectorElement(Path path) {
        this.path = path;
        this.opacity = 1.0f;
        this.scale = 1.0f;
        this.join = Paint.Join.MITER;
        this.cap = Paint.Cap.BUTT;
    }

    /**
     * No range check is made; any float is stored as given.
     */
    public final void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public final void setFillColor(int color) {
        this.fillColor = color;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * This is the only cap setter, and join has none, so join stays MITER unless the field is
     * written directly.
     */
    public final void setRoundCap() {
        Paint.Cap round = Paint.Cap.ROUND;
        round.getClass();
        this.cap = round;
    }

    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public final void setDashOffset(float dashOffset) {
        this.dashOffset = dashOffset;
    }
}
