/*
 * Starts camera capture for a request; the callback receives an untyped result.
 */
package com.zoho.creator.ui.base.media.interfaces

import com.zoho.creator.ui.base.media.model.camera.CameraRequest

interface CameraHandlerInterface {

    fun launchCamera(cameraRequest: CameraRequest, callback: (Any?) -> Unit   )

}
