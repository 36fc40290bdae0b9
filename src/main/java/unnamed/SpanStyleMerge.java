/*
 * Holds default text-style values and two kinds of operation. mergeSpanStyle lays given fields
 * over an existing TextSpanStyle, and lerpDiscrete and lerpColor interpolate between two values.
 * For long values, "not given" is tested by sentinels: colors use 16L for unspecified, and text
 * units keep their kind in the bits masked by 0xff00000000L, where zero means unspecified. Object
 * arguments use null for "not given". A merge returns the same style instance when no given value
 * would change it, and a new TextSpanStyle otherwise.
 */
package unnamed;

/* Helpers for merging span styles and interpolating their values. */
public abstract class SpanStyleMerge {

    public static final long defaultFontSize = TextUnitMath.sp(14);
    public static final long unspecifiedSize = TextUnitMath.sp(0);
    public static final long defaultColor = ColorValues.backgroundDefault;
    public static final StyleBrush defaultBrush;

    static {
        long textColor = ColorValues.textDefault;
        // 16L is the packed value of an unspecified color
        defaultBrush = textColor != 16L ? new ColorForegroundStyle(textColor) : UnspecifiedForegroundStyle.INSTANCE;
    }

    /**
     * Each object argument that is null and each long at its unspecified sentinel keeps the
     * style's own value. The foreground is worked out first from brush, alpha and color, and then
     * reconciled with the style's current foreground.
     */
    public static final TextSpanStyle mergeSpanStyle(TextSpanStyle style, long color, PaintBrush brush, float alpha,
            long fontSize, FontWeightSpec fontWeight, FontStyleSpec fontStyle, FontSynthesisSpec fontSynthesis,
            FontFamilySpec fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShiftSpec baselineShift,
            GeometricTransform textGeometricTransform, LocaleListSpec localeList, long background,
            DecorationSpec textDecoration, ShadowSpec shadow, PlatformSpanSpec platformStyle, DrawStyleSpec drawStyle) {
        TextUnitKind[] kinds = TextUnitValue.KINDS;
        // the bits under 0xff00000000L hold the unit kind; zero means unspecified
        long fontSizeKind = fontSize & 0xff00000000L;
        // nothing would change, so the style itself is returned
        if ((fontSizeKind == 0L || TextUnitValue.same(fontSize, style.fontSize))
                && (brush != null || color == 16L || ColorValues.equal(color, style.foreground.color()))
                && (fontStyle == null || fontStyle.equals(style.fontStyle))
                && (fontWeight == null || fontWeight.equals(style.fontWeight))
                && (fontFamily == null || fontFamily == style.fontFamily)
                && ((letterSpacing & 0xff00000000L) == 0L || TextUnitValue.same(letterSpacing, style.letterSpacing))
                && (textDecoration == null || textDecoration.equals(style.textDecoration))
                && MediaUtils2.areEqual(brush, style.foreground.brush())
                && (brush == null || alpha == style.foreground.getAlpha())
                && (fontSynthesis == null || fontSynthesis.equals(style.fontSynthesis))
                && (fontFeatureSettings == null || fontFeatureSettings.equals(style.fontFeatureSettings))
                && (baselineShift == null || baselineShift.equals(style.baselineShift))
                && (textGeometricTransform == null || textGeometricTransform.equals(style.textGeometricTransform))
                && (localeList == null || localeList.equals(style.localeList))
                && (background == 16L || ColorValues.equal(background, style.background))
                && (shadow == null || shadow.equals(style.shadow))
                && (platformStyle == null || platformStyle.equals(style.platformStyle))
                && (drawStyle == null || drawStyle.equals(style.drawStyle))) {
            // Reached only when every given value matches. With a null brush, the style's
            // foreground must also have no brush, so a style with a brush foreground always falls
            // through to a rebuild that keeps that foreground.
            return style;
        }
        StyleBrush unspecified = UnspecifiedForegroundStyle.INSTANCE;
        StyleBrush foreground;
        // A brush takes precedence over color. A solid brush becomes a color modulated by alpha,
        // while a shader brush keeps alpha separately. Any other brush type goes to
        // ControlFlow.noBranchMatched, after which null is returned.
        if (brush != null) {
            if (!(brush instanceof SolidColorBrush)) {
                if (!(brush instanceof ShaderPaintBrush)) {
                    ControlFlow.noBranchMatched();
                    return null;
                }
                foreground = new BrushForegroundStyle((ShaderPaintBrush) brush, alpha);
            } else {
                long solidColor = ColorMath.modulate(((SolidColorBrush) brush).color, alpha);
                // A modulated color equal to the unspecified sentinel falls back to the
                // unspecified foreground.
                if (solidColor != 16L) {
                    foreground = new ColorForegroundStyle(solidColor);
                } else {
                    foreground = unspecified;
                }
            }
        } else if (color != 16L) {
            foreground = new ColorForegroundStyle(color);
        } else {
            foreground = unspecified;
        }
        StyleBrush current = style.foreground;
        boolean isBrush = foreground instanceof BrushForegroundStyle;
        // When both the incoming and current foregrounds are brush based, a NaN incoming alpha
        // takes the current alpha. For example, incoming alpha NaN with current alpha 0.5 gives
        // the new brush at 0.5.
        if (isBrush && current instanceof BrushForegroundStyle) {
            BrushForegroundStyle incoming = (BrushForegroundStyle) foreground;
            float incomingAlpha = incoming.alpha;
            foreground = new BrushForegroundStyle(incoming.brush,
                    Float.isNaN(incomingAlpha) ? ((BrushForegroundStyle) current).alpha : incomingAlpha);
        } else if ((!isBrush || current instanceof BrushForegroundStyle)
                && (!isBrush && current instanceof BrushForegroundStyle || foreground.equals(unspecified))) {
            // A color or unspecified foreground never replaces a brush-based current foreground,
            // and an unspecified incoming foreground keeps whatever is current. For example, a
            // current shader brush with an incoming red color keeps the brush.
            foreground = current;
        }
        FontFamilySpec mergedFamily = fontFamily == null ? style.fontFamily : fontFamily;
        // Font size and letter spacing are tested by their unit-kind bits rather than null; a zero
        // kind keeps the style's value.
        long mergedFontSize = fontSizeKind == 0L ? style.fontSize : fontSize;
        FontWeightSpec mergedWeight = fontWeight == null ? style.fontWeight : fontWeight;
        FontStyleSpec mergedStyle = fontStyle == null ? style.fontStyle : fontStyle;
        FontSynthesisSpec mergedSynthesis = fontSynthesis == null ? style.fontSynthesis : fontSynthesis;
        String mergedSettings = fontFeatureSettings == null ? style.fontFeatureSettings : fontFeatureSettings;
        long mergedSpacing = (letterSpacing & 0xff00000000L) == 0L ? style.letterSpacing : letterSpacing;
        BaselineShiftSpec mergedShift = baselineShift == null ? style.baselineShift : baselineShift;
        GeometricTransform mergedTransform = textGeometricTransform == null ? style.textGeometricTransform : textGeometricTransform;
        LocaleListSpec mergedLocales = localeList == null ? style.localeList : localeList;
        long mergedBackground = background == 16L ? style.background : background;
        DecorationSpec mergedDecoration = textDecoration == null ? style.textDecoration : textDecoration;
        ShadowSpec mergedShadow = shadow == null ? style.shadow : shadow;
        PlatformSpanSpec currentPlatform = style.platformStyle;
        // Unlike every other field, the style's existing platform style wins, and the argument
        // fills in only when the style has none.
        PlatformSpanSpec mergedPlatform = currentPlatform == null ? platformStyle : currentPlatform;
        DrawStyleSpec mergedDrawStyle = drawStyle == null ? style.drawStyle : drawStyle;
        return new TextSpanStyle(foreground, mergedFontSize, mergedWeight, mergedStyle, mergedSynthesis, mergedFamily,
                mergedSettings, mergedSpacing, mergedShift, mergedTransform, mergedLocales, mergedBackground,
                mergedDecoration, mergedShadow, mergedPlatform, mergedDrawStyle);
    }

