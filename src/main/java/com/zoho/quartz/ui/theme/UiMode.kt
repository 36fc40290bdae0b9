package com.zoho.quartz.ui.theme

/**
 * Light or dark look of the Quartz screens, or the one the system uses.
 */
enum class UiMode {
    LIGHT,
    DARK,
    SYSTEM_DEFAULT
}
