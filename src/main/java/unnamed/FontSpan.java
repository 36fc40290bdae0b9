/*
 * A span that changes a TextPaint in one of two ways chosen by kind. Kind 0 applies value as a
 * font feature settings string, and any other kind applies it as a Typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public final class FontSpan extends MetricAffectingSpan {
    public final int kind;
    public final Object value;

    public FontSpan(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        final int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            default: {
                textPaint.setTypeface((Typeface)value);
                return;
            }
            case 0: {
                textPaint.setFontFeatureSettings((String)value);
                return;
            }
        }
    }

    /**
     * Makes the same change as updateDrawState, so text is measured with the paint it is drawn
     * with. A value of the wrong type for its kind fails here with ClassCastException.
     */
    @Override
    public final void updateMeasureState(@NonNull TextPaint textPaint) {
        final int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            default: {
                textPaint.setTypeface((Typeface)value);
                return;
            }
            case 0: {
                textPaint.setFontFeatureSettings((String)value);
                return;
            }
        }
    }
}
