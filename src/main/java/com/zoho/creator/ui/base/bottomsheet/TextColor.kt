/*
 * Picks quick-action colors for an activity by whether findThemeDetails returns a value: non-null
 * gives the first color and null gives the second. For activity receivers, the content-color
 * extension here takes precedence over the Context version, with identical results.
 */
package com.zoho.creator.ui.base.bottomsheet

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import com.zoho.creator.ui.base.theme.findThemeDetails

class TextColor

fun ComponentActivity.getThemeQuickActionTitleActionBarContentColor(): Color {
    return if (this.findThemeDetails() != null) {
        Color(color = 4280690535)
    } else {
        Color(color = 4283979855)
    }
}

fun ComponentActivity.getThemeQuickActionTitleActionBarBackgroundColor(): Color {
    return if (this.findThemeDetails() != null) {
        Color(color = 4294967040)
    } else {
        Color(color = 4294769652)
    }
}

fun ComponentActivity.getQuickActionChecklistDownArrowColor(): Color {
    return if (this.findThemeDetails() != null) {
        Color(color = 4284509315)
    } else {
        Color(color = 4284901008)
    }
}
