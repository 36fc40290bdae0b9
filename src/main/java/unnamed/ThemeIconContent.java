/*
 * Composable content lambda that emits one box layout node for the given modifier and draws one
 * icon inside it. The composer's flags decide whether the body runs or is skipped. When it runs,
 * it creates or reuses the node, sets its measure policy, local map, key hash and modifier, and
 * then draws either a scaled theme icon (when $iconRes is nonzero) or a tinted painter loaded from
 * $iconResId. Every call returns UnitResult.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeIconLayoutUI;

public final class ThemeIconContent implements TriArgCallback {
    public final int $iconRes;
    public final int $iconResId;
    public final int iconSize;
    public final ThemeConfig $theme;

    public ThemeIconContent(int i, int i2, int i3, ThemeConfig themeConfig) {
        this.$iconRes = i;
        this.$iconResId = i2;
        this.iconSize = i3;
        this.$theme = themeConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier2 modifier = (Modifier2) obj;
        ComposerHandle composer = (ComposerHandle) obj2;
        int iIntValue = (Integer) obj3;
        // The modifier itself is compared only when the caller left its flag bits (mask 6) unset;
        // 4 marks it changed and 2 unchanged.
        if ((iIntValue & 6) == 0) {
            iIntValue |= ((ComposerEngine) composer).changed(modifier) ? 4 : 2;
        }
        ComposerEngine composerImpl = (ComposerEngine) composer;
        // Passes false only when the flags masked with 19 equal 18, meaning bit 0 is clear and
        // both unchanged marks (2 and 16) are set; any changed mark gives true.
        if (composerImpl.shouldExecute(iIntValue & 1, (iIntValue & 19) != 18)) {
            LayoutMeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap localMap = composerImpl.currentLocalMap();
            Modifier2 modifierR0 = ModifierMaterializer.materialize(composerImpl, modifier);
            // The node is created only while inserting and reused otherwise. Its properties must
            // be set and finishUpdate called before the modifier is applied, and endGroup(true)
            // closes the node at the end.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, ApplierProps.SET_MEASURE_POLICY, measurePolicy);
            NodeUpdater.set(composerImpl, ApplierProps.SET_LOCAL_MAP, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(composerImpl, ApplierProps.SET_KEY_HASH, keyHashValue);
            NodeUpdater.finishUpdate(composerImpl);
            NodeUpdater.set(composerImpl, ApplierProps.SET_MODIFIER, modifierR0);
            if (this.$iconRes != 0) {
                // Each branch has its own replace group with a distinct key, so switching icon
                // kinds replaces that group's slots instead of mismatching them.
                composerImpl.startReplaceGroup(460581849);
                NewThemeIconLayoutUI.INSTANCE.IconScaleLayout(this.$iconResId, this.$iconRes, this.iconSize, composerImpl, 24582);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(460782574);
                ParagraphInput paragraphInputP = ComposableGroupS.loadPainter(this.$iconResId, 6, composerImpl);
                // The tint comes from the theme's icon colour; the image is centred and padded by
                // 4.0f.
                long tint = ClipModifier.toColorLong(((ThemeColorValue) this.$theme.colors.icon).tint);
                TintFilter colorFilterWithTint = new TintFilter(tint, 9);
                IconComposable.drawIcon(paragraphInputP, ColorResources.applyPadding(RowAligner.INSTANCE.align(ModifierCompanion.INSTANCE, ComposeHelpers.CENTER_ALIGN), 4.0f), colorFilterWithTint, composerImpl, 48, 56);
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
