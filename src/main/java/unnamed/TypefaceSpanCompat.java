/*
 * A TypefaceSpan that sets a given Typeface for both drawing and measuring text. It fakes bold and
 * italic when the paint's current style has them but the new typeface lacks them.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanCompat extends TypefaceSpan {

    public final Typeface typeface;

    public TypefaceSpanCompat(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    public static void applyTypeface(TextPaint textPaint, Typeface typeface) {
        int currentStyle;
        Typeface currentTypeface = textPaint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked.
        if (currentTypeface == null) {
            currentStyle = 0;
        } else {
            currentStyle = currentTypeface.getStyle();
        }
        int style = typeface.getStyle();
        // Styles the current paint has but the new typeface lacks are faked
        int missingStyle = currentStyle & (~style);
        // Bit 1 is Typeface.BOLD and bit 2 is Typeface.ITALIC. A current BOLD_ITALIC (3) with a
        // plain new typeface (0) gives 3, so both fakes apply, and the -0.25 skew slants glyphs as
        // fake italic.
        if ((missingStyle & 1) != 0) {
            textPaint.setFakeBoldText(true);
        }
        if ((missingStyle & 2) != 0) {
            textPaint.setTextSkewX(-0.25f);
        }
        textPaint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
