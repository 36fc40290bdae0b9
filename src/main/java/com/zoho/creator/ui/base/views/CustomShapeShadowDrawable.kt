/*
 * Draws a filled path with a blurred, vertically offset shadow beneath it, scaled to fit the
 * drawable's bounds. The source path is read as drawn in a 66 by 72 coordinate space.
 * onBoundsChange scales and centers separate copies of it for the shape and for the shadow. draw
 * only paints those cached copies, so nothing appears until bounds have been set.
 */
package com.zoho.creator.ui.base.views

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.min

class CustomShapeShadowDrawable(
    private val shapePath: Path,
    shapeColor: Int,
    shadowColor: Int,
    private val shadowOffsetY: Float,
    blurRadius: Float
) : Drawable() {

    private val shapePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = shapeColor
    }

    private val shadowPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = shadowColor
        // The blur radius is raised to at least 1 because BlurMaskFilter requires a positive
        // radius.
        maskFilter = BlurMaskFilter(max(1f, blurRadius), BlurMaskFilter.Blur.NORMAL)
    }

    /**
     * Rebuilt from shapePath on every bounds change; shapePath itself is never modified.
     */
    private val scaledShadowPath = Path()
    private val scaledShapePath = Path()

    private val intrinsicWidth = 66
    private val intrinsicHeight = 72

    override fun draw(canvas: Canvas) {
        canvas.drawPath(scaledShadowPath, shadowPaint)
        canvas.drawPath(scaledShapePath, shapePaint)
    }

    override fun getIntrinsicHeight() = intrinsicHeight
    override fun getIntrinsicWidth() = intrinsicWidth

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()

        // Calculate uniform scale to fit inside, preserving aspect ratio
        val scale = min((w / intrinsicWidth), (h / intrinsicHeight))

        // Example: bounds of 132 by 216 give scales 2 and 3. The smaller one, 2, draws the shape
        // at 132 by 144, so it is centered with dx 0 and dy 36 past the bounds' top-left corner.
        val matrix = Matrix()
        matrix.setScale(scale, scale)

        // Calculate total drawn dimensions
        val scaledWidth = intrinsicWidth * scale
        val scaledHeight = intrinsicHeight * scale

        // Calculate offsets to center horizontally and vertically
        val dx = bounds.left + (w - scaledWidth) / 2f
        val dy = bounds.top + (h - scaledHeight) / 2f

        // Map the shape path
        matrix.postTranslate(dx, dy)
        // The shape copy must be transformed before the shadow offset is added, because the same
        // matrix is reused and postTranslate accumulates.
        scaledShapePath.set(shapePath)
        scaledShapePath.transform(matrix)

        // Map the shadow path (with cumulative offset)
        matrix.postTranslate(0f, shadowOffsetY)
        // Because the offset is post-applied, shadowOffsetY is in device pixels after scaling, not
        // in the 66 by 72 space.
        scaledShadowPath.set(shapePath)
        scaledShadowPath.transform(matrix)
    }

    /**
     * Alpha goes to both paints so the shape and its shadow fade together.
     */
    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        shadowPaint.alpha = alpha
    }

    /**
     * The color filter reaches only the shape; the shadow keeps its own color.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
