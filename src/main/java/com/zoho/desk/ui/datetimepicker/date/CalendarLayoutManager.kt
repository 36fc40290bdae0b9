/*
 * Non-reversed linear layout of the given orientation for a calendar view, which also exposes that
 * view's adapter.
 */
package com.zoho.desk.ui.datetimepicker.date

import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.CalendarAdapter
import unnamed.CalendarView

internal class CalendarLayoutManager(
    private val calendarView: CalendarView,
    orientation: Int
) : LinearLayoutManager(
    calendarView.context,
    orientation,
    false
) {

    fun getCalendarAdapter(): CalendarAdapter {
        // The cast throws if the adapter is null or of another type.
        return calendarView.adapter as CalendarAdapter
    }
}
