/*
 * Camera request; properties is lateinit, so it must be set before any read, or that access
 * throws.
 */
package com.zoho.creator.ui.base.media.model.camera

class CameraRequest {

    companion object {

        const val SOURCE_LOCAL = 1
    }

    var title: String = ""
    var message: String = ""
    lateinit var properties: CameraProperties
    var source: Int = SOURCE_LOCAL
}
