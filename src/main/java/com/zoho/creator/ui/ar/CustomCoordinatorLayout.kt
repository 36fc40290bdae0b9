/*
 * Lets chosen views react to touches that land outside them. On each ACTION_DOWN it checks every
 * registered target. If a target accepts the event, lies outside the touch, and has outside
 * touches enabled, the layout consumes the event and its children never receive it.
 */
package com.zoho.creator.ui.ar

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zoho.creator.ui.base.OutsideTouchTarget

class CustomCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {

    /**
     * One Rect is created on first use and reused for each down event.
     */
    private val rectLazy = lazy { Rect() }
    private val rect: Rect by rectLazy

    var outsideTouchTargets: java.util.ArrayList<OutsideTouchTarget>? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && outsideTouchTargets != null) {
            // Consume the down event when it lands outside a target that wants outside touches
            var canDispatch = false
            for (target in outsideTouchTargets!!) {
                if (target.getTargetView() != null && target.dispatchTouch(ev)) {
                    target.getTargetView()!!.getGlobalVisibleRect(rect)
                    // rawX and rawY are screen coordinates, matching getGlobalVisibleRect. For
                    // example, a rect spanning 0–500 by 100–600 does not contain a touch at (250,
                    // 700), so that counts as outside.
                    if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        // The loop runs through every target even after one qualifies, so each
                        // target's dispatchTouch still sees the event.
                        canDispatch = target.isOutsideTouchEnabled() || canDispatch
                    }
                }
            }
            if (canDispatch) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
