/*
 * Holds mutable camera screen settings whose defaults leave the timer, gallery picking and camera
 * switching off, with default camera 0 and entry type 1.
 */
package com.zoho.creator.ui.form.image.camera

class CameraProperties {

    companion object

    var isTimerEnabled: Boolean = false

    var defaultCamera: Int = 0

    var cameraEntryType: Int = 1

    var isImageFromGalleryEnabled: Boolean = false

    var isCameraSwitchEnabled: Boolean = false

    /**
     * thumbnail image file path
     * */
    var thumbnailFilePath: String = ""

}
