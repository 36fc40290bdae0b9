/*
 * Holds the chosen choices of a multi-choice field in a private list and keeps the base class's
 * value-changed flag in step with edits. Callers replace the whole selection through setValue or
 * setChoiceValues, or edit it one choice at a time with addChoiceValue and removeChoiceValue. The
 * bulk setters stay quiet while isInitializing is set, but the single-choice edits do not.
 * getValue and getChoiceValuesAsNewList hand out copies, while getChoiceValues returns the live
 * list. getNewRecordValue builds a per-row copy with its own list and no previous value.
 */
package com.zoho.creator.framework.model.components.form.recordValue.choice

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiChoiceFieldValue

/** The value of a multi-choice field (multi select, check boxes, multi lookup): the chosen choices. */
class MultiChoiceRecordValue(field: ZCField, choiceValues: List<ZCChoice>?) : ChoiceRecordValue<MultiChoiceFieldValue>(field) {

    /**
     * Owned by this object: the constructor and setters copy elements in rather than keep the
     * caller's list, so a copy made by getNewRecordValue never shares it.
     */
    private val storedChoiceValues: MutableList<ZCChoice> = ArrayList()
    private var storedPreviousValue: MultiChoiceFieldValue? = null

    init {
        if (choiceValues != null) storedChoiceValues.addAll(choiceValues)
    }

    constructor(field: ZCField) : this(field, null)

    override fun setValue(value: FormFieldValue?) {
        val newChoices = ArrayList<ZCChoice>()
        if (value != null) {
            // The cast throws ClassCastException for any other FormFieldValue type. Elements that
            // are not ZCChoice are dropped, and a null value yields an empty selection.
            for (choice in (value as MultiChoiceFieldValue).choices) {
                if (choice is ZCChoice) newChoices.add(choice)
            }
        }
        setChoiceValues(newChoices)
    }

    /**
     * Wraps a fresh ArrayList, so changing the returned value leaves the stored choices alone.
     */
    override fun getValue(): MultiChoiceFieldValue = MultiChoiceFieldValue(ArrayList<Any>(storedChoiceValues))

    override val value: MultiChoiceFieldValue
        get() = getValue()

    /** The value kept before a rule set a new one, so the rule can restore it. */
    fun getPreviousValue(): MultiChoiceFieldValue? = storedPreviousValue

    fun setPreviousValue(previousValue: MultiChoiceFieldValue?) {
        storedPreviousValue = previousValue
    }

    internal var previousValue: MultiChoiceFieldValue?
        get() = storedPreviousValue
        set(value) { storedPreviousValue = value }

    /**
     * Returns the live list, so later setters and add or remove calls show through it.
     */
    fun getChoiceValues(): List<ZCChoice> = storedChoiceValues

    fun getChoiceValuesAsNewList(): ArrayList<ZCChoice> = ArrayList(storedChoiceValues)

    internal val choiceValuesAsNewList: ArrayList<ZCChoice> get() = getChoiceValuesAsNewList()

    fun setChoiceValues(newChoices: List<ZCChoice?>?) {
        // The comparison must run before clear(). It is element by element and order-sensitive, so
        // [a, b] replacing [b, a] counts as a change, and a null list always does.
        if (!isInitializing && storedChoiceValues != newChoices) setValueChanged(true)
        storedChoiceValues.clear()
        if (newChoices != null) storedChoiceValues.addAll(newChoices.filterNotNull())
    }

    internal var choiceValues: List<ZCChoice>
        get() = getChoiceValues()
        set(value) = setChoiceValues(value)

    /**
     * Marks a change even while initializing, and adds the choice again if it is already present.
     */
    fun addChoiceValue(choice: ZCChoice) {
        storedChoiceValues.add(choice)
        setValueChanged(true)
    }

    fun removeChoiceValue(choice: ZCChoice) {
        // remove drops only the first equal choice and returns false when none matched, so
        // removing an absent choice leaves the flag alone.
        if (storedChoiceValues.remove(choice)) setValueChanged(true)
    }

    fun getNeedToFetchFilteredChoices(): Boolean = isNeedToFetchFilteredChoices

    override fun resetValues() {
        super.resetValues()
        storedChoiceValues.clear()
    }

    /**
     * Joins the keys with a bare comma: keys "a" and "b" give "a,b", and no choices give an empty
     * string.
     */
    override fun getFieldValue(): String = storedChoiceValues.joinToString(",") { it.key }

    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        // The constructor copies the list, but the ZCChoice objects themselves are shared. The
        // row's disabled and hidden state comes from the field.
        val copy = MultiChoiceRecordValue(getField(), storedChoiceValues)
        copy.setSubformFieldDisabledForRow(getField().isDisabled)
        copy.setSubformFieldHiddenForRow(getField().isHidden)
        return copy
    }
}
