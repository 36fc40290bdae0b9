/*
 * Holds the mutable state of one file field: the raw value, paths, ids, annotation JSON, uploader
 * thread id, preview and video-thumbnail bitmaps, image metadata, compression flags and sizes.
 * toString reports fileValueId when it is set and falls back to fileValueString otherwise.
 * clearValue returns every property to its initial default. clone makes a shallow copy, so the
 * object-typed properties (fileValue, annotatedFileValue, bitmaps, stratusJSON, imageMetaData) are
 * shared between original and copy.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import android.graphics.Bitmap

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

import org.apache.commons.imaging.common.ImageMetadata
import org.json.JSONObject

class FileFieldValue() : FormFieldValue() {

    /**
     * Untyped, so callers must know which concrete type they stored here.
     */
    var fileValue: Any? = null
    var filePath: String = ""
    var fileName: String = ""
    var fileValueId: String = ""
    var annotateJson: String = ""
    var annotatedFileValue:Any? = null
    var tempAnnotateJson: String = ""
    var fileUploaderThreadId: String = ""
    var orgFilePath: String = ""
    var videoFieldThumbnail: Bitmap? = null
    var previewBitmap: Bitmap? = null
    var uriString: String = ""
    var stratusJSON: JSONObject? = null
    var imageMetaData: ImageMetadata? = null
    var isVideoCompressionRunning = false
    var isVideoFileCompressed = false
    var fileValueString: String = ""
    var fileType: String = ""
    /**
     * size and filesize are two separate numbers (Float and Long) that are never derived from each
     * other here. clearValue resets both to zero.
     */
    var size = 0.0f
    var filesize = 0L

    override fun toString(): String {
        // For example, fileValueId "" with fileValueString "x" gives "x". Once an id is set, the
        // id wins.
        return if (fileValueId.length == 0) {
            fileValueString
        } else {
            fileValueId
        }
    }

    /**
     * Resets all twenty properties, so a cleared value matches a freshly constructed one. A
     * property added to the class must also be reset here to keep that true.
     */
    fun clearValue() {
        fileValue = null
        filePath = ""
        fileName = ""
        fileValueId = ""
        annotateJson = ""
        tempAnnotateJson = ""
        annotatedFileValue = null
        fileUploaderThreadId = ""
        orgFilePath = ""
        previewBitmap = null
        videoFieldThumbnail = null
        uriString = ""
        stratusJSON = null
        fileValueString = ""
        isVideoCompressionRunning = false
        isVideoFileCompressed = false
        size = 0.0f
        fileType = ""
        filesize = 0
        imageMetaData = null
    }

    /**
     * Copies references, not contents. Reassigning a property on the clone leaves the original
     * alone, but mutating a shared JSONObject or Bitmap affects both. A new property must also be
     * copied here, or clone silently drops it.
     */
    private constructor(fileFieldValue: FileFieldValue) : this() {
        fileValue = fileFieldValue.fileValue
        filePath = fileFieldValue.filePath
        fileName = fileFieldValue.fileName
        fileValueId = fileFieldValue.fileValueId
        annotateJson = fileFieldValue.annotateJson
        tempAnnotateJson = fileFieldValue.tempAnnotateJson
        fileUploaderThreadId = fileFieldValue.fileUploaderThreadId
        orgFilePath = fileFieldValue.orgFilePath
        previewBitmap = fileFieldValue.previewBitmap
        annotatedFileValue = fileFieldValue.annotatedFileValue
        videoFieldThumbnail = fileFieldValue.videoFieldThumbnail
        uriString = fileFieldValue.uriString
        imageMetaData = fileFieldValue.imageMetaData
        stratusJSON = fileFieldValue.stratusJSON
        isVideoCompressionRunning = fileFieldValue.isVideoCompressionRunning
        isVideoFileCompressed = fileFieldValue.isVideoFileCompressed
        fileValueString = fileFieldValue.fileValueString
        size = fileFieldValue.size
        fileType = fileFieldValue.fileType
        filesize = fileFieldValue.filesize
    }

    fun clone(): FileFieldValue {
        return FileFieldValue(this)
    }

    companion object
}
