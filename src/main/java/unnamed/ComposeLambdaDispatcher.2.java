/*
 * Renders one of many composables, chosen by an integer kind. The constructor stores the kind and
 * four untyped captured arguments. invoke is called with a composer and a changed-flags Integer;
 * it switches on kind, casts the captured arguments to the types that branch expects, and renders
 * through the matching composable. Short branches forward straight to another composable with a
 * fixed flag value. The longer branches first check the skip bits, keep callback lambdas in the
 * composer's remembered slots so they survive recomposition, and in two cases build a layout node
 * by hand. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetContentUI;
import com.zoho.creator.ui.base.alertdialog.AlertDialogCallbackHolder;
import com.zoho.creator.ui.base.alertdialog.AlertDialogContent;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/**
 * Implements TwoArgFunction so it can be passed wherever a (composer, changed) content function is
 * expected. If a captured argument's real type does not match what its kind expects, invoke fails
 * with ClassCastException at the cast, not at construction.
 */
public final class ComposeLambdaDispatcher implements TwoArgFunction {
    /**
     * Chooses the branch in invoke. Kinds 0 through 28 each have a case; any other value, negative
     * or above 28, runs the default branch.
     */
    public final int kind;
    /**
     * The four captured arguments are stored in call order as Object, and their meaning depends on
     * kind. For kind 4, first is the label list and fourth holds the text style. For kind 26,
     * first is the fragment and fourth the fallback theme.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The fields are final and set once here, so one instance renders the same inputs every time
     * invoke runs.
     */
    public ComposeLambdaDispatcher(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }

