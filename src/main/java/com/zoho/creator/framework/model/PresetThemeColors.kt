package com.zoho.creator.framework.model

import android.content.Context
import android.content.res.Configuration

/**
 * The preset themes an application can pick (theme colour 1 to 10; 11 means the application's own
 * colours): each preset's colour in light and dark mode.
 */
enum class PresetThemeColors(val lightColorCode: String, val darkColorCode: String) {
    BLUE("#1565C0", "#64B5F6"),
    GREEN("#2E7D32", "#81C784"),
    RED("#C62828", "#E57373"),
    ORANGE("#EF6C00", "#FFB74D"),
    PURPLE("#6A1B9A", "#BA68C8"),
    TEAL("#00695C", "#4DB6AC"),
    PINK("#AD1457", "#F06292"),
    BROWN("#4E342E", "#A1887F"),
    GREY("#37474F", "#90A4AE"),
    INDIGO("#283593", "#7986CB");

    companion object {

        private const val WHITE = "#FFFFFF"
        private const val BLACK = "#000000"

        private fun preset(themeColor: Int): PresetThemeColors = entries.getOrElse(themeColor - 1) { BLUE }

        /** The colour of preset [themeColor] (1-based; unknown ones give the first preset). */
        @JvmStatic
        fun getColorCodeForTheme(themeColor: Int, isDarkMode: Boolean): String {
            val theme = preset(themeColor)
            return if (isDarkMode) theme.darkColorCode else theme.lightColorCode
        }

        @JvmStatic
        fun getColorCodeForTheme(context: Context, themeColor: Int): String =
            getColorCodeForTheme(themeColor, isDarkMode(context))

        /** The preset whose light colour is [colorCode]; 1 when none is. */
        @JvmStatic
        fun getIntForThemeColorCode(colorCode: String): Int {
            val index = entries.indexOfFirst { it.lightColorCode.equals(colorCode, true) || it.darkColorCode.equals(colorCode, true) }
            return if (index < 0) 1 else index + 1
        }

        /** The light and dark themes of preset [themeColor], white text on the theme colour. */
        @JvmStatic
        fun getUIModeConfig(themeColor: Int): ZCAppUiModeConfig {
            val theme = preset(themeColor)
            return ZCAppUiModeConfig(ZCAppTheme(theme.lightColorCode, WHITE), ZCAppTheme(theme.darkColorCode, BLACK),
                ThemeOptions.NONE)
        }

        /** Icons with the application's own image sit on white in light mode and black in dark mode. */
        @JvmStatic
        fun getCustomIconBgColor(context: Context): String = if (isDarkMode(context)) BLACK else WHITE

        @JvmStatic
        fun getCustomIconForegroundColor(context: Context): String = if (isDarkMode(context)) WHITE else BLACK

        private fun isDarkMode(context: Context): Boolean =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
