package com.zoho.creator.ui.report.calendarreport.model

import com.zoho.creator.ui.report.base.model.ReportUIActionType

/**
 * UI actions only the calendar report has; CalendarReportActionHandler runs them.
 */
enum class CalendarReportUIAction : ReportUIActionType {
    SHOW_EVENTS_LIST,
    ADD_RECORD_ON_SELECTED_DATE
}
