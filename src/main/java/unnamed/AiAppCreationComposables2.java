/*
 * Builds the use-case part of the AI app-creation screen through a composer. Each public method
 * opens a restart group and works out change bits from its arguments. It then either emits UI or
 * skips to the group end, and finally registers a factory that can rerun it with the same
 * arguments. UsecaseGeneratingContent is the hub: it collects two resource flows from the view
 * model, keeps several remembered boolean states, launches keyed effects, shows two error messages
 * and lays out a lazy column. When a session exists it also calls CreateAppButton and
 * ShowUsecaseBottomSheet, and the sheet's visibility comes from a remembered state. Remembered
 * values depend on slot order, so every composition must repeat the same sequence of
 * rememberedValue reads, and ComposerEmpty.EMPTY marks a slot that has not been filled yet.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCSecureModalBottomSheetKt;

import java.util.List;

/**
 * Stateless holder for the composable methods. UsecaseGeneratingContent calls its two child
 * methods through the shared instance field rather than through this.
 */
public final class AiAppCreationComposables2 {
    public static final AiAppCreationComposables2 instance = new AiAppCreationComposables2();

    /**
     * Shows the modal use-case sheet only while isSheetVisible is true. Each argument has a slot
     * of change bits in dirty: isSheetVisible uses 2 or 4, vm uses 16 or 32, accountSession uses
     * 128 or 256, and the setter uses 1024 or 2048. In each pair the lower bit means unchanged and
     * the higher bit means changed. A slot is compared here only when the caller left it zero in
     * changed; otherwise the caller's bits are trusted.
     */
    public final void ShowUsecaseBottomSheet(
            boolean isSheetVisible,
            final AiAppCreationViewModel vm,
            final AccountSession accountSession,
            final UnaryFunction setAddUsecaseSheetVisibility,
            UiComposer composer,
            final int changed
    ) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(2073875814);
        // Skip flags: each argument contributes bits telling whether it changed since the last composition.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedBoolean(isSheetVisible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Bit 64 in changed asks for an instance comparison of vm instead of the general
            // changed check. The result then sets 32 (changed) or 16 (same).
            dirty |= ((changed & 64) == 0 ? composerImpl.changed(vm) : composerImpl.changedInstance(vm)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(accountSession) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changedInstance(setAddUsecaseSheetVisibility) ? 2048 : 1024;
        }
        // The masked value equals 1170 only when every slot shows its "same" bit (2, 16, 128,
        // 1024) and bit 0 is clear; in that case the body is skipped. For example, if
        // isSheetVisible changed, its slot holds 4 instead of 2, the masked value is 1168, and the
        // body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            if (isSheetVisible) {
                composerImpl.startReplaceGroup(-269892512);
                // One sheet state object is shared by the sheet, its content lambda and the effect
                // below, so all three act on the same sheet.
                final FlowConfig flowConfigSheetDefaults0$freeChinaApp = BottomSheetStates.rememberSheetState(true, composerImpl, 6, 2);
                // The coroutine scope is remembered on first composition and reused afterwards,
                // which keeps the content lambda and the effect on the same scope.
                Object obj = composerImpl.rememberedValue();
                AppHelper obj1 = ComposerEmpty.EMPTY;
                if (obj == obj1) {
                    obj = ErrorDataHolder.createCoroutineScope(composerImpl);
                    composerImpl.updateRememberedValue(obj);
                }
                final CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
                Object obj2 = composerImpl.rememberedValue();
                if (obj2 == obj1) {
                    // Created once and shared by the content lambda and the SuspendTask, so both
                    // work on the same helper instance.
                    obj2 = new ReportListFragmentHelper();
                    composerImpl.updateRememberedValue(obj2);
                }
                final ReportListFragmentHelper reportListFragmentHelper = (ReportListFragmentHelper) obj2;
                // Read from the composition locals on every composition. It is also one of the
                // inputs compared at the effect below.
                final DisposableCallbackHolder disposableEffect2 = (DisposableCallbackHolder) composerImpl.consume(DensityLocal.callbackHolderLocal);
                long jS = ColorResources.colorResource(R.color.ai_app_creation_add_usecase_bg_color, composerImpl);
                // The setter's slot spans bits 10–12. It equals 2048 only when the changed bit
                // alone is set, and only then is the wrapper rebuilt. When the value is 1024
                // (unchanged), or 3072 as passed in by UsecaseGeneratingContent, the cached
                // wrapper is reused.
                boolean callbackChanged = (dirty & 7168) == 2048;
                Object obj3 = composerImpl.rememberedValue();
                if (callbackChanged || obj3 == obj1) {
                    // Wraps setAddUsecaseSheetVisibility in a no-argument function that becomes
                    // the sheet's first argument.
                    obj3 = new ValueDispatchThunk(0, setAddUsecaseSheetVisibility);
                    composerImpl.updateRememberedValue(obj3);
                }
                // The sheet receives the wrapped setter, the shared sheet state and the background
                // colour. Its content is a keyed composable lambda that captures the session, view
                // model, scope, helper, setter and sheet state.
                ZCSecureModalBottomSheetKt.ZCSecureModalBottomSheet(
                        (NoArgFunction) obj3,
                        null,
                        flowConfigSheetDefaults0$freeChinaApp,
                        null,
                        jS,
                        0L,
                        0.0f,
                        0L,
                        null,
                        new TriggerLambda(4),
                        ComposableLambdaFactory.composableLambda(
                                -1583026128,
                                new ComposeContentLambda5(
                                        accountSession,
                                        vm,
                                        coroutineScope,
                                        reportListFragmentHelper,
                                        setAddUsecaseSheetVisibility,
                                        flowConfigSheetDefaults0$freeChinaApp
                                ),
                                composerImpl
                        ),
                        composerImpl,
                        100663296,
                        234
                );
                // Uses non-short-circuit ORs so that all three inputs are compared every time.
                // This keeps the composer's change-tracking sequence identical from one
                // composition to the next.
                boolean effectInputsChanged = composerImpl.changed(flowConfigSheetDefaults0$freeChinaApp)
                        | composerImpl.changed(disposableEffect2)
                        | composerImpl.changedInstance(coroutineScope);
                Object obj4 = composerImpl.rememberedValue();
                if (effectInputsChanged || obj4 == obj1) {
                    // The task captures the same sheet state, helper, callback holder and scope
                    // that the sheet content uses.
                    SuspendTask suspendTask = new SuspendTask(
                            flowConfigSheetDefaults0$freeChinaApp,
                            reportListFragmentHelper,
                            disposableEffect2,
                            coroutineScope,
                            null,
                            1
                    );
                    composerImpl.updateRememberedValue(suspendTask);
                    obj4 = suspendTask;
                }
                // The key is the constant UnitValue.INSTANCE, so the key itself never differs
                // between compositions.
                ErrorDataHolder.launchedEffect(composerImpl, (TwoArgFunction) obj4, UnitValue.INSTANCE);
                // The visible and hidden branches use different group keys, which keeps their slot
                // contents apart. The hidden branch emits nothing.
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-267651460);
                composerImpl.endGroup(false);
            }
        } else {
            // Nothing compared as changed, so the previously emitted content is kept as is.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup may return null, and in that case no rerun block is registered.
        // Otherwise the factory captures the original changed value, not dirty, so a rerun works
        // its change bits out again.
        RestartScopeHolder recomposeScopeS = composerImpl.endRestartGroup();
        if (recomposeScopeS != null) {
            recomposeScopeS.updateBlock = new ShowSheetFactory(this, isSheetVisible, vm, accountSession, setAddUsecaseSheetVisibility, changed);
        }
    }

    /**
     * Draws a row holding a star icon and a column of three rounded gradient bars. Each bar is 12
     * high and drawn at alpha 0.32. With no compared parameters, the skip decision depends only on
     * bit 0 of changed.
     */
    public final void GradientStarHeader(int changed, UiComposer composer) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(242302281);
        int skipBit = changed & 1;
        if (composerImpl.shouldExecute(skipBit, skipBit != 0)) {
            // The two theme colours are read from resources on every run. The same two-entry list
            // is shared by all three bars.
            Color2[] gradientColors = new Color2[2];
            long startColor = ColorResources.colorResource(R.color.ai_app_creation_theme_gradient_start_color, composerImpl);
            gradientColors[0] = new Color2(startColor);
            long endColor = ColorResources.colorResource(R.color.ai_app_creation_theme_gradient_end_color, composerImpl);
            gradientColors[1] = new Color2(endColor);
            List listB = ListUtils4.listOf(gradientColors);
            // Row layout with horizontal-start arrangement; the column further down uses
            // vertical-top arrangement.
            RowLayoutMeasurePolicy rowLayoutMeasurePolicyRememberValue = RememberHelper.rememberValue(ArrangementValues.horizontalStart, ComposeHelpers.ROW_ALIGNMENT, composerImpl, 0);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMapHolder currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier2 modifier2R0 = ComposeUtils.materializeModifier(composerImpl, companion);
            ApplierProps.companionInstance.getClass();
            // startReusableNode must come before creating or reusing a node. A new node is created
            // only while the composer is inserting; otherwise the existing node is reused. After
            // that, each property setter runs only when its value differs.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor nodeConstructor = LayoutNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = OfflineFormUtils.SET_MEASURE_POLICY;
            Utils.emitIfChanged(composerImpl, setMeasurePolicy, rowLayoutMeasurePolicyRememberValue);
            NodeSetter setLocalMap = OfflineFormUtils.SET_LOCAL_MAP;
            Utils.emitIfChanged(composerImpl, setLocalMap, currentCompositionLocalMap);
            Integer compositeKeyHash = currentCompositeKeyHash;
            NodeSetter setCompositeKeyHash = OfflineFormUtils.SET_COMPOSITE_KEY_HASH;
            Utils.emitIfChanged(composerImpl, setCompositeKeyHash, compositeKeyHash);
            Utils.emitUnit(composerImpl);
            NodeSetter setModifier = OfflineFormUtils.SET_MODIFIER;
            Utils.emitIfChanged(composerImpl, setModifier, modifier2R0);
            // The star icon is the first child of the row, drawn with a padded modifier and no
            // content description.
            AccountMapper.image(ListUtils.painterResource(R.drawable.ai_app_creation_star_icon, 0, composerImpl), null, ColorResources.paddingWithMask(companion, 0.0f, 1.0f, 7.0f, 0.0f, 9), null, null, 0.0f, null, composerImpl, 56, 120);
            // The column is the row's second child and holds the bars.
            Modifier2 modifier2C0 = CursorUtils.composedModifier(companion, composerImpl, 6);
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicyRememberPair = ComposeStateDefaults.rememberPair(ArrangementValues.verticalTop, ComposeHelpers.COLUMN_ALIGNMENT, composerImpl, 0);
            int currentCompositeKeyHash2 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMapHolder currentCompositionLocalMap2 = composerImpl.currentCompositionLocalMap();
            Modifier2 modifier2R02 = ComposeUtils.materializeModifier(composerImpl, modifier2C0);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, setMeasurePolicy, columnLayoutMeasurePolicyRememberPair);
            Utils.emitIfChanged(composerImpl, setLocalMap, currentCompositionLocalMap2);
            // This helper takes the place of the three-step compositeKeyHash emit used for the
            // row, and emitUnit follows the same way.
            ListUtil.setCompositeKeyHash(currentCompositeKeyHash2, composerImpl, setCompositeKeyHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, modifier2R02);
            // First bar: full width, height 12, gradient background with corner radius 4, alpha
            // 0.32.
            LayoutPolicies.box(ColorUtils3.alpha(ColorUtils.background(DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(companion, 1.0f), 12.0f), GradientColors.createEmptyBounds(14, listB), CornerRadius.roundedShape(4.0f), 4), 0.32f), composerImpl, 0);
            // Second bar: same as the first, except its modifier goes through verticalSpacerThen
            // with 16 and fraction 1.0f.
            LayoutPolicies.box(ColorUtils3.alpha(ColorUtils.background(DpSizeBuilder.height(ToastUtil.verticalSpacerThen(companion, 16.0f, composerImpl, companion, 1.0f), 12.0f), GradientColors.createEmptyBounds(14, listB), CornerRadius.roundedShape(4.0f), 4), 0.32f), composerImpl,
                    0);
            // Third bar: passes fraction 0.75f instead of 1.0f and is otherwise identical.
            LayoutPolicies.box(ColorUtils3.alpha(ColorUtils.background(DpSizeBuilder.height(ToastUtil.verticalSpacerThen(companion, 16.0f, composerImpl, companion, 0.75f), 12.0f), GradientColors.createEmptyBounds(14, listB), CornerRadius.roundedShape(4.0f), 4), 0.32f), composerImpl,
                    0);
            // Closes the column node first and then the row node, the reverse of the order they
            // were opened.
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScopeHolder recomposeScopeS = composerImpl.endRestartGroup();
        if (recomposeScopeS != null) {
            recomposeScopeS.updateBlock = new ComposeLambdaDispatcher(this, changed, 12);
        }
    }

    /**
     * Main body of the use-case screen. It wires the view model's two resource flows, several
     * remembered flags and the use-case list into a column. When accountSession is non-null it
     * adds the create-app button and the use-case sheet; otherwise it adds a spacer.
     */
    public final void UsecaseGeneratingContent(
            final MeasureProvider measureProvider,
            final AiAppCreationViewModel vm,
            final AccountSession accountSession,
            final ComposeContentHolder entryPointId,
            final NoArgFunction navigateToMainActivity,
            UiComposer composer,
            final int changed
    ) {
        // These getClass calls throw NullPointerException for a null measureProvider, vm or
        // entryPointId. accountSession is not checked and may be null.
        measureProvider.getClass();
        vm.getClass();
        entryPointId.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(102695095);
        int dirty;
        // Change bits: measureProvider uses 2/4, vm 16/32, accountSession 128/256, and
        // navigateToMainActivity 8192/16384. No bits are computed for entryPointId, so its slot
        // keeps whatever the caller passed.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(measureProvider) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? composerImpl.changed(vm) : composerImpl.changedInstance(vm)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(accountSession) ? 256 : 128;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changedInstance(navigateToMainActivity) ? 16384 : 8192;
        }
        // Mask 8339 keeps bit 0 and the "same" bit of each compared slot. The body is skipped only
        // when all four report same and bit 0 is clear.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 8339) != 8338)) {
            Object obj = composerImpl.rememberedValue();
            AppHelper obj2 = ComposerEmpty.EMPTY;
            if (obj == obj2) {
                // Holds the bottom sheet's visibility and starts hidden. Only the remembered
                // ReportLayoutFactory and LazyFormContent receive it.
                obj = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(obj);
            }
            final ObservableState sheetVisibleState = (ObservableState) obj;
            // Both flows are collected as state, so a new emission triggers recomposition of this
            // body.
            ValueHolder3 holder3StateFlowAsState = CursorUtils.collectAsState(vm.addUsecaseResourceFlow, composerImpl);
            ValueHolder3 holder3StateFlowAsState2 = CursorUtils.collectAsState(vm.usecaseResourceFlow, composerImpl);
            AiCreationResource addUsecaseResource = (AiCreationResource) holder3StateFlowAsState.getValue();
            // isLoading is true only when the add-use-case resource exists and its status is
            // LOADING. A null resource counts as not loading.
            final boolean isLoading = (addUsecaseResource != null ? addUsecaseResource.status : null) == ResourceStatus.LOADING;
            Object obj3 = composerImpl.rememberedValue();
            if (obj3 == obj2) {
                // Derived from the use-case resource state. It is read as a Boolean for the header
                // text and used as an effect key.
                obj3 = StateFactory.derivedStateOf(new ResourceStateSupplier(holder3StateFlowAsState2, 0));
                composerImpl.updateRememberedValue(obj3);
            }
            final ValueHolder3 valueHolder3DerivedStateOf5 = (ValueHolder3) obj3;
            final boolean hasSession = accountSession != null;
            Object obj4 = composerImpl.rememberedValue();
            if (obj4 == obj2) {
                // The ChoiceList is remembered once. It is shared by the derived state below,
                // CacheSectionTask, ReauthFlowLambda and LazyFormContent.
                obj4 = new ChoiceList();
                composerImpl.updateRememberedValue(obj4);
            }
            ChoiceList choiceList3 = (ChoiceList) obj4;
            Object obj5 = composerImpl.rememberedValue();
            if (obj5 == obj2) {
                obj5 = StateFactory.derivedStateOf(new UsecaseCollectorState(choiceList3, 0));
                composerImpl.updateRememberedValue(obj5);
            }
            ValueHolder3 valueHolder3DerivedStateOf6 = (ValueHolder3) obj5;
            Object obj6 = composerImpl.rememberedValue();
            if (obj6 == obj2) {
                obj6 = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(obj6);
            }
            final ObservableState mutableState2 = (ObservableState) obj6;
            Object obj7 = composerImpl.rememberedValue();
            if (obj7 == obj2) {
                obj7 = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(obj7);
            }
            final ObservableState mutableState3 = (ObservableState) obj7;
            Object obj8 = composerImpl.rememberedValue();
            if (obj8 == obj2) {
                obj8 = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(obj8);
            }
            ObservableState mutableState4 = (ObservableState) obj8;
            Object obj9 = composerImpl.rememberedValue();
            if (obj9 == obj2) {
                // The initial value is taken only on first composition. For example, with a
                // session present and no loading, it starts as false. Later updates come from the
                // effects that receive this state.
                obj9 = StateFactory.mutableStateOf(accountSession == null || isLoading);
                composerImpl.updateRememberedValue(obj9);
            }
            ObservableState mutableState5 = (ObservableState) obj9;
            // The task is rebuilt when the session instance changes, and the effect is keyed on
            // accountSession itself.
            boolean sessionChanged = composerImpl.changedInstance(accountSession);
            Object obj9b = composerImpl.rememberedValue();
            if (sessionChanged || obj9b == obj2) {
                obj9b = new CacheSectionTask(choiceList3, accountSession, null, 4);
                composerImpl.updateRememberedValue(obj9b);
            }
            ErrorDataHolder.launchedEffect(composerImpl, (TwoArgFunction) obj9b, accountSession);
            Object obj10 = composerImpl.rememberedValue();
            if (obj10 == obj2) {
                obj10 = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(obj10);
            }
            final ObservableState mutableState6 = (ObservableState) obj10;
            // Header text selection. A null session gives the generating message. A session that
            // is not loading and whose derived value is false gives the use-case label. Every
            // other case, for example a session with isLoading true, gives the
            // generating-new-use-case message.
            String strU;
            if (accountSession == null) {
                composerImpl.startReplaceGroup(1374435288);
                strU = SectionContent.stringResource(R.string.ai_app_creation_generating_message, composerImpl);
                composerImpl.endGroup(false);
            } else if (!isLoading && !(Boolean) valueHolder3DerivedStateOf5.getValue()) {
                composerImpl.startReplaceGroup(1374680188);
                strU = SectionContent.stringResource(R.string.ai_app_creation_usecases_label, composerImpl);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(1374580492);
                strU = SectionContent.stringResource(R.string.ai_app_creation_generating_new_usecase_message, composerImpl);
                composerImpl.endGroup(false);
            }
            Boolean boolValueOf = isLoading;
            Object objValueOf = valueHolder3DerivedStateOf5.getValue();
            // The task is rebuilt only when the session or isLoading changes. The derived value is
            // a third effect key, but the task is not rebuilt for it.
            boolean zH = composerImpl.changedInstance(accountSession) | composerImpl.changedBoolean(isLoading);
            Object obj11 = composerImpl.rememberedValue();
            if (zH || obj11 == obj2) {
                obj11 = new StateToggleCoroutine(accountSession, isLoading, valueHolder3DerivedStateOf5, mutableState5, null);
                composerImpl.updateRememberedValue(obj11);
            }
            ErrorDataHolder.launchedEffectWithThreeKeys(accountSession, boolValueOf, objValueOf, (TwoArgFunction) obj11, composerImpl);
            // The four keys are the session, isLoading and the current values of both derived
            // states.
            Object[] objArr = {accountSession, isLoading, valueHolder3DerivedStateOf6.getValue(), valueHolder3DerivedStateOf5.getValue()};
            boolean zH2 = composerImpl.changedInstance(accountSession) | composerImpl.changedBoolean(isLoading);
            Object obj12 = composerImpl.rememberedValue();
            if (zH2 || obj12 == obj2) {
                obj12 = new ReauthFlowLambda(mutableState6, accountSession, isLoading, valueHolder3DerivedStateOf5, mutableState2, choiceList3, mutableState3, mutableState4, null);
                composerImpl.updateRememberedValue(obj12);
            }
            ErrorDataHolder.launchedEffectWithKeys(objArr, (TwoArgFunction) obj12, composerImpl);
            AiCreationResource key3V = (AiCreationResource) holder3StateFlowAsState.getValue();
            // vmBits holds vm's slot. Both error callbacks are rebuilt when the slot reads 32, or
            // when bit 64 is set and the instance differs. For example, with vmBits 16 and bit 64
            // clear, both cached callbacks are reused.
            int vmBits = dirty & 112;
            boolean zH3 = (vmBits != 32 && ((dirty & 64) == 0 || !composerImpl.changedInstance(vm))) ? false : true;
            Object obj13 = composerImpl.rememberedValue();
            if (zH3 || obj13 == obj2) {
                obj13 = new ViewModelCallback(vm, 2);
                composerImpl.updateRememberedValue(obj13);
            }
            AiCreationComponents aiCreationComponents = AiCreationComponents.INSTANCE;
            // Error message for the add-use-case resource, given its own vm-bound callback.
            aiCreationComponents.ErrorMessage(key3V, (NoArgFunction) obj13, composerImpl, 392);
            AiCreationResource key3 = (AiCreationResource) holder3StateFlowAsState2.getValue();
            boolean zH4 = (vmBits != 32 && ((dirty & 64) == 0 || !composerImpl.changedInstance(vm))) ? false : true;
            Object obj14 = composerImpl.rememberedValue();
            if (zH4 || obj14 == obj2) {
                obj14 = new ViewModelCallback(vm, 3);
                composerImpl.updateRememberedValue(obj14);
            }
            // Error message for the use-case list resource, given a second vm-bound callback.
            aiCreationComponents.ErrorMessage(key3, (NoArgFunction) obj14, composerImpl, 392);
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicyRememberPair = ComposeStateDefaults.rememberPair(ArrangementValues.verticalTop, ComposeHelpers.COLUMN_ALIGNMENT, composerImpl, 0);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMapHolder currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier2 modifier2R02 = ComposeUtils.materializeModifier(composerImpl, companion);
            ApplierProps.companionInstance.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, columnLayoutMeasurePolicyRememberPair);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_LOCAL_MAP, currentCompositionLocalMap);
            Integer compositeKeyHash = currentCompositeKeyHash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_COMPOSITE_KEY_HASH, compositeKeyHash);
            Utils.emitUnit(composerImpl);
            // The weighted modifier with weight 1.0f makes the lazy column take the column's
            // remaining height, so the button or spacer below stays visible.
            WeightedModifier modifierF = ToastUtil.setModifierWithWeight(composerImpl, modifier2R02, OfflineFormUtils.SET_MODIFIER, 1.0f, true);
            // The list content is rebuilt when the header text, the session, vm or isLoading
            // changes. Non-short-circuit ORs keep every comparison running.
            boolean contentChanged = composerImpl.changed(strU) | composerImpl.changedInstance(accountSession)
                    | (vmBits == 32 || (dirty & 64) != 0 && composerImpl.changedInstance(vm)) | composerImpl.changedBoolean(isLoading);
            Object obj16 = composerImpl.rememberedValue();
            if (contentChanged || obj16 == obj2) {
                // Passes every shared state into the list builder, including sheetVisibleState, so
                // the list's items can read and change the same flags that the effects use.
                LazyFormContent lazyFormContent = new LazyFormContent(valueHolder3DerivedStateOf5, accountSession, vm, choiceList3, mutableState4, isLoading, mutableState6, strU, mutableState5, mutableState2, mutableState3, sheetVisibleState);
                composerImpl.updateRememberedValue(lazyFormContent);
                obj16 = lazyFormContent;
            }
            ListUtils4.lazyColumn(modifierF, null, null, null, null, null, false, null, (UnaryFunction) obj16, composerImpl, 0, 510);
            if (hasSession) {
                composerImpl.startReplaceGroup(1535633701);
                AiAppCreationComposables2 aiAppCreationComposables2 = instance;
                // dirty & 14 passes measureProvider's slot through unchanged. dirty >> 9 & 112
                // moves navigateToMainActivity's bits into CreateAppButton's second slot; for
                // example 16384 >> 9 = 32, which reads as changed there.
                aiAppCreationComposables2.CreateAppButton(measureProvider, navigateToMainActivity, composerImpl, dirty & 14 | 384 | dirty >> 9 & 112);
                boolean zBooleanValue = (Boolean) sheetVisibleState.getValue();
                // Only reached when hasSession is true, so this null check always passes here.
                accountSession.getClass();
                Object obj18 = composerImpl.rememberedValue();
                if (obj18 == obj2) {
                    // Remembered once. This setter is what the sheet uses to change
                    // sheetVisibleState.
                    obj18 = new ReportLayoutFactory(sheetVisibleState, 1);
                    composerImpl.updateRememberedValue(obj18);
                }
                // 27712 sets both 1024 and 2048 in the setter slot, so ShowUsecaseBottomSheet
                // skips its own check for the setter. There, 3072 is not equal to 2048, so its
                // cached wrapper is reused. vmBits fills the vm slot, while the isSheetVisible and
                // session slots stay zero and are compared by the callee.
                aiAppCreationComposables2.ShowUsecaseBottomSheet(zBooleanValue, vm, accountSession, (UnaryFunction) obj18, composerImpl, 27712 | vmBits);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(1535873207);
                // Without a session, a spacer as tall as measureProvider.getMinValue() takes the
                // place of the button and sheet.
                IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(companion, measureProvider.getMinValue()));
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScopeHolder recomposeScopeS = composerImpl.endRestartGroup();
        if (recomposeScopeS != null) {
            // The rerun factory captures all six arguments, including entryPointId, along with the
            // original changed value.
            recomposeScopeS.updateBlock = new ContentFactory(this, measureProvider, vm, accountSession, entryPointId, navigateToMainActivity, changed);
        }
    }

    /**
     * Lays out the use-case list with a custom layout and semantics, padded 20 horizontally.
     * Change bits are always computed here: 2 means same and 4 means changed. Mask 3 skips the
     * body only when the slot reads same and bit 0 is clear.
     */
    public final void ShowUsecaseList(
            final AIAppCreationUseCase addUsecaseRequestData,
            UiComposer composer,
            final int changed
    ) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1080904066);
        int dirty = (composerImpl.changedInstance(addUsecaseRequestData) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            final Modifier2 modifier2T = ColorResources.paddingSymmetric(ModifierCompanion.INSTANCE, 20.0f, 0.0f, 2);
            composerImpl.startReplaceGroup(-1003410150);
            composerImpl.startReplaceGroup(212064437);
            composerImpl.endGroup(false);
            DensityConverter densityConverter = (DensityConverter) composerImpl.consume(DensityLocal.densityConverterLocal);
            Object obj2 = composerImpl.rememberedValue();
            AppHelper obj3 = ComposerEmpty.EMPTY;
            if (obj2 == obj3) {
                // Built from the density read on first composition and reused after that. The same
                // handler is passed to the measure behaviour and the semantics block.
                obj2 = new ActionHandler2(densityConverter);
                composerImpl.updateRememberedValue(obj2);
            }
            ActionHandler2 actionHandler2 = (ActionHandler2) obj2;
            Object obj4 = composerImpl.rememberedValue();
            if (obj4 == obj3) {
                // The item holder is remembered once and shared by the selector and the list
                // content lambda.
                obj4 = new ListItemsHolder();
                composerImpl.updateRememberedValue(obj4);
            }
            ListItemsHolder listItemsHolder = (ListItemsHolder) obj4;
            Object obj5 = composerImpl.rememberedValue();
            if (obj5 == obj3) {
                obj5 = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(obj5);
            }
            ObservableState mutableState = (ObservableState) obj5;
            Object obj6 = composerImpl.rememberedValue();
            if (obj6 == obj3) {
                obj6 = new ListSelector(listItemsHolder);
                composerImpl.updateRememberedValue(obj6);
            }
            final ListSelector listSelector = (ListSelector) obj6;
            Object obj7 = composerImpl.rememberedValue();
            if (obj7 == obj3) {
                OfflineFormUtils offlineFormUtils = OfflineFormUtils.STATE_POLICY;
                // A remembered state holding UnitValue.INSTANCE under STATE_POLICY. It is given to
                // both the measure behaviour and the content lambda.
                MutableState2 mutableState2 = new MutableState2(UnitValue.INSTANCE, offlineFormUtils);
                composerImpl.updateRememberedValue(mutableState2);
                obj7 = mutableState2;
            }
            ObservableState mutableState3 = (ObservableState) obj7;
            // The measure behaviour is rebuilt when the handler instance changes or when the
            // constant comparison reports a change.
            boolean zH = composerImpl.changedInstance(actionHandler2) | composerImpl.changedInt(257);
            Object obj8 = composerImpl.rememberedValue();
            if (zH || obj8 == obj3) {
                obj8 = new FormFragment(mutableState3, actionHandler2, listSelector, mutableState, 3);
                composerImpl.updateRememberedValue(obj8);
            }
            final MeasureBehavior measureBehavior = (MeasureBehavior) obj8;
            Object obj9 = composerImpl.rememberedValue();
            if (obj9 == obj3) {
                // Remembered once. It captures the shared boolean state and the selector, and is
                // passed to the list content.
                obj9 = new ToggleLambda(mutableState, listSelector, 3);
                composerImpl.updateRememberedValue(obj9);
            }
            final NoArgFunction function0 = (NoArgFunction) obj9;
            boolean zH2 = composerImpl.changedInstance(actionHandler2);
            Object obj10 = composerImpl.rememberedValue();
            if (zH2 || obj10 == obj3) {
                obj10 = new SemanticsBlock(actionHandler2, 3);
                composerImpl.updateRememberedValue(obj10);
            }
            // The semantics block, the content lambda (which also captures addUsecaseRequestData)
            // and the measure behaviour all share the remembered states built above.
            CallbackManager.layout(SemanticsModifier.semantics(modifier2T, false, (UnaryFunction) obj10), ComposableLambdaFactory.composableLambda(1200550679, new UsecaseListContent(mutableState3, listItemsHolder, function0, addUsecaseRequestData, 1), composerImpl), measureBehavior, composerImpl, 48);
            composerImpl.endGroup(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScopeHolder recomposeScopeS = composerImpl.endRestartGroup();
        if (recomposeScopeS != null) {
            recomposeScopeS.updateBlock = new ListFactory(this, addUsecaseRequestData, changed, 6);
        }
    }

    /**
     * Shows a prompt row whose content animates in and out based on a remembered toggle state that
     * is synced from isContentVisible. Change bits are ORed directly into changed: vm 2/4, session
     * 16/32, sheet flag 128/256, content flag 1024/2048.
     */
    public final void PromptCard(
            final AiAppCreationViewModel vm,
            final AccountSession accountSession,
            boolean isUsecaseBottomSheetVisible,
            boolean isContentVisible,
            final NoArgFunction onAddUsecaseClicked,
            UiComposer composer,
            final int changed
    ) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-900505291);
        int dirty = changed | (composerImpl.changedInstance(vm) ? 4 : 2) | (composerImpl.changedInstance(accountSession) ? 32 : 16)
                | (composerImpl.changedBoolean(isUsecaseBottomSheetVisible) ? 256 : 128) | (composerImpl.changedBoolean(isContentVisible) ? 2048 : 1024);
        // Mask 74899 also includes bits 8192 and 65536, which are never computed here. So the body
        // can be skipped only if the caller set both bits in changed; with changed equal to 0 the
        // body always runs.
        if (composerImpl.shouldExecute(dirty & 1, (74899 & dirty) != 74898)) {
            Object obj = composerImpl.rememberedValue();
            AppHelper obj2 = ComposerEmpty.EMPTY;
            // On the first call a new toggle state is created from isContentVisible and stored in
            // the slot, so later compositions read the same state back.
            if (obj == obj2) {
                obj = ToastUtil.createToggleState(isContentVisible ? 1 : 0, composerImpl);
                composerImpl.updateRememberedValue(obj);
            }
            ChatState chatState = (ChatState) obj;
            Boolean boolValueOf = isUsecaseBottomSheetVisible;
            Boolean boolValueOf2 = isContentVisible;
            // Only the changed bit 2048 in isContentVisible's slot rebuilds the sync task.
            boolean contentVisibilityChanged = (dirty & 7168) == 2048;
            Object obj3 = composerImpl.rememberedValue();
            if (contentVisibilityChanged || obj3 == obj2) {
                obj3 = new NetworkPostCoroutine(chatState, isContentVisible, null, 1);
                composerImpl.updateRememberedValue(obj3);
            }
            // Both visibility flags are effect keys, but the sync task captures only
            // isContentVisible and is rebuilt only when that flag changes.
            ErrorDataHolder.launchedEffectWithTwoKeys(boolValueOf, boolValueOf2, (TwoArgFunction) obj3, composerImpl);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Full-width row with 20 horizontal padding.
            Modifier2 modifierD = ColorResources.paddingSymmetric(DpSizeBuilder.fillMaxWidth(companion, 1.0f), 20.0f, 0.0f, 2).then(companion);
            RowLayoutMeasurePolicy rowLayoutMeasurePolicy = RememberHelper.rememberValue(ArrangementValues.horizontalStart, ComposeHelpers.ROW_ALIGNMENT, composerImpl, 0);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMapHolder currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier2 modifier2R0 = ComposeUtils.materializeModifier(composerImpl, modifierD);
            ApplierProps.companionInstance.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, rowLayoutMeasurePolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_LOCAL_MAP, currentCompositionLocalMap);
            Integer compositeKeyHash = currentCompositeKeyHash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_COMPOSITE_KEY_HASH, compositeKeyHash);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_MODIFIER, modifier2R0);
            // The animated visibility follows the toggle state rather than isContentVisible
            // directly, so changes show through that state. The content lambda captures vm, the
            // session and the add-use-case callback.
            VisibilityAnimations.animatedVisibility(chatState.visibilityState(), null, null, null, null, null, ComposableLambdaFactory.composableLambda(1216876003, new PromptCardContent(vm, accountSession, onAddUsecaseClicked, 1), composerImpl), composerImpl, 1572864, 62);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScopeHolder recomposeScopeS = composerImpl.endRestartGroup();
        if (recomposeScopeS != null) {
            recomposeScopeS.updateBlock = new PromptFactory(this, vm, accountSession, isUsecaseBottomSheetVisible, isContentVisible, onAddUsecaseClicked, changed);
        }
    }

    /**
     * Bottom button whose padding grows with measureProvider's minimum value. measureProvider uses
     * change bits 2/4 and onCreateAppClicked uses 16/32. Mask 19 skips the body only when both
     * report same and bit 0 is clear.
     */
    public final void CreateAppButton(
            final MeasureProvider measureProvider,
            final NoArgFunction onCreateAppClicked,
            UiComposer composer,
            final int changed
    ) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1516598974);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(measureProvider) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(onCreateAppClicked) ? 32 : 16;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // The last padding value is max(20, getMinValue() + 10). For example, a minimum of 4
            // gives 20 and a minimum of 30 gives 40.
            Modifier2 modifier2U = ColorResources.padding(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 20.0f, 24.0f, 20.0f, Math.max(20.0f, measureProvider.getMinValue() + 10.0f));
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicyRememberPair = ComposeStateDefaults.rememberPair(ArrangementValues.verticalTop, ComposeHelpers.COLUMN_ALIGNMENT, composerImpl, 0);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMapHolder currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier2 modifier2R0 = ComposeUtils.materializeModifier(composerImpl, modifier2U);
            ApplierProps.companionInstance.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, columnLayoutMeasurePolicyRememberPair);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_LOCAL_MAP, currentCompositionLocalMap);
            Integer compositeKeyHash = currentCompositeKeyHash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_COMPOSITE_KEY_HASH, compositeKeyHash);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_MODIFIER, modifier2R0);
            String strU = SectionContent.stringResource(R.string.ai_app_creation_create_app_label, composerImpl);
            // dirty << 3 & 896 moves the callback's slot from 16/32 to 128/256, which lines up
            // with onCreateAppClicked as the third argument. For example, 32 << 3 = 256 marks it
            // as changed.
            AiCreationComponents.INSTANCE.PrimaryButton(null, strU, onCreateAppClicked, null, false, composerImpl, dirty << 3 & 896 | 196608, 25);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScopeHolder recomposeScopeS = composerImpl.endRestartGroup();
        if (recomposeScopeS != null) {
            // The rerun factory captures both arguments and the original changed value.
            recomposeScopeS.updateBlock = new CreateAppFactory(this, measureProvider, onCreateAppClicked, changed, 2);
        }
    }
}
