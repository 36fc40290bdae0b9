package com.zoho.creator.ar.ui

import android.view.MotionEvent
import com.google.android.filament.utils.Float2
import kotlin.math.sqrt

/**
 * Assities touch related calculation
 * some utility method and it consist of point each representing touch
 * */
data class TouchData(private var point1: Float2,private var point2: Float2) {

    /**
     * Both points start at the origin, giving a separation of zero.
     */
    constructor() : this(Float2(0f),Float2(0f))

    constructor(motionEvent: MotionEvent,viewHeight:Int) : this() {

        // Y is flipped to count up from the bottom of the view. With a single pointer both points
        // are the same, so the separation is 0 and the midpoint is that pointer.
        if(motionEvent.pointerCount >= 1){
            point1 = Float2(motionEvent.getX(0),viewHeight - motionEvent.getY(0))
            point2 = point1
        }
        if(motionEvent.pointerCount >= 2){
            point2 = Float2(motionEvent.getX(1),viewHeight-motionEvent.getY(1))
        }

    }
    //Returns the distance between the two points
    val separation: Float get() {
        val dist = point1 - point2
        return sqrt(dist.x * dist.x + dist.y * dist.y)
    }

    //Returns mid point
    val midpoint: Float2 get() {
        // Example: (0,0) and (10,4) give (5,2).
        return point1.times(0.5f) + point2.times(0.5f)
    }

    val x: Int get() {
        // The value is cut toward zero, so 5.9 gives 5.
        return midpoint.x.toInt()
    }

    val y: Int get() {
        return midpoint.y.toInt()
    }

}