    /**
     * Switches at the midpoint: 0.49 gives start, and 0.5 or more gives stop. There is no bounds
     * check, so any negative fraction gives start.
     */
    public static final Object lerpDiscrete(float fraction, Object start, Object stop) {
        if (fraction < 0.5) {
            return start;
        }
        return stop;
    }

    /**
     * Works on packed text-unit values, with the kind held in the masked bits. When both kinds are
     * specified they must be the same kind, otherwise ArgumentChecks.fail is called with both
     * kinds described. The raw values are then interpolated by Interpolation.lerp and packed with
     * the start's kind.
     */
    public static final long lerpColor(float fraction, long start, long stop) {
        TextUnitKind[] kinds = TextUnitValue.KINDS;
        long startKind = start & 0xff00000000L;
        if (startKind != 0L) {
            long stopKind = 0xff00000000L & stop;
            if (stopKind != 0L) {
                if (startKind == 0L || stopKind == 0L) {
                    ArgumentChecks.fail("Cannot perform operation for Unspecified type.");
                }
                if (!TextUnitKind.same(TextUnitValue.kindOf(start), TextUnitValue.kindOf(stop))) {
                    ArgumentChecks.fail("Cannot perform operation for " + TextUnitKind.describe(TextUnitValue.kindOf(start))
                            + " and " + TextUnitKind.describe(TextUnitValue.kindOf(stop)));
                }
                return TextUnitMath.pack(startKind,
                        Interpolation.lerp(TextUnitValue.rawValue(start), TextUnitValue.rawValue(stop), fraction));
            }
        }
        // unspecified units cannot be interpolated, so one side is picked
        return ((TextUnitValue) lerpDiscrete(fraction, new TextUnitValue(start), new TextUnitValue(stop))).packed;
    }
}
