/*
 * Turns an ImageRequest into a camera-module request for one photo and maps the module's answer
 * back to a CameraResult with status 100 or 101. The module handler is fetched once per instance
 * and reused for every request.
 */
package com.zoho.creator.ui.form.image.camera

import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.media.MediaProviderUtil
import com.zoho.creator.ui.base.media.interfaces.CameraHandlerInterface
import com.zoho.creator.ui.base.media.model.camera.CameraRequest
import com.zoho.creator.ui.form.image.base.ImageRequest
import com.zoho.creator.ui.base.media.model.camera.CameraProperties as MediaCameraProperties
import com.zoho.creator.ui.base.media.model.camera.CameraResult as MediaCameraResult

/**
 * Single-image capture for a form fragment through the app's camera module. The module's handler
 * is taken when this is built, so it must be built before the fragment is started.
 */
class CameraHandler(fragment: Fragment) {

    /**
     * requireActivity throws if the fragment is not attached to an activity when this is built.
     */
    private val cameraHandler: CameraHandlerInterface =
        MediaProviderUtil.provider.getCameraHandler(fragment.requireActivity(), fragment, "form")

    fun cameraRequest(request: ImageRequest, callback: (CameraResult) -> Unit) {
        val cameraRequest = CameraRequest()
        cameraRequest.title = request.fieldLinkName
        cameraRequest.message = request.fieldDisplayName
        cameraRequest.properties = MediaCameraProperties().apply {
            lensFacing = request.cameraProperties.defaultCamera
        }
        // Any answer that is not a MediaCameraResult with resultStatus 100 reaches the callback as
        // status 101, with no file path or bitmap set.
        cameraHandler.launchCamera(cameraRequest) { any ->
            val result = any as? MediaCameraResult
            if (result != null && result.resultStatus == 100) {
                callback(CameraResult(100).apply {
                    resultFilePath = result.filePath
                    previewBitmap = result.bitmap
                })
            } else {
                callback(CameraResult(101))
            }
        }
    }
}
