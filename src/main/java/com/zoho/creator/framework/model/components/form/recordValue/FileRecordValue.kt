/*
 * Holds a single-file field's value in one FileFieldValue object and routes every accessor through
 * it. Three flags (draft, selected, image type) are kept beside that object rather than inside it.
 * Setting the file itself through setValue, setFileValue or setFilePath raises the change flag
 * unless an initialize is running, and through the base class that runs onValueChange, which
 * clears lookups filtered on this field. Setting metadata such as the name, id, annotation or
 * thumbnail raises no flag. The Java-style get/set pairs and the internal Kotlin properties read
 * and write the same storage.
 */
package com.zoho.creator.framework.model.components.form.recordValue

import android.graphics.Bitmap
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.FileFieldValue
import org.apache.commons.imaging.common.ImageMetadata
import org.json.JSONObject

/** The value of a single-file field (image, file, audio, video, signature). */
class FileRecordValue(field: ZCField, value: FileFieldValue?) : ZCRecordValueNew(field) {

    /**
     * Null becomes an empty FileFieldValue, so the accessors never need a null check. A given
     * object is kept as is, so the in-place setters below also change the caller's object.
     */
    private var storedValue: FileFieldValue = value ?: FileFieldValue()
    private var fileFromDraft = false
    private var fileSelected = false
    private var fileUploadImageType = false

    constructor(field: ZCField) : this(field, null)

    override fun setValue(value: FormFieldValue?) {
        // A FormFieldValue of another subclass fails this cast with ClassCastException. Null
        // resets the field to an empty value.
        val newValue = value as FileFieldValue? ?: FileFieldValue()
        // The flag is raised before storedValue is replaced, so onValueChange still sees the old
        // file. Setting the same file again also counts as a change here.
        if (!isInitializing) setValueChanged(true)
        storedValue = newValue
    }

    override fun getValue(): FileFieldValue = storedValue

    override val value: FileFieldValue
        get() = storedValue

    fun getFileValue(): Any? = storedValue.fileValue

    fun setFileValue(fileValue: Any?) {
        // Writes into the stored object in place. Unlike the metadata setters, this counts as a
        // change to the record.
        storedValue.fileValue = fileValue
        if (!isInitializing) setValueChanged(true)
    }

    internal var fileValue: Any?
        get() = getFileValue()
        set(value) = setFileValue(value)

    fun getFilePath(): String = storedValue.filePath

    fun setFilePath(filePath: String?) {
        storedValue.filePath = filePath ?: ""
        if (!isInitializing) setValueChanged(true)
    }

    internal var filePath: String
        get() = getFilePath()
        set(value) = setFilePath(value)

    fun getOrgFilePath(): String = storedValue.orgFilePath

    /** Path of the picked file before it was compressed or annotated. */
    fun setOrgFilePath(orgFilePath: String?) {
        storedValue.orgFilePath = orgFilePath ?: ""
    }

    internal var orgFilePath: String
        get() = getOrgFilePath()
        set(value) = setOrgFilePath(value)

    fun getFileName(): String = storedValue.fileName

    fun setFileName(fileName: String?) {
        storedValue.fileName = fileName ?: ""
    }

    internal var fileName: String
        get() = getFileName()
        set(value) = setFileName(value)

    fun getFileValueId(): String = storedValue.fileValueId

    fun setFileValueId(id: String?) {
        storedValue.fileValueId = id ?: ""
    }

    internal var fileValueId: String
        get() = getFileValueId()
        set(value) = setFileValueId(value)

    fun getAnnotateJson(): String = storedValue.annotateJson

    fun setAnnotateJson(json: String?) {
        storedValue.annotateJson = json ?: ""
    }

    internal var annotateJson: String
        get() = getAnnotateJson()
        set(value) = setAnnotateJson(value)

    fun getFileValueString(): String = storedValue.fileValueString

    fun setFileValueString(fileValueString: String?) {
        storedValue.fileValueString = fileValueString ?: ""
    }

    internal var fileValueString: String
        get() = getFileValueString()
        set(value) = setFileValueString(value)

    fun getFileUploaderThreadId(): String = storedValue.fileUploaderThreadId

    fun setFileUploaderThreadId(id: String?) {
        storedValue.fileUploaderThreadId = id ?: ""
    }

    internal var fileUploaderThreadId: String
        get() = getFileUploaderThreadId()
        set(value) = setFileUploaderThreadId(value)

