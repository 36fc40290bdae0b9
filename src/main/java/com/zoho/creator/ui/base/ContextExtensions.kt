@file:JvmName("ContextExtensions")

package com.zoho.creator.ui.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import com.zoho.creator.ui.base.theme.findTheme

/** The activity this context is or wraps; null for an application or service context. */
fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current != null) {
        if (current is Activity) {
            return current
        }
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

fun Context.isNightMode(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * The text colour of one of the preset app themes (1-9, 1000 for the custom one); any other index
 * takes the primary colour of the screen's theme, else the first preset.
 */
fun Context.getThemeTextColorByIndex(colorIndex: Int): Int {
    return when (colorIndex) {
        1 -> getColor(R.color.theme_text_color_one)
        2 -> getColor(R.color.theme_text_color_two)
        3 -> getColor(R.color.theme_text_color_three)
        4 -> getColor(R.color.theme_text_color_four)
        5 -> getColor(R.color.theme_text_color_five)
        6 -> getColor(R.color.theme_text_color_six)
        7 -> getColor(R.color.theme_text_color_seven)
        8 -> getColor(R.color.theme_text_color_eight)
        9 -> getColor(R.color.theme_text_color_nine)
        1000 -> getColor(R.color.theme_color_custom)
        else -> findTheme()?.colorPrimary ?: getColor(R.color.theme_text_color_one)
    }
}

/** The text colour of the screen's theme (see ZCBaseUtilKt.getThemeTextColor). */
fun Context.getThemeTextColor(): Int = findTheme()?.textColor ?: getColor(R.color.theme_text_color_one)
