/*
 * One callback class holding three Compose content variants, selected by the variant field.
 * Variant 0 builds a modifier from the current background colour. Variant 1 draws a labelled
 * toolbar button in the theme's text style. Variant 2 renders ContentRenderer2 with the captured
 * theme colours. The boolean flag reaches every variant, and captured is cast to the type that the
 * chosen variant expects.
 */
package unnamed;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

public final class ThemedComposableLambda implements TriArgCallback {
    public final int variant;
    public final boolean flag;
    public final Object captured;

    /**
     * Always selects variant 2, the ContentRenderer2 branch.
     */
    public ThemedComposableLambda(ThemeColors2 themeColors, boolean z) {
        this.variant = 2;
        this.flag = z;
        this.captured = themeColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        boolean z = false;
        boolean z2 = this.flag;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj4 = this.captured;
        switch (i) {
            case 0:
                NoArgFunction content = (NoArgFunction)obj4;
                Modifier2 modifier = (Modifier2) obj;
                ComposeContext composeContext = (ComposeContext) obj2;
                ComposeContextImpl composer = (ComposeContextImpl) composeContext;
                composer.startGroup(-196777734);
                long backgroundColor = ((ColorValue)composer.read(ColorLocals.background)).value;
                // The remembered lambda is rebuilt only when the background colour, the content or
                // the flag has changed, or when nothing has been remembered yet.
                boolean invalid = composer.changed(backgroundColor) |
                        composer.changed(content) |
                        composer.changed(flag);
                Object rememberedValue = composer.rememberedValue();
                if (invalid || rememberedValue == ComposerEmpty.EMPTY) {
                    rememberedValue = new OffsetLambda(backgroundColor, content, z2);
                    composer.updateRememberedValue(rememberedValue);
                }
                Modifier2 result = CurrencyContent.applyModifier(modifier, (UnaryFunction)rememberedValue);
                composer.endGroup(false);
                return result;
            case 1:
                ThemeHolder themeHolder = (ThemeHolder)obj4;
                WeightModifier row = (WeightModifier) obj;
                ComposeContext context2 = (ComposeContext) obj2;
                int changedInput = ((Number) obj3).intValue();
                // Sets z only when the masked change bits equal exactly 16. For example, 16 gives
                // 16 & 0x11 = 16 and z is true, while 17 gives 17 and z is false.
                if ((changedInput & 0x11) == 16) {
                    z = true;
                }
                ComposeContextImpl composer2 = (ComposeContextImpl) context2;
                  // When shouldExecute returns false, the group is skipped and no button is
                  // emitted.
                  if (composer2.shouldExecute(changedInput & 1, !z)) {
                      String string = SectionContent.getString(R.string.new_theme_label_apply, composer2);

                      MentionOnboardingHolder textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles)themeHolder.typography.styles).getLabelStyle(), composer2);
                      ColorScheme2 colors = (ColorScheme2)themeHolder.palette.scheme;
                      // The flag picks the text colour: the highlight colour when true, the normal
                      // text colour when false.
                      long textColor = (z2 ? ColorUtils.toColorValue(colors.highlightColor) : ColorUtils.toColorValue(colors.textColor));
                      ToolbarButtonBuilder.render(string, null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 131066);
                  } else composer2.skipToGroupEnd();
                return unitValue;
            default:
                ThemeColors2 themeColors = (ThemeColors2)obj4;
                ModifierChain context = (ModifierChain) obj;
                ComposeContext state = (ComposeContext) obj2;
                int changedState = ((Number) obj3).intValue();
                // Only bits 1 to 3 of the incoming change value (mask 14) are forwarded, combined
                // with a fixed constant.
                ContentRenderer2.INSTANCE.render(context, null, this.flag, themeColors, null, null, 0.0f, 0.0f, state, (changedState & 14) | 0x6000000);
                return unitValue;
        }
    }

    /**
     * General constructor. The caller must pass a captured object whose type matches the chosen
     * variant.
     */
    public ThemedComposableLambda(Object captured, boolean z, int i) {
        this.variant = i;
        this.captured = captured;
        this.flag = z;
    }
}
