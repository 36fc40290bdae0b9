/*
 * Draws the outline of a rectangle supplied from outside, in a fixed colour with a 2-pixel stroke,
 * once drawing has been switched on through setHaveTouch.
 */
package com.zoho.creator.ui.form.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class CameraAutoFocusView(context: Context,attr:AttributeSet):View(context,attr) {
    private val paint: Paint = Paint()
    private var haveTouch: Boolean = false
    private var touchArea: Rect? = null

    init {
        paint.setColor(-287844393)
        paint.style=(Paint.Style.STROKE)
        paint.strokeWidth=(2f)
        haveTouch = false
    }

    /**
     * Only stores the flag and rectangle and does not request a redraw; callers must invalidate
     * the view for the change to appear.
     */
    fun setHaveTouch(haveTouch: Boolean, tArea: Rect) {
        this.haveTouch = haveTouch
        touchArea = tArea
    }

    override fun onDraw(canvas: Canvas) {
        // touchArea is set in the same call that sets haveTouch, so the non-null assertions hold
        // whenever the flag is true.
        if (haveTouch)
        {
            canvas.drawRect(
                touchArea!!.left.toFloat(), touchArea!!.top.toFloat(), touchArea!!.right.toFloat(),
                touchArea!!.bottom.toFloat(), paint
            )
        }
    }


}
