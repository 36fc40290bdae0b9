/*
 * Lets callers ask an AR viewer which inputs it offers, start a marker scan, get its content view,
 * and clean it up.
 */
package com.zoho.creator.ui.page.ar

import android.view.View

interface ARViewerInterface {

    fun hasMarkerInput() : Boolean

    fun hasDirectInput() : Boolean

    fun startMarkerScan()

    fun onARCameraStarted(cameraStarter: ARViewerInterface)

    fun getARContentView() : View?

    fun onCleared()

    fun isBeingInteracted() : Boolean
}
