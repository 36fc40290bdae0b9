/*
 * Composable content lambda with two layouts, chosen by $id, which is fixed by the constructor
 * that built the instance. Variant 0 lays out four constraint references: an animated header that
 * switches on isExpanded, an indicator, an action bar and a panel shown only while collapsed.
 * Variant 1 draws a rounded, shadowed surface, a column holding a header and an input row, and a
 * message list constrained against that column. Both variants write stateHolder, reset
 * transitionState and compare its revision afterwards to decide whether onCompleted runs as a side
 * effect.
 */
package unnamed;

public final class ComposeBlockLambda2 extends AbstractFunctionBase implements Function2 {
    /**
     * Selects the branch of invoke: 0 from the first constructor, 1 from the second; any value
     * other than 0 takes the default branch.
     */
    public final int $id;
    public final MutableState stateHolder;
    public final ListItemsHolder transitionState;
    public final Function0 onCompleted;
    public final ChatAgentTheme contentStyle;
    public final ChatAgentViewModel uiState;
    public final CallbackAdapter settings;
    public final boolean isExpanded;
    /**
     * dataSource, dataValue and lifecycleOwner are typed Object because the two constructors store
     * different types in them; invoke casts them back according to $id, so each field must hold
     * the type its variant expects.
     */
    public final Object dataSource;
    /**
     * Holds a Function0 in variant 0 and a Function1 in variant 1; invoke casts it accordingly.
     */
    public final FunctionMarker contentBlock;
    public final Object dataValue;
    public final Object lifecycleOwner;

    /**
     * Builds variant 0: dataSource is the MutableState read by the header content, dataValue and
     * lifecycleOwner feed the collapsed panel, and contentBlock is the panel's action.
     */
    public ComposeBlockLambda2(MutableState stateHolder, ListItemsHolder transitionState, Function0 onCompleted, boolean isExpanded, ChatAgentViewModel uiState, CallbackAdapter settings, MutableState dataSource, ValueHolder3 dataValue, ChatAgentTheme contentStyle, ContentDescriptor lifecycleOwner, Function0 contentBlock) {
        super(2);
        this.$id = 0;
        this.stateHolder = stateHolder;
        this.transitionState = transitionState;
        this.onCompleted = onCompleted;
        this.isExpanded = isExpanded;
        this.uiState = uiState;
        this.settings = settings;
        this.dataSource = dataSource;
        this.dataValue = dataValue;
        this.contentStyle = contentStyle;
        this.lifecycleOwner = lifecycleOwner;
        this.contentBlock = contentBlock;
    }

