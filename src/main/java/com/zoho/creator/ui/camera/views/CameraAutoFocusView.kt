/*
 * Draws a stroked rectangle outline at the area last passed to setHaveTouch, and draws nothing
 * while the touch flag is off. The caller sets the flag and area first, then calls invalidate to
 * get them painted.
 */
package com.zoho.creator.ui.camera.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class CameraAutoFocusView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint()
    private var haveTouch: Boolean = false
    private var touchArea: Rect? = null

    init {
        paint.color = 0xeed7d7d7.toInt()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        haveTouch = false
    }

    /**
     * Only stores the state. Nothing is redrawn until the caller invalidates the view, which
     * CameraPreview does right after each call.
     */
    fun setHaveTouch(haveTouch: Boolean, touchArea: Rect?) {
        this.haveTouch = haveTouch
        this.touchArea = touchArea
    }

    override fun onDraw(canvas: Canvas) {
        if (haveTouch) {
            val left = touchArea!!.left.toFloat()
            val top = touchArea!!.top.toFloat()
            val right = touchArea!!.right.toFloat()
            val bottom = touchArea!!.bottom.toFloat()
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }
}
