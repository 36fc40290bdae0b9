/*
 * Supplies the calendar report footer with its callbacks. A click on the aggregate summary is sent
 * to the dispatcher as an event, and the row count comes from whichever calendar child fragment is
 * currently shown, or from the report's own count if there is none.
 */
package com.zoho.creator.ui.report.calendarreport;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.CalendarDataGuard;
import unnamed.EventType;
import unnamed.FieldFormatter;
import unnamed.FooterActionListener;
import unnamed.FormLookupHelper;

public final class CalendarReportFooterListener implements FooterActionListener {

    public final CalendarReportViewController host;
    public final CalendarDataGuard dispatcher;

    public CalendarReportFooterListener(CalendarReportViewController host, CalendarDataGuard dispatcher) {
        this.host = host;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onAggregateSummaryClicked() {
        dispatcher.dispatch(EventType.VIEW_AGGREGATE_SUMMARY, new FormLookupHelper(12));
    }

    @Override
    public final int getRowCount(FieldFormatter report) {
        // Without a host the fragment is detached, and getChildFragmentManager would then throw
        // IllegalStateException, so the lookup is skipped and the report's count is used.
        Fragment fragment = this.host.fragment;
        Object fragmentHost = fragment.getHost();
        Fragment childFragment = null;
        FragmentManager childFragmentManager;
        if (fragmentHost != null) {
            childFragmentManager = fragment.getChildFragmentManager();
        } else {
            childFragmentManager = null;
        }
        if (childFragmentManager != null) {
            childFragment = childFragmentManager.findFragmentById(R.id.fragment_child_place);
        }
        // Only a CalendarBaseFragment in fragment_child_place, the container bindModel replaces,
        // supplies the count for the current view; any other fragment, or none, falls back to
        // report.recordCount.
        if (childFragment instanceof CalendarBaseFragment) {
            return ((CalendarBaseFragment) childFragment).getRecordCount();
        }
        return report.recordCount;
    }
}
