/*
 * Hands mostly vertical drags to its children: once a move passes the touch slop at more than 30
 * degrees from horizontal, this RecyclerView declines to intercept it, and every other event goes
 * to RecyclerView's own interception.
 */
package com.zoho.creator.ui.report.kanban

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max

public class CustomHorizontalRecylerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

	private val touchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

	private var touchDownX: Float = 0f
	private var touchDownY: Float = 0f

	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				touchDownX = event.x
				touchDownY = event.y
			}
			MotionEvent.ACTION_MOVE -> {
				val xDiff = abs((event.x - touchDownX))
				val yDiff = abs((event.y - touchDownY))
				// Leave mostly vertical gestures to the children
				val verticalAngle = Math.toDegrees(atan2(abs(yDiff.toDouble()), abs(xDiff.toDouble())))
				val maxDiff = max(xDiff, yDiff)
				// For example, dx 10 and dy 10 give 45 degrees, so past the slop the move is not
				// intercepted; dx 20 and dy 5 give about 14 degrees and fall through.
				if (verticalAngle > 30.0 && maxDiff > touchSlop) {
					return false
				}
			}
		}
		return super.onInterceptTouchEvent(event)
	}
}
