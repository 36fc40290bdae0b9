/*
 * Builds a TextLayout once, at construction, from the given text, alignment, width, line limit and
 * spacing, and keeps it with an int count. Several TextLayout arguments are fixed at
 * Integer.MIN_VALUE or -Float.MAX_VALUE.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

/**
 * Immutable value object holding pre-built text layout data.
 */
public final class StyledTextBlock {
    public static final Lazy2 DEFAULT_PAINT;

    static {
        DEFAULT_PAINT = new Lazy2(2);
    }
    public final TextLayout layout;
    public final int lineCount;

    public StyledTextBlock(SpannableStringBuilder text, Layout.Alignment alignment, float width, int maxLines, float spacingAdd, int spacingMult, boolean xHasColor, int color, int maxWidth) {
        // opaque black unless a color is given
        int effectiveColor = xHasColor ?
                color :
                -16777216;
        // Both xHasColor and the chosen color are passed on, so with no color TextLayout receives
        // xHasColor false together with opaque black.
        this.layout = new TextLayout(text,
                alignment,
                null,
                null,
                width,
                0,
                maxLines,
                spacingAdd,
                spacingMult,
                Integer.MIN_VALUE,
                -3.4028235E38f,
                -3.4028235E38f,
                -3.4028235E38f,
                xHasColor,
                effectiveColor,
                Integer.MIN_VALUE,
                0.0f,
                0);
        this.lineCount = maxWidth;
    }
}
