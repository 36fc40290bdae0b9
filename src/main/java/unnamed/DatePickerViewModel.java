/*
 * Holds the state of a calendar-style report screen as a set of mutable state flows. Each flow is
 * exposed either read-only through FlowConvert or through a LazyValue that wraps a StateReader
 * built with this view model and a distinct number. Setters pass new values to those flows through
 * their n method. executeAction and refresh cast the stored screen state to CalendarSelectionState
 * and hand it to coroutines launched in the view model's scope. getSelectedItem combines isAllDay,
 * itemList and pageIndex to pick one EventCalendar.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class DatePickerViewModel extends ReportViewModel {
    public final LazyValue day;
    public final MutableStateFlow dayState;
    public final LazyValue isAllDay;
    public final MutableStateFlow isAllDayState;
    public final LazyValue isDisplay;
    public final MutableStateFlow isDisplayState;
    public final LazyValue isLoading;
    public final MutableStateFlow isLoadingState;
    public final LazyValue isRange;
    public final MutableStateFlow isRangeState;
    public final ForwardingFlow events;
    public final EventChannel eventsChannel;
    public GregorianCalendar calendar;
    public final LazyValue itemList;
    public final LazyValue month;
    public final MutableStateFlow monthState;
    public final StateFlow pageIndex;
    public final MutableStateFlow pageIndexState;
    public final ResultChannel pendingEvents;
    public final LazyValue properties;
    public final MutableStateFlow propertiesState;
    public final LazyValue range;
    public final MutableStateFlow rangeState;
    public final StateFlow searchText;
    public final MutableStateFlow searchTextState;
    public ReportSettings settings;
    public final LazyValue selectedDate;
    public final MutableStateFlow selectedDateState;
    public final LazyValue selectedItem;
    public final MutableStateFlow selectedItemState;
    public final MutableStateFlow startDateState;
    public final StateFlow viewMode;
    public final MutableStateFlow viewModeState;
    public final MutableStateFlow yearState;

    public DatePickerViewModel(Application application, ComponentApplication componentApplication) {
        super(application, componentApplication);
        // The getClass calls throw NullPointerException for a null argument, so both parameters
        // must be non-null.
        application.getClass();
        componentApplication.getClass();
        Calendar calendar = Calendar.getInstance();
        calendar.getClass();
        // The cast needs Calendar.getInstance to return a GregorianCalendar for the default
        // locale; any other Calendar subclass makes the constructor throw ClassCastException.
        this.calendar = (GregorianCalendar) calendar;
        this.pendingEvents = new ResultChannel();
        // Initial values are no start date, empty search text, MONTH view and page index 0, with
        // isAllDay true, isLoading, isRange and isDisplay false, and every other state null.
        this.startDateState = StateFactory2.create(null);
        StateReader stateReader = new StateReader(this, 0);
        new LazyValue(stateReader);
        this.searchTextState = StateFactory2.create("");
        this.searchText = FlowConvert.asStateFlow(this.searchTextState);
        this.viewModeState = StateFactory2.create(CalendarEvent2.MONTH);
        this.viewMode = FlowConvert.asStateFlow(this.viewModeState);
        this.selectedItemState = StateFactory2.create(null);
        StateReader stateReader2 = new StateReader(this, 5);
        this.selectedItem = new LazyValue(stateReader2);
        Boolean bool = Boolean.FALSE;
        this.isLoadingState = StateFactory2.create(bool);
        StateReader stateReader3 = new StateReader(this, 6);
        this.isLoading = new LazyValue(stateReader3);
        this.propertiesState = StateFactory2.create(null);
        StateReader stateReader4 = new StateReader(this, 7);
        this.properties = new LazyValue(stateReader4);
        this.rangeState = StateFactory2.create(null);
        StateReader stateReader5 = new StateReader(this, 8);
        this.range = new LazyValue(stateReader5);
        this.selectedDateState = StateFactory2.create(null);
        StateReader stateReader6 = new StateReader(this, 9);
        this.selectedDate = new LazyValue(stateReader6);
        this.dayState = StateFactory2.create(null);
        StateReader stateReader7 = new StateReader(this, 10);
        this.day = new LazyValue(stateReader7);
        this.monthState = StateFactory2.create(null);
        StateReader stateReader8 = new StateReader(this, 11);
        this.month = new LazyValue(stateReader8);
        Boolean bool2 = Boolean.TRUE;
        this.isAllDayState = StateFactory2.create(bool2);
        StateReader stateReader9 = new StateReader(this, 1);
        this.isAllDay = new LazyValue(stateReader9);
        this.yearState = StateFactory2.create(null);
        StateReader stateReader10 = new StateReader(this, 2);
        this.itemList = new LazyValue(stateReader10);
        this.pageIndexState = StateFactory2.create(0);
        this.pageIndex = FlowConvert.asStateFlow(this.pageIndexState);
        this.isRangeState = StateFactory2.create(bool);
        StateReader stateReader11 = new StateReader(this, 3);
        this.isRange = new LazyValue(stateReader11);
        // events is the read-only shared view of eventsChannel, so collectors only ever see what
        // is emitted into the channel.
        this.eventsChannel = FlowFactory.create(0, 7, null);
        this.events = FlowConvert.asSharedFlow(this.eventsChannel);
        this.isDisplayState = StateFactory2.create(bool);
        StateReader stateReader12 = new StateReader(this, 4);
        this.isDisplay = new LazyValue(stateReader12);
    }

    public final void executeAction(ActionInfo actionInfo, ArrayList arrayList, AsyncProperties asyncProperties, boolean z, FieldCallback fieldCallback) {
        // Throws for a null actionInfo or a null saved state, and the saved state must be a
        // CalendarSelectionState or the cast fails. The coroutine receives that state with every
        // argument, so the work runs in the view model's scope after this call returns.
        actionInfo.getClass();
        ParcelableItem2 savedState = getSavedState();
        savedState.getClass();
        CalendarSelectionState calendarSelectionState = (CalendarSelectionState) savedState;
        CoroutineLauncher.launch(ViewModelScope.get(this), null, null, new LoadResourceCoroutine(this, asyncProperties, actionInfo, arrayList, z, fieldCallback, calendarSelectionState, null), 3);
    }

    public final void refresh(AsyncProperties asyncProperties, boolean z) {
        // Reads getCurrentState rather than the saved state, and the cast needs it to be a
        // CalendarSelectionState.
        CalendarSelectionState calendarSelectionState = (CalendarSelectionState) getCurrentState();
        CoroutineLauncher.launch(ViewModelScope.get(this), null, null, new RefreshCoroutine(this, asyncProperties, calendarSelectionState, z, null), 3);
    }

    public final CommentsState getSelectedDateFlow() {
        return (CommentsState) this.selectedDate.getValue();
    }

    public final EventCalendar getSelectedItem() {
        Object value = this.isAllDay.getValue();
        // Returns null while isAllDay's state holds true or itemList's state holds no list.
        // Otherwise the integer taken from pageIndex picks the item through ListUtils3.getOrNull;
        // for example, with isAllDay false, three items and page index 1, getOrNull is asked for
        // the second item.
        if (!((Boolean) ((CommentsState) value).getValue()).booleanValue()) {
            Object value2 = this.itemList.getValue();
            List items = (List) ((CommentsState) value2).getValue();
            if (items != null) {
                return (EventCalendar) ListUtils3.getOrNull(((Number) this.pageIndex.a.getValue()).intValue(), items);
            }
        }
        return null;
    }

    public final boolean isStartDateTime() {
        // True only when the current state's maxDate field exists and its type is DATE_TIME; a
        // null field gives false.
        FieldInfo fieldInfo = ((CalendarSelectionState) getCurrentState()).maxDate;
        return (fieldInfo != null ? fieldInfo.type : null) == FieldType3.DATE_TIME;
    }

    public final boolean isEndDateTime() {
        // Applies the isStartDateTime test to minDate instead.
        FieldInfo fieldInfo = ((CalendarSelectionState) getCurrentState()).minDate;
        return (fieldInfo != null ? fieldInfo.type : null) == FieldType3.DATE_TIME;
    }

    public final void setSelectedDate(Date date) {
        this.selectedDateState.n(null, date);
    }

    public final void setViewMode(CalendarEvent2 calendarEvent2) {
        // Throws NullPointerException when the view mode is null.
        calendarEvent2.getClass();
        this.viewModeState.n(null, calendarEvent2);
    }

    public final void setRange(int start, int end) {
        Pair3 pair3 = (Pair3) this.rangeState.getValue();
        // Returns without passing anything to rangeState when the stored pair already equals the
        // requested bounds. For example, a stored (3, 7) with setRange(3, 7) returns early, while
        // setRange(3, 8) passes on a fresh Pair3.
        if (pair3 != null && ((Number) pair3.first).intValue() == start && ((Number) pair3.second).intValue() == end) {
            return;
        }
        this.rangeState.n(null, new Pair3(Integer.valueOf(start), Integer.valueOf(end)));
    }

    @Override
    public final void onActionEvent(Action action) {
    }

    @Override
    public final DataLoader createDataLoader(ActionInfo actionInfo, List list, ApprovalRequestState approvalRequestState) {
        // actionInfo and list must be non-null; approvalRequestState is passed on unchecked and
        // may be null.
        actionInfo.getClass();
        list.getClass();
        return new CalendarDataLoader(actionInfo, list, approvalRequestState);
    }
}
