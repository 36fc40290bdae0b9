/*
 * Keeps several file entries in a LinkedHashMap keyed by fileID, so lookup, removal and
 * replacement go by id while iteration follows insertion order. Adding an entry whose id already
 * exists replaces it in place without moving its position. clone copies the map but shares the
 * entry objects.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import android.graphics.Bitmap

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class MultiFileFieldValue() : FormFieldValue() {

    // Keyed by file ID, keeps insertion order
    private var fileValuesMap = LinkedHashMap<String, MultiFileValueModel>()

    /**
     * fileValues and getFileValues each build a fresh list snapshot, so later additions or
     * removals do not change a list already returned.
     */
    internal val fileValues: List<MultiFileValueModel> get() = fileValuesMap.values.toList()

    private constructor(multiFileFieldValue: MultiFileFieldValue) : this() {
        // The new map lets the clone add or remove entries independently, but both maps point at
        // the same MultiFileValueModel objects.
        this.fileValuesMap = LinkedHashMap(multiFileFieldValue.fileValuesMap)
    }

    fun getFileValues():List<MultiFileValueModel>{
        return fileValuesMap.values.toList()
    }

    /** True when any file was marked as failed (upload or check). */
    fun hasErrors(): Boolean = fileValuesMap.values.any { it.hasError() }

    fun addFileValue(fileValue: MultiFileValueModel){
        // The key comes from the entry itself. A second entry with the same fileID overwrites the
        // first and keeps the first one's position in the order.
        this.fileValuesMap[fileValue.fileID] = fileValue
    }

    fun removeFileValue(fileID: String){
        fileValuesMap.remove(fileID)
    }

    fun hasFile(fileID: String): Boolean {
        return fileValuesMap.containsKey(fileID)
    }

    fun getFileValue(fileID: String): MultiFileValueModel? {
        return fileValuesMap[fileID]
    }

    fun addPreviewBitmap(fileID: String, bitmap: Bitmap){
        // An unknown fileID is silently ignored because of the safe call. Since entries are shared
        // with clones, the bitmap also shows up in any clone's entry.
        fileValuesMap[fileID]?.previewBitmap = bitmap
    }

    fun clone(): MultiFileFieldValue {
        return MultiFileFieldValue(this)
    }

}
