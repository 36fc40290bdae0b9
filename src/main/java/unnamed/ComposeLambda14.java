/*
 * Holds the captured arguments for many different composable call sites in one class. Each
 * constructor records a kind and stores up to six objects plus one int. invoke(composer, changed)
 * switches on kind, casts the captures back to the types that case expects and calls the matching
 * render function. Most kinds are restart lambdas that re-run a composable with
 * updateChangedFlags(intParam | 1). Kinds 2 and 18 are content lambdas that read the changed bits
 * themselves and skip when told to. Each constructor places its arguments in fixed slots, so a
 * constructor and its switch case must stay in step or the casts in invoke fail.
 */
package unnamed;

import android.app.Dialog;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;

import java.util.ArrayList;

public final class ComposeLambda14 implements TwoArgFunction {
    // Selects which composable call invoke() performs
    public final int kind;
    /**
     * The meaning of this value depends on kind. For most kinds it holds the caller's changed-flag
     * bits. For kind 2 it is a duration in seconds. Kinds 5, 15, 17, 18 and 19 pass it to the
     * render function as an ordinary argument.
     */
    public final int intParam;

    /**
     * These six slots are typed Object; the kind decides what each holds. A case reads a slot only
     * by the cast it applies, so a value placed in the wrong slot surfaces as a ClassCastException
     * in invoke.
     */
    public final Object capture0;
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;

