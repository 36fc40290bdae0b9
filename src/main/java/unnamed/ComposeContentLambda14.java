/*
 * Renders one of many Compose UI pieces from a single class, choosing the piece by caseIndex and
 * reading the inputs from the four captured argN fields. A constructor stores caseIndex and the
 * captured values; invoke(composer, changedFlags) then switches on caseIndex, casts the fields
 * back to the types that case expects, and either forwards them to another composable or builds
 * layout nodes inline. Case 15 is the exception: it takes two Strings, launches a coroutine and
 * clears a flag. Any caseIndex outside 0 to 24, such as the 25 set by one constructor, falls
 * through to the default branch, which draws a filter icon with a badge.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.app.PortalPageActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ZCScaffoldUtil;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity;
import com.zoho.creator.ui.page.PageComponent;
import com.zoho.creator.ui.report.map.ReportMapComposables;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Shared composable lambda; {@code caseIndex} selects which content is rendered
 * from the four captured values.
 */
public final class ComposeContentLambda14 implements Function2 {
    /**
     * Selects the branch of invoke; it is final and set once by a constructor, so one instance
     * always renders the same content.
     */
    public final int caseIndex;
    /**
     * The four argN slots have no fixed type: each case casts them back itself, so a constructor
     * and its case must place each value in the same slot, or a ClassCastException surfaces at
     * render time rather than at construction.
     */
    public final Object arg3;
    public final Object arg2;
    public final Object arg1;
    public final Object arg4;

    /**
     * Builds case 16, the editor toolbar; case 16 reads the Modifier2 from arg3, the EditorHost
     * from arg1, the RteLinkHandlers from arg2 and the Set from arg4, matching the slots assigned
     * here.
     */
    public ComposeContentLambda14(Modifier2 modifier, EditorHost editorHost, RteLinkHandlers rteLinkHandlers, Set set, int updateChangedFlags) {
        this.caseIndex = 16;
        this.arg3 = modifier;
        this.arg1 = editorHost;
        this.arg2 = rteLinkHandlers;
        this.arg4 = set;
    }

    /**
     * Builds case 6, the delete-item list; case 6 reads the component from arg1, the view model
     * from arg2, the list from arg4 and the modifier from arg3, as stored here.
     */
    public ComposeContentLambda14(ComposeComponents component, DeleteItemViewModel viewModel, List list, Modifier2 modifier, int i) {
        this.caseIndex = 6;
        this.arg1 = component;
        this.arg2 = viewModel;
        this.arg4 = list;
        this.arg3 = modifier;
    }

    /**
     * Builds case 7, the animated popup; the toggle state goes to arg1, the theme to arg3, the
     * change callback to arg2 and the state holder to arg4.
     */
    public ComposeContentLambda14(ToggleState3 toggleState, ThemeHolder theme, Function1 onChange, MutableState valueState) {
        this.caseIndex = 7;
        this.arg1 = toggleState;
        this.arg3 = theme;
        this.arg2 = onChange;
        this.arg4 = valueState;
    }

    /**
     * Sets caseIndex to 25, which no case label matches, so invoke runs the default branch; that
     * branch reads the PageComponent from arg3, the theme from arg2, the badge-count function from
     * arg1 and the FilterState from arg4.
     */
    public ComposeContentLambda14(PageComponent pageComponent, ThemeHolder themeHolder, Function0 function0, FilterState filterState) {
        this.caseIndex = 25;
        this.arg3 = pageComponent;
        this.arg2 = themeHolder;
        this.arg1 = function0;
        this.arg4 = filterState;
    }

    /**
     * Generic form with a caller-given case: the first two values go to arg3 and arg2, and the two
     * Function0 values to arg1 and arg4, the slots cases such as 9 and 12 read them from.
     */
    public ComposeContentLambda14(Object thisArg1, Object thisArg2, Function0 function0, Function0 function02, int i, int routine) {
        this.caseIndex = routine;
        this.arg3 = thisArg1;
        this.arg2 = thisArg2;
        this.arg1 = function0;
        this.arg4 = function02;
    }

    /**
     * Like the form above, but the third value goes to arg4 and the single Function0 to arg1, the
     * layout case 10 expects for its activity, page state, exception and retry callback.
     */
    public ComposeContentLambda14(Object thisArg1, Object thisArg2, Object thisArg4, Function0 function0, int i, int routine) {
        this.caseIndex = routine;
        this.arg3 = thisArg1;
        this.arg2 = thisArg2;
        this.arg4 = thisArg4;
        this.arg1 = function0;
    }

