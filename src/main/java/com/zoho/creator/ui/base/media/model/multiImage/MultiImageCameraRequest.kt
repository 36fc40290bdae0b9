/*
 * Multi-image capture settings; properties, title and message are lateinit and must be set before
 * they are read.
 */
package com.zoho.creator.ui.base.media.model.multiImage

import com.zoho.creator.ui.base.media.model.camera.CameraProperties

class MultiImageCameraRequest {
    var maxImages: Int = 0
    lateinit var properties: CameraProperties
    lateinit var title: String
    lateinit var message: String
    var source: Int = 0
}
