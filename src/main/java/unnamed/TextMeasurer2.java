/*
 * Measures the single-line width of a text with a given paint and text direction, computing each
 * intermediate result once and caching it on the instance. measureWidth first asks getMetrics for
 * boring-layout metrics and uses their width; when there are none it measures the text from
 * getStrippedText with Layout.getDesiredWidth. getStrippedText keeps only the character spans that
 * affect metrics. NaN in measuredWidth and the metricsComputed flag mark values not yet computed.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

public final class TextMeasurer2 {
    public final CharSequence text;
    public final TextPaint paint;
    public final int textDirection;
    /**
     * Needed because null is a valid cached result for metrics, meaning the text is not boring, so
     * a null check alone could not tell computed from pending.
     */
    public boolean metricsComputed;
    public BoringLayout.Metrics metrics;
    public CharSequence ellipsizeCache;
    public float measuredWidth;
    public float lastWidth;

    public TextMeasurer2(CharSequence charSequence, TextPaint textPaint, int textDirection) {
        this.text = charSequence;
        this.paint = textPaint;
        this.textDirection = textDirection;
        // NaN marks the width as not yet measured; any real value, including 0, is then returned
        // from the cache.
        this.measuredWidth = Float.NaN;
        this.lastWidth = Float.NaN;
    }

    public final BoringLayout.Metrics getMetrics() {
        boolean computed = this.metricsComputed;
        if (!computed) {
            TextDirectionHeuristic textDirectionHeuristic = TextDirectionHelper.getHeuristic(this.textDirection);
            int sdkInt = Build.VERSION.SDK_INT;
            CharSequence charSequence = this.text;
            TextPaint textPaint = this.paint;
            // Before API 33, right-to-left text is never treated as boring
            this.metrics = sdkInt >= 33 ? PlatformCompat.isBoring(charSequence, textPaint, textDirectionHeuristic) : (!textDirectionHeuristic.isRtl(charSequence, 0, charSequence.length()) ? BoringLayout.isBoring(charSequence, textPaint, null) : null);
            this.metricsComputed = true;
        }
        return this.metrics;
    }

    public final CharSequence getStrippedText() {
        CharSequence charSequence2 = this.ellipsizeCache;
        // A null cache means not yet computed; afterwards it holds either the original text or a
        // stripped copy.
        if (charSequence2 == null) {
            CharSequence charSequence = this.text;
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                if (SpanUtils.hasSpan(spanned, CharacterStyle.class)) {
                    CharacterStyle[] characterStyleArray = spanned.getSpans(0, charSequence.length(), CharacterStyle.class);
                    if (characterStyleArray != null && characterStyleArray.length != 0) {
                        // Drop the spans that do not affect measurement
                        SpannableString spannableString = null;
                        for (int index = 0; index < characterStyleArray.length; index++) {
                            CharacterStyle characterStyle = characterStyleArray[index];
                            if (!(characterStyle instanceof MetricAffectingSpan)) {
                                // The copy is made on the first span that must go, so text with
                                // only metric-affecting spans is returned as-is and the original
                                // is never altered.
                                if (spannableString == null) {
                                    spannableString = new SpannableString(charSequence);
                                }
                                spannableString.removeSpan(characterStyle);
                            }
                        }
                        if (spannableString != null) {
                            charSequence = spannableString;
                        }
                    }
                }
            }
            this.ellipsizeCache = charSequence;
            return charSequence;
        }
        charSequence2.getClass();
        return charSequence2;
    }

    public final float measureWidth() {
        if (!Float.isNaN(this.measuredWidth)) {
            return this.measuredWidth;
        }
        BoringLayout.Metrics metrics = this.getMetrics();
        // -1 when there are no boring metrics, which forces the desired-width fallback below.
        float f = metrics != null ? metrics.width : -1;
        TextPaint textPaint = this.paint;
        if (f < 0.0f) {
            int length = this.getStrippedText().length();
            // Rounds up, e.g. a desired width of 41.3 becomes 42.0, and 42.5 once letter-spacing
            // padding is added.
            f = (float) Math.ceil(Layout.getDesiredWidth(this.getStrippedText(), 0, length, textPaint));
        }
        // Letter spacing adds half a pixel of padding to the measured width
        if (f != 0.0f) {
            CharSequence charSequence = this.text;
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                // A letter-spacing span returns early without consulting the paint, so the 0.5 is
                // added once even if the paint also has spacing.
                if (SpanUtils.hasSpan(spanned, FixedLetterSpacingSpan.class) || SpanUtils.hasSpan(spanned, RelativeLetterSpacingSpan.class)) {
                    f += 0.5f;
                    this.measuredWidth = f;
                    return f;
                }
            }
            if (textPaint.getLetterSpacing() != 0.0f) {
                f += 0.5f;
            }
        }
        this.measuredWidth = f;
        return f;
    }
}
