package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

/**
 * The month (0-based, as in java.util.Calendar) and year a calendar page shows.
 */
data class CalendarState(val month: Int, val year: Int)
