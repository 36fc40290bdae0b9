package com.zoho.creator.app

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import org.askerov.dynamicgrid.DynamicGridView

/**
 * The dashboard's app grid. While a touch is in progress inside it, the parents (the swipe
 * refresh layout) are asked not to take the gesture over unless the grid is at its top, so a
 * scroll back up the list is not read as pull-to-refresh.
 */
class TouchyGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    DynamicGridView(context, attrs, defStyle) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val atTop = childCount == 0 || (firstVisiblePosition == 0 && getChildAt(0).top >= 0)
            parent?.requestDisallowInterceptTouchEvent(!atTop)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