    // Each kind renders one composable with the captured arguments.
    @Override
    public final Object invoke(Object composer, Object changedObj) {
        // Each case starts by casting composer and changedObj. A changedObj that is not an Integer
        // fails before any rendering.
        switch (kind) {
            case 0: {
                ValueRef errorRef = (ValueRef) first;
                ErrorScreenState state = (ErrorScreenState) second;
                androidx.fragment.app.o activity = (androidx.fragment.app.o) third;
                Context context = (Context) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                // Skip check on the low two bits of changed. With changed = 2, (2 & 3) != 2 is
                // false and the first argument is 0, so shouldExecute can let the body be skipped.
                // With changed = 3 the second argument is true and the body runs.
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    SizeSpec modifier = DpSizeBuilder.FULL_SIZE;
                    // The error code is read from errorRef.value on each execution rather than
                    // remembered, so a new value shows on the next recomposition.
                    Integer errorCode = (Integer) errorRef.value;
                    // The non-short-circuit | makes all three changedInstance calls run. Each
                    // records its argument in the composer, which || could cut short after the
                    // first changed value.
                    boolean invalid = c.changedInstance(state) | c.changedInstance(activity) | c.changedInstance(context);
                    Object lambda = c.rememberedValue();
                    // The retry lambda is rebuilt when state, activity or context changed, or when
                    // the slot still holds the EMPTY marker on first composition. Otherwise the
                    // stored instance is reused, so the error UI gets a stable callback.
                    if (invalid || lambda == ComposerCompanion.EMPTY) {
                        lambda = new ComposeLambda11(state, activity, context, 27);
                        c.updateRememberedValue(lambda);
                    }
                    NewThemeErrorUIUtil.INSTANCE.showConnectionsError(modifier, errorCode, state, (TwoArgFunction) lambda, c, 24582);
                    return UnitValue.INSTANCE;
                }
                // When execution is skipped, the composer jumps past this group so the earlier
                // output stays in place.
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 1: {
                // Forwarding branch. The incoming changed value is unboxed but not used. The
                // callee receives a fixed flag value passed through
                // ComposeFlags.updateChangedFlags, so the four captured arguments go through in
                // their stored order.
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((AddUsecaseComposables) first).AddUsecaseSheet((ReportListFragmentHelper) second, (Function0) third, (UnaryFunction) fourth, c, ComposeFlags.updateChangedFlags(3079));
                return UnitValue.INSTANCE;
            }
            case 2: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((ContentRenderer) first).render((MeasureProvider) second, (ModelHolder) third, (ComposeContentHolder) fourth, c, ComposeFlags.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 3: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((ChatAgentUi) first).AgentScreen((ChatAgentViewModel) second, (CallbackAdapter) third, (Modifier2) fourth, c, ComposeFlags.updateChangedFlags(28041));
                return UnitValue.INSTANCE;
            }
            case 4: {
                ArrayList<String> labels = (ArrayList<String>) first;
                UnaryFunction onLabelClick = (UnaryFunction) second;
                MultiSpec spec = (MultiSpec) third;
                BidiCache styleHolder = (BidiCache) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The column gets a vertical scroll modifier whose scroll state is remembered
                    // through the composer, so the scroll position survives recomposition.
                    Modifier2 modifier = ScrollModifiers.verticalScroll(ModifierRoot.INSTANCE, ScrollModifiers.rememberScrollState(c), true);
                    // The measure policy stacks children vertically from the top with 10f spacing
                    // between them.
                    ColumnLayoutMeasurePolicy n = ColumnMeasurePolicies.columnMeasurePolicy(new SpacedArrangement(10f, true, new Unreachable(19)), ComposeHelpers.VERTICAL_TOP, c, 6);
                    // The compound key hash, the current local map and the materialized modifier
                    // are captured before the node starts. They are written into the node below.
                    int hash = Long.hashCode(c.compoundKeyHash);
                    PersistentMap cur = c.currentLocalMap();
                    Modifier2 modifier2 = ComposeUtils.materializeModifier(c, modifier);

                    ApplierProps.COMPANION.getClass();
                    // Starts a reusable node group. The node must exist before the Utils.set calls
                    // that write its policy, locals, key hash and modifier.
                    c.startReusableNode();
                    // On first insertion a new layout node is created; on recomposition the
                    // existing node is reused.
                    if (c.inserting) {
                        c.createNode(NodeConstructors.LAYOUT_NODE);
                    } else {
                        c.useNode();
                    }
                    Utils.set(c, OfflineFormUtils.twoHelper, n);
                    Utils.set(c, OfflineFormUtils.oneHelper, cur);
                    Integer hashObj = hash;
                    Utils.set(c, OfflineFormUtils.threeHelper, hashObj);
                    // Runs right after the key hash is set, before the modifier, in the same order
                    // as the box layout in kind 10.
                    Utils.syncKeyHash(c);
                    Utils.set(c, OfflineFormUtils.zeroHelper, modifier2);

                    // The replace group around the label loop lets the number of labels change
                    // between compositions without confusing the slots that follow.
                    c.startReplaceGroup(-2099823109);
                    for (String label : (Iterable<String>) labels) {
                        // Each label's click lambda is keyed on both onLabelClick and the label
                        // text. Reordered or replaced labels therefore get a lambda bound to the
                        // right string.
                        boolean b = c.changed(onLabelClick) | c.changed(label);
                        Object local = c.rememberedValue();
                        if (b || local == ComposerCompanion.EMPTY) {
                            local = new LabelClickLambda(1, label, onLabelClick);
                            c.updateRememberedValue(local);
                        }
                        // Every label uses the same 12f size and the container and content colours
                        // from spec, wrapped in Color2. The style comes from
                        // styleHolder.textStyle.
                        ChatAgentUi.INSTANCE.LabelText(label, (Function0) local, null, false, 12f, new Color2(spec.containerColor), new Color2(spec.contentColor), (MentionOnboardingHolder) styleHolder.textStyle, c, 100687872, 12);
                    }

                    // Closes the replace group opened before the loop; the next call closes the
                    // layout node. Swapping or dropping either leaves the composer's groups
                    // unbalanced.
                    c.endGroup(false);
                    c.endGroup(true);
                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 5: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((ChatAgentUi) first).SuggestionChips((ArrayList) second, (UnaryFunction) third, (Function0) fourth, c, ComposeFlags.updateChangedFlags(3457));
                return UnitValue.INSTANCE;
            }
            case 6: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((ChatInputComposables) first).ChatInput((ChatAgentViewModel) second, (CallbackAdapter) third, (MutableState) fourth, c, ComposeFlags.updateChangedFlags(28033));
                return UnitValue.INSTANCE;
            }
            case 7: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((TextRenderer) first).render((String) second, (String) third, (Modifier2) fourth, c, ComposeFlags.updateChangedFlags(3457));
                return UnitValue.INSTANCE;
            }
            case 8: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((EventEmitterThree) first).render((String) second, (String) third, (Modifier2) fourth, c, ComposeFlags.updateChangedFlags(3457));
                return UnitValue.INSTANCE;
            }
            case 9: {
                ThemeInfo themeInfo = (ThemeInfo) first;
                FontInfo fontInfo = (FontInfo) second;
                AlertDialogContent content = (AlertDialogContent) third;
                AlertDialogCallbackHolder holder = (AlertDialogCallbackHolder) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposableLambda3 it = ComposableLambdaFactory.composableLambda(-1916622058, new AlertDialogContentLambda(content, holder, 1), c);
                    ZCThemeUtil.instance.applyCustomTheme(themeInfo, fontInfo, 0, null, it, c, 221184, 12);
                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 10: {
                Modifier2 baseModifier = (Modifier2) first;
                MutableState MState = (MutableState) second;
                ComposableLambda3 content = (ComposableLambda3) third;
                ButtonRenderer button = (ButtonRenderer) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The dismiss lambda is created only when the slot is EMPTY and is never
                    // rebuilt afterwards. Whatever MutableState it captured on first composition
                    // stays in use.
                    Object onDismiss = c.rememberedValue();
                    if (onDismiss == ComposerCompanion.EMPTY) {
                        onDismiss = new ReportLayoutFactory(MState, 6);
                        c.updateRememberedValue(onDismiss);
                    }
                    // The base modifier is combined with the remembered dismiss lambda, and the
                    // result becomes the box's modifier.
                    Modifier2 modifier1 = BaseAuthHandler.applyModifier(baseModifier, (UnaryFunction) onDismiss);

                    // Box policy aligned at top start. The node setup that follows matches kind 4
                    // step for step.
                    BoxLayoutMeasurePolicy m = LayoutPolicies.createPolicy(ComposeHelpers.TOP_START, true);
                    int hash = Long.hashCode(c.compoundKeyHash);
                    PersistentMap cur = c.currentLocalMap();

                    Modifier2 modifier2 = ComposeUtils.materializeModifier(c, modifier1);

                    ApplierProps.COMPANION.getClass();
                    c.startReusableNode();
                    if (c.inserting) {
                        c.createNode(NodeConstructors.LAYOUT_NODE);
                    } else {
                        c.useNode();
                    }
                    Utils.set(c, OfflineFormUtils.twoHelper, m);
                    Utils.set(c, OfflineFormUtils.oneHelper, cur);
                    Integer hashObj = hash;
                    Utils.set(c, OfflineFormUtils.threeHelper, hashObj);
                    Utils.syncKeyHash(c);
                    Utils.set(c, OfflineFormUtils.zeroHelper, modifier2);

                    // The caller's content renders inside the box first, so the button rendered
                    // next comes after it among the box's children.
                    content.invoke(c, Integer.valueOf(0));

                    // The toggle lambda over MState is also stored once on the EMPTY marker, then
                    // handed to the button renderer.
                    Object onToggle = c.rememberedValue();
                    if (onToggle == ComposerCompanion.EMPTY) {
                        onToggle = new MutableStateLambda(MState, 24);
                        c.updateRememberedValue(onToggle);
                    }

                    button.render((Function0) onToggle, c, 6);
                    // Closes the reusable node started above; this branch opens no replace group.
                    c.endGroup(true);
                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 11: {
                String label = (String) first;
                ThemeHolder theme = (ThemeHolder) second;
                UnaryFunction onClick = (UnaryFunction) third;
                CounterHolder counter = (CounterHolder) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // A new TitleLambda over onClick and counter is built on every execution
                    // rather than remembered.
                    com.zoho.creator.ui.report.calendarreport.CalendarReportKt.renderTitledLabel(label, theme, new TitleLambda(onClick,
                            counter, 1), c, 0);
                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 12: {
                List events = (List) first;
                TwoArgFunction onEventClick = (TwoArgFunction) second;
                Date date = (Date) third;
                ThemeHolder theme = (ThemeHolder) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Renders one DateEventCard per event, in list order. An empty list renders
                    // nothing but still returns normally.
                    for (FieldInfo event : (Iterable<FieldInfo>) events) {
                        String string = event.title;
                        // A null title is replaced with an empty string, so the card always gets
                        // non-null text.
                        if (string == null) {
                            string = new String();
                        }
                        // Every card gets the theme's label style converted to a text style, 12f
                        // by 4f padding, the shared click handler and the same date.
                        com.zoho.creator.ui.report.calendarreport.CalendarReportUi.DateEventCard(string, onEventClick, event, date, ComposeExtensionsM3Kt
                                .toTextStyle(((TextStyles) theme.themeSpec.typography).labelStyle(), c), 1, new FloatPaddingValues(12f, 4f, 12f, 4f),
                                20f, false, false, 0, DragCallback.padded(DpSizeBuilder.sized(ModifierRoot.INSTANCE), 2f, 4f, 2f, 4f), c, 14352384, 0, 1792);
                    }
                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 13: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                // Static forwarding. The four captured arguments go to renderHeader as one
                // CalendarYearMonth and three Function0 callbacks.
                PreferenceUtils.renderHeader((CalendarYearMonth) first, (Function0) second, (Function0) third, (Function0) fourth, c, ComposeFlags.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 14: {
                Function0 pageIndex = (Function0) first;
                RenderSettings settings = (RenderSettings) second;
                PagerController controller = (PagerController) third;
                FilterScope scope = (FilterScope) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The page index is read by invoking the supplier on each execution, while the
                    // count comes from settings.pageCount. The icon therefore reflects the current
                    // page whenever this body runs.
                    int current = ((Number) pageIndex.invoke()).intValue();
                    int indexCount = settings.pageCount;

                    // The filter click lambda is rebuilt when either the controller or the scope
                    // instance changes, and reused otherwise.
                    boolean invalid = c.changedInstance(controller) | c.changedInstance(scope);
                    Object local = c.rememberedValue();
                    if (invalid || local == ComposerCompanion.EMPTY) {
                        local = new FilterClickLambda(9, controller, scope);
                        c.updateRememberedValue(local);
                    }
                    PageChartViews pcv = PageChartViews.INSTANCE;
                    pcv.renderFilterIcon(current, indexCount, null, (Function0) local, c, 24576);

                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 15: {
                NumberHolder colors = (NumberHolder) first;
                FloatPaddingValues padding = (FloatPaddingValues) second;
                String text = (String) third;
                MentionOnboardingHolder style = (MentionOnboardingHolder) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The long read from colors.textColor is passed in the third position of
                    // ToolbarButtonBuilder.text.
                    long fontSize = colors.textColor;
                    // The modifier starts from a minimum size of 0f by 0f, wraps its content, then
                    // adds the captured padding.
                    Modifier2 trailingModifier = DragCallback.withPadding(DpSizeBuilder.wrapContent(DpSizeBuilder.minSize(ModifierRoot.INSTANCE, 0f, 0f, 2), 2), padding);
                    ToolbarButtonBuilder.text(text, trailingModifier, fontSize, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, c, 0, 0, 131064);
                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 16: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((EventEmitterFour) first).render((AppListViewModel3) second, (Modifier2) third, (CallbackAdapter) fourth, c, ComposeFlags.updateChangedFlags(3129));
                return UnitValue.INSTANCE;
            }
            case 17: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((ThemeComposables) first).ThemedContent((AppDetails) second, (ComposableLambda3) third, (ComposableLambda3) fourth, c, ComposeFlags.updateChangedFlags(3505));
                return UnitValue.INSTANCE;
            }
            case 18: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((RelatedDataBlockView) first).render((RecordScreenController) second, (XmlElementInfo) third, (Modifier2) fourth, c, ComposeFlags.updateChangedFlags(393));
                return UnitValue.INSTANCE;
            }
            case 19: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((CardRenderer) first).Render((Modifier2) second, (ContentSpec) third, (PageSlotState) fourth, c, ComposeFlags.updateChangedFlags(4673));
                return UnitValue.INSTANCE;
            }
            case 20: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((MultiRoleTask) first).render((Modifier2) second, (ContentSpec) third, (PageSlotState) fourth, c, ComposeFlags.updateChangedFlags(4673));
                return UnitValue.INSTANCE;
            }
            case 21: {
                ListHolder selectedDate = (ListHolder) first;
                MutableState monthState = (MutableState) second;
                MutableState pickerState = (MutableState) third;
                // The fourth argument is read only through getValue, so a ReadableState view of it
                // is enough.
                ReadableState calendarStateHolder = (MutableState) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The month calendar is read from monthState on each execution. A change to
                    // that state is seen on the next recomposition.
                    ListHolder currentMonthCalendar = (ListHolder) monthState.getValue();
                    ListHolder calendarDates = CalendarDates.current();
                    // CalendarYearMonth is built from today's month, shifted to a one-based number,
                    // and today's year.
                    CalendarYearMonth calendarState = new CalendarYearMonth(ArgumentChecker.toOneBasedIndex(calendarDates.monthValue()), calendarDates.date.getYear());

                    // The two remembered callbacks share this group's slots in call order. The
                    // first wraps monthState and the second wraps pickerState, and each is created
                    // once on the EMPTY marker.
                    Object onPrevious = c.rememberedValue();
                    if (onPrevious == ComposerCompanion.EMPTY) {
                        onPrevious = new ReportLayoutFactory(monthState, 17);
                        c.updateRememberedValue(onPrevious);
                    }
                    Object onNext = c.rememberedValue();
                    if (onNext == ComposerCompanion.EMPTY) {
                        onNext = new ReportLayoutFactory(pickerState, 18);
                        c.updateRememberedValue(onNext);
                    }

                    // The picker gets the current month calendar, the selected date, today's month
                    // and year, both callbacks, and the value currently held in the fourth
                    // captured state.
                    PreferenceUtils.renderPicker(currentMonthCalendar, selectedDate, calendarState, (UnaryFunction) onPrevious, (UnaryFunction) onNext, (CalendarYearMonth) calendarStateHolder.getValue(), c, 27648);
                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 22: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                // Static forwarding to ListUtils.render with two list holders, a click handler and
                // a closing callback.
                ListUtils.render((ListHolder) first, (ListHolder) second, (UnaryFunction) third, (Function0) fourth, c, ComposeFlags.updateChangedFlags(3457));
                return UnitValue.INSTANCE;
            }
            case 23: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((OptionsScreenRenderer) first).render((Modifier2) second, (ScreenState) third, (PageSlotState) fourth, c, ComposeFlags.updateChangedFlags(513));
                return UnitValue.INSTANCE;
            }
            case 24: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((ComposeStatusBlock) first).RenderContent((Modifier2) second, (ScreenState) third, (PageSlotState) fourth, c, ComposeFlags.updateChangedFlags(513));
                return UnitValue.INSTANCE;
            }
            case 25: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((EnvironmentUserSwitchBottomSheetContentUI) first).constructUi((AppDetails) second, (Modifier2) third, (UnaryFunction) fourth, c, ComposeFlags.updateChangedFlags(3121));
                return UnitValue.INSTANCE;
            }
            case 26: {
                FeedbackBottomSheetFragment fragment = (FeedbackBottomSheetFragment) first;
                String headerText = (String) second;
                AppDetails appDetails = (AppDetails) third;
                ThemeInfo themeInfo = (ThemeInfo) fourth;
                ComposerHandle c = (ComposerHandle) composer;
                int changed = (Integer) changedObj;
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Every read of fragment.viewModel below is re-checked. A null view model
                    // throws through throwUninitializedProperty, and the throw null after it keeps
                    // the branch from ever falling through.
                    FeedbackViewModel model = fragment.viewModel;
                    if (model == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    FeedbackType2 feedbackValue = (FeedbackType2) model.feedbackType.getValue();

                    // Each feedback callback is rebuilt only when the fragment instance changes.
                    // The integer passed to FeedbackCallbackLambda picks which action the callback
                    // performs.
                    boolean fragmentChanged = c.changedInstance(fragment);
                    Object dismissLambda = c.rememberedValue();
                    if (fragmentChanged || dismissLambda == ComposerCompanion.EMPTY) {
                        dismissLambda = new FeedbackCallbackLambda(fragment, 1);
                        c.updateRememberedValue(dismissLambda);
                    }
                    UnaryFunction typeCallback = (UnaryFunction) dismissLambda;
                    FeedbackViewModel infoVm = fragment.viewModel;
                    if (infoVm == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The email prompt text depends on the current feedback type: issue reports
                    // get the query prompt string, and all other types get the general prompt.
                    String emailPrompt = infoVm.feedbackType.getValue() == FeedbackType2.ISSUE_REPORT ?
                            fragment.getString(R.string.feedback_query_emailaddressprompt) : fragment.getString(R.string.feedback_emailaddressprompt);
                    String subjectLabel = fragment.getString(R.string.feedback_label_subject);
                    String subjectPlaceholder = fragment.getString(R.string.feedback_label_subject_placeholder);

                    FeedbackViewModel subjectViewModel = fragment.viewModel;
                    if (subjectViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    DataSource3 subjectValue = (DataSource3) subjectViewModel.subject.getValue();

                    boolean subjectChanged = c.changedInstance(fragment);
                    Object stringProvider = c.rememberedValue();
                    if (subjectChanged || stringProvider == ComposerCompanion.EMPTY) {
                        stringProvider = new FeedbackCallbackLambda(fragment, 2);
                        c.updateRememberedValue(stringProvider);
                    }
                    UnaryFunction subjectCallback = (UnaryFunction) stringProvider;
                    String priorityLabel = fragment.getString(R.string.feedback_label_priority);
                    FeedbackViewModel priorityViewModel = fragment.viewModel;
                    if (priorityViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    PriorityLevel priorityValue = (PriorityLevel) priorityViewModel.priority.getValue();

                    boolean priorityChanged = c.changedInstance(fragment);
                    Object priorityCallback = c.rememberedValue();
                    if (priorityChanged || priorityCallback == ComposerCompanion.EMPTY) {
                        priorityCallback = new FeedbackCallbackLambda(fragment, 3);
                        c.updateRememberedValue(priorityCallback);
                    }
                    UnaryFunction onPriority = (UnaryFunction) priorityCallback;

                    String messageLabel = fragment.getString(R.string.feedback_label_message);
                    String messagePlaceholder = fragment.getString(R.string.feedback_label_message_placeholder);

                    FeedbackViewModel messageViewModel = fragment.viewModel;
                    if (messageViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    DataSource3 messageValue = (DataSource3) messageViewModel.message.getValue();

                    boolean messageChanged = c.changedInstance(fragment);
                    Object messageCallback = c.rememberedValue();
                    if (messageChanged || messageCallback == ComposerCompanion.EMPTY) {
                        messageCallback = new FeedbackCallbackLambda(fragment, 4);
                        c.updateRememberedValue(messageCallback);
                    }
                    UnaryFunction onMessage = (UnaryFunction) messageCallback;
                    String attachmentLabel = fragment.getString(R.string.feedback_label_attachment);
                    FeedbackViewModel attachViewModel = fragment.viewModel;
                    if (attachViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }

                    // The attachment count is taken before the attachment list is mapped, and both
                    // go into the support data.
                    int attachCount = attachViewModel.attachments.size();

                    boolean attachChanged = c.changedInstance(fragment);
                    Object attachObj2 = c.rememberedValue();
                    if (attachChanged || attachObj2 == ComposerCompanion.EMPTY) {
                        attachObj2 = new MultiCaseLambda2(fragment, 5);
                        c.updateRememberedValue(attachObj2);
                    }
                    Function0 onAttach = (Function0) attachObj2;

                    FeedbackViewModel iterVm = fragment.viewModel;
                    if (iterVm == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    AttachmentList attachments = iterVm.attachments;
                    // The mapped list is presized through sizeOrDefault, with 10 as the second
                    // argument.
                    ArrayList destinationList = new ArrayList<>(CollectionUtil2.sizeOrDefault(attachments, 10));
                    ListIterator iterator_2 = attachments.listIterator();
                    int index = 0;
                    while (iterator_2.hasNext()) {
                        Object var9 = iterator_2.next();
                        int nextIndex = index + 1;
                        // index starts at 0 and only goes up, so it can be negative only after int
                        // overflow. That case throws through throwIndexOverflow instead of
                        // producing a negative key.
                        if (index < 0) {
                            ListUtils4.throwIndexOverflow();
                            throw null;
                        }
                        Uri uriItem = (Uri) var9;
                        // Each Uri is paired with its position as a string key. Two attachments
                        // become items keyed "0" and "1", in list order.
                        destinationList.add(new AttachmentItem(uriItem, String.valueOf(index)));
                        index = nextIndex;
                    }

                    FeedbackViewModel statusVm = fragment.viewModel;
                    if (statusVm == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    String uploadStatus;
                    // With no attachments the status is an empty string. Otherwise the count is
                    // joined with the " of 7 uploaded" suffix.
                    if (!statusVm.attachments.isEmpty()) {
                        FeedbackViewModel countVm = fragment.viewModel;
                        if (countVm == null) {
                            ThrowUninitialized.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        uploadStatus = ListUtil.join(countVm.attachments.size(), " of 7 uploaded");
                    } else {
                        uploadStatus = "";
                    }

                    boolean uploadChanged = c.changedInstance(fragment);
                    Object onUploadComplete = c.rememberedValue();
                    if (uploadChanged || onUploadComplete == ComposerCompanion.EMPTY) {
                        onUploadComplete = new FeedbackCallbackLambda(fragment, 5);
                        c.updateRememberedValue(onUploadComplete);
                    }
                    UnaryFunction onRemoveAttachment = (UnaryFunction) onUploadComplete;
                    FeedbackViewModel autoUploadViewModel = fragment.viewModel;
                    if (autoUploadViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }

                    // The error-log flag is unboxed from the state value. A null value there
                    // throws NullPointerException during composition.
                    boolean autoUpload = (Boolean) autoUploadViewModel.includeErrorLog.getValue();
                    boolean uploadedChanged = c.changedInstance(fragment);
                    Object uploadedCallback = c.rememberedValue();
                    if (uploadedChanged || uploadedCallback == ComposerCompanion.EMPTY) {
                        uploadedCallback = new FeedbackCallbackLambda(fragment, 6);
                        c.updateRememberedValue(uploadedCallback);
                    }
                    UnaryFunction onErrorLogToggle = (UnaryFunction) uploadedCallback;
                    String errorLogFileName = fragment.getString(R.string.feedback_label_errorlog_filename);
                    String errorLogInfo = fragment.getString(R.string.feedback_label_errorlogs_info);
                    String errorLogConfig = fragment.getString(R.string.feedback_label_includeerrorlog);
                    FeedbackViewModel errorLogViewModel = fragment.viewModel;
                    if (errorLogViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }

                    // isIssueReport and isUserFeedback compare the same feedbackType state against
                    // two different enum constants. Both are false for any other type.
                    boolean isIssueReport = errorLogViewModel.feedbackType.getValue() == FeedbackType2.ISSUE_REPORT;

                    if (fragment.viewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The admin and guest flags come from static calls and are not remembered.
                    // They are re-evaluated on every execution of this branch.
                    boolean isAdmin = FeedbackPresenter.isNotDeveloper();
                    CreatorApiClient api = CreatorApiClient.instance;
                    boolean notGuest = !CreatorApiClient.isGuestMode();
                    String issueOrQueryLabel = fragment.getString(R.string.feedback_label_issueorquery);
                    String titleLabel = fragment.getString(R.string.feedback_label_title);
                    String reportedFromLabel = fragment.getString(R.string.feedback_label_reportissuedfrom);
                    String sendFromLabel = fragment.getString(R.string.feedback_label_sendfrom);
                    String anonymousLabel = fragment.getString(R.string.feedback_label_anonymous);
                    FeedbackViewModel anonymousViewModel = fragment.viewModel;
                    if (anonymousViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    boolean sendAnonymously = (Boolean) anonymousViewModel.sendAnonymously.getValue();
                    boolean anonymousChanged = c.changedInstance(fragment);
                    Object anonymousCallback = c.rememberedValue();
                    if (anonymousChanged || anonymousCallback == ComposerCompanion.EMPTY) {
                        anonymousCallback = new FeedbackCallbackLambda(fragment, 0);
                        c.updateRememberedValue(anonymousCallback);
                    }
                    UnaryFunction onAnonymousToggle = (UnaryFunction) anonymousCallback;
                    FeedbackViewModel postViewModel = fragment.viewModel;
                    if (postViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    boolean isUserFeedback = postViewModel.feedbackType.getValue() == FeedbackType2.USER_FEEDBACK;
                    // All values read above are gathered into one FeedbackSupportData in a fixed
                    // positional order. Adding a field means matching that constructor's parameter
                    // order exactly.
                    FeedbackSupportData viewModel90 = new FeedbackSupportData(feedbackValue, typeCallback, headerText, emailPrompt, subjectLabel, subjectPlaceholder,
                            subjectValue, subjectCallback, priorityLabel, priorityValue, onPriority, messageLabel,
                            messagePlaceholder, messageValue, onMessage, attachmentLabel, attachCount, onAttach,
                            destinationList, uploadStatus, onRemoveAttachment, autoUpload, onErrorLogToggle, errorLogFileName,
                            errorLogInfo, errorLogConfig, isIssueReport, isAdmin, notGuest, issueOrQueryLabel, titleLabel,
                            reportedFromLabel, sendFromLabel, anonymousLabel, sendAnonymously, onAnonymousToggle, isUserFeedback);
                    FeedbackViewModel requestViewModel = fragment.viewModel;
                    if (requestViewModel == null) {
                        ThrowUninitialized.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The pending action is read as a Number and unboxed, then boxed again to
                    // serve as the effect's key.
                    int requestMode = ((Number) requestViewModel.pendingAction.getValue()).intValue();
                    Integer requestModeObj = requestMode;
                    // The effect lambda is rebuilt when either the pending action value or the
                    // fragment changes. The | again makes both change checks run.
                    boolean varMatched = c.changedInt(requestMode) | c.changedInstance(fragment);

                    Object onRequestMode = c.rememberedValue();
                    if (varMatched || onRequestMode == ComposerCompanion.EMPTY) {
                        onRequestMode = new CoroutineLambda2(requestMode, fragment, null);
                        c.updateRememberedValue(onRequestMode);
                    }

                    // The effect is keyed on requestModeObj, so a new pending action value causes
                    // the remembered lambda to be launched again.
                    ErrorDataHolder.launchedEffect(c, (TwoArgFunction) onRequestMode, requestModeObj);
                    ZCThemeUtil theme = ZCThemeUtil.instance;
                    // With app details present, the app theme wraps the content. Otherwise the
                    // captured themeInfo is applied as a custom theme. The two replace groups have
                    // distinct keys so switching between the branches does not reuse the other
                    // branch's slots.
                    if (appDetails != null) {
                        c.startReplaceGroup(356625359);
                        theme.applyAppTheme(appDetails, ComposableLambdaFactory.composableLambda(999225942, new FeedbackContentLambda(viewModel90, 0), c), c, 432);
                        c.endGroup(false);
                        return UnitValue.INSTANCE;
                    }
                    c.startReplaceGroup(356796448);
                    // Both branches render the same support data; only the integer given to
                    // FeedbackContentLambda and the theme call differ.
                    theme.applyCustomTheme(themeInfo, null, 0, null, ComposableLambdaFactory.composableLambda(-1571543966, new FeedbackContentLambda(viewModel90, 1), c), c, 221184, 14);
                    c.endGroup(false);
                    return UnitValue.INSTANCE;
                }
                c.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 27: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                // Static forwarding for a form button. Kind 28 passes the same flag value to the
                // image-crop renderer.
                ButtonContent.render((UiElement) first, (FormButton) second, (UnaryFunction) third, (Modifier2) fourth, c, ComposeFlags.updateChangedFlags(9));
                return UnitValue.INSTANCE;
            }
            case 28: {
                Composer v = (Composer) composer;
                ((Integer) changedObj).intValue();
                // Passes the crop view model, two callbacks and a modifier. The composer variable
                // is named v here but is used the same way as elsewhere.
                InsertionAdapterBase.render((ImageCropViewModel) first, (Function0) second, (Function0) third, (Modifier2) fourth, v, ComposeFlags.updateChangedFlags(9));
                return UnitValue.INSTANCE;
            }
            default: {
                // Handles every kind not matched above, not only 29. An unexpected kind value
                // therefore renders a section, or fails at the casts if the captured types do not
                // fit.
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                ((ApiResponseParser) first).renderSection((SectionState) second, (Modifier2) third, (FlowState) fourth, c, ComposeFlags.updateChangedFlags(3121));
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Makes the same assignments as the five-argument constructor, with kind taken from the last
     * parameter; the int before it is not stored.
     */
    public ComposeLambdaDispatcher(Object a, Object b, Object c, Object d, int ignored, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }
}
