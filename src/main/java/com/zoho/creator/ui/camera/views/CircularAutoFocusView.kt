/*
 * Draws a focus indicator at a touch point as a stroked outer ring around a filled inner disc, and
 * draws nothing while the touch flag is off. Radii are dp sizes turned into pixels with the screen
 * density. setOutterCircleRadius ties the inner radius linearly to the outer one: as the outer
 * ring moves from its initial to its final radius, the inner disc moves from its initial to its
 * final size.
 */
package com.zoho.creator.ui.camera.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircularAutoFocusView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint()
    private val paint2: Paint
    private var haveTouch = false
    internal var x: Float = 0.toFloat()
    internal var y: Float = 0.toFloat()
    private var outterCircleRadius: Float = 0.toFloat()
    private var innerCircleRadius: Float = 0.toFloat()
    private val scale: Float

    @JvmField
    var initialRadiusOuterCircle: Float = 0.toFloat()
    @JvmField
    var finalRadiusOuterCircle: Float = 0.toFloat()
    protected var initialRadiusInnerCircle: Float = 0.toFloat()
    protected var finalRadiusInnerCircle: Float = 0.toFloat()


    init {
        paint.color = Color.parseColor("#4Dffffff")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.isAntiAlias = true
        haveTouch = false

        paint2 = Paint()
        paint2.color = Color.parseColor("#4Dffffff")
        paint2.style = Paint.Style.FILL_AND_STROKE
        paint2.isAntiAlias = true

        scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds the dp-to-pixel values. At density 2, the outer ring runs from 100.5
        // to 76.5 and the inner disc from 50.5 to 68.5.
        initialRadiusOuterCircle = (50 * scale + 0.5f)
        finalRadiusOuterCircle = (38 * scale + 0.5f)
        initialRadiusInnerCircle = (25 * scale + 0.5f)
        finalRadiusInnerCircle = (34 * scale + 0.5f)
        innerCircleRadius = initialRadiusInnerCircle
    }

    /**
     * Sets the outer radius without recomputing the inner radius, which keeps its last value.
     */
    fun setHaveTouch(haveTouch: Boolean, x: Float, y: Float, outterCircleRadius: Float) {
        this.haveTouch = haveTouch
        this.x = x
        this.y = y
        this.outterCircleRadius = outterCircleRadius
    }

    /**
     * Worked at density 2: an outer radius of 88.5 is 12 of the 24 pixels of shrink. That gives an
     * inner radius of 50.5 + 18 / 24 * 12 = 59.5.
     */
    fun setOutterCircleRadius(radius: Float) {
        outterCircleRadius = radius
        // Interpolate the inner radius as the outer circle shrinks from its initial to its final size
        innerCircleRadius = initialRadiusInnerCircle + (finalRadiusInnerCircle - initialRadiusInnerCircle) / (initialRadiusOuterCircle - finalRadiusOuterCircle) * (initialRadiusOuterCircle - outterCircleRadius)
    }

    override fun onDraw(canvas: Canvas) {
        if (haveTouch) {
            canvas.drawCircle(x, y, outterCircleRadius, paint)
            canvas.drawCircle(x, y, innerCircleRadius, paint2)
        }
    }

    companion object {
    }
}
