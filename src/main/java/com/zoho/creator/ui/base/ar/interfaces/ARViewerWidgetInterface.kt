package com.zoho.creator.ui.base.ar.interfaces

import android.view.View

/**
 * An AR viewer placed in a page (ARViewerWidgetBuilder). Pages tell every other viewer when one
 * viewer starts its camera, so only one viewer interacts at a time.
 */
interface ARViewerWidgetInterface {

    fun hasMarkerInput(): Boolean

    fun hasDirectInput(): Boolean

    fun startMarkerScan()

    /**
     * Receives the viewer whose AR camera has just started.
     */
    fun onARCameraStarted(originViewer: ARViewerWidgetInterface)

    fun getARContentView(): View?

    fun onCleared()

    fun isBeingInteracted(): Boolean
}
