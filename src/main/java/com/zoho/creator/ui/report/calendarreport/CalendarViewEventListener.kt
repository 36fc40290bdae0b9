package com.zoho.creator.ui.report.calendarreport

/**
 * Told by the calendar's month and week views ([CalendarChildFragmentKt]) when they redraw their
 * records and when a record action changed the report's data.
 */
interface CalendarViewEventListener {

    /** The view has drawn the records it currently holds. */
    fun onRecordsListUpdatedInUI()

    /** An action run from the view (add, edit, delete, open URL...) changed the report's records. */
    fun onReportDataChangeActionPerformed()
}
