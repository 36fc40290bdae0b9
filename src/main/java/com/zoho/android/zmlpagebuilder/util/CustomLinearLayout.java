/*
 * Paints its border in onDraw from the width and colour fields that the border setters fill, and
 * clips its children through RoundedOutline, the outline provider the other page-builder views
 * share. The border setters only store values and request no redraw, so a change shows at the next
 * draw. setCornerRadius both stores the radius, which chooses between a rounded and a square
 * border, and installs the outline at once.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * Linear layout of the page builder: draws a border (whole or per side) and clips its children to
 * rounded corners, like CustomRelativeLayout.
 */
public class CustomLinearLayout extends LinearLayout {

    /**
     * One paint reused on every draw; its colour is reset before each stroke, so nothing carries
     * over from the previous frame.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderWidth;
    private int borderColor = 0;

    private int borderLeftColor = 0;
    private int borderTopColor = 0;
    private int borderRightColor = 0;
    private int borderBottomColor = 0;

    private int cornerRadius;

    public CustomLinearLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default. Without this the border would never be drawn.
        setWillNotDraw(false);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Runs before the children are drawn, so a child reaching the edge paints over the border.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour 0 means "no border". The per-side colours apply only when the whole-border colour
        // is 0 and there is no corner radius.
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // view; e.g. width 4 puts the path 2 px in and the stroke covers pixels 0 to 4.
        float half = borderWidth / 2f;
        if (cornerRadius > 0) {
            if (borderColor != 0) {
                // The radius is reduced by the same half so the stroke's outer edge follows the
                // clip; e.g. radius 12 and width 4 give a path radius of 10 and an outer edge at
                // 12.
                canvas.drawRoundRect(half, half, canvasWidth - half, canvasHeight - half, cornerRadius - half, cornerRadius - half, borderPaint);
            }
        } else if (borderColor != 0) {
            canvas.drawRect(half, half, canvasWidth - half, canvasHeight - half, borderPaint);
        } else {
            // Each side line runs the full length of the view, so where two coloured sides meet
            // the corner is painted twice, the later side on top.
            if (borderLeftColor != 0) {
                borderPaint.setColor(borderLeftColor);
                canvas.drawLine(half, canvasHeight, half, 0, borderPaint);
            }
            if (borderTopColor != 0) {
                borderPaint.setColor(borderTopColor);
                canvas.drawLine(0, half, canvasWidth, half, borderPaint);
            }
            if (borderRightColor != 0) {
                borderPaint.setColor(borderRightColor);
                canvas.drawLine(canvasWidth - half, canvasHeight, canvasWidth - half, 0, borderPaint);
            }
            if (borderBottomColor != 0) {
                borderPaint.setColor(borderBottomColor);
                canvas.drawLine(0, canvasHeight - half, canvasWidth, canvasHeight - half, borderPaint);
            }
        }
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        RoundedOutline.apply(this, cornerRadius);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderLeftColor(int borderLeftColor) {
        this.borderLeftColor = borderLeftColor;
    }

    public void setBorderTopColor(int borderTopColor) {
        this.borderTopColor = borderTopColor;
    }

    public void setBorderRightColor(int borderRightColor) {
        this.borderRightColor = borderRightColor;
    }

    public void setBorderBottomColor(int borderBottomColor) {
        this.borderBottomColor = borderBottomColor;
    }

    /**
     * Clips a view to rounded corners through its outline: a circle when the radius is half the
     * side of a square view, the plain bounds when the radius is 0.
     */
    static final class RoundedOutline extends ViewOutlineProvider {
        private final int radius;

        private RoundedOutline(int radius) {
            this.radius = radius;
        }

        /**
         * A radius of 0 or less falls back to the rectangular bounds outline with clipping off,
         * undoing an earlier rounded setting.
         */
        static void apply(View view, int radius) {
            if (radius > 0) {
                view.setOutlineProvider(new RoundedOutline(radius));
                view.setClipToOutline(true);
            } else {
                view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                view.setClipToOutline(false);
            }
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Integer halving: a 100×100 view with radius 50 becomes a circle, and so does a
            // 101×101 view, since 101 / 2 is 50.
            if (radius == view.getWidth() / 2 && view.getWidth() == view.getHeight()) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            } else {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        }
    }
}
