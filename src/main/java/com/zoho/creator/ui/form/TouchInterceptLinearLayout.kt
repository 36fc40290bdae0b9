/*
 * A LinearLayout that can stop its children from receiving touch input when a flag is set.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class TouchInterceptLinearLayout : LinearLayout {

    internal var context: Context
    var intercetpTouch: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While intercetpTouch is true, every event is claimed here and the children receive none;
        // otherwise LinearLayout decides.
        return if (intercetpTouch) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

}
