/*
 * A unary function that, given a StyleScope, ties the scope's start and end specs and formats to
 * sources through FontFamilySpec.applyFontFamily and FormatReader.applyFormat. The mode field
 * selects one of twenty fixed recipes. Each recipe takes its sources either from the captured
 * StyleBundle or from the scope's own styles field. Each call also passes a float and a trailing
 * int: in every call here the int is 4 when the float is nonzero and 6 when it is 0.0f. Some
 * recipes also add a named style or a wrap style.
 */
package unnamed;

public final class ParagraphStyleApplier implements UnaryFunction {
    /**
     * Picks the recipe in invoke; any value not matched by a case, negatives included, gets the
     * default recipe.
     */
    public final int mode;
    /**
     * The captured bundle, used as the source wherever a recipe doesn't read the scope's own
     * styles.
     */
    public final StyleBundle $styles;

    public ParagraphStyleApplier(StyleBundle styles, int mode) {
        this.mode = mode;
        $styles = styles;
    }

    @Override
    public final Object invoke(Object obj) {
        // In every branch the argument is cast to StyleScope, so another type throws
        // ClassCastException, and getClass null-checks it before any call; every branch returns
        // UnitValue.INSTANCE.
        switch (this.mode) {
            // Only the end side is set: the end spec takes the bundle's start spec with 6.0f, and
            // the end format takes the bundle's start format with 11.0f.
            case 0:
                StyleScope styleScope = (StyleScope) obj;
                styleScope.getClass();
                FontFamilySpec.applyFontFamily(styleScope.endSpec, $styles.startSpec, 6.0f, 4);
                FormatReader.applyFormat(styleScope.endFormat, $styles.startFormat, 11.0f, 4);
                return UnitValue.INSTANCE;
            // The start spec takes the bundle's end spec with 10.0f, and the end format takes the
            // bundle's start format with 7.37f.
            case 1:
                StyleScope styleScope2 = (StyleScope) obj;
                styleScope2.getClass();
                FontFamilySpec.applyFontFamily(styleScope2.startSpec, $styles.endSpec, 10.0f, 4);
                FormatReader.applyFormat(styleScope2.endFormat, $styles.startFormat, 7.37f, 4);
                return UnitValue.INSTANCE;
            // The end spec takes the bundle's start spec with 16.35f, and the end format takes the
            // bundle's end format with 0.0f.
            case 2:
                StyleScope styleScope3 = (StyleScope) obj;
                styleScope3.getClass();
                FontFamilySpec.applyFontFamily(styleScope3.endSpec, $styles.startSpec, 16.35f, 4);
                FormatReader.applyFormat(styleScope3.endFormat, $styles.endFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            // Only the start side is set: both come from the bundle's end side, the spec with
            // 11.0f and the format with 3.0f.
            case 3:
                StyleScope styleScope4 = (StyleScope) obj;
                styleScope4.getClass();
                FontFamilySpec.applyFontFamily(styleScope4.startSpec, $styles.endSpec, 11.0f, 4);
                FormatReader.applyFormat(styleScope4.startFormat, $styles.endFormat, 3.0f, 4);
                return UnitValue.INSTANCE;
            // The start format and both specs come from the scope's own styles, and only the end
            // format comes from the bundle's start format; cases 5 and 9 repeat this recipe
            // exactly.
            case 4:
                StyleScope styleScope5 = (StyleScope) obj;
                styleScope5.getClass();
                FormatReader formatReader = styleScope5.startFormat;
                FormatReader.applyFormat(formatReader, styleScope5.styles.startFormat, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope5.startSpec, styleScope5.styles.startSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope5.endSpec, styleScope5.styles.endSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope5.endFormat, $styles.startFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            case 5:
                StyleScope styleScope6 = (StyleScope) obj;
                styleScope6.getClass();
                FormatReader formatReader2 = styleScope6.startFormat;
                FormatReader.applyFormat(formatReader2, styleScope6.styles.startFormat, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope6.startSpec, styleScope6.styles.startSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope6.endSpec, styleScope6.styles.endSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope6.endFormat, $styles.startFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            // The start spec comes from the scope's own styles, and both formats come from the
            // bundle, start to start and end to end.
            case 6:
                StyleScope styleScope7 = (StyleScope) obj;
                styleScope7.getClass();
                FontFamilySpec.applyFontFamily(styleScope7.startSpec, styleScope7.styles.startSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope7.startFormat, $styles.startFormat, 0.0f, 6);
                FormatReader.applyFormat(styleScope7.endFormat, $styles.endFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            // Only the start side is set: the format from the bundle's end format and the spec
            // from the bundle's start spec; case 8 is identical.
            case 7:
                StyleScope styleScope8 = (StyleScope) obj;
                styleScope8.getClass();
                FormatReader.applyFormat(styleScope8.startFormat, $styles.endFormat, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope8.startSpec, $styles.startSpec, 0.0f, 6);
                return UnitValue.INSTANCE;
            case 8:
                StyleScope styleScope9 = (StyleScope) obj;
                styleScope9.getClass();
                FormatReader.applyFormat(styleScope9.startFormat, $styles.endFormat, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope9.startSpec, $styles.startSpec, 0.0f, 6);
                return UnitValue.INSTANCE;
            case 9:
                StyleScope styleScope10 = (StyleScope) obj;
                styleScope10.getClass();
                FormatReader formatReader3 = styleScope10.startFormat;
                FormatReader.applyFormat(formatReader3, styleScope10.styles.startFormat, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope10.startSpec, styleScope10.styles.startSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope10.endSpec, styleScope10.styles.endSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope10.endFormat, $styles.startFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            // Mixes the scope's own styles with 7.0f on the end spec and 20.0f on the start
            // format, ties the end format to the bundle, then adds a "spread" style and a
            // "preferWrap" wrap style.
            case 10:
                StyleScope styleScope11 = (StyleScope) obj;
                styleScope11.getClass();
                FontFamilySpec.applyFontFamily(styleScope11.startSpec, styleScope11.styles.startSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope11.endSpec, styleScope11.styles.endSpec, 7.0f, 4);
                FormatReader.applyFormat(styleScope11.startFormat, styleScope11.styles.startFormat, 20.0f, 4);
                FormatReader.applyFormat(styleScope11.endFormat, $styles.startFormat, 0.0f, 6);
                styleScope11.addStyle(new TextStyleSet(null, "spread"));
                styleScope11.addWrapStyle(new TextStyleSet(null, "preferWrap"));
                return UnitValue.INSTANCE;
            // The start format comes from the bundle's end format, and the other three targets
            // come from the scope's own styles.
            case 11:
                StyleScope styleScope12 = (StyleScope) obj;
                styleScope12.getClass();
                FormatReader.applyFormat(styleScope12.startFormat, $styles.endFormat, 0.0f, 6);
                FormatReader formatReader4 = styleScope12.endFormat;
                FormatReader.applyFormat(formatReader4, styleScope12.styles.endFormat, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope12.startSpec, styleScope12.styles.startSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope12.endSpec, styleScope12.styles.endSpec, 0.0f, 6);
                return UnitValue.INSTANCE;
            case 12:
                StyleScope styleScope13 = (StyleScope) obj;
                styleScope13.getClass();
                // Here the "spread" style is added before any linking; after that, only the start
                // spec reads from the bundle, its end spec.
                styleScope13.addStyle(new TextStyleSet(null, "spread"));
                FontFamilySpec.applyFontFamily(styleScope13.startSpec, $styles.endSpec, 0.0f, 6);
                FormatReader formatReader5 = styleScope13.startFormat;
                FormatReader.applyFormat(formatReader5, styleScope13.styles.startFormat, 0.0f, 6);
                FormatReader.applyFormat(styleScope13.endFormat, styleScope13.styles.endFormat, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope13.endSpec, styleScope13.styles.endSpec, 0.0f, 6);
                return UnitValue.INSTANCE;
            // The end format comes from the bundle's start format and both specs from the scope's
            // own styles, then a wrap style is added carrying DimensionValue(3.0f) and no name.
            case 13:
                StyleScope styleScope14 = (StyleScope) obj;
                styleScope14.getClass();
                FormatReader formatReader6 = styleScope14.endFormat;
                FormatReader.applyFormat(formatReader6, $styles.startFormat, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope14.startSpec, styleScope14.styles.startSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope14.endSpec, styleScope14.styles.endSpec, 0.0f, 6);
                styleScope14.addWrapStyle(new TextStyleSet(new DimensionValue(3.0f), null));
                return UnitValue.INSTANCE;
            // The end spec comes from the bundle's start spec and everything else from the scope's
            // own styles; case 15 is identical.
            case 14:
                StyleScope styleScope15 = (StyleScope) obj;
                styleScope15.getClass();
                FontFamilySpec.applyFontFamily(styleScope15.startSpec, styleScope15.styles.startSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope15.endSpec, $styles.startSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope15.startFormat, styleScope15.styles.startFormat, 0.0f, 6);
                FormatReader.applyFormat(styleScope15.endFormat, styleScope15.styles.endFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            case 15:
                StyleScope styleScope16 = (StyleScope) obj;
                styleScope16.getClass();
                FontFamilySpec.applyFontFamily(styleScope16.startSpec, styleScope16.styles.startSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope16.endSpec, $styles.startSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope16.startFormat, styleScope16.styles.startFormat, 0.0f, 6);
                FormatReader.applyFormat(styleScope16.endFormat, styleScope16.styles.endFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            // The start spec comes from the bundle's end spec and everything else from the scope's
            // own styles; case 17 is identical.
            case 16:
                StyleScope styleScope17 = (StyleScope) obj;
                styleScope17.getClass();
                FontFamilySpec.applyFontFamily(styleScope17.startSpec, $styles.endSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope17.endSpec, styleScope17.styles.endSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope17.startFormat, styleScope17.styles.startFormat, 0.0f, 6);
                FormatReader.applyFormat(styleScope17.endFormat, styleScope17.styles.endFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            case 17:
                StyleScope styleScope18 = (StyleScope) obj;
                styleScope18.getClass();
                FontFamilySpec.applyFontFamily(styleScope18.startSpec, $styles.endSpec, 0.0f, 6);
                FontFamilySpec.applyFontFamily(styleScope18.endSpec, styleScope18.styles.endSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope18.startFormat, styleScope18.styles.startFormat, 0.0f, 6);
                FormatReader.applyFormat(styleScope18.endFormat, styleScope18.styles.endFormat, 0.0f, 6);
                return UnitValue.INSTANCE;
            // Only two targets are set, both with offsets: the end spec from the bundle's end spec
            // with 2.0f, and the start format from the bundle's start format with -2.0f.
            case 18:
                StyleScope styleScope19 = (StyleScope) obj;
                styleScope19.getClass();
                FontFamilySpec.applyFontFamily(styleScope19.endSpec, $styles.endSpec, 2.0f, 4);
                FormatReader.applyFormat(styleScope19.startFormat, $styles.startFormat, -2.0f, 4);
                return UnitValue.INSTANCE;
            // The start spec comes from the bundle's start spec and the start format from the
            // bundle's end format with 10.0f; the end side comes from the scope's own styles, and
            // then "spread" is added.
            default:
                StyleScope styleScope20 = (StyleScope) obj;
                styleScope20.getClass();
                FontFamilySpec.applyFontFamily(styleScope20.startSpec, $styles.startSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope20.startFormat, $styles.endFormat, 10.0f, 4);
                FontFamilySpec.applyFontFamily(styleScope20.endSpec, styleScope20.styles.endSpec, 0.0f, 6);
                FormatReader.applyFormat(styleScope20.endFormat, styleScope20.styles.endFormat, 0.0f, 6);
                styleScope20.addStyle(new TextStyleSet(null, "spread"));
                return UnitValue.INSTANCE;
        }
    }
}
