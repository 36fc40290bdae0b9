/*
 * Composable decoration for a text field: it lays out a top-start box, draws a placeholder only
 * while the search text is empty, then calls the inner content block inside that box. Mode 0 draws
 * the literal "Enter value" in the hint color. Any other mode draws the search label resource in
 * the muted color. Both modes read colors and typography from the same ThemeHolder and skip all
 * work when the composer reports nothing changed.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.report.map.R;

public final class SearchPlaceholderLambda implements TriArgCallback {
    /**
     * Picks the placeholder text and color: 0 uses "Enter value" with the hint color, and every
     * other value uses the search label with the muted color.
     */
    public final int mode;
    public final Event searchState;
    public final ThemeHolder styleProvider;

    public SearchPlaceholderLambda(Event searchState, ThemeHolder styleProvider, int mode) {
        this.mode = mode;
        this.searchState = searchState;
        this.styleProvider = styleProvider;
    }

    @Override
    public final Object invoke(Object content, Object innerComposer, Object outerChanged) {
        int mode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        CacheConfig cacheConfig = UiNodeFactories.NODE_CONSTRUCTOR;
        int n = 2;
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        ThemeHolder styleProviderHolder = this.styleProvider;
        Event searchState = this.searchState;
        switch (mode) {
            case 0: {
                TwoArgFunction block = (TwoArgFunction) content;
                UiComposer outerComposer = (UiComposer) innerComposer;
                int n2 = (Integer) outerChanged;
                // When the block's change bits (mask 6) are not yet known, they are worked out
                // here: 4 if the composer sees the block as changed, else 2. For example,
                // outerChanged 0 with a changed block gives n2 = 4.
                if ((n2 & 6) == 0) {
                    n2 |= ((UiComposerImpl) outerComposer).hasChanged(block) ? 4 : n;
                }
                UiComposerImpl composer = (UiComposerImpl) outerComposer;
                // When shouldCompose is false, skipRemaining keeps what was drawn last time and
                // nothing below runs.
                if (composer.shouldCompose(n2 & 1, (n2 & 19) != 18)) {
                    LayoutMeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
                    int hashImpl = Long.hashCode(composer.keyHash);
                    LocalValueMap compositionContext = composer.currentLocalMap();
                    Modifier2 modifier3 = DurationFactory.materialize(composer, modifier);
                    composer.startNode();
                    // A node is created only on first insertion; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(cacheConfig);
                    } else {
                        composer.useNode();
                    }
                    // Each property of the box node (measure policy, local map, key hash,
                    // modifier) is written only when it differs from the stored value.
                    Utils.emitIfChanged(composer, OfflineFormUtils.twoHelper, measurePolicy);
                    Utils.emitIfChanged(composer, OfflineFormUtils.oneHelper, compositionContext);
                    Utils.emitIfChanged(composer, OfflineFormUtils.threeHelper, hashImpl);
                    Utils.emitUnit(composer);
                    Utils.emitIfChanged(composer, OfflineFormUtils.zeroHelper, modifier3);
                    // The placeholder is only shown while the field is empty
                    if (searchState.value.text.length() == 0) {
                        // The empty and non-empty branches use different group keys, so moving
                        // between them never mixes their slot contents. The else branch's empty
                        // group keeps the group structure matched.
                        composer.startGroup(985280615);
                        String enterValue = "Enter value";
                        long setTextColor = ColorUtils.toColor(((ColorPalette2) styleProviderHolder.colorState.current).hintColor);
                        // Only the text, color and text style are given; the remaining zero and
                        // null arguments, marked by the last mask, take their defaults.
                        ToolbarButtonBuilder.drawText(enterValue, null, setTextColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ComposeExtensionsM3Kt.toTextStyle(((TextStyles) styleProviderHolder.typographyState.value).bodyStyle(), composer),
                                composer, 6, 0, 131066);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(985635224);
                        composer.endGroup(false);
                    }
                    // n2 & 14 passes the block's own change bits through, so the inner content can
                    // skip recomposing as well.
                    ToastUtil.invokeContent(n2 & 14, block, composer, true);
                } else {
                    composer.skipRemaining();
                }
                return unitValue;
            }
            default: {
                TwoArgFunction block = (TwoArgFunction) content;
                UiComposer outerComposer = (UiComposer) innerComposer;
                int n2 = (Integer) outerChanged;
                if ((n2 & 6) == 0) {
                    n2 |= ((UiComposerImpl) outerComposer).hasChanged(block) ? 4 : n;
                }
                UiComposerImpl composer = (UiComposerImpl) outerComposer;
                if (composer.shouldCompose(n2 & 1, (n2 & 19) != 18)) {
                    // Same box setup as mode 0; only the placeholder text, color and group keys
                    // differ.
                    LayoutMeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
                    int hashImpl = Long.hashCode(composer.keyHash);
                    LocalValueMap compositionContext = composer.currentLocalMap();
                    Modifier2 modifier3 = DurationFactory.materialize(composer, modifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(cacheConfig);
                    } else {
                        composer.useNode();
                    }
                    Utils.emitIfChanged(composer, OfflineFormUtils.twoHelper, measurePolicy);
                    Utils.emitIfChanged(composer, OfflineFormUtils.oneHelper, compositionContext);
                    Utils.emitIfChanged(composer, OfflineFormUtils.threeHelper, hashImpl);
                    Utils.emitUnit(composer);
                    Utils.emitIfChanged(composer, OfflineFormUtils.zeroHelper, modifier3);
                    if (searchState.value.text.length() == 0) {
                        composer.startGroup(836536193);
                        String searchLabel = SectionContent.resolveString(R.string.ui_label_search, composer);
                        long setTextColor = ColorUtils.toColor(((ColorPalette2) styleProviderHolder.colorState.current).mutedColor);
                        // Unlike mode 0, the changed argument is 0, because the label comes from
                        // resolveString at composition time rather than from a constant.
                        ToolbarButtonBuilder.drawText(searchLabel, null, setTextColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ComposeExtensionsM3Kt.toTextStyle(((TextStyles) styleProviderHolder.typographyState.value).bodyStyle(), composer),
                                composer, 0, 0, 131066);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(836872543);
                        composer.endGroup(false);
                    }
                    // The inner content is drawn in the same box whatever the text is, so the
                    // placeholder sits underneath the field's content.
                    ToastUtil.invokeContent(n2 & 14, block, composer, true);
                } else {
                    composer.skipRemaining();
                }
                return unitValue;
            }
        }
    }
}
