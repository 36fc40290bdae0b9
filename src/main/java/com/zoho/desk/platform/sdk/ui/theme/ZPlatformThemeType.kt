/*
 * Enumerates the three theme modes a caller can choose between.
 */
package com.zoho.desk.platform.sdk.ui.theme

enum class ZPlatformThemeType {
    LIGHT,
    DARK,
    SYSTEM
}
