package com.zoho.creator.ui.form.image.base

import android.graphics.Bitmap
import com.zoho.creator.ui.base.media.model.ImageResult
import com.zoho.creator.ui.form.image.annotation.AnnotationResult
import org.apache.commons.imaging.common.ImageMetadata

/** One captured or picked image; [status] 100 is success, 101 failure. */
class ImageResultSingle(val status: Int) : ImageResult() {

    var resultFilePath: String = ""

    var originFilePath: String = ""

    var uriString: String = ""

    var previewBitmap: Bitmap? = null

    /** Only camera images are copied to the device gallery. */
    var isFromCamera: Boolean = false

    var imageMetaData: ImageMetadata? = null

    var annotationResult: AnnotationResult? = null
}
