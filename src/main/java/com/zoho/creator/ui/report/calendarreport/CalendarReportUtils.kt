package com.zoho.creator.ui.report.calendarreport

import android.app.Activity
import android.view.View
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import java.util.Calendar

/**
 * Helpers shared by the calendar and timeline report screens: the records of a report and the
 * day bounds the month and week views count events between.
 */
object CalendarReportUtils {

    /**
     * The records of the given calendar report as the screens list them: the events that the group
     * picked (selectedPosition) has on the report's day (calendarInstance); none while no group is
     * picked. The activity is not needed to read them; callers pass the current one.
     */
    @JvmStatic
    fun getCalendarReportRecords(zcReport: ZCCalendarReport, activity: Activity?): List<ZCRecord> {
        val group = zcReport.selectedItems.getOrNull(zcReport.selectedPosition) ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        return CalendarEventHelper.getEventsForSelectedDate(zcReport, group.eventRecords) as List<ZCRecord>
    }

    @JvmStatic
    fun getAllRecords(zcReport: ZCCalendarReport): List<ZCRecord> {
        return zcReport.getAllRecords()
    }

    /** Calendar and timeline reports let the user switch between the month, week and day views. */
    @JvmStatic
    fun isCalendarViewSwitchSupportedForReport(type: ZCComponentType): Boolean {
        return type == ZCComponentType.CALENDAR || type == ZCComponentType.TIMELINE
    }

    /** Moves the calendar to 00:00:00.000 of its day. */
    @JvmStatic
    fun setHourToStartOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /** Moves the calendar to 23:59:59.999 of its day. */
    @JvmStatic
    fun setHourToEndOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
    }

    /**
     * The month / week / day switch under the anchor view (see CalendarEventHelper.showMoreActionsPopup).
     */
    @JvmStatic
    fun showCalenderViewOptionsPopup(view: View, report: ZCCalendarReport, reportFragmentHelper: ReportFragmentHelper?) {
        CalendarEventHelper.showMoreActionsPopup(view, report, reportFragmentHelper)
    }
}
