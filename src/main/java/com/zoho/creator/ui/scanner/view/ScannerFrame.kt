package com.zoho.creator.ui.scanner.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * A classic viewfinder frame for the scanner.
 *
 * Renders a rounded rectangle outline (5dp stroke) and clears the middle part of
 * each side, so only the L-shaped corners of the square scanning region remain.
 *
 * @param modifier Optional [Modifier] for layout (typically sized to form a square).
 * @param color Color of the frame. Default: green.
 */
@Composable
fun ClassicViewFinderFrame(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF489B49)
) {
    Canvas(
        modifier = modifier
            .fillMaxSize()
            // Offscreen compositing so the cleared segments erase the frame only
            .graphicsLayer {
                // Without an offscreen layer, BlendMode.Clear would also punch through whatever is
                // drawn beneath the canvas, such as the camera preview.
                compositingStrategy = CompositingStrategy.Offscreen
            }
    ) {
        // The stroke must be drawn before the clearing lines, since Clear only removes pixels
        // already in the layer.
        drawClassicViewFinderFrame(color)
    }
}

private fun DrawScope.drawClassicViewFinderFrame(frameColor: Color) {
    // Rectangle stroke width; the Clear lines are twice as wide so they fully cover it.
    val strokeWidth  =5.dp.toPx()
    // Length kept for each corner arm; a side shorter than twice this leaves nothing cleared on
    // that side.
    val cornerLen = 70.dp.toPx()
    val cornerWidth = 10.dp.toPx()
    // Insetting by half the stroke keeps the whole 5dp stroke inside the canvas bounds.
    val halfStroke = strokeWidth / 2

    // Draw the main rounded rectangle frame centered
    drawRoundRect(
        color = frameColor,
        topLeft = Offset(halfStroke, halfStroke),
        size = Size(size.width - strokeWidth, size.height - strokeWidth),
        cornerRadius = CornerRadius(20f, 20f),
        style = Stroke(width = strokeWidth)
    )
    // --- Helper to clear a segment of a frame side ---
    fun drawCornerLine(start: Offset, end: Offset) {
        // Centred on the canvas edge, the 10dp line covers 5dp inward, exactly the inset stroke's
        // width.
        drawLine(
            color = Color.Transparent,
            start = start,
            end = end,
            strokeWidth =  cornerWidth,
            blendMode = BlendMode.Clear
        )
    }

    // --- Top side ---
    drawCornerLine(
        Offset(cornerLen, 0f),
        Offset(size.width - cornerLen, 0f)
    )

    // --- Bottom side ---
    drawCornerLine(
        Offset(cornerLen, size.height),
        Offset(size.width - cornerLen, size.height)
    )

    // --- Left side ---
    drawCornerLine(
        Offset(0f, cornerLen),
        Offset(0f, size.height - cornerLen)
    )

    // --- Right side ---
    drawCornerLine(
        Offset(size.width, cornerLen),
        Offset(size.width, size.height - cornerLen)
    )
}

/**
 * Draws a viewfinder frame made of rounded L-shaped corner marks.
 *
 * Each corner is a filled L-shaped bar with rounded ends, framing the scanning region.
 *
 * @param modifier Optional [Modifier] for layout (typically sized to form a square).
 * @param color Color of the corner marks. Default: white at 80% alpha.
 */
@Composable
fun ScannerFrame(
    // Optional modifier for layout (typically sized to form a square)
    modifier: Modifier = Modifier,
    // Color of the corner marks
    color: Color = Color.White.copy(alpha = 0.8f)
) {
    // Canvas that fills the available space to draw the scanning frame
    Canvas(modifier = modifier.fillMaxSize()) {
        // Delegate drawing logic to helper
        drawScannerFrame(color)
    }
}

/**
 * Helper function to draw the scanner frame corners.
 *
 * Builds the top-left L-shaped corner as a filled path and draws it at every
 * corner by mirroring the canvas.
 */
private fun DrawScope.drawScannerFrame(frameColor: Color) {
    // Thickness of each L arm; its ends are semicircles of this diameter.
    val frameStrokeWidth = 3.dp.toPx()
    val cornerLineLen = 70.dp.toPx()
    val cornerRadius = 4.dp.toPx()
    // Zero gives a square inner corner; the inner arc then has an empty rect and adds no curve.
    val innerRadius = 0.dp.toPx()
    val width = size.width
    val height = size.height

    // Outline of the top-left corner: outer arc, rounded bar ends and inner arc
    val path = Path().apply {
        // Path runs clockwise: outer rounded corner, along the top arm, around its end cap, back
        // along the inner edge, then down and around the left arm's cap.
        moveTo(0f, cornerRadius)
        arcTo(
            rect = Rect(0f, 0f, 2f * cornerRadius, 2f * cornerRadius),
            startAngleDegrees = 180f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )
        // Straight edge stops half a stroke before the arm end, where the semicircular cap begins,
        // so the arm totals cornerLineLen. With 3dp and 70dp the cap spans 67dp to 70dp.
        val capStart = cornerLineLen - frameStrokeWidth / 2f
        lineTo(capStart, 0f)
        val capLeft = cornerLineLen - frameStrokeWidth
        arcTo(
            rect = Rect(capLeft, 0f, cornerLineLen, frameStrokeWidth),
            startAngleDegrees = 270f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false
        )
        // Back along the bottom edge of the top arm to the inner corner.
        lineTo(frameStrokeWidth + innerRadius, frameStrokeWidth)
        val innerArcEnd = innerRadius * 2f + frameStrokeWidth
        arcTo(
            rect = Rect(frameStrokeWidth, frameStrokeWidth, innerArcEnd, innerArcEnd),
            startAngleDegrees = 270f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false
        )
        // Down the inner edge of the left arm to where its end cap starts.
        lineTo(frameStrokeWidth, capStart)
        arcTo(
            rect = Rect(0f, capLeft, frameStrokeWidth, cornerLineLen),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false
        )
        // Up the outer edge to the start point, closing the outline.
        lineTo(0f, cornerRadius)
        close()
    }

    // Top-left: draw original
    drawPath(path = path, color = frameColor, style = Fill)

    // Top-right: mirror horizontally
    drawContext.canvas.save()
    // Translate before scaling so the mirrored path lands at the right edge instead of off-canvas
    // to the left.
    drawContext.canvas.translate(width, 0f)
    drawContext.canvas.scale(-1f, 1f)
    drawPath(path = path, color = frameColor, style = Fill)
    drawContext.canvas.restore()

    // Bottom-left: mirror vertically
    drawContext.canvas.save()
    // Translate then flip Y so the corner lands at the bottom edge.
    drawContext.canvas.translate(0f, height)
    drawContext.canvas.scale(1f, -1f)
    drawPath(path = path, color = frameColor, style = Fill)
    drawContext.canvas.restore()

    // Bottom-right: mirror horizontally and vertically
    drawContext.canvas.save()
    // Flipping both axes about the far corner yields the bottom-right mark.
    drawContext.canvas.translate(width, height)
    drawContext.canvas.scale(-1f, -1f)
    drawPath(path = path, color = frameColor, style = Fill)
    drawContext.canvas.restore()
}
