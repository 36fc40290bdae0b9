package com.zoho.creator.ui.report.calendarreport

import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import java.util.Calendar

/**
 * The report's records are not grouped: the parser puts every event of an ungrouped calendar
 * into one group without header values.
 */
internal val ZCCalendarReport.isEmptyGrouped: Boolean
    get() = groups.size == 1 && groups[0].groupHeaderValues.isEmpty()

/**
 * The first day of the calendar's weeks as a 0-based offset from Sunday (0 = Sunday,
 * 1 = Monday ...): the device locale's first day of the week.
 */
internal val ZCCalendarReport.weekStartsOnValue: Int
    get() = Calendar.getInstance().firstDayOfWeek - 1
