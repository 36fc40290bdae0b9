/*
 * Lets an object say whether it takes outside touches, name its view and handle events.
 */
package com.zoho.creator.ui.base

import android.view.MotionEvent
import android.view.View

interface OutsideTouchTarget {
    fun isOutsideTouchEnabled(): Boolean
    fun getTargetView(): View
    fun dispatchTouch(event: MotionEvent): Boolean
}
