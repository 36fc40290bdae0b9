package com.zoho.creator.ar.ui

import com.google.ar.sceneform.ux.TransformationSystem
import com.zoho.creator.ar.ui.gesture.TwoFingerMoveGestureRecognizer
import java.util.WeakHashMap

private val twoFingerMoveRecognizers = WeakHashMap<TransformationSystem, TwoFingerMoveGestureRecognizer>()

/**
 * The two-finger move recognizer of this transformation system: made on first use and added to
 * the system, so the touches the system gets also feed it.
 */
val TransformationSystem.twoFingerMoveGestureRecognizer: TwoFingerMoveGestureRecognizer
    get() = synchronized(twoFingerMoveRecognizers) {
        twoFingerMoveRecognizers.getOrPut(this) {
            TwoFingerMoveGestureRecognizer(gesturePointersUtility).also { addGestureRecognizer(it) }
        }
    }
