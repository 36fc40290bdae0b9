/*
 * Merges a ryb text style with override values. A zero int, a null object or a lineHeight with no
 * unit bits means "keep the style's value". If every override is unset or equal to the style's own
 * value, the same style is returned without allocating; otherwise a new ryb is built field by
 * field.
 */
package unnamed;

public abstract class syb {
    public static final int b;
    public static final long a;

    static {
        b = 0;
        dwf[] types = cwf.b;
        a = cwf.c;
    }

    public static final ryb a(ryb style, int textAlign, int textDirection, long lineHeight, rtf textIndent, b9c platformStyle, re9 lineHeightStyle, int lineBreak, int hyphens, dvf textMotion) {
        rtf other = textIndent;
        b9c platform = platformStyle;
        re9 heightStyle = lineHeightStyle;
        dvf motion = textMotion;
        if (textAlign == 0 || textAlign == style.a) {
            dwf[] types = cwf.b;
            // lineHeight counts as unset when the bits selected by 0xFF00000000 are zero;
            // otherwise cwf.a compares it with style.c.
            if ((lineHeight & 0xFF00000000L) == 0L || cwf.a(lineHeight, style.c)) {
                if (textIndent == null || textIndent.equals(style.d)) {
                    if (textDirection == 0 || textDirection == style.b) {
                        if (platformStyle == null || platformStyle.equals(style.e)) {
                            if (lineHeightStyle == null || lineHeightStyle.equals(style.f)) {
                                if (lineBreak == 0 || lineBreak == style.g) {
                                    if (hyphens == 0 || hyphens == style.h) {
                                        if (textMotion == null || textMotion.equals(style.i)) {
                                            return style;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        dwf[] units = cwf.b;
        // For example, a lineHeight of 0 keeps style.c, while 0x0000000100000000 has unit bits set
        // and is used as is.
        long height = (lineHeight & 0xFF00000000L) == 0L ? style.c : lineHeight;
        if (textIndent == null) {
            other = style.d;
        }
        if (textAlign == 0) {
            textAlign = style.a;
        }
        if (textDirection == 0) {
            textDirection = style.b;
        }
        // With both style.e and platformStyle null, platform stays null, which matches the style
        // anyway.
        if (style.e != null && platformStyle == null) {
            platform = style.e;
        }
        if (lineHeightStyle == null) {
            heightStyle = style.f;
        }
        if (lineBreak == 0) {
            lineBreak = style.g;
        }
        if (hyphens == 0) {
            hyphens = style.h;
        }
        if (textMotion == null) {
            motion = style.i;
        }
        return new ryb(
                textAlign, textDirection, height, other,
                platform, heightStyle, lineBreak, hyphens, motion
        );
    }
}
