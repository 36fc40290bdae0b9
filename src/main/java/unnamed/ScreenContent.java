/*
 * Supplies composable content for a report export settings fragment as a function of a Composer
 * and change flags, with kind choosing the block. Kind 0 renders either the themed screen, when
 * the view model has a theme spec, or a centred column with error text. Kind 1 records the current
 * theme on the fragment and renders the sheet type options. Kinds 2, 3 and any other re-invoke one
 * fragment render method each, with forced change flags.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;

public final class ScreenContent implements TwoArgFunction {
    public final int kind;
    public final ReportExportSettingsFragment fragment;

    public ScreenContent(ReportExportSettingsFragment reportExportSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = reportExportSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ReportExportSettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The body runs unless (flags & 3) equals 2; the low bit forces it to run, and a
                // skip jumps to the group end.
                boolean shouldRun = (intValue & 3) != 2;
                int force = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, shouldRun)) {
                    ReportExportViewModel viewModel = fragment.viewModel;
                    // throwUninitialized reports the missing view model, and the explicit throw
                    // keeps the branch from going on if it returns.
                    if (viewModel == null) {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                    if (viewModel.themeSpec != null) {
                        composerImpl.startReplaceGroup(-1800635089);
                        ReportExportViewModel currentViewModel = fragment.viewModel;
                        if (currentViewModel == null) {
                            MediaUtils2.throwUninitialized("viewModel");
                            throw null;
                        }
                        ThemeSpec themeSpec = currentViewModel.themeSpec;
                        themeSpec.getClass();
                        // The themed content is a kind 1 instance over the same fragment, so the
                        // theme wraps the sheet type options.
                        ComposableBlock content = ComposableLambdaFactory.create(340900821, new ScreenContent(fragment, 1), composerImpl);
                        ZCThemeUtil.INSTANCE.applyTheme(themeSpec, content, composerImpl, 432);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-1800388205);
                        // A column filling the full width and height, centred on both axes, holds
                        // the error text.
                        Modifier2 fillModifier = SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 1.0f);
                        HorizontalAlignment alignment = Alignments.centerHorizontally;
                        ColumnPolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.center, alignment, composerImpl, 54);
                        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalValues localValues = composerImpl.currentLocals();
                        Modifier2 materialized = ModifierMaterializer.materialize(composerImpl, fillModifier);
                        UiNode.COMPANION.getClass();
                        composerImpl.startNode();
                        // During insertion a new layout node is created; otherwise the existing
                        // node is reused.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(NodeConstructors.LAYOUT_NODE);
                        } else {
                            composerImpl.useNode();
                        }
                        // The measure policy, locals, key hash and modifier are set on the node in
                        // this order.
                        NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                        NodeUpdater.set(composerImpl, NodeSetters.SET_LOCAL_MAP, localValues);
                        Integer keyHash = hashCode;
                        NodeUpdater.set(composerImpl, NodeSetters.SET_KEY_HASH, keyHash);
                        NodeUpdater.updateKeyHash(composerImpl);
                        NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
                        // The text comes from the localized strings under the key
                        // "an_error_has_occured"; a null value throws at getClass.
                        String string = LocaleStrings.getStrings().getString("an_error_has_occured");
                        string.getClass();
                        TextComposable.text(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                        // The first endGroup closes the node and the second closes the replace
                        // group, in reverse order of their starts.
                        composerImpl.endGroup(true);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                boolean shouldRun2 = (intValue2 & 3) != 2;
                int force2 = 1 & intValue2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(force2, shouldRun2)) {
                    // The current theme is stored on the fragment before the sheet type options
                    // render.
                    fragment.newTheme = ZCComposeTheme.current(composerImpl2);
                    fragment.renderSheetTypeOptions(0, composerImpl2);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags value is only unboxed; the render is re-invoked with
                // updateChangedFlags(1), as are the two branches below.
                fragment.renderSheetTypeOptions(ComposeUtils.updateChangedFlags(1), composer3);
                return unit;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                fragment.renderSelectAll(ComposeUtils.updateChangedFlags(1), composer4);
                return unit;
            }
            default: {
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                fragment.renderColumnList(ComposeUtils.updateChangedFlags(1), composer5);
                return unit;
            }
        }
    }

    /**
     * Sets the same fields as the two-argument constructor, taking kind from its last argument.
     */
    public ScreenContent(ReportExportSettingsFragment reportExportSettingsFragment, int ignored, int kind) {
        this.kind = kind;
        this.fragment = reportExportSettingsFragment;
    }
}
