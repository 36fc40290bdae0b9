/*
 * Holds one optional choice of a single-choice field, wrapped in a SingleChoiceFieldValue. It sets
 * the base class's value-changed flag when the choice changes outside initialization. setChoice,
 * the choice property and the value property all route through setValue, so every write gets the
 * same change test. getNewRecordValue clones the wrapper for a per-row copy.
 */
package com.zoho.creator.framework.model.components.form.recordValue.choice

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue

/** The value of a single-choice field (drop down, radio, single lookup, user): one choice or none. */
class SingleChoiceRecordValue(field: ZCField, value: SingleChoiceFieldValue?) : ChoiceRecordValue<SingleChoiceFieldValue>(field) {

    private var storedValue: SingleChoiceFieldValue? = value
    private var storedPreviousValue: SingleChoiceFieldValue? = null

    constructor(field: ZCField) : this(field, null)

    override fun setValue(value: FormFieldValue?) {
        // The cast throws ClassCastException for other FormFieldValue types. Null stays null, so
        // "no choice" is stored as null rather than as an empty value.
        val newValue = value as SingleChoiceFieldValue?
        if (!isInitializing) {
            val oldChoice = storedValue?.choice
            val newChoice = newValue?.choice
            // Compares the inner choices, not the wrappers. A new wrapper around an equal choice
            // is no change, and null to null is no change, but A to null or null to A is a change.
            if (if (oldChoice == null) newChoice != null else !oldChoice.equals(newChoice)) setValueChanged(true)
        }
        storedValue = newValue
    }

    override fun getValue(): SingleChoiceFieldValue? = storedValue

    override var value: SingleChoiceFieldValue?
        get() = storedValue
        set(value) = setValue(value)

    /** The value kept before a rule set a new one, so the rule can restore it. */
    fun getPreviousValue(): SingleChoiceFieldValue? = storedPreviousValue

    fun setPreviousValue(previousValue: SingleChoiceFieldValue?) {
        storedPreviousValue = previousValue
    }

    internal var previousValue: SingleChoiceFieldValue?
        get() = storedPreviousValue
        set(value) { storedPreviousValue = value }

    fun getChoice(): ZCChoice? = storedValue?.choice

    fun setChoice(choice: ZCChoice?) {
        // A null choice clears the value instead of wrapping null.
        setValue(if (choice == null) null else SingleChoiceFieldValue(choice))
    }

    internal var choice: ZCChoice?
        get() = getChoice()
        set(value) = setChoice(value)

    fun getNeedToFetchFilteredChoices(): Boolean = isNeedToFetchFilteredChoices

    override fun resetValues() {
        super.resetValues()
        storedValue = null
    }

    /**
     * Returns the chosen choice's key, or an empty string when none is chosen.
     */
    override fun getFieldValue(): String = getChoice()?.key ?: ""

    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        // Cloning keeps the copy from sharing the wrapper. The previous value is not carried over
        // and starts as null.
        val copy = SingleChoiceRecordValue(getField(), storedValue?.clone())
        copy.setSubformFieldDisabledForRow(getField().isDisabled)
        copy.setSubformFieldHiddenForRow(getField().isHidden)
        return copy
    }
}
