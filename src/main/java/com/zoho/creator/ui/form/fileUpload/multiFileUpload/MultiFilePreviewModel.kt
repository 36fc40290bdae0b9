/*
 * Holds the state of one file in the multi-file preview: its identity, display fields, image
 * flags, and either a source URL pair or a result file path. The thumbnail adapter also writes the
 * loaded bitmap and the error flag back into it.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import android.graphics.Bitmap
import com.zoho.creator.framework.utils.URLPair
import org.apache.commons.imaging.common.ImageMetadata

class MultiFilePreviewModel {

    var isImage = false
    var fileType = ""
    var fileName = ""
    var fileTypeIcon = ""
    val fileId : String
    var flag = 10
    var urlPair : URLPair ? = null
    var thumbnailUrlPair : URLPair ? = null
    var thumbnailBitmap : Bitmap ? = null
    /**
     * Set once a thumbnail load returns null, so later binds show no bitmap instead of loading
     * again.
     */
    var isError = false
    val resultFilePath : String
    var size: Long = 1
    var imageMetaData : ImageMetadata ? = null
    var orientation = -1


    /**
     * Builds a URL-backed item by delegating with an empty result path, then setting urlPair.
     */
    constructor(fileId : String,urlPair : URLPair) : this(fileId, "") {
        this.urlPair =urlPair

    }

    constructor(fileId : String, resultFilePath : String){
       this.fileId =fileId
        this.resultFilePath =resultFilePath
    }
    override fun toString(): String {
        return "isImage: $isImage, fileType: $fileType, fileName: $fileName, fileTypeIcon: $fileTypeIcon" +
                " fileId: $fileId, resultFilePath: $resultFilePath"
    }
}
