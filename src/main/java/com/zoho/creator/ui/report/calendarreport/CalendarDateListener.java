/*
 * Handles the buttons of a date-time picker dialog on a calendar report. A positive click acts
 * only when the button text equals the set label, ignoring case. It moves the fragment's
 * view-model calendar to the picked date. It then either redraws from data already loaded or
 * fetches records when the picked month and year differ from those stored on the report, and
 * dismisses the dialog. A negative click only dismisses.
 */
package com.zoho.creator.ui.report.calendarreport;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.zoho.creator.framework.model.components.report.ZCPair;

public final class CalendarDateListener implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    public final FragmentActivity activity;
    /**
     * May be null; the picked date is then applied to the view model alone and no fetch is
     * considered.
     */
    public final ZCCalendarReport config;
    public final SwitchDateTimeDialogFragment dialog;
    public final CalendarBaseFragment fragment;

    public CalendarDateListener(SwitchDateTimeDialogFragment dialog, FragmentActivity activity, CalendarBaseFragment fragment, ZCCalendarReport calendarSelectionState) {
        this.dialog = dialog;
        this.activity = activity;
        this.fragment = fragment;
        this.config = calendarSelectionState;
    }

    @Override // SwitchDateTimeDialogFragment.OnButtonClickListener
    public void onPositiveButtonClick(Date date) {
        // The activity must be a ZCBaseActivity, or this cast throws ClassCastException.
        ZCBaseActivity zCBaseActivity = (ZCBaseActivity) this.activity;
        // Any other positive-button text leaves the dialog open and changes nothing.
        if (zCBaseActivity.getString(R.string.ui_label_set).equalsIgnoreCase(this.dialog.getPositiveButtonText())) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            CalendarBaseFragment calendarBaseFragment = this.fragment;
            ZCCalendarReport calendarSelectionState = this.config;
            // Without a selection state the picked date is shown directly.
            if (calendarSelectionState == null) {
                // The cast needs Calendar.getInstance to have produced a GregorianCalendar. A
                // clone is passed, so the view model does not hold the local calendar object.
                calendarBaseFragment.viewModel.setCal((GregorianCalendar) calendar.clone());
                calendarBaseFragment.reloadCalendar();
                this.dialog.dismiss();
                return;
            }
            // The report stores the picked calendar, and the view model receives a clone of the
            // report's calendar instance.
            calendarSelectionState.setCalendarInstance(calendar);
            calendarBaseFragment.viewModel.setCal((GregorianCalendar) calendarSelectionState.getCalendarInstance().clone());
            int i = Calendar.YEAR;
            if (calendarSelectionState.getRecordsMonthYear() != null) {
                // Only reload data when the selected month and year fall outside the loaded range
                int i2 = calendarBaseFragment.viewModel.getCal().get(2);
                ZCPair pendingRange = calendarSelectionState.getRecordsMonthYear();
                // Both month bounds come from getOne, so the nested checks pass only when the
                // month equals getOne and the year equals getTwo. Example: with stored month 4,
                // picking month 4 of the stored year only redraws, while month 5 or another year
                // falls through to fetchRecords.
                if (i2 >= ((Integer) pendingRange.getOne()).intValue()) {
                    int i3 = calendarBaseFragment.viewModel.getCal().get(2);
                    ZCPair pendingRange2 = calendarSelectionState.getRecordsMonthYear();
                    if (i3 <= ((Integer) pendingRange2.getOne()).intValue()) {
                        int i4 = calendarBaseFragment.viewModel.getCal().get(i);
                        ZCPair pendingRange3 = calendarSelectionState.getRecordsMonthYear();
                        if (i4 >= ((Integer) pendingRange3.getTwo()).intValue()) {
                            int i5 = calendarBaseFragment.viewModel.getCal().get(i);
                            ZCPair pendingRange4 = calendarSelectionState.getRecordsMonthYear();
                            if (i5 <= ((Integer) pendingRange4.getTwo()).intValue()) {
                                calendarBaseFragment.reloadCalendar();
                                this.dialog.dismiss();
                                return;
                            }
                        }
                    }
                }
                AsyncProperties asyncProperties = new AsyncProperties(calendarBaseFragment.viewModel);
                // loaderType 999 is not the 998 that CalendarReportMenuHelper.onResourceChanged
                // checks, so this fetch leaves the toolbar elevation at 0 there.
                asyncProperties.loaderType = 999;
                asyncProperties.setProgressBarId(R.id.relativelayout_progressbar);
                asyncProperties.setNetworkErrorLayoutId(R.id.networkerrorlayout);
                // Online mode is read from the fragment's activity at the moment of the fetch.
                calendarBaseFragment.viewModel.fetchRecords(ZCBaseUtil.isOnlineMode(calendarBaseFragment.getActivity()), asyncProperties);
            } else {
                // With no stored month and year, the calendar is redrawn without fetching.
                calendarBaseFragment.reloadCalendar();
            }
            this.dialog.dismiss();
        }
    }

    @Override // SwitchDateTimeDialogFragment.OnButtonClickListener
    public void onNegativeButtonClick(Date date) {
        this.dialog.dismiss();
    }
}
