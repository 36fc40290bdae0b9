/*
 * Mutable camera settings whose defaults are MODE_CAMERA, the FRONT_FACING lens, an empty file
 * name, and flash, edit and preview all off.
 */
package com.zoho.creator.ui.base.media.model.camera

class CameraProperties {

    companion object {
        const val FRONT_FACING = 0

        const val MODE_CAMERA = 1
    }

    var mode: Int = MODE_CAMERA

    var fileName = ""

    var lensFacing: Int = FRONT_FACING

    var flashEnabled: Boolean = false

    var allowEdit: Boolean = false

    var showPreview: Boolean = false
}
