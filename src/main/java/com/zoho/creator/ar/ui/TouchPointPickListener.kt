package com.zoho.creator.ar.ui

import com.google.ar.sceneform.math.Vector3

/**
 * Told where a long press landed on the model (a world point), or that no model surface was found
 * near the touch.
 */
interface TouchPointPickListener {
    fun onModelTouchPointPicked(point: Vector3)
    fun onModelTouchPointUndetected()
}
