/*
 * Draws a ring split into three arcs as a chart placeholder, tinted with the theme's border stroke
 * color when theme details exist and light gray otherwise. The arc bounds are fixed whenever the
 * size changes, and the start angles are recomputed on every draw.
 */
package com.zoho.creator.ui.page.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.findThemeDetails

class SkeletonChartView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    var currentAngle = 0f
    val arcBounds = RectF()
    val strokeWidth: Float = ZCBaseUtil.dpToPx(30.0f, context).toFloat()
    /**
     * Degrees left blank between segments: 87 + 177 + 87 plus three 3-degree gaps add up to
     * exactly 360.
     */
    val arcGap = 3.0f
    val segmentSweeps: List<Float> = listOf(87.0f, 177.0f, 87.0f)
    val arcPaint: Paint

    init {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.color = Color.LTGRAY
        paint.strokeWidth = strokeWidth
        this.arcPaint = paint
        val findThemeDetails = context.findThemeDetails()
        if (findThemeDetails != null) {
            this.arcPaint.color = findThemeDetails.colors.border.strokeColor
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val f = this.strokeWidth
        // Insets the arc by half the stroke width on every side so the thick stroke stays inside
        // the view. For example, a 200 px view with a 30 px stroke gets bounds from 15 to 185.
        this.arcBounds.set(f / 2.0f, f / 2.0f, w - (f / 2.0f), h - (f / 2.0f))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset on each draw so angles don't accumulate across frames. Trace: the arcs start at
        // 1.5, 91.5 and 271.5 degrees, and the last one ends at 358.5, leaving a 3-degree gap back
        // to the start.
        this.currentAngle = this.arcGap / 2.0f
        for (floatValue in this.segmentSweeps) {
            val floatValue2 = floatValue.toFloat()
            canvas.drawArc(this.arcBounds, this.currentAngle, floatValue2, false, this.arcPaint)
            this.currentAngle = floatValue2 + this.arcGap + this.currentAngle
        }
    }
}
