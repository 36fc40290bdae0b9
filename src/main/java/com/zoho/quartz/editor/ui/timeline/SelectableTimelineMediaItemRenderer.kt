/*
 * Base renderer that draws selection decoration around a touched timeline item and turns touches
 * into transformations. drawSelection picks the style from touchActionMode: NONE gets a plain
 * rounded highlight stroke, TRIM or DRAG get handles outside trimmableBounds, and a null mode
 * draws nothing. Handles are rectangular with a drag line because selectionType is 1; any other
 * value gives circles. findTransformationAction uses the same mode: DRAG always translates, and
 * TRIM hit-tests widened zones at the shape's left and right edges. All helpers share one paint
 * and one handleBounds rect, so each one sets its own style and colour.
 */
package com.zoho.quartz.editor.ui.timeline

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.zoho.quartz.editor.model.HorizontalEdge
import com.zoho.quartz.editor.model.RectBoundScaleTransformationData
import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TimelineMediaItemActionMode.DRAG
import com.zoho.quartz.editor.model.TimelineMediaItemActionMode.NONE
import com.zoho.quartz.editor.model.TimelineMediaItemActionMode.TRIM
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.model.TranslationTransformationData
import com.zoho.quartz.editor.model.VerticalEdge

/**
 * Base TimelineMediaItem renderer which able to render selection UI Properties.
 */
