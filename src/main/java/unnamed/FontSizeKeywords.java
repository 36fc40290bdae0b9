/*
 * Maps CSS font-size keywords to lengths. The seven absolute keywords rise from 6.94pt to 20.7pt,
 * with medium at 12pt, and each step is roughly 1.2 times the previous one. smaller and larger are
 * percentages rather than fixed sizes. The map is filled once in the static initializer.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontSizeKeywords {
    public static final HashMap KEYWORD_SIZES = new HashMap<>(9);

    static {
        LengthUnit pt = LengthUnit.pt;
        FontSizeKeywords.KEYWORD_SIZES.put("xx-small", new Length(6.94f, pt));
        FontSizeKeywords.KEYWORD_SIZES.put("x-small", new Length(8.33f, pt));
        FontSizeKeywords.KEYWORD_SIZES.put("small", new Length(10f, pt));
        FontSizeKeywords.KEYWORD_SIZES.put("medium", new Length(12f, pt));
        FontSizeKeywords.KEYWORD_SIZES.put("large", new Length(14.4f, pt));
        FontSizeKeywords.KEYWORD_SIZES.put("x-large", new Length(17.3f, pt));
        FontSizeKeywords.KEYWORD_SIZES.put("xx-large", new Length(20.7f, pt));
        LengthUnit percent = LengthUnit.percent;
        // Relative keywords scale by 83.33% or 120%; for example, larger applied to 12pt gives
        // 14.4pt, the size of large.
        FontSizeKeywords.KEYWORD_SIZES.put("smaller", new Length(83.33f, percent));
        FontSizeKeywords.KEYWORD_SIZES.put("larger", new Length(120f, percent));
    }
}
