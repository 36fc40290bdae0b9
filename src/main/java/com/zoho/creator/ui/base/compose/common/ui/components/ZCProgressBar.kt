/*
 * Draws a circular loading indicator in one of four styles chosen by ZCProgressBarMode, and
 * provides a centring container for it. ZCProgressBar paints its background, works out the stroke
 * width (3 dp when unspecified), then hands off either to Material's CircularProgressIndicator or
 * to one of two private Canvas helpers. drawRotatingProgress draws a fixed ring and arc and spins
 * the whole canvas. drawProgressArc draws a static arc that starts at the top. The default mode
 * depends on whether LocalZCTheme provides a theme, so the same call looks different inside and
 * outside a themed tree.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme

/**
 * Draws a ring with a 270° arc where the whole ring spins continuously.
 */
@Composable
private fun drawRotatingProgress(
    modifier: Modifier,
    progressColor: Color,
    trackColor: Color,
    strokeWidth: Dp
){
    // The transition is remembered across recompositions. The rotation runs from 0 to 360 linearly
    // over 1000 ms and then restarts, giving one full turn per second. The wrap has no visible
    // jump because 360° and 0° are the same orientation.
    val transition = rememberInfiniteTransition(label = "zc-progress")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "zc-progress-angle"
    )
    // The density is captured during composition so the draw block can turn the Dp stroke width
    // into pixels, for example 3 dp at density 2 gives 6 px.
    val density = LocalDensity.current
    // The rotation is applied to the whole canvas about its centre, so the arcs below are drawn at
    // fixed angles and all the motion comes from this modifier.
    Canvas(
        modifier = modifier.rotate(rotation)
    ) {
        val stroke = with(density) { strokeWidth.toPx() }
        // Compose angles run clockwise from the 3 o'clock position. A start of 0 - 270 = -270 is
        // the same as 90° (6 o'clock), so the 270° sweep ends back at 3 o'clock and leaves a
        // quarter-circle gap.
        val sweepAngle = 270f
        val startAngle = 0f
        // A stroke is centred on its path, so the arc's box is inset by half the stroke on every
        // side to keep the stroke inside the canvas. For example, a 40 px canvas with a 6 px
        // stroke gives a 3 px inset and a 34×34 arc whose outer edge touches 0 and 40.
        val inset = stroke / 2f
        val arcSize = Size(size.width - stroke, size.height - stroke)
        val topLeft = Offset(inset, inset)
        // Background track
        drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            size = arcSize,
            topLeft = topLeft,
            style = Stroke(width = stroke, cap = StrokeCap.Round)
        )
        // Progress arc
        drawArc(
            color = progressColor,
            startAngle = startAngle - 270f,
            sweepAngle = sweepAngle,
            useCenter = false,
            size = arcSize,
            topLeft = topLeft,
            style = Stroke(width = stroke, cap = StrokeCap.Round)
        )
    }
}

/**
 * Draws a track ring and an arc whose sweep follows [progress] (0..1).
 */
@Composable
private fun drawProgressArc(
    modifier: Modifier,
    progress: Float,
    progressColor: Color,
    trackColor: Color
){
    // This helper has no animation and redraws only when its inputs change. The arc starts at -90°
    // (12 o'clock), so a progress of 0.25 sweeps 90° to 3 o'clock.
    Canvas(
        modifier = modifier
    ) {
        // The stroke is fixed at 4 dp, whatever strokeWidth the caller gives, and is converted
        // directly because DrawScope is itself a Density.
        val stroke = 4.dp.toPx()
        val inset = stroke / 2f
        // This uses the same half-stroke inset as the rotating ring. For example, 4 dp at density
        // 3 is 12 px, so a 48 px canvas gets a 36×36 arc at offset 6.
        val arcSize = Size(size.width - stroke, size.height - stroke)
        val topLeft = Offset(inset, inset)
        // Background track
        drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            size = arcSize,
            topLeft = topLeft,
            style = Stroke(width = stroke, cap = StrokeCap.Round)
        )
        // Progress arc
        drawArc(
            color = progressColor,
            startAngle = -90f,
            sweepAngle = progress * 360f,
            useCenter = false,
            size = arcSize,
            topLeft = topLeft,
            style = Stroke(width = stroke, cap = StrokeCap.Round)
        )
    }

}
/**
 * A reusable Progress Bar composable with configurable modes and theme-aware defaults.
 */
