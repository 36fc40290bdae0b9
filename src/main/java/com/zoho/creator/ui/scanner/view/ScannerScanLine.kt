/*
 * Draws a full-width, 1.dp-high bar in the given color whose alpha blinks endlessly between fully
 * opaque and fully transparent.
 */
package com.zoho.creator.ui.scanner.view

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ScannerScanLine(
    modifier: Modifier = Modifier,
    color: Color = Color.Red
) {
    val transition = rememberInfiniteTransition(label = "scanner-scan-line")
    // Alpha runs from 1 to 0 over 500 ms, then back from 0 to 1 because of RepeatMode.Reverse, so
    // one full blink takes 1000 ms and repeats while composed.
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scanner-scan-line-alpha"
    )

    // The color's own alpha is replaced by the animated value through copy, so any alpha set on
    // color is ignored.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(1.dp)
            .background(color.copy(alpha = alpha))
    )
}
