/*
 * Draws a full-width sheet frame for picker content: a small rounded handle bar near the top, and
 * below it a rounded-top column in the theme's surface colour that hosts the caller's composable
 * and then a fixed bottom gap. Colours come from ZCComposeTheme, so a theme must already be
 * provided above this call.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme

/**
 * Sheet container used for date pickers in the new theme: a drag handle drawn over a rounded sheet that hosts [content].
 */
@Composable
fun  DatePickerBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable () -> Unit
) {
    val colors = ZCComposeTheme.requireTheme().colors
    // The outer Box stacks its children: the handle starts 8dp down and is 4dp tall, so it ends at
    // 12dp, while the sheet column starts at 20dp, leaving the handle in the gap above the sheet's
    // rounded edge.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Companion.TopCenter
    ) {
        //Handle
        Box(
            modifier = Modifier.Companion
                .padding(top = 8.dp)
                .width(60.dp)
                .height(4.dp)
                .background(
                    color = Color(colors.border.strokeColor),
                    shape = RoundedCornerShape(2.5.dp)
                )
                .zIndex(2f)
        )
        // zIndex 1 here against 2 on the handle keeps the handle drawn on top, even though this
        // column is the later child.
        Column(
            modifier = Modifier.Companion
                .padding(top = 20.dp)
                .fillMaxWidth()
                .background(
                    color = Color(colors.surface.backgroundColor),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .zIndex(1f),
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.Companion.height(7.dp))
            // Clipping stops the hosted content from drawing outside this column.
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .clipToBounds(),
            ) {
                content()
                // This 20dp gap sits inside the clipped column, so it adds to the sheet's height
                // under the content.
                Spacer(modifier = Modifier.Companion.height(20.dp))
            }
        }
    }
}
