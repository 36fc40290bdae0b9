/*
 * Style transform step that stores an operation kind and a payload; apply switches on the kind to
 * return a StyleBuilder derived from the receiver. Kinds 0 to 3 call the matching with-setter for
 * layout mode, border style, padding or text weight. Kind 4 copies the receiver's fields into a
 * new builder with the font style replaced. Kind 5 renders the payload as HTML through the
 * renderer, and any other kind treats the payload as a Float size in em.
 */
package unnamed;

public final class TransformOp implements TransformStep {
    public final int opKind;
    public final Object id;

    public TransformOp(Enum value, int kind) {
        this.opKind = kind;
        this.id = value;
    }

    /**
     * The name argument is not stored; the value is kept as the HTML that kind 5 renders.
     */
    public TransformOp(String name, String value) {
        this.opKind = 5;
        this.id = value;
    }

    /**
     * name and label are discarded; only the payload and kind are kept.
     */
    public TransformOp(String name, String label, Object value, int kind) {
        super();
        this.opKind = kind;
        this.id = value;
    }

    @Override
    public final StyleBuilder apply(StyleBuilder receiver, HtmlSpanRenderer renderer) {
        StyleBuilder destination;
        // A payload of the wrong type for its kind fails with ClassCastException at the cast.
        switch (this.opKind) {
            case 0:
                destination = receiver.withLayoutMode((LayoutMode)this.id);
                break;
            case 1:
                destination = receiver.withBorderStyle2((BorderStyle2)this.id);
                break;
            case 2:
                destination = receiver.withPaddingStyle((PaddingStyle)this.id);
                break;
            case 3:
                destination = receiver.withTextWeight((TextWeight)this.id);
                break;
            case 4:
                // The builder is rebuilt field by field with only fontStyle taken from the
                // payload; the argument order must follow StyleBuilder's constructor.
                Object next = this.id;
                FontStyle5 fontStyle = (FontStyle5)next;
                FormatReader formatReader = receiver.formatReader;
                PaddingStyle paddingStyle = receiver.paddingStyle;
                dkc accentColor = receiver.accentColor;
                TextWeight textWeight = receiver.textWeight;
                Integer width = receiver.width;
                Integer height = receiver.height;
                LayoutMode layoutMode = receiver.layoutMode;
                dkc borderColor = receiver.borderColor;
                dkc textColor = receiver.textColor;
                dkc hoverColor = receiver.hoverColor;
                dkc pressedColor = receiver.pressedColor;
                dkc shadowColor = receiver.shadowColor;
                Integer cornerRadius = receiver.cornerRadius;
                BorderStyle2 borderStyle2 = receiver.borderStyle2;
                dkc backgroundColor = receiver.backgroundColor;
                destination = new StyleBuilder(
                    formatReader,
                    paddingStyle,
                    accentColor,
                    textWeight,
                    fontStyle,
                    width,
                    height,
                    layoutMode,
                    borderColor,
                    textColor,
                    hoverColor,
                    pressedColor,
                    shadowColor,
                    cornerRadius,
                    borderStyle2,
                    backgroundColor
                );
                break;
            case 5:
                Object next2 = this.id;
                String htmlSnippet = (String)next2;
                destination = receiver.withRenderedValue(renderer.renderHtml(htmlSnippet));
                break;
            default:
                // Example: a kind of 6 with payload 1.5f gives a size of 1.5 em.
                Object next3 = this.id;
                Float numericValue = (Float)next3;
                SizeUnit sizeUnit = SizeUnit.EM;
                dkc sizeValue = new dkc(5);
                sizeValue.c = numericValue;
                sizeValue.d = sizeUnit;
                StyleBuilder styleBuilder = receiver.withSize(sizeValue);
                destination = styleBuilder;
                break;
        }
        return destination;
    }
}
