/*
 * Wraps another drawable and fits it inside the wrapper's bounds at its intrinsic aspect ratio,
 * centered. It can also paint a solid backdrop behind it. When bounds change, onBoundsChange works
 * out the smaller rectangle the inner drawable gets. draw then fills the full bounds with the
 * backdrop, if one is set, before delegating to the inner drawable.
 */
package com.zoho.creator.ui.base.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.view.Gravity

class AspectScaleDrawableWrapper(drawable : Drawable) : DrawableWrapper(drawable) {

    /**
     * Starts transparent, so draw skips the backdrop until a caller gives this paint a visible
     * color.
     */
    val backgroundPaint by lazy {
        Paint().apply { color = Color.TRANSPARENT }
    }
    private val gravity: Int = Gravity.CENTER
    private val maxScale: Float = Float.MAX_VALUE

    override fun draw(canvas: Canvas) {
        if (backgroundPaint.color != Color.TRANSPARENT) {
            canvas.drawRect(bounds, backgroundPaint)
        }
        super.draw(canvas)
    }

    override fun onBoundsChange(bounds: Rect) {
        val drawable: Drawable = drawable ?: return

        val boundWidth = drawable.intrinsicWidth.toFloat()
        val boundHeight = drawable.intrinsicHeight.toFloat()

        // An inner drawable with no intrinsic size, such as a color drawable reporting -1, just
        // fills the whole bounds.
        if (boundWidth <= 0 || boundHeight <= 0){
            drawable.bounds = bounds
            return
        }

        val scaleWidth = bounds.width().toFloat() / boundWidth
        val scaleHeight = bounds.height().toFloat() / boundHeight

        // Example: an intrinsic size of 100 by 50 in bounds of 300 by 300 gives scales 3 and 6.
        // The smaller one, 3, yields 300 by 150, which Gravity.CENTER places 75 px below the top.
        // maxScale is Float.MAX_VALUE, so it never caps the result.
        val scale = Math.min(Math.min(scaleWidth, scaleHeight), maxScale)

        val scaledImageWidth = (boundWidth * scale).toInt()
        val scaledImageHeight = (boundHeight * scale).toInt()

        val boundsRect = Rect()
        Gravity.apply(gravity, scaledImageWidth, scaledImageHeight, bounds, boundsRect)

        drawable.bounds = boundsRect
    }

    companion object {
        const val NONE: Int = 0
    }
}
