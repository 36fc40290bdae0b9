/*
 * Captures several images for one request and passes the outcome to an untyped callback.
 */
package com.zoho.creator.ui.base.media.interfaces

import com.zoho.creator.ui.base.media.model.multiImage.MultiImageCameraRequest

interface MultiImageCameraHandlerInterface {

    fun captureMultipleImages(multiImageCameraRequest: MultiImageCameraRequest, callback: (Any?) -> Unit   )

}
