/*
 * Builds a multi-image camera request from an ImageRequest (image limit, title, message and lens)
 * and maps the module's answer to a MultiImageFilesResult with status 100 or 101. The handler from
 * the media provider is fetched once per instance and reused by each call.
 */
package com.zoho.creator.ui.form.image.camera

import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.media.MediaProviderUtil
import com.zoho.creator.ui.base.media.interfaces.MultiImageCameraHandlerInterface
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageCameraRequest
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import com.zoho.creator.ui.form.image.base.ImageRequest
import com.zoho.creator.ui.form.image.base.MultiImageFilesResult
import com.zoho.creator.ui.base.media.model.camera.CameraProperties as MediaCameraProperties

/**
 * Multi-image capture for a form fragment through the app's camera module. The module's handler
 * is taken when this is built, so it must be built before the fragment is started.
 */
class CameraMultiImageHandler(fragment: Fragment) {

    /**
     * requireActivity throws if the fragment is not yet attached when this is built.
     */
    private val multiImageHandler: MultiImageCameraHandlerInterface =
        MediaProviderUtil.provider.getMultiImageCameraHandler(fragment.requireActivity(), fragment, "form")

    fun cameraRequest(request: ImageRequest, callback: (MultiImageFilesResult) -> Unit) {
        val cameraRequest = MultiImageCameraRequest()
        // maxImageFileCount is passed as is, so its -1 default goes to the camera module
        // unchanged.
        cameraRequest.maxImages = request.maxImageFileCount
        cameraRequest.title = request.fieldLinkName
        cameraRequest.message = request.fieldDisplayName
        cameraRequest.properties = MediaCameraProperties().apply {
            lensFacing = request.cameraProperties.defaultCamera
        }
        multiImageHandler.captureMultipleImages(cameraRequest) { any ->
            val result = any as? MultiImageResult
            if (result != null && result.resultStatus == 100) {
                callback(MultiImageFilesResult(100).apply {
                    multiImageFilePathList = result.images
                    // The module's selectedIndex becomes exitType; any other answer yields status
                    // 101 with no list and exitType left at -1.
                    exitType = result.selectedIndex
                })
            } else {
                callback(MultiImageFilesResult(101))
            }
        }
    }
}
