/*
 * Mutable outcome of a file selection: name, path, size, image flag, integer flag, optional
 * thumbnail and Apache Commons Imaging metadata, all starting as null, zero or false.
 */
package com.zoho.creator.ui.base.media.model.fileUpload

import android.graphics.Bitmap
import org.apache.commons.imaging.common.ImageMetadata

class FileUploadResult {

    companion object

    var fileName: String? = null

    var isImageFileSelected: Boolean = false

    var size: Long = 0L

    var filePath: String? = null

    var flag: Int = 0

    var thumbnail: Bitmap? = null

    var imageMetaData: ImageMetadata? = null

    /**
     * The text covers every field except thumbnail, so no bitmap data is printed.
     */
    override fun toString(): String {
        return "FileUploadResult :: fileName: $fileName, isImageFileSelected: $isImageFileSelected, " +
                "size: $size, filePath: $filePath, uriString: , " +
                "flag: $flag, imageMetaData: $imageMetaData"
    }

}
