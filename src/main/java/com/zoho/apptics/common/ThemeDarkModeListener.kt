package com.zoho.apptics.common

/**
 * Lets the app tell the SDK's screens whether it is in dark mode.
 */
fun interface ThemeDarkModeListener {
    fun isDarkMode(): Boolean
}
