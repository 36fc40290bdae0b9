/*
 * Packs many small callbacks into one class. A constructor stores three captured objects and a
 * case number, and invoke(p1, p2) switches on that number to run one body. Most bodies treat p1 as
 * the composer and p2 as the changed-flags integer. They then either pass the captured objects to
 * a renderer or build a small piece of UI inline. Cases 11, 17 and 28 instead take ordinary
 * callback arguments and update view-model or adapter state. What first, second and third hold
 * depends on the case, so the constructor used must store them in the slots that case reads.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.BannerUIKt;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUI;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil;
import com.zoho.creator.ui.page.FilterScreenComposables;
import com.zoho.creator.ui.report.calendarreport.CalendarReportKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ComposeContentLambda4 implements TwoArgFunction {
    /**
     * Selects the body that invoke runs. The values 0 to 28 each have their own case, and any
     * other value falls to the default branch.
     */
    public final int switchCase;
    /**
     * The three captured objects are untyped. Invoke reads first as errorText, second as context
     * and third as appDetails, but each case casts them to its own types, so those local names fit
     * only some cases.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Sets up case 18: the AppDetails goes to third, the Context to second and the String to
     * first, matching the casts in that case.
     */
    public ComposeContentLambda4(AppDetails details, Context context, String string) {
        this.switchCase = 18;
        this.third = details;
        this.second = context;
        this.first = string;
    }

    /**
     * Casts happen only inside the chosen case, so a captured object of the wrong type shows up as
     * a ClassCastException there, not at construction.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int index = this.switchCase;
        // This is the sentinel that rememberedValue returns when the slot holds nothing yet. Cases
        // 1, 16 and 20 compare against it to build their remembered callbacks on the first
        // composition.
        ComposerEmpty empty = ComposerDefaults.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        Object context = this.second;
        Object appDetails = this.third;
        Object errorText = this.first;
        switch (index) {
            case 0:
                ActiveComposer composer = (ActiveComposer) p1;
                int i = (Integer) p2;
                // The body composes only when shouldCompose accepts the low bits of the flags;
                // otherwise the else branch calls skipToGroupEnd. For example, i = 2 gives i & 1 =
                // 0 and (i & 3) != 2 false, while i = 3 gives 1 and true.
                if (composer.shouldCompose(i & 1, (i & 3) != 2)) {
                    DpSizeSpec sizeSpec = DpSizeBuilder.defaultSize;
                    // Shows an icon error that uses the captured String as its text, with a fixed
                    // document drawable.
                    NewThemeErrorUIUtil.instance.showIconError(sizeSpec, (String) errorText, R.drawable.ic_new_theme_document_icon, 0, 0, composer, 196614);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                ActiveComposer composer2 = (ActiveComposer) p1;
                int i2 = (Integer) p2;
                if (composer2.shouldCompose(i2 & 1, (i2 & 3) != 2)) {
                    DpSizeSpec sizeSpec2 = DpSizeBuilder.defaultSize;
                    // In this case first is the Context and third the AsyncProperties, as the
                    // ApiException constructor stores them; second holds the ApiException.
                    Context context2 = (Context) errorText;
                    AsyncProperties asyncProps = (AsyncProperties) appDetails;
                    // The non-short-circuit | evaluates both changedInstance calls. The callback
                    // is rebuilt when either instance changed, or on the first pass, when the slot
                    // still holds the empty sentinel.
                    boolean changed = composer2.changedInstance(context2) | composer2.changedInstance(asyncProps);
                    Object rememberedFn = composer2.rememberedValue();
                    if (changed || rememberedFn == empty) {
                        rememberedFn = new SwitchFunction4(25, context2, asyncProps);
                        composer2.updateRememberedValue(rememberedFn);
                    }
                    // Passes the remembered callback rather than a fresh one, so recompositions
                    // with the same context and properties give showNoNetworkError the same
                    // object.
                    NewThemeErrorUIUtil.instance.showNoNetworkError(sizeSpec2, (ApiException) context, (NoArgFunction) rememberedFn, composer2, 3078);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            // This and the other forwarding cases touch p2 only through getClass, so a null flags
            // value throws a NullPointerException. They then pass the captured objects, with p1 as
            // the composer, to a renderer along with flags from updateChangedFlags.
            case 2:
                ((Integer) p2).getClass();
                ((SectionRenderer) errorText).renderWithElement((RowScope) appDetails, (DpValueElement) context, (Composer) p1, ComposeUtils.updateChangedFlags(385));
                return unit;
            case 3:
                ((Integer) p2).getClass();
                ((SectionRenderer) errorText).renderWithModifier((RowScope) appDetails, (Modifier2) context, (Composer) p1, ComposeUtils.updateChangedFlags(385));
                return unit;
            case 4:
                ((Integer) p2).getClass();
                ((AiAppCreationComposables) errorText).renderContent((AiAppCreationViewModel) appDetails, (ComposeContentHolder) context, (Composer) p1, ComposeUtils.updateChangedFlags(393));
                return unit;
            case 5:
                ((Integer) p2).getClass();
                ((PanelRenderer) errorText).renderPanel((AiAppCreationViewModel) appDetails, (ComposeContentHolder) context, (Composer) p1, ComposeUtils.updateChangedFlags(393));
                return unit;
            case 6:
                ((Integer) p2).getClass();
                ((PanelRenderer) errorText).renderPanelItem((AiAppCreationViewModel) appDetails, (PanelItem) context, (Composer) p1, ComposeUtils.updateChangedFlags(393));
                return unit;
            case 7:
                ((Integer) p2).getClass();
                ((AiCreationComponents) errorText).renderStateContent((MutableState) appDetails, (ComposeContentHolder) context, (Composer) p1, ComposeUtils.updateChangedFlags(391));
                return unit;
            // Unlike its neighbours, this case uses third as the receiver and first as the String
            // argument.
            case 8:
                ((Integer) p2).getClass();
                ((ContentBlock) appDetails).renderBlock((String) errorText, (TwoArgFunction) context, (Composer) p1, ComposeUtils.updateChangedFlags(385));
                return unit;
            case 9:
                ActiveComposer composer3 = (ActiveComposer) p1;
                int i10 = (Integer) p2;
                if (composer3.shouldCompose(i10 & 1, (i10 & 3) != 2)) {
                    // Wraps a remembered child lambda, built from third and second, in a clickable
                    // container whose click handler is the function in first.
                    AnimationSpecFactory.clickableContainer((NoArgFunction) errorText, null, false, null, null, null, ComposableLambdaFactory.rememberComposableLambda(1031927335, new ComposableLambdaImpl2(4, (BidiCache) appDetails, (PrimaryLabel) context), composer3), composer3, 805306368, 510);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 10:
                ((Integer) p2).getClass();
                ((ChatAgentUi) errorText).WarningRow((Feedback) appDetails, (Modifier2) context, (Composer) p1, ComposeUtils.updateChangedFlags(433));
                return unit;
            // Error callback: p1 is an Integer that is only null-checked, and p2 is the message,
            // which may be null.
            case 11:
                ((Integer) p1).getClass();
                String message = (String) p2;
                ChatHistory history = (ChatHistory) appDetails;
                ApplicationViewModel viewModel = (ChatAgentViewModel) errorText;
                // A null message falls back to the generic processing-error string from the view
                // model's application resources.
                if (message == null) {
                    message = viewModel.getApplication().getString(com.zoho.creator.chatagent.R.string.chat_agent_error_processing_request);
                    message.getClass();
                }
                // The MessageItem in second identifies which entry receives the error; the last
                // two arguments are always null here.
                history.showError((MessageItem) context, message, null, null);
                return unit;
            case 12:
                ((Integer) p2).getClass();
                ((ItemRenderer) errorText).renderItems((List) appDetails, (Modifier2) context, (Composer) p1, ComposeUtils.updateChangedFlags(433));
                return unit;
            case 13:
                ((Integer) p2).getClass();
                ((EventEmitterThree) errorText).renderEvents((List) appDetails, (Modifier2) context, (Composer) p1, ComposeUtils.updateChangedFlags(433));
                return unit;
            // In this case the AlertDialogComposeUI receiver is third, and first and second are
            // the two strings it renders.
            case 14:
                ((Integer) p2).getClass();
                ((AlertDialogComposeUI) appDetails).renderText((String) errorText, (String) context, (Composer) p1, ComposeUtils.updateChangedFlags(385));
                return unit;
            case 15:
                ((Integer) p2).getClass();
                ((FormFieldManager) errorText).renderField((ThemeHolder) appDetails, (ToggleItem) context, (Composer) p1, ComposeUtils.updateChangedFlags(385));
                return unit;
            // Builds one layout node inline: a box aligned top-start whose content is the
            // ComposableLambda3 in second.
            case 16:
                ActiveComposer composer4 = (ActiveComposer) p1;
                int i16 = (Integer) p2;
                if (composer4.shouldCompose(i16 & 1, (i16 & 3) != 2)) {
                    // This value is remembered with no change key, so it is built only when the
                    // slot is empty and reused by every later composition.
                    Object modifierWithPosition = composer4.rememberedValue();
                    if (modifierWithPosition == empty) {
                        modifierWithPosition = new ReportLayoutFactory((MutableState) appDetails, 4);
                        composer4.updateRememberedValue(modifierWithPosition);
                    }
                    Modifier2 resultModifier = BaseAuthHandler.withCallback((Modifier2) errorText, (UnaryFunction) modifierWithPosition);
                    MeasurePolicy boxMeasurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, true);
                    // The compound key hash, the composition-local map and the materialized
                    // modifier are all read before the node is started, then stored on the node
                    // below.
                    int keyHash = Long.hashCode(composer4.compoundKeyHash);
                    PersistentMap localMap = composer4.currentCompositionLocalMap();
                    Modifier2 materializedModifier = DurationFactory.materializeModifier(composer4, resultModifier);
                    composer4.startReusableNode();
                    // While inserting, a new node is created from the default constructor;
                    // otherwise the node already at this position is reused, so the setters that
                    // follow update it in place.
                    if (composer4.inserting) {
                        composer4.createNode(NodeConstructors.DEFAULT);
                    } else {
                        composer4.useNode();
                    }
                    // The measure policy, local map and key hash are set before finishUpdates, and
                    // the modifier is applied after it.
                    Utils.set(composer4, OfflineFormUtils.setMeasurePolicy, boxMeasurePolicy);
                    Utils.set(composer4, OfflineFormUtils.setLocalMap, localMap);
                    Utils.set(composer4, OfflineFormUtils.setKeyHash, Integer.valueOf(keyHash));
                    Utils.finishUpdates(composer4);
                    Utils.set(composer4, OfflineFormUtils.setModifier, materializedModifier);
                    // Runs the content lambda with flags 0 inside the node just prepared.
                    ChildViews.invokeContent(0, (ComposableLambda3) context, composer4, true);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            // Selection callback: p1 is the chosen package name and p2 its adapter position.
            case 17:
                String arg1 = (String) p1;
                int arg2 = (Integer) p2;
                SelectionAdapter adapter = (SelectionAdapter) errorText;
                List apps = (List) appDetails;
                RecentlyAccessedListFragment fragment = (RecentlyAccessedListFragment) context;
                arg1.getClass();
                // The previously selected row is refreshed first. If the old selection was at
                // index 0 and position 2 is chosen, row 0 is notified and then row 2. An old name
                // that is no longer in the list gives indexOf -1, so no notification is sent for
                // it.
                ArrayList itemPackageNames = adapter.packageNames;
                String oldPackageName = adapter.selectedPackageName;
                if (oldPackageName != null) {
                    int oldPosition = itemPackageNames.indexOf(oldPackageName);
                    if (oldPosition != -1) {
                        adapter.notifyItemChanged(oldPosition);
                    }
                }
                // The position must be inside packageNames; otherwise get throws
                // IndexOutOfBoundsException before the selected name is replaced.
                String newPackageName = (String) itemPackageNames.get(arg2);
                adapter.selectedPackageName = newPackageName;
                adapter.notifyItemChanged(arg2);
                ViewComponent item = null;
                // The app list may be shorter than the package list, and a position past its end
                // leaves item null. For example, with two apps and position 2, only the package
                // name is passed on.
                if (arg2 < apps.size()) {
                    AppListItem selectedApp = (AppListItem) apps.get(arg2);
                    selectedApp.getClass();
                    // Builds a new AppDetails from the entry's workspace, link and display names.
                    // The requireNonNull calls make a missing component field throw
                    // NullPointerException instead of producing a partial component.
                    AppDetails appDetails2 = new AppDetails(selectedApp.workspaceName, selectedApp.appLinkName, selectedApp.displayName, false, null);
                    item = new ViewComponent(appDetails2, Objects.requireNonNull(selectedApp.componentLinkName), Objects.requireNonNull(selectedApp.componentName), Objects.requireNonNull(selectedApp.componentType), Objects.requireNonNull(selectedApp.componentId));
                    // The environment is null-checked and copied onto the new AppDetails; module
                    // info is copied only when present.
                    Environment3 environmentInfo = selectedApp.environment;
                    environmentInfo.getClass();
                    appDetails2.environment = environmentInfo;
                    MultiTypeHolder moduleInfoHolder = selectedApp.moduleInfo;
                    if (moduleInfoHolder != null) {
                        item.moduleInfo = moduleInfoHolder;
                    }
                }
                AppShortcutsViewModel shortcutVm = fragment.activityViewModel;
                // If activityViewModel is null, throwUninitializedProperty is called, and the
                // throw null that follows ensures execution does not continue.
                if (shortcutVm == null) {
                    MediaUtils2.throwUninitializedProperty("appShortcutsViewModel");
                    throw null;
                }
                // The package and component are stored before the event is posted, so whatever
                // reacts to openEvent finds them already set.
                shortcutVm.selectedPackageName = arg1;
                shortcutVm.selectedComponent = item;
                shortcutVm.openEvent.setValue(new ViewModelEvent<>(Boolean.TRUE));
                return unit;
            // Applies the theme for the AppDetails in third around a remembered content lambda
            // built from the Context in second and the String in first.
            case 18:
                ActiveComposer composer5 = (ActiveComposer) p1;
                int i17 = (Integer) p2;
                if (composer5.shouldCompose(i17 & 1, (i17 & 3) != 2)) {
                    AppDetails appDetails3 = (AppDetails) appDetails;
                    ComposableLambda3 content = ComposableLambdaFactory.rememberComposableLambda(2030939002, new ListFactory(23, (Context) context, (String) errorText), composer5);
                    ZCThemeUtil.instance.applyTheme(appDetails3, content, composer5, 432);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            // In this case third is the Context, first the banner text and second the modifier.
            case 19:
                ((Integer) p2).getClass();
                BannerUIKt.showBanner((Context) appDetails, (String) errorText, (Modifier2) context, (Composer) p1, ComposeUtils.updateChangedFlags(385));
                return unit;
            // Date picker case: first holds the selected-date state, third a state that the second
            // callback receives, and second the displayed month state.
            case 20:
                ActiveComposer composer6 = (ActiveComposer) p1;
                int i19 = (Integer) p2;
                ReadableState monthState = (MutableState) context;
                if (composer6.shouldCompose(i19 & 1, (i19 & 3) != 2)) {
                    // The selected date is read from state during composition. The initial
                    // year-month is built from the current month, converted by toOneBasedIndex,
                    // and the current year.
                    CalendarUtilState selectedDate = (CalendarUtilState) ((MutableState) errorText).getValue();
                    CalendarUtilState calendarState = ListUtils.referenceDate();
                    CalendarUtilState currentDate = DateUtils.currentDate();
                    CalendarYearMonth initialYearMonth = new CalendarYearMonth(ComposeHelpers2.toOneBasedIndex(currentDate.getMonth()), currentDate.date.getYear());
                    // Each rememberedValue call reads the next slot, so the two callbacks must
                    // stay in this order. This one is rebuilt whenever the selected-date state
                    // object changes; the one below is built only once, when its slot is empty.
                    boolean changed2 = composer6.changed(errorText);
                    Object rememberedFn2 = composer6.rememberedValue();
                    if (changed2 || rememberedFn2 == empty) {
                        rememberedFn2 = new ReportLayoutFactory((MutableState) errorText, 11);
                        composer6.updateRememberedValue(rememberedFn2);
                    }
                    UnaryFunction dateChangeCallback = (UnaryFunction) rememberedFn2;
                    Object rememberedFn3 = composer6.rememberedValue();
                    if (rememberedFn3 == empty) {
                        rememberedFn3 = new ReportLayoutFactory((MutableState) appDetails, 12);
                        composer6.updateRememberedValue(rememberedFn3);
                    }
                    PreferenceUtils.renderDatePicker(selectedDate, calendarState, initialYearMonth, dateChangeCallback, (UnaryFunction) rememberedFn3, (CalendarYearMonth) monthState.getValue(), composer6, 24576);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            // The label text joins the counter value with "+" through StringFormatter.concat.
            // Clicks go to a CounterClickHandler that wraps the callback in second together with
            // the counter.
            case 21:
                ActiveComposer composer7 = (ActiveComposer) p1;
                int i20 = (Integer) p2;
                if (composer7.shouldCompose(i20 & 1, (i20 & 3) != 2)) {
                    CounterHolder counter = (CounterHolder) errorText;
                    CalendarReportKt.renderTitledLabel(StringFormatter.concat(counter.value, "+"), (ThemeHolder) appDetails, new CounterClickHandler((UnaryFunction) context, counter, 0), composer7, 0);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            // Passes the ArrayList in first, the DatePickerViewModel in third and the callback in
            // second to renderDateStrip.
            case 22:
                ((Integer) p2).getClass();
                ArrayList arrayList = (ArrayList) errorText;
                DatePickerViewModel datePickerViewModel = (DatePickerViewModel) appDetails;
                CalendarReportKt.renderDateStrip(arrayList, datePickerViewModel, (UnaryFunction) context, (Composer) p1, ComposeUtils.updateChangedFlags(65));
                return unit;
            case 23:
                ((Integer) p2).getClass();
                CalendarReportKt.renderTitledLabel((String) errorText, (ThemeHolder) appDetails, (NoArgFunction) context, (Composer) p1, ComposeUtils.updateChangedFlags(1));
                return unit;
            // This call takes the flags and the composer first, followed by the callback in
            // second, the modifier in first and the theme holder in third.
            case 24:
                ((Integer) p2).getClass();
                FilterScreenComposables.FilterSelectedChip(ComposeUtils.updateChangedFlags(1), (Composer) p1, (NoArgFunction) context, (Modifier2) errorText, (ThemeHolder) appDetails);
                return unit;
            // Here the receiver is third, and the flags and composer come before the modifier in
            // second and the text in first.
            case 25:
                ((Integer) p2).getClass();
                ((ActionOwner) appDetails).renderInfoNote(ComposeUtils.updateChangedFlags(433), (Composer) p1, (Modifier2) context, (String) errorText);
                return unit;
            case 26:
                ((Integer) p2).getClass();
                ((ActionOwner) appDetails).renderActionNote((String) errorText, (NoArgFunction) context, (Composer) p1, ComposeUtils.updateChangedFlags(385));
                return unit;
            // Provides chat-agent theme locals for the AppDetails in first, around a remembered
            // lambda built from the view model in third and the adapter in second.
            case 27:
                ActiveComposer composer9 = (ActiveComposer) p1;
                int i26 = (Integer) p2;
                if (composer9.shouldCompose(i26 & 1, (i26 & 3) != 2)) {
                    ChatAgentThemeLocals.provide((AppDetails) errorText, ComposableLambdaFactory.rememberComposableLambda(-643502350, new ListFactory(0, (ScopedViewModel) appDetails, (CallbackAdapter) context), composer9), composer9, 48);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            // Choice callback: p1 is the chosen index and p2 the ChatInput, and both are
            // null-checked.
            case 28:
                Integer chosenIndex = (Integer) p1;
                chosenIndex.getClass();
                ChatInput text = (ChatInput) p2;
                text.getClass();
                NodeWalker controller = (NodeWalker) context;
                ChoiceList choices = (ChoiceList) appDetails;
                ChatSessionState sessionState = (ChatSessionState) errorText;
                // The index is recorded and the choice list cleared before any request, so the
                // choices are removed even when no session exists.
                sessionState.selectedIndex.updateState(null, chosenIndex);
                choices.clear();
                controller.getClass();
                ScopedViewModel viewModel2 = controller.primary;
                String str = viewModel2.getSession().id;
                // Only when a session id exists does this mark loading, clear the previous error
                // and launch the preview load in the view model's scope. A null id stops after the
                // clearing above.
                if (str != null) {
                    sessionState.isLoading.updateState(null, Boolean.TRUE);
                    sessionState.error.setValue(null);
                    CoroutineLauncher.launch(ViewModelScope.of(viewModel2), null, null, new com.zoho.creator.chatagent.LoadPreviewCoroutine(sessionState, text, viewModel2, str, null), 3);
                }
                return unit;
            // Handles case 29 and any value outside 0 to 28. It renders the input's text as
            // markdown, using the value held by third and the text colour from the colour scheme
            // in second.
            default:
                ActiveComposer composer10 = (ActiveComposer) p1;
                int i27 = (Integer) p2;
                if (composer10.shouldCompose(i27 & 1, (i27 & 3) != 2)) {
                    ChatInput input = (ChatInput) errorText;
                    ValueHolder valueHolder = (ValueHolder) appDetails;
                    ChatAgentColors chatAgentColors = ((ChatAgentColorScheme) context).colors;
                    MarkdownParser.instance.MarkdownText(input.text, (MentionOnboardingHolder) valueHolder.value, chatAgentColors.textColor, null, 0L, 0, 0, composer10, 100663296, 248);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Sets up case 1: the ApiException goes to second, the Context to first and the
     * AsyncProperties to third.
     */
    public ComposeContentLambda4(ApiException apiException, Context context, AsyncProperties asyncProperties) {
        this.switchCase = 1;
        this.second = apiException;
        this.first = context;
        this.third = asyncProperties;
    }

    /**
     * General form: switchCase is the last argument, and the three objects are stored in first,
     * third and second, in that order.
     */
    public ComposeContentLambda4(Object obj, Object obj2, Object obj3, int i) {
        this.switchCase = i;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    /**
     * Uses the same slot mapping as the four-argument form; switchCase comes from the last int.
     */
    public ComposeContentLambda4(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.switchCase = i2;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    /**
     * Stores the String as first, while the first argument goes to third and the third argument to
     * second; switchCase is the last int.
     */
    public ComposeContentLambda4(Object obj, String str, Object obj2, int i, int i2) {
        this.switchCase = i2;
        this.third = obj;
        this.first = str;
        this.second = obj2;
    }
}
