/*
 * Style transform that applies optional weight, text style and shape overrides to a StyleBuilder.
 */
package unnamed;

public final class StyleModifier implements StyleTransform {
    public final Integer weight;
    public final TextStyleSpec textStyle;
    public final BorderStyle2 shape;

    public StyleModifier(Integer num, TextStyleSpec textStyleSpec, BorderStyle2 borderStyle) {
        this.weight = num;
        this.shape = borderStyle;
        this.textStyle = textStyleSpec;
    }

    @Override
    public final StyleBuilder apply(StyleBuilder base, HtmlSpanRenderer context) {
        StyleBuilder platform = base;
        Integer num = this.weight;
        if (num != null) {
            platform = platform.withWeight(num);
        }
        TextStyleSpec textStyle = this.textStyle;
        if (textStyle != null) {
            platform = platform.withTextStyle(textStyle);
        }
        BorderStyle2 shape = this.shape;
        if (shape != null) {
            return platform.withShape(shape);
        }
        return platform;
    }
}
