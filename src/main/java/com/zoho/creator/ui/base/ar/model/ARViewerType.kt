package com.zoho.creator.ui.base.ar.model

/**
 * How the AR viewer places a model: on a scanned marker image, or freely on a detected surface.
 */
enum class ARViewerType {
    MARKER,
    MARKERLESS
}
