/*
 * Draws a filled needle from the dial center toward outerRadius. It is a round hub of radius
 * indicatorWidth whose sides taper straight to a rounded tip of radius indicatorTipWidth. The
 * shape is built along the positive x axis, then rotated by the given angle.
 */
package com.zoho.creator.zml.android.ui.gauge

import android.graphics.Canvas
import android.graphics.Paint

class NeedleIndicator : BaseIndicator() {

    override fun drawIndicator(canvas: Canvas, angle: Float, centerX: Float, centerY: Float, outerRadius: Float) {

        indicatorPaint.style = Paint.Style.FILL
        indicatorPaint.color = indicatorColor

        // save and restore undo the translate and the rotate after the needle is drawn.
        canvas.save()
        canvas.translate(centerX, centerY)
        canvas.rotate((angle - 360))

        pathBuffer.reset()
        pathBuffer.moveTo(0f, -indicatorWidth)
        rectBuffer.set(-indicatorWidth, -indicatorWidth, indicatorWidth, indicatorWidth)
        pathBuffer.arcTo(rectBuffer, 270f, -180f)
        pathBuffer.lineTo(outerRadius - indicatorTipWidth, indicatorTipWidth)
        rectBuffer.set(outerRadius - (indicatorTipWidth * 2), -indicatorTipWidth, outerRadius, indicatorTipWidth)
        pathBuffer.arcTo(rectBuffer, 90f, -180f)
        pathBuffer.lineTo(indicatorWidth, -indicatorWidth)
        pathBuffer.close()

        canvas.drawPath(pathBuffer, indicatorPaint)
        canvas.restore()
    }
}
