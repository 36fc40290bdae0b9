/*
 * Fills the content path with a linear gradient whose direction is gradient.angle in degrees. The
 * shader is rebuilt on each bounds change, so the paint has no shader before the first bounds
 * arrive.
 */
package com.zoho.creator.zml.android.util.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import com.zoho.creator.zml.android.model.Gradient
import kotlin.math.cos
import kotlin.math.sin

internal class LinearGradientPainter(private val gradient: Gradient) : Painter {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onBoundsChange(bounds: Rect) {
        configureShader(bounds)
    }

    override fun onDraw(canvas: Canvas, contentPath: Path) {
        canvas.drawPath(contentPath, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha= alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter= filter
    }

    private fun configureShader(rect: Rect) {
        val w = rect.width().toFloat()
        val h = rect.height().toFloat()

        val angleRadians = Math.toRadians(gradient.angle.toDouble())

        val cosX = cos(angleRadians).toFloat()
        val sinY = sin(angleRadians).toFloat()

        // The gradient line runs through the center, with each end half a unit vector away, scaled
        // by width and height. Example: angle 45 on 100x50 gives about (14.6, 7.3) to (85.4,
        // 42.7). Angle 90 runs from top to bottom because canvas y grows downward.
        val xDiff = cosX * 0.5f
        val yDiff = sinY * 0.5f

        val startX = rect.left + w * (0.5f - xDiff)
        val startY = rect.top + h * (0.5f - yDiff)
        val endX = rect.left + w * (0.5f + xDiff)
        val endY = rect.top + h * (0.5f + yDiff)
        // CLAMP repeats the end colors beyond the two end points.
        paint.shader = LinearGradient(startX, startY, endX, endY, gradient.colors,gradient.stops, Shader.TileMode.CLAMP)
    }
}