    /**
     * The first value goes to arg1 but the second to arg3 and the third to arg2, so callers pass
     * values in the order of the targeted case's parameter list, not in slot-number order.
     */
    public ComposeContentLambda14(Object first, Object second, Object third, Object fourth, int routine) {
        this.caseIndex = routine;
        this.arg1 = first;
        this.arg3 = second;
        this.arg2 = third;
        this.arg4 = fourth;
    }

    /**
     * Same slot layout as the five-argument form above; the extra int is not stored.
     */
    public ComposeContentLambda14(Object first, Object second, Object third, Object fourth, int i, int routine) {
        this.caseIndex = routine;
        this.arg1 = first;
        this.arg3 = second;
        this.arg2 = third;
        this.arg4 = fourth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0: {
                ComposeContext composer = (ComposeContext) obj;
                // Forwarding cases such as this one ignore obj2 and call the target composable
                // again with the captured values, passing ComposeUtils.changedFlags of a fixed
                // constant; the constant differs per case (1 here, 57 in case 2, 3585 in case 3)
                // and must stay paired with its target.
                CharSetter.show((Function0) this.arg1, (Modifier2) this.arg3, (LazyPrefetchScheduler) this.arg2, (TimelineFrameFactory) this.arg4, composer, ComposeUtils.changedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 1: {
                ComposeContext composer2 = (ComposeContext) obj;
                ReportMapComposables.renderMapPoint((Address2) this.arg1, (String) this.arg3, (ThemeHolder) this.arg2, (Function1) this.arg4, composer2, ComposeUtils.changedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 2: {
                ComposeContext composer3 = (ComposeContext) obj;
                ReportMapComposables.renderMapContent((PrintPanelState) this.arg3, (Function1) this.arg2, (Function0) this.arg1, (Function0) this.arg4, composer3, ComposeUtils.changedFlags(57));
                return UnitValue.INSTANCE;
            }
            case 3: {
                ComposeContext composer4 = (ComposeContext) obj;
                ((ManageUsersFilterComposables) this.arg1).renderToolbar((AppDetails) this.arg3, (ToolbarUtil.ToolbarWithActionsListener) this.arg2, (ReportViewModel.QualifiedId) this.arg4, composer4, ComposeUtils.changedFlags(3585));
                return UnitValue.INSTANCE;
            }
            case 4: {
                ComposeContext composer5 = (ComposeContext) obj;
                ((ComposeComponents) this.arg1).renderItem((DeleteItemViewModel) this.arg3, (Item4) this.arg2, (ListUi) this.arg4, composer5, ComposeUtils.changedFlags(3081));
                return UnitValue.INSTANCE;
            }
            case 5: {
                ComposeContext composer6 = (ComposeContext) obj;
                ((ComposeComponents) this.arg1).renderToolbar((AppDetails) this.arg3, (DeleteItemViewModel) this.arg2, (ToolbarUtil.ToolbarListener) this.arg4, composer6, ComposeUtils.changedFlags(3137));
                return UnitValue.INSTANCE;
            }
            case 6: {
                ComposeContext composer7 = (ComposeContext) obj;
                ((ComposeComponents) this.arg1).renderList((DeleteItemViewModel) this.arg2, (List) this.arg4, (Modifier2) this.arg3, composer7, ComposeUtils.changedFlags(3465));
                return UnitValue.INSTANCE;
            }
            case 7: {
                ToggleState3 toggleState = (ToggleState3) this.arg1;
                ThemeHolder theme = (ThemeHolder) this.arg3;
                Function1 onChange = (Function1) this.arg2;
                ValueHolder3 groups = (ValueHolder3) this.arg4;
                ComposeContextImpl composer8 = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                // Takes changed & 1 and a flag that is false only when the low two bits equal 2;
                // for example changed 2 gives (2 & 3) == 2 and lets the composer skip, while
                // changed 0 or 3 forces the body to run.
                if (composer8.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // fade + scale from the top-end corner on enter, faster fade + scale on exit
                    EnterTransitionSpec fadeIn = EnterExitTransitions.fadeIn(AnimationSpecs.tween(180, 6, null), 2);
                    // Origin (1, 0) puts the scale pivot at the right edge and top, so the popup
                    // grows out of the corner it is anchored to.
                    long scaleInOrigin = TransformOrigins.of(1.0F, 0.0F);
                    EasingCurve easing = Easings.STANDARD;
                    TweenSpecValue scaleInSpec = AnimationSpecs.tween(200, 2, easing);
                    // Enter starts at 25% size over 200 ms with the standard easing, while the
                    // fade-in runs 180 ms, so the fade finishes slightly before the scale.
                    EnterTransitionSpec enter = fadeIn.plus(new EnterTransitionSpec(new TransitionSpecData(null, null, null, new ScaleSpec(0.25F, scaleInOrigin, scaleInSpec), null, 119)));
                    ExitTransitionSpec fadeOut = EnterExitTransitions.fadeOut(AnimationSpecs.tween(120, 6, null), 2);
                    long scaleOutOrigin = TransformOrigins.of(1.0F, 0.0F);
                    // Exit shrinks only to 70% over 120 ms, the same duration as the fade-out, so
                    // both end together and the popup disappears at 0.7 scale rather than
                    // collapsing to nothing.
                    TweenSpecValue scaleOutSpec = AnimationSpecs.tween(120, 2, easing);
                    // toggleState drives visibility; the popup body is wrapped in a remembered
                    // lambda under a fixed key so it keeps its identity across recompositions and
                    // only its captured values refresh.
                    DurationFactory.animatedVisibility(toggleState, null, enter,
                            fadeOut.plus(new ExitTransitionSpec(new TransitionSpecData(null, null, null, new ScaleSpec(0.7F, scaleOutOrigin, scaleOutSpec), null, 119))), null,
                            ComposableLambdas.rememberLambda(-1253749699, new PopupContentLambda(toggleState, theme, onChange, groups), composer8), composer8, 196608);
                } else {
                    // When the skip check fails, the composer keeps the previously emitted group
                    // unchanged instead of re-running the body.
                    composer8.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                ComposeContext composer9 = (ComposeContext) obj;
                SectionRenderer.renderSection((SectionHeaderModel) this.arg1, (SectionData) this.arg3, (SectionState) this.arg2, (ComposableLambda3) this.arg4, composer9, ComposeUtils.changedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 9: {
                ComposeContext composer10 = (ComposeContext) obj;
                ProgressRenderer.renderProgress((DocumentItem) this.arg3, (UploadProgressState) this.arg2, (Function0) this.arg1, (Function0) this.arg4, composer10, ComposeUtils.changedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 10: {
                ComposeContext composer11 = (ComposeContext) obj;
                ((PortalPageActivity) this.arg3).renderError((PortalPageState) this.arg2, (ApiException) this.arg4, (Function0) this.arg1, composer11, ComposeUtils.changedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 11: {
                PreviewDraftsComposeActivity previewDraftsComposeActivity = (PreviewDraftsComposeActivity) this.arg1;
                DraftSelectionReference draftSelectionReference = (DraftSelectionReference) this.arg3;
                DraftSelectionReference draftSelectionReference2 = (DraftSelectionReference) this.arg2;
                LoadDraftsReference loadDraftsReference = (LoadDraftsReference) this.arg4;
                ComposeContextImpl composer12 = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composer12.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // viewModel is a late-set field on the activity; a null here throws before
                    // anything is composed, so this case may only run after the activity has
                    // assigned it.
                    ResourceViewModel resourceViewModel = previewDraftsComposeActivity.viewModel;
                    if (resourceViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // collects the drafts state while the lifecycle is at least STARTED
                    Object[] keys = new Object[4];
                    DraftsStateHolder draftsState = resourceViewModel.draftsState;
                    LifecycleOwner2 lifecycleOwner = (LifecycleOwner2) composer12.consume(LifecycleLocals.LOCAL_OWNER);
                    LifecycleState minState = LifecycleState.STARTED;
                    StateValue stateValue = draftsState.state;
                    keys[0] = draftsState;
                    Object initialValue = stateValue.getValue();
                    Lifecycle2 lifecycle = lifecycleOwner.getLifecycle();
                    keys[1] = lifecycle;
                    keys[2] = minState;
                    EmptyContext context = EmptyContext.INSTANCE;
                    keys[3] = context;
                    // The collector is rebuilt when the lifecycle, the minimum state's ordinal,
                    // the coroutine context or the drafts holder changes, or on first composition
                    // when the slot holds the empty marker; otherwise the remembered instance is
                    // reused.
                    boolean lifecycleChanged = composer12.changed(lifecycle);
                    boolean collectorInvalid = composer12.changed(minState.ordinal()) | lifecycleChanged | composer12.changed(context) | composer12.changed(draftsState);
                    Object collector = composer12.rememberedValue();
                    if (collectorInvalid || collector == ComposerEmpty.INSTANCE) {
                        collector = new LifecycleFlowLambda(lifecycle, minState, context, draftsState, null, 21);
                        composer12.updateRememberedValue(collector);
                    }
                    Function2 collectBlock = (Function2) collector;
                    // The state is created once from the holder's current value, so the first
                    // frame shows existing drafts instead of waiting for the collector; later keys
                    // changes do not recreate it.
                    Object rememberedState = composer12.rememberedValue();
                    if (rememberedState == ComposerEmpty.INSTANCE) {
                        rememberedState = SnapshotStates.mutableStateOf(initialValue);
                        composer12.updateRememberedValue(rememberedState);
                    }
                    MutableState draftsValue = (MutableState) rememberedState;
                    // A copy of the four keys is passed so the launched effect restarts only when
                    // one of the holder, lifecycle, minimum state or context differs from the
                    // previous composition.
                    Object[] effectKeys = Arrays.copyOf(keys, 4);
                    boolean blockChanged = composer12.changed(collectBlock);
                    Object effect = composer12.rememberedValue();
                    // The producing effect is rebuilt only when the collect block instance
                    // changed, which ties it to the invalidation decided for the collector above.
                    if (blockChanged || effect == ComposerEmpty.INSTANCE) {
                        effect = new ProduceStateLambda(collectBlock, draftsValue, null, 3);
                        composer12.updateRememberedValue(effect);
                    }
                    // The effect runs the collector and writes each emitted value into
                    // draftsValue, which the content lambda below reads, so the screen recomposes
                    // as drafts change.
                    Effects.launchedEffect(effectKeys, (Function2) effect, composer12);
                    // The view model is read again here and checked for null again before its
                    // appDetails are used.
                    ResourceViewModel resourceViewModel2 = previewDraftsComposeActivity.viewModel;
                    if (resourceViewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    AppDetails appDetails = resourceViewModel2.appDetails;
                    // Without appDetails the scaffold cannot be drawn; in that case the branch
                    // calls ErrorUtils.fail and returns null instead of the Unit value.
                    if (appDetails != null) {
                        ComposableLambda3 topBar = ComposableLambdas.rememberLambda(1876893794, new ContentLambda(previewDraftsComposeActivity, 1), composer12);
                        ComposableLambda3 content = ComposableLambdas.rememberLambda(268464558, new DraftsContentLambda(draftSelectionReference, draftSelectionReference2, draftsValue, loadDraftsReference, previewDraftsComposeActivity, 0), composer12);
                        // The top bar and the content are remembered lambdas with fixed keys; the
                        // content captures the two selection references, the drafts state and the
                        // load reference so list rendering and selection share the same state.
                        ZCScaffoldUtil.INSTANCE.renderScaffold(appDetails, topBar, content, composer12, 3504);
                    } else {
                        ErrorUtils.fail("ZCApplication must be set before rendering PreviewDraftsScreen");
                        return null;
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 12: {
                ComposeContext composer13 = (ComposeContext) obj;
                DraftListUi.renderDraftEntry((DraftItem) this.arg3, (ThemeHolder) this.arg2, (Function0) this.arg1, (Function0) this.arg4, composer13, ComposeUtils.changedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 13: {
                Autofilter autofilter = (Autofilter) this.arg1;
                RenderConfig renderConfig = (RenderConfig) this.arg3;
                ThemeHolder themeHolder = (ThemeHolder) this.arg2;
                String criteriaText = (String) this.arg4;
                ComposeContextImpl composer14 = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composer14.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The label and the colon that follow both use the configured text color and
                    // the theme's label style, while the criteria value at the end uses the value
                    // style.
                    String label = autofilter.label;
                    int textColor = renderConfig.textColor;
                    long labelColor = ColorUtils.color(textColor);
                    TextStyles textStyles = (TextStyles) themeHolder.fonts.textStyles;
                    ToolbarButtonBuilder.text(label, null, labelColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            ComposeExtensionsM3Kt.resolveTextStyle(textStyles.labelStyle(), composer14), composer14, 0, 24960, 110586);
                    // Opens a row node: the measure policy, composition locals, key hash and
                    // modifier are computed first and applied after the node exists.
                    RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.HORIZONTAL, ComposeHelpers.ROW_ALIGNMENT, composer14, 0);
                    int hashCode = Long.hashCode(composer14.currentKey);
                    CompositionLocalsMap compositionLocals = composer14.getCompositionLocals();
                    Modifier2 then = DurationFactory.materialize(composer14, ModifierCompanion.INSTANCE);
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused so its state and position are kept.
                    composer14.startReusableNode();
                    if (composer14.inserting) {
                        composer14.createNode(UiNodes.FACTORY);
                    } else {
                        composer14.useNode();
                    }
                    // Each setter is applied only if its value differs from the last one stored
                    // for the node; the four are applied in the same order in every node built by
                    // this class.
                    Utils.emitIfChanged(composer14, OfflineFormUtils.SET_MEASURE_POLICY, rowPolicy);
                    Utils.emitIfChanged(composer14, OfflineFormUtils.SET_COMPOSITION_LOCALS, compositionLocals);
                    Utils.emitIfChanged(composer14, OfflineFormUtils.SET_KEY_HASH, Integer.valueOf(hashCode));
                    Utils.emitUnit(composer14);
                    Utils.emitIfChanged(composer14, OfflineFormUtils.SET_MODIFIER, then);
                    // A 1-dp gap separates the label from the colon; the 4-dp spacer after the
                    // colon separates it from the value.
                    CreatorUtils.spacer(composer14, DpSizeBuilder.width(ModifierCompanion.INSTANCE, 1.0F));
                    long colonColor = ColorUtils.color(textColor);
                    TextStyle2 colonStyle = ComposeExtensionsM3Kt.resolveTextStyle(textStyles.labelStyle(), composer14);
                    VerticalAlign labelAlignment = ComposeHelpers.LABEL_ALIGNMENT;
                    // The colon alone gets an alignment modifier, so it lines up with the label
                    // text and not with the row's default alignment.
                    ToolbarButtonBuilder.text(":", new VerticalAlignModifier(labelAlignment), colonColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, colonStyle, composer14,
                            6, 0, 131064);
                    CreatorUtils.spacer(composer14, DpSizeBuilder.width(ModifierCompanion.INSTANCE, 4.0F));
                    // Closes the row node, so the criteria text after it is emitted as a sibling
                    // of the row, not inside it.
                    composer14.endGroup(true);
                    ToolbarButtonBuilder.text(criteriaText, null, ColorUtils.color(textColor), 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            ComposeExtensionsM3Kt.resolveTextStyle(textStyles.valueStyle(), composer14), composer14, 0, 24960, 110586);
                } else {
                    composer14.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                ComposeContext composer15 = (ComposeContext) obj;
                AnimatorListener.renderOwner((Modifier2) this.arg3, (FunctionOwner) this.arg2, (Function1) this.arg4, (Function0) this.arg1, composer15, ComposeUtils.changedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 15: {
                String first = (String) obj;
                String second = (String) obj2;
                // Case 15 is a two-String callback: it launches a coroutine in the captured scope
                // that passes both strings, the EditorHost and the MutableState from arg2 to a
                // task lambda, and does not wait for it.
                CoroutineLauncher.launch((CoroutineScope2) this.arg1, null, null, new LaunchedTaskLambda((EditorHost) this.arg3, first, second, (MutableState) this.arg2, null, 19), 3);
                ((MutableState) this.arg4).setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            }
            case 16: {
                ComposeContext composer16 = (ComposeContext) obj;
                // Forwards the captured editor toolbar inputs with changedFlags(513).
                EditorToolbarUtil.showToolbar((Modifier2) this.arg3, (EditorHost) this.arg1, (RteLinkHandlers) this.arg2, (Set) this.arg4, composer16, ComposeUtils.changedFlags(513));
                return UnitValue.INSTANCE;
            }
            case 17: {
                MutableState boxState = (MutableState) this.arg1;
                ChoiceList firstChoices = (ChoiceList) this.arg3;
                ChoiceList secondChoices = (ChoiceList) this.arg2;
                String label = (String) this.arg4;
                ComposeContextImpl composerImpl = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Outer column fills the width with 20 dp horizontal and 16 dp vertical
                    // padding and stacks its children from the top.
                    Modifier2 padding = DragCallback.padding(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 20.0F, 16.0F);
                    ColumnMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(Arrangements.VERTICAL, ComposeHelpers.VERTICAL_TOP, composerImpl, 48);
                    int hashCode = Long.hashCode(composerImpl.currentKey);
                    CompositionLocalsMap compositionLocals = composerImpl.getCompositionLocals();
                    Modifier2 then = DurationFactory.materialize(composerImpl, padding);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNodes.FACTORY);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeUpdater setMeasurePolicy = OfflineFormUtils.SET_MEASURE_POLICY;
                    Utils.emitIfChanged(composerImpl, setMeasurePolicy, measurePolicy);
                    NodeUpdater setCompositionLocals = OfflineFormUtils.SET_COMPOSITION_LOCALS;
                    Utils.emitIfChanged(composerImpl, setCompositionLocals, compositionLocals);
                    NodeUpdater setKeyHash = OfflineFormUtils.SET_KEY_HASH;
                    Utils.emitIfChanged(composerImpl, setKeyHash, Integer.valueOf(hashCode));
                    Utils.emitUnit(composerImpl);
                    NodeUpdater setModifier = OfflineFormUtils.SET_MODIFIER;
                    Utils.emitIfChanged(composerImpl, setModifier, then);
                    // The toggle area is a full-width box, 140 dp tall, with a 1-dp border and
                    // 12-dp rounded corners, filled with the card surface color.
                    Modifier2 boxSize = DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 140.0F);
                    Modifier2 boxModifier = ColorUtils.background(MiscHelpers.applyBackground(BorderBuilder.border(1.0F, Color2.BORDER, boxSize, CornerRadius.of(12.0F)), CornerRadius.of(12.0F)), SurfaceColors.CARD, Shapes2.RECTANGLE);
                    BoxMeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
                    int hashCode1 = Long.hashCode(composerImpl.currentKey);
                    CompositionLocalsMap compositionLocals1 = composerImpl.getCompositionLocals();
                    Modifier2 then1 = DurationFactory.materialize(composerImpl, boxModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNodes.FACTORY);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, setMeasurePolicy, boxPolicy);
                    Utils.emitIfChanged(composerImpl, setCompositionLocals, compositionLocals1);
                    LayoutHelpers.setKeyHash(hashCode1, composerImpl, setKeyHash, composerImpl);
                    Utils.emitIfChanged(composerImpl, setModifier, then1);
                    Modifier2 fillParent = BoxScope2.INSTANCE.fillParent();
                    // Each remembered lambda in this case is created only when its slot holds the
                    // empty marker, that is on first composition; later recompositions reuse it
                    // even if boxState or the choice lists passed in are different objects.
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (rememberedValue == ComposerEmpty.INSTANCE) {
                        rememberedValue = new SetValueLambda(boxState, 4);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // The callback that writes into boxState is attached to a modifier that fills
                    // the box, so the state tracks the box's full area.
                    Modifier2 withCallback = ColorUtils.withCallback(fillParent, (Function1) rememberedValue);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (rememberedValue2 == ComposerEmpty.INSTANCE) {
                        rememberedValue2 = new PointerHandlerLambda(6, firstChoices, secondChoices);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    // Pointer input is keyed on the Unit value, so the handler keeps running
                    // across recompositions instead of restarting.
                    Modifier2 pointerModifier = PointerInputModifiers.pointerInput(withCallback, UnitValue.INSTANCE, (PointerInputEventHandler) rememberedValue2);
                    Object rememberedValue3 = composerImpl.rememberedValue();
                    if (rememberedValue3 == ComposerEmpty.INSTANCE) {
                        rememberedValue3 = new DispatchingLambda2(21, secondChoices, firstChoices);
                        composerImpl.updateRememberedValue(rememberedValue3);
                    }
                    // ToggleBox receives the pointer-enabled modifier and a remembered lambda that
                    // captures both choice lists, so gestures and toggle changes act on the same
                    // lists.
                    FormUtils.ToggleBox(pointerModifier, (Function1) rememberedValue3, composerImpl, 48);
                    // Closes the bordered box; the spacer and pill button below are children of
                    // the outer column.
                    composerImpl.endGroup(true);
                    CreatorUtils.spacer(composerImpl, DpSizeBuilder.height(ModifierCompanion.INSTANCE, 12.0F));
                    // The button is a pill: 1-dp default outline with 20-dp corners, padded 20 dp
                    // by 12 dp inside the clickable area.
                    Modifier2 background = MiscHelpers.applyBackground(BorderBuilder.border(1.0F, OutlineColors.DEFAULT, ModifierCompanion.INSTANCE, CornerRadius.of(20.0F)), CornerRadius.of(20.0F));
                    Object rememberedValue4 = composerImpl.rememberedValue();
                    if (rememberedValue4 == ComposerEmpty.INSTANCE) {
                        // The click handler captures both choice lists in the opposite order to
                        // the pointer handler above.
                        rememberedValue4 = new QueueDrainer(secondChoices, firstChoices, 0);
                        composerImpl.updateRememberedValue(rememberedValue4);
                    }
                    Modifier2 padding2 = DragCallback.padding(ButtonUtils.clickable(15, (Function0) rememberedValue4, background, null, false), 20.0F, 12.0F);
                    BoxMeasurePolicy measurePolicy2 = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_ALIGN, false);
                    int hashCode2 = Long.hashCode(composerImpl.currentKey);
                    CompositionLocalsMap compositionLocals2 = composerImpl.getCompositionLocals();
                    Modifier2 then2 = DurationFactory.materialize(composerImpl, padding2);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNodes.FACTORY);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, setMeasurePolicy, measurePolicy2);
                    Utils.emitIfChanged(composerImpl, setCompositionLocals, compositionLocals2);
                    LayoutHelpers.setKeyHash(hashCode2, composerImpl, setKeyHash, composerImpl);
                    Utils.emitIfChanged(composerImpl, setModifier, then2);
                    // The button label is drawn in 14 sp text with the button-label weight,
                    // centered by the box's center alignment.
                    ToolbarButtonBuilder.text(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            new TextStyle2(Color2.TEXT, TextUnits.sp(14), FontWeights.BUTTON_LABEL, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl, 0, 12582912,
                            131070);
                    composerImpl.endGroup(true);
                    CreatorUtils.spacer(composerImpl, DpSizeBuilder.height(ModifierCompanion.INSTANCE, 8.0F));
                    // Closes the outer column, after the trailing 8-dp spacer, balancing the three
                    // node starts in this case.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 18: {
                ComposeContext composer17 = (ComposeContext) obj;
                ((TabRenderer) this.arg1).renderTabs((List) this.arg3, (DelayUtils) this.arg2, (Counter4) this.arg4, composer17, ComposeUtils.changedFlags(3457));
                return UnitValue.INSTANCE;
            }
            case 19: {
                // Iterates the tab list with a manual index; the index decides selection and keys
                // each tab's click lambda.
                Iterable tabs = (List) this.arg1;
                Counter4 counter4 = (Counter4) this.arg3;
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.arg2;
                DelayUtils delayUtils = (DelayUtils) this.arg4;
                ComposeContextImpl composerImpl2 = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composerImpl2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    int i2 = 0;
                    for (Object obj3 : tabs) {
                        int i3 = i2 + 1;
                        // Index overflow past Integer.MAX_VALUE wraps negative, which throws here
                        // instead of producing a negative tab index.
                        if (i2 < 0) {
                            ListUtils4.throwCountOverflow();
                            throw null;
                        }
                        TabItem tabItem = (TabItem) obj3;
                        // Colors are read per tab from the composition: the theme's primary color
                        // for the selected tab and a color resource for unselected ones.
                        long selectedColor = ((ColorSet) composerImpl2.consume(ColorLocals.LOCAL_COLORS)).primaryColor();
                        long unselectedColor = DragCallback.colorResource(R.color.subscription_screen_tab_unselected_text_color, composerImpl2);
                        // Exactly one tab is drawn selected when counter4.currentIndex() is within
                        // range; with an out-of-range index none is.
                        boolean selected = i2 == counter4.currentIndex();
                        // The click lambda is rebuilt when the index, the coroutine scope or the
                        // delay helper instance changes, so each tab's lambda carries its own
                        // index.
                        boolean invalid = composerImpl2.changed(i2) | composerImpl2.changed(coroutineScope2) | composerImpl2.changedInstance(delayUtils);
                        Object rememberedValue4 = composerImpl2.rememberedValue();
                        if (invalid || rememberedValue4 == ComposerEmpty.INSTANCE) {
                            rememberedValue4 = new ComposeContentLambda11(counter4, i2, coroutineScope2, delayUtils, 8);
                            composerImpl2.updateRememberedValue(rememberedValue4);
                        }
                        TabStrip.tab(selected, (Function0) rememberedValue4, null, false, ComposableLambdas.rememberLambda(-1413493979, new ContentLambda(tabItem, 17), composerImpl2), selectedColor, unselectedColor, composerImpl2,
                                24576);
                        i2 = i3;
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 20: {
                ComposeContext composer19 = (ComposeContext) obj;
                ((HeaderRenderer) this.arg1).renderHeader((AppDetails) this.arg3, (ProductionAppInfo) this.arg2, (ToolbarUtil.ToolbarListener) this.arg4, composer19, ComposeUtils.changedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 21: {
                MutableState state = (MutableState) this.arg1;
                DiffContents contents = (DiffContents) this.arg3;
                MeasureProvider measureProvider = (MeasureProvider) this.arg2;
                Function2 content = (Function2) this.arg4;
                ComposeContextImpl composer20 = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composer20.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The container is tagged "Container" so tests can locate this box.
                    Modifier2 modifier = ListUtils5.testTag(ModifierCompanion.INSTANCE, "Container");
                    // A property reference to the state's value is handed to the layout lambda, so
                    // the value is read during layout rather than captured once during
                    // composition.
                    PropertyRef valueRef = new PropertyRef(0, 1, MutableState.class, state, "value", "getValue()Ljava/lang/Object;");
                    HorizontalAlign alignment = ((CutoutConfig) contents).alignment;
                    // Layout receives that value, the measure provider and the alignment taken
                    // from the contents cast to CutoutConfig; a contents object of another type
                    // fails this cast.
                    Modifier2 wrapped = CurrencyContent.layoutWith(modifier, new TaggedLambda(valueRef, measureProvider, alignment, 29));
                    // The box policy passed true here, unlike the false used in case 17's boxes.
                    BoxMeasurePolicy measurePolicy3 = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, true);
                    int hashCode3 = Long.hashCode(composer20.currentKey);
                    CompositionLocalsMap localMap = composer20.getCompositionLocals();
                    Modifier2 then3 = DurationFactory.materialize(composer20, wrapped);
                    composer20.startReusableNode();
                    if (composer20.inserting) {
                        composer20.createNode(UiNodes.FACTORY);
                    } else {
                        composer20.useNode();
                    }
                    Utils.emitIfChanged(composer20, OfflineFormUtils.SET_MEASURE_POLICY, measurePolicy3);
                    Utils.emitIfChanged(composer20, OfflineFormUtils.SET_COMPOSITION_LOCALS, localMap);
                    Utils.emitIfChanged(composer20, OfflineFormUtils.SET_KEY_HASH, Integer.valueOf(hashCode3));
                    Utils.emitUnit(composer20);
                    Utils.emitIfChanged(composer20, OfflineFormUtils.SET_MODIFIER, then3);
                    // Renders the caller's content lambda inside the box node just emitted.
                    ToastUtil.renderContent(0, content, composer20, true);
                } else {
                    composer20.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 22: {
                ComposeContext composer21 = (ComposeContext) obj;
                ((ToolbarUtil) this.arg1).renderToolbar((ToolbarUtil.ToolbarConfig) this.arg3, (ToolbarUtil.ToolbarState) this.arg2, (ToolbarUtil.ToolbarListener) this.arg4, composer21, ComposeUtils.changedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 23: {
                DbMigrationHolder dbMigrationHolder3 = (DbMigrationHolder) this.arg1;
                Modifier2 modifier2 = (Modifier2) this.arg3;
                ThemeColors colors = ((ThemeHolder) this.arg2).colors;
                ColorPalette2 shape = (ColorPalette2) this.arg4;
                ComposeContextImpl composerImpl3 = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composerImpl3.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    FormApiClient forThe3 = FormApiClient.TYPE_6;
                    // The modifier lambda is rebuilt when the captured modifier instance changes,
                    // keeping it tied to the current value.
                    boolean modifierChanged = composerImpl3.changedInstance(modifier2);
                    Object rememberedValue5 = composerImpl3.rememberedValue();
                    if (modifierChanged || rememberedValue5 == ComposerEmpty.INSTANCE) {
                        rememberedValue5 = new ModifierLambda(modifier2, 1);
                        composerImpl3.updateRememberedValue(rememberedValue5);
                    }
                    // thenIf adds the captured modifier only when it is not null; the surface
                    // background and the shape are applied on top of that.
                    Modifier2 target = MiscHelpers.applyBackground(ColorUtils.background(ComposeExtensionsKt.thenIf(ModifierCompanion.INSTANCE, modifier2 != null, (Function1) rememberedValue5), ColorUtils.color(((ColorGroup) colors.surfaceColors).background), shape),
                            shape);
                    // A 1-dp border in the theme's outline color is added outside the background
                    // before the migration holder's section is drawn with the combined modifier.
                    forThe3.renderSection(dbMigrationHolder3, BorderBuilder.border(1.0F, ColorUtils.color(((ColorGroup) colors.outlineColors).border), target, shape), composerImpl3, 392);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                ComposeContext composer22 = (ComposeContext) obj;
                ((ZCScaffoldUtil) this.arg1).renderScaffold((AppDetails) this.arg3, (ComposableLambda3) this.arg2, (ComposableLambda3) this.arg4, composer22, ComposeUtils.changedFlags(3505));
                return UnitValue.INSTANCE;
            }
            default: {
                // Reached for caseIndex 25 and any other value without its own label.
                PageComponent pageComponent = (PageComponent) this.arg3;
                ThemeHolder themeHolder = (ThemeHolder) this.arg2;
                Function0 badgeCount = (Function0) this.arg1;
                FilterState filterState = (FilterState) this.arg4;
                ComposeContextImpl composer23 = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composer23.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The badge count comes from invoking the captured function during
                    // composition, so every execution of this body reads a fresh count.
                    int intValue20 = ((Number) badgeCount.invoke()).intValue();
                    // The click lambda is rebuilt only when the page component or the filter state
                    // changes; a new count alone does not rebuild it.
                    boolean h = composer23.changed(pageComponent) | composer23.changed(filterState);
                    Object rememberedValue6 = composer23.rememberedValue();
                    if (h || rememberedValue6 == ComposerEmpty.INSTANCE) {
                        rememberedValue6 = new LambdaFunction(12, pageComponent, filterState);
                        composer23.updateRememberedValue(rememberedValue6);
                    }
                    // Draws the filter icon with the badge count and the remembered click lambda,
                    // using the captured theme.
                    pageComponent.renderFilterIconWithBadge(themeHolder, intValue20, (Function0) rememberedValue6, composer23, 0);
                } else {
                    composer23.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
