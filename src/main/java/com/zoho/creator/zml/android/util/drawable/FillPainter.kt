/*
 * Fills the content path with one solid color; it holds no geometry of its own, so bounds changes
 * need no work.
 */
package com.zoho.creator.zml.android.util.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect

internal class FillPainter(private val fillColor:Int) : Painter {

    override fun onBoundsChange(bounds: Rect) {
        // No operation required for fill painter
    }

    override fun onDraw(canvas: Canvas, contentPath: Path) {
        canvas.drawPath(contentPath, paint)
    }
    private val paint:Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = fillColor
    }
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }
    /**
     * Paint.setColor also replaces the alpha set earlier, and the drawable is not invalidated
     * here.
     */
    fun setFillColor(color: Int) {
        paint.color = color
    }
}
