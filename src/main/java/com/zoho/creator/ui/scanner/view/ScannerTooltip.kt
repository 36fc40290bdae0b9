/*
 * Renders a single full-width strip of 12.sp text on a background color, or nothing when the text
 * is empty.
 */
package com.zoho.creator.ui.scanner.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ScannerTooltip(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color(3010490480L),
    textColor: Color = Color.White
) {
    // Empty text emits no composable at all, so the modifier's size and background are not applied
    // either.
    if (text.isEmpty()) {
        return
    }

    // Padding follows background in the modifier chain, so the color fills the padded area and the
    // text sits 10.dp in from the sides and 5.dp from the top and bottom.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth(1f)
            .background(backgroundColor)
            .padding(
                horizontal = 10.dp,
                vertical = 5.dp
            ),
        color = textColor,
        fontSize = 12.sp
    )
}
