/*
 * Turns 24-hour hour values into 12-hour labels for the week view time column.
 */
package com.zoho.creator.ui.report.calendarreport

import com.alamkanak.weekview.DateTimeInterpreter

internal class CalendarDateTimeInterpreter(private val shortDate: Boolean) : DateTimeInterpreter {

    override fun interpretTime(hour: Int): String {
        return when {
            // For example, 13 gives "1 PM", 12 gives "12 PM", 0 gives "12 AM" and 9 gives "9 AM".
            hour > 12 -> "${hour - 12} PM"
            hour == 12 -> "12 PM"
            hour == 0 -> "12 AM"
            else -> "$hour AM"
        }
    }
}
