/*
 * Runs one of several calendar-report callbacks, chosen by an action code fixed at construction,
 * against a shared CalendarReportDelegate and its view model. The callbacks cover item taps that
 * select and show an item, date text that becomes the selected date, calendar changes that store
 * the calendar and start a record fetch, an accessibility set-text action, and resource events
 * that drive the loading, refreshing and event-map state. Every branch checks that
 * delegate.viewModel is assigned before using it. All branches except action 10 return
 * VoidResult.INSTANCE. Any exception, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DateTimePickerFormatConfig;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.calendarreport.CalendarEventHelper;
import com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate;
import com.zoho.creator.ui.report.calendarreport.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Several action codes share identical bodies: 0 and 1, 4 and 12, 6 and 11, and 8, 9 and 13.
 */
public final class CalendarReportLambda implements OneArgFunction {
    /**
     * Codes 0 to 13 have their own case; any other value takes the default branch, which expects a
     * ViewModelEvent whose content is a Resource.
     */
    public final int action;
    public final CalendarReportDelegate delegate;

    public CalendarReportLambda(CalendarReportDelegate delegate, int action) {
        this.action = action;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            int action = this.action;
            VoidResult unit = VoidResult.INSTANCE;
            CalendarReportDelegate delegate = this.delegate;
            switch (action) {
                case 0:
                    {
                        // An argument of the wrong type raises ClassCastException, which the outer
                        // catch passes on unchanged.
                        CalendarItem item = (CalendarItem) arg;
                        CalendarViewModel viewModel = delegate.viewModel;
                        if (viewModel == null) {
                            // An unassigned viewModel ends the branch here; the throw null after
                            // the call makes sure execution never continues, because it raises
                            // NullPointerException if it is reached.
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // The item is stored as the view model's selection before
                        // delegate.showItem is called, in the same order as action 1.
                        viewModel.setSelectedItem(item);
                        delegate.showItem(item);
                        return unit;
                    }
                case 1:
                    {
                        CalendarItem item = (CalendarItem) arg;
                        CalendarViewModel viewModel = delegate.viewModel;
                        if (viewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        viewModel.setSelectedItem(item);
                        delegate.showItem(item);
                        return unit;
                    }
                case 2:
                    {
                        String dateText = (String) arg;
                        Calendar instance = Calendar.getInstance();
                        // The text must be a two-digit day, a month name in
                        // DateTimePickerFormatConfig.LOCALE and a four-digit year, separated by
                        // hyphens. On a mismatch parse throws ParseException, which escapes
                        // through rethrow. The Calendar round trip gives back the same instant, so
                        // the selected date equals the parsed one.
                        Date date = new SimpleDateFormat("dd-MMM-yyyy", DateTimePickerFormatConfig.LOCALE).parse(dateText);
                        instance.setTime(date);
                        CalendarViewModel viewModel = delegate.viewModel;
                        if (viewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        Date time = instance.getTime();
                        viewModel.setSelectedDate(time);
                        return unit;
                    }
                case 3:
                    {
                        SemanticsReceiver receiver = (SemanticsReceiver) arg;
                        // Binds a new lambda with action 10 to the same delegate, so text set
                        // through accessibility is parsed as a date by that branch.
                        CalendarReportLambda setTextAction = new CalendarReportLambda(delegate, 10);
                        receiver.set(SemanticsActionKeys.SET_TEXT, new AccessibilityActionValue(null, setTextAction));
                        return unit;
                    }
                case 4:
                    // The argument is unboxed from Integer, so a null index raises
                    // NullPointerException.
                    delegate.selectItem((Integer) arg);
                    return unit;
                case 5:
                    {
                        Calendar calendar = (Calendar) arg;
                        BaseReportViewModel baseViewModel = delegate.viewModel;
                        if (baseViewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // The report model must be a CalendarReportModel, or the cast throws.
                        CalendarReportModel report = (CalendarReportModel) baseViewModel.getReportModel();
                        report.setCalendar(calendar);
                        CalendarViewModel viewModel = delegate.viewModel;
                        if (viewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        Calendar current = report.getCalendar();
                        // The view model gets a clone rather than the report's own calendar, so
                        // later changes to one do not move the other. The cast requires the stored
                        // calendar to be a GregorianCalendar.
                        Object copy = current.clone();
                        viewModel.selectedCalendar = (GregorianCalendar) copy;
                        CalendarViewModel invoker = delegate.viewModel;
                        if (invoker == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // The fetch settings are bound to the view model and name
                        // R.id.networkerrorlayout as the network error layout.
                        AsyncProperties properties = new AsyncProperties(invoker);
                        properties.networkErrorLayoutId = R.id.networkerrorlayout;
                        CalendarViewModel fetchViewModel = delegate.viewModel;
                        if (fetchViewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        Fragment fragment = delegate.calendarReportFragment;
                        if (fragment == null) {
                            StringUtils3.throwUninitializedProperty("calendarReportFragment");
                            throw null;
                        }
                        // Network status is read from the fragment's activity, so
                        // calendarReportFragment must be assigned before this action runs.
                        fetchViewModel.fetchRecords(properties, ZCBaseUtil.getNetworkStatus(fragment.getActivity()));
                        return unit;
                    }
                case 6:
                    {
                        Date date = (Date) arg;
                        delegate.onDateSelected(date);
                        return unit;
                    }
                case 7:
                    {
                        // The item is selected first. Then the events for the day held in
                        // selectedCalendar are taken from eventStore.eventsByDate and published to
                        // dayEvents.
                        delegate.selectItem((Integer) arg);
                        CalendarViewModel viewModel = delegate.viewModel;
                        if (viewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        Date time = viewModel.selectedCalendar.getTime();
                        EventStore eventStore = delegate.eventStore;
                        HashMap eventsByDate = eventStore.eventsByDate;
                        List list = CalendarEventHelper.getEventsForDate(eventsByDate, time);
                        CalendarViewModel viewModel2 = delegate.viewModel;
                        if (viewModel2 == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        AiStateHolder dayEvents = viewModel2.dayEvents;
                        dayEvents.updateState(null, list);
                        return unit;
                    }
                case 8:
                    {
                        Calendar calendar = (Calendar) arg;
                        delegate.onCalendarChanged(calendar);
                        return unit;
                    }
                case 9:
                    {
                        Calendar calendar = (Calendar) arg;
                        delegate.onCalendarChanged(calendar);
                        return unit;
                    }
                case 10:
                    {
                        AnnotatedText text = (AnnotatedText) arg;
                        String value = text.text;
                        // Blank text leaves the selected date as it is.
                        if (!TextUtil.isBlank(value)) {
                            try {
                                // The pattern takes a one- or two-digit day and month number and a
                                // four-digit year. The text is trimmed first, and SimpleDateFormat
                                // is lenient by default, so an out-of-range day rolls into the
                                // next month instead of failing.
                                Date date = new SimpleDateFormat("d-M-yyyy", Locale.US).parse(TextUtil.trim(value).toString());
                                if (date != null) {
                                    CalendarViewModel viewModel = delegate.viewModel;
                                    if (viewModel == null) {
                                        StringUtils3.throwUninitializedProperty("viewModel");
                                        throw null;
                                    }
                                    viewModel.setSelectedDate(date);
                                }
                            } catch (ParseException e) {
                                // An unparseable entry is only logged, so the selected date stays
                                // unchanged and the branch still returns TRUE.
                                e.printStackTrace();
                            }
                        }
                        // TRUE is returned for blank, invalid and valid text alike.
                        return Boolean.TRUE;
                    }
                case 11:
                    {
                        Date date = (Date) arg;
                        delegate.onDateSelected(date);
                        return unit;
                    }
                case 12:
                    delegate.selectItem((Integer) arg);
                    return unit;
                case 13:
                    {
                        Calendar calendar = (Calendar) arg;
                        delegate.onCalendarChanged(calendar);
                        return unit;
                    }
                default:
                    {
                        ViewModelEvent event = (ViewModelEvent) arg;
                        ResourceStatus status = ((Resource) event.content).status;
                        ResourceStatus loading = ResourceStatus.LOADING;
                        CalendarViewModel viewModel = delegate.viewModel;
                        // While loading, the selected date is applied again, isLoading is set true
                        // and eventMap is replaced with an empty map until results arrive.
                        if (status == loading) {
                            if (viewModel == null) {
                                StringUtils3.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            Date time = viewModel.selectedCalendar.getTime();
                            viewModel.setSelectedDate(time);
                            CalendarViewModel viewModel2 = delegate.viewModel;
                            if (viewModel2 == null) {
                                StringUtils3.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            AiStateHolder loadingState = viewModel2.isLoading;
                            Boolean isLoading = Boolean.TRUE;
                            loadingState.updateState(null, isLoading);
                            CalendarViewModel viewModel3 = delegate.viewModel;
                            if (viewModel3 == null) {
                                StringUtils3.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            HashMap map = new HashMap<>();
                            AiStateHolder eventMap = viewModel3.eventMap;
                            eventMap.updateState(null, map);
                        } else {
                            if (viewModel == null) {
                                StringUtils3.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            // Every status other than LOADING, errors included, clears isLoading.
                            AiStateHolder loadingState = viewModel.isLoading;
                            Boolean isLoading = Boolean.FALSE;
                            loadingState.updateState(null, isLoading);
                        }
                        // Only SUCCESS also clears isRefreshing and redraws the calendar; any
                        // other non-loading status stops after the isLoading update.
                        if (((Resource) event.content).status == ResourceStatus.SUCCESS) {
                            CalendarViewModel viewModel4 = delegate.viewModel;
                            if (viewModel4 == null) {
                                StringUtils3.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            AiStateHolder refreshState = viewModel4.isRefreshing;
                            Boolean isRefreshing = Boolean.FALSE;
                            refreshState.updateState(null, isRefreshing);
                            delegate.refreshCalendar();
                        }
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // ParseException from action 2 and any other throwable leave invoke as is, without
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions (such as ParseException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // with no ClassCastException.
        throw (T) thrown;
    }
}
