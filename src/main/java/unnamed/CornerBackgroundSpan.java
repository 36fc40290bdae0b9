/*
 * Paints a rounded, colored box behind each line of text that the layout passes to drawBackground,
 * padded on every side by the stored amounts. The top, bottom and left edges come straight from
 * the line bounds the layout supplies. The right edge is measured from the line's own characters,
 * so the box fits the text rather than the full line width. Measuring uses a copy of the paint
 * that any metric-affecting spans over the line have adjusted, so the width follows styled text
 * such as larger or bolder runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;
import android.text.style.MetricAffectingSpan;

public final class CornerBackgroundSpan implements LineBackgroundSpan {
    public final int cornerRadius;
    public final int paddingBottom;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final int color;
    /**
     * Reused by every drawBackground call: all four edges are overwritten before each draw, so
     * nothing carries over from one line to the next.
     */
    public final RectF backgroundRect = new RectF();

    public CornerBackgroundSpan(int color, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int cornerRadius) {
        this.color = color;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
        int backgroundColor = this.color;
        // A color of 0, which is fully transparent, skips measuring and drawing altogether.
        if (backgroundColor != 0) {
            RectF rect = this.backgroundRect;
            rect.left = left - this.paddingLeft;
            rect.top = top - this.paddingTop;
            rect.bottom = bottom + this.paddingBottom;
            float radius = this.cornerRadius;
            // A copy, so that setting the fill color and applying span measure state leave the
            // layout's own text paint untouched.
            TextPaint textPaint = new TextPaint(p);
            textPaint.setColor(backgroundColor);
            // Only a SpannedString has its spans applied; any other CharSequence, including other
            // Spanned types, is measured with the copied paint as is.
            if (text instanceof SpannedString) {
                Object[] spans = ((SpannedString) text).getSpans(start, end, MetricAffectingSpan.class);
                if (spans.length != 0) {
                    for (Object span : spans) {
                        ((MetricAffectingSpan) span).updateMeasureState(textPaint);
                    }
                }
            }
            // The right edge is the left offset plus the width of this line's text measured
            // with the span-adjusted paint, plus paddingRight.
            rect.right = left + textPaint.measureText(text, start, end) + this.paddingRight;
            c.drawRoundRect(rect, radius, radius, textPaint);
        }
    }
}
