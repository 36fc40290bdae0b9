/*
 * A ListView meant for a bottom sheet that keeps touch gestures for itself while it can scroll.
 * Both touch handlers ask the parent not to intercept whenever canScrollVertically reports true,
 * then fall through to normal ListView handling.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.ListView

class BottomSheetChoiceListView(context: Context?, attrs: AttributeSet?) : ListView(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (this.canScrollVertically(this)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Returns false when the list has no children, or when its first row is at position 0 with a
     * top of 0. In every other case it returns true.
     */
    fun canScrollVertically(recyclerView: AbsListView?): Boolean {
        if (recyclerView == null || recyclerView.childCount <= 0) {
            return false
        }
        var isVerticallyScrollable = true
        if (recyclerView.firstVisiblePosition == 0 && recyclerView.getChildAt(0).top == 0) {
            isVerticallyScrollable = false
        }
        var isAtTheBottom = false
        if (isVerticallyScrollable && lastVisiblePosition == recyclerView.childCount) {
            isAtTheBottom = true
        }
        return isVerticallyScrollable || isAtTheBottom
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (this.canScrollVertically(this)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
