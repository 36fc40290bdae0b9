/*
 * Handles the result of a record change made from a calendar events list. When not cancelled, it
 * sets the activity result to -1 (Activity.RESULT_OK) and reloads the events unless skipReload is
 * true. A cancelled result changes nothing.
 */
package com.zoho.creator.ui.report.calendarreport;

import unnamed.CalendarSelectionState;
import unnamed.RecordChangeListener;
import unnamed.LayoutSubtree;

public final class CalendarEventsCallback implements RecordChangeListener {
    public final CalendarEventsListActivity activity;
    public final LayoutSubtree controller;

    public CalendarEventsCallback(CalendarEventsListActivity activity, LayoutSubtree controller, CalendarSelectionState viewModel) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override // unnamed.RecordChangeListener
    public void onResult(boolean cancelled, boolean skipReload) {
        if (!cancelled) {
            this.activity.setResult(-1);
            if (skipReload) {
                return;
            }
            this.activity.reloadEvents(false);
        }
    }
}
