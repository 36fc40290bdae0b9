package com.zoho.creator.ui.base.ar.model

/**
 * What the AR viewer shows: the model alone on screen, or the model placed in the camera's view
 * of the room.
 */
enum class ARViewerMode {
    OBJECT,
    AR
}
