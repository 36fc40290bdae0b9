/*
 * Holds the client-side state of one file chosen for a multi-file form field, such as its path,
 * name, upload flag, preview and annotation data. Setting filePath also refills fileName.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import android.graphics.Bitmap
import com.zoho.creator.framework.model.components.form.ZCFieldType
import org.apache.commons.imaging.common.ImageMetadata

class MultiFileValueModel(val fileID: String, val fieldType: ZCFieldType) {

    var isUploadRequired = false
    var previewBitmap: Bitmap? = null
    var imageMetaData: ImageMetadata? = null
    var fileValueString: String = ""

    var filePath: String = ""
        set(value) {
            field = value
            if (field.isNotEmpty()) {
                try {
                    fileName = field.substringAfterLast("/")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    var fileValueID: String = ""

    var fileName: String = ""

    var annotatedImageFilePath = ""

    private var annotatedImageFileName = ""

    var annotatedJson = ""

    var isImageFileSelected = false

    private var isError : Boolean = false

    internal var fileUploaderThreadId: String = ""

    fun setError(isError : Boolean){
        this.isError = isError
    }

    fun hasError(): Boolean = isError

    public fun setFileUploaderThreadId(fileUploaderThreadId: String){
        this.fileUploaderThreadId = fileUploaderThreadId
    }
}
