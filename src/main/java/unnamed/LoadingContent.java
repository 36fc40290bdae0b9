/*
 * Composable body with two modes, fixed by the constructor used. Mode 0 draws a centered box that
 * fills its space and shows either a circular progress indicator while loading or the given
 * progress icon. Mode 1 draws the create-organization title in the theme's primary title style.
 * Both modes paint with the stored color and skip their body when the composer reports that
 * nothing changed.
 */
package unnamed;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

public final class LoadingContent implements TriArgCallback {
    public final int classId;
    public final Object content;
    public final long color;

    /**
     * This constructor sets classId 0, so content holds a ProgressIcon.
     */
    public LoadingContent(long color, ProgressIcon progressIcon) {
        this.classId = 0;
        this.color = color;
        this.content = progressIcon;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o5) {
        switch (classId) {
            case 0: {
                ProgressIcon icon = (ProgressIcon) content;
                // The arguments arrive as the loading flag, the composer and the changed bits.
                boolean loading = (Boolean) o;
                UiComposer composer = (UiComposer) o2;
                int changed = (Integer) o5;
                // When neither bit of 6 is set, the caller has not said whether loading changed,
                // so the composer is asked: 4 is added if it changed and 2 if not.
                if ((changed & 6) == 0) {
                    changed |= ((UiComposerImpl) composer).changed(loading) ? 4 : 2;
                }
                // The body may be skipped only when the masked bits equal 0x12. For example,
                // changed 0x12 gives 0x12 & 0x13 = 18 and allows a skip, while 0x14 gives 0x10 and
                // runs the body.
                boolean shouldRun = (changed & 0x13) != 18;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    SizeSpec fill = DpSizeBuilder.FILL;
                    LayoutMeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_ALIGN, false);
                    int keyHash = CropMath.currentCompositeKeyHash(composerImpl);
                    LocalValuesMap locals = composerImpl.currentCompositionLocalScope();
                    Modifier2 modifier = ModifierMaterializer.materialize(composerImpl, fill);
                    UiNodeFactory.COMPANION.getClass();
                    composerImpl.startNode();
                    // While inserting, a fresh node is created. Otherwise the node already in the
                    // slot table is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(NodeFactories.DEFAULT);
                    } else {
                        composerImpl.reuseNode();
                    }
                    // Each setter is emitted only when its value differs from the one last applied
                    // to the node.
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.measurePolicySetter, measurePolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.localsSetter, locals);
                    NodeUpdateAction keyHashSetter = OfflineFormUtils.keyHashSetter;
                    // Only record the key hash when inserting or when it changed
                    if (composerImpl.inserting || !MediaUtils2.areEqual(composerImpl.nextSlot(), keyHash)) {
                        composerImpl.updateSlot(keyHash);
                        composerImpl.applyChange(keyHashSetter, keyHash);
                    }
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.modifierSetter, modifier);
                    float arrowWidth = CalloutComposables.arrowWidth;
                    float arrowOffset = CalloutComposables.arrowOffset;
                    // The indicator is twice the sum of arrow width and offset; with 4 and 2 it
                    // comes to 12.
                    float size = (arrowWidth + arrowOffset) * 2f;
                    long color = this.color;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    if (loading) {
                        // The two branches use distinct group keys so that each keeps its own slot
                        // state when loading flips.
                        composerImpl.startReplaceableGroup(-1916589279);
                        ProgressIndicators.circular(DpSizeBuilder.size(modifierCompanion, size), color, arrowOffset, 0L, 0, composerImpl, 390);
                        composerImpl.endGroup(false);
                    }
                    else {
                        composerImpl.startReplaceableGroup(-1916362142);
                        CalloutComposables.iconIndicator(icon, color, DpSizeBuilder.size(modifierCompanion, size), composerImpl, 384);
                        composerImpl.endGroup(false);
                    }

                    // Closes the node that startNode opened above.
                    composerImpl.endGroup(true);
                }
                else {
                    // On a skip, the earlier output is kept by jumping to the end of the group.
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // In mode 1, content holds a ThemeHolder and the first argument is a row scope,
                // which must not be null.
                ThemeHolder theme = (ThemeHolder) content;
                RowLayoutScope scope = (RowLayoutScope) o;
                UiComposer composer = (UiComposer) o2;
                int changed = (Integer) o5;
                scope.getClass();
                // Here the skip test masks with 0x11. For example, changed 0x10 gives 16 and
                // skips, while 0x11 runs the body.
                boolean shouldRun = (changed & 0x11) != 16;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    String title = SectionContent.stringResource(R.string.create_organization, composerImpl);
                    // The theme's primary title style is converted into a text style before the
                    // text is drawn.
                    MentionOnboardingHolder textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) theme.styleHolder.primaryStyles).titleStyle(), composerImpl);
                    TextComposables.text(title, null, this.color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0,
                            131066);
                }
                else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * This constructor sets classId 1, so content holds a ThemeHolder.
     */
    public LoadingContent(ThemeHolder theme, long color) {
        this.classId = 1;
        this.content = theme;
        this.color = color;
    }
}
