/*
 * Applies one Integer to a CssStyle, choosing the target by mode. The one-argument constructor
 * fixes mode 0, and the four-argument one takes the mode from its caller. Each call returns a
 * style derived from the given one.
 */
package unnamed;

public final class IntegerArgTransform implements StyleTransform {

    // 0 passes the value to withColor, 1 and above replace one of the style's integer values
    public final int mode;
    public final Integer value;

    public IntegerArgTransform(Integer num) {
        this.mode = 0;
        this.value = num;
    }

    @Override
    public final CssStyle transform(CssStyle style, HtmlSpanRenderer renderer) {
        // Mode 1 puts the value in the sixth CssStyle argument, where the default branch passes
        // style.backgroundColor. Every other mode, e.g. 2 or 7, puts it in highlightColor and
        // keeps backgroundColor. A null value is passed through as is.
        switch (this.mode) {
            case 0:
                return style.withColor(this.value);
            case 1:
                return new CssStyle(style.fontFamily, style.fontWeight, style.fontSize, style.fontStyle, style.textDecoration, this.value, style.highlightColor, style.textAlign, style.marginTop, style.marginRight, style.marginBottom, style.marginLeft, style.lineHeight, style.borderColor, style.borderStyle, style.borderWidth);
            default:
                return new CssStyle(style.fontFamily, style.fontWeight, style.fontSize, style.fontStyle, style.textDecoration, style.backgroundColor, this.value, style.textAlign, style.marginTop, style.marginRight, style.marginBottom, style.marginLeft, style.lineHeight, style.borderColor, style.borderStyle, style.borderWidth);
        }
    }

    public IntegerArgTransform(int mode, Integer value, String propertyName, String rawValue) {
        this.mode = mode;
        this.value = value;
    }
}
