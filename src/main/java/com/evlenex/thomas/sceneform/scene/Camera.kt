/*
 * Computes exposure value at ISO 100 and a linear exposure factor from a Filament camera's
 * aperture, shutter speed and sensitivity.
 */
package com.evlenex.thomas.sceneform.scene

import com.google.android.filament.Camera
import kotlin.math.log2
import kotlin.math.pow

val Camera.ev100: Float
    get() {
        val aperture = aperture
        val shutterSpeed = shutterSpeed
        val sensitivity = sensitivity
        return log2(aperture * aperture / shutterSpeed * 100.0f / sensitivity)
    }

val Camera.exposureFactor: Float
    get() = 1.0f / (1.2f * 2.0f.pow(ev100))