    /**
     * Builds variant 1: dataSource is the Event and contentBlock the toggle callback used by the
     * input row and message list, while dataValue is the TextRange and lifecycleOwner the
     * LifecycleOwnerHelper for the input row.
     */
    public ComposeBlockLambda2(MutableState stateHolder, ListItemsHolder transitionState, Function0 onCompleted, ChatAgentTheme contentStyle, ChatAgentViewModel uiState, CallbackAdapter settings, boolean isExpanded, Event dataSource, Function1 contentBlock, TextRange dataValue, LifecycleOwnerHelper lifecycleOwner) {
        super(2);
        this.$id = 1;
        this.stateHolder = stateHolder;
        this.transitionState = transitionState;
        this.onCompleted = onCompleted;
        this.contentStyle = contentStyle;
        this.uiState = uiState;
        this.settings = settings;
        this.isExpanded = isExpanded;
        this.dataSource = dataSource;
        this.contentBlock = contentBlock;
        this.dataValue = dataValue;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.$id;
        Function0 onCompleted = this.onCompleted;
        Object lifecycleOwner = this.lifecycleOwner;
        Object dataValue = this.dataValue;
        EmptyMarker empty = ComposerSlots.EMPTY;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        MutableState stateHolder = this.stateHolder;
        FunctionMarker contentBlock = this.contentBlock;
        ListItemsHolder transitionState = this.transitionState;
        UnitValue unit = UnitValue.INSTANCE;
        Object dataSource = this.dataSource;
        switch (id) {
            case 0:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    // When the low two bits of the mask equal 2 and the composer reports it is
                    // skipping, nothing is emitted and the rest of the group is skipped. For
                    // example, a mask of 6 has low bits 2 and can take this path, while 7 (low
                    // bits 3) never does.
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        UiComposerImpl skippingComposer = (UiComposerImpl) composer;
                        if (skippingComposer.isSkipping()) {
                            skippingComposer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // The revision is captured before transitionState is reset, so the comparison
                    // at the end sees any change made while the children were composed.
                    stateHolder.setValue(unit);
                    int revision = transitionState.revision;
                    transitionState.reset();
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    composerImpl.startGroup(1728979329);
                    // Four references in this order serve the header, indicator, action bar and
                    // collapsed panel.
                    ListItemsHolder scope = (ListItemsHolder) transitionState.createRefs().scope;
                    LayoutRef firstRef = scope.createRef();
                    LayoutRef secondRef = scope.createRef();
                    LayoutRef thirdRef = scope.createRef();
                    LayoutRef fourthRef = scope.createRef();
                    // Remembered values follow one pattern: rememberedValue returns
                    // ComposerSlots.EMPTY on the first pass, and the value is then built and
                    // stored with updateRememberedValue. Static constraint lambdas are stored
                    // once, while those capturing refs, flags or callbacks are also rebuilt when
                    // changed reports a new input.
                    Object headerConstraints = composerImpl.rememberedValue();
                    if (headerConstraints == empty) {
                        headerConstraints = StaticLambdas.constrainHeader;
                        composerImpl.updateRememberedValue(headerConstraints);
                    }
                    UiModifier headerModifier = ListItemsHolder.constrainAs(modifier, firstRef, (Function1) headerConstraints);
                    boolean expanded = this.isExpanded;
                    Boolean expandedBoxed = expanded;
                    Object transitionSpec = composerImpl.rememberedValue();
                    if (transitionSpec == empty) {
                        transitionSpec = StaticLambdas.crossfadeSpec;
                        composerImpl.updateRememberedValue(transitionSpec);
                    }
                    Function1 spec = (Function1) transitionSpec;
                    MutableState sourceState = (MutableState) dataSource;
                    CallbackAdapter settings = this.settings;
                    ChatAgentViewModel uiState = this.uiState;
                    // The header content switches on the boxed isExpanded value using the
                    // crossfade spec, and its body reads settings, uiState and the MutableState
                    // from dataSource.
                    AnimatedContentHost.animatedContent(expandedBoxed, headerModifier, spec, null, null, null, ComposableLambdas.rememberLambda(-369088667, new AgentHeaderContent(settings, uiState, sourceState, 0), composerImpl), composerImpl, 1573248, 56);
                    // The non-short-circuit | makes every changed call run on each pass, so the
                    // sequence of composer calls stays the same whether or not the first one
                    // reports a change.
                    boolean refsChanged = composerImpl.changed(firstRef) | composerImpl.changed(thirdRef);
                    Object indicatorConstraints = composerImpl.rememberedValue();
                    if (refsChanged || indicatorConstraints == empty) {
                        // The indicator's constraints depend on both the header and action-bar
                        // references, so the lambda is rebuilt when either of them changes.
                        indicatorConstraints = new TwoRefLambda(firstRef, thirdRef, 4);
                        composerImpl.updateRememberedValue(indicatorConstraints);
                    }
                    UiModifier indicatorModifier = ListItemsHolder.constrainAs(modifier, secondRef, (Function1) indicatorConstraints);
                    AgentScreenParts parts = AgentScreenParts.INSTANCE;
                    parts.indicator(384, composerImpl, indicatorModifier, expanded);
                    // The action bar is enabled only while uiState is not loading.
                    boolean enabled = !uiState.isLoading();
                    boolean toggleChanged = composerImpl.changedBoolean(expanded) | composerImpl.changed(fourthRef);
                    Object actionBarConstraints = composerImpl.rememberedValue();
                    if (toggleChanged || actionBarConstraints == empty) {
                        // The action bar's constraints capture expanded and the panel reference,
                        // so they are rebuilt when either changes.
                        actionBarConstraints = new FlagRefLambda(expanded, fourthRef, 0);
                        composerImpl.updateRememberedValue(actionBarConstraints);
                    }
                    UiModifier actionBarModifier = ListItemsHolder.constrainAs(modifier, thirdRef, (Function1) actionBarConstraints);
                    boolean settingsChanged = composerImpl.changedInstance(settings);
                    Object settingsClick = composerImpl.rememberedValue();
                    if (settingsChanged || settingsClick == empty) {
                        settingsClick = new AdapterLambda(settings, 1);
                        composerImpl.updateRememberedValue(settingsClick);
                    }
                    parts.actionBar(24576, composerImpl, (Function0) settingsClick, actionBarModifier, this.isExpanded, enabled);
                    // The panel is visible exactly when the header is not expanded; it enters by
                    // fading, expanding and scaling in with the factor 0.92F, and it leaves by
                    // fading and shrinking.
                    boolean collapsed = !expanded;
                    EnterAnim enter = Transitions.fadeIn(AnimationSpecs.tween(220, 4, null), 2).plus(Transitions.expandIn(13)).plus(Transitions.scaleIn(AnimationSpecs.tween(220, 4, null), 0.92F, 4));
                    ExitAnim exit = Transitions.fadeOut(AnimationSpecs.tween(90, 6, null), 2).plus(Transitions.shrinkOut(13));
                    Object panelConstraints = composerImpl.rememberedValue();
                    if (panelConstraints == empty) {
                        panelConstraints = StaticLambdas.constrainPanel;
                        composerImpl.updateRememberedValue(panelConstraints);
                    }
                    UiModifier panelModifier = ListItemsHolder.constrainAs(modifier, fourthRef, (Function1) panelConstraints);
                    ValueHolder3 valueHolder = (ValueHolder3) dataValue;
                    ContentDescriptor descriptor = (ContentDescriptor) lifecycleOwner;
                    Function0 contentAction = (Function0) contentBlock;
                    ChatAgentTheme contentStyle = this.contentStyle;
                    ComposeUiKit.animatedVisibility(collapsed, panelModifier, enter, exit, null, ComposableLambdas.rememberLambda(581472954, new AgentPanelContent(valueHolder, uiState, contentStyle, settings, descriptor, contentAction), composerImpl), composerImpl, 199680, 16);
                    // Closes the group opened by startGroup above; a revision that differs from
                    // the captured one means composing the children altered transitionState, and
                    // only then is onCompleted registered as a side effect.
                    composerImpl.endGroup(false);
                    if (transitionState.revision != revision) {
                        Effects.sideEffect(onCompleted, composerImpl);
                    }
                    return unit;
                }
            default:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Event event = (Event) dataSource;
                    Function1 onToggle = (Function1) contentBlock;
                    // Same skip test as variant 0: low bits equal to 2 plus a skipping composer
                    // skip the whole group.
                    if ((changed & 3) == 2) {
                        UiComposerImpl skippingComposer = (UiComposerImpl) composer;
                        if (skippingComposer.isSkipping()) {
                            skippingComposer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    stateHolder.setValue(unit);
                    int revision = transitionState.revision;
                    transitionState.reset();
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    composerImpl.startGroup(262985011);
                    ListItemsHolder scope = (ListItemsHolder) transitionState.createRefs().scope;
                    LayoutRef backgroundRef = scope.createRef();
                    LayoutRef contentRef = scope.createRef();
                    LayoutRef listRef = scope.createRef();
                    Object backgroundConstraints = composerImpl.rememberedValue();
                    if (backgroundConstraints == empty) {
                        backgroundConstraints = StaticLambdas.constrainBackground;
                        composerImpl.updateRememberedValue(backgroundConstraints);
                    }
                    UiModifier backgroundModifier = ListItemsHolder.constrainAs(modifier, backgroundRef, (Function1) backgroundConstraints);
                    // The background box uses one rounded radius, 28.0F, for its shadow, fill and
                    // 1.0F border, so the three outlines coincide.
                    RoundedShape shadowShape = Shapes.rounded(28.0F);
                    // Packs the shadow offset (x = 0, y = 2) into one long.
                    long offset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL;
                    SurfaceColors colors = this.contentStyle.surface;
                    long shadowColor = colors.shadow;
                    // The packed offset has 0 in its high 32 bits and the raw bits of 2.0F,
                    // 0x40000000, in its low 32 bits; the 0xffffffffL mask stops a negative y from
                    // sign-extending over x.
                    ShadowSpec shadow = new ShadowSpec(5.0F, shadowColor, offset);
                    UiModifier surfaceModifier = Backgrounds.background(backgroundModifier.then(new ShadowElement(shadowShape, shadow)), colors.background, Shapes.rounded(28.0F));
                    Layouts.box(PackedSize.border(1.0F, colors.border, surfaceModifier, Shapes.rounded(28.0F)), composerImpl, 0);
                    UiModifier contentBase = Sizing.fillMaxWidth(modifier, 1.0F);
                    // The column and the list constrain each other: the column's lambda captures
                    // listRef and the list's lambda captures contentRef, so each is rebuilt when
                    // the other reference changes.
                    boolean listRefChanged = composerImpl.changed(listRef);
                    Object contentConstraints = composerImpl.rememberedValue();
                    if (listRefChanged || contentConstraints == empty) {
                        contentConstraints = new RefLambda(listRef, 10);
                        composerImpl.updateRememberedValue(contentConstraints);
                    }
                    UiModifier columnModifier = Paddings.paddingSymmetric(ListItemsHolder.constrainAs(contentBase, contentRef, (Function1) contentConstraints), 1.0F, 0.0F, 2);
                    // The column is emitted by hand as a reusable node: a new node is created
                    // while inserting, otherwise the existing one is reused, and then its measure
                    // policy, locals, key hash and materialized modifier are written.
                    MeasurePolicy policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalsMap locals = composerImpl.currentLocals();
                    UiModifier materialized = ComposeUiKit.materialize(composerImpl, columnModifier);
                    UiNode.COMPANION.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(NodeFactories.NODE_CONSTRUCTOR);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, policy);
                    Updaters.set(composerImpl, NodeSetters.SET_LOCALS, locals);
                    Integer boxedKeyHash = keyHash;
                    Updaters.set(composerImpl, NodeSetters.SET_KEY_HASH, boxedKeyHash);
                    Updaters.applyKeyHash(composerImpl);
                    Updaters.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
                    UiModifier headerModifier = Paddings.paddingSides(Sizing.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 16.0F, 7);
                    AgentScreenParts parts = AgentScreenParts.INSTANCE;
                    ChatAgentViewModel uiState = this.uiState;
                    parts.header(uiState, headerModifier, composerImpl, 432);
                    UiModifier inputModifier = Paddings.paddingSymmetric(Sizing.fillMaxWidth(modifier, 1.0F), 20.0F, 0.0F, 2);
                    Event inputEvent = (Event) dataSource;
                    TextRange textRange = (TextRange) dataValue;
                    LifecycleOwnerHelper ownerHelper = (LifecycleOwnerHelper) lifecycleOwner;
                    // The input row's enabled flag is the current value of
                    // uiState.inputEnabledState, read during composition.
                    boolean inputEnabled = (Boolean) uiState.inputEnabledState.getValue();
                    boolean toggleChanged = composerImpl.changed(onToggle);
                    Object toggleCallback = composerImpl.rememberedValue();
                    if (toggleChanged || toggleCallback == empty) {
                        // The toggle wrapper captures only onToggle, so it is rebuilt only when
                        // onToggle changes.
                        toggleCallback = new CallbackLambda(0, onToggle);
                        composerImpl.updateRememberedValue(toggleCallback);
                    }
                    parts.inputRow(inputModifier, inputEvent, textRange, ownerHelper, inputEnabled, (Function1) toggleCallback, composerImpl, 1575942);
                    // endGroup(true) closes the column node opened by startReusableNode, which
                    // makes the message list below a sibling of the column rather than its child.
                    composerImpl.endGroup(true);
                    UiModifier listBase = Sizing.fillMaxWidth(modifier, 1.0F);
                    boolean contentRefChanged = composerImpl.changed(contentRef);
                    Object listConstraints = composerImpl.rememberedValue();
                    if (contentRefChanged || listConstraints == empty) {
                        listConstraints = new RefLambda(contentRef, 11);
                        composerImpl.updateRememberedValue(listConstraints);
                    }
                    UiModifier listModifier = ListItemsHolder.constrainAs(listBase, listRef, (Function1) listConstraints);
                    // The action lambda is rebuilt when uiState, the event or onToggle changes,
                    // and | again runs every check.
                    boolean actionChanged = composerImpl.changedInstance(uiState) | composerImpl.changed(event) | composerImpl.changed(onToggle);
                    Object actionClick = composerImpl.rememberedValue();
                    if (actionChanged || actionClick == empty) {
                        actionClick = new ViewModelEventLambda(uiState, event, onToggle, 2);
                        composerImpl.updateRememberedValue(actionClick);
                    }
                    Function0 onAction = (Function0) actionClick;
                    // The message list gets the list modifier, settings, isExpanded and the
                    // remembered action.
                    parts.messageList(uiState, this.settings, this.isExpanded, listModifier, onAction, composerImpl, 196608);
                    composerImpl.endGroup(false);
                    // As in variant 0, onCompleted runs as a side effect only when
                    // transitionState's revision changed during this pass.
                    if (transitionState.revision != revision) {
                        Effects.sideEffect(onCompleted, composerImpl);
                    }
                    return unit;
                }
        }
    }
}
