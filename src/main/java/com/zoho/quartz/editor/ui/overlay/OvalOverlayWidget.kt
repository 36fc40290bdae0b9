/*
 * Draws an oval stroke inside its shape's area bounds. It tests touches with the ellipse equation
 * and lends a RectangleShapeSelector for selection handles and transformations. applyPaintConfig
 * ties the selector's outline color and the dash effect to the stroke settings.
 */
package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.RectF

import com.zoho.quartz.R
import com.zoho.quartz.editor.model.OvalOverlay
import com.zoho.quartz.editor.model.Stroke
import com.zoho.quartz.editor.ui.TransformationDataProvider
import com.zoho.quartz.extensions.applyAlpha

import kotlin.math.pow

internal class OvalOverlayWidget(context: Context, ovalOverlay: OvalOverlay) :
    ShapeOverlayWidget(context, ovalOverlay) {

    private val selector by lazy { RectangleShapeSelector(context) }

    private val dashPathEffect by lazy {
        DashPathEffect(
            floatArrayOf(defaultDashPathOnInterval, defaultDashPathOffInterval), 0f
        )
    }

    /**
     * Holds the shape's own RectF, so shape changes show up here and any inset must be undone.
     */
    private val ovalBounds: RectF = ovalOverlay.shape.areaBounds
    private val margin = context.resources.getDimension(R.dimen.editor_oval_widget_margin)

    override fun applyPaintConfig() {
        super.applyPaintConfig()
        // Selector outline is the stroke color at 15% alpha.
        selector.shapeOutlineColor = strokePaint.color.applyAlpha(0.15f)
        strokePaint.pathEffect = if (shapeOverlay.stroke.type == Stroke.Type.DASHED) {
            dashPathEffect
        } else null
    }

    override fun isContainsPoint(touchX: Float, touchY: Float, nearbyCheck: Boolean): Boolean =
        if (ovalBounds.contains(touchX, touchY)) {
            containsPoint(
                ovalBounds.centerX(),
                ovalBounds.centerY(),
                touchX,
                touchY,
                ovalBounds.width() / 2,
                ovalBounds.height() / 2
            )
        } else false

    override fun onDraw(canvas: Canvas) {
        // Scaled margin plus half the stroke keeps the stroke inside the bounds; e.g. margin 8,
        // scaleRatio 2, stroke 4 gives 4 + 2 = 6.
        val width = margin / scaleRatio + strokePaint.strokeWidth / 2
        ovalBounds.inset(width, width)
        canvas.drawOval(ovalBounds, strokePaint)
        // Undoes the inset, since ovalBounds is the shape's live bounds.
        ovalBounds.inset(-width, -width)
    }

    override fun drawSelection(canvas: Canvas) {
        selector.draw(ovalBounds, canvas, scaleRatio)
    }

    override fun getTransformationDataProvider(): TransformationDataProvider = selector

    private fun containsPoint(
        centerX: Float,
        centerY: Float,
        touchX: Float,
        touchY: Float,
        radiusX: Float,
        radiusY: Float
    ): Boolean {
        // Point is inside when the normalised squared distances sum to at most 1; e.g. center
        // (0,0), radii 10 and 5, touch (6,3): 0.36 + 0.36 = 0.72, inside.
        return (touchX - centerX).pow(2) / radiusX.pow(2) + (touchY - centerY).pow(2) / radiusY.pow(2) <= 1
    }

}