    fun getStratusJSON(): JSONObject? = storedValue.stratusJSON

    fun setStratusJSON(stratusJSON: JSONObject?) {
        storedValue.stratusJSON = stratusJSON
    }

    internal var stratusJSON: JSONObject?
        get() = getStratusJSON()
        set(value) = setStratusJSON(value)

    fun getImageMetaData(): Any? = storedValue.imageMetaData

    fun setImageMetaData(metaData: ImageMetadata?) {
        storedValue.imageMetaData = metaData
    }

    internal val imageMetaData: Any? get() = getImageMetaData()

    fun getVideoFieldThumbnail(): Bitmap? = storedValue.videoFieldThumbnail

    fun setVideoFieldThumbnail(thumbnail: Bitmap?) {
        storedValue.videoFieldThumbnail = thumbnail
    }

    internal var videoFieldThumbnail: Bitmap?
        get() = getVideoFieldThumbnail()
        set(value) = setVideoFieldThumbnail(value)

    /** The content URI the file was picked from, as a string; empty when it came from elsewhere. */
    fun getUriString(): String = storedValue.uriString

    internal val uriString: String get() = getUriString()

    fun getSize(): Float = storedValue.size

    internal val size: Float get() = getSize()

    /** A new file was picked (there is a file value or a local path) rather than the one on the server. */
    fun isFileSelected(): Boolean = fileSelected || storedValue.fileValue != null || storedValue.filePath.isNotEmpty()

    /**
     * The flag can only add to the check in isFileSelected. Setting it false still leaves the
     * value selected while a file value or a non-empty path is present.
     */
    fun setFileSelected(fileSelected: Boolean) {
        this.fileSelected = fileSelected
    }

    internal var isFileSelected: Boolean
        get() = isFileSelected()
        set(value) = setFileSelected(value)

    /**
     * An IMAGE field always counts as image type, whatever the flag says. Other file fields depend
     * on setFileUploadImageType.
     */
    fun isFileUploadImageType(): Boolean = fileUploadImageType || getField().type == ZCFieldType.IMAGE

    /** Marks a file-upload value whose file decoded as an image. */
    fun setFileUploadImageType(imageType: Boolean) {
        fileUploadImageType = imageType
    }

    internal var isFileUploadImageType: Boolean
        get() = isFileUploadImageType()
        set(value) = setFileUploadImageType(value)

    /** The annotated image shown for the field; the original stays at the file path. */
    fun getAnnotatedFileValue(): Any? = storedValue.annotatedFileValue

    fun setAnnotatedFileValue(annotated: Any?) {
        storedValue.annotatedFileValue = annotated
    }

    internal var annotatedFileValue: Any?
        get() = getAnnotatedFileValue()
        set(value) = setAnnotatedFileValue(value)

    /** The annotation drawn on the image but not yet saved with it. */
    fun getTempAnnotateJson(): String = storedValue.tempAnnotateJson

    fun setTempAnnotateJson(json: String) {
        storedValue.tempAnnotateJson = json
    }

    internal var tempAnnotateJson: String
        get() = getTempAnnotateJson()
        set(value) = setTempAnnotateJson(value)

    fun isFileFromDraft(): Boolean = fileFromDraft

    fun setFileFromDraft(fromDraft: Boolean) {
        fileFromDraft = fromDraft
    }

    internal var isFileFromDraft: Boolean
        get() = fileFromDraft
        set(value) { fileFromDraft = value }

    fun clearValue() {
        // Empties the stored object in place, so a FileFieldValue fetched earlier through getValue
        // is emptied too. The value is always marked changed.
        storedValue.clearValue()
        setValueChanged(true)
    }

    /**
     * The server value is the file value string, not the path or the name. For example, with only
     * filePath set and fileValueString empty, this returns an empty string.
     */
    override fun getFieldValue(): String = storedValue.fileValueString

    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        // The clone keeps the new row from sharing this stored object. The draft, selected and
        // image-type flags live outside that object, so they start false in the copy.
        val copy = FileRecordValue(getField(), storedValue.clone())
        // The new row takes its disabled and hidden state from the field as it is now.
        copy.setSubformFieldDisabledForRow(getField().isDisabled)
        copy.setSubformFieldHiddenForRow(getField().isHidden)
        return copy
    }
}
