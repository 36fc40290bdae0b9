package com.zoho.creator.ar.ui.gesture

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.ux.BaseGestureRecognizer
import com.google.ar.sceneform.ux.GesturePointersUtility

/**
 * Creates a two-finger move gesture when a second finger goes down, pairing it with each free
 * finger already on the screen; the gesture targets the node the touch hit.
 */
class TwoFingerMoveGestureRecognizer(gesturePointersUtility: GesturePointersUtility) :
    BaseGestureRecognizer<TwoFingerMoveGesture>(gesturePointersUtility) {

    override fun tryCreateGestures(hitTestResult: HitTestResult, motionEvent: MotionEvent) {
        if (motionEvent.actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
            return
        }
        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        if (gesturePointersUtility.isPointerIdRetained(pointerId)) {
            return
        }
        for (i in 0 until motionEvent.pointerCount) {
            val otherId = motionEvent.getPointerId(i)
            if (otherId != pointerId && !gesturePointersUtility.isPointerIdRetained(otherId)) {
                gestures.add(TwoFingerMoveGesture(gesturePointersUtility, motionEvent, otherId, hitTestResult.node))
            }
        }
    }
}
