/*
 * Wraps one record's list of field values, optionally tagged with an edited record id, and indexes
 * the values by field name. The list-taking constructors store the list and then build the name
 * map. The no-argument constructor leaves values uninitialised, so getValues and the lookups throw
 * until values is assigned and buildRecordValueMap is called.
 */
package com.zoho.creator.framework.model.components.form.model

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew

open class ZCRecordForm() {

    /**
     * Stays "-1" unless the two-argument constructor supplies an id.
     */
    private var recordId: String = "-1"

    var recordValueMap: HashMap<String, ZCRecordValueNew>? = null
        private set

    internal lateinit var values: List<ZCRecordValueNew>

    var isRecordError = false
    var syncStatus = false

    var recordIdForDB: String = "-1"

    /**
     * Copies the given list into a new mutable list before delegating, then replaces the default
     * id.
     */
    constructor(
        editedRecordId: String,
        editedRecordValues: List<ZCRecordValueNew>
    ) : this(editedRecordValues.toMutableList()) {
        recordId = editedRecordId
    }

    constructor(recordValues: List<ZCRecordValueNew>) : this() {
        this.values = recordValues
        buildRecordValueMap()
    }

    fun getValues(): List<ZCRecordValueNew> {
        return this.values
    }

    /**
     * Replaces any earlier map. When two values share a field name, the later one in the list wins
     * here, whereas getRecordValueWithField returns the earlier one.
     */
    internal fun buildRecordValueMap() {
        recordValueMap = HashMap<String,ZCRecordValueNew>()
        val size = values.size

        for (i in 0..size - 1) {
            val zcrvn = values[i]
            val fieldName =  zcrvn.field.fieldName
            recordValueMap!!.put(fieldName, zcrvn)
        }
    }

    /**
     * Scans the list in order by field name instead of using recordValueMap, returning the first
     * match or null when nothing matches.
     */
    fun getRecordValueWithField(zcField: ZCField): ZCRecordValueNew? {
        var zcrvn: ZCRecordValueNew? = null
        val size = values.size
        var tempZCfield: ZCField
        for (i in 0..size - 1) {
            tempZCfield = values[i].field
            if (tempZCfield.fieldName.equals(zcField.fieldName)) {
                zcrvn = values[i]
                break
            }
        }
        return zcrvn
    }

    fun getRecordId() : String {
        return recordId
    }

    fun getCrmRecordValues():List<ZCRecordValueNew>{
        return this.values
    }



}
