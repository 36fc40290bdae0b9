package com.zoho.creator.ar.interfaces

/** Hears that the user is moving the scene's camera (orbit, pan, zoom). */
interface CameraObserver {
    fun onCameraBeingInteracted()
}
