/*
 * A linear layout that can be told to take every touch gesture away from its children.
 */
package com.zoho.creator.ui.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class TouchInterceptLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * When true, onInterceptTouchEvent returns true, so the children get a cancel and later events
     * go to this layout's onTouchEvent.
     */
    var intercetpTouch = false;
    internal var context: Context = context

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (intercetpTouch) {
            return intercetpTouch
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }

}
