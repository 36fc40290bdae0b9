/*
 * Runs one composable body chosen by caseIndex, wrapping the single content lambda in a
 * case-specific indication, ripple, theme or layout node before it runs. Most cases unbox the
 * Integer flags, derive changed and force bits, and let ComposerImpl.shouldExecute choose between
 * running and skipToGroupEnd. Several cases nest a new instance over the same content with another
 * index, forming the chains 0→1, 4→5→6 and 20→21→19, so one content ends up inside several layers.
 * Cases 12, 13, 15 and 17 skip that check and hand fixed recomputed flags to a helper.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ui.components.SecureDialogEffectKt;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;

/**
 * Behaviour depends only on the index given at construction, and the captured content is handed
 * unchanged to any nested instances.
 */
public final class ComposeLambdaContent implements TwoArgFunction {
    /**
     * Selects the switch branch in invoke; 0 to 21 have explicit cases, and any other value,
     * negatives included, falls to default.
     */
    public final int caseIndex;
    /**
     * Called with (composer, 0) in the pass-through cases, with an extra scope argument in cases 3
     * and 11, or handed on to a helper.
     */
    public final ComposableLambda3 content;

    /**
     * The argument order is content first, then index, matching the nested constructions inside
     * invoke.
     */
    public ComposeLambdaContent(ComposableLambda3 composableLambda3, int i) {
        this.caseIndex = i;
        this.content = composableLambda3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        // These locals are hoisted for the node-emitting cases 3 and 8 and for the default case;
        // the other branches ignore them.
        ClientConfig clientConfig = ComposeConstants.NODE_FACTORY;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        final ComposableLambda3 composableLambda3 = this.content;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Only the low two bits matter: changed is false only when they equal 2, and force
                // is bit 0. For example, flags 2 gives changed=false and force=0, while flags 3
                // gives changed=true and force=1.
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // Provides an indication built from a stroke of 2 in the ripple_effect_color
                    // resource, with a nested instance of index 1 as its body, so content runs
                    // inside that indication.
                    ApiRequestHelper.ItemHostComposable(IndicationKey.INSTANCE.createIndication(StrokeSpecFactory.of(2, ColorResources.colorResource(R.color.ripple_effect_color, composerImpl))), ComposableLambdaFactory.composableLambda(1146458666, new ComposeLambdaContent(composableLambda3, 1), composerImpl), composerImpl, 56);
                } else {
                    // Skipping keeps the output composed earlier instead of re-running the
                    // content.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // Pass-through: content runs directly with 0 as its flags; cases 2, 6, 7, 9,
                    // 10, 16 and 19 do exactly the same.
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // Top arrangement and vertical-top alignment make up the column policy that is
                    // emitted to the node below.
                    ColumnLayoutMeasurePolicy columnPolicy = ColumnPolicies.rememberPair(Arrangement.Top, LayoutAlignments.VERTICAL_TOP, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    PersistentMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier2 materializedModifier = DurationFactory.materialize(composerImpl, modifierCompanion);
                    ApplierProps.DEFAULT.getClass();
                    // startNode comes before the create-or-reuse choice: a new node is created
                    // while inserting, otherwise the existing node is used, and the emits below
                    // apply to it.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(clientConfig);
                    } else {
                        composerImpl.useNode();
                    }
                    // Values go to the node in a fixed order: policy, locals map, key hash, a unit
                    // emit, then the modifier. Case 8 repeats the same order with a box policy.
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, columnPolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, currentCompositionLocalMap);
                    Integer valueOf = Integer.valueOf(hashCode);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, valueOf);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materializedModifier);
                    // Content gets FullWeightModifiers.instance as its scope and 6 as flags, and
                    // endGroup(true) runs only after content has composed into the node.
                    composableLambda3.invoke(FullWeightModifiers.instance, composerImpl, 6);
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // A themed surface whose body is a nested instance of index 5, which in turn
                    // shows a themed screen around index 6, so content is wrapped twice.
                    ThemeDefaults.themedSurface(false, ComposableLambdaFactory.composableLambda(2009982872, new ComposeLambdaContent(composableLambda3, 5), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // This is the middle layer of the 4→5→6 chain; index 6 is a plain pass-through
                    // that finally runs content.
                    ThemeHost.showThemedScreen(false, ComposableLambdaFactory.composableLambda(1355614993, new ComposeLambdaContent(composableLambda3, 6), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // The default palette background with the default corner radius, then alpha
                    // 1.0, gives the modifier that is materialized for the box node.
                    Modifier2 modifierApplied = ColorResources.applyAlpha(ColorUtils.applyBackground(modifierCompanion, ColorPalette.DEFAULT_BACKGROUND, CornerRadius.DEFAULT), 1.0f);
                    MeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(LayoutAlignments.TOP_START, false);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    PersistentMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier2 materializedModifier = DurationFactory.materialize(composerImpl, modifierApplied);
                    ApplierProps.DEFAULT.getClass();
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(clientConfig);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, currentCompositionLocalMap);
                    Integer valueOf = Integer.valueOf(hashCode);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, valueOf);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materializedModifier);
                    // Unlike case 3, no endGroup is called here; content goes to renderBody with 0
                    // and true.
                    ChildViews.renderBody(0, composableLambda3, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // Content receives ContentScope.INSTANCE as its scope and 6 as flags, the same
                    // call shape as case 3 but without emitting a node.
                    composableLambda3.invoke(ContentScope.INSTANCE, composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming flags are unboxed and discarded, and createAdapter always receives
                // updateChangedFlags(7). With no shouldExecute check, cases 12, 13 and 17 call
                // their helper on every invocation.
                AdapterFactory.createAdapter(composableLambda3, composer, ComposeUtils.updateChangedFlags(7));
                return unit;
            }
            case 13: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PreferenceUtils.setPreference(composableLambda3, composer, ComposeUtils.updateChangedFlags(7));
                return unit;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // Same helper as case 15; here it is gated by shouldExecute and given 0, while
                    // case 15 always calls it with updateChangedFlags(1).
                    CropMath.composeLambda(composableLambda3, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CropMath.composeLambda(composableLambda3, composer, ComposeUtils.updateChangedFlags(1));
                return unit;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeHost.render(composableLambda3, composer, ComposeUtils.updateChangedFlags(7));
                return unit;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // The dialog effect is composed before content in the same group, and both run
                    // only when shouldExecute allows.
                    SecureDialogEffectKt.secureDialogEffect(0, composerImpl);
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    composableLambda3.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // This case uses cornerShapeLarge with RippleColor, while case 21 uses
                    // RippleLocals.LOCAL_RIPPLE with RippleConfiguration; otherwise the two follow
                    // identical steps.
                    DelegatingProvider rippleProvider = StrokeSpecFactory.cornerShapeLarge;
                    ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
                    long color;
                    // Each branch opens a replace group under its own key and ends it, so start
                    // and end stay balanced whichever branch runs. Without a theme, the color
                    // resource is read inside the group.
                    if (theme != null) {
                        composerImpl.startReplaceGroup(219140647);
                        composerImpl.endGroup(false);
                        // The theme's int primary color is converted to the long color value that
                        // RippleColor is built from.
                        color = ColorUtils.intToColorLong(((ThemeColorPalette) theme.theme.colors).primary);
                    } else {
                        composerImpl.startReplaceGroup(219222983);
                        color = ColorResources.colorResource(com.zoho.creator.ui.base.R.color.ripple_effect_color_with_alpha, composerImpl);
                        composerImpl.endGroup(false);
                    }
                    // The nested index 21 adds a second ripple provider and then runs index 19,
                    // giving the chain 20→21→19.
                    ApiRequestHelper.ItemHostComposable(rippleProvider.provide(new RippleColor(color)), ComposableLambdaFactory.composableLambda(-246748733, new ComposeLambdaContent(composableLambda3, 21), composerImpl), composerImpl, 56);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    DelegatingProvider rippleProvider = RippleLocals.LOCAL_RIPPLE;
                    ThemeHolder theme2 = ZCComposeTheme.getTheme(composerImpl);
                    long color;
                    if (theme2 != null) {
                        composerImpl.startReplaceGroup(-1549695447);
                        composerImpl.endGroup(false);
                        color = ColorUtils.intToColorLong(((ThemeColorPalette) theme2.theme.colors).primary);
                    } else {
                        composerImpl.startReplaceGroup(-1549613111);
                        color = ColorResources.colorResource(com.zoho.creator.ui.base.R.color.ripple_effect_color_with_alpha, composerImpl);
                        composerImpl.endGroup(false);
                    }
                    // Index 19 is a plain pass-through, so content runs at the end of this chain.
                    ApiRequestHelper.ItemHostComposable(rippleProvider.provide(new RippleConfiguration(color)), ComposableLambdaFactory.composableLambda(901402243, new ComposeLambdaContent(composableLambda3, 19), composerImpl), composerImpl, 56);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, changed)) {
                    // Two text-style copies are made with identical arguments, including
                    // packDouble(18.5). The copy of the TextBuilder.DEFAULT value goes to
                    // ComposeLambdaBlock 28 along with content, and the copy of the current
                    // LocalTextStyle value is provided to the nested body.
                    MentionOnboardingHolder copy$default = MentionOnboardingHolder.copy$default((MentionOnboardingHolder) composerImpl.consume(TextBuilder.DEFAULT), 0L, 0L, null, null, null, null, 0L, 0, SyncUtils.packDouble(18.5), null, null, 16646143);
                    DelegatingProvider delegatingProvider = ToolbarButtonBuilder.LocalTextStyle;
                    ApiRequestHelper.ItemHostComposable(delegatingProvider.provide(MentionOnboardingHolder.copy$default((MentionOnboardingHolder) composerImpl.consume(delegatingProvider), 0L, 0L, null, null, null, null, 0L, 0, SyncUtils.packDouble(18.5), null, null, 16646143)), ComposableLambdaFactory.composableLambda(-814100413, new ComposeLambdaBlock(28, copy$default, composableLambda3), composerImpl), composerImpl, 56);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * The middle int is not stored; only caseIndex selects the branch.
     */
    public ComposeLambdaContent(ComposableLambda3 composableLambda3, int i, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = composableLambda3;
    }
}
