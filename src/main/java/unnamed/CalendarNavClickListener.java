/*
 * Handles taps on the week calendar's navigation buttons, with the action fixed by the key given
 * at construction. Key 0 calls fragmentView, key 1 calls shiftWeek(true), and any other key calls
 * shiftWeek(false). After a shift, the fragment's loaded CalendarSelectionState decides between a
 * local refreshWeek and an asynchronous refreshData on the view model. With no pendingRange, or
 * once the shifted month and year have reached that range in the direction of travel, the week is
 * redrawn in place; otherwise data is requested again.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.calendarreport.R;
import com.zoho.creator.ui.report.calendarreport.WeekCalendarFragment;

public final class CalendarNavClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it never changes, so each button needs its own listener
     * instance.
     */
    public final int switching_field;

    public final WeekCalendarFragment fragment;

    public CalendarNavClickListener(WeekCalendarFragment fragment, int key) {
        this.switching_field = key;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Every read of fragment.viewModel below is checked for null afresh. On null the helper
        // receives the property name, and throw null raises a NullPointerException should that
        // helper return.
        int key = this.switching_field;
        WeekCalendarFragment weekCalendarFragment = this.fragment;
        switch (key) {
            case 0:
                weekCalendarFragment.fragmentView();
                return;
            case 1:
                weekCalendarFragment.shiftWeek(true);
                ReportViewModel reportViewModel = weekCalendarFragment.viewModel;
                if (reportViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                CalendarSelectionState selectionState = (CalendarSelectionState) reportViewModel.getLoadedData();
                // Forward move: refreshWeek runs only when the month is at or past
                // pendingRange.month and the year is at or past pendingRange.year. The two tests
                // are separate, so month 3 against range month 5 goes to refreshData whatever the
                // year.
                if (selectionState.pendingRange != null) {
                    DatePickerViewModel viewModel = weekCalendarFragment.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // Month and year come from viewModel.calendar via get(2) and get(1) and are
                    // compared with the range's Integer fields unboxed by intValue.
                    int month = viewModel.calendar.get(2);
                    CalendarRange calendarRange = selectionState.pendingRange;
                    if (month >= calendarRange.month.intValue()) {
                        DatePickerViewModel yearViewModel = weekCalendarFragment.viewModel;
                        if (yearViewModel == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        int year = yearViewModel.calendar.get(1);
                        CalendarRange calendarRange2 = selectionState.pendingRange;
                        if (year >= calendarRange2.year.intValue()) {
                            weekCalendarFragment.refreshWeek();
                            return;
                        }
                    }
                    DatePickerViewModel asyncViewModel = weekCalendarFragment.viewModel;
                    if (asyncViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The reload request carries actionType 999 and the ids of the progress-bar
                    // and network-error layouts. refreshData also receives whether the fragment's
                    // activity is in online mode.
                    AsyncProperties asyncProp = new AsyncProperties(asyncViewModel);
                    asyncProp.actionType = 999;
                    asyncProp.progressBarId = R.id.relativelayout_progressbar;
                    asyncProp.networkErrorLayoutId = R.id.networkerrorlayout;
                    DatePickerViewModel viewModel2 = weekCalendarFragment.viewModel;
                    if (viewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    viewModel2.refreshData(asyncProp, ZCBaseUtil.isOnlineMode(weekCalendarFragment.getActivity()));
                    return;
                }
                weekCalendarFragment.refreshWeek();
                return;
            // Every key other than 0 and 1 lands here and moves back a week.
            default:
                weekCalendarFragment.shiftWeek(false);
                ReportViewModel reportViewModel2 = weekCalendarFragment.viewModel;
                if (reportViewModel2 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                CalendarSelectionState selectionState2 = (CalendarSelectionState) reportViewModel2.getLoadedData();
                // Backward move mirrors the forward one with the comparisons reversed: refreshWeek
                // runs only when month and year are both at or before pendingRange. For example,
                // month 7 against range month 5 always reloads.
                if (selectionState2.pendingRange != null) {
                    DatePickerViewModel viewModel3 = weekCalendarFragment.viewModel;
                    if (viewModel3 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    int month2 = viewModel3.calendar.get(2);
                    CalendarRange calendarRange3 = selectionState2.pendingRange;
                    if (month2 <= calendarRange3.month.intValue()) {
                        DatePickerViewModel viewModel4 = weekCalendarFragment.viewModel;
                        if (viewModel4 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        int year2 = viewModel4.calendar.get(1);
                        CalendarRange calendarRange4 = selectionState2.pendingRange;
                        if (year2 <= calendarRange4.year.intValue()) {
                            weekCalendarFragment.refreshWeek();
                            return;
                        }
                    }
                    DatePickerViewModel viewModel5 = weekCalendarFragment.viewModel;
                    if (viewModel5 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    AsyncProperties asyncProp2 = new AsyncProperties(viewModel5);
                    asyncProp2.actionType = 999;
                    asyncProp2.progressBarId = R.id.relativelayout_progressbar;
                    asyncProp2.networkErrorLayoutId = R.id.networkerrorlayout;
                    DatePickerViewModel viewModel6 = weekCalendarFragment.viewModel;
                    if (viewModel6 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    viewModel6.refreshData(asyncProp2, ZCBaseUtil.isOnlineMode(weekCalendarFragment.getActivity()));
                    return;
                }
                // With no pending range there is nothing to fetch, so the shifted week is only
                // redrawn.
                weekCalendarFragment.refreshWeek();
                return;
        }
    }
}
