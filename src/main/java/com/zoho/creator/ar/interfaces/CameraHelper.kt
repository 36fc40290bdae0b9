package com.zoho.creator.ar.interfaces

/** The scene's camera control, as far as its users need it. */
interface CameraHelper {
    fun registerCameraInteractionListener(cameraObserver: CameraObserver)
}
