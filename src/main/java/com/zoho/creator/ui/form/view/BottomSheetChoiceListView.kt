/*
 * A list view that asks its parent to stop intercepting touches while it is scrolled away from its
 * top, so drags scroll the list. At the top the parent may take the gesture again.
 */
package com.zoho.creator.ui.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ListView

class BottomSheetChoiceListView(context: Context?, attributeSet: AttributeSet?) : ListView(context, attributeSet) {

    // True when the list has items and is scrolled away from its top.
    fun isAtListEdge(view: BottomSheetChoiceListView): Boolean {
        var edgeReached = false
        if (view.childCount > 0) {
            val isAtTop = (view.firstVisiblePosition == 0) && (view.getChildAt(0).top == 0)
            if (!isAtTop) {
                edgeReached = true
            }
            val isAtBottom = (lastVisiblePosition == view.childCount);
            if (isAtBottom && edgeReached) {
                edgeReached = true
            }
        }
        return edgeReached
    }

    /**
     * The framework resets the request at each new down event, so it is repeated on every event,
     * both here and in onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (isAtListEdge(this)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAtListEdge(this)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
