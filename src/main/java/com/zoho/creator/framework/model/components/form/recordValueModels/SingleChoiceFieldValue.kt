/*
 * Wraps one selected ZCChoice as a form field value, with copy, debug-string and key-only
 * comparison helpers.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class SingleChoiceFieldValue(var choice: ZCChoice) : FormFieldValue() {


    /**
     * The copy keeps a reference to the same ZCChoice object, so changes to the choice show in
     * both.
     */
    constructor(singleChoiceFieldValue: SingleChoiceFieldValue): this(singleChoiceFieldValue.choice)

    fun clone(): SingleChoiceFieldValue {
        return SingleChoiceFieldValue(this)
    }

    override fun toString(): String {

        var displayString = ""

        for((key, value) in choice.displayFieldsValues){

            val childFields = "$key : $value  , "
            displayString += "  $childFields"
        }
        
        return choice.key + ":" + choice.value + " - " + displayString
    }

    infix fun eqauls(toCheck: SingleChoiceFieldValue): Boolean{
        val fieldValue1: SingleChoiceFieldValue = this

        // Two values match when their choice keys are equal. The choice value and display fields
        // are ignored.
        return fieldValue1.choice.key == toCheck.choice.key
    }

    companion object

}
