/*
 * Renders one of eleven small themed composable pieces, chosen by the kind value fixed at
 * construction: text buttons labelled Update Location, cancel, clear filters, close, retry, report
 * this issue or configure, an action chip, a one-unit-high strip filled with the divider colour,
 * or a draft list. Each branch takes its colours and text styles from the shared ThemeHolder. It
 * decodes the bit flags passed as the third argument and then either emits its content through the
 * composer or asks the composer to skip to the end of the group. Every branch returns the Unit
 * singleton.
 */
package unnamed;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

public final class ComposableContentLambda2 implements TriArgCallback {
    /**
     * Selects the switch branch in invoke. Values 0 to 9 each have their own branch, and any other
     * value falls to the default branch, which renders the draft list.
     */
    public final int kind;
    /**
     * Source of every colour and typography value used by the branches, and passed whole to the
     * draft list in the default branch.
     */
    public final ThemeHolder theme;

    public ComposableContentLambda2(int i, ThemeHolder themeHolder) {
        this.kind = i;
        this.theme = themeHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Serves as the false value in the later ternaries, so those flags are simply the result
        // of the comparison.
        boolean z = false;
        ThemeHolder themeHolder = this.theme;
        switch (i) {
            case 0: {
                WeightModifier weightModifier = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Masking with 17 keeps bits 0 and 4, and the result equals 16 only when bit 4 is
                // set and bit 0 is clear. Flags 16 give false, while flags 0, 1 or 17 give true.
                // This value and the bit 0 value below are the two inputs that shouldRender uses
                // to decide between emitting and skipping.
                boolean z1 = (intValue & 17) != 16;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z1)) {
                    // Converts the regular label typography into a text style through the
                    // composer, so the style is resolved inside composition.
                    ChartColors textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.label).regular(), composerImpl);
                    // This is the only button branch whose label is a literal string rather than a
                    // resource looked up through the composer. Apart from the label, colour and
                    // style, render gets null or zero in its slots, plus the trailing integers 6,
                    // 0 and 131066.
                    ToolbarButtonBuilder.render("Update Location", null, ColorUtils.colorOf(((ColorSet) themeHolder.palette.primary).accent), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, textStyle, composerImpl, 6, 0, 131066);
                } else {
                    // When shouldRender declines, the composer skips to the end of this group
                    // instead of emitting the button.
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 1: {
                WeightModifier weightModifier = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z1 = (intValue & 17) != 16;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z1)) {
                    // Looks up the shared cancel label from the base UI resources through the
                    // composer, so the displayed text follows the current locale configuration.
                    String label = SectionContent.resolveString(R.string.ui_label_cancel, composerImpl);
                    long color = ColorUtils.colorOf(((ColorSet) themeHolder.palette.primary).accent);
                    ChartColors textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.label).regular(), composerImpl);
                    // Differs from the other cancel button in case 4 because it passes a
                    // TextStyleProvider built with 5 in the ninth slot, and 130042 instead of
                    // 131066 as the last integer.
                    ToolbarButtonBuilder.render(label, null, color, 0L, null, null, 0L, null, new TextStyleProvider(5), 0L, 0, false, 0, 0, null,
                            textStyle, composerImpl, 0, 0, 130042);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 2: {
                // Serves as the else value when the flags computed below show nothing to do.
                boolean z1 = false;
                ContinuationHandle handle = (ContinuationHandle) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // This branch depends on its handle argument. When bits 1 and 2 (mask 6) are both
                // clear, the composer is asked whether the handle changed, and 4 is recorded for
                // changed or 2 for unchanged. For example, flags 0 with an unchanged handle become
                // 2.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(handle) ? 4 : 2;
                }
                // The mask 19 adds bits 0, 1 and 4. Flags 18 (unchanged handle, bit 4 set) give
                // false and lead to a skip. Flags 20 mask to 16 and give true, and flags 2 mask to
                // 2 and also give true.
                boolean z2 = (intValue & 19) != 18 ? true : z1;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z2)) {
                    // Tints the chip with the primary accent colour. The expression intValue & 14
                    // forwards only bits 1 to 3, the handle's change state, as the chip's own
                    // flags.
                    ActionChipBuilder.render(handle, null, null, 0L, 0L, ColorUtils.colorOf(((ColorSet) themeHolder.palette.primary).accent), 0L, 0L, composerImpl,
                            intValue & 14, 446);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 3: {
                WeightModifier weightModifier = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z1 = (intValue & 17) != 16 ? true : z;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z1)) {
                    // Only this button branch passes a modifier, built with symmetric padding of 0
                    // and 12 on its two axes. That is why its flags argument is 48 rather than the
                    // 0 used by the cancel button.
                    Modifier2 modifier = DragCallback.symmetricPadding(modifierCompanion, 0.0f, 12.0f, 1);
                    // The clear-filters label comes from the page module's resources rather than
                    // the base UI resources.
                    String label = SectionContent.resolveString(com.zoho.creator.ui.page.R.string.ui_label_clearfilters, composerImpl);
                    ChartColors textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.label).regular(), composerImpl);
                    ToolbarButtonBuilder.render(label, modifier, ColorUtils.colorOf(((ColorSet) themeHolder.palette.primary).accent), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composerImpl, 48, 0, 131064);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 4: {
                WeightModifier weightModifier = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z1 = (intValue & 17) != 16 ? true : z;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z1)) {
                    String label = SectionContent.resolveString(R.string.ui_label_cancel, composerImpl);
                    ChartColors textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.label).regular(), composerImpl);
                    ToolbarButtonBuilder.render(label, null, ColorUtils.colorOf(((ColorSet) themeHolder.palette.primary).accent), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composerImpl, 0, 0, 131066);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 5: {
                BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z2 = (intValue & 17) != 16 ? true : z;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z2)) {
                    // Builds the modifier from the inside out. It fills the full width, adds
                    // symmetric padding of 0 and 20, sets the height to 1, adds a side padding of
                    // 16, and finally sets a background in the outline divider line colour with
                    // CreatorUtils.layoutCache as the last argument. The finished modifier is
                    // handed to IconPainterBuilder.draw.
                    IconPainterBuilder.draw(composerImpl,
                            ColorUtils.background(DragCallback.sidePadding(DpSizeBuilder.height(DragCallback.symmetricPadding(DpSizeBuilder.fillWidth(modifierCompanion, 1.0f), 0.0f, 20.0f, 1), 1.0f), 16.0f, 0.0f, 0.0f,
                            0.0f, 14), ColorUtils.colorOf(((DividerColors) themeHolder.outline.divider).line), CreatorUtils.layoutCache));
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 6: {
                WeightModifier weightModifier = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z1 = (intValue & 17) != 16 ? true : z;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z1)) {
                    // Uses the medium label weight instead of regular, and takes the close label
                    // from the map report module's resources.
                    ToolbarButtonBuilder.render(SectionContent.resolveString(com.zoho.creator.ui.report.map.R.string.ui_label_close, composerImpl), null,
                            ColorUtils.colorOf(((ColorSet) themeHolder.palette.primary).accent), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.label).medium(), composerImpl), composerImpl, 0, 0, 131066);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 7: {
                WeightModifier weightModifier = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z1 = (intValue & 17) != 16 ? true : z;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z1)) {
                    String label = SectionContent.resolveString(R.string.retry, composerImpl);
                    // Uses body typography and the primary base colour rather than the label
                    // typography and accent colour used by the other buttons.
                    ChartColors textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.body).regular(), composerImpl);
                    ToolbarButtonBuilder.render(label, null, ColorUtils.colorOf(((ColorSet) themeHolder.palette.primary).base), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composerImpl, 0, 0, 131066);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 8: {
                WeightModifier weightModifier = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z1 = (intValue & 17) != 16 ? true : z;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z1)) {
                    // Styled the same as the retry button in case 7 (body typography, primary base
                    // colour), differing only in the report-this-issue label.
                    String label = SectionContent.resolveString(R.string.commonerror_reportthisissue, composerImpl);
                    ChartColors textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.body).regular(), composerImpl);
                    ToolbarButtonBuilder.render(label, null, ColorUtils.colorOf(((ColorSet) themeHolder.palette.primary).base), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composerImpl, 0, 0, 131066);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 9: {
                WeightModifier weightModifier = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z1 = (intValue & 17) != 16 ? true : z;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z1)) {
                    // Passes 0L as the colour and 131070 as the last integer, unlike the other
                    // buttons, which all pass the primary accent or base colour.
                    ToolbarButtonBuilder.render(SectionContent.resolveString(R.string.configure, composerImpl), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.label).regular(), composerImpl), composerImpl, 0, 0, 131070);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            default: {
                BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean z2 = (intValue & 17) != 16 ? true : z;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(i2, z2)) {
                    // Renders the draft list with side padding of 16, 0, 16 and 18, the integers 5
                    // and 384, and the whole ThemeHolder.
                    DraftListUi.render(5, 384, composerImpl, DragCallback.sidePadding(ModifierCompanion.INSTANCE, 16.0f, 0.0f, 16.0f, 18.0f, 2), themeHolder);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
        }
    }
}
