/*
 * Draws a single text string, such as a glyph from an icon font, as a Drawable. The constructor
 * sets the text size from a dp value and measures the string once to get its intrinsic size.
 * setPadding enlarges that size and shifts where draw places the glyph within the bounds.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

/**
 * Custom icon drawable class for drawing text with custom font types.
 */
public class FontIconDrawable extends Drawable {

    private String iconCode;
    private Context context;
    private Paint drawablePaint;
    private int mIntrinsicWidth;
    private int mIntrinsicHeight;
    private float mTextSize;
    private int color = 0xFF000000;
    private int alpha = 255;

    private int leftPadding = 0;
    private int topPadding = 0;
    private int rightPadding = 0;
    private int bottomPadding = 0;
    /**
     * Lifts the baseline 1dp above the bottom edge.
     */
    private int bottomThreshHoldValue;

    public FontIconDrawable(Context context, String iconCode, int iconSize, int iconColor, Typeface typeface) {
        this.drawablePaint = new TextPaint();
        this.context = context;
        this.iconCode = iconCode;
        this.mTextSize = ZMLUtil.dp2px(iconSize, context);
        this.bottomThreshHoldValue = ZMLUtil.dp2px(1, context);
        this.drawablePaint.setTypeface(typeface);
        this.drawablePaint.setStyle(Paint.Style.FILL);
        this.drawablePaint.setTextAlign(Paint.Align.CENTER);
        this.drawablePaint.setColor(iconColor);
        this.drawablePaint.setAntiAlias(true);
        this.drawablePaint.setTextSize(this.mTextSize);
        // Measured text width rounded to the nearest pixel; the height is the font's recommended
        // line spacing at this size.
        this.mIntrinsicWidth = (int) (this.drawablePaint.measureText(iconCode, 0, iconCode.length()) + 0.5);
        this.mIntrinsicHeight = this.drawablePaint.getFontMetricsInt(null);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        // With centre alignment, x is the middle of the glyph: the left padding plus half the
        // unpadded width. For width 40 with 4px side paddings, the intrinsic width is 48 and x =
        // left + 4 + 20. Integer division drops half pixels.
        float yPos = ((getIntrinsicWidth() - leftPadding - rightPadding) / 2);
        // The baseline sits bottomPadding plus 1dp above the bottom of the bounds; top padding
        // only affects the intrinsic height.
        canvas.drawText(iconCode, rect.left + leftPadding + yPos,
                rect.bottom - bottomPadding - bottomThreshHoldValue,
                drawablePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        drawablePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        drawablePaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because anti-aliased glyph edges and alpha leave partly
        // transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicHeight + topPadding + bottomPadding;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicWidth + leftPadding + rightPadding;
    }

    /**
     * Changes the intrinsic width and height, but invalidateSelf only redraws, so a host that
     * sized the drawable earlier must read the new intrinsic size again.
     */
    public void setPadding(final int left, final int top, final int right, final int bottom) {
        this.leftPadding = left;
        this.topPadding = top;
        this.rightPadding = right;
        this.bottomPadding = bottom;
        invalidateSelf();
    }

}
