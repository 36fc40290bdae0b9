/*
 * Composable body for one list entry: it lays out a column holding the entry at the given index
 * between two spacers and a divider, then an alert built from four string resources. One
 * remembered boolean state, created false, is shared by the row's click handler, the confirm
 * action and the alert, so all three act on the same value. The row is clickable only when
 * showHeader is true, and the click and confirm lambdas are remembered and rebuilt only when their
 * inputs change.
 */
package unnamed;

import com.zoho.creator.app.R;

public final class DeleteUseCaseContent implements Function4 {
    public final boolean showHeader;
    public final AiAppCreationViewModel deleteCallback;
    public final ItemListSource dismissCallback;
    public final ItemList useCases;

    public DeleteUseCaseContent(
            boolean showHeader,
            ItemList itemList,
            AiAppCreationViewModel viewModel,
            ItemListSource itemSource) {
        this.showHeader = showHeader;
        this.useCases = itemList;
        this.deleteCallback = viewModel;
        this.dismissCallback = itemSource;
    }

    @Override
    public final Object Compose(final Object p0, final Object p1, final Object p2, final Object p3) {
        BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) p0;
        int i = (Integer) p1;
        Composer composer = (Composer) p2;
        int i2 = (Integer) p3;
        boxScopeReceiver.getClass();
        int i3;
        // Changed-flag bookkeeping: when the caller left the scope's bits (mask 6) unset, 4 is
        // added if the scope changed and 2 if not; the index's bits (mask 48) get 32 or 16 the
        // same way.
        if ((i2 & 6) == 0) {
            i3 = i2 | (((ComposerImpl) composer).changed(boxScopeReceiver) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= ((ComposerImpl) composer).changedInt(i) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The second argument is false only when the bits under mask 147 equal 146, i.e. scope
        // unchanged (2), index unchanged (16), bit 128 set and the 1 bit clear; for example i2 = 0
        // with nothing changed gives i3 = 18, so the body still runs.
        if (composerImpl.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
            Object objM = composerImpl.rememberedValue();
            EmptySlot empty = ComposerDefaults.EMPTY;
            // Created on first composition and reused afterwards, so the shared state survives
            // recomposition.
            if (objM == empty) {
                objM = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(objM);
            }
            final MutableState mutableState = (MutableState) objM;
            long jS = ColorResources.colorResource(R.color.ripple_effect_color, composerImpl);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier3 modifier3D0 = BoxScopeReceiver.scopedModifier(boxScopeReceiver, SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), 7);
            Modifier3 clickModifier;
            if (showHeader) {
                // The two branches use different replace-group keys so the composer keeps their
                // slots apart when showHeader flips.
                composerImpl.startReplaceGroup(1073560790);
                Object objM2 = composerImpl.rememberedValue();
                if (objM2 == empty) {
                    objM2 = ComposerUpdate.create(composerImpl);
                }
                ShapeSpec shape = (ShapeSpec) objM2;
                Object objM3 = composerImpl.rememberedValue();
                if (objM3 == empty) {
                    objM3 = StrokeSpecFactory.of(3, jS);
                    composerImpl.updateRememberedValue(objM3);
                }
                IndicationNode indicationNode = (IndicationNode) objM3;
                boolean listChanged = composerImpl.changed(useCases);
                Object objM4 = composerImpl.rememberedValue();
                // Rebuilt whenever the list instance changes, so the handler always holds the
                // current list together with the shared state.
                if (listChanged || objM4 == empty) {
                    final ItemList itemList = useCases;
                    objM4 = new DispatchingLambda3(3, itemList, mutableState);
                    composerImpl.updateRememberedValue(objM4);
                }
                Function0 onClick = (Function0) objM4;
                Object objM5 = composerImpl.rememberedValue();
                if (objM5 == empty) {
                    objM5 = new LocalProviderFactory(5);
                    composerImpl.updateRememberedValue(objM5);
                }
                clickModifier = ButtonUtils.clickable(modifierCompanion, shape, indicationNode, onClick, (Function0) objM5, 444);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-1212275948);
                composerImpl.endGroup(false);
                // Without showHeader the row gets the bare modifier and so no click handling.
                clickModifier = modifierCompanion;
            }
            Modifier3 columnModifier = modifier3D0.then(clickModifier);
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicyA = ColumnLayout.columnMeasurePolicy(Arrangement.TOP, AlignmentCompanion.START, composerImpl, 0);
            int i5 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext compositionContextL = composerImpl.currentLocals();
            Modifier3 modifier3D1 = ComposeUtils.materializeModifier(composerImpl, columnModifier);
            UiNodeFactory.COMPANION.getClass();
            // Emits the column node: a new node is created while inserting, otherwise the existing
            // one is reused, and measure policy, locals, key hash and modifier are set before its
            // children.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, columnLayoutMeasurePolicyA);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_LOCALS, compositionContextL);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_KEY_HASH, Integer.valueOf(i5));
            ComposeNodeSetter.updateKeyHash(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, modifier3D1);
            IconPainterBuilder.spacer(composerImpl, SizeModifiers.height(modifierCompanion, 16.0f));
            // Only the entry at index i is shown, so i has to be a valid position in the list.
            AiAppCreationComposables2.instance.ShowUsecaseList((UsecaseListState) useCases.get(i), composerImpl, 48);
            IconPainterBuilder.spacer(composerImpl, SizeModifiers.height(modifierCompanion, 16.0f));
            IconResources.horizontalDivider(
                    1.0f,
                    54,
                    0,
                    ColorResources.colorResource(R.color.ai_app_creation_usecase_item_divider_color, composerImpl),
                    composerImpl,
                    ColorResources.padding(modifierCompanion, 20.0f, 0.0f, 2));
            // Closes the column node opened by startNode; the alert below is emitted outside the
            // column.
            composerImpl.endGroup(true);
            String str1 = SectionContent.stringResource(R.string.ai_app_creation_delete_usecase_alert_title, composerImpl);
            String str2 = SectionContent.stringResource(R.string.ai_app_creation_delete_usecase_alert_message, composerImpl);
            String str3 = SectionContent.stringResource(R.string.ai_app_creation_delete_usecase_alert_postive_btn_text, composerImpl);
            String str4 = SectionContent.stringResource(R.string.ai_app_creation_delete_usecase_alert_negative_btn_text, composerImpl);
            // The confirm action is rebuilt when either stored object, the list, or the index
            // changes; (i3 & 112) == 32 picks out the index-changed flag set above.
            boolean inputsChanged = composerImpl.changedInstance(deleteCallback) | composerImpl.changedInstance(dismissCallback) | composerImpl.changed(useCases) | ((i3 & 112) == 32);
            Object objM6 = composerImpl.rememberedValue();
            if (inputsChanged || objM6 == empty) {
                final ItemList itemList2 = useCases;
                final AiAppCreationViewModel viewModel = deleteCallback;
                final ItemListSource itemSource = dismissCallback;
                DeleteUseCaseConfirmAction confirmAction = new DeleteUseCaseConfirmAction(viewModel, itemSource, itemList2, i, mutableState);
                composerImpl.updateRememberedValue(confirmAction);
                objM6 = confirmAction;
            }
            Function0 function0 = (Function0) objM6;
            // The alert receives the shared state, the four resource strings in the order they
            // were loaded, and the remembered confirm action.
            ItemTypeSwitchMap.INSTANCE.showAlert(
                    mutableState, str1, str2, str3, str4, function0, null, composerImpl, 12582918, 64);
        } else {
            // With skipping allowed, nothing is re-emitted and the previous output for this group
            // stays.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
