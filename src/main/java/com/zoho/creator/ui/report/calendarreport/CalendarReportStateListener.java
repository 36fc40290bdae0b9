/*
 * Reacts to a visibility change reported for the calendar report. When the change is to hidden,
 * the report is shown again. Unless the change concerns only the record count, the calendar is
 * then refreshed in place if the fragment is attached, or rebuilt for the current mode if it is
 * not.
 */
package com.zoho.creator.ui.report.calendarreport;

import unnamed.CalendarSelectionState;
import unnamed.LayoutSubtree;
import unnamed.MediaUtils2;
import unnamed.ViewPanel;
import unnamed.VisibilityChangeListener;

public final class CalendarReportStateListener implements VisibilityChangeListener {

    public final CalendarReportFragment fragment;
    public final LayoutSubtree builder;
    public final CalendarSelectionState report;

    public CalendarReportStateListener(CalendarReportFragment fragment, LayoutSubtree builder,
                                       CalendarSelectionState report) {
        this.fragment = fragment;
        this.builder = builder;
        this.report = report;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, boolean isForRecordCount) {
        if (isVisible) {
            return;
        }
        CalendarReportFragment calendarReportFragment = this.fragment;
        calendarReportFragment.showReport();
        if (!isForRecordCount) {
            boolean attached = calendarReportFragment.isFragmentAttached();
            // calendarReportViewBuilder must be set by now; a null value in either branch ends in
            // an exception rather than being skipped.
            ViewPanel viewPanel = calendarReportFragment.calendarReportViewBuilder;
            // If the fragment is attached, the existing calendar is refreshed through its
            // delegate; if not, bindModel is given the report's currentMode.
            if (attached) {
                if (viewPanel == null) {
                    MediaUtils2.throwUninitializedProperty("calendarReportViewBuilder");
                    throw null;
                }
                ((CalendarReportDelegate) viewPanel).refreshCalendar();
                return;
            }
            if (viewPanel == null) {
                MediaUtils2.throwUninitializedProperty("calendarReportViewBuilder");
                throw null;
            }
            viewPanel.bindModel(this.report.currentMode);
        }
    }
}
