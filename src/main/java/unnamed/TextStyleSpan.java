/*
 * Span that shifts the baseline in mode 0 or adds amount to the text skew in any other mode. It
 * applies the same change for drawing and for measuring, so measured and drawn text agree.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
    public final int mode;
    public final float amount;

    public TextStyleSpan(final int mode, final float amount) {
        super();
        this.mode = mode;
        this.amount = amount;
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        final float float1 = this.amount;
        switch (this.mode) {
            case 0:
                // ascent() is negative, so a positive amount moves text up: ascent -21 and amount
                // 0.5 give ceil(-10.5) = -10.
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * float1);
                return;
            default:
                // Adds to any skew already on the paint rather than replacing it.
                textPaint.setTextSkewX(textPaint.getTextSkewX() + float1);
                return;
        }
    }

    @Override
    public final void updateMeasureState(final TextPaint textPaint) {
        final float float1 = this.amount;
        switch (this.mode) {
            case 0:
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * float1);
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + float1);
                return;
        }
    }
}
