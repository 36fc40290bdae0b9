package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCGroup
import java.util.Calendar
import java.util.GregorianCalendar

/** A calendar or timeline report: a list report whose records are events between a start and an end field. */
class ZCCalendarReport(zcApp: ZCApplication, componentType: ZCComponentType, componentName: String,
                       componentLinkName: String) : ZCListReport(zcApp, componentType, componentName, componentLinkName) {

    /** The day the calendar is showing; it opens on today. */
    var calendarInstance: Calendar? = GregorianCalendar()

    /** The label the user last picked in the calendar (a group or an event); cleared when its screen returns. */
    var selectedLabel: String? = null

    /** The event groups of the calendar (its [groups]), one per combination of group values, in display order. */
    val selectedItems: ArrayList<ZCGroup>
        get() = groups

    /** Position in [selectedItems] of the group the day view shows; -1 until one is picked. */
    var selectedPosition = -1

    /** The group chooser of the day view is hidden when the report does not group its records (its one group, if any, has no header values). */
    val isChooserHidden: Boolean
        get() = groups.all { it.groupHeaderValues.isEmpty() }

    /** Month and year of the records loaded when the report loads one month at a time (one = month, two = year); null otherwise. */
    var recordsMonthYear: com.zoho.creator.framework.model.components.report.ZCPair? = null

    /** How many distinct records fall into the month the calendar shows; set when the month's records are counted. */
    var currentMonthRecordCount = 0

    /** The view the calendar shows: a month grid, a week or a single day. */
    enum class CalendarReportType { MONTH, WEEK, DAY }

    /** The view the calendar report is showing; a calendar opens on the month view, a timeline on the day view. */
    var calendarReportType = if (componentType == ZCComponentType.TIMELINE) CalendarReportType.DAY else CalendarReportType.MONTH

    /** The views ("month", "week", "day") the report lets the user switch between, in menu order. */
    var allowedCalendarViewsList: MutableList<String> = mutableListOf("month", "week", "day")

    /** Whether the report offers the day view (a calendar whose events have a start and an end time). */
    var isCalenderDayView = false

    /** The date pattern of the report's dates: the application's date format (e.g. "dd-MMM-yyyy"). */
    val dateFormat: String
        get() = zcApp.dateFormat ?: ""
}
