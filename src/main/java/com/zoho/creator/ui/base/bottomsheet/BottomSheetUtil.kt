/*
 * Builds the modifiers and content color for a bottom-sheet title bar. Both modifier extensions
 * chain full width, a fixed height, the given background and a 2dp start padding, then paint a
 * divider along the bottom after the children; they differ only in the divider color.
 */
package com.zoho.creator.ui.base.bottomsheet

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.theme.findThemeDetails

class BottomSheetUtil

fun Modifier.getClassicTheTitleActionBarModifier(color: Color): Modifier {
    // Background comes before padding, so it fills the whole bar. drawWithContent comes after the
    // padding, so its size excludes the padding and the divider starts 2dp in from the left edge.
    return this.fillMaxWidth().height(LogicNumber.DEFAULT_DETAIL_VIEW_HEADER_HEIGHT.dp).background(color).padding(start = 2.dp).drawWithContent {
        drawContent()
        // Divider along the bottom edge of the bar
        val startX: Float = 0f
        val startY = size.height
        drawLine(androidx.compose.ui.graphics.Color(color = 2143753510), Offset(startX, startY), Offset(size.width, startY), LogicNumber.AI_ANALYSIS_SEE_MORE_BORDER_WIDTH.toFloat())
    }
}

fun Modifier.getNewTheTitleActionBarModifier(color: Color): Modifier {
    return this.fillMaxWidth().height(LogicNumber.DEFAULT_DETAIL_VIEW_HEADER_HEIGHT.dp).background(color).padding(start = 2.dp).drawWithContent {
        drawContent()
        // Divider along the bottom edge of the bar
        val startX: Float = 0f
        val startY = size.height
        drawLine(androidx.compose.ui.graphics.Color(color = 2164406290), Offset(startX, startY), Offset(size.width, startY), LogicNumber.AI_ANALYSIS_SEE_MORE_BORDER_WIDTH.toFloat())
    }
}

/**
 * A non-null findThemeDetails result picks the first color and null picks the second. Activity
 * receivers bind to the same-named ComponentActivity extension instead, which returns the same two
 * colors.
 */
fun Context.getThemeQuickActionTitleActionBarContentColor(): Color {
    return if (this.findThemeDetails() != null) {
        androidx.compose.ui.graphics.Color(color = 4280690535)
    } else {
        androidx.compose.ui.graphics.Color(color = 4283979855)
    }
}
