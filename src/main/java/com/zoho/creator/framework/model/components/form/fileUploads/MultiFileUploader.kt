/*
 * Uploads one entry of a multi-file field. It picks the source (an annotated or original image, or
 * a plain file), turns it into an input stream, posts it through FileUploader and stores the
 * returned path as the entry's value id. Images are decoded to a Bitmap and compressed, and their
 * JPEG metadata is put back when possible. The entry's isUploadRequired flag gates the whole
 * method and is cleared only on a parsed response, so a failed attempt leaves the entry due for
 * another upload.
 */
package com.zoho.creator.framework.model.components.form.fileUploads

import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.model.components.form.FileUploader
import android.graphics.Bitmap

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.framework.utils.parser.components.form.FormParser

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata

internal class MultiFileUploader(private val fileValueModel: MultiFileValueModel, private val zcField: ZCField, private val zcForm: ZCForm) {

    suspend fun uploadFile() {
        if (!fileValueModel.isUploadRequired) return
        val previousFilePath = fileValueModel.filePath
        // Holds a Bitmap when isImageDataFile is true, a FileInputStream for plain files, or null
        // when there is nothing to send.
        val imageUri: Any?
        val isImageDataFile: Boolean
        when {
            fileValueModel.fieldType === ZCFieldType.IMAGE_MULTI_FILE -> {
                val filePath = when {
                    // The annotated copy is used only if the field allows annotation and that
                    // copy's path is set; otherwise the original path is used.
                    zcField.isAnnotate && fileValueModel.annotatedImageFilePath.isNotEmpty() -> fileValueModel.annotatedImageFilePath
                    else -> previousFilePath
                }
                imageUri = if (filePath.isNotEmpty()) {
                    isImageDataFile = true
                    ImageUtil.getFinalImageFromPath(filePath)
                } else {
                    isImageDataFile = false
                    null
                }
            }
            fileValueModel.fieldType === ZCFieldType.FILE_UPLOAD_MULTI_FILE -> when {
                // Files picked as images go through the same Bitmap path as image fields. Other
                // files are streamed from disk, and a missing file means no upload.
                fileValueModel.isImageFileSelected -> when {
                    previousFilePath.isNotEmpty() -> {
                        isImageDataFile = true
                        imageUri = ImageUtil.getFinalImageFromPath(previousFilePath)
                    }
                    else -> {
                        isImageDataFile = false
                        imageUri = null
                    }
                }
                else -> {
                    isImageDataFile = false
                    val file = File(previousFilePath)
                    imageUri = when {
                        previousFilePath.isNotEmpty() && file.exists() -> FileInputStream(file)
                        else -> null
                    }
                }
            }
            else -> {
                isImageDataFile = false
                imageUri = null
            }
        }

        imageUri?.let { imageData ->
            try {
                val mimeData: InputStream

                when {
                    isImageDataFile -> {
                        // Passes 5,242,880 (5 * 1024 * 1024) as the second argument to the
                        // compressor.
                        val compressedImage = UploadUtil.compressBitmapToOutputStream((imageData as Bitmap), (5 * 1024 * 1024))
                        val outputStream: ByteArray = compressedImage.toByteArray()

                        val metaData = fileValueModel.imageMetaData

                        // If putting the metadata back throws, the exception is printed and the
                        // compressed bytes are sent without it.
                        val stream: ByteArray? = metaData?.let {
                            try {
                                UploadUtil.addMetaDataIntoOutputStream(it as JpegImageMetadata, outputStream)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }

                        mimeData = ByteArrayInputStream(stream ?: outputStream)
                    }
                    else -> {
                        mimeData = imageData as InputStream
                    }
                }

                val params = ArrayList<BasicNameValuePair>()
                var optionalFileName = fileValueModel.fileName

                // Without a stored name, the field name plus the current time in the pattern
                // dd-MMM-yyyy HH:mm:ss and ".jpg" is used, and Locale.ENGLISH keeps the month
                // abbreviation in English.
                if (optionalFileName.isEmpty()) optionalFileName = zcField.fieldName + " " + SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH)
                                .format(Date()).toString() + ".jpg"

                // Inside a subform the token is the parent subform field's name, a dot, then this
                // field's name, for example Items.Photo. The !! operators assume both parents
                // exist.
                val currentToken = if (zcField.isSubformField) zcField.baseForm!!.baseSubFormField!!.fieldName + "." + zcField.fieldName
                else zcField.fieldName

                // The parameter list is empty, and the last argument is true only when the entry
                // has annotation JSON.
                val urlConnectionResponse = FileUploader.postInputStream(mimeData, zcForm, params, currentToken, optionalFileName, zcForm.componentLinkName, fileValueModel.annotatedJson.length > 0)

                val uploadFileResponse = FormParser.parseAndSetFileUploadResponseV2(urlConnectionResponse as String)

                // The value id is set and the upload flag is cleared only when a response was
                // parsed.
                uploadFileResponse?.let {
                    fileValueModel.fileValueID = it.filePath
                    fileValueModel.isUploadRequired = false
                }

            } catch (e : IOException) {
                e.printStackTrace()
                throw e
            }

        }
    }
}
