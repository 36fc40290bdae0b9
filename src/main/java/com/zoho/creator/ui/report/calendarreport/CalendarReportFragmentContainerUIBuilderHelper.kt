package com.zoho.creator.ui.report.calendarreport

import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper

/**
 * What the calendar report screen needs from the container it is shown in (its own activity or an
 * embed in a page), beyond the common report container UI.
 */
interface CalendarReportFragmentContainerUIBuilderHelper : ReportFragmentContainerUIBuilderHelper {

    /** Called with every resource state the calendar's live data delivers. */
    fun onResourceStatusUpdate(resource: Resource<*>)
}
