/*
 * Picasso Transformation that redraws a bitmap into a new ARGB_8888 bitmap with rounded corners.
 * It paints the source through a BitmapShader inside a rounded rectangle, so pixels outside the
 * rounded shape stay transparent.
 */
package com.zoho.creator.zml.android.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedCornerImageTransformation: Transformation {

    /**
     * Any value at or below zero turns rounding off.
     */
    private var cornerRadius = -1

    constructor(
        cornerRadius: Int
    ) {
        this.cornerRadius = cornerRadius
    }

    constructor(
        roundWholeImage: Boolean
    ) : this(if (roundWholeImage) Int.MAX_VALUE else -1)  // transform() clamps this to half of the smaller side

    /**
     * Example: a 200×100 bitmap with radius Int.MAX_VALUE is clamped to 50, so the short ends
     * become full half-circles.
     */
    override fun transform(bitmap: Bitmap): Bitmap {
        if (cornerRadius <= 0) {
            return bitmap
        }
        val width = bitmap.width
        val height = bitmap.height

        // Clamp the radius to half of the smaller side
        val cornerRadius = cornerRadius.coerceAtMost(width.coerceAtMost(height) / 2)
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        // CLAMP never takes effect here, because the rectangle matches the bitmap exactly.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        // The source is recycled because a new bitmap is returned, which Picasso's Transformation
        // contract expects.
        bitmap.recycle()
        return output
    }

    /**
     * Built from the stored field, so the Boolean constructor yields radius=2147483647 or
     * radius=-1.
     */
    override fun key(): String {
        // Key includes cornerRadius, so instances with different radii have distinct keys.
        return "RoundedCornerImageTransformation(radius=$cornerRadius)"
    }
}
