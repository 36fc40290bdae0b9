/*
 * Draws one string, usually an icon-font glyph, as a Drawable whose intrinsic size is the measured
 * text plus padding. The typeface constructor measures the glyph's tight bounds and centres it in
 * the drawable's bounds according to gravity. The system-typeface constructor instead uses the
 * font's line height and draws on a baseline a fixed offset above the bottom edge, swapping in the
 * right padding for right-to-left layouts. The paint is centre-aligned, so every x passed to
 * drawText is the glyph's horizontal centre.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class FontIconDrawable extends Drawable {
    /**
     * Distance from the bottom edge up to the baseline; it is used only when useBoundsMetrics is
     * false.
     */
    public final int bottomOffset;
    public final Context context;
    /**
     * Gravity constants: 17 (CENTER) centres both ways, 16 (CENTER_VERTICAL) aligns to the left
     * padding, and 1 (CENTER_HORIZONTAL) aligns to the top padding. It is read only when
     * useBoundsMetrics is true.
     */
    public int gravity;
    public final String iconText;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    /**
     * Height of the glyph's tight bounds in one constructor, and the font's recommended line
     * spacing in the other.
     */
    public final int textHeight;
    public final TextPaint textPaint;
    public final int textWidth;
    public boolean useBoundsMetrics;

    public FontIconDrawable(Context context, String typeface, String iconText, int size, int color) {
        // Gravity defaults to 17, Gravity.CENTER.
        this(context, typeface, iconText, size, color, 17);
    }

    public FontIconDrawable(Context context, String typeface, String iconText, int size, int color, int gravity) {
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        this.gravity = 17;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.useBoundsMetrics = false;
        this.context = context;
        this.iconText = iconText;
        // size is in dp and converted to whole pixels.
        float textSize = ZCBaseUtil.dpToPxInt(context, (int) (size / 1.0f));
        this.gravity = gravity;
        this.bottomOffset = ZCBaseUtil.dpToPx(4.5f, context);
        Typeface fIcon = TypefaceManager.Companion.getTypeface(context, typeface);
        textPaint.setTypeface(fIcon);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(color);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // Measured width rounded to the nearest pixel, so 29.6 becomes 30.
        this.textWidth = (int) (textPaint.measureText(iconText, 0, iconText.length()) + 0.5d);
        Rect bounds = new Rect();
        textPaint.getTextBounds(iconText, 0, iconText.length(), bounds);
        this.textHeight = bounds.bottom - bounds.top;
        this.useBoundsMetrics = true;
    }

    public FontIconDrawable(Context context, String iconText, int size, int color) {
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        this.gravity = 17;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.useBoundsMetrics = false;
        this.context = context;
        this.iconText = iconText;
        float textSize = ZCBaseUtil.dpToPxInt(context, (int) (size / 1.0f));
        this.bottomOffset = ZCBaseUtil.dpToPxInt(context, 1);
        TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
        Typeface systemTypeface = typefaceManager.getSystemTypeface(context);
        textPaint.setTypeface(systemTypeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(color);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        this.textWidth = (int) (textPaint.measureText(iconText, 0, iconText.length()) + 0.5d);
        // getFontMetricsInt(null) returns the font's line spacing, so the height covers a full
        // line rather than the glyph's own ink.
        this.textHeight = textPaint.getFontMetricsInt(null);
    }

    public final void setPadding(int left, int top, int right) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        // Intrinsic width and height include padding, so they change with this call.
        invalidateSelf();
    }

    /** The View-style form; the drawable has no bottom padding, so bottom is not used. */
    public final void setPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (this.useBoundsMetrics) {
            // Half of the space inside the padding, with no bottom padding subtracted. For 48×48
            // bounds with no padding, x is 24. With textHeight 20 and descent 4, the baseline is
            // 10 + 24 − 4 = 30.
            float drawWidth = (((bounds.right - bounds.left) - this.paddingLeft) - this.paddingRight) / 2.0f;
            float drawHeight = ((bounds.bottom - bounds.top) - this.paddingTop) / 2.0f;
            // Offsetting by half the glyph's own width puts it flush against the left padding;
            // gravity 1 does the same vertically against the top padding.
            if (this.gravity == 16) {
                drawWidth = this.textWidth / 2.0f;
            } else if (this.gravity == 1) {
                drawHeight = this.textHeight / 2.0f;
            }
            canvas.drawText(this.iconText, bounds.left + this.paddingLeft + drawWidth, (this.textHeight / 2.0f) + (bounds.top + this.paddingTop + drawHeight) - this.textPaint.descent(), this.textPaint);
            return;
        }
        // Measured from intrinsic width, not bounds. For textWidth 30, left padding 10 and right
        // 0, the half-width is (40 − 10 − 0) / 2 = 15. That puts x at left + 25, or left + 15 when
        // right-to-left.
        if (ZCBaseUtil.isRtlLayout(this.context)) {
            float drawWidth = ((getIntrinsicWidth() - this.paddingLeft) - this.paddingRight) / 2.0f;
            canvas.drawText(this.iconText, bounds.left + this.paddingRight + drawWidth, bounds.bottom - this.bottomOffset, this.textPaint);
            return;
        }
        float drawWidth = ((getIntrinsicWidth() - this.paddingLeft) - this.paddingRight) / 2.0f;
        canvas.drawText(this.iconText, bounds.left + this.paddingLeft + drawWidth, bounds.bottom - this.bottomOffset, this.textPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.textWidth + this.paddingLeft + this.paddingRight;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.textHeight + this.paddingTop;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT: parts of the drawable let what lies beneath show through.
        return -3;
    }
}
