/*
 * Immutable day number with a flag for whether it belongs to the current month.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

data class CalendarDay(
    val day: Int,
    val isCurrentMonth: Boolean
)
