/*
 * Recognizes a drag made with two fingers moving together and reports the midpoint between them.
 * The creating event supplies the first pointer, the caller supplies the second, and their
 * starting midpoint becomes the reference. canStart returns true only once the midpoint has
 * travelled at least the minimum distance from that reference. onStart then retains both pointers,
 * updateGesture keeps midPosition current until either finger lifts, and onFinish releases the
 * pointers.
 */
package com.zoho.creator.ar.ui.gesture

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.ux.BaseGesture
import com.google.ar.sceneform.ux.GesturePointersUtility

/** Gesture that tracks the midpoint of two fingers moving together. */
class TwoFingerMoveGesture(
        gesturePointersUtility: GesturePointersUtility?,

        motionEvent: MotionEvent,
        private val pointerId2: Int,

        targetNode: Node?)
    : BaseGesture<TwoFingerMoveGesture>(gesturePointersUtility) {

    /**
     * Read from the pointer at actionIndex, that is, the pointer whose action produced the
     * creating event.
     */
    private val pointerId1 = motionEvent.getPointerId(motionEvent.actionIndex)

    private val startPosition1 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId1)
    private val startPosition2 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId2)

    /**
     * Holds the start midpoint while canStart compares against it, then the live midpoint during
     * updates. It is changed in place with set(), so a caller holding the returned Vector3 sees
     * later changes.
     */
    var midPosition = Vector3()
        private set

    init {

        this.targetNode = targetNode

        // The average of the two start points, so (0,0) and (100,40) give (50,20).
        midPosition = Vector3
            .add(startPosition1, startPosition2)
            .scaled(0.5f)

        debugLog("Created")
    }

    override fun canStart(hitTestResult: HitTestResult, motionEvent: MotionEvent): Boolean {

        // If either pointer is retained by another gesture then this gesture
        // cannot start.
        if (gesturePointersUtility.isPointerIdRetained(pointerId1)
                || gesturePointersUtility.isPointerIdRetained(pointerId2)) {
            cancel()
            return false
        }

        // Only used by the up branch; the move branch reads both tracked pointers by id.
        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)

        when (motionEvent.actionMasked) {

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {

                // Cancel if one of the used pointers was released.
                if (pointerId == pointerId1 || pointerId == pointerId2) {
                    cancel()
                    return false
                }

                // Another finger lifting leaves this gesture still waiting to start.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val position1 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId1)
                val position2 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId2)

                // Start once the midpoint of both fingers has moved far enough.
                val currentMidPosition = Vector3.add(position1, position2).scaled(0.5f)
                val distance = Vector3
                    .subtract(currentMidPosition, midPosition)
                    .length()
                // With a reference of (50,20), a new midpoint of (59,32) is exactly 15 away, so it
                // becomes the reference and the gesture starts. A midpoint of (55,20) is only 5
                // away and falls through to return false.
                if (distance >= MIN_MID_POINT_TRANSITION_DISTANCE) {
                    midPosition.set(currentMidPosition)
                    return true
                }

            }

            MotionEvent.ACTION_CANCEL -> {
                cancel()
                return false
            }

            else -> return false
        }

        // Reached only when a move stays below the threshold.
        return false
    }


    override fun onStart(hitTestResult: HitTestResult, motionEvent: MotionEvent) {
        debugLog("Started")

        // Mark the used pointers as retained.
        gesturePointersUtility.retainPointerId(pointerId1)
        // Both ids stay retained until onFinish releases them.
        gesturePointersUtility.retainPointerId(pointerId2)
    }


    override fun updateGesture(hitTestResult: HitTestResult, motionEvent: MotionEvent): Boolean {

        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)

        when (motionEvent.actionMasked) {

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {

                // Once started, lifting a tracked finger completes the gesture instead of
                // cancelling it.
                if (pointerId == pointerId1 || pointerId == pointerId2) {
                    complete()
                    return false
                }

                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val position1 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId1)
                val position2 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId2)
                // There is no threshold after start; the midpoint follows every move of the
                // fingers.
                midPosition.set(Vector3
                    .add(position1, position2)
                    .scaled(0.5f))
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                cancel()
                return false
            }

            else -> return false
        }
    }

    override fun onCancel() {
        debugLog("Cancelled")
    }

    override fun onFinish() {
        // Release the used pointers so that they can be retained later.
        debugLog("Finished")

        gesturePointersUtility.releasePointerId(pointerId1)
        gesturePointersUtility.releasePointerId(pointerId2)
    }

    /**
     * Lets the generic base class work with the concrete gesture type.
     */
    override fun getSelf(): TwoFingerMoveGesture {
        return this
    }

    companion object {

        private val TAG = TwoFingerMoveGesture::class.java.simpleName

        /**
         * Compared with the midpoint's displacement, in the same units that motionEventToPosition
         * returns.
         */
        private const val MIN_MID_POINT_TRANSITION_DISTANCE = 15.0f

        private fun debugLog(msg: String) {
        }
    }
}
