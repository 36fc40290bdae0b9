/*
 * Draws the selection frame and corner handles for a rectangular shape and maps a touch point to a
 * transformation: a corner scale, a translation, or none. Handle sizes and line widths come from
 * dimension resources and are divided by the scale ratio on each call, so they keep the same size
 * on screen at any overlay scale. With isScaleAllowed off, no handles are drawn and any hit
 * becomes a translation. Hit testing enlarges the caller's bounds in place and restores them
 * before returning.
 */
package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.zoho.quartz.R
import com.zoho.quartz.editor.model.HorizontalEdge
import com.zoho.quartz.editor.model.RectBoundScaleTransformationData
import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.model.TranslationTransformationData
import com.zoho.quartz.editor.model.VerticalEdge
import com.zoho.quartz.editor.ui.TransformationDataProvider
import com.zoho.quartz.util.getQzColorScheme

internal class RectangleShapeSelector(context: Context) : TransformationDataProvider {

    private val paintStrokeWidth: Float

    /**
     * Stroke paint shared by the outline and the handle borders; its width and colour are reset on
     * each draw call.
     */
    private val paint: Paint
    private val secondaryPaintStrokeWidth: Float
    /**
     * White fill painted under each handle border.
     */
    private val secondaryPaint: Paint

    private val handleSize: Float
    private val handleTouchSize: Float

    /**
     * When false, draw skips the full rectangle outline.
     */
    var isOutlineEnabled: Boolean = true

    private var cornerOutlineColor: Int

    var shapeOutlineColor: Int

    var isScaleAllowed: Boolean = true

    /**
     * Reused for all four handles so drawing allocates no rectangles.
     */
    private val rectF: RectF = RectF()

    init {
        paintStrokeWidth =
            context.resources.getDimension(R.dimen.editor_widget_selection_line_size)
        secondaryPaintStrokeWidth =
            context.resources.getDimension(R.dimen.editor_widget_selection_line_size)

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = paintStrokeWidth
            color = ContextCompat.getColor(context, R.color.editor_widget_selection_color)
        }

        secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = secondaryPaintStrokeWidth
            color = Color.WHITE
        }

        handleSize =
            context.resources.getDimension(R.dimen.editor_widget_selection_handle_size)
        handleTouchSize =
            context.resources.getDimension(R.dimen.editor_widget_selection_handle_touch_area_size)

        cornerOutlineColor = getQzColorScheme(context).primaryColor

        shapeOutlineColor =
            ContextCompat.getColor(context, R.color.editor_widget_selection_color)
    }

    fun draw(bounds: RectF, canvas: Canvas, scaleRatio: Float, offset: Float = 0f) {
        // Sizes shrink as the scale grows: handleSize 24 at scaleRatio 2 draws 12-unit handles,
        // each centred on its corner by the half size of 6.
        val scaledSelectionSize = handleSize * (1 / scaleRatio)

        paint.strokeWidth = paintStrokeWidth * (1 / scaleRatio)
        secondaryPaint.strokeWidth = secondaryPaintStrokeWidth * (1 / scaleRatio)

        if (isOutlineEnabled) {
            // The colour is set on each call because the same paint is switched to the corner
            // colour below.
            paint.color = shapeOutlineColor
            canvas.drawRect(bounds, paint)
        }

        if (!isScaleAllowed) {
            return
        }

        paint.color = cornerOutlineColor

        val offsetSize = scaledSelectionSize / 2

        // Top left
        rectF.apply {
            // offset moves each handle toward the inside of the bounds, so the handles line up
            // with a stroke drawn inset by that amount.
            left = bounds.left - offsetSize + offset
            top = bounds.top - offsetSize + offset
            right = left + scaledSelectionSize
            bottom = top + scaledSelectionSize
            // Fill first, then the border, so the border stays visible on top.
            canvas.drawRect(rectF, secondaryPaint)
            canvas.drawRect(rectF, paint)
        }

        // Top right
        rectF.apply {
            left = bounds.right - offsetSize - offset
            top = bounds.top - offsetSize + offset
            right = left + scaledSelectionSize
            bottom = top + scaledSelectionSize
            canvas.drawRect(rectF, secondaryPaint)
            canvas.drawRect(rectF, paint)

        }

        // Bottom left
        rectF.apply {
            left = bounds.left - offsetSize + offset
            top = bounds.bottom - offsetSize - offset
            right = left + scaledSelectionSize
            bottom = top + scaledSelectionSize
            canvas.drawRect(rectF, secondaryPaint)
            canvas.drawRect(rectF, paint)

        }

        // Bottom right
        rectF.apply {
            left = bounds.right - offsetSize - offset
            top = bounds.bottom - offsetSize - offset
            right = left + scaledSelectionSize
            bottom = top + scaledSelectionSize
            canvas.drawRect(rectF, secondaryPaint)
            canvas.drawRect(rectF, paint)

        }
    }

    override fun findTransformationAction(
        shape: Shape, x: Float, y: Float, scaleRatio: Float
    ): TransformationData? {
        // Any other shape type throws IllegalArgumentException.
        if (shape is RectShape) {
            val shapeBounds = shape.areaBounds

            val touchSize = handleTouchSize * (1 / scaleRatio)
            // Temporarily grow the bounds by the handle touch area, then restore them
            shapeBounds.inset(-touchSize, -touchSize)
            val isInTouchArea = shapeBounds.contains(x, y)
            shapeBounds.inset(touchSize, touchSize)
            // Points outside the grown area skip this block and end at return null.
            if (isInTouchArea) {

                if (!isScaleAllowed) {
                    return TranslationTransformationData
                }

                // Left corners
                if (x <= (shapeBounds.left + touchSize) && x >= (shapeBounds.left - touchSize)) {
                    if (y <= (shapeBounds.top + touchSize) && y >= (shapeBounds.top - touchSize)) {
                        return RectBoundScaleTransformationData(
                            VerticalEdge.TOP, HorizontalEdge.LEFT
                        )
                    } else if (y <= (shapeBounds.bottom + touchSize) && y >= (shapeBounds.bottom - touchSize)) {
                        return RectBoundScaleTransformationData(
                            VerticalEdge.BOTTOM, HorizontalEdge.LEFT
                        )

                    }
                } else if (x <= (shapeBounds.right + touchSize) && x >= (shapeBounds.right - touchSize)) {
                    // Right corners
                    if (y <= (shapeBounds.top + touchSize) && y >= (shapeBounds.top - touchSize)) {
                        return RectBoundScaleTransformationData(
                            VerticalEdge.TOP, HorizontalEdge.RIGHT
                        )
                    } else if (y <= (shapeBounds.bottom + touchSize) && y >= (shapeBounds.bottom - touchSize)) {
                        // Bottom Right
                        return RectBoundScaleTransformationData(
                            VerticalEdge.BOTTOM, HorizontalEdge.RIGHT
                        )
                    }
                }

                // A point near an edge but away from a corner never scales; it moves the shape
                // only if it lies inside the exact bounds. In the example above, (50,-10) returns
                // null and (50,50) returns a translation.
                if (shapeBounds.contains(x, y)) {
                    return TranslationTransformationData
                }
                return null

            }
        } else {
            throw  IllegalArgumentException("Rect shape is expected to find transformation action")

        }
        return null
    }

    /**
     * Uses the same enlargement as the first check in findTransformationAction; bounds is changed
     * in place and restored before returning.
     */
    fun isUserActionInBounds(bounds: RectF, x: Float, y: Float, scaleRatio: Float): Boolean {
        val touchSize = handleTouchSize * (1 / scaleRatio)
        bounds.inset(-touchSize, -touchSize)
        val isInBounds = bounds.contains(x, y)
        bounds.inset(touchSize, touchSize)
        return isInBounds
    }

}
