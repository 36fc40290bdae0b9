/*
 * Composable content function that renders a fixed-size button through ButtonHost, using the
 * fifteen values captured by its constructor. invoke reads the composer and the change flags. When
 * the composer says to run, it sizes the stored modifier to 280 by 56, fills a SolidBrush with the
 * palette color, wraps the inner content in a ThemedContentLambda3 and calls ButtonHost.render.
 * Otherwise it skips to the end of the group, and in both cases it returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ScreenContent2 implements TwoArgFunction {
    public final Modifier2 verticalPadding;
    public final PaletteSpec verticalArrangement;
    public final Event contentPadding;
    public final RequestRouter colors;
    public final boolean enabled;
    public final MentionOnboardingHolder shape;
    public final TypographySpec typography;
    public final TableSpec buttonElevation;
    public final int buttonTextSize;
    public final int horizontalPadding;
    public final TextSpec buttonTextStyle;
    public final UnaryFunction modifier;
    public final TwoArgFunction content;
    public final Shape2 contentColor;
    public final MeasureProvider maxSize;

    public ScreenContent2(Modifier2 modifier2, PaletteSpec paletteSpec, Event event, RequestRouter colors, boolean enabled, MentionOnboardingHolder shape, TypographySpec typography, TableSpec tableSpec, int i, int i2, TextSpec textStyle, UnaryFunction callback, TwoArgFunction twoArgFunction, Shape2 shape2, MeasureProvider measureProvider) {
        this.verticalPadding = modifier2;
        this.verticalArrangement = paletteSpec;
        this.contentPadding = event;
        this.colors = colors;
        this.enabled = enabled;
        this.shape = shape;
        this.typography = typography;
        this.buttonElevation = tableSpec;
        this.buttonTextSize = i;
        this.horizontalPadding = i2;
        this.buttonTextStyle = textStyle;
        this.modifier = callback;
        this.content = twoArgFunction;
        this.contentColor = shape2;
        this.maxSize = measureProvider;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // z is false only when the low two bits equal 2, and i is bit 0; flags 2 give z false and
        // i 0, while flags 3 give z true and i 1.
        boolean z = (iIntValue & 3) != 2;
        int i = iIntValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldRun(i, z)) {
            Modifier2 modifier2 = this.verticalPadding;
            modifier2.getClass();
            Modifier2 sizedModifier = SizeModifiers.size(modifier2, 280.0f, 56.0f);
            SolidBrush solidBrush = new SolidBrush(this.verticalArrangement.color);
            // contentPadding, enabled, buttonTextStyle, modifier, content, contentColor, the
            // palette and maxSize also go to the inner lambda, so the button and its content use
            // the same values.
            ComposableLambda lambda = ComposableLambdaFactory.create(-349536778, new ThemedContentLambda3(this.contentPadding, this.enabled, this.buttonTextStyle, this.modifier, this.content, this.contentColor, this.verticalArrangement, this.maxSize), composerImpl);
            ButtonHost.render(this.contentPadding, this.colors, sizedModifier, this.enabled, false, this.shape, this.typography, this.buttonElevation, false, this.buttonTextSize, this.horizontalPadding, this.buttonTextStyle, null, this.modifier, solidBrush, lambda, composerImpl, 0, 196608, 4096);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
