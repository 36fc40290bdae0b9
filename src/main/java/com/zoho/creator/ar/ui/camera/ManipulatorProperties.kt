package com.zoho.creator.ar.ui.camera

import com.google.android.filament.utils.Float2
import com.google.android.filament.utils.Float3

class ManipulatorProperties {
    /**
     * These are defaults; updateManipulatorData overwrites fov, viewport, eye, target and the
     * distances before each gesture.
     */
    var fov: Float = 50.0f // Vertical Field of view in degrees.
    var viewportSize: Float2 = Float2(x = 1440f, y = 2440f) // Width & height of your viewport in pixels.
    var upVector: Float3 = Float3(x = 0f, y = 1f, z = 0f) // your world's up vector (e.g. (0,1,0) or (0,0,1))
    var targetPosition: Float3 = Float3(x = 0f, y = 0f, z = 2f)
    var eyePosition: Float3 = Float3(x = 0f, y = 0f, z = -1f)
    var orbitSpeed: Float2 = Float2(x = 0.01f, y = 0.01f)
    var zoomSpeed: Float =  0.01f
    var panSpeed: Float = 1.0f
    /**
     * Damping settings are fixed and cannot be changed at runtime.
     */
    val dampingFactor: Float = 0.1f
    val isDampingEnabled: Boolean = true
    var minDistance: Float = 1f
    var maxDistance: Float = Float.MAX_VALUE
}
