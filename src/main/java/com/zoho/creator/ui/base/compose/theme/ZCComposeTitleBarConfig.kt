/*
 * Turns a ZCTheme title-bar config into Compose values. Each colour string is resolved through
 * parseColor against the Material 2 palette, and two non-colour values are copied as they are.
 */
package com.zoho.creator.ui.base.compose.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.zoho.creator.ui.base.theme.ui.TitleBarThemeConfig

class ZCComposeTitleBarConfig(colors: Colors, config: TitleBarThemeConfig) {
    companion object {
        /**
         * Only strings containing '#' are parsed; null or '#'-less strings yield colors.primary. A
         * '#' string that Android can't parse makes parseColor throw IllegalArgumentException.
         */
        fun parseColor(colors: Colors, colorString: String?): Color {
            return if (colorString != null && colorString.contains("#")) {
                Color(android.graphics.Color.parseColor(colorString))
            } else {
                colors.primary
            }
        }
    }

    val titleBarStyle = config.height
    val backgroundColor = parseColor(colors, config.titleTextColor)
    /**
     * Stays null when dividerColor is null, rather than falling back to the primary colour.
     */
    val gradientColor = config.dividerColor?.let { parseColor(colors, it) }
    val textColor = parseColor(colors, config.backgroundColor)
    val elevation = config.textSize
    val borderColor = parseColor(colors, config.subtitleColor)
    val iconColor = parseColor(colors, config.overflowColor)
}
