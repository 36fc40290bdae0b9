package com.zoho.creator.framework.model.components.form.recordValue

import com.zoho.creator.framework.model.components.form.ZCField

/**
 * The value one form field holds while a record is added or edited. Subclasses keep the typed value;
 * this base keeps the field, the change flag and the per-row state of sub form fields.
 */
abstract class ZCRecordValueNew(private var zcField: ZCField) {

    private var valueChanged = false
    private var subformFieldDisabledForRow = false
    private var subformFieldHiddenForRow = false
    private var errorOccured = false
    private var latitudeValue: String? = ""
    private var longitudeValue: String? = ""
    // Id of this value in the saved form state, so later saves of this sub form row update the same entry.
    private var recordValueDBID: String? = ""

    var isInitializing = false
        private set

    /** 1-based position of the sub form row this value belongs to; 0 or less outside sub forms. */
    var subFormRecordEntryPosition = -1

    /** The message of the failed check, shown for sub form rows; empty when the value passed. */
    var errorMessage: String? = ""

    /** Set when a AI/OCR field's dependent fields are all empty, so its value is not calculated. */
    var isDependantFieldsEmpty = false

    internal var dependantFieldsEmpty: Boolean
        get() = isDependantFieldsEmpty
        set(value) { isDependantFieldsEmpty = value }

    fun getDependantFieldsEmpty(): Boolean = isDependantFieldsEmpty

    fun getField(): ZCField = zcField

    fun setField(field: ZCField) {
        zcField = field
    }

    internal var field: ZCField
        get() = zcField
        set(value) { zcField = value }

    abstract fun setValue(value: FormFieldValue?)

    abstract fun getValue(): FormFieldValue?

    internal open val value: FormFieldValue?
        get() = getValue()

    /** The value as the server takes it in a record's JSON. */
    abstract fun getFieldValue(): String

    internal val fieldValue: String
        get() = getFieldValue()

    /** Runs when the value changes, e.g. to clear lookups that filter on this field. */
    abstract fun onValueChange()

    /** A copy for a new sub form row. */
    abstract fun getNewRecordValue(): ZCRecordValueNew

    internal val newRecordValue: ZCRecordValueNew
        get() = getNewRecordValue()

    /** Sets the value as the starting one: it counts as unchanged. */
    fun initialize(value: FormFieldValue?) {
        isInitializing = true
        try {
            setValue(value)
        } finally {
            isInitializing = false
        }
        valueChanged = false
    }

    fun isValueChanged(): Boolean = valueChanged

    fun setValueChanged(valueChanged: Boolean) {
        val changedNow = valueChanged
        this.valueChanged = valueChanged
        if (changedNow && !isInitializing) {
            onValueChange()
        }
    }

    internal var isValueChanged: Boolean
        get() = isValueChanged()
        set(value) = setValueChanged(value)

    fun isSubformFieldDisabledForRow(): Boolean = subformFieldDisabledForRow

    fun setSubformFieldDisabledForRow(disabled: Boolean) {
        subformFieldDisabledForRow = disabled
    }

    internal var isSubformFieldDisabledForRow: Boolean
        get() = subformFieldDisabledForRow
        set(value) { subformFieldDisabledForRow = value }

    fun isSubformFieldHiddenForRow(): Boolean = subformFieldHiddenForRow

    fun setSubformFieldHiddenForRow(hidden: Boolean) {
        subformFieldHiddenForRow = hidden
    }

    internal var isSubformFieldHiddenForRow: Boolean
        get() = subformFieldHiddenForRow
        set(value) { subformFieldHiddenForRow = value }

    /** Set when the value entered could not be accepted (e.g. an invalid phone number), cleared on a new value. */
    fun isErrorOccured(): Boolean = errorOccured

    fun setErrorOccured(errorOccured: Boolean) {
        this.errorOccured = errorOccured
    }

    internal var isErrorOccured: Boolean
        get() = errorOccured
        set(value) { errorOccured = value }

    fun getRecordValueDBID(): String? = recordValueDBID

    fun setRecordValueDBID(id: String?) {
        recordValueDBID = id
    }

    /** Where the value was captured, for fields that record the device location. */
    open fun getLatitude(): String? = latitudeValue

    open fun setLatitude(latitude: String?) {
        latitudeValue = latitude
    }

    internal open val latitude: String?
        get() = getLatitude()

    open fun getLongitude(): String? = longitudeValue

    open fun setLongitude(longitude: String?) {
        longitudeValue = longitude
    }

    internal open val longitude: String?
        get() = getLongitude()

    override fun toString(): String = getFieldValue()
}
