package com.zoho.creator.ui.report.calendarreport;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.CalendarSelectionState;
import unnamed.DateSelectionListener;
import unnamed.DateTimePickerFragment;
import unnamed.MonthYear;

/**
 * Applies a date picked in the dialog to the calendar fragment. Only the "Set" button acts on the
 * date, and any other button leaves the view unchanged.
 */
public final class CalendarDateListener implements DateSelectionListener {
    public final androidx.fragment.app.t activity;
    public final CalendarSelectionState config;
    public final DateTimePickerFragment dialog;
    public final CalendarBaseFragment fragment;

    public CalendarDateListener(DateTimePickerFragment dialog, androidx.fragment.app.t activity, CalendarBaseFragment fragment, CalendarSelectionState calendarSelectionState) {
        this.dialog = dialog;
        this.activity = activity;
        this.fragment = fragment;
        this.config = calendarSelectionState;
    }

    @Override // unnamed.DateSelectionListener
    public void onDateSelected(Date date) {
        ZCBaseActivity zCBaseActivity = (ZCBaseActivity) this.activity;
        if (ZCBaseUtil.isEqual(this.dialog.clickedButtonText, zCBaseActivity.getString(R.string.ui_label_set))) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            CalendarBaseFragment calendarBaseFragment = this.fragment;
            CalendarSelectionState calendarSelectionState = this.config;
            // The null check guards only this call. calendarSelectionState is dereferenced
            // unconditionally on the next line.
            if (calendarSelectionState != null) {
                calendarSelectionState.setSelectedDate(calendar);
            }
            // The fragment's view model receives a clone, so later changes to the selection
            // state's calendar do not move the displayed calendar.
            Object objClone = calendarSelectionState.getCalendar().clone();
            calendarBaseFragment.viewModel.calendar = (GregorianCalendar) objClone;
            int i = Calendar.YEAR;
            if (calendarSelectionState.pendingRange != null) {
                // Only reload data when the selected month and year fall outside the loaded range
                int i2 = calendarBaseFragment.viewModel.calendar.get(2);
                MonthYear pendingRange = calendarSelectionState.pendingRange;
                if (i2 >= pendingRange.month.intValue()) {
                    int i3 = calendarBaseFragment.viewModel.calendar.get(2);
                    MonthYear pendingRange2 = calendarSelectionState.pendingRange;
                    if (i3 <= pendingRange2.month.intValue()) {
                        int i4 = calendarBaseFragment.viewModel.calendar.get(i);
                        MonthYear pendingRange3 = calendarSelectionState.pendingRange;
                        if (i4 >= pendingRange3.year.intValue()) {
                            int i5 = calendarBaseFragment.viewModel.calendar.get(i);
                            MonthYear pendingRange4 = calendarSelectionState.pendingRange;
                            if (i5 <= pendingRange4.year.intValue()) {
                                calendarBaseFragment.refreshCalendarView();
                                this.dialog.dismiss();
                                return;
                            }
                        }
                    }
                }
                // Loader type 999 with these layout ids makes the reload show the report's
                // progress bar and network error layout.
                AsyncProperties asyncProperties = new AsyncProperties(calendarBaseFragment.viewModel);
                asyncProperties.loaderType = 999;
                asyncProperties.progressBarId = R.id.relativelayout_progressbar;
                asyncProperties.errorLayoutId = R.id.networkerrorlayout;
                calendarBaseFragment.viewModel.refreshData(asyncProperties, ZCBaseUtil.isOnlineMode(calendarBaseFragment.getActivity()));
            } else {
                calendarBaseFragment.refreshCalendarView();
            }
            // The dialog closes on both the reload path and the plain refresh path.
            this.dialog.dismiss();
        }
    }

    @Override // unnamed.DateSelectionListener
    public void onDismiss(Date date) {
        this.dialog.dismiss();
    }
}
