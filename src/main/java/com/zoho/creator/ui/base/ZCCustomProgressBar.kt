/*
 * A spinning loader arc: a single 90° half-transparent white stroke, redrawn around the view's
 * centre as the animator pushes its start angle forward. The animator starts as soon as the view
 * is built, restarts on attach if it is not running, and is cancelled on detach. Setting arcWidth
 * changes the stroke width and triggers a redraw.
 */
package com.zoho.creator.ui.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class ZCCustomProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    val paint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    val arcBounds: RectF = RectF()
    var startAngle: Float = 0f
    val sweepAngle: Float = 90.0f
    /**
     * Changing the width redraws the arc and updates the stroke width.
     */
    var arcWidth: Float = ZCBaseUtil.dpToPx(3.8f, context).toFloat()
        set(value) {
            field = value
            paint.strokeWidth = value
            invalidate()
        }
    val animator: ValueAnimator

    init {
        val white80 = Color.parseColor("#80FFFFFF")
        val animator = ValueAnimator.ofFloat(0.0f, 360.0f)
        animator.duration = 2000L
        animator.interpolator = LinearInterpolator()
        // -1 is ValueAnimator.INFINITE, so the 0 to 360 sweep repeats every 2 seconds until
        // cancelled.
        animator.repeatCount = -1
        animator.addUpdateListener { animation ->
            val v = animation.animatedValue as Float
            // The angle advances by 1% of the animated value on each frame, so the spin speeds up
            // through each cycle: at value 10 it moves 0.1°, at 300 it moves 3°, then it slows
            // again when the value restarts at 0.
            startAngle += Math.abs((-0.0f - v) * 0.01f)
            invalidate()
        }
        animator.start()
        this.animator = animator
        paint.color = white80
        paint.strokeWidth = arcWidth
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The init block already started the animator, so this only restarts it after
        // onDetachedFromWindow cancelled it.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ZCBaseUtil.dpToPxInt(context, 30)
        val width = this.width
        val height = this.height
        val dpAsPx = ZCBaseUtil.dpToPxInt(context, 23).toFloat()
        // The arc's box is a square centred in the view, with a half-side of 23dp plus half the
        // stroke, so the stroke's inner edge sits 23dp from the centre. With the default 3.8dp
        // width, the stroke spans 23dp to 26.8dp.
        val arcCenterOffset = arcWidth / 2.0f + dpAsPx
        val centerX = width / 2.0f
        val centerY = height / 2.0f
        arcBounds.set(centerX - arcCenterOffset, centerY - arcCenterOffset, centerX + arcCenterOffset, centerY + arcCenterOffset)
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
    }
}
