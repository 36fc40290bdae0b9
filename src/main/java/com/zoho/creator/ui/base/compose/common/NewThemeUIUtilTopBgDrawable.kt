/*
 * Paints the top background as a View drawable: a clamped linear gradient in the given colours
 * filling its bounds, matching what TopGradientBackground draws in Compose.
 */
package com.zoho.creator.ui.base.compose.common

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

class NewThemeUIUtilTopBgDrawable(private val colors: IntArray) : Drawable() {

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // Maps a 404 by 110 artboard onto the bounds; at 808 by 220 both scales are 2.
        val scaleX = width / 404f
        val scaleY = height / 110f

        val paint = Paint().apply {
            shader = LinearGradient(
                1057.5f * scaleX, -278.5f * scaleY,
                160.37f * scaleX, 340.90f * scaleY,
                colors, null, Shader.TileMode.CLAMP
            )
        }

        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    /**
     * Reports opaque whatever the colours are, and alpha and colour filters are ignored.
     */
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
