package com.zoho.creator.ui.form.image.base

import com.zoho.creator.ui.form.image.camera.CameraProperties

/**
 * What an image field asks of [ImageOnActivityResultHandler]: the field it is for, the camera
 * settings, and the crop, preview and annotation steps the captured image goes through.
 */
class ImageRequest {

    var fieldLinkName: String = ""

    var fieldDisplayName: String = ""

    /** The crop dimension passed to the crop screen; 1 means no cropping. */
    var cropDimension: Int = 1

    var isPreviewEnabled: Boolean = false

    /** Seconds the preview screen shows the image; 0 means no timer. */
    var previewDuration: Int = 0

    var isAnnotationEnabled: Boolean = false

    var annotationType: Int = -1

    var annotateJson: String = ""

    var tempAnnotateJson: String = ""

    /** The most images a multi-image pick may return; -1 means no limit. */
    var maxImageFileCount: Int = -1

    var isSubformField: Boolean = false

    var baseSubformFieldLinkName: String = ""

    var subformRecordEntryPosition: Int = -1

    /** For previewing an already uploaded image: its file id and the record it belongs to. */
    var selectedImageFileID: String = ""

    var editRecordID: String = ""

    var cameraProperties: CameraProperties = CameraProperties()
}
