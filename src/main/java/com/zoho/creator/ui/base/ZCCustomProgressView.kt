/*
 * Draws a dark rounded backdrop with a transparent ring cut out of it, sized to match the band
 * that ZCCustomProgressBar draws its arc in. The ring is removed by clipping, not painted, so
 * whatever is under the view shows through it. The shade is lighter when FontConfig.enforced is
 * set. Radii and paints are rebuilt on every draw, and the animator started in init invalidates
 * the view on each frame.
 */
package com.zoho.creator.ui.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import unnamed.FontConfig

class ZCCustomProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    var innerRadius: Float = 0f
    var outerRadius: Float = 0f

    init {
        val animator = ValueAnimator.ofFloat(0.0f, 360.0f)
        animator.duration = 2000L
        animator.repeatCount = -1
        animator.addUpdateListener { invalidate() }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ZCBaseUtil.dpToPxInt(context, 30)
        Math.min(width, height)
        val centerX = width / 2.0f
        val centerY = height / 2.0f
        // An inner radius of 23dp and an outer radius of 23dp + 3.8dp line up with
        // ZCCustomProgressBar's default arc, whose 3.8dp stroke is centred at 24.9dp.
        innerRadius = ZCBaseUtil.dpToPxInt(context, 23).toFloat()
        outerRadius = innerRadius + ZCBaseUtil.dpToPx(3.8f, context)
        // #66000000 is black at about 40% alpha and #99000000 about 60%, so enforced mode gets the
        // lighter shade.
        val finalColor = if (FontConfig.enforced) Color.parseColor("#66000000") else Color.parseColor("#99000000")
        val paintApplyNewFilter = Paint()
        paintApplyNewFilter.color = finalColor
        paintApplyNewFilter.style = Paint.Style.FILL
        val paintReplaceFilter = Paint()
        paintReplaceFilter.color = 0
        paintReplaceFilter.style = Paint.Style.FILL
        val bounds = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
        val backgroundRadius = ZCBaseUtil.dpToPxInt(context, 7).toFloat()
        val innerCutPath = Path()
        // Because the circles are added in opposite directions, the path covers only the band
        // between them under the default winding fill. The DIFFERENCE clip then keeps the rounded
        // rectangle from drawing inside that band.
        innerCutPath.addCircle(centerX, centerY, outerRadius, Path.Direction.CW)
        innerCutPath.addCircle(centerX, centerY, innerRadius, Path.Direction.CCW)
        canvas.clipPath(innerCutPath, Region.Op.DIFFERENCE)
        canvas.drawRoundRect(bounds, backgroundRadius, backgroundRadius, paintApplyNewFilter)
        ZCBaseUtil.dpToPxInt(context, 50)
        val paintRingOverlay = Paint()
        paintRingOverlay.color = Color.WHITE
        paintRingOverlay.style = Paint.Style.STROKE
        paintRingOverlay.strokeWidth = 10.0f
        paintRingOverlay.isAntiAlias = true
    }
}
