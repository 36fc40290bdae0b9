/*
 * Draws a blurred rounded-rectangle shadow, offset from the bounds and kept out of the content
 * area. The paint's color and blur are set once at construction. onBoundsChange builds the offset
 * shadow path. onDraw clips out the content path, fills the shadow and then restores the canvas.
 */
package com.zoho.creator.zml.android.util.drawable

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build

internal class ShadowPainter(
    private val offsetX: Float,
    private val offsetY: Float,
    private val blurRadius: Float,
    private val color: Int,
    private val cornerRadius: Float
) : Painter {

    private val shadowLayerBounds = RectF()
    private val shadowPath = Path()

    private val blurPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    /**
     * Must stay below blurPaint, because Kotlin runs initializers in declaration order.
     */
    init {
        setProperties()
    }
    override fun onBoundsChange(bounds: Rect) {
        // Example: bounds (0,0,100,50) with offset (4,6) give a shadow rectangle of (4,6,104,56).
        shadowLayerBounds.set(bounds)
        shadowLayerBounds.offset(offsetX, offsetY)
        shadowPath.reset()
        shadowPath.addRoundRect(shadowLayerBounds, cornerRadius, cornerRadius, Path.Direction.CW)
        shadowPath.close()
    }
    override fun onDraw(canvas: Canvas, contentPath: Path) {
        // Restoring in finally stops the clip from leaking into painters drawn later, even if
        // drawing throws.
        val saveCount = canvas.save()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(contentPath)
            } else {
                @Suppress("DEPRECATION")
                canvas.clipPath(contentPath, Region.Op.DIFFERENCE)
            }
            canvas.drawPath(shadowPath, blurPaint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun setAlpha(alpha: Int) {
        blurPaint.alpha= alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        blurPaint.colorFilter= filter
    }

    private fun setProperties() {
        blurPaint.color = color
        // BlurMaskFilter rejects radii of zero or less, so the radius is raised to at least 1.
        // Example: blurRadius 0 becomes 1.
        val sigma = maxOf(1f, blurRadius)
        val maskFilterRadius = sigma
        blurPaint.maskFilter = BlurMaskFilter(maskFilterRadius, BlurMaskFilter.Blur.NORMAL)
    }
}
