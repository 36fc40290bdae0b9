/*
 * Wraps the list of selected choices. toString delegates to the list, and eqauls compares the two
 * lists element by element in order. The copy constructor behind clone passes along the same list
 * reference, so the original and the clone share one list.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class MultiChoiceFieldValue(var choices: List<Any>) : FormFieldValue() {

    constructor(multiChoiceFieldValue: MultiChoiceFieldValue) : this(multiChoiceFieldValue.choices)

    override fun toString(): String {
        return choices.toString()
    }

    fun eqauls(toCheck: MultiChoiceFieldValue):Boolean {
        val isChoicesEqual = this.choices == toCheck.choices
        return isChoicesEqual
    }

    fun clone(): MultiChoiceFieldValue {
        return MultiChoiceFieldValue(this)
    }

    companion object
}
