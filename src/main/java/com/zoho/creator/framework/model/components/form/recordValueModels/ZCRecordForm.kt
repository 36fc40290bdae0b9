package com.zoho.creator.framework.model.components.form.recordValueModels

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew

open class ZCRecordForm {

    lateinit var values: List<ZCRecordValueNew>

    var isRecordError = false

    /** False while the row is open for editing in the sub form screen. */
    var isSaved = true

    /** The row is picked (e.g. in the sub form's row list); clearing the form deselects every row. */
    var isSelected = false


    constructor()

    /**
     * Duplicate field names keep the last value, while getRecordValueWithField returns the first
     * match.
     */
    internal fun buildRecordValueMap() {
        recordValueMap = HashMap()
        var index = 0
        val size = values.size
        while (index < size) {
            val recordValue = values[index]
            recordValueMap!![recordValue.field.fieldName] = recordValue
            index++
        }
    }

    constructor(values: List<ZCRecordValueNew>) {
        this.values = values
        // Map is built once here; later changes to values are not reflected in recordValueMap.
        buildRecordValueMap()
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach this form.
     */
    constructor(recordId: String, values: List<ZCRecordValueNew>) : this(values.toMutableList()) {
        this.recordId = recordId
    }

    /**
     * record_id in DB format.
     */
    var recordIdForDB = "-1"

    var recordId = "-1"
        private set

    /**
     * Field name to record value lookup, built from [values].
     */
    var recordValueMap: HashMap<String, ZCRecordValueNew>? = null
        private set

    /**
     * Scans values directly, so it works even when recordValueMap was never built, but throws if
     * values is uninitialized.
     */
    fun getRecordValueWithField(zcField: ZCField): ZCRecordValueNew? {
        var index = 0
        val size = values.size
        while (index < size) {
            if (values[index].field.fieldName == zcField.fieldName) {
                return values[index]
            }
            index++
        }
        return null
    }

    var syncStatus = false

    val crmRecordValues: List<ZCRecordValueNew>?
        get() = if (::values.isInitialized) {
            values
        } else {
            null
        }

}
