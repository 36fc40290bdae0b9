/*
 * LinearLayout that strokes a border over its content after the normal draw, picking one shape by
 * precedence. A positive corner radius gives a circle or rounded rectangle; otherwise a non-zero
 * borderColor gives a plain rectangle; otherwise each side with a non-zero color gets its own
 * line. All shapes use one anti-aliased Paint and are inset by half the border width.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

public final class RoundedBorderLayout extends LinearLayout implements LayoutItem {
    public int borderBottomColor;
    public int borderColor;
    public int borderLeftColor;
    public int borderRightColor;
    public int borderTopColor;
    public int borderWidth;
    public int cornerRadius;

    static {
        new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);
    }

    public final ImageChangeListener getOnImageChangeListener() {
        return null;
    }

    public final void setOnImageChangeListener(ImageChangeListener onImageChangeListener) {
    }

    public final ConfigChangeListener getOnConfigChangeListener() {
        return null;
    }

    public final void setOnConfigChangeListener(ConfigChangeListener onConfigChangeListener) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        if (this.cornerRadius > 0 && getWidth() > 0) {
            getHeight();
        }
        super.onDraw(canvas);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) borderWidth);
        int width = getWidth();
        int height = getHeight();
        // The radius path strokes in borderColor and ignores the four side colors.
        if (cornerRadius > 0) {
            // A square view whose radius is half its width is drawn as a circle: 100x100 with
            // radius 50 and border 4 gives an oval from (2,2) to (98,98).
            if (cornerRadius == width / 2 && width == height) {
                float b2 = (float) (borderWidth / 2);
                canvas.drawOval(b2, b2, (float) (width - (borderWidth / 2)), (float) (height - (borderWidth / 2)), paint);
                return;
            }
            float b3 = (float) (borderWidth / 2);
            // The corner radius also shrinks by half the stroke: 200x100 with radius 20 and border
            // 4 gives (2,2,198,98) with corners of 18. Halving uses integer division, so a border
            // of 3 insets by 1.
            canvas.drawRoundRect(b3, b3, (float) (width - (borderWidth / 2)), (float) (height - (borderWidth / 2)), (float) (cornerRadius - (borderWidth / 2)), (float) (cornerRadius - (borderWidth / 2)), paint);
        } else if (borderColor != 0) {
            float b4 = (float) (borderWidth / 2);
            canvas.drawRect(b4, b4, (float) (width - (borderWidth / 2)), (float) (height - (borderWidth / 2)), paint);
        } else {
            // Side lines are used only when cornerRadius is 0 or less and borderColor is 0. A side
            // color of 0 skips that side, and each line runs half a stroke in from its edge.
            if (borderLeftColor != 0) {
                paint.setColor(borderLeftColor);
                canvas.drawLine((float) (borderWidth / 2), (float) height, (float) (borderWidth / 2), 0.0f, paint);
            }
            if (borderTopColor != 0) {
                paint.setColor(borderTopColor);
                canvas.drawLine(0.0f, (float) (borderWidth / 2), (float) width, (float) (borderWidth / 2), paint);
            }
            if (borderRightColor != 0) {
                paint.setColor(borderRightColor);
                canvas.drawLine((float) (width - (borderWidth / 2)), (float) height, (float) (width - (borderWidth / 2)), 0.0f, paint);
            }
            if (borderBottomColor != 0) {
                paint.setColor(borderBottomColor);
                canvas.drawLine(0.0f, (float) (height - (borderWidth / 2)), (float) width, (float) (height - (borderWidth / 2)), paint);
            }
        }
    }

    @DeprecatedApi
    @Override
    public void setBackgroundDrawable(Drawable background) {
        getBackground();
        super.setBackgroundDrawable(background);
    }

    /**
     * A positive radius clips content to a ShapeOutlineProvider outline; 0 or less restores the
     * plain bounds outline.
     */
    public final void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        if (this.cornerRadius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ShapeOutlineProvider(this, 3));
            return;
        }
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public final void setBorderColor(int color) {
        borderColor = color;
        // ViewGroups skip onDraw by default, so every color setter clears that flag;
        // setBorderWidth and setCornerRadius do not.
        setWillNotDraw(false);
    }

    public final void setBorderLeftColor(int color) {
        borderLeftColor = color;
        setWillNotDraw(false);
    }

    public final void setBorderTopColor(int color) {
        borderTopColor = color;
        setWillNotDraw(false);
    }

    public final void setBorderRightColor(int color) {
        borderRightColor = color;
        setWillNotDraw(false);
    }

    public final void setBorderBottomColor(int color) {
        borderBottomColor = color;
        setWillNotDraw(false);
    }

    public final void setBorderWidth(int width) {
        borderWidth = width;
    }

    /**
     * Shared by every shape drawn in onDraw, with its color reset per side; flag 1 is
     * Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint;
    public RoundedBorderLayout(Context context) {
        super(context);

        new Path();
        new Paint(3);
        this.paint = new Paint((int) 1);
    }
}
