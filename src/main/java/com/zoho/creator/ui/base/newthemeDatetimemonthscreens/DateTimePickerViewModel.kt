/*
 * Holds picker state that outlives recomposition: the selected date as a StateFlow, the month and
 * year being shown, and an AM/PM flag, each seeded from the current time when the view model is
 * created.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DateTimePickerViewModel : ViewModel() {

    val selectedDate = MutableStateFlow(Calendar.getInstance().time)
    val selectedDateFlow = selectedDate.asStateFlow()

    private val weekDays = MutableStateFlow(IntArray(7) { 1 })

    val calendarState = mutableStateOf(
        CalendarState(
            month = Calendar.getInstance().get(Calendar.MONTH),
            year = Calendar.getInstance().get(Calendar.YEAR)
        )
    )
    /**
     * Updates the flag and rewrites only the AM_PM field of the selected date, so the 12-hour
     * clock hour is kept; for example 9:30 AM with value true becomes 9:30 PM.
     */
    fun setPm(value: Boolean) {
        isPm.value = value

        val calendar = Calendar.getInstance()
        calendar.time = selectedDate.value
        calendar.set(Calendar.AM_PM, if (value) Calendar.PM else Calendar.AM)
        selectedDate.value = calendar.time
    }



    // Tracking am/pm state in ViewModel
    val isPm: MutableStateFlow<Boolean> = MutableStateFlow(
        Calendar.getInstance().get(Calendar.AM_PM) == Calendar.PM
    )
}
