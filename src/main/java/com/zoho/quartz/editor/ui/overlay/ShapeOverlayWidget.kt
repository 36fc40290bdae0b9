/*
 * Base for overlays drawn as stroked shapes. It keeps one anti-aliased stroke paint, and each
 * state refresh reloads the paint's width and colour from the model's stroke settings before the
 * bounds-changed hook runs.
 */
package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Paint
import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.util.QuartzUtil

internal abstract class ShapeOverlayWidget(context: Context, val shapeOverlay: ShapeOverlay) :
    OverlayWidget(context, shapeOverlay) {

    val defaultDashPathOnInterval = QuartzUtil.dpToPxFloat(8f, context)
    val defaultDashPathOffInterval = QuartzUtil.dpToPxFloat(4f, context)

    protected val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    override fun invalidateState() {
        super.invalidateState()
        // The paint is configured before onBoundsChanged, so code that runs on a bounds change
        // sees the current stroke.
        applyPaintConfig()
        onBoundsChanged()
    }

    protected open fun applyPaintConfig() {
        strokePaint.strokeWidth = QuartzUtil.dpToPx(shapeOverlay.stroke.strokeWidthDp, context).toFloat()
        strokePaint.color = shapeOverlay.stroke.strokeColor
    }
}
