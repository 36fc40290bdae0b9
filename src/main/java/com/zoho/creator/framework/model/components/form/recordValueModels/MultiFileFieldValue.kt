package com.zoho.creator.framework.model.components.form.recordValueModels

import android.graphics.Bitmap

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

/**
 * Holds several files for one field, each under its own file id.
 */
class MultiFileFieldValue() : FormFieldValue() {

    // Keyed by file ID, keeps insertion order
    private var fileValues = LinkedHashMap<String, MultiFileValueModel>()

    private constructor(multiFileFieldValue: MultiFileFieldValue) : this() {
        // A new map is made, but each MultiFileValueModel is shared with the source.
        this.fileValues = LinkedHashMap(multiFileFieldValue.fileValues)
    }

    /**
     * Returns a snapshot in insertion order; later adds or removes do not change it.
     */
    fun getFileValues():List<MultiFileValueModel>{
        return fileValues.values.toList()
    }

    fun addFileValue(fileValue: MultiFileValueModel){
        // Reusing an id replaces the entry but keeps its original position in the order.
        this.fileValues[fileValue.getFileID()] = fileValue
    }

    fun removeFileValue(fileID: String){
        fileValues.remove(fileID)
    }

    fun hasFile(fileID: String): Boolean {
        return fileValues.containsKey(fileID)
    }

    fun getFileValue(fileID: String): MultiFileValueModel? {
        return fileValues[fileID]
    }

    fun addPreviewBitmap(fileID: String, bitmap: Bitmap){
        // Has no effect when no file has this id.
        fileValues[fileID]?.setPreviewBitmap(bitmap)
    }

    fun clone(): MultiFileFieldValue {
        return MultiFileFieldValue(this)
    }

}
