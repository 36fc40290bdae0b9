/*
 * A vertically scrolling RecyclerView, meant to sit inside another RecyclerView, that claims
 * mostly vertical drags. Once a move passes the touch slop with more vertical than horizontal
 * travel, it asks the nearest enclosing RecyclerView not to intercept for the rest of the gesture.
 * Down, up and cancel release that request and clear isIntercepting, so the claim is made at most
 * once per gesture.
 */
package com.zoho.creator.ui.report.kanban

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

public class CustomVerticalRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

	private val touchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
	private var isIntercepting: Boolean = false

	private var touchDownX: Float = 0f
	private var touchDownY: Float = 0f

	// Asks the nearest enclosing RecyclerView to stop or resume intercepting touches
	fun setParentDisallowIntercept(
			view: CustomVerticalRecyclerView,
			disallowIntercept: Boolean
			) {
		var parent: ViewParent? = view.parent
		while (parent != null && parent is ViewGroup) {
			if (parent is RecyclerView) {
				parent.requestDisallowInterceptTouchEvent(disallowIntercept)
				return
			}
			parent = parent.parent
		}
	}

	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				touchDownX = event.x
				touchDownY = event.y
				setParentDisallowIntercept(this, false)
				isIntercepting = false
			}
			MotionEvent.ACTION_MOVE -> {
				val xDiff = abs((event.x - touchDownX))
				val yDiff = abs((event.y - touchDownY))
				// Example with a slop of 16: dx 5 and dy 20 claim the gesture, while dx 20 and dy
				// 5 leave the parent free to intercept. Returning false skips RecyclerView's own
				// check for this move.
				if (yDiff > xDiff && !isIntercepting && yDiff > touchSlop) {
					setParentDisallowIntercept(this, true)
					isIntercepting = true
					return false
				} else if (xDiff > yDiff && !isIntercepting && xDiff > touchSlop) {
					setParentDisallowIntercept(this, false)
				}
			}
			MotionEvent.ACTION_CANCEL -> {
				setParentDisallowIntercept(this, false)
				isIntercepting = false
			}
			MotionEvent.ACTION_UP -> {
				setParentDisallowIntercept(this, false)
				isIntercepting = false
			}
		}
		return super.onInterceptTouchEvent(event)
	}

}
