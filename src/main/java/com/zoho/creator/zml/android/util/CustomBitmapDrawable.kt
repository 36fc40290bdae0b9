package com.zoho.creator.zml.android.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

/**
 * A bitmap used as the background of a ZML column element. By default it fills the bounds and is
 * cropped around its centre; scale type [SCALE_FIT_CENTER] (100) shows the whole bitmap centred
 * instead (used for barcodes, which must stay readable).
 */
class CustomBitmapDrawable(resources: Resources, bitmap: Bitmap) : BitmapDrawable(resources, bitmap) {

    private var scaleType = SCALE_CENTER_CROP
    private val srcRect = Rect()
    private val dstRect = RectF()

    fun setScaleType(scaleType: Int) {
        this.scaleType = scaleType
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bitmap = bitmap ?: return
        val bounds = bounds
        if (bounds.isEmpty || bitmap.width == 0 || bitmap.height == 0) return
        val scaleX = bounds.width() / bitmap.width.toFloat()
        val scaleY = bounds.height() / bitmap.height.toFloat()
        if (scaleType == SCALE_FIT_CENTER) {
            val scale = Math.min(scaleX, scaleY)
            val w = bitmap.width * scale
            val h = bitmap.height * scale
            srcRect.set(0, 0, bitmap.width, bitmap.height)
            dstRect.set(
                bounds.exactCenterX() - w / 2, bounds.exactCenterY() - h / 2,
                bounds.exactCenterX() + w / 2, bounds.exactCenterY() + h / 2
            )
        } else {
            val scale = Math.max(scaleX, scaleY)
            val w = (bounds.width() / scale).toInt()
            val h = (bounds.height() / scale).toInt()
            val left = (bitmap.width - w) / 2
            val top = (bitmap.height - h) / 2
            srcRect.set(left, top, left + w, top + h)
            dstRect.set(bounds)
        }
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
    }

    companion object {
        const val SCALE_CENTER_CROP = 0
        const val SCALE_FIT_CENTER = 100
    }
}
