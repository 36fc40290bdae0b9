/*
 * Keeps a text field's value as a TextFieldValue, along with the value it was initialized with, so
 * callers can compare the current text with the starting text. Only a value that differs from the
 * stored one by equals counts as a change. Sub form display data for reports is kept alongside and
 * takes no part in the value or the change flag.
 */
package com.zoho.creator.framework.model.components.form.recordValue

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue

/** The value of a text-like field (single line, number, date, email, ...), kept as text. */
class TextRecordValue(field: ZCField, value: String?) : ZCRecordValueNew(field) {

    private var storedValue: TextFieldValue = TextFieldValue(value ?: "")
    /**
     * Starts equal to the constructor value and is replaced only while an initialize is running.
     * Ordinary edits leave it as it is.
     */
    private var storedPreviousValue: TextFieldValue = storedValue.clone()
    private var storedSubformEntries: LinkedHashMap<String, String>? = null
    private var storedSubformDisplayValue: String? = null

    constructor(field: ZCField) : this(field, "")

    override fun setValue(value: FormFieldValue?) {
        setTextFieldValue(value as TextFieldValue?)
    }

    private fun setTextFieldValue(value: TextFieldValue?) {
        val newValue = value ?: TextFieldValue("")
        // During initialize, the new value becomes the starting one and no change is flagged.
        // Outside it, setting the same text again (for example "5" over "5") raises nothing. A
        // differing value raises the flag before storedValue is replaced.
        if (isInitializing) {
            storedPreviousValue = newValue.clone()
        } else if (newValue != storedValue) {
            setValueChanged(true)
        }
        storedValue = newValue
    }

    override fun getValue(): TextFieldValue = storedValue

    override val value: TextFieldValue
        get() = storedValue

    fun getPreviousValue(): TextFieldValue = storedPreviousValue

    internal val previousValue: TextFieldValue get() = storedPreviousValue

    fun getTextValue(): String = storedValue.value

    fun setTextValue(textValue: String?) {
        setTextFieldValue(TextFieldValue(textValue ?: ""))
    }

    internal var textValue: String
        get() = getTextValue()
        set(value) = setTextValue(value)

    override fun getFieldValue(): String = storedValue.value

    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        // The copy is built from the current text, so the copy's previous value is that text. The
        // sub form entry map and the display value are not carried over.
        val copy = TextRecordValue(getField(), storedValue.value)
        copy.setSubformFieldDisabledForRow(getField().isDisabled)
        copy.setSubformFieldHiddenForRow(getField().isHidden)
        return copy
    }

    /** For sub form values shown in reports: each row's key and display text. */
    fun getSubformEntriesKeyValueList(): LinkedHashMap<String, String>? = storedSubformEntries

    fun setSubformEntriesKeyValueList(list: LinkedHashMap<String, String>?) {
        storedSubformEntries = list
    }

    internal var subformEntriesKeyValueList: LinkedHashMap<String, String>?
        get() = storedSubformEntries
        set(value) { storedSubformEntries = value }

    fun getSubformDisplayValue(): String? = storedSubformDisplayValue

    fun setSubformDisplayValue(subformDisplayValue: String?) {
        storedSubformDisplayValue = subformDisplayValue
    }

    internal var subformDisplayValue: String?
        get() = storedSubformDisplayValue
        set(value) { storedSubformDisplayValue = value }
}
