package com.zoho.creator.ar.interfaces

/** The AR scene a plane tap came from: its model loader places or moves models there. */
interface ARSceneHelper {
    val modelLoader: ModelLoader
}
