/*
 * Packs thirty small Compose-style bodies (cases 0 to 28 plus a default) into one two-argument
 * function object, so one class can serve many call sites. Each instance stores a caseIndex and up
 * to five captured objects. The constructors only fill these fields. Later, invoke switches on
 * caseIndex, casts the captured objects back to the types that branch expects, and then either
 * forwards them to another composable function or emits layout nodes itself. Because the casts
 * happen only inside invoke, a caseIndex paired with objects of the wrong types fails when the
 * lambda is invoked, not when it is built.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.zcmaps.ZMapMarkerState;
import com.zoho.creator.ui.report.map.ReportMapComposables;

import java.util.ArrayList;
import java.util.List;

// Composable lambda shared by several call sites; caseIndex selects the body that runs.
public final class ComposeLambda7 implements TwoArgFunction {
    /**
     * Selects the switch branch that invoke runs. Values 0 to 28 have their own labels; any other
     * value, including the 29 that one constructor stores, falls through to the default branch.
     * The field is final, so an instance keeps one behavior for its whole life.
     */
    public final int caseIndex;
    /**
     * The five slots are untyped, and their meaning depends entirely on caseIndex. Each branch
     * casts the slots it reads back to concrete types, so a slot holding an object of another type
     * throws ClassCastException only when invoke reaches that cast.
     */
    public final Object captured1;
    public final Object captured2;
    /**
     * Cases 0, 3, 4, 7, 8, 10 to 16, 19, 23, 25, 26, 28 and default read this slot as a Modifier2.
     * That is why several constructors take it as a typed Modifier2 parameter while the other
     * slots stay Object.
     */
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;

    /**
     * Builds the case 8 lambda. modifier goes to captured3, innerModifier to captured1,
     * lazyLoadSource to captured2, content to captured4 and callback to captured5. Case 8 in
     * invoke reads the same slots back and passes them to DrawableLoader.draw in this parameter
     * order.
     */
    public ComposeLambda7(Modifier2 modifier, Modifier2 innerModifier, LazyLoadSource lazyLoadSource, ThreeArgFunction content, UnaryFunction callback, int flags) {
        caseIndex = 8;
        this.captured3 = modifier;
        this.captured1 = innerModifier;
        this.captured2 = lazyLoadSource;
        this.captured4 = content;
        this.captured5 = callback;
    }

    /**
     * Every branch except case 5 casts the first argument to UiComposer. Cases 2, 9, 22, 26, 27
     * and default read the second argument as an Integer change mask to decide whether to run or
     * skip. Case 5 reads it as a String, and the other cases never read it. Every branch returns
     * the same unit value.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // These values are hoisted so all branches share one set of locals, though each is used by
        // only a few branches. horizontalArrangement is used in cases 22 and 27. nodeConstructor
        // and emptySlot are used in cases 22, 26 and 27. aspectRatio is used only in case 27, and
        // changedFallback only in default.
        int caseIndex = this.caseIndex;
        HorizontalSpacing horizontalArrangement = Arrangements.horizontalArrangement;
        // Stays 1.0 unless case 27 has a bitmap with positive height, in which case width divided
        // by height replaces it.
        float aspectRatio = 1.0F;
        NodeConstructor nodeConstructor = LayoutNodeFactories.constructor;
        SlotMarker emptySlot = ComposerDefaults.empty;
        // Being false, this makes the default branch's conditional produce the same result as the
        // plain test in the other skipping branches: run unless the low two bits equal 2.
        boolean changedFallback = false;
        Object captured5 = this.captured5;
        Object captured4 = this.captured4;
        // invoke returns this in every branch, so callers get no data back, only the side effects
        // of composing or reporting.
        UnitResult unit = UnitResult.INSTANCE;
        Object captured3 = this.captured3;
        Object captured2 = this.captured2;
        Object captured1 = this.captured1;
        // Each case body sits in its own braces, so names such as currentComposer, modifier and
        // composerImpl can be redeclared per branch without clashing.
        switch (caseIndex) {
            // The renderer comes from captured1, but its arguments are taken from captured2,
            // captured4, captured5 and then captured3. Any constructor call that builds case 0
            // must place the objects in exactly those slots.
            case 0:
                {
                    AiAppCreationComposables composables = (AiAppCreationComposables) captured1;
                    HostState hostState = (HostState) captured2;
                    DdgProvider ddgProvider = (DdgProvider) captured4;
                    ComposeContentHolder contentHolder = (ComposeContentHolder) captured5;
                    Modifier2 modifier = (Modifier2) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    composables.renderCloseButton(hostState, ddgProvider, contentHolder, modifier, currentComposer, ChangedFlags.update(24577));
                    return unit;
                }
            // The renderer in captured1 receives captured2, captured5, captured4 and captured3 in
            // that order. This matches the dedicated case 1 constructor further down, which stores
            // its arguments in those slots.
            case 1:
                {
                    ContentRenderer contentRenderer = (ContentRenderer) captured1;
                    DataHolder dataHolder = (DataHolder) captured2;
                    ComposeContentHolder contentHolder = (ComposeContentHolder) captured5;
                    ObservableState observableState = (ObservableState) captured4;
                    ContentState contentState = (ContentState) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    contentRenderer.render(dataHolder, contentHolder, observableState, contentState, currentComposer, ChangedFlags.update(27657));
                    return unit;
                }
            // This case does not use its captured objects directly. It wraps all five in a
            // ComposeBlockLambda built with variant 1 and hands that lambda to a scaffold as its
            // content.
            case 2:
                {
                    FilterState2 filterState = (FilterState2) captured1;
                    ComposeContentHolder contentHolder = (ComposeContentHolder) captured5;
                    Action firstAction = (Action) captured2;
                    Action secondAction = (Action) captured4;
                    ComposableLambda3 content = (ComposableLambda3) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    int changedBits = (Integer) changed;
                    // Worked example: changed = 2 gives 2 & 3 = 2, so shouldRun is false. changed
                    // = 0, 1 or 3 gives shouldRun true. The lowest bit, changedBits & 1, is passed
                    // to shouldExecute separately.
                    boolean shouldRun = (changedBits & 3) != 2;
                    UiComposerImpl composerImpl = (UiComposerImpl) currentComposer;
                    // When shouldExecute returns false, skipToGroupEnd runs instead, and the
                    // scaffold is not emitted on this pass.
                    if (composerImpl.shouldExecute(changedBits & 1, shouldRun)) {
                        // Only the background color, read from the ai_app_creation_screen_bg
                        // resource, and the content lambda are supplied. The other scaffold
                        // parameters get null or zero, and the two trailing ints are passed
                        // through as given.
                        ScaffoldLayout.layout(null, null, null, null, null, 0, LayoutHelpers.colorOf(R.color.ai_app_creation_screen_bg, composerImpl), 0L, null,
                                ComposableLambdaFactory.create(-1633517331, new ComposeBlockLambda(filterState, contentHolder, firstAction, secondAction, content, 1), composerImpl), composerImpl, 805306368, 447);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Calls chatAgentUi.renderChat with the view model from captured2, the callback
            // adapter from captured4 and the conversation state from captured5, and passes the
            // modifier from captured3 last before the composer.
            case 3:
                {
                    ChatAgentUi chatAgentUi = (ChatAgentUi) captured1;
                    ChatAgentViewModel chatAgentViewModel = (ChatAgentViewModel) captured2;
                    CallbackAdapter callbackAdapter = (CallbackAdapter) captured4;
                    ConversationState conversationState = (ConversationState) captured5;
                    Modifier2 modifier = (Modifier2) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    chatAgentUi.renderChat(chatAgentViewModel, callbackAdapter, conversationState, modifier, currentComposer, ChangedFlags.update(196609));
                    return unit;
                }
            // Follows the same pattern as case 3. The history view model, async properties and
            // callback come from captured2, captured4 and captured5, and the modifier from
            // captured3 is passed last.
            case 4:
                {
                    ChatHistoryContent chatHistoryContent = (ChatHistoryContent) captured1;
                    ChatAgentHistoryViewModel formViewModel2 = (ChatAgentHistoryViewModel) captured2;
                    AsyncProperties asyncProperties = (AsyncProperties) captured4;
                    UnaryFunction callback = (UnaryFunction) captured5;
                    Modifier2 modifier = (Modifier2) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    chatHistoryContent.show(formViewModel2, asyncProperties, callback, modifier, currentComposer, ChangedFlags.update(27721));
                    return unit;
                }
            // This is not a composable body. The composer argument is never read, and the second
            // argument is taken as an error message for one chat message item.
            case 5:
                {
                    BaseApplicationHolder applicationHolder = (ChatAgentViewModel) captured1;
                    ChatHistory chatHistory = (ChatHistory) captured2;
                    MessageItem messageItem = (MessageItem) captured4;
                    String str = (String) captured5;
                    List list = (List) captured3;
                    String errorMessage = (String) changed;
                    // Only a null message triggers the fallback,
                    // chat_agent_error_processing_request, read through the application held in
                    // captured1. An empty string is not null, so it is passed through unchanged.
                    if (errorMessage == null) {
                        errorMessage = applicationHolder.getApplication()
                                .getString(com.zoho.creator.chatagent.R.string.chat_agent_error_processing_request);
                    }
                    // Receives the message item from captured4, the resolved text, the string from
                    // captured5 and the list from captured3.
                    chatHistory.showError(messageItem, errorMessage, str, list);
                    return unit;
                }
            // Passes captured1, captured2, captured4, captured5 and captured3 to
            // MapMarkerViews.render in that order. The two UnaryFunction slots are told apart only
            // by position.
            case 6:
                {
                    Pair3 pair = (Pair3) captured1;
                    ZMapMarkerState zMapMarkerState = (ZMapMarkerState) captured2;
                    Action action = (Action) captured4;
                    UnaryFunction firstCallback = (UnaryFunction) captured5;
                    UnaryFunction secondCallback = (UnaryFunction) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    MapMarkerViews.render(pair, zMapMarkerState, action, firstCallback, secondCallback, currentComposer, ChangedFlags.update(1));
                    return unit;
                }
            // Passes a calendar year-month, two list holders, a callback and the captured3
            // modifier to PreferenceUtils.content. The two list holders come from captured2 and
            // captured4 in that order.
            case 7:
                {
                    CalendarYearMonth calendarState3 = (CalendarYearMonth) captured1;
                    ListHolder listHolder = (ListHolder) captured2;
                    ListHolder listHolder2 = (ListHolder) captured4;
                    UnaryFunction callback = (UnaryFunction) captured5;
                    Modifier2 modifier = (Modifier2) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    PreferenceUtils.content(calendarState3, listHolder, listHolder2, callback, modifier, currentComposer, ChangedFlags.update(24577));
                    return unit;
                }
            // Reads back exactly the slots that the first constructor fills and forwards them to
            // DrawableLoader.draw.
            case 8:
                {
                    Modifier2 modifier = (Modifier2) captured3;
                    Modifier2 innerModifier = (Modifier2) captured1;
                    LazyLoadSource lazyLoadSource = (LazyLoadSource) captured2;
                    ThreeArgFunction content = (ThreeArgFunction) captured4;
                    UnaryFunction callback = (UnaryFunction) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    DrawableLoader.draw(modifier, innerModifier, lazyLoadSource, content, callback, currentComposer, ChangedFlags.update(3585));
                    return unit;
                }
            // Wraps settings content in a theme. Which theming call runs depends on whether app
            // details were captured.
            case 9:
                {
                    AppDetails appDetails = (AppDetails) captured1;
                    ColorTheme colorTheme = (ColorTheme) captured2;
                    ArrayList arrayList = (ArrayList) captured4;
                    AppSettingsState appSettingsState = (AppSettingsState) captured5;
                    SettingsItem settingsItem = (SettingsItem) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    int changedBits = (Integer) changed;
                    // Same skip test as case 2: the body is skipped only when the low two bits of
                    // changed equal 2 and shouldExecute agrees.
                    boolean shouldRun = (changedBits & 3) != 2;
                    UiComposerImpl composerImpl = (UiComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(changedBits & 1, shouldRun)) {
                        ZCThemeUtil themeUtil = ZCThemeUtil.INSTANCE;
                        // Non-null appDetails uses applyAppTheme with SettingsContent variant 0.
                        // Null uses applyColorTheme with the captured ColorTheme and
                        // SettingsContent variant 1. Both variants get the same list, state and
                        // item. Each path is bracketed by startGroup with its own key and
                        // end(false), so the two paths stay distinct groups if appDetails switches
                        // between null and non-null across passes.
                        if (appDetails != null) {
                            composerImpl.startGroup(-1943931961);
                            themeUtil.applyAppTheme(appDetails, ComposableLambdaFactory.create(1634570760, new SettingsContent(arrayList, appSettingsState, settingsItem, 0), composerImpl), composerImpl, 432);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startGroup(-1943453352);
                            themeUtil.applyColorTheme(colorTheme, null, 0, null, ComposableLambdaFactory.create(775345684, new SettingsContent(arrayList, appSettingsState, settingsItem, 1), composerImpl), composerImpl, 221184, 14);
                            composerImpl.end(false);
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Cases 10, 11 and 12 share one layout: the renderer in captured1, the modifier in
            // captured3, element info in captured2 and page slot state in captured5. Only
            // captured4's type and the method called differ: renderItem, renderNode or
            // renderHeader.
            case 10:
                {
                    ComposeItemRenderer composeItemRenderer = (ComposeItemRenderer) captured1;
                    Modifier2 modifier = (Modifier2) captured3;
                    XmlElementInfo xmlElementInfo = (XmlElementInfo) captured2;
                    ItemHolder itemHolder = (ItemHolder) captured4;
                    PageSlotState pageSlotState = (PageSlotState) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    composeItemRenderer.renderItem(modifier, xmlElementInfo, itemHolder, pageSlotState, currentComposer, ChangedFlags.update(36871));
                    return unit;
                }
            case 11:
                {
                    ComposeItemRenderer composeItemRenderer = (ComposeItemRenderer) captured1;
                    Modifier2 modifier = (Modifier2) captured3;
                    XmlElementInfo xmlElementInfo = (XmlElementInfo) captured2;
                    NodeData nodeData = (NodeData) captured4;
                    PageSlotState pageSlotState = (PageSlotState) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    composeItemRenderer.renderNode(modifier, xmlElementInfo, nodeData, pageSlotState, currentComposer, ChangedFlags.update(36871));
                    return unit;
                }
            case 12:
                {
                    ComposeItemRenderer composeItemRenderer = (ComposeItemRenderer) captured1;
                    Modifier2 modifier = (Modifier2) captured3;
                    XmlElementInfo xmlElementInfo = (XmlElementInfo) captured2;
                    HeaderData headerData = (HeaderData) captured4;
                    PageSlotState pageSlotState = (PageSlotState) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    composeItemRenderer.renderHeader(modifier, xmlElementInfo, headerData, pageSlotState, currentComposer, ChangedFlags.update(36871));
                    return unit;
                }
            // Unlike cases 10 to 12, captured2 holds a ProviderRegistry and captured4 holds the
            // XmlElementInfo, and the modifier is passed third. A lambda built for one of those
            // cases cannot be reused here by only changing caseIndex.
            case 13:
                {
                    ComposeItemRenderer composeItemRenderer = (ComposeItemRenderer) captured1;
                    ProviderRegistry providerRegistry = (ProviderRegistry) captured2;
                    XmlElementInfo xmlElementInfo = (XmlElementInfo) captured4;
                    Modifier2 modifier = (Modifier2) captured3;
                    PageSlotState pageSlotState = (PageSlotState) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    composeItemRenderer.renderProvider(providerRegistry, xmlElementInfo, modifier, pageSlotState, currentComposer, ChangedFlags.update(37249));
                    return unit;
                }
            // Mirrors case 10, but the receiver in captured1 is a CallbackWrapper instead of a
            // ComposeItemRenderer.
            case 14:
                {
                    CallbackWrapper callbackWrapper = (CallbackWrapper) captured1;
                    Modifier2 modifier = (Modifier2) captured3;
                    XmlElementInfo xmlElementInfo = (XmlElementInfo) captured2;
                    ItemHolder itemHolder = (ItemHolder) captured4;
                    PageSlotState pageSlotState = (PageSlotState) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    callbackWrapper.renderItem(modifier, xmlElementInfo, itemHolder, pageSlotState, currentComposer, ChangedFlags.update(36871));
                    return unit;
                }
            // Mirrors case 12 with a CallbackWrapper receiver, using the same slot layout for
            // modifier, element info, header data and page slot state.
            case 15:
                {
                    CallbackWrapper callbackWrapper = (CallbackWrapper) captured1;
                    Modifier2 modifier = (Modifier2) captured3;
                    XmlElementInfo xmlElementInfo = (XmlElementInfo) captured2;
                    HeaderData headerData = (HeaderData) captured4;
                    PageSlotState pageSlotState = (PageSlotState) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    callbackWrapper.renderHeader(modifier, xmlElementInfo, headerData, pageSlotState, currentComposer, ChangedFlags.update(36871));
                    return unit;
                }
            // Forwards a UI element, two strings from captured2 and captured4, an action from
            // captured5 and the modifier to UploadButtons.render.
            case 16:
                {
                    UiElement uiElement = (UiElement) captured1;
                    String str = (String) captured2;
                    String str2 = (String) captured4;
                    Action action = (Action) captured5;
                    Modifier2 modifier = (Modifier2) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    UploadButtons.render(uiElement, str, str2, action, modifier, currentComposer, ChangedFlags.update(57));
                    return unit;
                }
            // Cases 17 and 18 both take FeedbackFormComposables from captured1 and a ThemeHolder
            // from captured2. Case 17 renders a section with form state from captured5 and a
            // callback from captured3.
            case 17:
                {
                    FeedbackFormComposables feedbackFormComposables = (FeedbackFormComposables) captured1;
                    ThemeHolder themeHolder = (ThemeHolder) captured2;
                    String str = (String) captured4;
                    FeedbackFormState formState = (FeedbackFormState) captured5;
                    UnaryFunction callback = (UnaryFunction) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    feedbackFormComposables.renderSection(themeHolder, str, formState, callback, currentComposer, ChangedFlags.update(24577));
                    return unit;
                }
            // Renders a header instead. Its three strings are read from captured4, captured5 and
            // captured3, in that argument order.
            case 18:
                {
                    FeedbackFormComposables feedbackFormComposables = (FeedbackFormComposables) captured1;
                    ThemeHolder themeHolder = (ThemeHolder) captured2;
                    String str = (String) captured4;
                    String str2 = (String) captured5;
                    String str3 = (String) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    feedbackFormComposables.renderHeader(themeHolder, str, str2, str3, currentComposer, ChangedFlags.update(24577));
                    return unit;
                }
            // Passes the modifier from captured3 second, after the request parameters from
            // captured1, followed by a string, a value combiner and a content alignment.
            case 19:
                {
                    RequestParams requestParams = (RequestParams) captured1;
                    Modifier2 modifier = (Modifier2) captured3;
                    String str = (String) captured2;
                    ValueCombiner valueCombiner = (ValueCombiner) captured4;
                    ContentAlignment contentAlignment = (ContentAlignment) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    RequestComposables.render(requestParams, modifier, str, valueCombiner, contentAlignment, currentComposer, ChangedFlags.update(1));
                    return unit;
                }
            // Forwards a data source, a report list helper, theme, callback and action to
            // ReportMapComposables.render. The action is kept in captured3.
            case 20:
                {
                    DataSource3 dataSource3 = (DataSource3) captured1;
                    ReportListFragmentHelper reportListFragmentHelper = (ReportListFragmentHelper) captured2;
                    ThemeHolder themeHolder = (ThemeHolder) captured4;
                    UnaryFunction callback = (UnaryFunction) captured5;
                    Action action = (Action) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    ReportMapComposables.render(dataSource3, reportListFragmentHelper, themeHolder, callback, action, currentComposer, ChangedFlags.update(49));
                    return unit;
                }
            // captured5 is handed to filterSection directly from the field, without a cast.
            // Captured4 supplies the list and captured3 the filter option state.
            case 21:
                {
                    ManageUsersFilterComposables manageUsersFilterComposables = (ManageUsersFilterComposables) captured1;
                    String str = (String) captured2;
                    List list = (List) captured4;
                    FilterOptionState filterOptionState = (FilterOptionState) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    int flags = ChangedFlags.update(24577);
                    manageUsersFilterComposables.filterSection(str, list, this.captured5, filterOptionState, currentComposer, flags);
                    return unit;
                }
            // Emits the whole document row inline. The outer column contains a clickable row, and
            // the row holds a file icon, a spacer and a box. The box in turn holds a text column
            // and a remove button.
            case 22:
                {
                    Action onClick = (Action) captured1;
                    DocumentItem documentItem = (DocumentItem) captured2;
                    ThemeHolder themeHolder = (ThemeHolder) captured4;
                    Action onRemove = (Action) captured5;
                    UploadProgressState uploadProgressState = (UploadProgressState) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    int changedBits = (Integer) changed;
                    boolean shouldRun = (changedBits & 3) != 2;
                    UiComposerImpl composerImpl = (UiComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(changedBits & 1, shouldRun)) {
                        HorizontalAlignment horizontalAlignment = ComposeHelpers.horizontalAlignment;
                        VerticalSpacing verticalArrangement = Arrangements.verticalArrangement;
                        // Measure policy for the outer column, built from the shared vertical
                        // arrangement and horizontal alignment. The same pair is used again for
                        // the inner text column.
                        ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, horizontalAlignment, composerImpl, 0);
                        // The node's key hash is taken from the composer's compound key before the
                        // node starts, so it reflects this position in composition.
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalsMap locals = composerImpl.currentLocals();
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        Modifier2 columnModifier = ComposeUtils.resolveModifier(composerImpl, emptyModifier);
                        composerImpl.startNode();
                        // While inserting, which is the first composition at this position, a new
                        // node is built with nodeConstructor. On later passes the existing node is
                        // reused, and only the setters below update it.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        // Every node block in this file sets its properties in the same order:
                        // measure policy, then locals, then key hash, then modifier. For the outer
                        // nodes, the key hash setter is followed by applyKeyHash.
                        Utils.set(composerImpl, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocals = NodeSetters.setLocals;
                        Utils.set(composerImpl, setLocals, locals);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        Utils.set(composerImpl, setKeyHash, keyHashValue);
                        Utils.applyKeyHash(composerImpl);
                        NodeSetter setModifier = NodeSetters.setModifier;
                        Utils.set(composerImpl, setModifier, columnModifier);
                        VerticalAlignment verticalAlignment = ComposeHelpers.verticalAlignment;
                        // Starts from EmptyModifier, applies padding, then a 48 minimum height.
                        // The click modifier is added on top at the next step, so the whole padded
                        // row is clickable.
                        Modifier2 padded = SizeModifiers.minHeight(LayoutHelpers.padding(emptyModifier, 16.0F, 0.0F, 5.0F, 0.0F, 10), 48.0F, 0.0F, 2);
                        // The ScopeAction wrapping onClick is rebuilt only when the composer
                        // reports that onClick changed or the slot is still empty on the first
                        // pass. Otherwise the remembered instance is reused across passes.
                        boolean clickChanged = composerImpl.changed(onClick);
                        Object remembered = composerImpl.rememberedValue();
                        if (clickChanged || remembered == emptySlot) {
                            remembered = new ScopeAction(5, onClick);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Modifier2 clickableRow = ButtonUtils.clickable(15, (Action) remembered, padded, null, false);
                        // Row measure policy built from the shared horizontal arrangement and the
                        // vertical alignment. The row receives the clickable modifier as its own
                        // modifier.
                        RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowPolicy(horizontalArrangement, verticalAlignment, composerImpl, 48);
                        int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalsMap rowLocals = composerImpl.currentLocals();
                        Modifier2 rowModifier = ComposeUtils.resolveModifier(composerImpl, clickableRow);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        Utils.set(composerImpl, setMeasurePolicy, rowPolicy);
                        Utils.set(composerImpl, setLocals, rowLocals);
                        // Nested nodes set their key hash through ListUtil.updateNode, whereas the
                        // outer column used a separate set followed by applyKeyHash.
                        ListUtil.updateNode(rowKeyHash, composerImpl, setKeyHash, composerImpl);
                        Utils.set(composerImpl, setModifier, rowModifier);
                        String displayName = documentItem.displayName;
                        // The file type comes from the display name, or from fileName when the
                        // display name is empty. For example, displayName "" with fileName
                        // "report.pdf" resolves the type from "report.pdf".
                        ImagePainter fileIcon = FileIcons.painter(FileTypeUtil.iconFor(FileTypeUtil.typeOf(displayName.length() == 0 ? documentItem.fileName : displayName)), 6, composerImpl);
                        ColorScheme2 scheme = themeHolder.colorScheme;
                        FormField typography = themeHolder.typography;
                        // The icon is tinted with the strong color of the scheme's icon role and
                        // is followed by a 6-wide spacer that separates it from the text.
                        IconComposable2.tinted(fileIcon, null, null, ColorUtils.toColor(((ColorRole) scheme.iconRole).strong), composerImpl, 48, 4);
                        ComposeLambda4.spacer(composerImpl, SizeModifiers.width(emptyModifier, 6.0F));
                        // A box without the second policy flag set. It holds the text column and
                        // the remove button, which is placed inside this box through
                        // BoxScopes.align.
                        BoxPolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.boxAlignment, false);
                        int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalsMap boxLocals = composerImpl.currentLocals();
                        Modifier2 boxModifier = ComposeUtils.resolveModifier(composerImpl, emptyModifier);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        Utils.set(composerImpl, setMeasurePolicy, boxPolicy);
                        Utils.set(composerImpl, setLocals, boxLocals);
                        ListUtil.updateNode(boxKeyHash, composerImpl, setKeyHash, composerImpl);
                        Utils.set(composerImpl, setModifier, boxModifier);
                        // The text column fills the full width of the box and gets padding of 0,
                        // 8, 30 and 8, with the mask argument 1.
                        Modifier2 textColumn = LayoutHelpers.padding(SizeModifiers.fillWidth(emptyModifier, 1.0F), 0.0F, 8.0F, 30.0F, 8.0F, 1);
                        ColumnLayoutMeasurePolicy textColumnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, horizontalAlignment, composerImpl, 0);
                        int textKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalsMap textLocals = composerImpl.currentLocals();
                        Modifier2 textColumnModifier = ComposeUtils.resolveModifier(composerImpl, textColumn);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        Utils.set(composerImpl, setMeasurePolicy, textColumnPolicy);
                        Utils.set(composerImpl, setLocals, textLocals);
                        ListUtil.updateNode(textKeyHash, composerImpl, setKeyHash, composerImpl);
                        Utils.set(composerImpl, setModifier, textColumnModifier);
                        String name = documentItem.displayName;
                        // Uses the same name fallback as the icon, so the shown title and the icon
                        // type always come from the same string. It is drawn in the primary text
                        // color with the body style.
                        TextComposable.text(name.length() == 0 ? documentItem.fileName : name, null, ColorUtils.toColor(((TextPalette) themeHolder.textColors.palette).primaryText), 0L, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, ComposeExtensionsM3Kt.resolveStyle(((TextStyles) typography.bodyStyle).resolve(), composerImpl), composerImpl, 0, 0,
                                131066);
                        // Only failed documents get an error line. Both outcomes open a group
                        // under different keys and close it, keeping the two layouts distinct.
                        if (documentItem.failed) {
                            composerImpl.startGroup(-651389450);
                            String errorText;
                            // errorType 2 always shows "File size limit exceeded". For other
                            // types, errorMessage is shown, or "Error occurred" if it is empty.
                            // For example, errorType 1 with an empty message shows "Error
                            // occurred".
                            if (documentItem.errorType == 2) {
                                errorText = "File size limit exceeded";
                            } else {
                                errorText = documentItem.errorMessage;
                                if (errorText.length() == 0) {
                                    errorText = "Error occurred";
                                }
                            }
                            // The error line uses the error color from the status palette and the
                            // caption style, so it renders smaller than the title.
                            TextComposable.text(errorText, null, ColorUtils.toColor(((StatusPalette) themeHolder.statusColors.palette).error), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                                    0, null, ComposeExtensionsM3Kt.resolveStyle(((TextStyles) typography.captionStyle).resolve(), composerImpl), composerImpl, 0, 0, 131066);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startGroup(-649630913);
                            composerImpl.end(false);
                        }
                        // The progress bar appears only when a progress state exists, it reports
                        // inProgress, and the document has not failed. A failed upload therefore
                        // shows its error text instead of a bar.
                        if (uploadProgressState != null && (uploadProgressState.inProgress && !documentItem.failed)) {
                            SyncUtils.groupWithSpacer(composerImpl, -649466520, emptyModifier, 3.0F, composerImpl);
                            // Progress is divided by 100 to get a fraction, so 45 becomes 0.45.
                            // The bar uses the strong color of the progress role and the soft
                            // color of the track role.
                            ProgressIndicator.linear(uploadProgressState.progress / 100.0F, 3072, ColorUtils.toColor(((ColorRole) scheme.progressRole).strong), ColorUtils.toColor(((ColorRole) scheme.trackRole).soft), composerImpl, emptyModifier);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startGroup(-648983137);
                            composerImpl.end(false);
                        }
                        // Called after the progress branch with a 4.0 spacer. It is invoked while
                        // the text column is still the innermost open node.
                        AnalyticsTracker.endWithSpacer(composerImpl, true, emptyModifier, 4.0F, composerImpl);
                        ContentAlignment removeAlignment = ComposeHelpers.contentAlignment;
                        // The remove button calls onRemove, is aligned at contentAlignment within
                        // the box and sized 30. Its icon content comes from an ItemAction built
                        // with the same ThemeHolder.
                        IconButtons.iconButton(onRemove, SizeModifiers.size(BoxScopes.INSTANCE.align(emptyModifier, removeAlignment), 30.0F), false, null, null,
                                ComposableLambdaFactory.create(-781978181, new ItemAction(themeHolder, 4, (byte) 0), composerImpl), composerImpl, 1572864, 60);
                        // Runs last, after the remove button, so the button is emitted while the
                        // enclosing nodes are still open.
                        SyncUtils.endGroups(composerImpl, true, true, true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Forwards image upload data, three callbacks from captured2, captured4 and captured5,
            // and the modifier to ImageUploadKt.render. The callbacks are told apart only by
            // position.
            case 23:
                {
                    ImageUploadData imageUploadData = (ImageUploadData) captured1;
                    UnaryFunction firstCallback = (UnaryFunction) captured2;
                    UnaryFunction secondCallback = (UnaryFunction) captured4;
                    UnaryFunction thirdCallback = (UnaryFunction) captured5;
                    Modifier2 modifier = (Modifier2) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    ImageUploadKt.render(imageUploadData, firstCallback, secondCallback, thirdCallback, modifier, currentComposer, ChangedFlags.update(9));
                    return unit;
                }
            // Passes the section source, the list from captured4, section options from captured5
            // and a callback from captured3 to sectionList.
            case 24:
                {
                    SectionListComposables sectionListComposables = (SectionListComposables) captured1;
                    SectionSource sectionSource = (SectionSource) captured2;
                    List list = (List) captured4;
                    SectionOptions sectionOptions = (SectionOptions) captured5;
                    UnaryFunction callback = (UnaryFunction) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    sectionListComposables.sectionList(sectionSource, list, sectionOptions, callback, currentComposer, ChangedFlags.update(24577));
                    return unit;
                }
            // The payment case keeps the modifier in captured3, the callback in captured4 and the
            // action in captured5, matching the dedicated constructor below.
            case 25:
                {
                    PaymentGatewayViewModel paymentGatewayViewModel = (PaymentGatewayViewModel) captured1;
                    ArrayList arrayList = (ArrayList) captured2;
                    Modifier2 modifier = (Modifier2) captured3;
                    UnaryFunction callback = (UnaryFunction) captured4;
                    Action action = (Action) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    PaymentGatewayNewThemeComposeUIKt.gatewayOptions(paymentGatewayViewModel, arrayList, modifier, callback, action, currentComposer, ChangedFlags.update(393));
                    return unit;
                }
            // Wraps the captured content in a box whose modifier carries a remembered callback,
            // then shows a feedback sheet inside the same box.
            case 26:
                {
                    Modifier2 modifier = (Modifier2) captured3;
                    ContentState contentState = (ContentState) captured1;
                    ComposableLambda3 content = (ComposableLambda3) captured2;
                    FeedbackSheetWrapper feedbackSheetWrapper = (FeedbackSheetWrapper) captured4;
                    Action action = (Action) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    int changedBits = (Integer) changed;
                    boolean shouldRun = (changedBits & 3) != 2;
                    UiComposerImpl composerImpl = (UiComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(changedBits & 1, shouldRun)) {
                        // The ObserverAdapter2 around contentState is created only when the slot
                        // is empty on the first pass. After that the remembered instance is
                        // reused, without a changed() check.
                        Object remembered = composerImpl.rememberedValue();
                        if (remembered == emptySlot) {
                            remembered = new ObserverAdapter2(contentState, 21);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Modifier2 observedModifier = BaseAuthHandler.withCallback(modifier, (UnaryFunction) remembered);
                        // The box policy uses the shared box alignment with the flag set to true,
                        // unlike the box in case 22, which passes false.
                        BoxPolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.boxAlignment, true);
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalsMap locals = composerImpl.currentLocals();
                        Modifier2 boxModifier = ComposeUtils.resolveModifier(composerImpl, observedModifier);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        Utils.set(composerImpl, NodeSetters.setMeasurePolicy, boxPolicy);
                        Utils.set(composerImpl, NodeSetters.setLocals, locals);
                        Integer keyHashValue = keyHash;
                        Utils.set(composerImpl, NodeSetters.setKeyHash, keyHashValue);
                        Utils.applyKeyHash(composerImpl);
                        Utils.set(composerImpl, NodeSetters.setModifier, boxModifier);
                        // The content lambda runs with 0 as its change mask before the sheet is
                        // shown, so both are emitted in order inside the box node.
                        content.invoke(composerImpl, Integer.valueOf(0));
                        feedbackSheetWrapper.show(action, composerImpl, 6);
                        // Closes the box node opened above. The true argument distinguishes a node
                        // end from the plain group ends used with false.
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Renders a signature field. With a bitmap it shows a card holding the image. Without
            // one it shows a clickable row prompting the user to add a signature.
            case 27:
                {
                    ChartColors fieldColors = (ChartColors) captured1;
                    Bitmap bitmap = (Bitmap) captured2;
                    UnaryFunction onSignatureClick = (UnaryFunction) captured4;
                    GsFormField gsFormField = (GsFormField) captured5;
                    UnaryFunction onAddSignature = (UnaryFunction) captured3;
                    UiComposer currentComposer = (UiComposer) composer;
                    int changedBits = (Integer) changed;
                    boolean shouldRun = (changedBits & 3) != 2;
                    int skipBit = changedBits & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                        Style style;
                        // The style is built from fieldColors' corner radius, border, shadow and
                        // background. When fieldColors is null, the style stays null and styled
                        // receives null.
                        if (fieldColors != null) {
                            BorderStyle borderStyle = fieldColors.border;
                            CornerRadiusStyle cornerRadius = fieldColors.cornerRadius;
                            ShadowStyle shadow = fieldColors.shadow;
                            BackgroundStyle background = fieldColors.background;
                            style = new Style(cornerRadius, borderStyle, null, null, shadow, background, null, null, null, -52);
                        } else {
                            style = null;
                        }
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        // The base modifier fills the width with a minimum height of 40 and is
                        // then styled. Both branches build on it, but the bitmap branch does not
                        // pass it to the card.
                        Modifier2 styledModifier = ComposeUtilsKt.styled(SizeModifiers.minHeight(SizeModifiers.fillWidth(emptyModifier, 1.0F), 40.0F, 0.0F, 2), style, composerImpl, 64);
                        if (bitmap != null) {
                            composerImpl.startGroup(-484771230);
                            // Guarding on height prevents division by zero. For example, a 600 by
                            // 200 bitmap gives 3.0, while a bitmap of height 0 keeps the default
                            // 1.0.
                            if (bitmap.getHeight() > 0) {
                                aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                            }
                            // The non-short-circuit | makes both changed checks run on every pass,
                            // in a fixed order. The action is rebuilt when either the click
                            // callback or the form field instance changes.
                            boolean callbackChanged = composerImpl.changed(onSignatureClick) | composerImpl.changedInstance(gsFormField);
                            Object remembered = composerImpl.rememberedValue();
                            if (callbackChanged || remembered == emptySlot) {
                                remembered = new SignatureAction(onSignatureClick, gsFormField, 2);
                                composerImpl.updateRememberedValue(remembered);
                            }
                            // The card receives an empty title, the remembered click action and an
                            // ImageComposable that draws the bitmap at the computed aspect ratio.
                            AttachmentComponents.card("", (Action) remembered, null, null, 0L, 0L, null, ComposableLambdaFactory.create(-1699746535, new ImageComposable(bitmap, aspectRatio), composerImpl),
                                    composerImpl, 14158854, 52);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startGroup(-483521465);
                            Object rememberedRouter = composerImpl.rememberedValue();
                            // When the slot is empty, a request router is created through
                            // ListUtil.createTracker. Otherwise the remembered value is cast to
                            // RequestRouter.
                            RequestRouter requestRouter = (RequestRouter) (rememberedRouter == emptySlot ? ListUtil.createTracker(composerImpl) : rememberedRouter);
                            StrokeSpec strokeSpec = StrokeSpecFactory.of(7, 0L);
                            // Keyed on onAddSignature and the form field, the same way as the
                            // bitmap branch. The SignatureAction here uses variant 3 instead of 2.
                            boolean callbackChanged = composerImpl.changed(onAddSignature) | composerImpl.changedInstance(gsFormField);
                            Object remembered = composerImpl.rememberedValue();
                            if (callbackChanged || remembered == emptySlot) {
                                remembered = new SignatureAction(onAddSignature, gsFormField, 3);
                                composerImpl.updateRememberedValue(remembered);
                            }
                            Modifier2 clickableModifier = ButtonUtils.clickableWithSource(styledModifier, requestRouter, strokeSpec, false, null, (Action) remembered, 28);
                            // If the style has no padding set, or there is no style at all,
                            // symmetric padding of 12 and 8 is used. Otherwise the style's own
                            // padding is applied to the clickable modifier.
                            Modifier2 paddedModifier = PaddingUtils.isUnset(style != null ? style.padding : null) ? LayoutHelpers.paddingSymmetric(clickableModifier, 12.0F, 8.0F)
                                    : ComposeUtilsKt.withPadding(clickableModifier, style != null ? style.padding : null);
                            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowPolicy(horizontalArrangement, ComposeHelpers.verticalAlignment, composerImpl, 48);
                            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                            LocalsMap locals = composerImpl.currentLocals();
                            Modifier2 rowModifier = ComposeUtils.resolveModifier(composerImpl, paddedModifier);
                            composerImpl.startNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            Utils.set(composerImpl, NodeSetters.setMeasurePolicy, rowPolicy);
                            Utils.set(composerImpl, NodeSetters.setLocals, locals);
                            Integer keyHashValue = keyHash;
                            Utils.set(composerImpl, NodeSetters.setKeyHash, keyHashValue);
                            Utils.applyKeyHash(composerImpl);
                            // The prompt text takes weight 1.0 within the row, so the 8-wide
                            // spacer and the 22-sized signature icon keep their fixed widths at
                            // the end.
                            TextComposable.text("Tap to add signature", AnalyticsTracker.setModifierWeighted(composerImpl, rowModifier, NodeSetters.setModifier, 1.0F, true), 0L, 0L, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null,
                                    new TextStyleSpec(ColorResources.DEFAULT, TextUnits.sp(14.5), null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 6, 0,
                                    131068);
                            ComposeLambda4.spacer(composerImpl, SizeModifiers.width(emptyModifier, 8.0F));
                            IconComposable2.icon(ImageResources.painter(com.zoho.creator.ui.form.R.drawable.signature_field_info_icon, 0, composerImpl), "Sign",
                                    SizeModifiers.size(emptyModifier, 22.0F), UnitTag.DEFAULT, composerImpl, 3512);
                            // end(true) closes the row node, and end(false) then closes the group
                            // opened for the no-bitmap branch. The order matters because the row
                            // was opened inside that group.
                            composerImpl.end(true);
                            composerImpl.end(false);
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            // captured4 is passed to ComposeLambda4.content straight from the field, without a
            // cast, between the dispatch action and the modifier.
            case 28:
                {
                    DeferredTask3 deferredTask3 = (DeferredTask3) captured1;
                    DispatchAction dispatchAction = (DispatchAction) captured2;
                    Modifier2 modifier = (Modifier2) captured3;
                    ComposableLambda3 content = (ComposableLambda3) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    int flags = ChangedFlags.update(24577);
                    ComposeLambda4.content(deferredTask3, dispatchAction, this.captured4, modifier, content, currentComposer, flags);
                    return unit;
                }
            // Also handles caseIndex 29, which the constructor taking AppDetails and
            // DbMigrationHolder stores. It applies the app theme around a RowSection built with
            // variant 23.
            default:
                {
                    AppDetails appDetails = (AppDetails) captured1;
                    DbMigrationHolder dbMigrationHolder = (DbMigrationHolder) captured2;
                    Modifier2 modifier = (Modifier2) captured3;
                    ThemeHolder themeHolder = (ThemeHolder) captured4;
                    RowSectionConfig sectionConfig = (RowSectionConfig) captured5;
                    UiComposer currentComposer = (UiComposer) composer;
                    int changedBits = (Integer) changed;
                    // Equivalent to the test in the other skipping cases because changedFallback
                    // is always false. For example, changed = 2 yields false and changed = 3
                    // yields true.
                    boolean shouldRun = (changedBits & 3) != 2 ? true : changedFallback;
                    int skipBit = changedBits & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                        ComposableLambda3 content = ComposableLambdaFactory.create(1252942798, new RowSection(dbMigrationHolder, modifier, themeHolder, sectionConfig, 23), composerImpl);
                        // Unlike case 9, there is no null check here: appDetails goes to
                        // applyAppTheme whatever its value.
                        ZCThemeUtil.INSTANCE.applyAppTheme(appDetails, content, composerImpl, 432);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds case 2. The content holder goes to captured5, the two actions to captured2 and
     * captured4, and the content lambda to captured3, which is where case 2 reads them.
     */
    public ComposeLambda7(FilterState2 filterState, ComposeContentHolder contentHolder, Action firstAction, Action secondAction, ComposableLambda3 content) {
        caseIndex = 2;
        this.captured1 = filterState;
        this.captured5 = contentHolder;
        this.captured2 = firstAction;
        this.captured4 = secondAction;
        this.captured3 = content;
    }

    /**
     * Builds case 1, storing the arguments in the slots that case 1 reads. The content holder goes
     * to captured5 and the content state to captured3.
     */
    public ComposeLambda7(ContentRenderer contentRenderer, DataHolder dataHolder, ComposeContentHolder contentHolder, ObservableState observableState, ContentState contentState, int flags) {
        caseIndex = 1;
        this.captured1 = contentRenderer;
        this.captured2 = dataHolder;
        this.captured5 = contentHolder;
        this.captured4 = observableState;
        this.captured3 = contentState;
    }

    /**
     * Builds case 26. The modifier goes to captured3 and the content state to captured1, which
     * feeds the remembered observer adapter.
     */
    public ComposeLambda7(Modifier2 modifier, ContentState contentState, ComposableLambda3 content, FeedbackSheetWrapper feedbackSheetWrapper, Action action) {
        caseIndex = 26;
        this.captured3 = modifier;
        this.captured1 = contentState;
        this.captured2 = content;
        this.captured4 = feedbackSheetWrapper;
        this.captured5 = action;
    }

    /**
     * Stores 29, which has no case label, so invoke runs the default branch for these five
     * objects.
     */
    public ComposeLambda7(AppDetails appDetails, DbMigrationHolder dbMigrationHolder, Modifier2 modifier, ThemeHolder themeHolder, RowSectionConfig sectionConfig) {
        caseIndex = 29;
        this.captured1 = appDetails;
        this.captured2 = dbMigrationHolder;
        this.captured3 = modifier;
        this.captured4 = themeHolder;
        this.captured5 = sectionConfig;
    }

    /**
     * Builds case 25, storing the view model, list, modifier, callback and action in slots 1 to 5
     * in order.
     */
    public ComposeLambda7(PaymentGatewayViewModel paymentGatewayViewModel, ArrayList arrayList, Modifier2 modifier, UnaryFunction callback, Action action, int flags) {
        caseIndex = 25;
        this.captured1 = paymentGatewayViewModel;
        this.captured2 = arrayList;
        this.captured3 = modifier;
        this.captured4 = callback;
        this.captured5 = action;
    }

    /**
     * General constructor whose second parameter is the captured3 Modifier2. The caller supplies
     * caseIndex and must match it to a branch that reads the slots in this order.
     */
    public ComposeLambda7(Object captured1, Modifier2 captured3, Object captured2, Object captured4, Object captured5, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured1 = captured1;
        this.captured3 = captured3;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured5 = captured5;
    }

    /**
     * Same as the previous constructor, but the Modifier2 for captured3 is the fourth parameter,
     * after captured4.
     */
    public ComposeLambda7(Object captured1, Object captured2, Object captured4, Modifier2 captured3, Object captured5, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured3 = captured3;
        this.captured5 = captured5;
    }

    /**
     * Untyped variant: captured3 is the last object parameter, after captured5, and caseIndex
     * comes last. A mismatched caseIndex shows up as a ClassCastException when invoke runs.
     */
    public ComposeLambda7(Object captured1, Object captured2, Object captured4, Object captured5, Object captured3, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured5 = captured5;
        this.captured3 = captured3;
    }

    /**
     * Same slot order as the previous constructor, with an extra int before caseIndex. Only
     * caseIndex and the five objects are stored.
     */
    public ComposeLambda7(Object captured1, Object captured2, Object captured4, Object captured5, Object captured3, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured5 = captured5;
        this.captured3 = captured3;
    }
}
