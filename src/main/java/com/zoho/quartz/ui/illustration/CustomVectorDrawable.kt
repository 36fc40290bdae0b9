/*
 * Draws each element of the provider's vector in order with two reused paints, one for fill and
 * one for stroke. Every alpha combines the colour's own alpha, the element's fraction and the
 * drawable's alpha from setAlpha. A colour filter goes to both paints, so fills and strokes are
 * filtered alike.
 */
package com.zoho.quartz.ui.illustration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * Draws the [Vector] of a [VectorProvider], scaled uniformly to fit the bounds and centred in
 * them. Its intrinsic size is the vector's size in dp.
 */
class CustomVectorDrawable(context: Context, provider: VectorProvider) : Drawable() {

    private val vector: Vector = provider.getVector()
    /**
     * Converts vector units to pixels for the intrinsic size.
     */
    private val density = context.resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * This is the drawable-wide alpha (0–255) that scales every fill and stroke.
     */
    private var alpha = 255

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (vector.width <= 0 || vector.height <= 0 || bounds.isEmpty) return
        // With bounds of 200x100 and a 50x50 vector, scale is min(4, 2) = 2. The picture is
        // 100x100, shifted 50 px right and 0 px down.
        val scale = min(bounds.width().toFloat() / vector.width, bounds.height().toFloat() / vector.height)
        // restoreToCount at the end undoes the translate and scale for the caller's canvas.
        val save = canvas.save()
        canvas.translate(
            bounds.left + (bounds.width() - vector.width * scale) / 2,
            bounds.top + (bounds.height() - vector.height * scale) / 2
        )
        canvas.scale(scale, scale)
        for (element in vector.elements) {
            // The paint is shared across elements, so every property is set each time; a null
            // shader clears the previous element's one.
            fillPaint.shader = element.shader
            // Setting the colour replaces the paint's alpha, so alpha has to be set after it.
            fillPaint.color = element.fillColor
            fillPaint.alpha = scaledAlpha(Color.alpha(element.fillColor), element.fillAlpha)
            // A shader paints regardless of the colour, so its alpha comes from fillAlpha alone.
            if (element.shader != null) fillPaint.alpha = scaledAlpha(255, element.fillAlpha)
            if (fillPaint.alpha > 0) canvas.drawPath(element.path, fillPaint)
            // The stroke is drawn after the fill, so the outline lies on top.
            if (element.strokeWidth > 0f) {
                strokePaint.color = element.strokeColor
                strokePaint.alpha = scaledAlpha(Color.alpha(element.strokeColor), element.strokeAlpha)
                strokePaint.strokeWidth = element.strokeWidth
                strokePaint.strokeCap = element.strokeCap
                strokePaint.strokeJoin = element.strokeJoin
                canvas.drawPath(element.path, strokePaint)
            }
        }
        canvas.restoreToCount(save)
    }

    /**
     * The fraction is clamped to 0..1. For example, a colour alpha of 200, a fraction of 0.5 and a
     * drawable alpha of 255 give 200 × 0.5 × 255 / 255 = 100.
     */
    private fun scaledAlpha(colorAlpha: Int, fraction: Float): Int =
        (colorAlpha * fraction.coerceIn(0f, 1f) * alpha / 255).toInt()

    override fun getIntrinsicWidth(): Int = (vector.width * density).toInt()

    override fun getIntrinsicHeight(): Int = (vector.height * density).toInt()

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter is set on both paints so every fill and stroke is filtered.
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
