/*
 * Sizes the lines of a text to lineHeight pixels, splitting the added or removed space between top
 * and bottom by topRatio. The shared top and bottom are computed once, from the metrics of the
 * first line that needs them, then cached in the fields for later lines. The first line (start 0)
 * and the last line (end equal to endLine) may keep the font's own ascent or descent instead,
 * depending on the aligned flags and strategy.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class ProportionalLineHeightSpan implements LineHeightSpan {
    /**
     * Character offset where the text ends; a line ending there is the last line.
     */
    public final int endLine;
    public final boolean isFirstLineAligned;
    public final boolean isLastLineAligned;
    public final float lineHeight;
    /**
     * Integer.MIN_VALUE means the cached values are not computed yet.
     */
    public int firstAscent;
    public int firstExtra;
    public int firstTop;
    public int lastBottom;
    public int lastDescent;
    public int lastExtra;
    /**
     * 1 leaves lines untouched when the font is already at least lineHeight tall; 2 clamps shrunk
     * first and last lines against the font metrics.
     */
    public final int strategy;
    /**
     * Share of the height change put above the text, in [0, 1], or -1 to use the font's own ascent
     * share.
     */
    public final float topRatio;

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        ProportionalLineHeightSpan proportionalLineHeightSpan = this;
        // A font height of zero or less gives no basis for scaling, so the metrics are left as
        // they are.
        if (fm.descent - fm.ascent <= 0) {
            return;
        }
        boolean first = start == 0;
        boolean last = end == proportionalLineHeightSpan.endLine;
        int strategy = proportionalLineHeightSpan.strategy;
        boolean isLastLineAligned = proportionalLineHeightSpan.isLastLineAligned;
        boolean isFirstLineAligned = proportionalLineHeightSpan.isFirstLineAligned;
        // A single line that is both first and last, with both ends aligned, keeps the font
        // metrics unless strategy is 2.
        if (!first || !last || !isFirstLineAligned || !isLastLineAligned || strategy == 2) {
            if (proportionalLineHeightSpan.firstAscent == Integer.MIN_VALUE) {
                int i;
                int desiredHeight = (int) ((float) Math.ceil((double) proportionalLineHeightSpan.lineHeight));
                int heightDiff = desiredHeight - (fm.descent - fm.ascent);
                if (strategy != 1 || heightDiff > 0) {
                    float newTopRatio;
                    if (proportionalLineHeightSpan.topRatio == -1.0f) {
                        newTopRatio = Math.abs(((float) fm.ascent) / ((float) (fm.descent - fm.ascent)));
                    } else {
                        newTopRatio = proportionalLineHeightSpan.topRatio;
                    }
                    // Example: ascent -20, descent 5, lineHeight 40 and topRatio -1 give share 0.8
                    // and heightDiff 15, so 3 pixels go below (lastBottom 8) and firstTop becomes
                    // 8 - 40 = -32.
                    int ratio = (int) (float) (heightDiff <= 0 ? Math.ceil(heightDiff * newTopRatio) : Math.ceil((1.0f - newTopRatio) * heightDiff));
                    proportionalLineHeightSpan.lastBottom = fm.descent + ratio;
                    proportionalLineHeightSpan.firstTop = proportionalLineHeightSpan.lastBottom - desiredHeight;
                    // Here an aligned end keeps the font value and an unaligned one takes the
                    // scaled value; in the example an unaligned first line gets firstExtra 12.
                    if (strategy == 0 || heightDiff >= 0) {
                        int firstAscent;
                        if (isFirstLineAligned) {
                            firstAscent = fm.ascent;
                        } else {
                            firstAscent = proportionalLineHeightSpan.firstTop;
                        }
                        proportionalLineHeightSpan.firstAscent = firstAscent;
                        if (isLastLineAligned) {
                            i = fm.descent;
                        } else {
                            i = proportionalLineHeightSpan.lastBottom;
                        }
                        proportionalLineHeightSpan.lastDescent = i;
                        proportionalLineHeightSpan.firstExtra = fm.ascent - proportionalLineHeightSpan.firstAscent;
                        proportionalLineHeightSpan.lastExtra = proportionalLineHeightSpan.lastDescent - fm.descent;
                    } else {
                        if (strategy == 2) {
                            // The same font with lineHeight 20 gives firstTop -19: an aligned
                            // first line takes -19, an unaligned one keeps -20.
                            if (isFirstLineAligned) {
                                i = Math.max(fm.ascent, proportionalLineHeightSpan.firstTop);
                            } else {
                                i = Math.min(fm.ascent, proportionalLineHeightSpan.firstTop);
                            }
                            proportionalLineHeightSpan.firstAscent = i;
                            if (isLastLineAligned) {
                                i = Math.min(fm.descent, proportionalLineHeightSpan.lastBottom);
                            } else {
                                i = Math.max(fm.descent, proportionalLineHeightSpan.lastBottom);
                            }
                            proportionalLineHeightSpan.lastDescent = i;
                            proportionalLineHeightSpan.firstExtra = 0;
                            proportionalLineHeightSpan.lastExtra = 0;
                        }
                    }
                } else {
                    proportionalLineHeightSpan.firstAscent = fm.ascent;
                    proportionalLineHeightSpan.firstTop = proportionalLineHeightSpan.firstAscent;
                    proportionalLineHeightSpan.lastDescent = fm.descent;
                    proportionalLineHeightSpan.lastBottom = proportionalLineHeightSpan.lastDescent;
                    proportionalLineHeightSpan.firstExtra = 0;
                    proportionalLineHeightSpan.lastExtra = 0;
                }
            }
            // Inner lines use the shared top and bottom; only the first and last lines use the
            // possibly font-aligned values.
            fm.ascent = start == 0 ? proportionalLineHeightSpan.firstAscent : proportionalLineHeightSpan.firstTop;
            fm.descent = end == proportionalLineHeightSpan.endLine ? proportionalLineHeightSpan.lastDescent : proportionalLineHeightSpan.lastBottom;
        }
    }

    public ProportionalLineHeightSpan(float lineHeight, int endLine, boolean isFirstLineAligned, boolean isLastLineAligned, float topRatio, int strategy) {
        this.lineHeight = lineHeight;
        this.endLine = endLine;
        this.isFirstLineAligned = isFirstLineAligned;
        this.isLastLineAligned = isLastLineAligned;
        this.topRatio = topRatio;
        this.strategy = strategy;
        this.firstAscent = Integer.MIN_VALUE;
        this.firstTop = Integer.MIN_VALUE;
        this.lastBottom = Integer.MIN_VALUE;
        this.lastDescent = Integer.MIN_VALUE;
        // The check runs after the fields are set and reports through ArgumentChecks.fail.
        if (!(0.0f <= topRatio && topRatio <= 1.0f) && topRatio != -1.0f) {
            ArgumentChecks.fail("topRatio should be in [0..1] range or -1");
        }
    }
}
