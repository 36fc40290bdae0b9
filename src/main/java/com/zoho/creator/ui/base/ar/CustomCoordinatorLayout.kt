/*
 * Lets registered OutsideTouchTarget objects intercept ACTION_DOWN events before the coordinator
 * layout handles them. Targets are added to a list that is created lazily, and each down event is
 * offered to every target that has a view. The event stops here only when a target reports it
 * handled the touch, the touch falls outside that target's visible rect, and the target has
 * outside touches enabled. All other events go to the normal dispatch.
 */
package com.zoho.creator.ui.base.ar

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.zoho.creator.ui.base.OutsideTouchTarget

class CustomCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {
    private var outsideTouchTargets: ArrayList<OutsideTouchTarget>? = null
    /**
     * One Rect is reused for every bounds check, so no new object is allocated per event.
     */
    private val rect by lazy { Rect() }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if(event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The down event is consumed when any target handles a touch outside its visible bounds
            var detected = false
            // The loop does not stop at the first match, so every target with a view gets
            // dispatchTouch, even after one has already claimed the event.
            outsideTouchTargets?.forEach {
                if(it.getTargetView() != null) {
                    if(it.dispatchTouch(event)) {
                        val targetView = it.getTargetView()
                        targetView.getGlobalVisibleRect(rect)
                        if(!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            if (it.isOutsideTouchEnabled() || detected) {
                                detected = true
                            }
                        }
                    }
                }
            }
            if(detected) {
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The list is created on the first registration, so the loop in dispatchTouchEvent is skipped
     * until a target is added.
     */
    public fun addOutsideTouchTarget(target: OutsideTouchTarget) {
        if(outsideTouchTargets == null) {
            outsideTouchTargets = arrayListOf()
        }
        outsideTouchTargets!!.add(target)
    }
}
