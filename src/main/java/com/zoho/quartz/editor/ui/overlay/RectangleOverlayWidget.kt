/*
 * Draws a rectangle overlay as a solid or dashed outline kept inside its bounds, and hands
 * selection drawing and hit testing to a RectangleShapeSelector. Dashed strokes are drawn as four
 * separate lines. Each line uses a dash effect built for the length of its side, and these effects
 * are rebuilt whenever the bounds change.
 */
package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.RectF
import com.zoho.quartz.editor.model.RectangleOverlay
import com.zoho.quartz.editor.model.Stroke
import com.zoho.quartz.editor.ui.GraphicsUtil
import com.zoho.quartz.editor.ui.TransformationDataProvider

internal class RectangleOverlayWidget(context: Context, rectangleOverlay: RectangleOverlay) :
    ShapeOverlayWidget(context, rectangleOverlay) {

    /**
     * The outline is turned off because the widget's own stroke already marks the edges, so
     * selection shows only the corner handles.
     */
    private val selector: RectangleShapeSelector by lazy {
        RectangleShapeSelector(context).apply {
            isOutlineEnabled = false
        }
    }

    /**
     * Read once at construction; drawing uses this object instead of reading areaBounds again.
     */
    private val rectBounds: RectF = rectangleOverlay.shape.areaBounds
    /**
     * Null until onBoundsChanged runs with a dashed stroke; a null effect draws the line solid.
     */
    private var horizontalDashPathEffect: DashPathEffect? = null
    private var verticalDashPathEffect: DashPathEffect? = null


    override fun onBoundsChanged() {
        super.onBoundsChanged()
        createDashPathEffect()
    }

    private fun createDashPathEffect() {
        if (shapeOverlay.stroke.type == Stroke.Type.DASHED) {
            horizontalDashPathEffect = GraphicsUtil.createMirrorDashPathEffect(
                rectBounds.width(), defaultDashPathOnInterval, defaultDashPathOffInterval, 0f
            )
            verticalDashPathEffect = GraphicsUtil.createMirrorDashPathEffect(
                rectBounds.height(), defaultDashPathOnInterval, defaultDashPathOffInterval, 0f
            )
        }
    }

    override fun isContainsPoint(x: Float, y: Float, isUserAction: Boolean): Boolean {
        // User touches are tested against bounds grown by the selector's handle touch area, so
        // corner handles lying outside the rectangle still hit; other checks use the exact bounds.
        return if (isUserAction) {
            return selector.isUserActionInBounds(
                shapeOverlay.shape.areaBounds, x, y, scaleRatio
            )
        } else {
            shapeOverlay.shape.areaBounds.contains(x, y)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (shapeOverlay.stroke.type == Stroke.Type.DASHED) {
            // Half the stroke width moves each line inward so the whole stroke lies inside the
            // bounds: with width 8 and top 100, the top line is centred at 104 and covers 100 to
            // 108.
            val offset = strokePaint.strokeWidth / 2

            strokePaint.pathEffect = horizontalDashPathEffect

            canvas.drawLine(
                rectBounds.left,
                rectBounds.top + offset,
                rectBounds.right,
                rectBounds.top + offset,
                strokePaint
            )
            canvas.drawLine(
                rectBounds.left,
                rectBounds.bottom - offset,
                rectBounds.right,
                rectBounds.bottom - offset,
                strokePaint
            )

            strokePaint.pathEffect = verticalDashPathEffect

            canvas.drawLine(
                offset + rectBounds.left,
                rectBounds.top,
                offset + rectBounds.left,
                rectBounds.bottom,
                strokePaint
            )
            canvas.drawLine(
                rectBounds.right - offset,
                rectBounds.top,
                rectBounds.right - offset,
                rectBounds.bottom,
                strokePaint
            )
        } else {
            strokePaint.pathEffect = null
            val offset = strokePaint.strokeWidth / 2
            // Shrinking by half the stroke keeps the stroke inside the bounds: bounds 0,0,100,50
            // with width 10 draw at 5,5,95,45. The opposite inset then restores rectBounds for
            // later reads.
            rectBounds.inset(offset, offset)
            canvas.drawRect(rectBounds, strokePaint)
            rectBounds.inset(-offset, -offset)
        }
    }

    override fun drawSelection(canvas: Canvas) {
        // Passing half the stroke width places the handles on the stroke's centre line rather than
        // on the outer edge.
        selector.draw(
            shapeOverlay.shape.areaBounds,
            canvas,
            scaleRatio,
            strokePaint.strokeWidth / 2
        )
    }

    override fun getTransformationDataProvider(): TransformationDataProvider {
        return selector
    }
}
