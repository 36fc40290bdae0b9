/*
 * Holds a name field's value as one mutable NameFieldValues that is never null, with a snapshot
 * cloned while initializing. setValue swaps the whole value and marks a change when it differs
 * from the stored one. The part setters edit storedValue in place and mark a change whenever the
 * text differs, without checking isInitializing. getNewRecordValue gives a per-row copy built from
 * a clone.
 */
package com.zoho.creator.framework.model.components.form.recordValue.composite

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues

/** The value of a name field: prefix, first name, last name and suffix. */
class NameRecordValue(field: ZCField, value: NameFieldValues?) : ZCRecordValueNew(field) {

    private var storedValue: NameFieldValues = value ?: NameFieldValues("", "", "", "")
    /**
     * Cloned because the part setters mutate storedValue in place and would otherwise alter the
     * snapshot.
     */
    private var storedPreviousValue: NameFieldValues = storedValue.clone()

    override fun setValue(value: FormFieldValue?) {
        val newValue = value as NameFieldValues? ?: NameFieldValues("", "", "", "")
        if (isInitializing) {
            storedPreviousValue = newValue.clone()
        } else if (newValue != storedValue) {
            setValueChanged(true)
        }
        storedValue = newValue
    }

    override fun getValue(): NameFieldValues = storedValue

    override val value: NameFieldValues
        get() = storedValue

    fun getPreviousValue(): NameFieldValues = storedPreviousValue

    internal val previousValue: NameFieldValues get() = storedPreviousValue

    fun getPrefix(): String = storedValue.prefix

    fun setPrefix(prefix: String) {
        if (prefix != storedValue.prefix) setValueChanged(true)
        // Stores the prefix even when it is equal to the old one. The flag is only ever set here,
        // never cleared.
        storedValue.prefix = prefix
    }

    internal var prefix: String
        get() = getPrefix()
        set(value) = setPrefix(value)

    fun getFirstName(): String = storedValue.firstName

    fun setFirstName(firstName: String) {
        if (firstName != storedValue.firstName) setValueChanged(true)
        storedValue.firstName = firstName
    }

    internal var firstName: String
        get() = getFirstName()
        set(value) = setFirstName(value)

    fun getLastName(): String = storedValue.lastName

    fun setLastName(lastName: String) {
        if (lastName != storedValue.lastName) setValueChanged(true)
        storedValue.lastName = lastName
    }

    internal var lastName: String
        get() = getLastName()
        set(value) = setLastName(value)

    fun getSuffix(): String = storedValue.suffix

    fun setSuffix(suffix: String) {
        if (suffix != storedValue.suffix) setValueChanged(true)
        storedValue.suffix = suffix
    }

    internal var suffix: String
        get() = getSuffix()
        set(value) = setSuffix(value)

    /**
     * Serialized by NameFieldValues.toString.
     */
    override fun getFieldValue(): String = storedValue.toString()

    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        // Cloned so that edits to one row's name parts do not reach the other row.
        val copy = NameRecordValue(getField(), storedValue.clone())
        copy.setSubformFieldDisabledForRow(getField().isDisabled)
        copy.setSubformFieldHiddenForRow(getField().isHidden)
        return copy
    }
}
