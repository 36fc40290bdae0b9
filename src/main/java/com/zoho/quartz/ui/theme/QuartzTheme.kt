package com.zoho.quartz.ui.theme

/**
 * The colour schemes for light and dark mode and which mode the Quartz screens use.
 */
data class QuartzTheme(
    val colorScheme: ColorScheme,
    val darkColorScheme: ColorScheme,
    val uiMode: UiMode
)
