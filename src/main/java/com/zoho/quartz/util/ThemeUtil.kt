/*
 * Holds the library's active QuartzTheme and picks its light or dark ColorScheme for a given
 * context. The theme starts as defaultTheme, which follows the system UI mode, and its private
 * setter means only code inside ThemeUtil can replace it.
 */
package com.zoho.quartz.util

import android.content.Context
import android.graphics.Color

import com.zoho.quartz.extensions.isDarkMode
import com.zoho.quartz.ui.theme.ColorScheme
import com.zoho.quartz.ui.theme.QuartzTheme
import com.zoho.quartz.ui.theme.UiMode

object ThemeUtil {
    private val defaultTheme = QuartzTheme(
        colorScheme = ColorScheme(
            primaryColor = Color.parseColor("#295BF9"),
            secondaryColor = Color.WHITE,
            surfaceColor = Color.parseColor("#33295BF9")
        ),
        darkColorScheme = ColorScheme(
            primaryColor = Color.parseColor("#4667F1"),
            secondaryColor = Color.WHITE,
            surfaceColor = Color.parseColor("#676C8E"),
        ),
        uiMode = UiMode.SYSTEM_DEFAULT
    )

    var theme: QuartzTheme = defaultTheme
        private set

    /**
     * Evaluated on each call, so a change of night mode or of theme shows up on the next lookup.
     */
    fun getColorScheme(context: Context): ColorScheme {
        return if (context.isDarkMode()) {
            theme.darkColorScheme
        } else {
            theme.colorScheme
        }
    }
}
