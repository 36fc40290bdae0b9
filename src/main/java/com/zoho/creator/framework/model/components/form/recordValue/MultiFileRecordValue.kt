/*
 * Wraps a MultiFileFieldValue and forwards file lookups by id to it. Every add, remove, annotation
 * edit or clear marks the value changed, which clears lookups filtered on this field through
 * onValueChange.
 */
package com.zoho.creator.framework.model.components.form.recordValue

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel

/** The value of a multi-file field: the files it holds, by id. */
class MultiFileRecordValue(field: ZCField, value: MultiFileFieldValue?) : ZCRecordValueNew(field) {

    private var storedValue: MultiFileFieldValue = value ?: MultiFileFieldValue()

    constructor(field: ZCField) : this(field, null)

    override fun setValue(value: FormFieldValue?) {
        // Null resets to an empty set of files. The value is stored before the flag is raised, so
        // onValueChange sees the new files.
        storedValue = value as MultiFileFieldValue? ?: MultiFileFieldValue()
        if (!isInitializing) setValueChanged(true)
    }

    override fun getValue(): MultiFileFieldValue = storedValue

    override val value: MultiFileFieldValue
        get() = storedValue

    fun addFileValue(fileValue: MultiFileValueModel) {
        storedValue.addFileValue(fileValue)
        setValueChanged(true)
    }

    fun removeFileValue(fileId: String) {
        storedValue.removeFileValue(fileId)
        setValueChanged(true)
    }

    fun hasFile(fileId: String): Boolean = storedValue.hasFile(fileId)

    fun getFileValue(fileId: String): MultiFileValueModel? = storedValue.getFileValue(fileId)

    /** Drops the file from the value (the local copy is deleted by the caller). */
    fun deleteFileValue(fileId: String) {
        removeFileValue(fileId)
    }

    fun setAnnotatedImageFilePath(fileId: String, path: String?) {
        // An unknown file id is ignored and leaves the change flag alone.
        val model = storedValue.getFileValue(fileId) ?: return
        model.annotatedImageFilePath = path ?: ""
        setValueChanged(true)
    }

    fun setAnnotatedJson(fileId: String, json: String?) {
        val model = storedValue.getFileValue(fileId) ?: return
        model.annotatedJson = json ?: ""
        setValueChanged(true)
    }

    fun clearValues() {
        // A new object replaces the old one rather than emptying it, so a MultiFileFieldValue
        // fetched earlier through getValue keeps its files.
        storedValue = MultiFileFieldValue()
        setValueChanged(true)
    }

    /**
     * The server value is the file ids joined by commas: ids a1 and b2 give "a1,b2", and no files
     * give an empty string.
     */
    override fun getFieldValue(): String = storedValue.getFileValues().joinToString(",") { it.fileID }

    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        val copy = MultiFileRecordValue(getField(), storedValue.clone())
        copy.setSubformFieldDisabledForRow(getField().isDisabled)
        copy.setSubformFieldHiddenForRow(getField().isHidden)
        return copy
    }
}