@Composable
fun ZCProgressBar(
    modifier: Modifier,
    mode: ZCProgressBarMode = if (LocalZCTheme.current != null) ZCProgressBarMode.DEFAULT_NEW_THEME else ZCProgressBarMode.DEFAULT,
    colors: ZCProgressBarColors = ZCProgressBarDefaults.defaultColors(),
    strokeWidth: Dp = Dp.Unspecified,
){
    // Progress is fixed at zero, clamped to 0..100 and normalized to 0..1
    val normalizedProgress = 0.coerceIn(0, 100) / 100f
    // Every branch uses fillMaxSize, so the indicator's size comes entirely from the caller's
    // modifier, and the background colour shows behind the ring.
    Box(
        modifier = modifier.background(colors.backgroundColor),
        contentAlignment = Alignment.Center
    )
    {
        when(mode){
            // This is Material's indeterminate spinner; an unspecified stroke falls back to 3 dp.
            ZCProgressBarMode.DEFAULT ->{
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxSize(),
                    color = colors.progressColor,
                    strokeWidth = if(strokeWidth.isUnspecified) 3.dp else strokeWidth,
                    trackColor = colors.trackColor
                )
            }
            // This is the canvas ring spun by drawRotatingProgress, using the same 3 dp stroke
            // fallback.
            ZCProgressBarMode.DEFAULT_NEW_THEME ->{
                drawRotatingProgress(
                    modifier = Modifier.fillMaxSize(),
                    progressColor = colors.progressColor,
                    trackColor = colors.trackColor,
                    strokeWidth = if(strokeWidth.isUnspecified) 3.dp else strokeWidth,
                )
            }
            // This is the determinate Material indicator, which reads normalizedProgress through a
            // lambda. Comparing strokeWidth with == Dp.Unspecified gives the same result as
            // isUnspecified in the other branches.
            ZCProgressBarMode.CIRCULAR ->{
                CircularProgressIndicator(
                    progress = { normalizedProgress },
                    modifier = Modifier.fillMaxSize(),
                    color = colors.progressColor,
                    strokeWidth = if(strokeWidth == Dp.Unspecified) 3.dp else strokeWidth,
                    trackColor = colors.trackColor,
                )
            }
            // This is the only mode that replaces an unspecified track colour, with
            // Color.DarkGray. It also ignores strokeWidth, because drawProgressArc fixes its own.
            ZCProgressBarMode.CIRCULAR_ARC -> {
                drawProgressArc(
                    modifier = Modifier.fillMaxSize(),
                    progress = normalizedProgress,
                    progressColor = colors.progressColor,
                    trackColor = if (colors.trackColor == Color.Unspecified) Color.DarkGray else colors.trackColor
                )
            }
        }
    }
}

/**
 * A simple progress container that can be used to show a progress bar with a background.
 * @param modifier Modifier to be applied to the container
 * @param backgroundColor The color of the background
 * @param isThemed Whether a [LocalZCTheme] is provided
 * @param content The content to be displayed over the progress container
 */
@Composable
fun ZCProgressContainer(
    modifier : Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    isThemed: Boolean = LocalZCTheme.current != null,
    content: @Composable BoxScope.()->Unit = { ZCProgressBar(modifier = Modifier) },
){
    Box(
        modifier = modifier.background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The content runs in BoxScope, so children can use align, and they are centred by default
        // over the background colour.
        content()
    }
}
