package com.zoho.desk.platform.binder.core.data

import java.util.Calendar

/**
 * A date picked in a date input, with its time when the input also picks one (hour and minute are
 * -1 for a date alone). The month counts from 0, as [Calendar] does.
 */
data class ZPlatformDate(
    val year: Int,
    val month: Int,
    val date: Int,
    val hour: Int,
    val minute: Int
) {
    companion object {
        /**
         * The current date and time.
         */
        @JvmStatic
        fun getInstance(): ZPlatformDate {
            val now = Calendar.getInstance()
            return ZPlatformDate(
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE)
            )
        }
    }
}
