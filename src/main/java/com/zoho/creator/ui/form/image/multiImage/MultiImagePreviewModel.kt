/*
 * Holds the per-image state for the preview screen. The URLPair constructor marks an image as
 * remote, and the path-and-bitmap constructor marks it as local. Mutable fields such as the
 * thumbnail, error flag and annotation data are filled in later by adapters and fragments.
 */
package com.zoho.creator.ui.form.image.multiImage

import android.graphics.Bitmap

import com.zoho.creator.framework.utils.URLPair

import org.apache.commons.imaging.common.ImageMetadata

class MultiImagePreviewModel(val fileId: String, private val isLocal: Boolean) {

    /**
     * The private setters mean only the secondary constructors can set urlPair and resultFilePath.
     */
    var urlPair: URLPair? = null
        private set
    var resultFilePath = ""
        private set
    var thumbnailBitmap: Bitmap? = null
    /**
     * PreviewThumbnailAdapter sets this when a thumbnail load returns null, which stops it from
     * trying that load again.
     */
    var isError = false
    var thumbnailUrlPair: URLPair? = null
    var fileName = ""
    var imageMetaData: ImageMetadata? = null
    var annotatedImageFilePath: String = ""
    var isAnnotationModified : Boolean = false
    var annotatedJson: String = ""

    constructor(fileId: String, urlPair: URLPair) : this(fileId, false) {
        this.urlPair = urlPair
    }

    constructor(fileId: String, resultFilePath: String, thumbnailBitmap: Bitmap?) : this(fileId, true) {
        this.resultFilePath = resultFilePath
        this.thumbnailBitmap = thumbnailBitmap
    }

}
