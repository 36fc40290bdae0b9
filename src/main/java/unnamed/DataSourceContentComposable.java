/*
 * Renders one of two data-source sections inside a composer, chosen by kind. Kind 0 draws the
 * configuration card, then a padded column holding either a message that nothing is configured or
 * the field list. Any other kind draws the sync section, then a padded column holding a small
 * element and either the sync status or an initiate-sync message. The catalog, callback, theme
 * holder and sourceId are captured once in the constructor and read on every invoke. Both branches
 * use the same order: check whether to run, emit the leading section, open a reusable node, set
 * its properties, emit one branch group, then close the node.
 */
package unnamed;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.connection.DataSourceNewThemeComposeUIKt;

/**
 * Two-argument callback invoked with a composer and an integer of changed flags; it returns the
 * unit value after emitting or skipping its content.
 */
public final class DataSourceContentComposable implements TwoArgFunction {
    /**
     * Selects the branch in invoke: 0 for the configuration layout, every other value for the sync
     * layout.
     */
    public final int kind;
    public final Catalog state;
    public final NoArgFunction content;
    public final ThemeHolder viewModel;
    /**
     * Passed unchanged as the third argument to ToolbarButtonBuilder.build in both branches.
     */
    public final long sourceId;

    public DataSourceContentComposable(Catalog datasourceCatalogState, NoArgFunction function0, ThemeHolder mentionOnboardingViewModel, long j, int i) {
        this.kind = i;
        this.state = datasourceCatalogState;
        this.content = function0;
        this.viewModel = mentionOnboardingViewModel;
        this.sourceId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        NodeConstructor nodeConstructor = UiNodes.defaultConstructor;
        VerticalArrangement arrangement = Arrangements.top;
        ThemeHolder viewModel = this.viewModel;
        NoArgFunction content = this.content;
        Catalog state = this.state;
        switch (kind) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                int changed = (Integer) obj2;
                // Low two bits equal to 2 mark the call as skippable. For example, changed = 2
                // gives shouldRun false and forceFlag 0, while changed = 3 gives shouldRun true
                // and forceFlag 1.
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // When shouldExecute says no, nothing is emitted and skipToGroupEnd moves the
                // composer past this content.
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    DataSourceNewThemeComposeUIKt.DataSourceConfigCard(state, content, composerImpl, 0);
                    // Padding with 5.0 as its only nonzero amount and mask 11 forms the column's
                    // base modifier, which is materialized below against the current composer.
                    Modifier2 paddedModifier = DragCallback.padding(ModifierCompanion.INSTANCE, 0.0F, 0.0F, 5.0F, 0.0F, 11);
                    // A top-aligned vertical arrangement yields the measure policy that is set on
                    // the node below.
                    ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(arrangement, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                    // Long.hashCode folds the 64-bit key into an int as the high half XOR the low
                    // half, so a key of 0x100000002 becomes 1 ^ 2 = 3.
                    int keyHash = Long.hashCode(composerImpl.compositionKey);
                    CompositionLocalValues localValues = composerImpl.currentCompositionLocalMap();
                    Modifier2 modifier = DurationFactory.materialize(composerImpl, paddedModifier);
                    // getClass only dereferences defaultProps, so a null value fails here before
                    // any node is started.
                    ApplierProps.defaultProps.getClass();
                    // Opens the reusable node group that endGroup(true) closes after the branch
                    // content.
                    composerImpl.startReusable();
                    // While inserting, a fresh node is built from nodeConstructor; otherwise the
                    // node already in the slot is used.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    // Properties go to the node in a fixed order: measure policy, composition
                    // locals, key hash, the emitUnit step, then the modifier.
                    Utils.emitIfChanged(composerImpl, NodeSetters.SetMeasurePolicy, measurePolicy);
                    Utils.emitIfChanged(composerImpl, NodeSetters.SetResolvedCompositionLocals, localValues);
                    Integer keyHashValue = keyHash;
                    Utils.emitIfChanged(composerImpl, NodeSetters.SetCompositeKeyHash, keyHashValue);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, NodeSetters.SetModifier, modifier);
                    // Only CONFIGURATION_REQUIRED shows the message; every other availability
                    // lists state.fields.
                    if (state.availability == Availability.CONFIGURATION_REQUIRED) {
                        // The two branches use distinct constant group keys, so the message and
                        // the field list sit in separate groups and a change of availability swaps
                        // one for the other.
                        composerImpl.startNamedGroup(-522676900);
                        String resolvedString = SectionContent.stringResource(R.string.no_datasources_configured_yet, composerImpl);
                        // The text style comes from the theme held by viewModel and is converted
                        // for this composer.
                        ThemedTextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) viewModel.theme.styles).toTextStyle(), composerImpl);
                        // The resolved string, sourceId and text style are the only arguments set;
                        // the rest are zero, null or false, followed by the trailing 0x0001FFFA
                        // mask.
                        ToolbarButtonBuilder.build(
                          resolvedString,
                          null, sourceId,
                          0L, null, null, 0L, null,
                          null, 0L, 0, false, 0, 0,
                          null,
                          textStyle, composerImpl, 0x0000, 0x0000, 0x0001FFFA
                        );
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startNamedGroup(-522405433);
                        DataSourceNewThemeComposeUIKt.DataSourceFieldList(state.fields, composerImpl, 0);
                        composerImpl.endGroup(false);
                    }
                    // The only endGroup with a true argument in this branch; it pairs with
                    // startReusable.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Reached for every kind other than 0. It repeats the same skip check and node setup,
            // this time around the sync content.
            default: {
                UiComposer composer = (UiComposer) obj;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    DataSourceNewThemeComposeUIKt.DataSourceSyncSection(state.title, content, composerImpl, 0);
                    // The reference decides below whether the sync status or the initiate-sync
                    // message is shown.
                    Reference2 dataSourceTriggerModuleReference = state.reference;
                    ModifierCompanion handle = ModifierCompanion.INSTANCE;
                    Modifier2 paddedModifier = DragCallback.padding(handle, 0.0F, 0.0F, 5.0F, 0.0F, 11);
                    ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(arrangement, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.compositionKey);
                    CompositionLocalValues localValues = composerImpl.currentCompositionLocalMap();
                    Modifier2 modifier = DurationFactory.materialize(composerImpl, paddedModifier);
                    ApplierProps.defaultProps.getClass();
                    composerImpl.startReusable();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, NodeSetters.SetMeasurePolicy, measurePolicy);
                    Utils.emitIfChanged(composerImpl, NodeSetters.SetResolvedCompositionLocals, localValues);
                    Integer keyHashValue = keyHash;
                    Utils.emitIfChanged(composerImpl, NodeSetters.SetCompositeKeyHash, keyHashValue);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, NodeSetters.SetModifier, modifier);
                    // A 3.0-sized element is emitted first inside the column, ahead of either
                    // branch.
                    IconPainterBuilder.apply(composerImpl, SizeModifiers.size(handle, 3.0F));
                    if (dataSourceTriggerModuleReference != null) {
                        // This call opens the group keyed 1320390011 with a 4.0 value; the
                        // endGroup after DataSyncStatus closes it.
                        StringFormatter.padded(composerImpl, 1320390011, handle, 4.0F, composerImpl);
                        DataSourceNewThemeComposeUIKt.DataSyncStatus(dataSourceTriggerModuleReference, composerImpl, 0);
                        composerImpl.endGroup(false);
                    } else {
                        // A null reference shows the initiate-sync text, built the same way as the
                        // message in kind 0.
                        composerImpl.startNamedGroup(1320556388);
                        String resolvedString = SectionContent.stringResource(R.string.datasource_initiate_sync_info, composerImpl);
                        ThemedTextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) viewModel.theme.styles).toTextStyle(), composerImpl);
                        ToolbarButtonBuilder.build(
                          resolvedString,
                          null, sourceId, 0L, null,
                          null, 0L, null, null, 0L, 0,
                          false, 0, 0, null,
                          textStyle, composerImpl, 0x0000, 0x0000, 0x0001FFFA
                        );
                        composerImpl.endGroup(false);
                    }
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
