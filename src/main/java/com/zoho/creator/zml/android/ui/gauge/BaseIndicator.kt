package com.zoho.creator.zml.android.ui.gauge

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.zoho.creator.zml.android.util.ZMLUtil

/**
 * The value pointer of a circular gauge. A subclass draws it from the gauge centre at the given
 * angle, out to outerRadius (the gauge passes its radius times indicatorHeight).
 */
abstract class BaseIndicator {

    protected val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val pathBuffer = Path()
    protected val rectBuffer = RectF()

    var indicatorColor: Int = 0xFF000000.toInt()

    /** Length of the pointer as a fraction of the gauge radius. */
    var indicatorHeight: Float = 0.8f

    /** Half the width of the pointer at its base, in pixels. */
    val indicatorWidth: Float = ZMLUtil.dpToPx(5f).toFloat()

    /** Half the width of the pointer at its tip, in pixels. */
    val indicatorTipWidth: Float = ZMLUtil.dpToPx(1.5f).toFloat()

    abstract fun drawIndicator(canvas: Canvas, angle: Float, centerX: Float, centerY: Float, outerRadius: Float)
}
