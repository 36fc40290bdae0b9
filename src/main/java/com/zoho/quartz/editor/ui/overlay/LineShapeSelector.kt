package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

import com.zoho.quartz.R
import com.zoho.quartz.editor.model.LineShape
import com.zoho.quartz.editor.model.PointTranslationTransformationData
import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.model.TranslationTransformationData
import com.zoho.quartz.editor.ui.TransformationDataProvider
import com.zoho.quartz.util.getQzColorScheme

import kotlin.math.max
import kotlin.math.sqrt

/**
 * A transformation data provider for selecting and transforming line shapes.
 *
 * This class provides functionality to draw line selection handles, detect user interactions,
 * and determine the type of transformation to apply based on touch events.
 *
 * @param context The context used to retrieve dimensions and resources.
 */
class LineShapeSelector(context: Context) : TransformationDataProvider {

    /** The stroke width for the primary paint used in drawing. */
    private val paintStrokeWidth =
        context.resources.getDimension(R.dimen.editor_widget_selection_line_size)

    /** The stroke width for the secondary paint used in drawing. */
    private val secondaryPaintStrokeWidth =
        context.resources.getDimension(R.dimen.editor_widget_selection_line_size)

    /** The primary paint for drawing the selection handles, styled as a stroke. */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = paintStrokeWidth
        color = context.getQzColorScheme().primaryColor
    }

    /** The secondary paint for drawing the selection handles, styled as a fill. */
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = secondaryPaintStrokeWidth
        color = Color.WHITE
    }

    /** The size of the drawn selection handles. */
    private val handleSize =
        context.resources.getDimension(R.dimen.editor_widget_selection_handle_size)

    /** The touch area size for detecting user input near handles. */
    private val handleTouchSize =
        context.resources.getDimension(R.dimen.editor_widget_point_selection_handle_touch_area_size)

    /** A reusable [RectF] instance for calculating handle bounds. */
    private val rectF = RectF()

    /**
     * Draws selection handles at the specified start and end points of the line.
     *
     * @param start The start point of the line.
     * @param end The end point of the line.
     * @param canvas The canvas on which the handles are drawn.
     * @param ratio The scaling ratio for the drawing.
     */
    fun draw(start: PointF, end: PointF, canvas: Canvas, ratio: Float) {
        // Handles are drawn in a canvas scaled by ratio, so sizes are divided by it to stay
        // constant on screen; at ratio 2 a 20px handle is drawn 10 units wide.
        val scaledRatio = 1 / ratio
        val scaledHandleSize = handleSize * scaledRatio

        // Adjust stroke widths based on the scale factor.
        paint.strokeWidth = paintStrokeWidth * scaledRatio
        secondaryPaint.strokeWidth = secondaryPaintStrokeWidth * scaledRatio

        rectF.apply {
            // Draw handle at the start point.
            left = start.x - (scaledHandleSize / 2f)
            top = start.y - (scaledHandleSize / 2f)
            right = left + scaledHandleSize
            bottom = top + scaledHandleSize
        }

        // Fill, then outline the start handle.
        canvas.drawRect(rectF, secondaryPaint)
        // The fill is drawn first so the outline sits on top and stays visible.
        canvas.drawRect(rectF, paint)

        // Draw handle at the end point.
        rectF.apply {
            left = end.x - (scaledHandleSize / 2f)
            top = end.y - (scaledHandleSize / 2f)
            right = left + scaledHandleSize
            bottom = top + scaledHandleSize
        }

        // Fill, then outline the end handle.
        canvas.drawRect(rectF, secondaryPaint)
        canvas.drawRect(rectF, paint)
    }

    /**
     * Finds the transformation action based on touch coordinates.
     *
     * @param shape The shape being interacted with.
     * @param x The x-coordinate of the touch event.
     * @param y The y-coordinate of the touch event.
     * @param ratio The scaling ratio for adjusting touch detection.
     * @return A [TransformationData] object or `null` if no action is detected.
     */
    override fun findTransformationAction(
        shape: Shape,
        x: Float,
        y: Float,
        ratio: Float
    ): TransformationData? {
        if (shape !is LineShape) throw IllegalArgumentException("Line shape is expected to find transformation action")

        // Touch area is scaled like the drawn handles so it stays constant on screen.
        val scaledTouchSize = handleTouchSize / ratio

        // Check if touch is inside the end handle
        if (distance(shape.end.x, shape.end.y, x, y) <= scaledTouchSize) {
            return PointTranslationTransformationData(shape.end)
        }

        // Check if touch is inside the start handle
        if (distance(shape.start.x, shape.start.y, x, y) <= scaledTouchSize) {
            return PointTranslationTransformationData(shape.start)
        }

        // Check if touch is anywhere on the line for translation
        if (isContainsPoint(shape.start, shape.end, x, y, false, scaledTouchSize)) {
            return TranslationTransformationData
        }

        return null
    }

    /**
     * Determines if a point is close to a line.
     *
     * @param start The start point of the line.
     * @param end The end point of the line.
     * @param touchX The x-coordinate of the touch event.
     * @param touchY The y-coordinate of the touch event.
     * @param nearbyCheck Whether to check for nearby points.
     * @param threshold The distance threshold.
     * @return `true` if the point is near the line, `false` otherwise.
     */
    fun isContainsPoint(
        start: PointF,
        end: PointF,
        touchX: Float,
        touchY: Float,
        nearbyCheck: Boolean,
        threshold: Float
    ): Boolean {
        if (nearbyCheck) {
            // With nearbyCheck the tolerance never drops below the handle touch size, even if a
            // smaller threshold is passed.
            return pointLineDistance(start, end, touchX, touchY) <= max(handleTouchSize, threshold)
        }
        return pointLineDistance(start, end, touchX, touchY) <= threshold
    }

    /**
     * Calculates the Euclidean distance between two points.
     *
     * @param x1 The first point's x-coordinate.
     * @param y1 The first point's y-coordinate.
     * @param x2 The second point's x-coordinate.
     * @param y2 The second point's y-coordinate.
     * @return The distance between the two points.
     */
    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
        sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1))

    /**
     * Calculates the distance from a point to the line segment between [start] and [end].
     *
     * @param start The start point of the line.
     * @param end The end point of the line.
     * @param px The x-coordinate of the point.
     * @param py The y-coordinate of the point.
     * @return The distance from the point to its projection on the segment.
     */
    private fun pointLineDistance(start: PointF, end: PointF, px: Float, py: Float): Float {
        val x1 = start.x
        val y1 = start.y
        val x2 = end.x
        val y2 = end.y

        val lineLengthSq = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)

        // If the line length is 0, it's just a point, so return the distance to the start point.
        if (lineLengthSq == 0f) {
            return sqrt((px - x1) * (px - x1) + (py - y1) * (py - y1))
        }

        // Calculate the projection factor.
        val t = (((px - x1) * (x2 - x1) + (py - y1) * (y2 - y1)) / lineLengthSq).coerceIn(0f, 1f)

        // Find the projected point on the segment.
        val projX = x1 + t * (x2 - x1)
        val projY = y1 + t * (y2 - y1)

        // Return the distance to the projected point.
        return sqrt((px - projX) * (px - projX) + (py - projY) * (py - projY))
    }
}