    /**
     * Builds kind 18. The content lambda goes in capture5 and the style in capture3, which is
     * where case 18 reads them back.
     */
    public ComposeLambda14(int intParam, TwoArgFunction firstSlot, ComposableLambda3 content, TwoArgFunction secondSlot, TwoArgFunction thirdSlot, BoxStyle style, TwoArgFunction fourthSlot) {
        this.kind = 18;
        this.intParam = intParam;
        this.capture0 = firstSlot;
        this.capture5 = content;
        this.capture1 = secondSlot;
        this.capture2 = thirdSlot;
        this.capture3 = style;
        this.capture4 = fourthSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // This becomes shouldRun in cases 2 and 18 when the low two changed bits equal 2.
        boolean fallback = false;
        int intParam = this.intParam;
        Object capture3 = this.capture3;
        Object capture2 = this.capture2;
        Object capture0 = this.capture0;
        Object capture4 = this.capture4;
        Object capture1 = this.capture1;
        UnitValue unit = UnitValue.INSTANCE;
        Object capture5 = this.capture5;
        switch (kind) {
            // This is a restart call. Setting the lowest bit before updateChangedFlags sets the
            // bit that the content cases 2 and 18 read as forceFlag.
            case 0: {
                ScreenHost screenHost = (ScreenHost) capture0;
                FilterState2 filterState = (FilterState2) capture1;
                ComposeContentHolder contentHolder = (ComposeContentHolder) capture2;
                NoArgFunction function0 = (NoArgFunction) capture3;
                NoArgFunction function02 = (NoArgFunction) capture4;
                ComposableLambda3 composableLambda = (ComposableLambda3) capture5;
                CompositionScope composer = (CompositionScope) obj;
                screenHost.renderScreen(filterState, contentHolder, function0, function02, composableLambda, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // The view model and session sit in capture4 and capture5, following the kind 1
            // constructor's layout rather than the argument order of renderAppCreation.
            case 1: {
                AiAppCreationComposables2 composables = (AiAppCreationComposables2) capture0;
                MeasureProvider measurer = (MeasureProvider) capture1;
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) capture4;
                AccountSession session = (AccountSession) capture5;
                ComposeContentHolder contentHolder = (ComposeContentHolder) capture2;
                NoArgFunction function0 = (NoArgFunction) capture3;
                CompositionScope composer = (CompositionScope) obj;
                composables.renderAppCreation(measurer, viewModel, session, contentHolder, function0, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            case 2: {
                String text = (String) capture0;
                AudioRecorderHelper recorderHelper = (AudioRecorderHelper) capture1;
                AudioRecordBottomSheetFragment fragment = (AudioRecordBottomSheetFragment) capture2;
                Dialog dialog = (Dialog) capture3;
                StateHolder stateHolder = (StateHolder) capture4;
                ErrorAction errorAction = (ErrorAction) capture5;
                CompositionScope composer = (CompositionScope) obj;
                // For the content cases, obj2 carries the changed bits as an Integer. For example,
                // changed = 2 gives shouldRun false and forceFlag 0, while changed = 3 gives
                // shouldRun true and forceFlag 1. Both values go to shouldExecute.
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                int forceFlag = changed & 1;
                CompositionScopeImpl composerImpl = (CompositionScopeImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    // Converts the stored seconds to milliseconds; for example, 30 becomes 30000L.
                    long millis = intParam * 1000L;
                    Object remembered = composerImpl.rememberedValue();
                    SlotMarker empty = CompositionSlots.EMPTY;
                    // On the first composition the slot holds EMPTY, so the state callback is
                    // created and stored once. Later compositions reuse the stored instance.
                    if (remembered == empty) {
                        remembered = new IndexedStateLambda(stateHolder, 5);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    UnaryFunction stateCallback = (UnaryFunction) remembered;
                    boolean fragmentChanged = composerImpl.changed(fragment);
                    Object rememberedCallback = composerImpl.rememberedValue();
                    // The callback is rebuilt when the composer reports the fragment changed or
                    // the slot is still empty. Only the fragment is compared; errorAction is
                    // captured when the callback is created.
                    if (fragmentChanged || rememberedCallback == empty) {
                        rememberedCallback = new IndexedCallbackLambda(22, fragment, errorAction);
                        composerImpl.updateRememberedValue(rememberedCallback);
                    }
                    AudioRecordSheetContent.render(millis, text, recorderHelper, stateCallback, (UnaryFunction) rememberedCallback, dialog, composerImpl, 3584);
                } else {
                    // When the body is skipped, skipToGroupEnd keeps the composer's slot position
                    // in step with what a full run would have produced.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ListHolder listHolder = (ListHolder) capture0;
                ListHolder listHolder2 = (ListHolder) capture1;
                CalendarYearMonth calendarState = (CalendarYearMonth) capture2;
                UnaryFunction unaryFunction = (UnaryFunction) capture3;
                UnaryFunction unaryFunction2 = (UnaryFunction) capture4;
                CalendarYearMonth calendarState2 = (CalendarYearMonth) capture5;
                CompositionScope composer = (CompositionScope) obj;
                CalendarComposables.renderCalendar(listHolder, listHolder2, calendarState, unaryFunction, unaryFunction2, calendarState2, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // Same restart pattern as case 0. The colors and text styles travel in capture4 and
            // capture5.
            case 4: {
                ClassingThemeErrorUIUtil util = (ClassingThemeErrorUIUtil) capture0;
                Modifier2 modifier = (Modifier2) capture1;
                ErrorDetails errorDetails = (ErrorDetails) capture2;
                NoArgFunction function0 = (NoArgFunction) capture3;
                ClassingThemeErrorUIUtil.ZCErrorDisplayColors colors = (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) capture4;
                ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles styles = (ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles) capture5;
                CompositionScope composer = (CompositionScope) obj;
                util.renderErrorWithRetry(modifier, errorDetails, function0, colors, styles, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // The flags come from a fixed constant instead of intParam. intParam is passed as the
            // final argument of renderErrorMessage.
            case 5: {
                ClassingThemeErrorUIUtil util = (ClassingThemeErrorUIUtil) capture0;
                String message = (String) capture1;
                NoArgFunction function0 = (NoArgFunction) capture3;
                Modifier2 modifier = (Modifier2) capture2;
                ClassingThemeErrorUIUtil.ZCErrorDisplayColors colors = (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) capture4;
                MentionOnboardingHolder onboardingHolder = (MentionOnboardingHolder) capture5;
                CompositionScope composer = (CompositionScope) obj;
                util.renderErrorMessage(message, function0, modifier, colors, onboardingHolder, composer, ComposeUtils.updateChangedFlags(196609), this.intParam);
                return unit;
            }
            case 6: {
                ClassingThemeErrorUIUtil util = (ClassingThemeErrorUIUtil) capture0;
                Modifier2 modifier = (Modifier2) capture1;
                ErrorDetails errorDetails = (ErrorDetails) capture2;
                TwoArgFunction content = (TwoArgFunction) capture3;
                ClassingThemeErrorUIUtil.ZCErrorDisplayColors colors = (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) capture4;
                ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles styles = (ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles) capture5;
                CompositionScope composer = (CompositionScope) obj;
                util.renderErrorWithContent(modifier, errorDetails, content, colors, styles, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // Unlike cases 0 to 6, the lowest bit is OR'd in after updateChangedFlags. The first
            // four captures are passed untyped, and the Comparable comes from capture4.
            case 7: {
                ComposableLambda3 composableLambda = (ComposableLambda3) capture5;
                Comparable comparable = (Comparable) capture4;
                CompositionScope composer = (CompositionScope) obj;
                int flags = ComposeUtils.updateChangedFlags(intParam) | 1;
                composableLambda.invokeWithComparable(this.capture0, this.capture1, this.capture2, this.capture3, comparable, composer, flags);
                return unit;
            }
            // This is the same shape as case 7, except that the Boolean sits in capture1 and
            // capture4 is passed untyped.
            case 8: {
                ComposableLambda3 composableLambda = (ComposableLambda3) capture5;
                Boolean flag = (Boolean) capture1;
                CompositionScope composer = (CompositionScope) obj;
                int flags = ComposeUtils.updateChangedFlags(intParam) | 1;
                composableLambda.invokeWithBoolean(this.capture0, flag, this.capture2, this.capture3, this.capture4, composer, flags);
                return unit;
            }
            // All six captures are typed here; the modifier sits last, in capture5.
            case 9: {
                RecordSummaryRenderer renderer = (RecordSummaryRenderer) capture0;
                RecordScreenController controller = (RecordScreenController) capture1;
                FieldInfo fieldInfo = (FieldInfo) capture2;
                XmlElementInfo elementInfo = (XmlElementInfo) capture3;
                FieldFormatter formatter = (FieldFormatter) capture4;
                Modifier2 modifier = (Modifier2) capture5;
                CompositionScope composer = (CompositionScope) obj;
                renderer.renderField(controller, fieldInfo, elementInfo, formatter, modifier, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // Here the modifier is in capture4, the error details in capture5 and the retry
            // function in capture3. That is the layout of the constructor that takes a
            // NoArgFunction sixth.
            case 10: {
                RecordSummaryRenderer renderer = (RecordSummaryRenderer) capture0;
                RecordScreenController controller = (RecordScreenController) capture1;
                XmlElementInfo elementInfo = (XmlElementInfo) capture2;
                Modifier2 modifier = (Modifier2) capture4;
                ErrorDetails errorDetails = (ErrorDetails) capture5;
                NoArgFunction function0 = (NoArgFunction) capture3;
                CompositionScope composer = (CompositionScope) obj;
                renderer.renderError(controller, elementInfo, modifier, errorDetails, function0, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // The slot layout matches case 10; only the renderer type and the method called
            // differ.
            case 11: {
                ResourceRenderer renderer = (ResourceRenderer) capture0;
                RecordScreenController controller = (RecordScreenController) capture1;
                XmlElementInfo elementInfo = (XmlElementInfo) capture2;
                Modifier2 modifier = (Modifier2) capture4;
                ErrorDetails errorDetails = (ErrorDetails) capture5;
                NoArgFunction function0 = (NoArgFunction) capture3;
                CompositionScope composer = (CompositionScope) obj;
                renderer.renderResourceError(controller, elementInfo, modifier, errorDetails, function0, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // Section render; the slots are read in declaration order from capture0 to capture5.
            case 12: {
                SectionRenderer renderer = (SectionRenderer) capture0;
                Modifier2 modifier = (Modifier2) capture1;
                XmlElementInfo elementInfo = (XmlElementInfo) capture2;
                SectionConfig config = (SectionConfig) capture3;
                SectionState state = (SectionState) capture4;
                SectionCallbacks callbacks = (SectionCallbacks) capture5;
                CompositionScope composer = (CompositionScope) obj;
                renderer.renderSection(modifier, elementInfo, config, state, callbacks, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // Section layout render; state comes first and the callbacks last, in capture5.
            case 13: {
                SectionRenderer renderer = (SectionRenderer) capture0;
                SectionState state = (SectionState) capture1;
                SectionLayout layout = (SectionLayout) capture2;
                XmlElementInfo elementInfo = (XmlElementInfo) capture3;
                Modifier2 modifier = (Modifier2) capture4;
                SectionCallbacks callbacks = (SectionCallbacks) capture5;
                CompositionScope composer = (CompositionScope) obj;
                renderer.renderSectionLayout(state, layout, elementInfo, modifier, callbacks, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // The three strings come from capture1, capture2 and capture4, with the function in
            // capture3, again following the NoArgFunction constructor's layout.
            case 14: {
                ComposeModifier composeModifier = (ComposeModifier) capture0;
                String str = (String) capture1;
                String str2 = (String) capture2;
                String str3 = (String) capture4;
                NamedFlagSet flagSet = (NamedFlagSet) capture5;
                NoArgFunction function0 = (NoArgFunction) capture3;
                CompositionScope composer = (CompositionScope) obj;
                LabelComposables.renderLabels(composeModifier, str, str2, str3, flagSet, function0, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // The flags are a fixed constant, and intParam reaches renderFeedbackForm as its third
            // argument rather than as flags.
            case 15: {
                FeedbackFormComposables composables = (FeedbackFormComposables) capture0;
                ThemeHolder themeHolder = (ThemeHolder) capture1;
                String str = (String) capture2;
                NoArgFunction function0 = (NoArgFunction) capture3;
                ArrayList list = (ArrayList) capture4;
                String str2 = (String) capture5;
                CompositionScope composer = (CompositionScope) obj;
                int flags = ComposeUtils.updateChangedFlags(100663297);
                composables.renderFeedbackForm(themeHolder, str, this.intParam, function0, list, str2, composer, flags);
                return unit;
            }
            // The fragment itself is the receiver. The two strings come from capture2 and
            // capture4.
            case 16: {
                PasscodeSettingsFragment fragment = (PasscodeSettingsFragment) capture0;
                ThemeHolder themeHolder = (ThemeHolder) capture1;
                String str = (String) capture2;
                String str2 = (String) capture4;
                ValueHolder3 valueHolder = (ValueHolder3) capture5;
                NoArgFunction function0 = (NoArgFunction) capture3;
                CompositionScope composer = (CompositionScope) obj;
                fragment.renderPasscodeSettings(themeHolder, str, str2, valueHolder, function0, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // As in case 15, the flags are a fixed constant, and intParam is passed as the second
            // argument to renderFilter.
            case 17: {
                FilterComposables composables = (FilterComposables) capture0;
                Autofilter autofilter = (Autofilter) capture1;
                String str = (String) capture2;
                Modifier2 modifier = (Modifier2) capture4;
                RenderConfig renderConfig = (RenderConfig) capture5;
                NoArgFunction function0 = (NoArgFunction) capture3;
                CompositionScope composer = (CompositionScope) obj;
                int flags = ComposeUtils.updateChangedFlags(1572865);
                composables.renderFilter(autofilter, this.intParam, str, modifier, renderConfig, function0, composer, flags);
                return unit;
            }
            // This content case follows case 2's changed-bit check. When it runs,
            // ContentRenderer.render receives intParam as an ordinary value and 0 as its flags.
            case 18: {
                TwoArgFunction firstSlot = (TwoArgFunction) capture0;
                ComposableLambda3 content = (ComposableLambda3) capture5;
                TwoArgFunction secondSlot = (TwoArgFunction) capture1;
                TwoArgFunction thirdSlot = (TwoArgFunction) capture2;
                BoxStyle style = (BoxStyle) capture3;
                TwoArgFunction fourthSlot = (TwoArgFunction) capture4;
                CompositionScope composer = (CompositionScope) obj;
                int changed = (Integer) obj2;
                boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                int forceFlag = changed & 1;
                CompositionScopeImpl composerImpl = (CompositionScopeImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    ContentRenderer.render(this.intParam, firstSlot, content, secondSlot, thirdSlot, style, fourthSlot, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // This is the restart form of case 18's layout call, with flags fixed to
            // updateChangedFlags(1) and intParam passed as an ordinary value.
            case 19: {
                TwoArgFunction firstSlot = (TwoArgFunction) capture0;
                ComposableLambda3 content = (ComposableLambda3) capture5;
                TwoArgFunction secondSlot = (TwoArgFunction) capture1;
                TwoArgFunction thirdSlot = (TwoArgFunction) capture2;
                LayoutStyle style = (LayoutStyle) capture3;
                TwoArgFunction fourthSlot = (TwoArgFunction) capture4;
                CompositionScope composer = (CompositionScope) obj;
                int flags = ComposeUtils.updateChangedFlags(1);
                ContentRenderer.renderLayout(this.intParam, firstSlot, content, secondSlot, thirdSlot, style, fourthSlot, composer, flags);
                return unit;
            }
            // The Integer in capture5 is handed to renderPicker unchanged.
            case 20: {
                PickerComposables composables = (PickerComposables) capture0;
                ThemeHolder themeHolder = (ThemeHolder) capture1;
                PickerOption option = (PickerOption) capture2;
                PickerOption option2 = (PickerOption) capture3;
                PickerStyle pickerStyle = (PickerStyle) capture4;
                Integer integer = (Integer) capture5;
                CompositionScope composer = (CompositionScope) obj;
                composables.renderPicker(themeHolder, option, option2, pickerStyle, integer, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
            // Every kind outside 0 to 20 lands here. The toolbar constructor sets kind 21 for this
            // branch.
            default: {
                ToolbarUtil util = (ToolbarUtil) capture0;
                ComposableLambda3 content = (ComposableLambda3) capture5;
                ToolbarUtil.ToolbarConfig config = (ToolbarUtil.ToolbarConfig) capture1;
                ToolbarUtil.ToolbarState state = (ToolbarUtil.ToolbarState) capture2;
                ToolbarUtil.ToolbarListener listener = (ToolbarUtil.ToolbarListener) capture3;
                TriArgCallback callback = (TriArgCallback) capture4;
                CompositionScope composer = (CompositionScope) obj;
                util.renderToolbar(content, config, state, listener, callback, composer, ComposeUtils.updateChangedFlags(intParam | 1));
                return unit;
            }
        }
    }

    /**
     * Builds kind 19 with the same slot layout as the kind 18 constructor; style is a LayoutStyle
     * instead of a BoxStyle.
     */
    public ComposeLambda14(int intParam, TwoArgFunction firstSlot, ComposableLambda3 content, TwoArgFunction secondSlot, TwoArgFunction thirdSlot, LayoutStyle style, TwoArgFunction fourthSlot, int flags) {
        this.kind = 19;
        this.intParam = intParam;
        this.capture0 = firstSlot;
        this.capture5 = content;
        this.capture1 = secondSlot;
        this.capture2 = thirdSlot;
        this.capture3 = style;
        this.capture4 = fourthSlot;
    }

    /**
     * Builds kind 2. The duration is stored in seconds and converted to milliseconds inside
     * invoke.
     */
    public ComposeLambda14(int duration, String str, AudioRecorderHelper audioRecorderHelper, AudioRecordBottomSheetFragment audioRecordBottomSheetFragment, Dialog dialog, StateHolder stateHolder, ErrorAction errorAction) {
        this.kind = 2;
        this.intParam = duration;
        this.capture0 = str;
        this.capture1 = audioRecorderHelper;
        this.capture2 = audioRecordBottomSheetFragment;
        this.capture3 = dialog;
        this.capture4 = stateHolder;
        this.capture5 = errorAction;
    }

    /**
     * Builds kind 1. The view model goes to capture4 and the session to capture5, ahead of the
     * holder and function in capture2 and capture3.
     */
    public ComposeLambda14(AiAppCreationComposables2 aiAppCreationComposables2, MeasureProvider measurer, AiAppCreationViewModel aiAppCreationViewModel, AccountSession accountSession, ComposeContentHolder composeContentHolder, NoArgFunction function0, int i) {
        this.kind = 1;
        this.capture0 = aiAppCreationComposables2;
        this.capture1 = measurer;
        this.capture4 = aiAppCreationViewModel;
        this.capture5 = accountSession;
        this.capture2 = composeContentHolder;
        this.capture3 = function0;
        this.intParam = i;
    }

    /**
     * Builds kind 8. The composable lambda goes to capture5 and the remaining objects fill
     * capture0 to capture4 in order.
     */
    public ComposeLambda14(ComposableLambda3 composableLambda3, Object obj, Boolean bool, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = 8;
        this.capture5 = composableLambda3;
        this.capture0 = obj;
        this.capture1 = bool;
        this.capture2 = obj2;
        this.capture3 = obj3;
        this.capture4 = obj4;
        this.intParam = i;
    }

    /**
     * Builds kind 7, with the Comparable placed in capture4 where case 7 reads it.
     */
    public ComposeLambda14(ComposableLambda3 composableLambda3, Object obj, Object obj2, Object obj3, Object obj4, Comparable comparable, int i) {
        this.kind = 7;
        this.capture5 = composableLambda3;
        this.capture0 = obj;
        this.capture1 = obj2;
        this.capture2 = obj3;
        this.capture3 = obj4;
        this.capture4 = comparable;
        this.intParam = i;
    }

    /**
     * Builds kind 15; the int argument becomes intParam and is later passed to renderFeedbackForm
     * as a value.
     */
    public ComposeLambda14(FeedbackFormComposables feedbackFormComposables, ThemeHolder themeHolder, String str, int i, NoArgFunction function0, ArrayList arrayList, String str2, int flags) {
        this.kind = 15;
        this.capture0 = feedbackFormComposables;
        this.capture1 = themeHolder;
        this.capture2 = str;
        this.intParam = i;
        this.capture3 = function0;
        this.capture4 = arrayList;
        this.capture5 = str2;
    }

    /**
     * Builds kind 17; the function goes to capture3, between the string in capture2 and the
     * modifier in capture4.
     */
    public ComposeLambda14(FilterComposables filterComposables, Autofilter autofilter, int i, String str, Modifier2 modifier2, RenderConfig renderConfig, NoArgFunction function0, int flags) {
        this.kind = 17;
        this.capture0 = filterComposables;
        this.capture1 = autofilter;
        this.intParam = i;
        this.capture2 = str;
        this.capture4 = modifier2;
        this.capture5 = renderConfig;
        this.capture3 = function0;
    }

    /**
     * Builds kind 21, which only the default branch handles.
     */
    public ComposeLambda14(ToolbarUtil toolbarUtil, ComposableLambda3 composableLambda3, ToolbarUtil.ToolbarConfig toolbarConfig, ToolbarUtil.ToolbarState toolbarState,
            ToolbarUtil.ToolbarListener toolbarListener, TriArgCallback triArgCallback, int i) {
        this.kind = 21;
        this.capture0 = toolbarUtil;
        this.capture5 = composableLambda3;
        this.capture1 = toolbarConfig;
        this.capture2 = toolbarState;
        this.capture3 = toolbarListener;
        this.capture4 = triArgCallback;
        this.intParam = i;
    }

    /**
     * Builds kind 5. The last int becomes intParam, and invoke forwards it as the final argument
     * of renderErrorMessage.
     */
    public ComposeLambda14(ClassingThemeErrorUIUtil classingThemeErrorUIUtil, String str, NoArgFunction function0, Modifier2 modifier2, ClassingThemeErrorUIUtil.ZCErrorDisplayColors zCErrorDisplayColors,
            MentionOnboardingHolder mentionOnboardingHolder, int flags, int i) {
        this.kind = 5;
        this.capture0 = classingThemeErrorUIUtil;
        this.capture1 = str;
        this.capture3 = function0;
        this.capture2 = modifier2;
        this.capture4 = zCErrorDisplayColors;
        this.capture5 = mentionOnboardingHolder;
        this.intParam = i;
    }

    /**
     * General form where the caller supplies the kind. The NoArgFunction always goes to capture3,
     * while the fourth and fifth objects go to capture4 and capture5. The kind passed must name a
     * case that reads this layout.
     */
    public ComposeLambda14(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, NoArgFunction function0, int i, int kind) {
        this.kind = kind;
        this.capture0 = obj;
        this.capture1 = obj2;
        this.capture2 = obj3;
        this.capture4 = obj4;
        this.capture5 = obj5;
        this.capture3 = function0;
        this.intParam = i;
    }

    /**
     * General form that fills capture0 to capture5 in argument order for whichever kind the caller
     * gives.
     */
    public ComposeLambda14(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int kind) {
        this.kind = kind;
        this.capture0 = obj;
        this.capture1 = obj2;
        this.capture2 = obj3;
        this.capture3 = obj4;
        this.capture4 = obj5;
        this.capture5 = obj6;
        this.intParam = i;
    }
}
