/*
 * Carries an int value and a theme, and renders one of three pieces of composable content chosen
 * by variant. Variant 0 draws an icon tinted with the card palette's lastThumbBg color. Variant 1
 * draws padded text in the body style with the content palette's resolvedEmp color. Variant 2
 * renders the no-drafts content. value is given to the painter and string lookups for variants 0
 * and 1, but serves as the changed mask for variant 2.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

public final class ComposeContentLambda12 implements Function2 {

    public final int variant;
    public final int value;
    public final ThemeConfig theme;

    public ComposeContentLambda12(int value, int variant, ThemeConfig theme) {
        this.variant = variant;
        this.value = value;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0 -> {
                Composer composerArg = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                // shouldRender is false when the low two bits of the flags equal 2. For example,
                // flags 6 (binary 110) give false and flags 7 give true. Together with bit 0, this
                // decides between drawing and calling S.
                boolean shouldRender = (intValue & 3) != 2;
                int forceFlag = 1 & intValue;
                ComposerImpl composer = (ComposerImpl) composerArg;
                if (composer.P(forceFlag, shouldRender)) {
                    Painter iconPainter = IconResources.loadPainter(value, 0, composer);
                    long effectiveColor = ClipModifier.toColor(((ColorPalette) theme.colors.card).lastThumbBg);
                    IconComposable.drawImage(iconPainter, "", null, null, null, 0.0f, new BlendModeColorFilter(effectiveColor, 5), composer, 56, 60);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composerArg2 = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                boolean shouldRender = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composer3 = (ComposerImpl) composerArg2;
                if (composer3.P(forceFlag, shouldRender)) {
                    // The 20 is the first padding value. The other three values are 0.
                    Modifier3 modifier = ColorResources.withPadding(ModifierCompanion.INSTANCE, 20.0f, 0.0f, 0.0f, 0.0f, 14);
                    String text = SectionContent.resolveString(value, composer3);
                    long color = ClipModifier.toColor(((ColorPalette) theme.colors.content).resolvedEmp);
                    TextComposable.drawText(text, modifier, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ComposeExtensionsM3Kt.toTextStyle(((TextStyles) theme.typography.text).body(), composer3), composer3, 48, 0, 131064);
                } else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer composerArg3 = (Composer) composerObj;
                ((Integer) flagsObj).intValue();
                // Unlike the other variants, this one ignores the incoming flags. It forwards the
                // stored value with bit 0 set, through updateChangedFlags.
                DraftListUi.renderNoDrafts(theme, composerArg3, ChangedFlagsHelper.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always selects variant 2.
     */
    public ComposeContentLambda12(int value, ThemeConfig theme) {
        this.variant = 2;
        this.theme = theme;
        this.value = value;
    }
}
