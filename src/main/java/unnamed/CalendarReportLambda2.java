/*
 * Dispatches a two-argument callback for the calendar report by the case index fixed at
 * construction, forwarding each call to the held CalendarReportDelegate and returning the unit
 * value. Some cases render a composable section (calendar, month, day or week content), and some
 * open an event for a field and date. One handles a picked date by updating the view model and
 * showing a titled bottom sheet. Case 4 applies the app theme and passes it a new instance with
 * index 9 as content, which falls to the default branch and builds a scaffold with refresh and
 * snackbar support.
 */
package unnamed;

import android.text.format.DateFormat;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate;
import com.zoho.creator.ui.report.calendarreport.R;

import java.util.Date;

public final class CalendarReportLambda2 implements TwoArgFunction {
    /**
     * Selects the branch of invoke; 0 to 8 have their own case, and any other value, such as the 9
     * built in case 4, takes the default branch.
     */
    public final int caseIndex;
    public final CalendarReportDelegate calendarReport;

    /**
     * The first int argument is not stored, so this behaves like the other constructor with its
     * arguments reordered.
     */
    public CalendarReportLambda2(int ignored, int i, CalendarReportDelegate calendarReportDelegate) {
        this.caseIndex = i;
        this.calendarReport = calendarReportDelegate;
    }

