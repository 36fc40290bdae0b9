package com.zoho.creator.zml.android.util.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.Rect

/**
 * One layer of a [CustomDrawable] (fill, gradient, border, shadow): told of bounds changes and
 * asked to draw with the drawable's rounded content path.
 */
internal interface Painter {

    fun onBoundsChange(bounds: Rect)

    fun onDraw(canvas: Canvas, contentPath: Path)

    fun setAlpha(alpha: Int)

    fun setColorFilter(filter: ColorFilter?)
}