abstract class SelectableTimelineMediaItemRenderer(
    private val mediaItemView: TimelineMediaItemView,
    private val properties: TimelineMediaItemSelectionUiProperties
) : TimelineMediaItemRenderer {

    /**
     * Both are getters, so every use reads the view's current rects. The selection is drawn around
     * trimmableBounds, not bounds.
     */
    protected val bounds get() = mediaItemView.bounds
    private val selectableBounds get() = mediaItemView.trimmableBounds

    /**
     * Selection type
     * 1 rectangular handle (default)
     * otherwise circular handle
     *
     */
    private var selectionType = 1

    /**
     * Shared with subclasses, which draw with it first; whatever style or colour is left from the
     * last use carries over, so every user sets its own.
     */
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handleBounds = RectF()

    override fun draw(canvas: Canvas) {
        if (mediaItemView.touchActionMode != null) {
            drawSelection(canvas)
        }
    }

    /**
     * Method to draw selection based on TimelineMediaItemActionMode
     */
    protected fun drawSelection(canvas: Canvas) {
        // Any mode value other than TRIM, DRAG and NONE draws nothing.
        if (mediaItemView.touchActionMode == TRIM ||
            mediaItemView.touchActionMode == DRAG
        ) {
            if (selectionType == 1) {
                drawRectangleHandleSelection(canvas)
            } else {
                drawSelectionDefault(canvas)
            }
        } else if (mediaItemView.touchActionMode == NONE) {
            drawBasicSelection(canvas)
        }
    }

    /**
     * @param canvas, to draw selection stroke, when trim or drag gesture is not performed after item is touched
     */
    private fun drawBasicSelection(canvas: Canvas) {
        paint.color = properties.highlightStrokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = properties.highlightStrokeWidth
        canvas.drawRoundRect(
            selectableBounds,
            properties.cornerRadiusPx, properties.cornerRadiusPx,
            paint
        )
    }

    /**
     * @param canvas, to draw selection UI with circular handles
     */
    private fun drawSelectionDefault(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = properties.handleColor
        // The circles are centred on the left and right edges at mid-height, with radii 0.7 and
        // 0.75 handle widths, e.g. 14 and 15 for width 20.
        canvas.drawCircle(
            selectableBounds.left, selectableBounds.centerY(),
            properties.handleSize.width * 0.7f, paint
        )
        canvas.drawCircle(
            selectableBounds.right, selectableBounds.centerY(),
            properties.handleSize.width * 0.75f, paint
        )
        paint.color = properties.highlightStrokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = properties.highlightStrokeWidth
        canvas.drawRoundRect(
            selectableBounds,
            properties.cornerRadiusPx, properties.cornerRadiusPx,
            paint
        )
    }

    /**
     * @param canvas, to draw selection UI with rectangular handles (type 1)
     */
    private fun drawRectangleHandleSelection(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        /**
         * Left Handle Selection UI
         */
        canvas.save()
        getLeftHandleBounds(handleBounds)
        // The clip is the real handle; widening the rect by the corner radius pushes its inner
        // rounded corners outside the clip. Only the outer corners stay round and the handle meets
        // the item with a square edge, e.g. radius 6 on a 20-wide handle draws 26 wide and cuts
        // off 6.
        canvas.clipRect(handleBounds)
        handleBounds.right += properties.handleCornerRadius
        paint.color = properties.handleColor
        canvas.drawRoundRect(
            handleBounds,
            properties.handleCornerRadius,
            properties.handleCornerRadius,
            paint
        )

        // Restored so the drag line is centred in the visible handle, not in the widened rect.
        handleBounds.right -= properties.handleCornerRadius
        drawDragLineOnHandle(canvas, handleBounds)
        canvas.restore()
        /**
         * Right Handle selection UI
         */
        canvas.save()
        getRightHandleBounds(handleBounds)
        canvas.clipRect(handleBounds)
        // Mirror of the left handle: widening to the left hides the inner corners against the
        // item.
        handleBounds.left -= properties.handleCornerRadius
        paint.style = Paint.Style.FILL
        paint.color = properties.handleColor
        canvas.drawRoundRect(
            handleBounds,
            properties.handleCornerRadius,
            properties.handleCornerRadius,
            paint
        )
        handleBounds.left += properties.handleCornerRadius
        drawDragLineOnHandle(canvas, handleBounds)
        canvas.restore()
        /*
        Media Item Stroke UI
         */
        paint.color = properties.highlightStrokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = properties.highlightStrokeWidth
        // A square outline, so it meets the handles' square inner edges.
        canvas.drawRoundRect(selectableBounds, 0f, 0f, paint)
    }

    /**
     * To compute left handle bounds
     * @param handleBounds , rect to receive the bounds
     */
    private fun getLeftHandleBounds(handleBounds: RectF) {
        // Negative half the stroke width, so the handle reaches half a stroke above the top and
        // below the bottom and covers the stroke's outer half, e.g. stroke 4 adds 2 at each end.
        // The handle lies fully left of the selectable edge.
        val startPointTopY = -properties.highlightStrokeWidth / 2

        handleBounds.set(
            selectableBounds.left - properties.handleSize.width,
            selectableBounds.top + startPointTopY,
            selectableBounds.left,
            selectableBounds.bottom - startPointTopY
        )
    }

    /**
     * To compute right handle bounds
     * @param handleBounds , rect to receive the bounds
     */
    private fun getRightHandleBounds(handleBounds: RectF) {
        val startPointTopY = -properties.highlightStrokeWidth / 2

        handleBounds.set(
            selectableBounds.right,
            (selectableBounds.top + startPointTopY),
            (selectableBounds.right + properties.handleSize.width),
            (selectableBounds.bottom - startPointTopY)
        )
    }

    /**
     * To draw drag line on the handle bounds
     * @param handleBounds , rect to draw drag line bounds
     */
    private fun drawDragLineOnHandle(canvas: Canvas, handleBounds: RectF) {
        paint.style = Paint.Style.FILL
        paint.color = properties.dragLineColor
        val dragHorizontalOffset = (handleBounds.width() - properties.dragLineSize.width) / 2
        val dragVerticalOffset = (handleBounds.height() - properties.dragLineSize.height) / 2
        canvas.drawRoundRect(
            handleBounds.left + dragHorizontalOffset,
            handleBounds.top + dragVerticalOffset,
            handleBounds.right - dragHorizontalOffset,
            handleBounds.bottom - dragVerticalOffset,
            properties.dragLineSize.width / 2f,
            properties.dragLineSize.width / 2f,
            paint
        )
    }

    /**
     * To check touch is on selection bounds
     */
    override fun findTransformationAction(
        shape: Shape,
        x: Float,
        y: Float,
        tolerance: Float
    ): TransformationData? {
        // With no action mode the item is not selected, so no transformation is offered.
        return mediaItemView.touchActionMode?.let { actionMode ->
            if (actionMode == DRAG) {
                // Returns from the function, not just the lambda, so a dragged item translates
                // wherever it is touched.
                return TranslationTransformationData
            }
            if (actionMode == TRIM) {

                val bounds = shape.areaBounds
                // The left trim zone spans the shape's full height, from 2.5 handle widths outside
                // to one handle width inside the left edge, e.g. left 100, handle 20: x 50 to 120.
                // It uses the shape's areaBounds, not trimmableBounds.
                val dragHandleRect = RectF(
                    bounds.left - properties.handleSize.width * 2.5f,
                    bounds.top,
                    bounds.left + properties.handleSize.width,
                    bounds.bottom
                )
                if (dragHandleRect.contains(x, y)) {
                    return RectBoundScaleTransformationData(
                        VerticalEdge.NONE, HorizontalEdge.LEFT
                    )

                }
                // The same rect is reused for the mirrored right zone. Left is tested first, so on
                // items narrower than two handle widths, where the zones overlap, a touch in the
                // overlap trims the left edge.
                dragHandleRect.left = bounds.right - properties.handleSize.width
                dragHandleRect.right = bounds.right + properties.handleSize.width * 2.5f
                if (dragHandleRect.contains(x, y)) {
                    return RectBoundScaleTransformationData(
                        VerticalEdge.NONE, HorizontalEdge.RIGHT
                    )

                }
            }
            // Reached for NONE and for TRIM touches outside both zones.
            null
        }
    }
}