    public CalendarReportLambda2(CalendarReportDelegate calendarReportDelegate, int i) {
        this.caseIndex = i;
        this.calendarReport = calendarReportDelegate;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        boolean z = false;
        CalendarReportDelegate calendarReportDelegate = this.calendarReport;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                // Composable content case: the Integer argument is only null-checked through
                // getClass, and the delegate receives updateChangedFlags(1) instead of the passed
                // value; cases 2, 5 and 8 follow the same pattern for month, day and week content.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                calendarReportDelegate.CalendarContent(ComposeUtils.updateChangedFlags(1), composer);
                return unitValue;
            case 1:
                FieldInfo fieldInfo = (FieldInfo) obj;
                Date date = (Date) obj2;
                // The getClass calls throw NullPointerException for a null field or date before
                // openEvent runs; cases 3 and 6 repeat this check.
                fieldInfo.getClass();
                date.getClass();
                calendarReportDelegate.openEvent(fieldInfo, date);
                return unitValue;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                calendarReportDelegate.MonthContent(ComposeUtils.updateChangedFlags(1), composer2);
                return unitValue;
            case 3:
                FieldInfo fieldInfo2 = (FieldInfo) obj;
                Date date2 = (Date) obj2;
                fieldInfo2.getClass();
                date2.getClass();
                calendarReportDelegate.openEvent(fieldInfo2, date2);
                return unitValue;
            case 4:
                Composer composer3 = (Composer) obj;
                // The low two bits of the passed flags drive the skip test: flags 2 give z false
                // and bit 0 equal to 0, while flags 3 give z true and bit 0 equal to 1, and both
                // values go to shouldExecute.
                int intValue = ((Integer) obj2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                if (composerImpl.shouldExecute(i2, z)) {
                    ReportViewModel reportViewModel = calendarReportDelegate.viewModel;
                    if (reportViewModel == null) {
                        // A null viewModel ends the call with an exception before any theme is
                        // applied, since throw null is reached even if the helper returns.
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    AppDetails appDetails = reportViewModel.appDetails;
                    appDetails.getClass();
                    // The content is this same class with index 9, so the theme wraps the default
                    // branch; the integer is the key of this remembered lambda in the composition.
                    ComposableLambda3 content = ComposableLambdaFactory.rememberComposableLambda(-1937478461, new CalendarReportLambda2(calendarReportDelegate, 9), composerImpl);
                    ZCThemeUtil.instance.applyTheme(appDetails, content, composerImpl, 432);
                } else {
                    // When shouldExecute declines, the composer skips to the end of this group
                    // instead of building the themed content.
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            case 5:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                calendarReportDelegate.DayContent(ComposeUtils.updateChangedFlags(1), composer4);
                return unitValue;
            case 6:
                FieldInfo fieldInfo3 = (FieldInfo) obj;
                Date date3 = (Date) obj2;
                fieldInfo3.getClass();
                date3.getClass();
                calendarReportDelegate.openEvent(fieldInfo3, date3);
                return unitValue;
            case 7:
                Date date4 = (Date) obj;
                CalendarSelectionState calendarSelectionState = (CalendarSelectionState) obj2;
                date4.getClass();
                calendarSelectionState.getClass();
                DatePickerViewModel datePickerViewModel = calendarReportDelegate.viewModel;
                if (datePickerViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // The selection state is stored on the view model before applyDate works on its
                // report state.
                datePickerViewModel.settings = calendarSelectionState;
                CalendarReportDelegate.applyDate(date4, (CalendarReportState) datePickerViewModel.getReportState());
                DatePickerViewModel datePickerViewModel2 = calendarReportDelegate.viewModel;
                if (datePickerViewModel2 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // The sheet title is formatted from the view model's calendar after applyDate, as
                // day number, full month name, a comma and the four-digit year.
                CharSequence format = DateFormat.format("d MMMM, yyyy", datePickerViewModel2.calendar);
                format.getClass();
                String str = (String) format;
                TitleBarSheetFragment titleBarSheetFragment = new TitleBarSheetFragment();
                titleBarSheetFragment.title = str;
                androidx.fragment.app.Fragment fragment = calendarReportDelegate.calendarReportFragment;
                if (fragment != null) {
                    // The sheet is shown through the fragment's child fragment manager under a
                    // fixed tag; without a fragment the call ends with an exception instead.
                    titleBarSheetFragment.show(fragment.getChildFragmentManager(), "CalendarReportListBottomSheetFragment");
                    return unitValue;
                }
                MediaUtils2.throwUninitializedProperty("calendarReportFragment");
                throw null;
            case 8:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                calendarReportDelegate.WeekContent(ComposeUtils.updateChangedFlags(1), composer5);
                return unitValue;
            default:
                // Default branch, reached by index 9 or any other unlisted index: it uses the same
                // skip test as case 4, then builds the scaffold.
                int intValue2 = ((Integer) obj2).intValue();
                boolean z2 = (intValue2 & 3) != 2;
                int i3 = intValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) ((Composer) obj);
                if (composerImpl2.shouldExecute(i3, z2)) {
                    CalendarReportDelegate calendarReportDelegate2 = this.calendarReport;
                    DatePickerViewModel datePickerViewModel3 = calendarReportDelegate2.viewModel;
                    if (datePickerViewModel3 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The isRange and isLoading values are collected as state so that their
                    // changes recompose this body; the range state also feeds the refresh
                    // indicator below.
                    ValueHolder3 rangeState = StateFactory.collectAsState((CommentsState) datePickerViewModel3.isRange.getValue(), composerImpl2);
                    DatePickerViewModel datePickerViewModel4 = calendarReportDelegate2.viewModel;
                    if (datePickerViewModel4 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    MutableState loadingState = StateFactory.collectAsState((CommentsState) datePickerViewModel4.isLoading.getValue(), composerImpl2);
                    ThemeHolder requireTheme = ZCComposeTheme.requireTheme(composerImpl2);
                    // Both strings are resolved here because they are inputs of the effect task
                    // below, which is rebuilt when either one changes.
                    String noNetworkMessage = SectionContent.stringResource(R.string.commonerror_nonetwork, composerImpl2);
                    String retryLabel = SectionContent.stringResource(R.string.Retry, composerImpl2);
                    // Remembered values are recreated only when their inputs change.
                    boolean delegateChanged = composerImpl2.changedInstance(calendarReportDelegate2);
                    Object refreshValue = composerImpl2.rememberedValue();
                    // EMPTY is the marker that rememberedValue returns when nothing has been
                    // stored in the slot yet.
                    AppHelper appHelper = ComposerEmpty.EMPTY;
                    if (delegateChanged || refreshValue == appHelper) {
                        // The refresh action is a CalendarReportAction with index 5 and is rebuilt
                        // only when the delegate instance changes.
                        refreshValue = new CalendarReportAction(calendarReportDelegate2, 5);
                        composerImpl2.updateRememberedValue(refreshValue);
                    }
                    Function0 function0 = (Function0) refreshValue;
                    Object snackbarValue = composerImpl2.rememberedValue();
                    // The snackbar holder has no inputs, so it is created once for this slot and
                    // kept across recompositions.
                    if (snackbarValue == appHelper) {
                        snackbarValue = new SnackbarStateHolder();
                        composerImpl2.updateRememberedValue(snackbarValue);
                    }
                    SnackbarStateHolder snackbarState = (SnackbarStateHolder) snackbarValue;
                    boolean inputsChanged = composerImpl2.changedInstance(calendarReportDelegate2) | composerImpl2.changed(noNetworkMessage) | composerImpl2.changed(retryLabel);
                    Object effectValue = composerImpl2.rememberedValue();
                    if (inputsChanged || effectValue == appHelper) {
                        // The suspend task captures the delegate, the snackbar holder and both
                        // resource strings.
                        effectValue = new SuspendTask(calendarReportDelegate2, snackbarState, noNetworkMessage, retryLabel, null, 20);
                        composerImpl2.updateRememberedValue(effectValue);
                    }
                    // The effect is keyed on the unit constant, so its key is the same on every
                    // recomposition.
                    ErrorDataHolder.launchedEffect(composerImpl2, (TwoArgFunction) effectValue, unitValue);
                    ProgressIcon refreshState = DurationFactory.rememberRefreshState((Boolean) rangeState.getValue(), function0, composerImpl2, 0);
                    ContentInsets insets = new ContentInsets();
                    long color = Color2.BACKGROUND;
                    // The scaffold gets a snackbar lambda built from the holder and theme, plus a
                    // content lambda that receives the refresh state, delegate, loading and range
                    // states and theme, drawn over the Color2.BACKGROUND colour.
                    ScaffoldLayout.scaffold(null, null, null, ComposableLambdaFactory.rememberComposableLambda(-1027592183, new ComposeLambda2(5, snackbarState, requireTheme), composerImpl2), null, 0, color, 0L, insets, ComposableLambdaFactory.rememberComposableLambda(526812818, new ComposeBlockLambda(refreshState, calendarReportDelegate2, loadingState, requireTheme, rangeState, 0), composerImpl2), composerImpl2, 806882304, 183);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
